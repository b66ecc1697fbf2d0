/*
 * Loads and shows the goods of one rush-buy round and runs the list's floating position button.
 * loadData shows the loading layout and calls request. Event 70001 calls request directly, relying
 * on the swipe layout's own refresh indicator. request fetches the round's goods off the main
 * thread. On the main thread it fills an adapter that is made on the first success. Event 70004
 * installs a scroll listener that swaps the floating panels and calls updatePosition.
 * updatePosition shows the first visible item's number and the total, and its click scrolls back
 * to the top.
 */
package com.lannoro.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.index.ddq.DdqListView;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.lannoro.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ListPresenterImpl implements ListPresenter {

    private final DdqListView view;
    /**
     * Null until the first successful response, and after that reused for every refresh.
     */
    private GoodsListAdapter adapter;

    public ListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Only the first load and error retries show the full loading layout.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        request();
    }

    /**
     * 70001 下拉刷新；70004 列表滚动时更新悬浮按钮
     */
    @Override
    public void handleEvent(int event) {
        if (event == 70001) {
            request();
        } else if (event == 70004) {
            // Clearing first keeps a single listener of this kind however often 70004 arrives. It
            // also removes any other scroll listeners on the list.
            view.getRecyclerView().clearOnScrollListeners();
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 滚动时显示位置，停下后显示回到顶部
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    // While scrolling, the position panel shows and the tab panel hides. At rest,
                    // it is the other way round.
                    view.getTopLinearLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                    view.getTabLinearLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Runs on every scroll step, so the shown number follows the list.
                    updatePosition(view.getLayoutManager().findFirstVisibleItemPosition());
                }
            });
        }
    }

    /**
     * 悬浮按钮：列表第一个可见商品的序号与商品总数，点击回到列表顶部
     */
    @Override
    public void updatePosition(int position) {
        // Counts as 0 before the first success, which keeps the button hidden.
        int total = adapter == null ? 0 : adapter.getItemCount();
        // Example: first visible index 4 with 30 goods shows the button with 5 and 30. Index 0
        // hides it.
        view.getTopRelativeLayout().setVisibility(position > 0 && total > 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.getTopLinearLayout().findViewById(R.id.a2p)).setText(String.valueOf(position + 1));
        ((TextView) view.getTopLinearLayout().findViewById(R.id.a2q)).setText(String.valueOf(total));
        // The click listener is set again on each call. Each time it scrolls to the top, expands
        // the app bar, then redraws the button for index 0, which hides it.
        view.getTopRelativeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true, true);
                updatePosition(0);
            }
        });
    }

    private void request() {
        // A new attempt hides any earlier error.
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("ddq/goods"));
        // The round id comes from the round bean held by the view.
        params.put("round_id", ApiParamUtil.encode(view.getRoundBean().getRound_id()));
        HttpClient.getApi("http://mapi.shopping-api.example/")
                .getGoodsList(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<NormGoodsBean>> response) {
                        // 页面的视图已销毁（已解绑）时答复不再更新
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        // Stops both the loading layout and the pull-to-refresh indicator,
                        // whichever started this request.
                        finish();
                        if (adapter == null) {
                            adapter = new GoodsListAdapter();
                            view.getRecyclerView().setAdapter(adapter);
                        }
                        // Replaces the list contents, so a refresh does not append.
                        adapter.setData(response.getData());
                        // The empty layout follows the adapter's count after the new data.
                        view.getEmptyLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("ListPresenterImpl-request-->" + throwable);
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        finish();
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry goes through loadData, so the loading layout shows
                                // again.
                                loadData();
                            }
                        });
                    }
                });
    }

    private void finish() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
