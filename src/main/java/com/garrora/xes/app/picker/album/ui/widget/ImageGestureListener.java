package com.garrora.xes.app.picker.album.ui.widget;

/**
 * Gestures a BaseZoomableImageView reports besides zooming and moving the picture.
 */
public interface ImageGestureListener {

    void onImageGestureSingleTapConfirmed();

    void onImageGestureLongPress();

    /**
     * A downward fling while the picture is not zoomed in.
     */
    void onImageGestureFlingDown();
}
