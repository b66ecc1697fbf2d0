/*
 * Builds one centred TextView tab per page of a ViewPager inside a horizontal LinearLayout that
 * scrolls sideways. Clicking a tab sets the pager's current item. The pager's page-change listener
 * then calls selectTab, which restyles every tab's text size and colour and smooth-scrolls to the
 * chosen tab's left edge plus scrollOffset. Tabs exist only after setViewPager, and
 * setTabTextSizes re-applies the styling only once a pager is attached.
 */
package com.lannoro.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.util.common.DensityUtil;

/**
 * 可横向滚动的 Tab 栏：setViewPager 后每页一个 Tab（标题取自 PagerAdapter.getPageTitle），
 * 点按 Tab 切换页面，页面切换时选中对应 Tab 并滚动到它
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; it wraps its content in width, so it can grow wider than the
     * screen and be scrolled.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float textSize = 14.0f;
    private float selectedTextSize = 14.0f;
    // 选中的 Tab 滚动到的位置：Tab 左边 + scrollOffset（像素，负值时前一个 Tab 露出一部分）
    private int scrollOffset;

    /**
     * Kept as a field so setViewPager can remove this same instance from a previously attached
     * pager before it attaches to a new one.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // 未选中与选中 Tab 的字号（sp）
    public void setTabTextSizes(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        // Without a pager there are no tabs yet; the new sizes take effect when setViewPager calls
        // selectTab.
        if (viewPager != null) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        // Old tabs are dropped, so calling setViewPager again rebuilds them from the new adapter
        // instead of appending to them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp on the left and right, converted once for all tabs; at density 2 this is 24 px.
        int padding = DensityUtil.dp2px(12.0);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index, so each click listener sends its own page: the third tab
            // always selects page 2.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageChangeListener);
        // Styles the initial tab straight away, because the listener only reacts to later page
        // selections.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(i == position ? R.color.tab_selected : R.color.tab_normal));
        }
        // Skips the scroll for a position beyond the tabs, for example when the adapter's count
        // grew after setViewPager; in that case the loop above leaves every tab unselected.
        if (position < tabsContainer.getChildCount()) {
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }
}
