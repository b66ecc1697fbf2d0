/*
 * A goods list page for one category. It loads only once it is both visible and has views,
 * refreshes on pull, and shows error and empty states. Its host page's shared floating panels show
 * the first visible item and the total. load builds a request and request runs it off the main
 * thread, marks the page loaded and shows the error view on failure. On success showGoods fills
 * the adapter. Host views are looked up in the parent fragment's view on every access. Only the
 * page visible to the user updates them, because sibling pages share them.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.ApiService;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lannoro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lannoro.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品列表页（首页、9.9 的每个分类各一页）：取该分类的商品，下拉刷新，空列表提示；
 * 宿主页的浮动按钮（x1）显示第一个可见商品的位置与商品总数，点按回到顶部
 */
public class GoodsListFragment extends BaseChildFragment implements GoodsListView, OnRefreshListener {

    /**
     * Base address used by api(). Subclasses reach it through that method.
     */
    private static final String API_URL = "http://mapi.shopping-api.example/";

    /**
     * Created with the fragment and kept across refreshes. Subclasses fill it through showGoods.
     */
    protected final GoodsListAdapter adapter = new GoodsListAdapter();
    private BetterRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private GridLayoutManager layoutManager;
    private LinearLayout headerPanel;
    private LinearLayout orderPanel;
    private GoodsListOrderByView orderByView;
    private LinearLayout errorView;
    private Button retryButton;
    private View emptyView;
    /**
     * Set when a request starts, not when it succeeds. After a failed first load, lazyLoad will
     * not try again; the retry button or a pull-to-refresh must.
     */
    private boolean loaded;

    /**
     * The category id travels in the arguments, so load can read it after the fragment is
     * recreated.
     */
    public static GoodsListFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_goods_list, container, false);
        recyclerView = (BetterRecyclerView) rootView.findViewById(R.id.a03);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.a00);
        headerPanel = (LinearLayout) rootView.findViewById(R.id.home_list_header);
        orderPanel = (LinearLayout) rootView.findViewById(R.id.home_list_order);
        orderByView = (GoodsListOrderByView) rootView.findViewById(R.id.home_list_order_by);
        errorView = (LinearLayout) rootView.findViewById(R.id.qe);
        retryButton = (Button) rootView.findViewById(R.id.b0);
        emptyView = rootView.findViewById(R.id.x0);
    }

    @Override
    protected void initView() {
        // A span count of 1 gives a single-column list.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // 滚动时显示位置，停下时显示回到顶部
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the visible page may change the host panels, which every sibling page
                // shares.
                if (isVisibleToUser) {
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    getFloatPanel().setVisibility(idle ? View.GONE : View.VISIBLE);
                    getFooterPanel().setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatButton();
            }
        });
        // isPrepared is set only after all views exist. If the page became visible earlier,
        // onVisible runs now so the host panels get set up.
        isPrepared = true;
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            // Rebinds the host's shared panel to this page's list each time the page becomes
            // visible, so the tap scrolls the page on screen.
            getSortPanel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                    getSortPanel().setVisibility(View.GONE);
                }
            });
            // Refreshes the shared numbers for this page.
            updateFloatButton();
        }
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: visible, views ready, and not yet requested.
        if (isVisibleToUser && isPrepared && !loaded) {
            load();
        }
    }

    /**
     * Subclasses override this to use another endpoint and reply shape.
     */
    protected void load() {
        Map<String, Object> params = params("goods/list");
        // The category id from newInstance is added to the request.
        params.put("cid", ApiParamUtil.encode(getArguments().getString("cid")));
        request(api().getGoodsList(ApiParamUtil.buildParams(params, getContext())), new Action1<ResponseHomeData<List<NormGoodsBean>>>() {
            @Override
            public void call(ResponseHomeData<List<NormGoodsBean>> response) {
                showGoods(response.getData());
            }
        });
    }

    /**
     * Each call asks HttpClient for the service at the base address.
     */
    protected ApiService api() {
        return HttpClient.getApi(API_URL);
    }

    /**
     * Starts the parameter map with the encoded route. Callers add their own keys and then build
     * it.
     */
    protected Map<String, Object> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode(route));
        return params;
    }

    // 失败时显示网络异常与重试
    protected <T> void request(Observable<T> observable, Action1<T> onData) {
        // Marked before subscribing, so lazyLoad cannot start a second request while this one
        // runs.
        loaded = true;
        // A new attempt hides any earlier error.
        errorView.setVisibility(View.GONE);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onData, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("GoodsListFragment-load-->" + throwable);
                // A failed pull-to-refresh must stop its indicator.
                swipeLayout.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void showGoods(List<NormGoodsBean> list) {
        // Stops the refresh indicator whether this load came from a pull or not.
        swipeLayout.setRefreshing(false);
        adapter.setData(list);
        // The empty view follows the new list.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        updateFloatButton();
    }

    /**
     * Example: first visible index 9 with 40 goods shows the panel with 10 and 40. Index 0 hides
     * it and shows 1. With no items, the index is -1, so the panel hides and shows 0.
     */
    private void updateFloatButton() {
        if (isVisibleToUser) {
            int first = layoutManager.findFirstVisibleItemPosition();
            getSortPanel().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
            getTitleView().setText(String.valueOf(first + 1));
            getSubtitleView().setText(String.valueOf(adapter.getItemCount()));
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // A pull reloads the whole list through the same path as the first load.
        load();
    }

    // 推送到本页：重新加载
    @Override
    public void onNewIntent(Intent intent) {
        // The guard is needed because swipeLayout is null until the views are created.
        if (isPrepared) {
            swipeLayout.setRefreshing(true);
        }
    }

    // 宿主页（首页、9.9）布局中的浮动按钮等
    private View hostView(int id) {
        // Needs a parent fragment whose view is already created.
        return getParentFragment().getView().findViewById(id);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getTitleText() {
        return getTitleView().getText().toString();
    }

    @Override
    public String getSubtitleText() {
        return getSubtitleView().getText().toString();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getHeaderPanel() {
        return headerPanel;
    }

    @Override
    public RelativeLayout getSortPanel() {
        // This and the getters below look up host views again on every call, so they always
        // reflect the parent's current layout.
        return (RelativeLayout) hostView(R.id.x1);
    }

    @Override
    public LinearLayout getTabPanel() {
        return (LinearLayout) hostView(R.id.u4);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) hostView(R.id.a2p);
    }

    @Override
    public TextView getSubtitleView() {
        return (TextView) hostView(R.id.a2q);
    }

    @Override
    public LinearLayout getFooterPanel() {
        return (LinearLayout) hostView(R.id.oa);
    }

    @Override
    public LinearLayout getFloatPanel() {
        return (LinearLayout) hostView(R.id.o_);
    }

    @Override
    public LinearLayout getOrderPanel() {
        return orderPanel;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderByView;
    }

    @Override
    public Button getRetryButton() {
        return retryButton;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }
}
