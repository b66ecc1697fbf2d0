package com.lannoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.h;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface DdqFragmentView {

    LinearLayout getErrorLayout();

    Button getErrorButton();

    Activity getActivity();

    h getSupportFragmentManager();

    RelativeLayout getTabBackground();
    RecyclerIndicatorView getRecIndicator();
    HackyViewPager getViewPager();
    LinearLayout getLoadingLayout();
}
