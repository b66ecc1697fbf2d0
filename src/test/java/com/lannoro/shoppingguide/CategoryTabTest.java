/*
 * Robolectric tests of the category tab. Two categories must appear as vertical tabs linked to a
 * ViewPager in both directions. Each page lists a title, an optional banner and sub-classes. A
 * pull-down goes back to the previous page, or reloads on the first page, and a failed load offers
 * settings and a reload. openTab must run before the helpers, because they search for views under
 * the returned tab root.
 */
package com.lannoro.shoppingguide;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.lannoro.shoppingguide.page.index.home.presenter.IndexHomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.lannoro.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    private IndexActivity activity;
    private View tabRoot;
    private ViewPager pager;

    private void openTab() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tabRoot = TestServer.openTab(activity, R.string.tab_category);
        pager = (ViewPager) v(R.id.a9m);
    }


    private View v(int id) {
        return tabRoot.findViewById(id);
    }

    private boolean loaded() {
        // Counts as loaded only when the adapter holds exactly the two stub categories and the
        // view with id nj is shown.
        return pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && v(R.id.nj).isShown();
    }

    private TabView tab(int position) {
        return (TabView) ((ViewGroup) ((ViewGroup) v(R.id.a09)).getChildAt(0)).getChildAt(position);
    }

    // 一页的各项：名称，有图的记 +pic
    private String page(int position) throws Exception {
        // instantiateItem returns the page's fragment, whose root view is the list; rows are read
        // only after it has laid out at least one.
        RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        waitFor(() -> list.getChildCount() > 0);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.category_item_name);
            // A row without a name view adds an empty name, so a banner row with only a picture
            // reads +pic;, as in the expected 女装;+pic;... string.
            items.append(name == null ? "" : name.getText()).append(list.getChildAt(i).findViewById(R.id.category_item_pic) == null ? ";" : "+pic;");
        }
        return items.toString();
    }

    // 在页面区下拉：不在第一页时翻到上一页，在第一页时刷新
    private void pullDown() {
        // DOWN at y 100, three MOVEs, then UP at y 400, all at x 100 and 16 ms apart: a 300 px
        // drag downwards.
        int[] ys = {100, 110, 200, 300, 400};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v(R.id.a00).dispatchTouchEvent(MotionEvent.obtain(0, i * 16, action, 100, ys[i], 0));
        }
    }

    @Test
    public void categoriesAreTabsAndPagesLinkedBothWaysAndSearchUsesTheHotKeyword() throws Exception {
        TestServer.start();
        openTab();
        waitFor(this::loaded);
        assertEquals("女装", ((TextView) tab(0).getChildAt(0)).getText().toString());
        assertEquals("食品", ((TextView) tab(1).getChildAt(0)).getText().toString());
        assertTrue(tab(0).isChecked());
        tab(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        PagerAdapter loaded = pager.getAdapter();
        // Robolectric 不画帧：把翻页动画推到底
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two computeScroll calls settle the scroller at its end, so the pager really rests on
        // page 1 before the pull.
        pager.computeScroll();
        pager.computeScroll();
        pullDown();
        // The same adapter object shows that the pull only paged back and did not reload.
        assertSame(loaded, pager.getAdapter());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab(0).isChecked());
        assertFalse(tab(1).isChecked());

        // The tab is left and reopened once the hot-search list has entries; after that it must
        // show the keyword and hand it to search.
        waitFor(() -> !IndexHomePresenter.hotSearchList.isEmpty());
        TestServer.openTab(activity, R.string.tab_home);
        TestServer.openTab(activity, R.string.tab_category);
        assertEquals("坚果", ((TextView) v(R.id.a7a)).getText().toString());
        v(R.id.u3).performClick();
        assertEquals("坚果", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_search_keyword"));
    }

    @Test
    public void pageListsTitleThenBannerWhenThereIsOneThenSubClasses() throws Exception {
        TestServer.start();
        openTab();
        waitFor(this::loaded);
        assertEquals("女装;+pic;连衣裙+pic;T恤+pic;", page(0));
        assertEquals("食品;零食+pic;", page(1));
    }

    @Test
    public void failedLoadShowsTheErrorAndReloadOrPullDownLoadsAgain() throws Exception {
        // 图片地址答的不是 JSON：请求失败
        System.setProperty(HttpClient.API_URL_SETTING, TestServer.start() + "pic/");
        openTab();
        waitFor(() -> v(R.id.qe).isShown() && !v(R.id.q9).isShown());
        v(R.id.a4g).performClick();
        // The a4g view must open the system wireless settings, the same action that IntentJumpUtil
        // uses.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        TestServer.start();
        v(R.id.b0).performClick();
        waitFor(() -> loaded() && !v(R.id.qe).isShown());

        PagerAdapter before = pager.getAdapter();
        pullDown();
        // On the first page a pull must build a new adapter, unlike the page-back case in the
        // first test.
        waitFor(() -> pager.getAdapter() != before && loaded());
    }
}
