/*
 * Turns distances in meters into short display strings with units, and parses distance strings
 * back into doubles. Both formatters go through one NumberFormat helper that fixes the number of
 * fraction digits and rounds half up.
 */
package com.elbevio.america.activity.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class DistanceFormateUtils {

    /**
     * Formats d with exactly fractionDigits decimals, no grouping separators and the default
     * locale's decimal sign. It then appends either a percent sign or the unit, and prefixes '+'
     * to positive values when asked. Zero returns defaultRet only when isZeroReturnDefault is set.
     */
    private static String formatDouble(double d, int fractionDigits, String unit, String defaultRet, boolean isZeroReturnDefault, boolean isAddPercentSign, boolean isAddPlus) {
        if (isZeroReturnDefault && d == 0) {
            return defaultRet;
        }
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(fractionDigits);
            nf.setMinimumFractionDigits(fractionDigits);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);
            String value = nf.format(d);
            if (isAddPercentSign) {
                value += "%";
            } else {
                value += unit;
            }
            if (d > 0 && isAddPlus) {
                value = "+" + value;
            }
            return value;
        } catch (NumberFormatException e) {
            return defaultRet;
        }
    }

    public static String formatDouble(double distance, int fractionDigits, String unit, String defaultRet, boolean isZeroReturnDefault) {
        return formatDouble(distance, fractionDigits, unit, defaultRet, isZeroReturnDefault, false, false);
    }

    /**
     * "<100m"; > 1000:1km; >= 100:100m;
     */
    public static String formatDistance(double distance) {
        // Example: 1234 becomes 1.234, rounded half up to "1.2km". Exactly 1000 is not over 1000,
        // so it gives "1000m". 150.6 gives "151m", 50 gives "<100m", and zero or a negative value
        // gives an empty string.
        if (distance > 1000) {
            return formatDouble(distance / 1000D, 1, "km", "", true);
        } else if (distance >= 100) {
            return formatDouble(distance, 0, "m", "", true);
        } else if (distance > 0) {
            return "<100m";
        } else {
            return "";
        }
    }

    /**
     * > 1000:1千米; 其他:米; 0:"";
     */
    public static String formatDistanceCN(double distance) {
        // No fraction digits: 1500 becomes 1.5, rounded half up to "2千米". 1000 gives "1000米", and
        // 0 gives the empty default. Negative values are formatted as they are.
        if (distance > 1000) {
            return formatDouble(distance / 1000D, 0, "千米", "", true);
        } else {
            return formatDouble(distance, 0, "米", "", true);
        }
    }

    /**
     * Input that is null or cannot be parsed yields 0.
     */
    public static double formatString(String distance) {
        double value = 0d;
        try {
            value = Double.valueOf(distance);
        } catch (Exception e) {

        }
        return value;
    }
}
