/*
 * Lists what the home page exposes to its presenter: the host Activity, the fragment itself, the
 * pager with its tab strip and tab grid, and the float, float image, error-reload, float-close,
 * search-description and cut-line views. IndexHomeFragment implements it and passes itself to
 * IndexHomePresenter.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.MyGridView;
import com.lannoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页
 */

public interface IndexHomeView  {

    Activity getHostActivity();
    android.support.v4.app.Fragment getSupportFragment();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    MyGridView getGridTabs();
    LinearLayout getFloatPanel();
    ImageView getFloatImage();
    LinearLayout getErrorReloadView();
    LinearLayout getFloatCloseView();
    TextView getSearchDescView();
    View getCutLineView();
}
