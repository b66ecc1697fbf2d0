/*
 * Only the XML constructor is defined, so this view can be inflated from a layout but not built in
 * code from a context alone.
 */
package com.lannoro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品列表的排序栏
 */
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
