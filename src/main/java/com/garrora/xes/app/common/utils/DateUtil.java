package com.garrora.xes.app.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats the screens share, and conversions between them. The formats are shared
 * instances, used from the main thread.
 */
public class DateUtil {

    public static final SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateTimeShortformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat dateTimeShortformat1 = new SimpleDateFormat("MM/dd HH:mm", Locale.US);
    public static final SimpleDateFormat dateTimeformat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat dateShortformat = new SimpleDateFormat("MM-dd", Locale.US);
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Parses str with format; null when str is empty or does not match.
     */
    public static Date getDateByStr(String str, SimpleDateFormat format) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats date with format; "" for a null date.
     */
    public static String formatToStr(Date date, SimpleDateFormat format) {
        if (date == null) {
            return "";
        }
        return format.format(date);
    }

    /**
     * Formats epoch milliseconds with format.
     */
    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Formats epoch milliseconds with a pattern such as "MM/dd HH:mm".
     */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * Milliseconds from serverTime until date (negative once date has passed); 0 when either
     * cannot be read. Each value may be "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch time (seconds
     * or milliseconds).
     */
    public static long timeCompare(String date, String serverTime) {
        long target = toMillis(date);
        long now = toMillis(serverTime);
        if (target < 0 || now < 0) {
            return 0;
        }
        return target - now;
    }

    private static long toMillis(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        value = value.trim();
        if (value.matches("\\d+")) {
            long number = Long.parseLong(value);
            // Ten digits or fewer are seconds.
            return value.length() <= 10 ? number * 1000 : number;
        }
        Date parsed = getDateByStr(value, dateTimeformat);
        if (parsed == null) {
            parsed = getDateByStr(value, dateFormat);
        }
        return parsed == null ? -1 : parsed.getTime();
    }

    /**
     * True from July 1 00:00:00 through September 30 23:59:59 of the current year (the summer
     * term, when the grade moves up), both ends included, in the default time zone.
     */
    public static boolean sevenAndNineMooth() {
        Calendar now = Calendar.getInstance();
        Calendar begin = Calendar.getInstance();
        begin.set(now.get(Calendar.YEAR), Calendar.JULY, 1, 0, 0, 0);
        begin.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance();
        end.set(now.get(Calendar.YEAR), Calendar.SEPTEMBER, 30, 23, 59, 59);
        end.set(Calendar.MILLISECOND, 999);
        return !now.before(begin) && !now.after(end);
    }
}
