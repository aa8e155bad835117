/*
 * Static helpers that copy text to the system clipboard and read the length of the clipboard text,
 * using the older text ClipboardManager API.
 */
package com.garrora.xes.app.message.common.util.sys;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * 封装剪切板操作
 */
public class ClipboardUtil {
    /**
     * 复制内容到剪切板
     *
     * @param context 上下文
     * @param text    文本
     */
    public static final void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard manager is available, the copy does nothing and gives no error.
        if (clip != null) clip.setText(text);
    }

    /**
     * 剪切板文本长度
     *
     * @param context 上下文
     *
     * @return 剪切板中文本长度
     */
    @SuppressWarnings("deprecation")
    public static final int clipboardTextLength(Context context) {
        final CharSequence text;
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) text = clip.getText();
        else text = null;

        // Returns 0 both when no manager exists and when the clipboard holds no text.
        if (text != null) return text.length();
        return 0;
    }
}
