package com.elbevio.america.activity.utils.imgscanner;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.xes.app.picker.album.ui.widget.BaseZoomableImageView;

/**
 * The picture of one image viewer page: fitted into the page, zoomed with two fingers or a double
 * tap, moved with one finger while zoomed (the pager turns pages only while it is not zoomed).
 */
public class ZoomImageView extends BaseZoomableImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
