/*
 * Draws a stroked loading spinner through a BaseIndicatorController that shares this view's Paint.
 * applyIndicator cancels any previous controller and installs a new one. mHasAnimation makes
 * initAnimation run once per controller before the first START. Attaching or becoming visible
 * starts the animation, hiding ends it, and detaching cancels it. onDraw insets and scales the
 * canvas so the controller draws into the view's full bounds without the stroke being clipped.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.indicator.BaseIndicatorController;
import com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * A small animated loading indicator. Style ids (ProgressStyle) choose the animation; the module
 * ships the semicircle spinner, which every id draws. The animation runs while the view is
 * visible and attached.
 */
public class AVLoadingIndicatorView extends View {

    /**
     * On a density of 3.0, 30 dp gives a 90 px square.
     */
    private static final int DEFAULT_SIZE_DP = 30;

    private int mIndicatorId;
    private int mIndicatorColor = Color.WHITE;
    private final Paint mPaint = new Paint();
    private BaseIndicatorController mIndicatorController;
    private boolean mHasAnimation;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(mIndicatorColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, or 6 px on a density of 2.0; onDraw insets by half of it.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setAntiAlias(true);
        // Runs from the constructor, so a controller exists before onDraw, setVisibility or detach
        // dereference it.
        applyIndicator();
    }

    public void setIndicatorId(int indicatorId) {
        mIndicatorId = indicatorId;
        applyIndicator();
    }

    public int getIndicatorId() {
        return mIndicatorId;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    private void applyIndicator() {
        // The old controller is cancelled before it is dropped, so its animation stops driving
        // this view.
        if (mIndicatorController != null) {
            mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
        }
        mIndicatorController = new SemiCircleSpinIndicator();
        mIndicatorController.setTarget(this);
        // The reset makes startAnimation call initAnimation on the new controller.
        mHasAnimation = false;
        // A view not yet attached or not visible waits for onAttachedToWindow or setVisibility to
        // start.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps the default size unless the parent's spec limits it.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the path, so the drawing shifts by half the stroke width and
        // shrinks by a full stroke width. With a 90 px width and a 6 px stroke, the inset is 3 and
        // the scale is 84/90. Math.max avoids dividing by zero before the first layout.
        float inset = mPaint.getStrokeWidth() / 2;
        canvas.save();
        canvas.translate(inset, inset);
        canvas.scale((getWidth() - 2 * inset) / Math.max(getWidth(), 1), (getHeight() - 2 * inset) / Math.max(getHeight(), 1));
        mIndicatorController.draw(canvas, mPaint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the animation, while hiding only ends it.
        mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
    }

    @Override
    public void setVisibility(int visibility) {
        // Repeating the same visibility does nothing, so a visible view does not restart an
        // animation that is already running.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.END);
            } else {
                startAnimation();
            }
        }
    }

    private void startAnimation() {
        // initAnimation runs only once per controller; later calls only send START.
        if (!mHasAnimation) {
            mHasAnimation = true;
            mIndicatorController.initAnimation();
        }
        mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
    }
}
