package com.melriza.lib_base.refresh;

import android.view.View;

/**
 * 刷新头部: TwinklingRefreshLayout 在下拉、刷新中、结束时通知它
 */
public interface IHeaderView {
    View getView();

    /**
     * 下拉中, fraction = 下拉距离 / 触发刷新的距离 (>=1 时松手即刷新)
     */
    void onPullingDown(float fraction);

    /**
     * 开始刷新
     */
    void startAnim();

    /**
     * 刷新结束, 回到初始状态
     */
    void reset();
}
