/*
 * Drives the class-detail registration flow through AppDriver against the test server: Register
 * opens RegistPluginActivity, which waits in the queue until a later poll brings the outcome, so
 * each test first lets under one poll interval pass and then moves the clock on with passTime. The
 * first test follows a success to ShoppingRecommendActivity and the cart badge, then registers
 * another time slot of the same course, which the app offers as a transfer, and the cart stays at
 * one class. The second test covers the two refusals the queue can report, a full class and a
 * class for another grade.
 */
package com.elbevio.america.activity.mvp.courcedetail;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openClass;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.passTime;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.courcedetail.view.RegistPluginActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The register job: a registration is queued and polled (every 3 s) until the server reports its
 * outcome - registered (the class is then in the cart), full, or for another grade - and another
 * class of a course the student is registered in becomes a transfer of that registration.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends ServerTestBase {

    @Test
    public void aRegistrationWaitsInTheQueueThenItsClassIsInTheCartAndAnotherClassOfTheCourseIsATransfer() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Math Advanced");
        // Waiting one second is less than the 3 s poll interval, so the queue screen must still be
        // on top.
        app.tap("#btn_bottom_baoming_baoming").waitFor(RegistPluginActivity.class).waitMs(1000);
        assertEquals("queued: the next poll is awaited", RegistPluginActivity.class, app.top().getClass());
        // Moving the clock 3 s on lets the next poll fire, and its success answer opens the
        // recommendation screen.
        passTime(app, 3000).waitFor(ShoppingRecommendActivity.class);
        assertEquals(app.top().getString(R.string.sign_up_success), app.lastToast());
        app.back().waitFor(PYCourceDetialActivity.class).waitForView("#tv_cart_no_top");
        // The badge counts classes in the cart, so "1" means the registered class was added to the
        // cart.
        assertEquals("1", text(app, "#tv_cart_no_top"));

        // The same course at another time: the registration moves there, the cart keeps one class.
        tapRow(app.back(), "#recylerView_class_info", "Sun 14:00-16:00 PT").waitFor(PYCourceDetialActivity.class)
                .waitForView("Sun 14:00-16:00");
        // Register on a second class of the same course asks to transfer first, and the
        // registration goes through only after #zhuanban_sure is tapped.
        app.tap("#btn_bottom_baoming_baoming").waitForView("#zhuanban_sure").tap("#zhuanban_sure");
        passTime(app, 3000).waitFor(ShoppingRecommendActivity.class);
        assertEquals(app.top().getString(R.string.hk_transfer_succ), app.lastToast());
        app.back().waitFor(PYCourceDetialActivity.class).waitForView("#tv_cart_no_top");
        // The count stays 1 because the transfer replaced the first class in the cart rather than
        // adding a second one.
        assertEquals("1", text(app, "#tv_cart_no_top"));
        // The class the registration moved to is now registered, so tapping Register again is
        // refused.
        app.tap("#btn_bottom_baoming_baoming").waitForView("You have already registered for this class");
    }

    @Test
    public void theQueueReportsAFullClassAndAClassOfAnotherGrade() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Math Olympiad");
        register(app).waitForView("Sorry, this class is full").tap(app.top().getString(R.string.i_got_it));
        app.waitFor(PYCourceDetialActivity.class);

        // The grade picker in the title bar switches the course list to Grade 8, whose classes do
        // not match the seed student's grade.
        app.back().tap("#tv_title_name").tap("Grade 8").waitForView("Grade 8 Math Advanced");
        app.tap("Grade 8 Math Advanced").waitFor(PYCourceDetialActivity.class).waitForView("#btn_bottom_baoming_baoming");
        register(app).waitForView("This class is for Grade 8 but your child is in Grade 7. Correct the grade or choose another class.");
        // The grade refusal also offers a way to correct the grade.
        assertTrue(app.isShown(app.top().getString(R.string.hk_tocorrect)));
        app.tap(app.top().getString(R.string.close)).waitFor(PYCourceDetialActivity.class);
        // After two refusals nothing is in the cart, so the badge is not shown.
        assertTrue(!app.isShown("#tv_cart_no_top"));
    }

    /** Taps Register and lets the queue's poll interval pass once. */
    private static AppDriver register(AppDriver app) {
        // The same sequence the first test writes out: open the queue, wait less than one poll,
        // then pass a full interval.
        app.tap("#btn_bottom_baoming_baoming").waitFor(RegistPluginActivity.class).waitMs(1000);
        return passTime(app, 3000);
    }

    private static String text(AppDriver app, String id) {
        // Trimmed so padding around the badge digit does not break the comparison.
        return ((TextView) app.find(id)).getText().toString().trim();
    }
}
