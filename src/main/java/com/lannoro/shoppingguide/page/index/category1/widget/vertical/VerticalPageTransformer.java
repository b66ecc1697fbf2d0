/*
 * Makes a ViewPager's pages stack vertically by cancelling each page's horizontal slide and moving
 * it up or down by the same fraction.
 */
package com.lannoro.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 让 ViewPager 的页面上下排列：抵消横向位移，改为竖向位移
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Example: a 1080-wide page at position 1 gets translationX -1080, so it sits over the
        // viewport and is pushed one height down.
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(position * page.getHeight());
    }
}
