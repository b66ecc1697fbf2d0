/*
 * Wraps a response: an int status and a payload of type T, both read-only through getters.
 */
package com.lannoro.shoppingguide.page.index.home.bean;

/**
 * 接口返回：状态与数据
 */
public class ResponseHomeData<T> {

    private int status;

    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
