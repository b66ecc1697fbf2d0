/*
 * Contract the 9.9 screen fulfils so NineNewPresenter can reach its host activity, fragment
 * manager, tab strip, pager, category grid, pull-to-refresh layout and loading and error panels.
 * The presenter calls these getters each time it needs a view and toggles the panels itself.
 */
package com.lannoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lannoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineNewView {
    CustomTabLayout getTabLayout();
    ViewPager getViewPager();
    Activity getHostActivity();
    FragmentManager getManager();
    SwipeToLoadLayout getSwipeLayout();
    RecyclerView getNavigationRecycler();
    AppBarLayout getAppBarLayout();
    FrameLayout getIndicatorBase();
    /**
     * NineNewPresenter treats a null result here as a sign that the screen's views are gone, and
     * it drops network replies that arrive after that.
     */
    LinearLayout getLinearLoading();
    LinearLayout getLinearErrorReload();
    Button getBtnErrorReload();
}
