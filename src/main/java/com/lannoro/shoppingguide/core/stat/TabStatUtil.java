/*
 * Records a tab name only by writing it to the debug log with a TabStat-tab prefix.
 */
package com.lannoro.shoppingguide.core.stat;

import com.lannoro.shoppingguide.util.log.LogUtil;

/**
 * Tab 统计：此处无统计服务，记入日志
 */
public class TabStatUtil {

    public static void setTab(String tab) {
        LogUtil.debug("TabStat-tab-->" + tab);
    }
}
