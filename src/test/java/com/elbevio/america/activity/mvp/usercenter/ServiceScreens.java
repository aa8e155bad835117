package com.elbevio.america.activity.mvp.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.america.activity.launch.AppDriver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;


/**
 * Helpers of the student-service tests (refunds, transfers, cross report, adjustments, schedule).
 */
final class ServiceScreens {

    private ServiceScreens() {
    }

    /**
     * Taps the row of a list whose rows take the taps themselves (a ListView row with its own
     * click listener, which the driver's item click does not reach).
     */
    static AppDriver pressRow(AppDriver app, String text) {
        return press(app, app.find(text));
    }

    /** Clicks the view, or the first of its parents that takes clicks. */
    static AppDriver press(AppDriver app, View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        return app.waitMs(100);
    }

    /** The nth view showing this text on the page a pager shows (its other pages stay laid out). */
    static View onShownPage(AppDriver app, String pager, String text, int nth) {
        ViewGroup pages = (ViewGroup) app.find(pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                List<View> hits = new ArrayList<>();
                collect(page, text, hits);
                if (hits.size() >= nth) {
                    return hits.get(nth - 1);
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" on the shown page: " + app.texts());
    }

    private static void collect(View v, String text, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            hits.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, hits);
            }
        }
    }

    /**
     * The day on the calendar (ClassScheduleActivity), found by the date it describes; the month
     * is turned with its arrows, as a user does, when that day is not shown.
     */
    static View day(AppDriver app, LocalDate date) {
        View root = app.top().getWindow().getDecorView();
        View v = find(root, date.toString());
        for (int turn = 0; v == null && turn < 2; turn++) {
            // Only the month shown has its 15th on the calendar.
            boolean later = find(root, date.minusMonths(1).withDayOfMonth(15).toString()) != null;
            app.tap(later ? "#iv_month_next" : "#iv_month_pre").waitMs(300);
            v = find(root, date.toString());
        }
        if (v == null) {
            throw new AssertionError("no day " + date + " on the calendar");
        }
        return v;
    }

    /** Whether the calendar draws its dot under that day (days with lessons). */
    static boolean marked(AppDriver app, LocalDate date) {
        View v = day(app, date);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        return shadowOf(canvas).getCirclePaintHistoryCount() > 0;
    }

    private static View find(View v, String description) {
        if (description.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The seed account on its Me tab. */
    static AppDriver meTab() {
        return new AppDriver().loginAsSeedAccount().tap("Me").waitForView("#transf_layout");
    }
}
