/*
 * Footprint screen that shows only a fixed title and a text from string resources through
 * PlainActivity.showPage.
 */
package com.lannoro.shoppingguide.page.footprint;

import android.os.Bundle;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.base.PlainActivity;

/**
 * 我的足迹：浏览过的商品
 */
public class BrowseGoodsActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.browse_title, getString(R.string.browse_text));
    }
}
