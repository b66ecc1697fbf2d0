/*
 * A scrolling column of TabView items built from a TabAdapter. setTabAdapter rebuilds the column
 * and wires each tab's click to setTabSelected. setTabSelected checks exactly one tab, scrolls it
 * toward the middle and notifies the registered listeners. selectedPosition decides whether a tap
 * counts as a new selection or a reselection.
 */
package com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列、可滚动的 Tab 栏：点击一项即选中它，并通知监听者
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabContainer;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while setTabAdapter adds tabs, so set it before the adapter for it to take effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means nothing is selected yet. Any real index then counts as a new selection.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        // Clearing the selection makes the setTabSelected(0) below fire onTabSelected instead of
        // onTabReselected.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy for the click listener, so each tab reports its own index.
            final int position = i;
            TabView tab = adapter.getTab(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    /**
     * position must index an existing tab, because the tab fetched here is used for scrolling and
     * callbacks.
     */
    public void setTabSelected(int position) {
        TabView tab = (TabView) tabContainer.getChildAt(position);
        // A second tap on the selected tab only tells listeners. It does not recheck tabs or
        // scroll.
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TabView) tabContainer.getChildAt(i)).setChecked(i == position);
        }
        // 选中项滚到中间
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        // Listeners run after the checked state and scroll target are set.
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public interface TabAdapter {

        int getCount();

        TabView getTab(int position);
    }
}
