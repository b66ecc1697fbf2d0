package com.lannoro.shoppingguide.page.favorite.bean;

import com.lannoro.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 收藏接口 collect/list、collect/delete 的返回
 */
public class ResponseCollectGoods {

    private int status;

    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    // 收藏的商品，invalid 为 1 表示已失效
    public static class DataBean extends NormGoodsBean {

        private int invalid;

        public boolean isInvalid() {
            return invalid == 1;
        }
    }
}
