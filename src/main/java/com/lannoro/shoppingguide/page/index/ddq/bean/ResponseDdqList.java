package com.lannoro.shoppingguide.page.index.ddq.bean;

import java.util.List;

/**
 * 抢购接口的返回：场次或某一场的商品
 */
public class ResponseDdqList<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
