/*
 * Hosts the rush-buy section of the home page: a tab indicator over a view pager with loading and
 * network-error views, driven by a FragmentPresenter. inflateLayout inflates the root and stores
 * the top bars, coordinator and app bar in static fields. initView tracks the app bar offset in
 * the static scrollOffset, marks the page prepared and calls lazyLoad, which asks the presenter to
 * fill the pager once the page is visible and prepared. The list pages inside the pager read these
 * statics, and onDestroyView nulls them.
 */
package com.lannoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.index.ddq.presenter.FragmentPresenter;
import com.lannoro.shoppingguide.page.index.ddq.presenter.FragmentPresenterImpl;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.lannoro.shoppingguide.util.intent.IntentJumpUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;

/**
 * 首页-抢购
 * <p/>
 * 使用自定义实现的recyclerIndicatorView
 */

public class IndexDdqNewFragment extends BaseChildFragment
        implements DdqFragmentView {

    @Bind(R.id.xr)
    RelativeLayout relativeTabBac;
    @Bind(R.id.wq)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.a_e)
    HackyViewPager viewpager;
    @Bind(R.id.q9)
    LinearLayout linearLoading;//loading
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;//网络异常错误
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    private FragmentPresenter presenter;

    /**
     * Static so list pages can reach the parent's views without a reference to it; they point at
     * the latest inflated view only.
     */
    private static TextView tvTitle, tvSubtitle;

    private static RelativeLayout relativeTopBar;

    private static LinearLayout linearTopBar;

    private static LinearLayout linearTabBar;

    public static CoordinatorLayout coordinatorLayout;

    public static AppBarLayout appBarLayout;

    /**
     * Returns false only for the back key and true for every other key code; the event is not
     * read.
     */
    public static boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static LinearLayout getLinearTopBar() {
        return linearTopBar;
    }

    public static RelativeLayout getRelativeTopBar() {
        return relativeTopBar;
    }

    public static LinearLayout getLinearTabBar() {
        return linearTabBar;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tag is kept in the arguments, which survive fragment recreation.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment indexFragment = new IndexDdqNewFragment();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    // 用于判断当前页面的滑动距离，进行swipeRefreshLayout的下拉刷新控制
    public static int scrollOffset = 0;

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void lazyLoad() {
        // Loads only when visible, prepared and the pager still has no adapter, so later calls do
        // nothing; any exception is logged and swallowed.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter()==null && null!=viewpager){
                    presenter.initData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->"+e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.recordPage(getActivity(),"");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    /**
     * Needs appBarLayout from inflateLayout. The offset is 0 when the app bar is fully expanded
     * and negative as it collapses, e.g. -40 after 40 pixels.
     */
    @Override
    protected void initView() {
        /*记录AppBarLayout的滑动偏移量*/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                scrollOffset = offset;
            }
        });

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.openNetSetting(getContext());
            }
        });
        // Must be set before lazyLoad, which otherwise returns without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These are static fields, which the binder does not fill, so they are looked up by hand.
        rootView = inflater.inflate(R.layout.br, container, false);

        relativeTopBar = (RelativeLayout) rootView.findViewById(R.id.x1);
        linearTopBar = (LinearLayout) rootView.findViewById(R.id.o_);
        linearTabBar = (LinearLayout) rootView.findViewById(R.id.oa);
        tvTitle = (TextView) rootView.findViewById(R.id.a2p);
        tvSubtitle = (TextView) rootView.findViewById(R.id.a2q);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.bv);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.a9);
    }

    @Override
    public void initPresenter() {
        presenter = new FragmentPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Statics are cleared after unbinding so no static field keeps the destroyed view tree;
        // the list pages' getters return null until the next inflate.
        ButterKnife.unbind(this);
        // 静态的控件随视图释放
        tvTitle = null;
        tvSubtitle = null;
        relativeTopBar = null;
        linearTopBar = null;
        linearTabBar = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Child manager, so fragments the presenter adds are nested in this fragment.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }
    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }
    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }




}
