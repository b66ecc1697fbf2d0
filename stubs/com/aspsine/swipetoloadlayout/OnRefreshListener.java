package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's listener type (the library is served by no registry here).
 */
public interface OnRefreshListener {
    void onRefresh();
}
