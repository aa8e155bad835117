/*
 * Reads the first clipboard item and keeps its text only if it contains a code shaped like the
 * example; otherwise it returns an empty string.
 */
package com.elbevio.america.activity.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.elbevio.america.activity.app.XesAPP;

/**
 * 功能介绍：处理剪切板
 */

public class CommandDisposeUtils {

    /**
     * 处理剪切板信息，获取到最新的一条暗号
     */

    public static String getHasClipboar() {
        String Syscontent = "";
        // An empty clipboard, a missing clip or an item without text makes one of these calls
        // throw, and the catch turns that into an empty result.
        try {
            ClipboardManager clipboard = (ClipboardManager) XesAPP.getInstance()
                    .getSystemService(XesAPP.getInstance().CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            ClipData.Item item = clip.getItemAt(0);

            Syscontent = item.getText().toString();
            if (!TextUtils.isEmpty(Syscontent)) {
                //例子 ¥xes-xxxxxxxxxx¥
                String isContentRegex = "¥xes-[a-zA-Z0-9]{10,16}¥";      //匹配含有暗号的文字
                // matches() must cover the whole string, so the pattern is wrapped in .* to accept
                // the code anywhere. For example, "copy ¥xes-abc1234567¥ now" passes, and the
                // whole text is returned, not just the code.
                if (!Syscontent.matches(".*" + isContentRegex + ".*")) {
                    Syscontent = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Syscontent = "";
        }
        return Syscontent;
    }
}
