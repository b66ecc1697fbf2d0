/*
 * Holds one home tab's category id and display name, read through getters.
 */
package com.lannoro.shoppingguide.page.index.home.bean;

/**
 * 首页的 Tab：分类 id 与名称
 */
public class HomeTabBean {

    private String cid;

    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
