package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.tapInRow;
import static com.elbevio.america.activity.mvp.usercenter.ServiceScreens.marked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassScheduleActivity;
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
 * The schedule job: the month marks the days with lessons of the student's paid classes, a day
 * lists its lessons, "see next class" moves to the next day with lessons and a lesson opens its
 * class. An adjusted lesson moves its mark to the day of the class it went to, where its tag opens
 * the adjusted-lesson detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobTest extends ServerTestBase {

    private static final String CLASS = "Grade 7 Math Problem Solving";

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    private static AppDriver schedule(AppDriver app) {
        return app.tap("#schdule_layout").waitFor(ClassScheduleActivity.class).waitForView("See next class");
    }

    @Test
    public void theMonthMarksLessonDaysAndTheNextLessonOpensItsClass() {
        // Grade 7 Math Problem Solving has a lesson every 7 days from 40 days ago: 5 days ago, in 2.
        LocalDate today = LocalDate.now();
        AppDriver app = schedule(ServiceScreens.meTab());
        app.tap("See next class").waitForView("Lesson #7 Lesson 7");
        assertShown(app, "Class: " + CLASS, "Palo Alto Campus", "10:00-12:00");
        app.tap("Class: " + CLASS).waitFor(PYCourceDetialActivity.class).waitForView("#cource_title");
        assertEquals("  " + CLASS, OrderScreens.text(app, "#cource_title"));

        app.back().waitFor(ClassScheduleActivity.class);
        assertTrue(marked(app, today.plusDays(2)));
        assertFalse(marked(app, today.plusDays(1)));
        assertFalse(marked(app, today));
        assertTrue(marked(app, today.minusDays(5)));
    }

    @Test
    public void anAdjustedLessonMovesItsMarkAndItsTagOpensTheAdjustment() {
        // Lesson 7 (in 2 days) moves to the Sunday class at San Mateo, whose lesson 7 is in 3 days.
        LocalDate today = LocalDate.now();
        AppDriver app = ServiceScreens.meTab().tap("#adjust_layout").waitFor(AdjustClassActivity.class).waitForView(CLASS);
        app.tap(CLASS).waitFor(SelecteAdjustClassActivity.class).waitForView("7").tap("7")
                .waitFor(TargetAdjustClassActivity.class).waitForView("Adjust to this class").tap("Face to face").waitMs(500);
        tapInRow(app, "#target_class_recycle@3", "San Mateo Campus", "#adjust_to_class").waitForView("#sure_adjust")
                .tap("#sure_adjust").waitFor(SelectAndChangeClassSuccessActivity.class);
        app.back().waitFor(SelecteAdjustClassActivity.class).back().waitFor(AdjustClassActivity.class).back();

        schedule(app);
        assertFalse(marked(app, today.plusDays(2)));
        assertTrue(marked(app, today.plusDays(3)));
        ServiceScreens.day(app, today.plusDays(3)).performClick();
        app.waitForView("Lesson #7 Lesson 7").tap("#iv_leave_tag").waitFor(CourseDetailAcivity.class).waitForView("#cancel_adjust_class");
        assertShown(app, today.plusDays(2) + " 10:00-12:00", today.plusDays(3) + " 14:00-16:00", "San Mateo Campus");
    }
}
