/*
 * Favourite goods read from the collect list; isInvalid is true only for an invalid value of
 * exactly 1.
 */
package com.lannoro.shoppingguide.page.favorite.bean;

import com.lannoro.shoppingguide.model.NormGoodsBean;

/**
 * 收藏的商品，invalid 为 1 表示已失效
 */
public class CollectGoodsBean extends NormGoodsBean {

    private int invalid;

    public boolean isInvalid() {
        return invalid == 1;
    }
}
