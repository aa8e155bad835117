package com.elbevio.america.activity.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of the times the server sends.
 */
public class TimeUtil {

    private static final String SHOW_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * A server time as "yyyy-MM-dd HH:mm". Accepts epoch milliseconds or seconds, or
     * "yyyy-MM-dd HH:mm:ss" text; other text is returned unchanged, null as "".
     */
    public static String formatstring(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String value = time.trim();
        SimpleDateFormat show = new SimpleDateFormat(SHOW_FORMAT, Locale.getDefault());
        if (TextUtils.isDigitsOnly(value)) {
            long millis = Long.parseLong(value);
            // ten digits or fewer are seconds
            if (value.length() <= 10) {
                millis *= 1000;
            }
            return show.format(new Date(millis));
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(value);
            return show.format(date);
        } catch (ParseException e) {
            return value;
        }
    }
}
