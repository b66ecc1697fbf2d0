package com.lannoro.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购页 P 层
 */
public interface FragmentPresenter {

    void initData();
}
