/*
 * Drives the seed account through a whole purchase against a server restarted before the test. One
 * seed order is cancelled so its class returns to the cart, and the cart orders that class.
 * Coupons are picked on the confirm screen, and the order is submitted to the checkstand and left
 * unpaid. Each step waits for the expected activity or view before asserting, so checks run only
 * after a screen has loaded its data.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.badge;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cancelEnglishReadingOrder;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cart;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.rows;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.CheckstandActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm-order job: the order created from the cart lists its class, expense lines and the
 * delivery address (online classes' materials are mailed); the coupon row opens the picker, where
 * a code is redeemed and two cash coupons are combined; the server reprices the order with them;
 * the payment description opens; submitting goes on to the checkstand, and leaving it keeps the
 * order among those waiting for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        // Replaces the shared server before the test, so the row and badge counts asserted below
        // start from the same state in every run.
        server = StudentTests.restart(server);
    }

    @Test
    public void couponsRepriceTheOrderWhichIsSubmittedAndWaitsForPayment() {
        // Cancelling Grade 7 English Reading first puts its class back in the cart, which gives
        // #btn_tobuy a class to order.
        AppDriver app = cart(cancelEnglishReadingOrder(meTab()));
        app.tap("#btn_tobuy").waitFor(PYComfirmOrderActivity.class).waitForView("#tv_coupon");
        assertEquals(app.top().getString(R.string.comfirm_order), text(app, "#tv_title"));
        assertShown(app, "Grade 7 English Reading", "Wei Chen", "1200 University Ave Bay area California", "Tuition", "¥ 430.00");
        // The total shows without decimals, unlike the ¥ 430.00 tuition line.
        assertEquals("¥430", text(app, "#tv_total_money"));

        app.tap("#rl_use_coupon").waitFor(PYCouponActivity.class).waitForView("Spring term, 100 off");
        app.type("#et_coupon_code", "SPRING2027").tap("#tv_exchange_coupon");
        // Polls the coupon list until it has five rows, the redeemed code adding one to those
        // already listed.
        app.waitUntil("the redeemed coupon listed", () -> rows(app, "#xes_coupon_not_used") == 5);
        assertEquals(app.top().getString(R.string.dui_huan_succ), app.lastToast());
        assertShown(seek(app, "#xes_coupon_not_used", "Spring welcome, 100 off"), "Spring welcome, 100 off");
        seek(app, "#xes_coupon_not_used", "Spring term, 100 off").tap("Spring term, 100 off").tap("Spring term, 50 off").tap("#select_ok");
        // 430 less the 100 and 50 off coupons is 280. The wait is on the total's text because the
        // confirm screen is back before the repriced total replaces ¥430.
        app.waitFor(PYComfirmOrderActivity.class).waitUntil("the repriced order", () -> "¥280".equals(text(app, "#tv_total_money")));
        assertShown(app, "Coupons", "- ¥ 150.00", app.top().getString(R.string.change_use_coupon));

        app.tap("#tv_pay_money_detial").waitForView("#tv_content");
        assertTrue(text(app, "#tv_content").startsWith("Tuition is paid stage by stage"));

        app.tap("#tv_go_to_pay").waitFor(CheckstandActivity.class).waitForView("#tv_checkstand_order");
        assertEquals("¥280", text(app, "#tv_total_money"));
        // Leaving the checkstand asks for confirmation, and confirming with sure_left lands on the
        // orders waiting for payment, not on the confirm screen.
        app.back().waitForView(app.top().getString(R.string.sure_left)).tap(app.top().getString(R.string.sure_left));
        app.waitFor(OrderPayActivity.class).waitForView("Grade 7 English Reading");
        // Two again: the seed account had two waiting orders, one was cancelled above, and the
        // submitted order adds one.
        app.back().waitFor(NavigatorActivity.class).waitUntil("two orders to pay", () -> badge(app, "#rl_yet_pay") == 2);
    }
}
