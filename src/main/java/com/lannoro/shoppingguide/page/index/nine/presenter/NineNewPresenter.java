/*
 * Builds the 9.9 section's category screen. loadData fetches the category list on an IO thread
 * and, back on the main thread, passes it to showCategories. That method creates one
 * GoodsListFragment per category and wires the pager, the tab strip and a four-column navigation
 * grid to the same titles. The pages list is shared state: showCategories fills it, and refresh
 * uses it to find the fragment behind the pager's current item. On a network failure the error
 * panel appears, and its button reruns loadData with the same page id.
 */
package com.lannoro.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.home.GoodsListFragment;
import com.lannoro.shoppingguide.page.index.home.bean.HomeTabBean;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.page.index.nine.NineNewView;
import com.lannoro.shoppingguide.util.common.DensityUtil;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9.9 P 层：取 9.9 的分类，导航与 Tab 栏各一项、ViewPager 每类一页商品；下拉刷新当前页；推送跳转
 */
public class NineNewPresenter {

    private final NineNewView view;
    /**
     * Fragments in pager order, so index i backs pager item i and grid cell i. The list is only
     * ever appended to, so the adapter check in loadData is what stops a second set of categories
     * from being added.
     */
    private final List<GoodsListFragment> pages = new ArrayList<>();

    public NineNewPresenter(NineNewView view) {
        this.view = view;
    }

    // 分类：加载中、失败时显示网络异常，点按重新加载
    public void loadData(final int pageId) {
        // The spinner is shown and any earlier error panel is hidden before each request, so a
        // retry from the error button starts from the loading state.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("nine/categories"));
        params.put("page_id", pageId);
        HttpClient.getApi("http://mapi.shopping-api.example/")
                .getHomeTabs(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<HomeTabBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<HomeTabBean>> response) {
                        // 9.9 页的视图已销毁时答复不再更新
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        // A pager that already has an adapter means the categories were shown
                        // earlier, for example when a late reply arrives after a retry. Such a
                        // reply is dropped instead of appending a second set of fragments to
                        // pages.
                        if (view.getViewPager().getAdapter() == null) {
                            showCategories(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineNewPresenter-loadData-->" + throwable);
                        // Same check as on success: once the views are gone the failure is only
                        // logged.
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // The listener captures pageId, so a retry asks for the same page. Each
                        // failure sets a new listener, replacing the previous one rather than
                        // adding another.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(pageId);
                            }
                        });
                    }
                });
    }

    private void showCategories(final List<HomeTabBean> categories) {
        // titles and pages grow in step. For categories [A, B, C], titles become [A, B, C] and
        // pages gets one fragment each for A's, B's and C's cid, so the tab, pager page and grid
        // cell at index 1 all refer to B.
        final List<String> titles = new ArrayList<>();
        for (HomeTabBean category : categories) {
            titles.add(category.getName());
            pages.add(GoodsListFragment.newInstance(category.getCid()));
        }
        // The pager and the tab strip share the same pages and titles lists, so their indices line
        // up.
        view.getViewPager().setAdapter(new TabPagerAdapter(view.getManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        // 导航：每类一项，点按进入该类的页面
        RecyclerView navigation = view.getNavigationRecycler();
        // Four cells per row: eight categories give two rows, and nine give three.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, DensityUtil.dp2px(10.0), 0, DensityUtil.dp2px(10.0));
                item.setTextColor(parent.getResources().getColor(R.color.text_main));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(titles.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, not the bound position, so the
                        // tap follows the holder's current place. The grid index equals the pager
                        // index because both come from titles.
                        view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    // 下拉刷新：交给当前页重新加载
    public void refresh() {
        // The outer spinner stops at once, and the reload is handed to the current page's own
        // swipe layout. While no categories have been loaded, pages is empty and nothing more
        // happens.
        view.getSwipeLayout().setRefreshing(false);
        if (pages.isEmpty()) {
            return;
        }
        // The pager's current index is used directly as an index into pages, which relies on pages
        // matching the pager adapter one to one.
        pages.get(view.getViewPager().getCurrentItem()).getSwipeLayout().setRefreshing(true);
    }

    // 推送：打开链接
    public void jumpTo(String url) {
        // The url goes straight into an ACTION_VIEW intent, and the system picks the app that
        // handles it. startActivity throws ActivityNotFoundException if no app does.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
