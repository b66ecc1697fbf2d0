/*
 * Contract that a single rush-buy round list page offers its presenter. It exposes the round data,
 * the list with its layout manager and swipe-to-refresh container, and the empty, loading and
 * error views. It also exposes the top bars, coordinator and app bar that belong to the enclosing
 * page.
 */
package com.lannoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lannoro.shoppingguide.model.RushBuyRoundBean;
import com.lannoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    /**
     * Title and subtitle may be null; the list fragment returns null for both.
     */
    String getTitleText();

    String getSubtitleText();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getTopRelativeLayout();

    LinearLayout getTopLinearLayout();

    LinearLayout getTabLinearLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    /*无网络相关*/
    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorButton();

}
