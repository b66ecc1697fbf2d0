/*
 * Serializable goods record with id, title, price and picture; with getters only, the Gson
 * converter fills it when ApiService calls such as getGoodsList return.
 */
package com.lannoro.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品
 */
public class NormGoodsBean implements Serializable {

    private String id;

    private String title;

    private double price;

    private String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }
}
