/*
 * Declares what a today-list screen must hand out: its Activity, a recycler with grid layout
 * manager and swipe-to-load container, whether it is refreshing, header, content, float and footer
 * panels, title and subtitle views, and an empty view.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface TodayListView {
    Activity getActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();
    boolean isRefreshing();
    LinearLayout getHeaderPanel();
    RelativeLayout getContentPanel();
    LinearLayout getFloatPanel();
    TextView getTitleView();
    TextView getSubtitleView();
    LinearLayout getFooterPanel();
    View getEmptyView();
    GridLayoutManager getGridLayoutManager();
}
