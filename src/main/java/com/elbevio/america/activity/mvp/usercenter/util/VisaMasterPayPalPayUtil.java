package com.elbevio.america.activity.mvp.usercenter.util;

import android.text.TextUtils;

import com.elbevio.america.activity.mvp.usercenter.model.VisaMasterCardConfig;

public class VisaMasterPayPalPayUtil {

    /**
     * Rewrites visaMasterCard.url in place. Calling it twice on the same config appends the
     * parameters twice. If url or orderNo is empty, url is returned unchanged, possibly null or
     * empty.
     */
    public static String getVMPayUrl(VisaMasterCardConfig visaMasterCard) {
        String temp = "";
        if (!TextUtils.isEmpty(visaMasterCard.orderInfo)) {
            temp = "&orderInfo=" + visaMasterCard.orderInfo;
        }
        if (!TextUtils.isEmpty(visaMasterCard.studentId)) {
            temp = temp + "&studentId=" + visaMasterCard.studentId;
        }
        if (!TextUtils.isEmpty(visaMasterCard.areaCode)) {
            temp = temp + "&areaCode=" + visaMasterCard.areaCode;
        }
        // Unlike the three optional fields above, these are always appended, even when null or
        // empty.
        temp = temp + "&payType=" + visaMasterCard.payType + "&businessUnitCode=" + visaMasterCard.businessUnitCode + "&clientType=" +
                visaMasterCard.clientType + "&platform=" + visaMasterCard.platform + "&orderAmount=" + visaMasterCard.orderAmount + "&returnUrl=" +
                visaMasterCard.returnUrl + "&currency=" + visaMasterCard.currency + "&token=" + visaMasterCard.token;
        if (!TextUtils.isEmpty(visaMasterCard.url) && !TextUtils.isEmpty(visaMasterCard.orderNo)) {
            // orderNo opens the query with '?' unless url already has one. For example, "pay?a=1"
            // becomes "pay?a=1&orderNo=...".
            if (visaMasterCard.url.contains("?")) {
                visaMasterCard.url = visaMasterCard.url + "&orderNo=" + visaMasterCard.orderNo + temp;
            } else {
                visaMasterCard.url = visaMasterCard.url + "?orderNo=" + visaMasterCard.orderNo + temp;
            }
        }
        return visaMasterCard.url;
    }
}
