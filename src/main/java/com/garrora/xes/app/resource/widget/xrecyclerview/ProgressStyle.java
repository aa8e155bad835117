package com.garrora.xes.app.resource.widget.xrecyclerview;

/**
 * Loading indicator styles of the refresh header and load-more footer. SysProgress uses the
 * platform spinner; the other ids choose an AVLoadingIndicatorView animation.
 */
public class ProgressStyle {
    public static final int SysProgress = -1;
    public static final int BallClipRotate = 2;
    public static final int BallSpinFadeLoader = 22;
    public static final int SemiCircleSpin = 27;
}
