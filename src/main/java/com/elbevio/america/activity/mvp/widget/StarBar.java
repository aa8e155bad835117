/*
 * Lays out five stars in a row, each starSize wide with starSpace between them. Every star is
 * first drawn whole in the empty colour, and its filled share is then painted over it through a
 * clip. setStar bounds and rounds the mark into starMark, which onDraw reads. onTouchEvent also
 * goes through setStar, so marks set by touch and by code share the same rounding.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5 in half stars. When clickable, a touch sets the
 * mark.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float starSize;
    private float starSpace;
    /**
     * A multiple of 0.5 between 0 and 5 once set through setStar; it starts at 0.
     */
    private float starMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSize = dp(14);
        starSpace = dp(4);
        emptyPaint.setColor(Color.parseColor("#E7E8E9"));
        fullPaint.setColor(Color.parseColor("#FFB100"));
    }

    /**
     * Sets the mark, kept within 0..5 and rounded to half stars.
     */
    public void setStar(float mark) {
        float bounded = Math.max(0, Math.min(STAR_COUNT, mark));
        // Rounds to the nearest half star: 3.3 becomes 6.6, then 7, then 3.5; 3.2 becomes 3.0; -1
        // becomes 0.
        starMark = Math.round(bounded * 2) / 2f;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is five stars plus four gaps, 14*5 + 4*4 = 86dp wide and 14dp high plus
        // padding; resolveSize lets the parent's spec cap or replace it.
        int width = (int) (starSize * STAR_COUNT + starSpace * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpace);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // The share of star i to fill: a mark of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                int save = canvas.save();
                // Clips to the left part of the star's square, so a half star shows its left half
                // in the full colour over the empty shape.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fullPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable ignores touches, which leaves them to its parent; its mark
        // then changes only from code.
        if (!isClickable()) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        float mark = x / (starSize + starSpace);
        // Converts x into star pitches and rounds up to a half step. With a pitch of 18, x 40
        // gives 2.22, then ceil(4.44) = 5, then 2.5. Touches past either end are clamped by
        // setStar.
        setStar((float) Math.ceil(mark * 2) / 2f);
        // Down and move events also set the mark; only the lift counts as a click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float r = starSize / 2;
        float cx = left + r;
        float cy = top + r;
        // Ten points, 36 degrees apart and starting straight up, alternate between the outer
        // radius and an inner radius 0.4 times as long. Together they trace a five-pointed star
        // inscribed in the star's square.
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? r : inner;
            float px = cx + (float) (radius * Math.cos(angle));
            float py = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    /**
     * Converts dp to px for this display.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
