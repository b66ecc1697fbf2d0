/*
 * Drives the launcher's home tab under Robolectric against the local API server, checking texts,
 * pager pages, colours and the intents the activity starts. The helpers share the controller and
 * activity fields, so they work only after start, or the failure test's own setup, has built
 * IndexActivity. Pages are read through the static IndexHomeFragment.viewPager field.
 */
package com.lannoro.shoppingguide;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.aapush.bean.IntentDataBean;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.index.home.GoodsListFragment;
import com.lannoro.shoppingguide.page.index.home.IndexHomeFragment;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /**
     * The API URL property is set before the activity is built. waitFor then runs the main looper
     * until page 0's RecyclerView has a child, and fails the test if that never happens.
     */
    private void start() throws Exception {
        TestServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null && page(0).getRecyclerView().getChildCount() > 0);
    }


    /**
     * Casts the pager's adapter to the support FragmentPagerAdapter and each item to
     * GoodsListFragment, so any other adapter or page type throws ClassCastException.
     */
    private static GoodsListFragment page(int position) {
        return (GoodsListFragment) ((android.support.v4.app.FragmentPagerAdapter) IndexHomeFragment.viewPager.getAdapter()).getItem(position);
    }

    private View v(int id) {
        return activity.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks child number position, counted from 0, of the first child of cm; past the last child,
     * getChildAt gives null and performClick throws NullPointerException.
     */
    private void clickTab(int position) {
        ((ViewGroup) ((ViewGroup) v(R.id.cm)).getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * Back is sent as a down and up pair because an activity acts on it at key up; false means the
     * key left the activity running.
     */
    private boolean back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return activity.isFinishing();
    }

    @Test
    public void homeShowsTheHotKeywordTabsPagesAndFloatPicture() throws Exception {
        start();
        assertEquals("坚果", text(v(R.id.a7a)));
        View row = page(0).getRecyclerView().getChildAt(0);
        assertEquals("精选连衣裙", text(row.findViewById(R.id.goods_title)));
        assertEquals("¥59.90", text(row.findViewById(R.id.goods_price)));
        assertEquals("今日精选已为你节省 1280 元", text(page(0).getView().findViewById(R.id.home_pick_saving)));
        clickTab(1);
        // Page 1's 3 expected items are awaited rather than asserted right after the click.
        waitFor(() -> page(1).getRecyclerView().getAdapter().getItemCount() == 3);
        clickTab(3);
        waitFor(() -> page(3).getEmptyView().isShown());

        waitFor(() -> v(R.id.fv).isShown());
        v(R.id.ob).performClick();
        assertFalse(v(R.id.fv).isShown());
        v(R.id.u3).performClick();
        // getNextStartedActivity removes the oldest queued intent, so each click's intent is read
        // right after that click; the keyword passed must equal the text asserted on a7a at the
        // start.
        assertEquals("坚果", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_search_keyword"));
        v(R.id.u0).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatButtonShowsThePositionAndGoesToTopAndPullRefreshes() throws Exception {
        start();
        GoodsListFragment today = page(0);
        // Puts item 4 at the top, so a2p then reads 5, which is position 4 plus 1, and a2q reads
        // 8, the same item count the reload below must bring back.
        today.getGridLayoutManager().scrollToPositionWithOffset(4, 0);
        waitFor(() -> v(R.id.x1).isShown());
        assertEquals("5", text(v(R.id.a2p)));
        assertEquals("8", text(v(R.id.a2q)));
        v(R.id.x1).performClick();
        waitFor(() -> today.getGridLayoutManager().findFirstVisibleItemPosition() == 0 && !v(R.id.x1).isShown());

        ((GoodsListAdapter) today.getRecyclerView().getAdapter()).setData(new ArrayList<>());
        // The adapter was emptied first, so getting back to 8 items can only come from the pull's
        // reload.
        View swipe = today.getSwipeLayout();
        // Each pair is an action and a y coordinate at x 50: down at 10, then move and up at 300,
        // a 290-pixel downward drag that must exceed the layout's touch slop to count as a pull.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        waitFor(() -> today.getRecyclerView().getAdapter().getItemCount() == 8 && !today.getSwipeLayout().isRefreshing());
    }

    @Test
    public void pickTabColourAndPanelOpenedByArrowClosedByMaskBackKeyAndGridItem() throws Exception {
        start();
        TextView pick = (TextView) v(R.id.a8e);
        clickTab(1);
        // With tab 1 selected, the label a8e has colour al; clicking tv returns the pager to page
        // 0 and the colour to bo.
        assertEquals(activity.getResources().getColor(R.color.al), pick.getCurrentTextColor());
        v(R.id.tv).performClick();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.bo), pick.getCurrentTextColor());

        v(R.id.ub).performClick();
        assertTrue(v(R.id.n0).isShown());
        assertEquals(4, ((GridView) v(R.id.f7)).getAdapter().getCount());
        // The first back closes the panel and leaves the activity running. The panel is also
        // closed by a_1 and by a grid item, and the grid item also selects the page of the clicked
        // position, here 2.
        assertFalse(back());
        waitFor(() -> !v(R.id.n0).isShown());
        v(R.id.ub).performClick();
        v(R.id.a_1).performClick();
        waitFor(() -> !v(R.id.n0).isShown());
        v(R.id.ub).performClick();
        ((GridView) v(R.id.f7)).performItemClick(null, 2, 2);
        waitFor(() -> !v(R.id.n0).isShown());
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertTrue(back());
    }

    @Test
    public void pushIntentsOpenTheUrlOrReloadPageZeroAndOthersAreIgnored() throws Exception {
        start();
        IntentDataBean bean = new IntentDataBean();
        // Type 6 with a URL must start an ACTION_VIEW intent for that URL; newIntent delivers the
        // extras to the running activity.
        bean.setType(6);
        bean.setUrl("http://shop.example/a");
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        controller.newIntent(push);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://shop.example/a", next.getDataString());

        clickTab(1);
        controller.newIntent(new Intent());
        assertEquals(1, IndexHomeFragment.viewPager.getCurrentItem());
        ((GoodsListAdapter) page(0).getRecyclerView().getAdapter()).setData(new ArrayList<>());
        // After page 0 has been emptied, type 13 must switch back to page 0 and reload its 8
        // items.
        bean.setType(13);
        controller.newIntent(push);
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        waitFor(() -> page(0).getRecyclerView().getAdapter().getItemCount() == 8);
    }

    @Test
    public void failedLoadShowsNetworkErrorWithSettingsAndReload() throws Exception {
        // Port 0 takes a free port; stopping the server right after its URL is set leaves an
        // address where connections are refused, so the first load fails.
        ApiServer down = new ApiServer(0);
        System.setProperty(HttpClient.API_URL_SETTING, down.url());
        down.stop();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        waitFor(() -> v(R.id.qe).isShown());
        v(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // TestServer.start points the setting at the live server again, so clicking b0 reloads and
        // the error view qe must hide.
        TestServer.start();
        v(R.id.b0).performClick();
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null && !v(R.id.qe).isShown());
    }
}
