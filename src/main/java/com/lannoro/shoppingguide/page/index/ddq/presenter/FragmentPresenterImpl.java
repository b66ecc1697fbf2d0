/*
 * Loads the rush-buy rounds for the rush-buy page and wires the page's indicator and ViewPager to
 * them. initData shows the loading state, fetches rounds off the main thread and handles the reply
 * on it. On success, showRounds builds one list fragment and one title per round. It links the
 * indicator and pager both ways and opens the round the server marks as current. On failure, it
 * shows the error layout, whose button calls initData again.
 */
package com.lannoro.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannoro.shoppingguide.model.RushBuyRoundBean;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.ddq.DdqFragmentView;
import com.lannoro.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.ui.widget.HackyViewPager;
import com.lannoro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.lannoro.shoppingguide.util.log.LogUtil;
import com.lannoro.shoppingguide.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentPresenterImpl implements FragmentPresenter {

    /**
     * The rush-buy page's view. All layouts and the pager are reached through it.
     */
    private final DdqFragmentView view;

    public FragmentPresenterImpl(DdqFragmentView view) {
        this.view = view;
    }

    /**
     * 取抢购场次：指示器与 ViewPager 每场一项，两者联动，选中服务器标记的当前场次
     */
    @Override
    public void initData() {
        // Loading is shown and any earlier error hidden before the request, so a retry starts from
        // a clean state.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("ddq/rounds"));
        // The request runs on an IO thread, and both callbacks run on the main thread where views
        // can be touched.
        HttpClient.getApi("http://mapi.shopping-api.example/")
                .getDdqRounds(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<RushBuyRoundBean>> response) {
                        // 抢购页的视图已销毁时答复不再更新
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Reached only with a live view, after loading has been hidden.
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged even when the view is gone.
                        LogUtil.error("FragmentPresenterImpl-initData-->" + throwable);
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        // The retry calls initData, which shows the loading layout again and
                        // repeats the request.
                        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        final List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Stays 0 when no round is flagged. If several are flagged, the last one wins. Example:
        // flags [false, true, true] give 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // Each fragment gets its round and its index in the list.
            fragments.add(IndexDdqNewListFragment.newInstance(rounds.get(i), i));
            titles.add(rounds.get(i).getRound_show());
            if (rounds.get(i).isCurrent()) {
                current = i;
            }
        }
        final HackyViewPager viewPager = view.getViewPager();
        final RecyclerIndicatorView indicator = view.getRecIndicator();
        indicator.setTitles(titles);
        indicator.setOnItemSelectListener(new RecyclerIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Tapping an indicator item jumps the pager without animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the indicator, so the two stay in step whichever one the
                // user drives.
                indicator.setCurrentItem(position);
            }
        });
        // Titles are passed as null; the indicator carries them instead.
        viewPager.setAdapter(new TabPagerAdapter(view.getSupportFragmentManager(), fragments, null));
        // Done after setAdapter so the page exists. When current is not 0 the page changes, and
        // the listener above moves the indicator too.
        viewPager.setCurrentItem(current, false);
    }
}
