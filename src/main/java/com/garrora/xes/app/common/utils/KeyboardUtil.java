package com.garrora.xes.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard when a touch lands outside the focused EditText.
     *
     * @param ev   the ACTION_DOWN event
     * @param view the view holding focus (may be null)
     * @return true when the keyboard was hidden
     */
    public static boolean hideKeyboard(MotionEvent ev, View view) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            boolean inside = ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom;
            if (!inside) {
                hideKeyboard(view);
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Height in px of the window area the keyboard covers, 0 when it is hidden.
     */
    public static int getKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        int height = screenHeight - rect.bottom;
        // A small gap is the navigation bar, not a keyboard.
        if (height < screenHeight / 5) {
            return 0;
        }
        return height;
    }
}
