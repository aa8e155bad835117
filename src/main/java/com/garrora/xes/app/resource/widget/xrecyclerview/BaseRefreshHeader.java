/*
 * Refresh-header contract: four state codes from 0 to 3, plus calls to follow a drag, react to
 * release and end refreshing.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview;

interface BaseRefreshHeader {

    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * 结束刷新
     */
    void refreshComplete();

    /**
     * @param delta 影响滑动距离的增量参数
     */
    void onMove(float delta);

    /**
     * 释放操作
     *
     * @return 是否触发刷新
     */
    boolean releaseAction();
}
