/*
 * Operations the personal-center screen calls on its presenter; IndexPersonalPresenterImpl
 * implements them.
 */
package com.lannoro.shoppingguide.page.index.personal.presenter;

/**
 * 首页-个人中心 Presenter
 */
public interface IndexPersonalPresenter {

    // 显示版本更新栏（旧版或新版）
    void init();

    // 加载用户数据、页面地址与最新版本
    void loadData();

    // 刷新下载状态
    void refresh();

    // 显示登录状态与用户信息
    void loadUserInfo();

    /**
     * Takes the same entry number as reportClick.
     */
    void reportOrder(int type);

    void reportClick(int type);

    void onShareClick();

    void onUpdateOldClick();

    void onUpdateProClick();
}
