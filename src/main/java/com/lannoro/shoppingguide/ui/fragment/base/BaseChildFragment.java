/*
 * Base class for the home tabs. onCreateView runs inflateLayout, ButterKnife binding,
 * initPresenter and initView in that order, so inflateLayout must assign rootView. ViewPager
 * visibility hints and show/hide changes both go through one switch that calls onVisible or
 * onInvisible, and onVisible runs lazyLoad.
 */
package com.lannoro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各 Tab 的基类：布局、P层、控件初始化，可见时懒加载
 */
public abstract class BaseChildFragment extends Fragment {

    // 宿主 Activity
    protected static Activity hostActivity;
    // 根视图
    protected View rootView;
    // 对用户可见
    protected boolean isVisibleToUser;
    // 控件已初始化
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 宿主已销毁时不再留住它
        if (hostActivity != null && hostActivity.isDestroyed()) {
            hostActivity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 直接显示的 Tab 首次可见
        if (!isVisibleToUser && getUserVisibleHint() && !isHidden()) {
            setVisible(true);
        }
    }

    // ViewPager 中的页面
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A FragmentPagerAdapter can call this before the view is created, so a subclass's
        // lazyLoad may run before initView.
        setVisible(isVisibleToUser);
    }

    // show/hide 切换的 Tab
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }

    private void setVisible(boolean visible) {
        // The callback fires on every call, even without a change; for example, two hints of true
        // run lazyLoad twice.
        isVisibleToUser = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected Context getAppContext() {
        // Depends on hostActivity, which onDetach sets to null once the host is destroyed.
        return hostActivity.getApplicationContext();
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void initPresenter() {
    }

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    public abstract void onNewIntent(Intent intent);
}
