/*
 * Draws a filled circle centred in the view and then the ordinary TextView text over it, so the
 * text sits on a coloured disc. The disc colour lives in one Paint that setCircleColor changes and
 * onDraw reads. The constructor centres the text and makes it white only when the view is built in
 * code without attributes.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * TextView whose text (a score or a level) sits on a filled coloured circle.
 */
public class ColorCircleTextView extends AppCompatTextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleTextView(Context context) {
        this(context, null);
    }

    public ColorCircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ColorCircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#2567FF"));
        setGravity(Gravity.CENTER);
        // A view inflated from a layout keeps the text colour its layout or theme gives it; only a
        // view built in code defaults to white.
        if (attrs == null) {
            setTextColor(Color.WHITE);
        }
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The diameter is the shorter side, so a 120x80 view gets a circle of radius 40 centred at
        // (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        // The circle is painted first so that the text lands on top of it.
        super.onDraw(canvas);
    }
}
