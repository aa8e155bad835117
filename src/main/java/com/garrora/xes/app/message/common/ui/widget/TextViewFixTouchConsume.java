package com.garrora.xes.app.message.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A message text that opens its links on tap but otherwise lets touches through to the bubble
 * (a plain TextView with a movement method swallows them all), and reports long presses.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    public interface OnLongPressListener {
        void onLongPress(MotionEvent event);
    }

    private OnLongPressListener longPressListener;
    private final GestureDetector gestureDetector;
    private boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        this(context, null);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.onLongPress(e);
                }
            }
        });
    }

    public void setLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spannable && getMovementMethod() != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                linkHit = hasLinkAt((Spannable) text, event);
            }
            if (linkHit) {
                gestureDetector.onTouchEvent(event);
                getMovementMethod().onTouchEvent(this, (Spannable) text, event);
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    linkHit = false;
                }
                return true;
            }
            // Off a link the bubble takes the whole gesture, its long press included, so the
            // detector must not see a down whose up never comes here.
            return false;
        }
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private boolean hasLinkAt(Spanned text, MotionEvent event) {
        if (getLayout() == null) {
            return false;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int offset = getLayout().getOffsetForHorizontal(line, x);
        return text.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }

    @Override
    public boolean hasFocusable() {
        // Links must not make the bubble focusable, or list rows stop getting their clicks.
        return false;
    }
}
