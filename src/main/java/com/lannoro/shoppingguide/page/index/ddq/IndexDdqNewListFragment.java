/*
 * Shows the goods of one rush-buy round as a vertical list with pull-to-refresh, empty, loading
 * and error views; loading and refresh go through a ListPresenter. newInstance stores the round
 * bean and index in the arguments, and inflateLayout reads them back. initView sets up the list,
 * marks the page prepared and calls lazyLoad, which loads data on the first visible visit. The top
 * bars and app bar come from the parent IndexDdqNewFragment's static fields. A touch listener uses
 * the parent's scrollOffset to choose between expanding the app bar and allowing refresh.
 */
package com.lannoro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.RushBuyRoundBean;
import com.lannoro.shoppingguide.page.index.ddq.presenter.ListPresenter;
import com.lannoro.shoppingguide.page.index.ddq.presenter.ListPresenterImpl;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lannoro.shoppingguide.util.intent.IntentJumpUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;
import com.lannoro.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Function: 抢购每一次的列表fragment
 */
public class IndexDdqNewListFragment extends BaseChildFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DdqListView {
    @Bind(R.id.a03)
    BetterRecyclerView recyclerGoodsList;//RecyclerView
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /*无网络，网络出错*/
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;//网络异常错误
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    /*无网络，网络出错*/
    @Bind(R.id.q9)
    LinearLayout linearLoading;//loading
    //空页面
    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;

    /**
     * 触摸事件变量
     */
    int lastTouchX = 0, lastTouchY = 0;
    /**
     * Holds an empty bean until inflateLayout replaces it with the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int counter = 0;

    /**
     * Round label from the bean, used as the page name in statistics.
     */
    private String roundShow;
    /**
     * Zero-based position of this round; statistics report it plus one.
     */
    private int pageIndex;
    private LinearLayoutManager layoutManager;
    // MVP Presenter
    private ListPresenter presenter;
    // 当前抢购页面是否显示在屏幕上
    public static int isPageShowing = 0;

    /**
     * The index goes through putSerializable and is stored boxed as an Integer, which getInt in
     * inflateLayout still reads back as an int.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", bean);
        bundle.putSerializable("page_index", index);
        IndexDdqNewListFragment newListFragment = new IndexDdqNewListFragment();
        newListFragment.setArguments(bundle);
        return newListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returns; they are null again after
        // onDestroyView unbinds.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser
                && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // It first reports position 1 to the presenter. If the list has no adapter and a host
        // activity exists, it loads the data and sends event 70004. On later visits it reports the
        // first visible item instead.
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.loadData();
                    presenter.handleEvent(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Presenter，接口抽离
        presenter = new ListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * This page has no title or subtitle of its own, so both getters return null.
     */
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getSubtitleText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These four getters read the parent's static fields, so they return null before the parent
     * inflates and after its onDestroyView.
     */
    @Override
    public RelativeLayout getTopRelativeLayout() {
        return IndexDdqNewFragment.getRelativeTopBar();
    }

    @Override
    public LinearLayout getTopLinearLayout() {
        return IndexDdqNewFragment.getLinearTopBar();
    }

    @Override
    public LinearLayout getTabLinearLayout() {
        return IndexDdqNewFragment.getLinearTabBar();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }
    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 该方法进行布局铺陈
     */
    @Override
    protected void initView() {
        // Declares that adapter changes do not resize the RecyclerView itself.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 商品间距处理
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(),
                SpaceItemDecoration.TYPE_LIST,
                15));

        isPrepared = true;// recyclerView布局完毕标识，进行第一页抢购列表数据获取
        // lazyLoad's later-visit branch uses layoutManager, so it must already exist here.
        lazyLoad();

        /**
         * 下拉刷新
         */
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.openNetSetting(getContext());
            }
        });

        // 监听列表的触摸：禁止下拉刷新后 SwipeToLoadLayout 不再拦截手势，自身收不到触摸
        recyclerGoodsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw screen coordinates keep the offset independent of the list's own scrolling.
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                int offsetX, offsetY;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offset is measured from the previous MOVE. For example, last Y 500 and
                        // now 520 gives offsetY 20, a downward drag. With scrollOffset at -40 the
                        // app bar is partly collapsed, so it is expanded with animation and
                        // refresh is turned off. At 0, refresh is turned back on.
                        offsetX = eventX - lastTouchX;
                        offsetY = eventY - lastTouchY;
                        lastTouchX = eventX;
                        lastTouchY = eventY;
                        /**
                         * 向下滑动
                         */
                        if (offsetY > 0) {
                            // AppBarLayout未完全展开时先将其展开并禁止下拉刷新，否则允许下拉刷新
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->"+offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });

    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bs, container, false);
        // If the arguments lack "page_obj", roundBean is null and the next line throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Re-reads the arguments if roundBean is null, then records statistics. "" + roundShow
        // gives "null" for a null label, and pageIndex 0 is reported as "1".
        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatUtil.recordPage(getActivity(),"" + roundShow);
            PageStatUtil.recordPageDetail(getActivity(),"" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    /**
     * 下拉刷新 不同的抢购ROUND进行对应的下拉刷新
     */
    @Override
    public void onRefresh() {
        // 执行下拉刷新操作
        presenter.handleEvent(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that any lazyLoad before the next initView does nothing while the views are
        // unbound.
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static, so it is shared by all round pages: the last page to resume or pause sets it to
        // 1 or 0.
        isPageShowing = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPageShowing = 0;
    }
}
