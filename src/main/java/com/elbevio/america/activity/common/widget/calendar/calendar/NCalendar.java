package com.elbevio.america.activity.common.widget.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.common.widget.calendar.listener.OnCalendarChangedListener;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A calendar that shows either a whole month (six weeks, Sunday first) or only the week of the
 * selected day. Tapping a day selects it; swiping sideways turns to the next or previous month (or
 * week); swiping up folds the month into the selected day's week and swiping down unfolds it.
 * Days given to setPoint carry a dot. The screen learns of every newly selected day, and of the
 * selected today when the calendar is first shown, through OnCalendarChangedListener.
 * Views declared inside it in a layout are placed below the calendar.
 */
public class NCalendar extends LinearLayout {

    /** Showing a whole month. */
    public static final int MONTH = 100;
    /** Showing the week of the selected day. */
    public static final int WEEK = 200;

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#C8CBD9");
    private static final int COLOR_WEEK_HEADER = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#2567FF");
    private static final int COLOR_POINT = Color.parseColor("#FA4250");

    private final LinearLayout mHeader;
    private final CalendarGrid mGrid;
    private final List<LinearLayout> mRows = new ArrayList<>();
    private final List<DayView> mDays = new ArrayList<>();

    private int mState = MONTH;
    private DateTime mSelectDate;
    private final Set<String> mPoints = new HashSet<>();
    private OnCalendarChangedListener mListener;
    private boolean mFirstSelectionSent;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSelectDate = new DateTime().withTimeAtStartOfDay();

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(HORIZONTAL);
        String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        for (int i = 1; i <= COLUMNS; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_WEEK_HEADER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(weekdays[i]);
            mHeader.addView(tv, new LayoutParams(0, dp(30), 1));
        }

