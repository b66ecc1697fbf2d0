/*
 * Serializable jump data carried by a push: an int type and a url string with plain getters and
 * setters, so it can travel in an Intent or Bundle.
 */
package com.lannoro.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送带来的跳转数据
 */
public class IntentDataBean implements Serializable {

    private int type;

    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
