/*
 * Custom view that measures, draws and edits a rating out of STAR_COUNT stars. Touch events map x
 * to a value, roundToStep snaps it up to the step, and a changed value is stored in star, redrawn
 * and reported. onDraw fills each star in proportion by clipping, so 2.5 shows two full stars and
 * the left half of the third. Sizes are fixed from the screen density in the constructor.
 */
package com.garrora.xes.app.message.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars the user rates by touching or dragging across it. With StepSize.Full a
 * touch on a star gives whole stars (1..5); with StepSize.Half the left half of a star gives a
 * half star. The listener hears every changed rating.
 */
public class RatingBar extends View {

    public enum StepSize {
        Half(0.5f), Full(1f);

        /**
         * Size of one step in stars.
         */
        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Star size and gap in pixels, from 28 dp and 10 dp.
     */
    private float starSize;
    private float starPadding;
    /**
     * Current rating, 0 until set; it is only ever assigned a value from roundToStep.
     */
    private float star;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 28 * density;
        starPadding = 10 * density;
        fillPaint.setColor(Color.parseColor("#F76C1D"));
        fillPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        emptyPaint.setStyle(Paint.Style.FILL);
        // Needed because onTouchEvent ignores touches while the view is not clickable.
        setClickable(true);
    }

    public void setStepSize(StepSize stepSize) {
        // The current rating keeps its value; only later setStar calls and touches use the new
        // step.
        this.stepSize = stepSize;
    }

    /**
     * Sets the rating shown (0..5), rounded to the step size, without telling the listener.
     */
    public void setStar(float starCount) {
        star = roundToStep(starCount);
        invalidate();
    }

    public float getStar() {
        return star;
    }

    /**
     * The rating given, in stars (steps of the step size).
     */
    public float getStarStep() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private float roundToStep(float value) {
        // Clamps to 0..5, then rounds up to the next step: with Half, 2.3 gives ceil(4.6) = 5
        // steps = 2.5; with Full, 2.3 gives 3.
        float clamped = Math.max(0, Math.min(STAR_COUNT, value));
        float steps = (float) Math.ceil(clamped / stepSize.step);
        return Math.min(STAR_COUNT, steps * stepSize.step);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps plus padding; at density 2 that is 5*56 + 4*20 = 360 px plus
        // padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // x is measured from the first star; one slot is a star plus the gap after it.
                float x = event.getX() - getPaddingLeft();
                float slot = starSize + starPadding;
                // At density 1 (star 28, slot 38), x = 50 gives index 1 and inStar 12, so value 1
                // + 12/28 ≈ 1.43, rounded to 2 with Full and 1.5 with Half; x = 30 gives inStar
                // 30, which falls in the gap and counts as one full star.
                int index = (int) (x / slot);
                float inStar = x - index * slot;
                float value;
                // A touch left of the first star gives the smallest rating, one step.
                if (x <= 0) {
                    value = stepSize.step;
                } else if (inStar >= starSize) {
                    value = index + 1;
                } else {
                    value = index + inStar / starSize;
                }
                // A touch never sets less than one step; only setStar can bring the rating to 0.
                float rating = Math.max(stepSize.step, roundToStep(value));
                // The listener hears only changes, so dragging within one step calls it once.
                if (rating != star) {
                    star = rating;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Lets click listeners and accessibility see a click at the end of each touch.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i to fill: with star 2.5, i = 2 gives 0.5; i = 3 gives 0.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // The clip limits the filled drawing to the left part of the star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        // Inner points at 40% of the outer radius.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, alternating outer and inner radius, starting straight up at
            // -90°.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
