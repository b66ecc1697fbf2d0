/*
 * Robolectric tests of the favourites tab. A signed-in user sees counts, a control that appears on
 * scrolling, selection and deletion. The all and invalid check boxes must select the right rows, a
 * signed-out user is sent to the login screen, and a failed load can be reloaded. show stores the
 * user before the launcher starts, so the sign-in state is already in place during setup.
 */
package com.lannoro.shoppingguide;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static com.lannoro.shoppingguide.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTabTest {

    private IndexActivity a;
    private View tab;
    private RecyclerView list;

    // signs the user in (null: nobody), starts the launcher, clicks the favourites tab
    private void show(String user) {
        if (user != null) {
            // Written to the application's preferences; with null nothing is written, which relies
            // on Robolectric giving each test fresh app state.
            LoginStatusChecker.setUser(RuntimeEnvironment.getApplication(), user);
        }
        a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tab = TestServer.openTab(a, R.string.tab_favorite);
        list = (RecyclerView) tab.findViewById(R.id.a03);
    }


    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Counts only the rows currently attached to the list, so it suits short lists where every row
     * is on screen.
     */
    private int checkedRows() {
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            checked += ((CheckBox) list.getChildAt(i).findViewById(R.id.collect_goods_check)).isChecked() ? 1 : 0;
        }
        return checked;
    }

    @Test
    public void signedInUserSeesCountsScrollsSelectsAndDeletes() throws Exception {
        TestServer.start();
        show("alice");
        // alice has six favourites, and the two count views must read 6 and 2.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("6", text(R.id.a1p));
        assertEquals("2", text(R.id.a1t));

        // Scrolling to the last row must reveal the x1 view, with the total 6 beside it; clicking
        // oa must hide it again.
        list.scrollToPosition(5);
        waitFor(() -> tab.findViewById(R.id.x1).isShown());
        assertEquals("6", text(R.id.a2q));
        tab.findViewById(R.id.oa).performClick();
        waitFor(() -> !tab.findViewById(R.id.x1).isShown());

        // The three clicks, with the invalid check box in the middle, must remove two favourites
        // and leave 4 and 0 in the counts.
        tab.findViewById(R.id.nq).performClick();
        tab.findViewById(R.id.bi).performClick();
        tab.findViewById(R.id.np).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("4", text(R.id.a1p));
        assertEquals("0", text(R.id.a1t));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.a00);
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        // A refresh afterwards must still give four items.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void allBoxSelectsEveryFavouriteAndInvalidBoxTheInvalidOnes() throws Exception {
        TestServer.start();
        show("bob");
        waitFor(() -> list.getChildCount() == 2);
        tab.findViewById(R.id.nq).performClick();
        CheckBox all = (CheckBox) tab.findViewById(R.id.bh);
        CheckBox invalid = (CheckBox) tab.findViewById(R.id.bi);
        // Checking all must check both rows yet leave the invalid box off; checking invalid must
        // then leave only one row checked and clear all.
        all.performClick();
        waitFor(() -> checkedRows() == 2);
        assertFalse(invalid.isChecked());
        invalid.performClick();
        waitFor(() -> checkedRows() == 1);
        assertFalse(all.isChecked());
        // Checking the remaining row by hand must turn all back on once every row is checked.
        list.getChildAt(0).findViewById(R.id.collect_goods_check).performClick();
        waitFor(() -> checkedRows() == 2);
        assertTrue(all.isChecked());
    }

    @Test
    public void notSignedInOpensTheLoginScreenAndShowsItsView() {
        show(null);
        // Without a user the launcher starts the login screen during setup, and clicking b4 must
        // start it again.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.findViewById(R.id.qh).isShown());
        tab.findViewById(R.id.b4).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsTheErrorAndReloadLoads() throws Exception {
        // Binding port 0 picks a free port, and closing it leaves a port where connections should
        // be refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(HttpClient.API_URL_SETTING, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        show("bob");
        waitFor(() -> tab.findViewById(R.id.qe).isShown());
        assertFalse(tab.findViewById(R.id.q9).isShown());
        // the set-up's load and the shown tab's load both fail before the reload
        Thread.sleep(300);
        // Idling after the sleep delivers both failures now, so neither can arrive after the
        // reload and hide its result.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.start();
        tab.findViewById(R.id.b0).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(tab.findViewById(R.id.qe).isShown());
    }
}
