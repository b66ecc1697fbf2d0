/*
 * Robolectric tests across the app. They cover the launcher's six-tab bar and its labels in order,
 * and sign-in refusing an empty name but storing a given one. They also check the keyword
 * travelling from IntentHelper to the search screen and a category request parsed from the server
 * TestServer starts. The last test checks that destroying the launcher leaves no late category
 * handling and no static objects in the tab fragments. Each test builds real activities, and tests
 * that use the network call TestServer.start() first.
 */
package com.lannoro.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.lannoro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.lannoro.shoppingguide.page.index.home.IndexHomeFragment;
import com.lannoro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.lannoro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lannoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.lannoro.shoppingguide.page.search.SearchActivity;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;
import com.lannoro.shoppingguide.util.intent.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherStartsWithItsTabBar() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.index_tab_bar);
        assertTrue(bar.isShown());
        int[] tabs = {R.string.tab_home, R.string.tab_category, R.string.tab_ddq, R.string.tab_nine, R.string.tab_favorite, R.string.tab_personal};
        // Comparing the counts first makes an extra or missing tab fail before the per-label loop
        // runs.
        assertEquals(tabs.length, bar.getChildCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(activity.getString(tabs[i]), ((TextView) bar.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void signInRecordsTheNameAndRefusesAnEmptyOne() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Submitting with the name field untouched must show the empty-name toast, store nothing
        // and keep the screen open.
        activity.findViewById(R.id.login_submit).performClick();
        assertEquals(activity.getString(R.string.login_empty_name), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginStatusChecker.isLoggedIn(activity));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.login_user_name)).setText("alice");
        activity.findViewById(R.id.login_submit).performClick();
        assertEquals("alice", LoginStatusChecker.getUser(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchScreenShowsTheKeywordItIsGiven() {
        IndexActivity host = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
        hot.setName("连衣裙");
        IntentHelper.toSearch(host, "intent_search_from_normal_start", hot);
        // The intent is captured instead of being started, then used to build SearchActivity, so
        // the extras pass through the same path a real launch uses.
        Intent next = shadowOf(host).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        assertTrue(((TextView) search.findViewById(R.id.plain_text)).getText().toString().contains("连衣裙"));
    }

    @Test
    public void requestReachesTheStubServerWithTheBuiltParameters() throws Exception {
        TestServer.start();
        IndexActivity context = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("home/agg-class"));
        params.put("type", ApiParamUtil.encode("0"));
        // toBlocking().single() waits on this thread for the one response, so the assertions run
        // only after parsing.
        ResponseCategoryPro res = HttpClient.getApi("http://mapi.shopping-api.example/")
                .getCategoryPro(ApiParamUtil.buildParams(params, context)).toBlocking().single();
        List<ResponseCategoryPro.DataBean> data = res.getData();
        assertEquals(2, data.size());
        assertEquals("女装", data.get(0).getName());
        // The banner must start with the URL returned by TestServer.start() plus pic/, so a second
        // start call has to return the same base URL as the first.
        assertTrue(data.get(0).getBanner().startsWith(TestServer.start() + "pic/"));
    }

    @Test
    public void closedLauncherKeepsNoTabViewsAndDropsTheCategoryAnswer() throws Exception {
        TestServer.start();
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        // Opening these tabs starts their network loads before the launcher is torn down.
        for (int tab : new int[]{R.string.tab_ddq, R.string.tab_nine, R.string.tab_category}) {
            TestServer.openTab(launcher.get(), tab);
        }
        launcher.pause().stop().destroy();
        // The sleep lets replies arrive after destroy, and idling the main looper runs any
        // callbacks they posted, so a late category reply would already have logged.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.startsWith("IndexCategoryProFragment"));
        }
        for (Class<?> tab : new Class<?>[]{IndexHomeFragment.class, IndexCategoryPro1Fg.class, IndexDdqNewFragment.class, IndexNineNewFragment.class, BaseChildFragment.class}) {
            for (Field field : tab.getDeclaredFields()) {
                field.setAccessible(true);
                // Only static fields are read, so get(null) never touches an instance field.
                // Primitives and Animation objects are exempt, and any other static that still
                // holds an object fails with the field's name.
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive() && !(field.get(null) instanceof Animation)) {
                    assertNull(field.toString(), field.get(null));
                }
            }
        }
    }
}
