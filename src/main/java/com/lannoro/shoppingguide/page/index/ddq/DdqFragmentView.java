/*
 * Contract between the rush-buy host page and its presenter. The presenter reaches the tab
 * background, indicator, view pager, loading and error views, host activity and fragment manager
 * only through these getters, so it needs no reference to the fragment class.
 */
package com.lannoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface DdqFragmentView {

    LinearLayout getErrorLayout();

    Button getErrorButton();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getTabBackground();
    RecyclerIndicatorView getRecIndicator();
    HackyViewPager getViewPager();
    LinearLayout getLoadingLayout();
}
