/*
 * Records page views and item details as debug log lines, each prefixed with the calling context's
 * simple class name.
 */
package com.lannoro.shoppingguide.util.stat;

import android.content.Context;

import com.lannoro.shoppingguide.util.log.LogUtil;

/**
 * 页面统计：此处无统计服务，记入日志
 */
public class PageStatUtil {

    public static void recordPage(Context context, String page) {
        LogUtil.debug("PageStat-page-->" + name(context) + "/" + page);
    }

    public static void recordPageDetail(Context context, String position, String id, String title, String detail) {
        LogUtil.debug("PageStat-detail-->" + name(context) + "/" + position + "/" + id + "/" + title + "/" + detail);
    }

    private static String name(Context context) {
        // A null context gives an empty prefix. A call from IndexActivity for page home logs
        // PageStat-page-->IndexActivity/home.
        return context == null ? "" : context.getClass().getSimpleName();
    }
}
