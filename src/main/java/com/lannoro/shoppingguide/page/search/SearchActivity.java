/*
 * Search screen whose text is formatted with the keyword from the intent_search_keyword extra; a
 * missing extra formats as null.
 */
package com.lannoro.shoppingguide.page.search;

import android.os.Bundle;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.base.PlainActivity;

/**
 * 搜索页：显示带来的热搜词
 */
public class SearchActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.search_title, getString(R.string.search_text, getIntent().getStringExtra("intent_search_keyword")));
    }
}
