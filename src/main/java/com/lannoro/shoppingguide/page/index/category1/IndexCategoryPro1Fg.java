/*
 * Shows a two-level category page: a vertical tab strip of top-level categories beside a vertical
 * pager whose pages list each category's title, banner and sub-categories. Loading starts from
 * lazyLoad once the view is prepared and visible, or from pull-to-refresh, or from the error
 * button. loadCategoryData installs an empty pager adapter, fetches the category tree off the main
 * thread and converts it into tab and page lists on the main thread, then hands them to
 * showCategoryTabs and refreshCategoryData. The tab layout, pager, activity and pager adapter live
 * in static fields so those two static methods can reach them; onDestroyView clears them and
 * cancels the pending request. Selecting a tab moves the pager and selecting a page moves the tab,
 * through listeners added in initView.
 */
package com.lannoro.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.lannoro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lannoro.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.lannoro.shoppingguide.page.index.category1.adapter.CategoryLevel2Adapter;
import com.lannoro.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.lannoro.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.lannoro.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.lannoro.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.lannoro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.lannoro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lannoro.shoppingguide.util.common.DensityUtil;
import com.lannoro.shoppingguide.util.intent.IntentJumpUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.util.intent.IntentHelper;
import com.lannoro.shoppingguide.util.stat.PageStatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 分类页 Pro1：左侧竖直 Tab 与右侧竖直 ViewPager 联动
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * These fields are assigned by the generated IndexCategoryPro1Fg$$ViewBinder, which is why
     * they are package-visible and not private.
     */
    @Bind(R.id.u3)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.a7a)
    TextView tvSearch;

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.nj)
    LinearLayout linearCategoryBase;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    /**
     * This keyword is shown in the search box and passed to the search screen on click.
     * setHotSearchText replaces it, and when no keyword qualifies it becomes an empty instance.
     */
    Goods_Search_Hot_New hotSearchKeyword;

    /**
     * These are static so the static showCategoryTabs and refreshCategoryData can use them.
     * inflateLayout sets them and onDestroyView nulls them, so they refer to the most recently
     * inflated view.
     */
    static VerticalTabLayout tabLayout;
    static XVerticalViewPager viewPager;

    /**
     * This is captured in inflateLayout and used for the fragment manager, the colour resource,
     * the tab adapter and both click handlers.
     */
    static FragmentActivity activity;

    /**
     * loadCategoryData replaces this on every call, and refreshCategoryData fills whichever
     * instance is current.
     */
    static CategoryLevel2Adapter categoryAdapter;

    // 分类请求，视图销毁时取消
    private Subscription categorySubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bo, container, false);

        // These two views are looked up by hand rather than through ButterKnife because the static
        // fields above must be set.
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.a09);
        viewPager = (XVerticalViewPager) rootView.findViewById(R.id.a9m);
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        ((SwipeToLoadLayout) rootView.findViewById(R.id.a00)).setOnRefreshListener(this);

        activity = getActivity();

        // isPrepared must be true before lazyLoad runs, because lazyLoad does nothing unless both
        // isPrepared and isVisibleToUser hold.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initView() {
        // hotSearchKeyword is read when the click happens, so the search screen gets whatever
        // setHotSearchText chose most recently.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.toSearch(activity, "intent_search_from_normal_start", hotSearchKeyword);
            }
        });

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.openNetSetting(activity);
            }
        });

        // This depends on tabLayout and viewPager, which inflateLayout has already set.
        bindTabListeners();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onLoadMore() {
    }


    /*可见且视图已准备好时才加载数据*/
    @Override
    protected void lazyLoad() {
        // The hint text is refreshed on every call that passes the check. The categories are
        // fetched only while the pager has no adapter; once loadCategoryData has installed one,
        // later calls skip the request.
        if (isVisibleToUser && isPrepared) {
            setHotSearchText();

            try {
                if (viewPager.getAdapter() == null)
                    loadCategoryData();
            } catch (Exception e) {
                // A failure here is only logged, so the page stays in whatever loading state it
                // had reached.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.recordPage(getActivity(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    /**
     * Picks the last entry in the shared hot-search list whose assign value equals 1. For example,
     * with values [0, 1, 1] the third entry wins. With no match, the keyword is a new empty
     * object, and its empty name clears the text.
     */
    private void setHotSearchText() {
        // tvSearch is null after ButterKnife.unbind, so this check skips the update once the view
        // is destroyed.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearchKeyword = gshn;
                }
            }

            String name = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("");
            }
        }
    }

    /**
     * This keeps the tabs and the pager in step. Selecting tab 2 moves the pager to page 2, and
     * swiping to page 3 selects tab 3. It relies on tab i and page i coming from the same
     * top-level entry, which loadCategoryData ensures by adding to both lists in the same loop
     * pass.
     */
    private void bindTabListeners() {

        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The pull indicator stops at once, and progress is then shown by linearLoading inside
     * loadCategoryData.
     */
    @Override
    public void onRefresh() {
        ((SwipeToLoadLayout) rootView.findViewById(R.id.a00)).setRefreshing(false);
        loadCategoryData();
    }

    private void loadCategoryData() {
        // The content is hidden with INVISIBLE instead of GONE, so it keeps its place in the
        // layout while loading.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // A new empty adapter is set before the request. The pager therefore has an adapter even
        // if the request fails, and lazyLoad will not start a second fetch.
        List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
        categoryAdapter = new CategoryLevel2Adapter(activity.getSupportFragmentManager(), categoryLevel2BaseList);
        viewPager.setAdapter(categoryAdapter);
        // The 80dp margin is converted to pixels, as setPageMargin takes pixels.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.f0)));

        // This hides the error view left by an earlier failure when the page is reloaded from the
        // retry button.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, Object> httpParams = new HashMap<>();
        httpParams.put("", ApiParamUtil.encode("home/agg-class"));
        httpParams.put("type", ApiParamUtil.encode("0"));
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views can be changed. The subscription is kept so onDestroyView can cancel it.
        categorySubscription = HttpClient.getApi("http://mapi.shopping-api.example/")
                .getCategoryPro(ApiParamUtil.buildParams(httpParams, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro res) {
                        // A null response shows the error view just like a network failure.
                        // Otherwise the lists are built and shown.
                        if (res != null) {
                            LogUtil.debug("IndexCategoryProFragment--call---->" + res.getStatus());

                            List<ResponseCategoryPro.DataBean> data = res.getData();
                            List<CategoryLevel1> level1List = new ArrayList<>();
                            List<CategoryLevel2Base> level2BaseList = new ArrayList<>();

                            // Each top-level entry p gives one tab and one page. Its page items
                            // come in this order: a type-4 title if the name is not empty, a
                            // type-2 banner if a banner is set, then one type-1 item per
                            // sub-class. For example, a category named "A" with no banner and
                            // three sub-classes gives item types [4, 1, 1, 1].
                            for (int p = 0; p < data.size(); p++) {
                                ResponseCategoryPro.DataBean level1 = data.get(p);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(level1.getCid());
                                categoryLevel1.setTitle(level1.getName());
                                level1List.add(categoryLevel1);

                                String categoryLevel1Name = level1.getName();

                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> level2List = new ArrayList<>();

                                // When the name is empty, the page's id and name stay unset and no
                                // title item is added, but the page is still added so positions
                                // stay aligned with the tabs.
                                if (!TextUtils.isEmpty(categoryLevel1Name)) {
                                    categoryLevel2Base.setC_id(level1.getCid());
                                    categoryLevel2Base.setC_name(categoryLevel1Name);

                                    /*4：分类标题项*/
                                    CategoryLevel2 titleItem = new CategoryLevel2();
                                    // parentPosition stores the tab index p that each page item
                                    // belongs to.
                                    titleItem.setParentPosition(p);
                                    titleItem.setC_id(level1.getCid());
                                    titleItem.setItem_type(4);
                                    titleItem.setTitle(level1.getName());
                                    titleItem.setJump_type(level1.getJump_type());
                                    titleItem.setJump_value(level1.getJump_value());

                                    level2List.add(titleItem);
                                }

                                /*分类menu banner*/
                                String categoryMenuBanner = level1.getBanner();
                                if (!TextUtils.isEmpty(categoryMenuBanner)) {
                                    CategoryLevel2 level = new CategoryLevel2();
                                    level.setParentPosition(p);
                                    level.setC_id(level1.getCid());
                                    level.setItem_type(2);
                                    level.setTitle(level1.getName());
                                    level.setPic(categoryMenuBanner);
                                    level.setJump_type(level1.getJump_type());
                                    level.setJump_value(level1.getJump_value());
                                    level2List.add(level);
                                }
                                /*1：子分类项*/
                                for (ResponseCategoryPro.DataBean.SubClassBean subClass : level1.getSub_class()) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(p);
                                    categoryLevel2.setC_id(level1.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClass.getName());
                                    categoryLevel2.setPic(subClass.getIcon());
                                    categoryLevel2.setJump_type(subClass.getJump_type());
                                    categoryLevel2.setJump_value(subClass.getJump_value());
                                    level2List.add(categoryLevel2);
                                }


                                categoryLevel2Base.setCategoryLevel2(level2List);
                                level2BaseList.add(categoryLevel2Base);
                            }

                            // Loading is swapped for content before the tabs and pages are filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            showCategoryTabs(level1List);

                            refreshCategoryData(level2BaseList);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * linearErrorReload is null after unbind, so this check ignores a failure that arrives after
     * the view is gone. Each call sets a new retry listener in place of the previous one.
     */
    private void showErrorReload() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategoryData();
                }
            });
        }
    }

    /**
     * The tab height is set before the adapter is attached, and each call builds a new adapter
     * that replaces the current tabs.
     */
    public static void showCategoryTabs(List<CategoryLevel1> categoryLevel1List) {
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0F));
        CategoryLevel1Adapter adapterTabs = new CategoryLevel1Adapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(adapterTabs);
    }

    /**
     * This does nothing while categoryAdapter is null, for example after onDestroyView.
     */
    public static void refreshCategoryData(List<CategoryLevel2Base> categoryLevel2BaseList) {
        if (categoryAdapter != null) {
            categoryAdapter.setData(categoryLevel2BaseList);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first, then the request is cancelled so its callback no longer
        // reaches the cleared fields, and last the static references are dropped.
        ButterKnife.unbind(this);
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        // 静态的控件、Activity 与适配器随视图释放
        tabLayout = null;
        viewPager = null;
        activity = null;
        categoryAdapter = null;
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
