/*
 * Shows a favorites list and delegates its data and list logic to a CollectPresenterImpl, to which
 * the fragment hands itself as the CollectView. inflateLayout creates the layout and the shared
 * CompositeSubscription, and onCreateView binds the @Bind fields. initPresenter creates the
 * presenter, which reaches the bound views through the getters below. initView then wires the
 * listeners and issues the first request. Becoming visible and pull-to-refresh both request data
 * again, and becoming visible also runs a one-time login check. onDestroyView clears the
 * subscriptions and unbinds the views.
 */
package com.lannoro.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.favorite.CollectView;
import com.lannoro.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.lannoro.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.lannoro.shoppingguide.page.personal.login.UserLoginActivity;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;
import com.lannoro.shoppingguide.util.intent.IntentJumpUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页 — 收藏夹
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Fields filled by IndexCollectFragment$$ViewBinder. They are null before ButterKnife.bind and
     * after ButterKnife.unbind, and the CollectView getters below hand them to the presenter as
     * they are.
     */
    @Bind(R.id.qh)
    LinearLayout linear_not_login;
    @Bind(R.id.b4)
    TextView btn_to_login;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.ck)
    TextView tvLoadingMessage;
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.oa)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.a2q)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.a2p)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.o_)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.x1)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.a03)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.np)
    LinearLayout linear_collect_delete;
    @Bind(R.id.a1n)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.a1p)
    TextView tv_collect_all_num;
    @Bind(R.id.a1o)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.bh)
    CheckBox checkbox_collect_all;
    @Bind(R.id.a1q)
    TextView tv_collect_all_remind;
    @Bind(R.id.nb)
    LinearLayout linear_all_base;
    @Bind(R.id.nc)
    LinearLayout linear_all_cbx;
    @Bind(R.id.a1r)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.a1t)
    TextView tv_collect_invalid_num;
    @Bind(R.id.a1s)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.bi)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.a1u)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.pm)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.pl)
    LinearLayout linear_invalid_base;
    @Bind(R.id.a1v)
    TextView tv_collect_manage;
    @Bind(R.id.nq)
    LinearLayout linear_collect_manage;
    @Bind(R.id.q6)
    LinearLayout linearRightBack;
    @Bind(R.id.a37)
    TextView tvGoodsListTitle;

    /**
     * Created by initPresenter. initView, onVisible and onRefresh all dereference it, so it must
     * be set before any of them runs.
     */
    private CollectPresenter presenter;
    /**
     * Created in inflateLayout and handed out through getSubscriptions. onDestroyView calls
     * clear(), which unsubscribes and removes everything added so far but leaves the container
     * usable.
     */
    protected CompositeSubscription subscriptions;

    /**
     * initView overwrites this with an empty string before it reaches tvGoodsListTitle, so the
     * header starts empty.
     */
    private String title = "Title";

    /**
     * Stores tag in the arguments bundle under the key "tag". Passing it through setArguments
     * instead of a constructor keeps it when the framework recreates the fragment with its
     * no-argument constructor.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Getters implementing CollectView. Each returns the bound view directly, which is null once
     * the view has been unbound.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Called at the end of initView. Its branch runs only when the fragment is both visible and
     * prepared, and any exception inside is logged instead of thrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * Each time the fragment becomes visible it asks the presenter for data with code 70001, the
     * same code onRefresh uses. It then runs the one-time login check and records a page view.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // ============== 加载数据 ================
            presenter.requestData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");


            // ============== 检测登录状态 则跳转到登录页面 ================
            checkLogin();

            // ============== PageStat 页面统计 ================
            PageStatUtil.recordPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Set to true after the first check whatever the result. The login screen therefore opens at
     * most once per fragment instance, even if the fragment becomes visible again while still
     * logged out.
     */
    private boolean loginChecked = false;// 是否检测过登录状态

    /**
     * 检测登录状态
     */
    private void checkLogin() {
        if (!loginChecked) {
            boolean islogin = LoginStatusChecker.isLoggedIn(getContext());
            if (!islogin) {
                // Starts UserLoginActivity from the host activity; getActivity() is null while the
                // fragment is detached, so this must run only while attached.
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }

    }

    /**
     * Marks the fragment prepared, which the lazyLoad check needs. It then routes pull-to-refresh
     * to onRefresh and calls presenter.init() before the first request, which uses code 70002.
     * Clicks on the login button, the network-setting text and the back-to-top button all go to
     * onClick.
     */
    @Override
    protected void initView() {
        isPrepared = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Fragment-页面标题
        title = "";

        tvGoodsListTitle.setText(title);
        presenter.init();
        presenter.requestData(70002);
        lazyLoad();

        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        linearFloatBtnToTop.setOnClickListener(this);
        // 悬浮按钮：滑动时显示当前位置/总数，停下时显示回到顶部
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the list's layout manager to be a LinearLayoutManager. The
                // first visible index is zero-based: with item 4 first on screen the counter shows
                // 5 out of getItemCount() and the float button is visible, while at index 0 it is
                // hidden.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                relativeFloatBtn.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                tvFloatBtnNumCurrent.setText(String.valueOf(position + 1));
                tvFloatBtnNumTotal.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list is dragging or settling, the current/total counter shows and the
                // back-to-top button hides. When the list stops they swap, so the back-to-top case
                // in onClick can only be tapped while idle.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                linearFloatBtnNum.setVisibility(idle ? View.GONE : View.VISIBLE);
                linearFloatBtnToTop.setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated layout in the base class's rootView, with attachToRoot false so the
        // container adds it itself. The subscriptions container is created here, so it exists
        // before onDestroyView clears it.
        rootView = inflater.inflate(R.layout.bq, container, false);
        subscriptions = new CompositeSubscription();
    }


    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, giving the presenter the getters, the host
        // activity and the subscriptions container.
        presenter = new CollectPresenterImpl(this);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the request code used by onVisible.
        presenter.requestData(70001);
    }


    @Override
    public void onDestroyView() {
        // Clears the subscriptions before ButterKnife.unbind nulls every bound field.
        super.onDestroyView();
        subscriptions.clear();
        ButterKnife.unbind(this);
    }


    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the three views given this listener in initView arrive here,
        // and any other id falls through without action.
        switch (v.getId()) {
            // 去登录
            case R.id.b4:
                // Unlike checkLogin, this path opens the login screen on every tap and leaves
                // loginChecked unchanged.
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            // 设置网络
            case R.id.a4g:
                IntentJumpUtil.openNetSetting(getActivity());
                break;
            // 回到顶部
            case R.id.oa:
                // Jumps to the first item without a smooth-scroll animation.
                recyclerGoodsList.scrollToPosition(0);
                break;
        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }
}
