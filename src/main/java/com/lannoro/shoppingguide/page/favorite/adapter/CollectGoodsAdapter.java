package com.lannoro.shoppingguide.page.favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;
import com.lannoro.shoppingguide.page.favorite.bean.ResponseCollectGoods;
import com.lannoro.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表：商品行前加选择框（管理时显示），失效的商品标出
 */
public class CollectGoodsAdapter extends GoodsListAdapter {

    private final Set<String> selected = new HashSet<>();
    private boolean selecting;
    private Runnable onSelectionChanged;

    public void setOnSelectionChanged(Runnable listener) {
        onSelectionChanged = listener;
    }

    // 管理模式：显示选择框，进出时清空所选
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        select(false, false);
    }

    public Set<String> getSelected() {
        return selected;
    }

    // 全部或失效商品的 id
    public Set<String> ids(boolean onlyInvalid) {
        Set<String> ids = new HashSet<>();
        for (NormGoodsBean goods : getData()) {
            if (!onlyInvalid || ((ResponseCollectGoods.DataBean) goods).isInvalid()) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    // 选中全部（或失效的）商品，on 为 false 时全不选
    public void select(boolean on, boolean onlyInvalid) {
        selected.clear();
        if (on) {
            selected.addAll(ids(onlyInvalid));
        }
        changed();
    }

    public void remove(Set<String> ids) {
        for (Iterator<NormGoodsBean> it = getData().iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getId())) {
                it.remove();
            }
        }
        selected.removeAll(ids);
        changed();
    }

    @Override
    public void setData(List<NormGoodsBean> list) {
        super.setData(list);
        selected.retainAll(ids(false));
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        if (onSelectionChanged != null) {
            onSelectionChanged.run();
        }
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ResponseCollectGoods.DataBean goods = (ResponseCollectGoods.DataBean) getData().get(position);
        CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.collect_goods_check);
        check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        check.setChecked(selected.contains(goods.getId()));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.remove(goods.getId())) {
                    selected.add(goods.getId());
                }
                changed();
            }
        });
        holder.itemView.findViewById(R.id.collect_goods_invalid).setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
    }
}
