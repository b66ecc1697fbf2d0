/*
 * Serves a fixed list of fragments to a ViewPager, one per page, with optional titles. It keeps
 * the caller's lists, not copies, so changes to them show only after notifyDataSetChanged.
 */
package com.lannoro.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页：每页一个 Fragment，有标题时供 CustomTabLayout 显示
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> pages;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager manager, List<? extends Fragment> pages, List<String> titles) {
        super(manager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles may be null. When it is given, it needs at least as many entries as pages, or
        // this index throws.
        return titles == null ? null : titles.get(position);
    }
}
