/*
 * Actions for one rush-buy round's goods list: loading, events and position display.
 */
package com.lannoro.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购某一场的商品列表 P 层
 */
public interface ListPresenter {

    void loadData();

    void handleEvent(int event);

    void updatePosition(int position);
}
