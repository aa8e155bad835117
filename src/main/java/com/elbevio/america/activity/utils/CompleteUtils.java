/*
 * Tells whether the current time falls within June of the current year, from June 1 at 00:00:00 to
 * 23:59:59 on the last day of June.
 */
package com.elbevio.america.activity.utils;

import java.util.Calendar;
import java.util.Date;

public class CompleteUtils {
    public static boolean sixMooth() {
        boolean isSixMonth;
        //判断当前时间是否在当前年份 6月1号 到 6月最后一天之间
        Date currentTime = new Date();
        Calendar firstcal = Calendar.getInstance();
        Calendar lastcal = Calendar.getInstance();
        firstcal.set(firstcal.get(Calendar.YEAR), Calendar.JUNE, 1, 0, 0, 0);
        // The maximum is read after the month is set to June, so it gives 30.
        int dateofmonth = firstcal.getActualMaximum(Calendar.DATE);
        lastcal.set(lastcal.get(Calendar.YEAR), Calendar.JUNE, dateofmonth, 23, 59, 59);
        Date beginDate = firstcal.getTime();
        Date endDate = lastcal.getTime();
        if (currentTime.getTime() - beginDate.getTime() >= 0 && endDate.getTime() - currentTime.getTime() >= 0) {
            isSixMonth = true;
        } else {
            isSixMonth = false;
        }
        return isSixMonth;
    }
}
