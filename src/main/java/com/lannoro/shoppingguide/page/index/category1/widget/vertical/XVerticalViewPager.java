/*
 * Makes a ViewPager page vertically. It swaps and rescales touch coordinates so the pager's
 * horizontal drag logic reacts to vertical drags. Pages are placed by a transformer such as
 * VerticalPageTransformer. It answers vertical scroll queries with the horizontal result. It draws
 * the page margin drawable below each page rather than beside it.
 */
package com.lannoro.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的 ViewPager：触摸的横竖坐标互换，页面由 VerticalPageTransformer 上下排列
 */
public class XVerticalViewPager extends ViewPager {

    /**
     * Kept here so onDraw can draw the same drawable the pager was given.
     */
    private Drawable marginDrawable;

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changes the event in place, mapping y across the height onto x across the width and x onto y
     * the other way. Example: width 1000, height 2000, touch (100, 400) becomes (200, 200).
     * Applying it twice restores the original point.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps the coordinates back, so the event that later reaches child views carries its real
        // position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    // 竖直方向能滚动，即能向前或向后翻页（下拉刷新据此判断是否在第一页）
    @Override
    public boolean canScrollVertically(int direction) {
        // Example: direction 1 is true when a next page exists and -1 when a previous one exists.
        return super.canScrollHorizontally(direction);
    }

    @Override
    public void setPageMarginDrawable(Drawable d) {
        super.setPageMarginDrawable(d);
        marginDrawable = d;
    }

    // 页间距画在上下相邻的两页之间
    @Override
    protected void onDraw(Canvas canvas) {
        // The loop also ends at once when no margin drawable has been set.
        for (int i = 0; i < getChildCount() && marginDrawable != null; i++) {
            View page = getChildAt(i);
            int left = (int) (page.getLeft() + page.getTranslationX());
            int top = (int) (page.getBottom() + page.getTranslationY());
            // The margin is scaled by height over width in integer arithmetic. Example: margin 20,
            // height 2000, width 1000 gives a band 40 pixels tall.
            marginDrawable.setBounds(left, top, left + page.getWidth(), top + getPageMargin() * getHeight() / getWidth());
            marginDrawable.draw(canvas);
        }
    }
}
