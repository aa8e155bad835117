/*
 * A replacement span that draws its text on a rounded filled rectangle, optionally at its own text
 * size. getSize and draw must agree on width: both measure the text at the same size and add 6dp,
 * so the line reserves exactly the width that the background covers.
 */
package com.garrora.xes.app.message.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.garrora.xes.app.common.utils.ScreenUtil;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private Context context;
    private int bgColor;
    private int textColor;
    /**
     * -1 means use the paint's current size; any other value is passed to setTextSize as pixels.
     */
    private int textSize = -1;

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor,int textSize) {
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize=textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reported width is the text width plus 6dp, matching the drawn background.
        float oldTextSize = paint.getTextSize();
        // fm is left untouched, so line height comes from the surrounding text, not from textSize.
        if (textSize!=-1){
            paint.setTextSize(textSize);
        }
        int width = (int) paint.measureText(text, start, end) + ScreenUtil.dip2px(context, 6);
        // Measuring must not change the size that later text on the line is drawn with.
        paint.setTextSize(oldTextSize);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float oldTextSize = paint.getTextSize();
        paint.setColor(bgColor);
        if (textSize!=-1){
            paint.setTextSize(textSize);
        }
        // The rectangle runs from x to x plus text width plus 6dp, with a 2dp inset at the top, a
        // 1dp inset at the bottom and 2dp corners; at density 2, 40px of text gives a box from x
        // to x+52.
        canvas.drawRoundRect(new RectF(x, top + ScreenUtil.dip2px(context, 2), (int) paint.measureText(text, start, end) + ScreenUtil.dip2px(context, 6) + x, bottom - ScreenUtil.dip2px(context, 1)), ScreenUtil.dip2px(context, 2), ScreenUtil.dip2px(context, 2), paint);
        paint.setColor(textColor);
        // Starting 3dp in centers the text inside the 6dp padding, and the baseline is raised 1dp
        // to match the smaller bottom inset.
        canvas.drawText(text, start, end, x + ScreenUtil.dip2px(context, 3), y - ScreenUtil.dip2px(context, 1), paint);
        // Restores the caller's color and text size, because the Paint is shared with the rest of the line.
        paint.setColor(oldColor);
        paint.setTextSize(oldTextSize);
    }
}
