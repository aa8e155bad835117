/*
 * Fills a message template by replacing every "%s" with content; a null or empty template is
 * returned unchanged.
 */
package com.elbevio.america.activity.mvp.courcedetail.utils;

import android.text.TextUtils;

public class RegistUtil {
    public static String replaceToast(String string,String content){
        if(!TextUtils.isEmpty(string)){
            string = string.replace("%s",content);
            return string;
        }
        return string;
    }
}
