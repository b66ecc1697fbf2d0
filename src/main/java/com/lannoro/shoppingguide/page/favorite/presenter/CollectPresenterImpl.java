package com.lannoro.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.net.ApiParamUtil;
import com.lannoro.shoppingguide.net.HttpClient;
import com.lannoro.shoppingguide.page.favorite.CollectView;
import com.lannoro.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.lannoro.shoppingguide.page.favorite.bean.ResponseCollectGoods;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;
import com.lannoro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏夹：加载登录用户的收藏；管理时按全部/失效选择，删除所选
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    private static final String BASE_URL = "http://mapi.shopping-api.example/";

    private final CollectView view;
    private final CollectGoodsAdapter goodsAdapter = new CollectGoodsAdapter();
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(goodsAdapter);
        goodsAdapter.setOnSelectionChanged(new Runnable() {
            @Override
            public void run() {
                showCounts();
            }
        });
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
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("collect/list"));
        view.getSubscriptions().add(HttpClient.getApi(BASE_URL)
                .getCollectGoods(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCollectGoods>() {
                    @Override
                    public void call(ResponseCollectGoods res) {
                        loaded();
                        goodsAdapter.setData(new ArrayList<NormGoodsBean>(res.getData()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        loaded();
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        LogUtil.error("CollectPresenter-requestData-->" + e);
                    }
                }));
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
                setManaging(!managing);
                break;
            // 全部
            case R.id.bh:
                goodsAdapter.select(view.getCheckboxCollectAll().isChecked(), false);
                break;
            // 失效
            case R.id.bi:
                goodsAdapter.select(view.getCheckboxCollectInvalid().isChecked(), true);
                break;
            // 删除所选
            case R.id.np:
                deleteSelected();
                break;
            // 重新加载
            case R.id.b0:
                requestData(70002);
                break;
        }
    }

    private void setManaging(boolean on) {
        managing = on;
        int shown = on ? View.VISIBLE : View.GONE;
        view.getTvCollectManage().setText(on ? R.string.collect_done : R.string.collect_manage);
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        goodsAdapter.setSelecting(on);
    }

    // 全部与失效的数目；所选正是全部（或失效的）时勾上对应的框
    private void showCounts() {
        Set<String> invalid = goodsAdapter.ids(true);
        Set<String> selected = goodsAdapter.getSelected();
        boolean all = goodsAdapter.getItemCount() > 0 && selected.size() == goodsAdapter.getItemCount();
        boolean onlyInvalid = !invalid.isEmpty() && selected.equals(invalid);
        view.getTvCollectAllNum().setText(String.valueOf(goodsAdapter.getItemCount()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid.size()));
        view.getCheckboxCollectAll().setChecked(all);
        view.getCheckboxCollectInvalid().setChecked(onlyInvalid);
        tint(all, view.getTvCollectAllRemind(), view.getTvCollectAllBracket1(), view.getTvCollectAllNum(),
                view.getTvCollectAllBracket2());
        tint(onlyInvalid, view.getTvCollectInvalidRemind(), view.getTvCollectInvalidBracket1(),
                view.getTvCollectInvalidNum(), view.getTvCollectInvalidBracket2());
    }

    private void tint(boolean checked, TextView... texts) {
        for (TextView text : texts) {
            text.setTextColor(text.getResources().getColor(checked ? R.color.tab_selected : R.color.text_main));
        }
    }

    private void deleteSelected() {
        final Set<String> ids = new HashSet<>(goodsAdapter.getSelected());
        if (ids.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParamUtil.encode("collect/delete"));
        params.put("id", ApiParamUtil.encode(TextUtils.join(",", ids)));
        view.getSubscriptions().add(HttpClient.getApi(BASE_URL)
                .deleteCollectGoods(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCollectGoods>() {
                    @Override
                    public void call(ResponseCollectGoods res) {
                        goodsAdapter.remove(ids);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Toast.makeText(view.getHostActivity(), R.string.collect_delete_failed, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
