/*
 * Hot search word from getHotSearch; Gson fills name and assign by field name, and the setters let
 * code build or change entries directly.
 */
package com.lannoro.shoppingguide.model.db;

/**
 * 热搜词，assign 为 1 的显示在搜索条
 */
public class Goods_Search_Hot_New {

    private String name;

    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
