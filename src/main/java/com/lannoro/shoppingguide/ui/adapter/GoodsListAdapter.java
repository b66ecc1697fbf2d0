/*
 * Binds a list of goods to rows inflated from item_goods. Each holder looks up its picture, title
 * and price views once, so binding only sets text and starts a Glide image load. setData replaces
 * the whole list and redraws every row.
 */
package com.lannoro.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：每行显示商品图片、标题与价格
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    /**
     * The adapter's own copy: later changes to the caller's list don't appear until setData is
     * called again.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        // A null list makes addAll throw after the old rows have already been cleared.
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it need a notify call to
     * reach the screen.
     */
    public List<NormGoodsBean> getData() {
        return goodsList;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        // The raw price is formatted through the goods_price string resource.
        holder.price.setText(holder.price.getContext().getString(R.string.goods_price, goods.getPrice()));
        // Glide cancels any load still pending on this recycled ImageView before starting the new
        // one, so fast scrolling doesn't leave a stale picture.
        Glide.with(holder.pic.getContext()).load(goods.getPic()).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class GoodsHolder extends RecyclerView.ViewHolder {

        public final ImageView pic;
        public final TextView title;
        public final TextView price;

        public GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.goods_pic);
            title = (TextView) itemView.findViewById(R.id.goods_title);
            price = (TextView) itemView.findViewById(R.id.goods_price);
        }
    }
}
