/*
 * Gives the collect presenter the host activity, a shared subscription holder and every widget it
 * shows, hides or fills, so all screen logic sits in the presenter. The getters fall into groups:
 * the list and status panels, the manage and delete controls, and two matching selection rows, one
 * for all goods and one for invalid goods.
 */
package com.lannoro.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * 收藏夹 V层
 */
public interface CollectView {

    Activity getHostActivity();
    /**
     * Every request the presenter makes is added here; the implementer decides when they are
     * unsubscribed.
     */
    CompositeSubscription getSubscriptions();
    RecyclerView getRecyclerGoodsList();
    SwipeToLoadLayout getSwipeToLoadLayout();
    LinearLayout getLinearNotLogin();
    LinearLayout getLinearLoading();
    TextView getTvLoadingMessage();
    LinearLayout getLinearErrorReload();
    Button getBtnErrorReload();
    LinearLayout getLinearCollectManage();
    TextView getTvCollectManage();
    LinearLayout getLinearCollectDelete();

    // 全部
    LinearLayout getLinearAllBase();
    LinearLayout getLinearAllCbx();
    CheckBox getCheckboxCollectAll();
    TextView getTvCollectAllRemind();
    TextView getTvCollectAllBracket1();
    TextView getTvCollectAllNum();
    TextView getTvCollectAllBracket2();

    // 失效
    LinearLayout getLinearInvalidBase();
    LinearLayout getLinearInvalidCbx();
    CheckBox getCheckboxCollectInvalid();
    TextView getTvCollectInvalidRemind();
    TextView getTvCollectInvalidBracket1();
    TextView getTvCollectInvalidNum();
    TextView getTvCollectInvalidBracket2();
}
