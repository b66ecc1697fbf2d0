/*
 * A tab item holding one centred title. Its checked state is kept in a field and shown only
 * through background and text colours. setChecked is the single place that changes both.
 */
package com.lannoro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.index.category2.widget.verticaltablayout.CheckableTabItem;

/**
 * 竖直 Tab 栏的一项：显示标题，选中时白底红字
 */
public class TabView extends CheckableTabItem {

    private final TextView titleView;
    /**
     * Kept separately, because the colours alone cannot report the state back through isChecked.
     */
    private boolean checked;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs the colour logic once, so a new tab starts with the unchecked colours.
        setChecked(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(getResources().getColor(checked ? android.R.color.white : R.color.category_tab_bg));
        titleView.setTextColor(getResources().getColor(checked ? R.color.tab_selected : R.color.text_main));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so the colours follow the flipped state.
        setChecked(!checked);
    }
}
