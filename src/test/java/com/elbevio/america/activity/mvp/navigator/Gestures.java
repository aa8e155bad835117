package com.elbevio.america.activity.mvp.navigator;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches as a finger makes them, for views that listen to touches rather than clicks.
 */
public final class Gestures {

    private Gestures() {
    }

    /** A finger put down and lifted at (x, y) of the view; the window hands the touch down to it. */
    public static void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** A finger put down at the middle of the view, moved by (dx, dy) in ten steps and lifted. */
    public static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        send(window, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            send(window, t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        send(window, t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void send(View window, long down, long t, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, t, action, x, y, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger put down and lifted at the middle of the view. */
    public static void touch(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
