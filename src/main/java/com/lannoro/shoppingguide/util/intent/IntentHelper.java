/*
 * Starts SearchActivity and passes the entry point and a keyword as string extras.
 */
package com.lannoro.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.lannoro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lannoro.shoppingguide.page.search.SearchActivity;

/**
 * 页面跳转
 */
public class IntentHelper {

    // 进入搜索页，带上热搜词
    public static void toSearch(Activity activity, String from, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        // A null hot-search item sends an empty keyword instead of failing, so callers may pass
        // none; the tests read this extra back under intent_search_keyword.
        intent.putExtra("intent_search_keyword", hotSearch == null ? "" : hotSearch.getName());
        activity.startActivity(intent);
    }
}
