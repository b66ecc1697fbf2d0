/*
 * Robolectric tests of the rounds tab. Rounds from the stub data must become indicator entries and
 * ViewPager pages kept in step, and each page lists its own goods or shows an empty view. A failed
 * load can be reloaded, a pull first expands a collapsed app bar and only a second pull refreshes,
 * and a goods reply for a page the pager has already destroyed must raise no error. The helpers
 * read pages through the FragmentPagerAdapter and read goods from the GoodsListAdapter data, not
 * from visible rows.
 */
package com.lannoro.shoppingguide;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.lannoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.lannoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import rx.plugins.RxJavaHooks;

import static com.lannoro.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DdqTabTest {

    private IndexActivity activity;
    private View tab;
    private ViewPager pager;

    private void openTab() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tab = TestServer.openTab(activity, R.string.tab_ddq);
        pager = tab.findViewById(R.id.a_e);
    }


    private View page(int index) {
        // Reads the view of the fragment the adapter returns for the index; a fragment that has no
        // view yet gives null, and the callers' findViewById would then fail.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    // 某一场列表里的商品标题
    private String goods(int index) throws Exception {
        final RecyclerView list = page(index).findViewById(R.id.a03);
        // Waiting for the adapter instead of for rows lets an empty round return an empty string.
        waitFor(() -> list.getAdapter() != null);
        StringBuilder titles = new StringBuilder();
        // Titles come from the adapter's data, so rows scrolled off screen still count; each title
        // ends with a semicolon.
        for (NormGoodsBean goods : ((GoodsListAdapter) list.getAdapter()).getData()) {
            titles.append(goods.getTitle()).append(';');
        }
        return titles.toString();
    }

    private static void pull(View view) {
        // The UP comes at the last MOVE's y, so this is a 200 px downward drag with events 1 ms
        // apart.
        int[] ys = {100, 110, 200, 300, 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, 100, ys[i], 0));
        }
    }

    @Test
    public void roundsAreTabsAndEachShowsItsOwnGoods() throws Exception {
        TestServer.start();
        openTab();
        waitFor(() -> pager.getAdapter() != null);
        RecyclerIndicatorView indicator = tab.findViewById(R.id.wq);
        assertEquals("10:00", ((TextView) indicator.getChildAt(1)).getText().toString());
        // The stub data marks the second round as current, so both the pager and the indicator
        // start at index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, indicator.getCurrentItem());
        assertEquals("十点场纯棉T恤;十点场坚果礼盒;", goods(1));

        // Clicking an indicator entry must move the pager, and setting the pager below must move
        // the indicator.
        indicator.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("早场保温杯;", goods(0));

        // 没有商品的一场显示空页面
        pager.setCurrentItem(2);
        assertEquals(2, indicator.getCurrentItem());
        assertEquals("", goods(2));
        assertTrue(page(2).findViewById(R.id.x0).isShown());
    }

    @Test
    public void failedRoundsShowTheErrorAndReloadLoadsThem() throws Exception {
        // 图片地址答的不是 JSON：请求失败
        System.setProperty(HttpClient.API_URL_SETTING, TestServer.start() + "pic/");
        openTab();
        final View error = tab.findViewById(R.id.qe);
        waitFor(error::isShown);
        assertTrue(error.isShown());
        assertFalse(tab.findViewById(R.id.q9).isShown());

        TestServer.start();
        tab.findViewById(R.id.b0).performClick();
        waitFor(() -> pager.getAdapter() != null);
        assertFalse(error.isShown());
        assertEquals("十点场纯棉T恤;十点场坚果礼盒;", goods(1));
    }

    @Test
    public void pullDownExpandsTheAppBarFirstThenRefreshes() throws Exception {
        TestServer.start();
        openTab();
        waitFor(() -> pager.getAdapter() != null);
        goods(1);
        AppBarLayout appBar = tab.findViewById(R.id.a9);
        // Collapses without animation, so the fragment's static scrollOffset turns negative before
        // the pulls.
        appBar.setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.scrollOffset < 0);
        SwipeToLoadLayout swipe = page(1).findViewById(R.id.a00);
        // The first pull must not refresh; it only has to bring scrollOffset back to 0.
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        waitFor(() -> IndexDdqNewFragment.scrollOffset == 0);
        assertEquals(0, IndexDdqNewFragment.scrollOffset);

        // With the bar expanded, the same gesture now starts a refresh, after which the same two
        // goods load again.
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals("十点场纯棉T恤;十点场坚果礼盒;", goods(1));
    }

    @Test
    public void answerForARoundWhosePageIsGoneChangesNothing() throws Exception {
        // 当前场次是第三场：第一场的页面先请求商品，随即被 ViewPager 销毁，之后答复才到
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/data/api.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rounds = data.getAsJsonObject("ddq/rounds").getAsJsonArray("data");
        // Moving the current flag from the second round to the third makes the pager start on
        // index 2.
        rounds.get(1).getAsJsonObject().remove("current");
        rounds.get(2).getAsJsonObject().addProperty("current", true);
        File file = File.createTempFile("api", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The data property is set only around the constructor and is cleared at once, so it does
        // not stay set for later tests.
        System.setProperty(ApiServer.DATA_SETTING, file.getPath());
        ApiServer server = new ApiServer(0);
        System.clearProperty(ApiServer.DATA_SETTING);
        System.setProperty(HttpClient.API_URL_SETTING, server.url());
        // RxJava 把回调里的异常交给这里（真机上应用会因此关闭）
        List<Throwable> errors = new ArrayList<>();
        // Collected errors replace the default handling; reset in finally restores that handling
        // even when an assertion fails.
        RxJavaHooks.setOnError(errors::add);
        try {
            openTab();
            waitFor(() -> pager.getAdapter() != null);
            assertEquals(2, pager.getCurrentItem());
            assertEquals("", goods(2));
            // Waits 300 ms so the late reply for the destroyed page can arrive; comparing with an
            // empty list makes a failure print the errors.
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            RxJavaHooks.reset();
            server.stop();
        }
    }
}
