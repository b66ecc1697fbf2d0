package com.lannoro.shoppingguide.page.favorite.presenter;

/**
 * 收藏夹 P层
 */
public interface CollectPresenter {

    void init();

    // 70002 首次加载（显示加载中），70001 可见时与下拉刷新
    void requestData(int type);
}
