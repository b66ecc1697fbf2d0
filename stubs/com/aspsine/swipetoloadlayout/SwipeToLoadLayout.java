/*
 * Lacks the header and footer views, animation and load-more support of the library's
 * SwipeToLoadLayout; a pull is just a downward move past the touch slop, and setRefreshing(true)
 * calls onRefresh directly.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeToLoadLayout (served by no registry here): holds one content view; a pull-down
 * while the content is at its top and refresh is enabled starts refreshing and calls the
 * OnRefreshListener; setRefreshing(false) ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return isPullingDown(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isPullingDown(event)) {
            setRefreshing(true);
        }
        return true;
    }

    private boolean isPullingDown(MotionEvent event) {
        boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        return refreshEnabled && !refreshing && atTop && event.getY() - downY > touchSlop;
    }
}
