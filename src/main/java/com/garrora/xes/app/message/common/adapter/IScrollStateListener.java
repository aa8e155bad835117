package com.garrora.xes.app.message.common.adapter;

/**
 * 滑动状态变化监听器
 */
public interface IScrollStateListener {
    /**
     * 视图不起作用的条件，一般为有了固定的数据
     */
    void onImmutable();

    /**
     * 视图重新被回收
     */
    void reclaim();
}
