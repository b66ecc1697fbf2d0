package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's load-more listener type (the library is served by no registry here).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
