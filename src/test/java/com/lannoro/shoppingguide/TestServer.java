package com.lannoro.shoppingguide;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.IndexActivity;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub API server once on a free port and points the app's setting at it. */
public class TestServer {

    private static ApiServer server;

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new ApiServer(0);
        }
        System.setProperty(HttpClient.API_URL_SETTING, server.url());
        return server.url();
    }

    /** Lets the main looper run (and its clock advance) until done holds, for at most about 4.5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 150 && !done.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the tab's button on the launcher's bar and returns the view of the tab that it shows. */
    public static View openTab(IndexActivity activity, int title) {
        ViewGroup bar = activity.findViewById(R.id.index_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(activity.getString(title))) {
                bar.getChildAt(i).performClick();
            }
        }
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BaseChildFragment && !tab.isHidden()) {
                return tab.getView();
            }
        }
        return null;
    }
}