        mGrid = new CalendarGrid(context);
        mGrid.setOrientation(VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                DayView day = new DayView(context);
                day.setOnClickListener(v -> selectDate((DateTime) v.getTag()));
                row.addView(day, new LayoutParams(0, dp(40), 1));
                mDays.add(day);
            }
            mRows.add(row);
            mGrid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mGrid, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout were added after the calendar's own two views; keep those
        // first.
        if (indexOfChild(mHeader) != 0) {
            removeView(mHeader);
            addView(mHeader, 0);
        }
        if (indexOfChild(mGrid) != 1) {
            removeView(mGrid);
            addView(mGrid, 1);
        }
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        if (!mFirstSelectionSent) {
            mFirstSelectionSent = true;
            // Sent once the screen has finished setting itself up.
            post(() -> {
                if (mListener != null) {
                    mListener.onCalendarChanged(mSelectDate);
                }
            });
        }
    }

    /**
     * Selects a day given as yyyy-MM-dd or as an ISO date-time (DateTime.toString()). Text that is
     * neither is ignored.
     */
    public void setDate(String date) {
        DateTime dateTime = parse(date);
        if (dateTime != null) {
            selectDate(dateTime);
        }
    }

    /**
     * The days (yyyy-MM-dd) that carry a dot; replaces the days given before.
     */
    public void setPoint(List<String> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
        render();
    }

    /**
     * MONTH (100) or WEEK (200).
     */
    public int getState() {
        return mState;
    }

    /**
     * The previous month (selecting its first day), or in the week view the previous week
     * (selecting the same weekday).
     */
    public void toLastPager() {
        if (mState == MONTH) {
            selectDate(mSelectDate.minusMonths(1).withDayOfMonth(1));
        } else {
            selectDate(mSelectDate.minusWeeks(1));
        }
    }

    /**
     * The next month (selecting its first day), or in the week view the next week.
     */
    public void toNextPager() {
        if (mState == MONTH) {
            selectDate(mSelectDate.plusMonths(1).withDayOfMonth(1));
        } else {
            selectDate(mSelectDate.plusWeeks(1));
        }
    }

    public void toToday() {
        selectDate(new DateTime());
    }

    /**
     * Folds into the week view (WEEK) or unfolds into the month view (MONTH).
     */
    private void setState(int state) {
        if (state == mState || (state != MONTH && state != WEEK)) {
            return;
        }
        if (mListener != null) {
            mListener.onCalendarLayoutScroll(state == WEEK ? -1 : 1);
        }
        mState = state;
        render();
        if (mListener != null) {
            mListener.onCalendarLayoutScroll(0);
        }
    }

    private void selectDate(DateTime date) {
        if (date == null) {
            return;
        }
        DateTime day = date.withTimeAtStartOfDay();
        boolean changed = !day.equals(mSelectDate);
        mSelectDate = day;
        render();
        if (changed && mListener != null) {
            mListener.onCalendarChanged(day);
        }
    }

    private static DateTime parse(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            return new DateTime(date.trim());
        } catch (IllegalArgumentException e) {
            try {
                return DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date.trim());
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    /**
     * The Sunday on or before the given day.
     */
    private static DateTime weekStart(DateTime day) {
        return day.minusDays(day.getDayOfWeek() % 7);
    }

    private void render() {
        String today = new DateTime().toString("yyyy-MM-dd");
        DateTime first;
        int visibleRows;
        if (mState == MONTH) {
            first = weekStart(mSelectDate.withDayOfMonth(1));
            visibleRows = ROWS;
        } else {
            first = weekStart(mSelectDate);
            visibleRows = 1;
        }
        for (int r = 0; r < ROWS; r++) {
            mRows.get(r).setVisibility(r < visibleRows ? VISIBLE : GONE);
        }
        for (int i = 0; i < visibleRows * COLUMNS; i++) {
            DateTime day = first.plusDays(i);
            DayView view = mDays.get(i);
            String key = day.toString("yyyy-MM-dd");
            boolean selected = day.equals(mSelectDate);
            boolean otherMonth = mState == MONTH && day.getMonthOfYear() != mSelectDate.getMonthOfYear();
            view.setTag(day);
            view.setText(String.valueOf(day.getDayOfMonth()));
            view.setSelected(selected);
            view.setTypeface(null, key.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                view.setTextColor(Color.WHITE);
            } else if (key.equals(today)) {
                view.setTextColor(COLOR_SELECTED);
            } else {
                view.setTextColor(otherMonth ? COLOR_OTHER_MONTH : COLOR_TEXT);
            }
            view.setPoint(mPoints.contains(key));
            view.setContentDescription(key);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One day: its number, a filled circle behind it when selected, a dot below it when marked.
     */
    private class DayView extends TextView {
        private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GradientDrawable mCircle = new GradientDrawable();
        private boolean mPoint;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mPointPaint.setColor(COLOR_POINT);
            mCircle.setShape(GradientDrawable.OVAL);
            mCircle.setColor(COLOR_SELECTED);
        }

        void setPoint(boolean point) {
            if (mPoint != point) {
                mPoint = point;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (isSelected()) {
                int size = Math.min(getWidth(), getHeight()) - dp(6);
                int left = (getWidth() - size) / 2;
                int top = (getHeight() - size) / 2;
                mCircle.setBounds(left, top, left + size, top + size);
                mCircle.draw(canvas);
            }
            super.onDraw(canvas);
            if (mPoint) {
                mPointPaint.setColor(isSelected() ? Color.WHITE : COLOR_POINT);
                canvas.drawCircle(getWidth() / 2f, getHeight() - dp(7), dp(2), mPointPaint);
            }
        }
    }

    /**
     * The days' area: a sideways swipe turns the page, a swipe up or down folds or unfolds.
     */
    private class CalendarGrid extends LinearLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;

        CalendarGrid(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    if (Math.max(Math.abs(dx), Math.abs(dy)) <= mTouchSlop) {
                        return true;
                    }
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx < 0) {
                            toNextPager();
                        } else {
                            toLastPager();
                        }
                    } else {
                        setState(dy < 0 ? WEEK : MONTH);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
