/*
 * Adds a vertical gap above list rows when the decoration is of the single-column list type.
 */
package com.lannoro.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    // 单列的商品列表：行与行之间留出间距
    public static final int TYPE_LIST = 10018;

    private final int type;
    private final int space;

    // space 以 dp 计
    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // Converts dp to px, rounded to nearest: 8 dp at density 2 is 16 px.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and views without an adapter position (-1) get no gap, so the space falls
        // only between rows; any other type gets no offset at all.
        if (type == TYPE_LIST && parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
