/*
 * The first home page, which shows today's picks. load is replaced to fetch the pick endpoint
 * without a category id. It fills the header's saving text, reveals the header, and passes the
 * goods to showGoods. All loading, refresh and error handling is inherited.
 */
package com.lannoro.shoppingguide.page.index.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.page.index.home.bean.HomePickGoods;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;

import rx.functions.Action1;

/**
 * 首页第 0 页：今日精选的商品与已为用户节省的金额
 */
public class TodayListFragment extends GoodsListFragment implements TodayListView {

    /**
     * No arguments are set, since this page's load never reads a category id.
     */
    public static TodayListFragment newInstance() {
        return new TodayListFragment();
    }

    @Override
    protected void load() {
        // Uses the inherited request, so marking the page loaded and handling errors work as for
        // other pages.
        request(api().getHomePick(ApiParamUtil.buildParams(params("home/pick"), getContext())), new Action1<ResponseHomeData<HomePickGoods>>() {
            @Override
            public void call(ResponseHomeData<HomePickGoods> response) {
                TextView saving = (TextView) getHeaderPanel().findViewById(R.id.home_pick_saving);
                saving.setText(getString(R.string.home_pick_saving, response.getData().getSaving()));
                // The header stays hidden until a successful reply fills it.
                getHeaderPanel().setVisibility(View.VISIBLE);
                showGoods(response.getData().getList());
            }
        });
    }

    @Override
    public boolean isRefreshing() {
        return getSwipeLayout().isRefreshing();
    }

    /**
     * The content panel is the host's sort panel, the same view getSortPanel returns.
     */
    @Override
    public RelativeLayout getContentPanel() {
        return getSortPanel();
    }
}
