/*
 * Level-one category for the left tab strip; only the title can be read, while c_id has a setter
 * alone.
 */
package com.lannoro.shoppingguide.page.index.category1.bean;

/**
 * 一级分类：左侧竖直 Tab 的一项
 */
public class CategoryLevel1 {

    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
