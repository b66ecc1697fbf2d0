/*
 * One rush-buy round that Gson reads from getDdqRounds: an id, the time text to display and the
 * server's current flag, all through getters only.
 */
package com.lannoro.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购场次
 */
public class RushBuyRoundBean implements Serializable {

    private String round_id;

    // 场次显示的时间，如 10:00
    private String round_show;

    // 服务器标记的当前场次
    private boolean current;

    public String getRound_id() {
        return round_id;
    }

    public String getRound_show() {
        return round_show;
    }

    public boolean isCurrent() {
        return current;
    }
}
