package com.elbevio.america.activity.mvp.selectcourse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;


import java.time.Duration;

/**
 * Helpers of the course-area tests: the course list reached from the home page, rows found by
 * scrolling, the end of a list reached as a user scrolls to it, and time passed on the main looper.
 */
public final class CourseScreens {

    private CourseScreens() {
    }

    /** From the home page's course entrance (through the link router) to the loaded course list. */
    public static AppDriver openCourseList(AppDriver app) {
        app.tap("#iv_home_entrance").waitFor(SelectCourseListActivity.class);
        return app.waitUntil("classes listed", () -> rows(app, "#recylerView_class_info") > 0);
    }

    /** From the home page through the course list (scrolled as needed) to a class's detail page. */
    public static AppDriver openClass(AppDriver app, String name) {
        tapRow(openCourseList(app), "#recylerView_class_info", name).waitFor(PYCourceDetialActivity.class);
        return app.waitForView("#cource_title");
    }

    /** The rows a shown list holds (laid out or not); 0 while it is not shown. */
    public static int rows(AppDriver app, String list) {
        if (!app.isShown(list)) {
            return 0;
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) app.find(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Scrolls a list row by row until a view with this text is shown, and taps it. */
    public static AppDriver tapRow(AppDriver app, String list, String text) {
        RecyclerView rv = (RecyclerView) app.find(list);
        for (int i = 0; !app.isShown(text) && i < rv.getAdapter().getItemCount() + 2; i++) {
            rv.scrollToPosition(i);
            app.settle();
        }
        return app.tap(text);
    }

    /** Scrolls to the end of a list and lets it settle, as a user flinging to the bottom does (load-more). */
    public static AppDriver scrollToEnd(AppDriver app, String list) {
        RecyclerView rv = (RecyclerView) app.find(list);
        rv.scrollToPosition(rv.getLayoutManager().getItemCount() - 1);
        app.settle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        return app.settle();
    }

    /**
     * Draws the shown screen frame by frame for about half a second, as a device's display does
     * (Robolectric draws nothing by itself, so drawer and scroll animations, which advance while
     * drawing, stay still until then).
     */
    public static AppDriver render(AppDriver app) {
        View decor = app.top().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return app.settle();
    }

    /** Lets time pass on the main looper at once (the app's delayed polls), then follows what opens. */
    public static AppDriver passTime(AppDriver app, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return app.settle();
    }
}
