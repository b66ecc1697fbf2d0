/*
 * Feeds the right-hand pager with one CategoryLevel2Fragment per CategoryLevel2Base; setData swaps
 * the list and tells the pager to refresh.
 */
package com.lannoro.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannoro.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.lannoro.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右侧竖直 ViewPager：每个一级分类一页
 */
public class CategoryLevel2Adapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> categoryLevel2BaseList;

    public CategoryLevel2Adapter(FragmentManager fm, List<CategoryLevel2Base> categoryLevel2BaseList) {
        super(fm);
        this.categoryLevel2BaseList = categoryLevel2BaseList;
    }

    public void setData(List<CategoryLevel2Base> categoryLevel2BaseList) {
        this.categoryLevel2BaseList = categoryLevel2BaseList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called whenever the pager needs a page fragment; FragmentStatePagerAdapter destroys
        // pages far from view and saves their state, so one position may be built more than once.
        return CategoryLevel2Fragment.newInstance(categoryLevel2BaseList.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel2BaseList.size();
    }
}
