/*
 * Declares what a goods-list screen must hand out to whatever drives it: its host Activity, a
 * recycler with its grid layout manager and swipe-to-load container, header, sort, tab, footer,
 * float and order panels, title and subtitle both as text and as views, an order-by widget, a
 * retry button and an empty view.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lannoro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lannoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListView {
    Activity getActivity();
    BetterRecyclerView getRecyclerView();
    String getTitleText();
    String getSubtitleText();
    SwipeToLoadLayout getSwipeLayout();
    GridLayoutManager getGridLayoutManager();
    LinearLayout getHeaderPanel();
    RelativeLayout getSortPanel();
    LinearLayout getTabPanel();
    TextView getTitleView();
    TextView getSubtitleView();
    LinearLayout getFooterPanel();
    LinearLayout getFloatPanel();
    LinearLayout getOrderPanel();
    GoodsListOrderByView getOrderByView();
    Button getRetryButton();
    View getEmptyView();
}
