/*
 * Converts dp to pixels using the system display density, adding 0.5 so that truncation rounds to
 * nearest: 1 dp at density 1.5 gives 2 px.
 */
package com.lannoro.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
