/*
 * Tests the launcher's nine tab under Robolectric. open builds IndexActivity, clicks the tab
 * through TestServer.openTab and keeps the returned view and its pager a_e. It does not start the
 * server, so each test first either starts it or points the URL at a closed port. loaded is the
 * shared wait condition, and pulls go straight to the static swipeLayout and appBarLayout fields
 * of IndexNineNewFragment.
 */
package com.lannoro.shoppingguide;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.aapush.bean.IntentDataBean;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.index.home.GoodsListFragment;
import com.lannoro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.lannoro.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import apiserver.ApiServer;

import static com.lannoro.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View root;
    private ViewPager pager;

    private void open() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // openTab returns null when no child fragment is shown, and then this findViewById throws
        // NullPointerException.
        root = TestServer.openTab(activity, R.string.tab_nine);
        pager = (ViewPager) root.findViewById(R.id.a_e);
    }


    private boolean loaded() {
        // Requiring exactly two rows, not just some, means an emptied page counts as unloaded
        // until a reload brings the rows back.
        return pager.getAdapter() != null && !root.findViewById(R.id.qe).isShown() && page(0).getRecyclerView().getChildCount() == 2;
    }

    private GoodsListFragment page(int position) {
        return (GoodsListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Sends a down at y 10 and then the given action at y 300 to onInterceptTouchEvent, and only
     * if that accepts it, also to onTouchEvent. True needs both calls to accept. For a layout like
     * the SwipeToLoadLayout stub, that means refresh is enabled, nothing is refreshing, the
     * content is at its top and the 290-pixel move passes the touch slop.
     */
    private static boolean pull(int action) {
        IndexNineNewFragment.swipeLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        return IndexNineNewFragment.swipeLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, 50, 300, 0))
                && IndexNineNewFragment.swipeLayout.onTouchEvent(MotionEvent.obtain(0, 0, action, 50, 300, 0));
    }

    @Test
    public void categoriesFillNavigationTabsAndPagesThatSelectEachOther() throws Exception {
        TestServer.start();
        open();
        waitFor(this::loaded);
        RecyclerView navigation = (RecyclerView) root.findViewById(R.id.wt);
        assertEquals("配饰", ((TextView) navigation.getChildAt(2)).getText().toString());
        navigation.getChildAt(2).performClick();
        // Clicking navigation entry 2 must select page 2 directly.
        assertEquals(2, pager.getCurrentItem());
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.cm)).getChildAt(0)).getChildAt(1).performClick();
        // In the other direction, the second child inside cm's first child selects page 1, whose
        // list must show one row.
        waitFor(() -> pager.getCurrentItem() == 1 && page(1).getRecyclerView().getChildCount() == 1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullReloadsTheShownPageOnlyWhileTheAppBarIsOpenAndPushOpensItsUrl() throws Exception {
        TestServer.start();
        open();
        waitFor(this::loaded);
        // With animation off, the app bar collapses at once. The pull is retried under waitFor
        // until it is refused, and after expanding, until it is accepted.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> !pull(MotionEvent.ACTION_MOVE));
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        waitFor(() -> pull(MotionEvent.ACTION_MOVE));
        ((GoodsListAdapter) page(0).getRecyclerView().getAdapter()).setData(new ArrayList<>());
        // The UP at y 300 starts the refresh. Because page 0 was emptied just before, loaded can
        // only hold again after a reload.
        pull(MotionEvent.ACTION_UP);
        waitFor(this::loaded);

        controller.newIntent(new Intent());
        // A plain intent without push extras must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("http://shop.example/nine");
        // A push bean with only a URL and no type set must still open that URL.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals("http://shop.example/nine", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLoadShowsNetworkErrorWithSettingsAndReload() throws Exception {
        // The first load goes to a closed port and fails, so the error view qe must show.
        ApiServer down = new ApiServer(0);
        System.setProperty(HttpClient.API_URL_SETTING, down.url());
        down.stop();
        open();
        waitFor(() -> root.findViewById(R.id.qe).isShown());
        root.findViewById(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        TestServer.start();
        root.findViewById(R.id.b0).performClick();
        waitFor(this::loaded);
    }
}
