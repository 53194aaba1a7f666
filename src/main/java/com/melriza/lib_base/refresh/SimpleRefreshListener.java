/*
 * Callback base for TwinklingRefreshLayout with empty defaults, called when a refresh or a
 * load-more starts.
 */
package com.melriza.lib_base.refresh;

/**
 * 刷新监听: 下拉刷新回调 onRefresh, 上拉加载回调 onLoadMore, 只需重写要用的那个
 */
public class SimpleRefreshListener {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
