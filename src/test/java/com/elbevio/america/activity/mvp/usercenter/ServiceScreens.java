package com.elbevio.america.activity.mvp.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.america.activity.launch.AppDriver;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Helpers of the student-service tests (refunds, transfers, cross report, adjustments, schedule).
 */
final class ServiceScreens {

    private ServiceScreens() {
    }

    /**
     * A fresh server from the seed data whose client config names the class types of the transfer
     * and adjustment tabs as those screens read them ("2-32,2-0,4-0": online, dual-teacher, face
     * to face); the login seed's "A" names none.
     */
    static StandInServer freshServer(StandInServer server) throws Exception {
        StandInServer fresh = StudentTests.restart(server);
        Field config = State.class.getDeclaredField("config");
        config.setAccessible(true);
        ((JsonObject) config.get(fresh.state())).addProperty("class_type", "2-32,2-0,4-0");
        return fresh;
    }

    /**
     * Taps the row of a list whose rows take the taps themselves (a ListView row with its own
     * click listener, which the driver's item click does not reach).
     */
    static AppDriver pressRow(AppDriver app, String text) {
        View v = app.find(text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        return app.waitMs(100);
    }

    /** The day of the shown calendar (ClassScheduleActivity), found by the date it describes. */
    static View day(AppDriver app, LocalDate date) {
        View v = find(app.top().getWindow().getDecorView(), date.toString());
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
