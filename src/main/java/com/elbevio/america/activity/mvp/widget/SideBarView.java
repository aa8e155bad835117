/*
 * Splits the padded height into equal slots, one per entry in LETTERS. The same split is used both
 * to draw each letter centred in its slot and to map a touch's y position to a slot index. choose
 * holds the slot under the finger, is highlighted in onDraw, and goes back to -1 when the touch
 * ends. The listener may be null, in which case every callback is skipped.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and "#") index bar beside a list. Touching a letter reports it as selected,
 * dragging to another reports the change, lifting reports the release.
 */
public class SideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 while no letter is held; otherwise an index into LETTERS.
     */
    private int choose = -1;
    private LetterSelectListener listener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = (float) height / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2567FF") : Color.parseColor("#666666"));
            // The ascent is negative and the descent positive, so subtracting their half-sum drops
            // the baseline enough to centre the glyphs. For example, a slot 20 high at the top
            // with ascent -12 and descent 4 puts the baseline at 10 + 4 = 14.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without room between the paddings, the mapping below would divide by zero, so the touch
        // is declined.
        if (height <= 0) {
            return false;
        }
        // Maps y to a slot and clamps touches above or below the bar to the first or last letter.
        // With a height of 540, y 130 gives 130/540*27 = 6.5, which truncates to 6, the letter
        // "G".
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                choose = index;
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the same slot fire nothing; only crossing into another letter
                // reports the change and redraws.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // If choose is still -1, the letter under the release point is reported
                    // instead, so the index stays in range.
                    listener.onLetterReleased(LETTERS[choose < 0 ? index : choose]);
                }
                choose = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }
}
