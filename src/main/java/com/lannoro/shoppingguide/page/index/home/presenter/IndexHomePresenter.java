/*
 * Drives the home page. It loads hot search words, builds the tab pages from server tabs, shows an
 * optional floating image, and feeds the channel grid. Every request goes through request. request
 * hides the error view, runs the call off the main thread and drops replies once the view is gone.
 * On failure it shows the error view, whose button reruns all three loads. pages and titles are
 * filled once by initPager and then read by the pager, the grid and getPage.
 */
package com.lannoro.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.ApiService;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.home.GoodsListFragment;
import com.lannoro.shoppingguide.page.index.home.IndexHomeView;
import com.lannoro.shoppingguide.page.index.home.TodayListFragment;
import com.lannoro.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lannoro.shoppingguide.page.index.home.bean.HomeTabBean;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.util.intent.IntentHelper;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 首页 P 层：热搜词、Tab 与页面、频道面板、浮动图片、推送跳转
 */
public class IndexHomePresenter {

    /**
     * Base address for every request made through api().
     */
    private static final String API_URL = "http://mapi.shopping-api.example/";

    // 热搜词（分类页也读）
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /**
     * The home page's view. A null error view is taken to mean it has been destroyed.
     */
    private final IndexHomeView view;
    private final List<BaseChildFragment> pages = new ArrayList<>();
    /**
     * The same list object is given to the pager adapter and to the grid adapter.
     */
    private final List<String> titles = new ArrayList<>();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    // 热搜词：搜索条显示服务端指定（assign 为 1）的一个
    public void loadData() {
        // The whole list is stored statically before the search bar is filled.
        request(api().getHotSearch(params("home/hot-search")), new Action1<ResponseHomeData<List<Goods_Search_Hot_New>>>() {
            @Override
            public void call(ResponseHomeData<List<Goods_Search_Hot_New>> response) {
                hotSearchList = response.getData();
                Goods_Search_Hot_New hot = getAssignedHotSearch();
                // With no word marked assign 1, the bar is cleared.
                view.getSearchDescView().setText(hot == null ? "" : hot.getName());
            }
        });
    }

    // 服务端给的 Tab：第 0 页是今日精选，其余每个分类一页
    public void initPager() {
        request(api().getHomeTabs(params("home/tabs")), new Action1<ResponseHomeData<List<HomeTabBean>>>() {
            @Override
            public void call(ResponseHomeData<List<HomeTabBean>> response) {
                // Once an adapter exists, this does nothing. A retry after another request failed
                // therefore keeps the pages and does not double the lists.
                if (view.getViewPager().getAdapter() != null) {
                    return;
                }
                for (HomeTabBean tab : response.getData()) {
                    titles.add(tab.getName());
                    // The first tab always becomes today's picks, and its cid is not used.
                    // Example: tabs A, B, C give Today, then lists for B's and C's cids.
                    pages.add(pages.isEmpty() ? TodayListFragment.newInstance() : GoodsListFragment.newInstance(tab.getCid()));
                }
                // Uses the child fragment manager of the home fragment, because the pages live
                // inside it.
                view.getViewPager().setAdapter(new TabPagerAdapter(view.getSupportFragment().getChildFragmentManager(), pages, titles));
                view.getTabLayout().setViewPager(view.getViewPager());
            }
        });
    }

    // 浮动图片：服务端给了图片才显示，关闭后隐藏
    public void initFloatView() {
        request(api().getHomeFloat(params("home/float")), new Action1<ResponseHomeData<HomePageModulesListBean>>() {
            @Override
            public void call(ResponseHomeData<HomePageModulesListBean> response) {
                HomePageModulesListBean module = response.getData();
                // No module, or no items in it, leaves the image and close button hidden.
                if (module == null || module.getModule_data() == null || module.getModule_data().isEmpty()) {
                    return;
                }
                // Only the first item's picture is shown.
                Glide.with(view.getHostActivity()).load(module.getModule_data().get(0).getPic()).into(view.getFloatImage());
                view.getFloatImage().setVisibility(View.VISIBLE);
                view.getFloatCloseView().setVisibility(View.VISIBLE);
                view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getFloatImage().setVisibility(View.GONE);
                        view.getFloatCloseView().setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    // 频道面板：全部 Tab
    public void initGridTabs() {
        // Shows whatever titles initPager has added so far.
        view.getGridTabs().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_grid_tab, titles));
    }

    public void openSearch() {
        // Passes the assigned hot word, or null when there is none.
        IntentHelper.toSearch(view.getHostActivity(), "intent_search_from_normal_start", getAssignedHotSearch());
    }

    public void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseChildFragment getPage(int position) {
        // Throws when pages are not loaded yet or position is out of range.
        return pages.get(position);
    }

    /**
     * Returns the first word with assign 1, or null if none has it.
     */
    private static Goods_Search_Hot_New getAssignedHotSearch() {
        for (Goods_Search_Hot_New hot : hotSearchList) {
            if (hot.getAssign() == 1) {
                return hot;
            }
        }
        return null;
    }

    private ApiService api() {
        return HttpClient.getApi(API_URL);
    }

    /**
     * Returns the built parameter map, ready to pass to the service.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode(route));
        return ApiParamUtil.buildParams(params, view.getHostActivity());
    }

    // 请求失败时显示网络异常，点按重新加载；首页的视图已销毁时答复不再更新
    private <T> void request(Observable<T> observable, Action1<T> onData) {
        // Every new request hides the error view from an earlier failure.
        view.getErrorReloadView().setVisibility(View.GONE);
        // The filter runs on the main thread and drops a reply when the view is gone, so onData
        // never touches destroyed views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<T, Boolean>() {
            @Override
            public Boolean call(T data) {
                return view.getErrorReloadView() != null;
            }
        }).subscribe(onData, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("IndexHomePresenter-load-->" + throwable);
                // The error view is still needed here, so a destroyed view ends the handling.
                if (view.getErrorReloadView() == null) {
                    return;
                }
                view.getErrorReloadView().setVisibility(View.VISIBLE);
                view.getErrorReloadView().findViewById(R.id.b0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three loads rerun whichever one failed. initPager's adapter check
                        // keeps existing tabs from being rebuilt.
                        loadData();
                        initPager();
                        initFloatView();
                    }
                });
            }
        });
    }
}
