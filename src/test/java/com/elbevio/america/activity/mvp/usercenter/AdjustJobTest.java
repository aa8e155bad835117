package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.tapInRow;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.AdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CourseDetailAcivity;
import com.elbevio.america.activity.mvp.usercenter.view.SelectAndChangeClassSuccessActivity;
import com.elbevio.america.activity.mvp.usercenter.view.SelecteAdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetAdjustClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * The lesson-adjustment job: my classes (Me tab), a class's lessons, the classes of its course
 * whose same lesson is still to come (an online one chosen by its teacher), the confirmation, the
 * success screen; the adjusted lesson's
 * detail, where the adjustment is cancelled. The rules: a lesson held cannot be moved, a full class
 * is refused, the filter drawer narrows the classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustJobTest extends ServerTestBase {

    private static final String CLASS = "Grade 7 Math Problem Solving";

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    private static AppDriver lessons(AppDriver app) {
        return app.tap(CLASS).waitFor(SelecteAdjustClassActivity.class).waitForView("7");
    }

    @Test
    public void aLessonMovesToAnotherClassAndIsCancelledFromItsDetail() {
        AppDriver app = lessons(ServiceScreens.meTab().tap("#adjust_layout").waitFor(AdjustClassActivity.class).waitForView(CLASS));
        assertShown(app, "3 chances left");
        // Lesson 7 (in 2 days) to an online class, chosen by its teacher: Daniel Kim's, whose lesson 7 is in 4 days.
        app.tap("7").waitFor(TargetAdjustClassActivity.class).waitForView("Adjust to this class").tap("Adjust to this class")
                .waitForView("#bottom_button").tap("#bottom_button").waitForView("#sure_adjust");
        assertShown(app, LocalDate.now().plusDays(2) + " 10:00-12:00", LocalDate.now().plusDays(4) + " 19:00-20:30",
                "Adjustments left after this one: 2");
        app.tap("#sure_adjust").waitFor(SelectAndChangeClassSuccessActivity.class);

        app.back().waitFor(SelecteAdjustClassActivity.class).back().waitFor(AdjustClassActivity.class);
        lessons(app).waitForView("2 chances left").tap("7").waitFor(CourseDetailAcivity.class).waitForView("#cancel_adjust_class");
        assertShown(app, LocalDate.now().plusDays(4) + " 19:00-20:30");
        app.tap("#cancel_adjust_class").tap("#btn_commondialog_pos").waitFor(SelecteAdjustClassActivity.class)
                .waitForView("3 chances left");
    }

    @Test
    public void heldLessonsStayFullClassesAreRefusedAndTheFilterNarrows() {
        AppDriver app = lessons(ServiceScreens.meTab().tap("#adjust_layout").waitFor(AdjustClassActivity.class).waitForView(CLASS));
        app.tap("5");
        assertEquals(app.top().getString(R.string.course_have_end), app.lastToast());
        assertEquals(SelecteAdjustClassActivity.class, app.top().getClass());

        app.tap("7").waitFor(TargetAdjustClassActivity.class).waitForView("Adjust to this class");
        tapInRow(app, "#target_class_recycle", "Teacher: James Wilson", "#adjust_to_class").waitForView("#bottom_button");
        ((RecyclerView) app.find("#teacher_recycle_view")).scrollToPosition(1);
        app.settle().tap("0 left").tap("#bottom_button").waitForView("#sure_adjust").tap("#sure_adjust").waitUntil("the full class refused", () -> "Sorry, that class is full".equals(app.lastToast()));

        app.tap("Face to face").waitMs(500);
        assertShown(app, "San Mateo Campus", "Fremont Campus");
        // Back with the filter drawer open closes only the drawer; the screen stays.
        CourseScreens.render(app.tap("#filter_img").waitMs(1000)).back().waitMs(1000);
        assertEquals(TargetAdjustClassActivity.class, app.top().getClass());
        CourseScreens.render(app).tap("#filter_img").waitMs(1000);
        CourseScreens.render(app).tap("#class_filter_major_teacher_rl").waitForView("Daniel Kim");
        ServiceScreens.pressRow(app, "James Wilson").tap("#class_filter_ok").waitUntil("the filtered list",
                () -> !app.isShown("San Mateo Campus"));
        assertShown(app, "Fremont Campus");
    }
}
