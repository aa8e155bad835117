package com.garrora.xes.app.message.common.ui.imageview;

/**
 * 对图片手势的一些监听
 */

public interface ImageGestureListener {
    /**
     * 下滑
     */
    void onImageGestureFlingDown();

    /**
     * 单击
     */
    void onImageGestureSingleTapConfirmed();

    /**
     * 长按
     */
    void onImageGestureLongPress();
}
