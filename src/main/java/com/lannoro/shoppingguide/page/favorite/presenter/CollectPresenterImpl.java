/*
 * Runs the favourites screen through CollectView. requestData loads the logged-in user's collected
 * goods into goodsAdapter. onClick toggles a manage mode in which goods are picked one by one, all
 * at once or only the invalid ones, and then deleted. The row checkboxes, the two header boxes and
 * delete share the selected set of ids, and after each change showCounts recounts, ticks the
 * header boxes and rebinds the rows.
 */
package com.lannoro.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.favorite.CollectView;
import com.lannoro.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.lannoro.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.lannoro.shoppingguide.ui.adapter.GoodsListAdapter;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;
import com.lannoro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏夹：加载登录用户的收藏；管理时选择（全部、失效或逐个）并删除
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    private final CollectView view;
    /**
     * Holds ids rather than positions, so picks survive reloads and row removal while their goods
     * remain.
     */
    private final Set<String> selected = new HashSet<>();
    /**
     * Read at every bind to show or hide each row's checkbox.
     */
    private boolean managing;

    // 管理时商品行前显示选择框，失效的商品变淡
    private final GoodsListAdapter goodsAdapter = new GoodsListAdapter() {
        @Override
        public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(GoodsHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final String id = getData().get(position).getId();
            CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.collect_goods_check);
            check.setVisibility(managing ? View.VISIBLE : View.GONE);
            // Rows are recycled, so every bind resets the check state from selected instead of
            // keeping the state of an earlier row.
            check.setChecked(selected.contains(id));
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the id was absent, which makes this a toggle:
                    // absent ids are added and present ones dropped.
                    if (!selected.remove(id)) {
                        selected.add(id);
                    }
                    showCounts();
                }
            });
            // Set in both directions because of recycling; the cast relies on requestData filling
            // the adapter with CollectGoodsBean items.
            holder.itemView.setAlpha(((CollectGoodsBean) getData().get(position)).isInvalid() ? 0.4f : 1f);
        }
    };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(goodsAdapter);
        view.getLinearCollectManage().setOnClickListener(this);
        view.getCheckboxCollectAll().setOnClickListener(this);
        view.getCheckboxCollectInvalid().setOnClickListener(this);
        view.getLinearCollectDelete().setOnClickListener(this);
        view.getBtnErrorReload().setOnClickListener(this);
    }

    @Override
    public void requestData(int type) {
        boolean login = LoginStatusChecker.isLoggedIn(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only type 70002 shows the full loading panel; other types leave it as it is.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("collect/list"));
        call(HttpClient.getApi("http://mapi.shopping-api.example/").getCollectGoods(ApiParamUtil.buildParams(params, view.getHostActivity())),
                new Action1<ResponseHomeData<List<CollectGoodsBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<CollectGoodsBean>> res) {
                        loaded();
                        // Copied into an ArrayList of NormGoodsBean because in Java generics a
                        // List of CollectGoodsBean is not a List of its base type.
                        goodsAdapter.setData(new ArrayList<NormGoodsBean>(res.getData()));
                        // Drops picks whose goods are gone: with selected {a, b} and a reload
                        // returning a and c, selected becomes {a}.
                        selected.retainAll(ids(false));
                        showCounts();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        loaded();
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        LogUtil.error("CollectPresenter-requestData-->" + e);
                    }
                });
    }

    private void call(Observable<ResponseHomeData<List<CollectGoodsBean>>> request, Action1<ResponseHomeData<List<CollectGoodsBean>>> onNext, Action1<Throwable> onError) {
        // Requests run on the io scheduler and callbacks on the main thread, where they may touch
        // views; the subscription joins the view's holder.
        view.getSubscriptions().add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    private void loaded() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 管理 / 完成
            case R.id.nq:
                // Entering and leaving manage mode both clear the selection.
                managing = !managing;
                int shown = managing ? View.VISIBLE : View.GONE;
                view.getTvCollectManage().setText(managing ? R.string.collect_done : R.string.collect_manage);
                view.getLinearAllCbx().setVisibility(shown);
                view.getLinearInvalidCbx().setVisibility(shown);
                view.getLinearCollectDelete().setVisibility(shown);
                select(false, false);
                break;
            // 全部
            case R.id.bh:
                // A CheckBox toggles itself before its click listener runs, so isChecked is the
                // new state; showCounts may untick it again, for example when the list is empty.
                select(view.getCheckboxCollectAll().isChecked(), false);
                break;
            // 失效
            case R.id.bi:
                // Replaces the whole selection with the invalid ids: with 5 goods of which 2 are
                // invalid, ticking picks 2 and leaves the all box unticked.
                select(view.getCheckboxCollectInvalid().isChecked(), true);
                break;
            // 删除所选
            case R.id.np:
                // Passes a copy, so picks changed while the request runs do not alter which rows
                // the success handler removes.
                delete(new HashSet<>(selected));
                break;
            // 重新加载
            case R.id.b0:
                requestData(70002);
                break;
        }
    }

    // 全部（或失效）商品的 id
    private Set<String> ids(boolean onlyInvalid) {
        Set<String> ids = new HashSet<>();
        for (NormGoodsBean goods : goodsAdapter.getData()) {
            if (!onlyInvalid || ((CollectGoodsBean) goods).isInvalid()) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    private void select(boolean on, boolean onlyInvalid) {
        selected.clear();
        if (on) {
            selected.addAll(ids(onlyInvalid));
        }
        showCounts();
    }

    // 全部与失效的数目；所选正是全部（或失效的）时勾上对应的框
    private void showCounts() {
        // The all box is ticked when the list is non-empty and as many ids are picked as there are
        // rows; the invalid box is ticked when some goods are invalid and the picks are exactly
        // those. With 4 goods and d invalid, picking only d ticks the invalid box, and also
        // picking a unticks it.
        Set<String> invalid = ids(true);
        int count = goodsAdapter.getItemCount();
        view.getTvCollectAllNum().setText(String.valueOf(count));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid.size()));
        view.getCheckboxCollectAll().setChecked(count > 0 && selected.size() == count);
        view.getCheckboxCollectInvalid().setChecked(!invalid.isEmpty() && selected.equals(invalid));
        // Rebinds every row so the checkboxes, their visibility and the fading follow managing and
        // selected.
        goodsAdapter.notifyDataSetChanged();
    }

    private void delete(final Set<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("collect/delete"));
        // The ids go as one comma-joined value, encoded after joining: {12, 34} becomes 12,34 and
        // then 12%2C34, in the set's iteration order.
        params.put("id", ApiParamUtil.encode(TextUtils.join(",", ids)));
        call(HttpClient.getApi("http://mapi.shopping-api.example/").deleteCollectGoods(ApiParamUtil.buildParams(params, view.getHostActivity())),
                new Action1<ResponseHomeData<List<CollectGoodsBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<CollectGoodsBean>> res) {
                        // Rows are removed only after the server succeeds; removing through the
                        // iterator avoids a ConcurrentModificationException while walking the
                        // list.
                        for (Iterator<NormGoodsBean> it = goodsAdapter.getData().iterator(); it.hasNext(); ) {
                            if (ids.contains(it.next().getId())) {
                                it.remove();
                            }
                        }
                        selected.removeAll(ids);
                        showCounts();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On failure only a toast shows; the list and selection stay, so delete
                        // can simply be pressed again.
                        Toast.makeText(view.getHostActivity(), R.string.collect_delete_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
