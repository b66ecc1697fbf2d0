/*
 * Tests the personal tab under Robolectric for a signed-out and a signed-in user. open starts the
 * local server, stores the user through LoginStatusChecker before building IndexActivity and
 * clicks the bottom bar's last button. Started activities are read from ShadowActivity's queue.
 * The update check is driven by changing the installed version code and reading DownloadManager's
 * shadow.
 */
package com.lannoro.shoppingguide;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.lannoro.shoppingguide.page.personal.setting.UserSettingActivity;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    private String server;
    private IndexActivity activity;

    // 以该用户（null 为未登录）启动首页，点底部栏的个人中心，等服务器的数据到达
    private void open(String user) throws Exception {
        // The server URL is kept to build the expected addresses of the page and download links.
        server = TestServer.start();
        if (user != null) {
            // The user is stored before the activity is built, so it is in place when the tab
            // first opens.
            LoginStatusChecker.setUser(RuntimeEnvironment.getApplication(), user);
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.index_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Only the signed-in case waits for a4z to fill; signed out, the tab starts the login
        // activity instead, as the first test checks.
        if (user != null) {
            TestServer.waitFor(() -> !text(R.id.a4z).isEmpty());
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the oldest intent started since the last read, or null when none was started; the
     * call for r0 ignores it.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedOutOpensLogin() throws Exception {
        open(null);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.a4y).isShown());
        assertTrue(!activity.findViewById(R.id.r4).isShown());
    }

    @Test
    public void signedInShowsNameAndSavedMoney() throws Exception {
        open("bob");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("bob", text(R.id.a50));
        assertEquals("6.00", text(R.id.a4z));
        assertTrue(!activity.findViewById(R.id.a4y).isShown());
    }

    @Test
    public void entriesOpenTheirTargets() throws Exception {
        open("alice");
        assertEquals(UserSettingActivity.class.getName(), click(R.id.r9).getComponent().getClassName());
        assertEquals(BrowseGoodsActivity.class.getName(), click(R.id.r1).getComponent().getClassName());
        int[] ids = {R.id.u8, R.id.u7, R.id.r7, R.id.r5, R.id.qx, R.id.r2};
        String[] pages = {"order", "cart", "suggestion", "service", "about", "help"};
        for (int i = 0; i < ids.length; i++) {
            Intent view = click(ids[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server + "page/" + pages[i], view.getDataString());
        }
        // The share entry starts a chooser, and the text is checked on the intent it wraps under
        // EXTRA_INTENT.
        Intent share = click(R.id.r6);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        // 我的收藏：换到收藏 Tab
        click(R.id.r0);
        assertTrue(activity.findViewById(R.id.nq).isShown());
        assertTrue(!activity.findViewById(R.id.r0).isShown());
    }

    @Test
    public void updateDownloadsOnlyANewerVersion() throws Exception {
        open("alice");
        // The shadow's mutable PackageInfo lets the test change the installed versionCode between
        // the two clicks.
        PackageInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // With versionCode 2 the entry reports up to date and enqueues nothing, but with 1 it
        // downloads v1.1. So the check treats the offered version as newer than 1 but not newer
        // than 2.
        app.versionCode = 2;
        click(R.id.ra);
        assertEquals(activity.getString(R.string.personal_up_to_date), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(manager).getRequestCount());
        assertEquals("v1.0", text(R.id.a54));

        app.versionCode = 1;
        click(R.id.ra);
        assertEquals("v1.1", text(R.id.a54));
        // An unfiltered query finds the enqueued download. Its id locates the Request, whose URI
        // must be server plus download/shoppingguide-1.1.apk.
        Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        DownloadManager.Request request = shadowOf(manager).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(server + "download/shoppingguide-1.1.apk", shadowOf(request).getUri().toString());
        // 回到本页时刷新下载状态
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.index_tab_bar);
        // Switching to bar child 0 and back to the last child makes the page show the new status
        // in a4w.
        bar.getChildAt(0).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals("下载中", text(R.id.a4w));
    }
}
