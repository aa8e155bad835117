/*
 * Touch handling for spans. On down it selects the span under the finger and records the time; on
 * up it calls the first span's onClick only if the press was shorter than CLICK_DELAY. Touches
 * outside spans, and every move or cancel event, return false, so the TextView does not consume
 * them. getInstance hands out one shared instance, so lastDownTime is shared by every widget using
 * it.
 */
package com.garrora.xes.app.message.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling for message bubbles: a tap (not a long press) on a link or phone span opens it;
 * touches elsewhere are left to the bubble, so it still gets its own clicks.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Milliseconds from down to up. For example, down at 1000 and up at 1400 clicks the span; up
     * at 1600 does not.
     */
    private static final long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;

    private long lastDownTime;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            ClickableSpan[] spans = spansAt(widget, buffer, event);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (event.getEventTime() - lastDownTime < CLICK_DELAY) {
                        spans[0].onClick(widget);
                    }
                } else {
                    lastDownTime = event.getEventTime();
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                }
                return true;
            }
            // A touch outside any span clears the selection left by an earlier down on a span.
            Selection.removeSelection(buffer);
        }
        return false;
    }

    static ClickableSpan[] spansAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing the total padding and adding
        // the scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // Before the TextView is laid out there is no Layout, so no span can be hit.
        if (layout == null) {
            return new ClickableSpan[0];
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // An empty range at offset returns every ClickableSpan covering that character, so
        // PhoneSpan and other ClickableSpans are found alike.
        return buffer.getSpans(offset, offset, ClickableSpan.class);
    }
}
