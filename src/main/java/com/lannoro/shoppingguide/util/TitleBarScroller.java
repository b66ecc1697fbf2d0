/*
 * Maps a vertical scroll position to the title bar's background alpha, keeping the colour's RGB
 * from a resource and fading in linearly over the first 120 dp.
 */
package com.lannoro.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.util.common.DensityUtil;

/**
 * 标题栏随页面滚动渐显：滚过 FADE_DP 后完全不透明
 */
public class TitleBarScroller {

    private static final int FADE_DP = 120;

    public static void scroll(Context context, int t, int oldt, View titleBar) {
        if (t == oldt) {
            return;
        }
        // A negative t counts as 0. At density 2, 120 dp is 240 px, so t=120 gives
        // 120*255/240=127, and from 240 px on the alpha stays at 255.
        int alpha = Math.min(255, Math.max(0, t) * 255 / DensityUtil.dp2px(FADE_DP));
        int color = context.getResources().getColor(R.color.personal_title_bar);
        titleBar.setBackgroundColor((alpha << 24) | (color & 0xFFFFFF));
    }
}
