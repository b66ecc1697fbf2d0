/*
 * Shows one index tab as a collapsing header, with a navigation list and a tab strip above a paged
 * content area inside a pull-to-refresh layout. Loading, refreshing and link jumps go to a
 * NineNewPresenter, which reads views back through the NineNewView getters. initView depends on
 * inflateLayout having stored the root, refresh and app-bar views, and it ends by marking the
 * fragment prepared and calling lazyLoad. The presenter and several views are static, so all
 * instances share one set, other classes reach them through static getters, and onDestroyView
 * clears them.
 */
package com.lannoro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.aapush.bean.IntentDataBean;
import com.lannoro.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lannoro.shoppingguide.util.intent.IntentJumpUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineNewView {

    @Bind(R.id.wt)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.a06)
    FrameLayout indicatorBase;

    @Bind(R.id.a_e)
    HackyViewPager viewpager;

    /**
     * Not bound by ButterKnife; initView finds it inside the layout it inflates into
     * indicatorBase, so it is null before initView runs.
     */
    private CustomTabLayout tabLayout;

    /**
     * Public and static: inflateLayout sets it, other classes read it through the class name, and
     * it is null again after onDestroyView.
     */
    public static SwipeToLoadLayout swipeLayout;

    public static CoordinatorLayout coordinatorLayout;

    public static AppBarLayout appBarLayout;

    private static LinearLayout topLinearLayout;

    private static TextView topTextView;

    private static LinearLayout bottomLinearLayout;

    private static TextView bottomTextView;

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    /**
     * Shared by all instances; initPresenter must have run before onNewIntent, lazyLoad or
     * onRefresh call through it.
     */
    private static  NineNewPresenter presenter;

    private static RelativeLayout relativeLayout;

    /**
     * Latest offset from the listener in initView: 0 when the app bar is fully expanded, negative
     * as it collapses.
     */
    public static  int verticalOffset = 0;

    /**
     * Returns false only for the back key and true for every other code; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return  false;
            default:
                return  true;
        }
    }

    public static LinearLayout getTopLinearLayout() {
        return topLinearLayout;
    }

    public static RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public static LinearLayout getBottomLinearLayout() {
        return bottomLinearLayout;
    }

    /**
     * Filled from a push intent in onNewIntent; jumpPending is raised and cleared within that same
     * call.
     */
    private String jumpUrl = "";
    private boolean jumpPending = false;


    /**
     * Stores tag in the arguments Bundle under "tag", so it survives the system recreating the
     * fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both extras must be present; an intent carrying only one of them is logged and otherwise
        // ignored.
        if (intent_from_type != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            jumpPending = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (jumpPending) {
                presenter.jumpTo(jumpUrl);
                jumpPending = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // isPrepared turns true only at the end of initView, so a visibility call before the views
        // exist does nothing.
        if (isVisibleToUser && isPrepared){
                try{
                    // Loads only while the pager has no adapter, so becoming visible again once an
                    // adapter is set does not reload; 70002 is passed through unchanged.
                    if (viewpager.getAdapter() == null){
                        presenter.loadData(70002);
                    }
                }catch (Exception ignored){

                }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page visit each time the tab becomes visible, with an empty string as the
        // second argument.
        PageStatUtil.recordPage(getActivity(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser){

        }
    }

    public void initNetErrorListener() {
        // Tapping this text opens the system network settings; the reload button is not wired here
        // but is handed out through getBtnErrorReload.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.openNetSetting(getContext());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void initView() {
        // The tab-strip layout is inflated without attaching and then added, so the
        // CustomTabLayout lookup below searches inside indicatorBase.
        indicatorBase.addView(LayoutInflater.from(getContext()).inflate(R.layout.h9, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.cm);
        tabLayout.setTabTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // Registers this fragment as the refresh listener but starts with refresh disabled; only
        // the offset listener below turns it on.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);
        // These five lookups fill static fields from rootView, so initView on another instance
        // replaces what the static getters return.
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.x1);
        topLinearLayout = (LinearLayout) rootView.findViewById(R.id.o_);
        bottomLinearLayout = (LinearLayout) rootView.findViewById(R.id.oa);
        topTextView = (TextView) rootView.findViewById(R.id.a2p);
        bottomTextView = (TextView) rootView.findViewById(R.id.a2q);
        // pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, an offset of -120 means the bar has scrolled 120 pixels up, so
                // refresh is disabled; back at 0 it is enabled again.
                if (verticalOffset >= 0){
                    swipeLayout.setRefreshEnabled(true);
                }else{
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // Must be set before lazyLoad, whose guard checks it.
        isPrepared = true;
        lazyLoad();
        initNetErrorListener();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initView, which reads swipeLayout and appBarLayout from these
        // assignments.
        rootView = inflater.inflate(R.layout.bv, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.a00);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.bv);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.a9);
    }

    @Override
    public void initPresenter() {
        // A static assignment, so the presenter of the most recently initialised instance serves
        // every instance.
        presenter = new NineNewPresenter(this);
    }

    @Override
    public void onRefresh() {
        // swipeLayout calls this after a pull-down, because initView registered this fragment as
        // its listener.
        presenter.refresh();
    }

    @Override
    public android.support.v4.app.FragmentManager getManager() {
        // Returns the child manager, so fragments added through it are nested in this fragment.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs the ViewBinder's unbind, which nulls the seven @Bind fields; the static
        // fields below are not @Bind fields, so they are nulled by hand.
        ButterKnife.unbind(this);
        // 静态的控件与P层随视图释放
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        topLinearLayout = null;
        topTextView = null;
        bottomLinearLayout = null;
        bottomTextView = null;
        presenter = null;
        relativeLayout = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
