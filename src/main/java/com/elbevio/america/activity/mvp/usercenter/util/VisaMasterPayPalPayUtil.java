/*
 * Builds a cashier URL from a card payment config by appending its fields as query parameters to
 * the configured base url.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.net.Uri;
import android.text.TextUtils;

import com.elbevio.america.activity.mvp.usercenter.model.VisaMasterCardConfig;

public class VisaMasterPayPalPayUtil {

    /**
     * Returns the cashier URL and leaves visaMasterCard.url as it is. If url or orderNo is empty,
     * url is returned unchanged, possibly null or empty.
     */
    public static String getVMPayUrl(VisaMasterCardConfig visaMasterCard) {
        String temp = "";
        if (!TextUtils.isEmpty(visaMasterCard.orderInfo)) {
            temp = "&orderInfo=" + Uri.encode(visaMasterCard.orderInfo);
        }
        if (!TextUtils.isEmpty(visaMasterCard.studentId)) {
            temp = temp + "&studentId=" + Uri.encode(visaMasterCard.studentId);
        }
        if (!TextUtils.isEmpty(visaMasterCard.areaCode)) {
            temp = temp + "&areaCode=" + Uri.encode(visaMasterCard.areaCode);
        }
        // These parameters are always appended. Only orderInfo, studentId, areaCode, token and
        // orderNo are percent-encoded, and the rest go in as their plain string form.
        temp = temp + "&payType=" + visaMasterCard.payType + "&businessUnitCode=" + visaMasterCard.businessUnitCode + "&clientType=" +
                visaMasterCard.clientType + "&platform=" + visaMasterCard.platform + "&orderAmount=" + visaMasterCard.orderAmount + "&returnUrl=" +
                visaMasterCard.returnUrl + "&currency=" + visaMasterCard.currency + "&token=" + Uri.encode(visaMasterCard.token);
        String url = visaMasterCard.url;
        // temp is used only when both url and orderNo are present; otherwise everything built
        // above is discarded.
        if (!TextUtils.isEmpty(visaMasterCard.url) && !TextUtils.isEmpty(visaMasterCard.orderNo)) {
            // The separator depends on the base. For example, a url ending in /pay becomes
            // /pay?orderNo=..., while one already carrying ?a=1 gets &orderNo=... after it.
            if (url.contains("?")) {
                url = url + "&orderNo=" + Uri.encode(visaMasterCard.orderNo) + temp;
            } else {
                url = url + "?orderNo=" + Uri.encode(visaMasterCard.orderNo) + temp;
            }
        }
        return url;
    }
}
