package com.elbevio.america.activity.common.widget.calendar.utils;

import android.text.TextUtils;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the calendar widget and the screens around it.
 */
public class CalendarDateUtils {

    /**
     * A day with its time, e.g. 2020-03-05 10:00, as a class time is shown.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Calendar months from the first date's month to the second's: 2020-01-31 to 2020-02-01 is 1,
     * and the result is negative when the second date lies in an earlier month.
     */
    public static int getIntervalMonths(DateTime from, DateTime to) {
        return (to.getYear() - from.getYear()) * 12 + (to.getMonthOfYear() - from.getMonthOfYear());
    }

    /**
     * time, written in the form from, rewritten in the form to; "" when time is empty or not in the
     * form from.
     */
    public static String formateTime(String time, DateFormat from, DateFormat to) {
        if (TextUtils.isEmpty(time) || from == null || to == null) {
            return "";
        }
        try {
            Date date = from.parse(time);
            return date == null ? "" : to.format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
