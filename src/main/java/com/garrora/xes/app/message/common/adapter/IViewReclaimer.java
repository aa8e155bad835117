package com.garrora.xes.app.message.common.adapter;

import android.view.View;

/**
 * View回收器
 */
public interface IViewReclaimer {
    /**
     * 回收
     *
     * @param view 待回收的View
     */
    void reclaimView(View view);
}
