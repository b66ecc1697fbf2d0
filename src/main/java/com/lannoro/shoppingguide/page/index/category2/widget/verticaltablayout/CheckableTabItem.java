/*
 * Abstract FrameLayout that also declares Checkable, so each concrete tab item must supply the
 * checked-state methods that give the selected look.
 */
package com.lannoro.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 用来实现选中效果的可选项抽象类
 */
public abstract class CheckableTabItem extends FrameLayout implements Checkable {

    public CheckableTabItem(Context context) {
        super(context);
    }
}
