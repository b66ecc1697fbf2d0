/*
 * Feeds the vertical tab strip: the count is the size of the held list, and each tab is a new
 * TabView titled with that category's title.
 */
package com.lannoro.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.lannoro.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 左侧竖直 Tab：每个一级分类一个 TabView，显示分类名
 */
public class CategoryLevel1Adapter implements VerticalTabLayout.TabAdapter {

    private final Context context;
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.context = context;
        // Held by reference, not copied, so later changes to the caller's list show in getCount
        // and getTab.
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public TabView getTab(int position) {
        TabView tab = new TabView(context);
        tab.setTitle(categoryLevel1List.get(position).getTitle());
        return tab;
    }
}
