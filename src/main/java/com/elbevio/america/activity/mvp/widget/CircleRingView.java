/*
 * Draws a 4dp grey ring, a blue arc over it running clockwise from the top for progress divided by
 * max, and a centred text. Each setter stores its value and calls invalidate so that onDraw
 * repaints with it. When the parent does not fix the size, the view asks for 48dp square.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Score ring: a grey ring with an arc for progress / max over it, and a text in the middle.
 */
public class CircleRingView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * A max of 0 or below gives a ratio of 0, so no arc is drawn.
     */
    private int max = 100;
    private float progress;
    private String text = "";

    public CircleRingView(Context context) {
        this(context, null);
    }

    public CircleRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = dp(4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E7E8E9"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2567FF"));
        textPaint.setColor(Color.parseColor("#1C234B"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Progress given as text (a score from the server); text that is not a number counts as 0.
     */
    public void setDonut_progress(String percent) {
        try {
            // Float.parseFloat throws on null as well as on non-numbers, so both end up as 0.
            progress = Float.parseFloat(percent);
        } catch (Exception e) {
            progress = 0;
        }
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 48dp unless the spec is exact or the parent allows less.
        int size = (int) dp(48);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // The stroke is drawn centred on the oval's edge, so subtracting its width keeps it inside
        // the view. For example, 48x60 px with a 4 px stroke gives diameter 44 at left 2, top 8.
        float diameter = Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth();
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        arcRect.set(left, top, left + diameter, top + diameter);
        if (diameter > half) {
            canvas.drawOval(arcRect, ringPaint);
            // Clamping to 0..1 means a score above max fills the ring once and a negative one
            // draws nothing; -90 degrees starts the arc at the top.
            float ratio = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / max));
            canvas.drawArc(arcRect, -90, 360 * ratio, false, progressPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyph box vertically on the view.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
