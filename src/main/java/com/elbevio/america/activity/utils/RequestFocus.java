/*
 * Gives an EditText focus and then asks the system input method manager to show its soft keyboard.
 */
package com.elbevio.america.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class RequestFocus {

    public static void focus(Activity context, EditText editView) {
        // Focus comes first because showSoftInput acts on the view that currently has focus.
        editView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.showSoftInput(editView, 0);
    }
}
