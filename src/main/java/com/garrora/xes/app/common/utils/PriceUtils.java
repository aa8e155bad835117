/*
 * Turns prices into display text. The Spannable helpers shrink one character or the whole string
 * to 70% of the surrounding text size, and the format helpers round doubles with NumberFormat and
 * can add a ¥ prefix. Each method catches any exception, prints it, and returns null or an empty
 * string instead of throwing.
 */
package com.garrora.xes.app.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 价格处理工具类
 */
public class PriceUtils {

    /**
     * 格式化中国大陆价格的格式
     *
     * @param price ￥符号转为较小
     * @return
     */
    public static SpannableString formatChinaPrice(String price) {
        SpannableString ss = null;
        try {
            // In the prefix, index 0 is ¥ and index 1 is a space, so the span 0..1 shrinks only
            // the sign: "12.5" becomes ¥ 12.5 with a smaller ¥. A null price is concatenated as
            // the text null.
            ss = new SpannableString("¥ " + price);
            RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
            ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            ss = null;
        }

        return ss;
    }

    /**
     * 格式化中国大陆价格的格式
     *
     * @param price ￥符号转为较小
     * @return
     */
    public static SpannableString formatChinaPriceWithFullString(String price, int startIndex) {
        SpannableString ss = null;
        try {
            ss = new SpannableString(price);
            RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
            // startIndex must satisfy 0 <= startIndex < price.length(); otherwise setSpan throws
            // and the catch returns null. Only that one character is shrunk.
            ss.setSpan(span, startIndex, startIndex+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            ss = null;
        }

        return ss;
    }

    /**
     * 转换成￥符号开头，并且是国内货币方式的数字
     *
     * @param str 格式化的字符串
     * @return
     */
    public static String getMoneyType(String str) {
        String result = "";
        try {
            // Non-numeric or null input throws here, and the method returns the empty string.
            Double numDouble = Double.parseDouble(str);
            // Currency format for the China locale with grouping and no decimals: 1234.56 becomes
            // 1,235 after the currency sign, rounded with NumberFormat's default half-even mode.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
            format.setMaximumFractionDigits(0);
            result = format.format(numDouble);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    /**
     * 四舍五入保留2位小数
     *
     * @return
     */
    public static String formatDoublePrice(double price) {
        String result = "";
        try {
            // Uses the default locale, so the decimal separator follows the device. HALF_UP with
            // at most two decimals and no grouping: 3.456 gives 3.46, 1234.5 gives 1234.5 and 2.0
            // gives 2.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);

            result = nf.format(price);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public static String formatDoublePriceWithZero(double price) {
        String result = "";
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            // The minimum of two decimals pads the result: 2.0 gives 2.00, and 3.456 still gives
            // 3.46.
            nf.setMinimumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);

            result = nf.format(price);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public static String formatDoublePriceWithIcon(double price) {
        String result = null;
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);

            String priceStr = nf.format(price);
            SpannableString ss = PriceUtils.formatChinaPrice(priceStr);

            // toString drops the span, so only the ¥-prefixed text remains: 3.456 gives ¥ 3.46. A
            // null span result becomes the empty string.
            result = ss == null ? "" : ss.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public static String formatDoublePriceWithZeroWithIcon(double price) {
        String result = null;
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);

            String priceStr = nf.format(price);
            // Same flow as formatDoublePriceWithIcon but with two fixed decimals: 2.0 gives ¥
            // 2.00.
            SpannableString ss = PriceUtils.formatChinaPrice(priceStr);

            result = ss == null ? "" : ss.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * 格式化所有字符串
     *
     * @param content
     * @return
     */
    public static SpannableString formatString(String content) {
        SpannableString ss = null;
        try {
            ss = new SpannableString(content);
            RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
            // Shrinks the whole text. A null content throws in the constructor, so the method
            // returns null.
            ss.setSpan(span, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            ss = null;
        }

        return ss;
    }
}
