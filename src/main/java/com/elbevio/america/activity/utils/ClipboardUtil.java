/*
 * Copies text to the system clipboard and reads the length of its text, through the older
 * text-only clipboard API.
 */
package com.elbevio.america.activity.utils;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {
    public static final void clipboardCopyText(Context context, CharSequence copyText) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Set the clipboard's text.
        if (clipboardManager != null) {
            clipboardManager.setText(copyText);
        }
    }

    /**
     * Returns 0 when the clipboard service is unavailable or holds no text, so callers can test
     * for empty without a null check.
     */
    public static final int clipboardTextLength(Context context) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = null;
        if (clipboardManager != null) {
            text = clipboardManager.getText();
        }
        return text != null ? text.length() : 0;
    }

}
