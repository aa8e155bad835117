/*
 * Replaces the default service number from resources with the one stored under the
 * customer_numbers preference, and falls back to the default when nothing is stored.
 */
package com.elbevio.america.activity.utils;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

public class ChangeServiceNumberUtil {
    /**
     * Replaces every occurrence of the default number in str. If nothing is stored, or str lacks
     * the number, str is returned as given. str must not be null.
     */
    public static String changenNumber(String str) {
        String number = XesAPP.getInstance().getResources().getString(R.string.service_number);
        String returnStr = str;
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("customer_numbers"))) {
            if (str.contains(number)) {
                returnStr = str.replace(number, PreferenceUtil.getStr("customer_numbers"));
            }
        }
        return returnStr;
    }

    public static int numberLength() {      //返回默认客服电话的长度
        String number = XesAPP.getInstance().getResources().getString(R.string.service_number);
        return number.length();
    }

    public static String serviceNumber() {      //返回客服电话，未配置时返回默认客服电话
        String number = PreferenceUtil.getStr("customer_numbers");
        if (TextUtils.isEmpty(number)) {
            number = XesAPP.getInstance().getResources().getString(R.string.service_number);
        }
        return number;
    }
}
