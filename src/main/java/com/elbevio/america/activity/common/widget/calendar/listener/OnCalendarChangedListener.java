package com.elbevio.america.activity.common.widget.calendar.listener;

import org.joda.time.DateTime;

/**
 * What an NCalendar tells its screen.
 */
public interface OnCalendarChangedListener {

    /**
     * A day was selected: by a tap, by paging, by setDate/toToday, and once for today when the
     * calendar is first shown. The date is at the start of that day.
     */
    void onCalendarChanged(DateTime dateTime);

    /**
     * The calendar is folding or unfolding: -1 while it folds from the month to the week of the
     * selected day, 1 while it unfolds back to the month, 0 once it has settled in either state.
     */
    void onCalendarLayoutScroll(int state);
}
