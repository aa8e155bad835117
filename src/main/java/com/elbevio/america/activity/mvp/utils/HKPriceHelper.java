package com.elbevio.america.activity.mvp.utils;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PriceUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

/**
 * Money amounts as the refund screens show them: the currency, a space, and the amount with two
 * decimals ("$ 120.50" for "120.5"). An empty amount reads 0.00; text that is not a number is
 * shown as it is.
 */
public class HKPriceHelper {

    public static String getPrice(String price) {
        String money = XesAPP.getInstance().getString(R.string.money);
        if (TextUtils.isEmpty(price)) {
            return money + " " + PriceUtils.formatDoublePriceWithZero(0);
        }
        try {
            return money + " " + PriceUtils.formatDoublePriceWithZero(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return money + " " + price;
        }
    }
}
