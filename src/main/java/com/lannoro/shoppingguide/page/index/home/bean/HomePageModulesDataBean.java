/*
 * Holds one module item's picture address, read through getPic.
 */
package com.lannoro.shoppingguide.page.index.home.bean;

/**
 * 模块的一项数据（如浮动图片的图片地址）
 */
public class HomePageModulesDataBean {

    private String pic;

    public String getPic() {
        return pic;
    }
}
