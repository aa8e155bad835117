/*
 * Drives the Me tab's order shortcuts against a server restarted before each test. The first test
 * reads the badges, watches the payment countdown move and opens an order's detail. It then
 * cancels another order and checks that both badges moved. The second test lists the paid and
 * refunded seed orders. Badge numbers come from OrderScreens.badge, which finds the badge attached
 * to a shortcut, so they are polled with waitUntil until the counts arrive.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.badge;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.tapInRow;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.toPay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The my-orders job from the Me tab: its badges count what the server counts (classes in the cart,
 * orders waiting for payment); the orders waiting for payment count down, open their detail and
 * are cancelled (the server keeps them cancelled, their classes go back to the cart); paid classes
 * and refunds list the seed orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    @Test
    public void ordersWaitingForPaymentCountDownOpenTheirDetailAndCancelledOnesLeaveTheBadge() {
        AppDriver app = meTab();
        app.waitUntil("the badges", () -> badge(app, "#rl_yet_pay") == 2);
        // The cart starts empty; the cancelled order's class later makes it 1.
        assertEquals(0, badge(app, "#rl_class_cart"));

        toPay(app);
        String left = text(app, "#tv_order_pay_dead_line");
        // Between 20 and 29 minutes left, for example "Expires in 24 min 07 s". The text itself is
        // the assertion message, so a failure shows it.
        assertTrue(left, left.matches("Expires in 2\\d min \\d\\d s"));
        // Advancing 3000 ms changes the seconds shown, proving the countdown ticks.
        CourseScreens.passTime(app, 3000);
        assertFalse("the countdown runs", left.equals(text(app, "#tv_order_pay_dead_line")));

        app.tap("Grade 8 English Reading").waitFor(PYComfirmOrderActivity.class).waitForView("#tv_total_money");
        // A waiting order opens the same screen as a new order, but titled order_detail and with
        // pay on its button.
        assertEquals(app.top().getString(R.string.order_detail), text(app, "#tv_title"));
        assertShown(app, "Wei Chen", "1200 University Ave Bay area California", "¥480");
        assertEquals(app.top().getString(R.string.pay), text(app, "#tv_go_to_pay"));

        tapInRow(app.back().waitFor(OrderPayActivity.class), "#rv_pay_order", "Grade 7 English Reading", "#btn_cancel_order").tap("OK")
                .waitUntil("the order cancelled", () -> !app.isShown("Grade 7 English Reading"));
        // Waiting orders drop from 2 to 1, and the cart rises from 0 to 1 as the cancelled order's
        // class returns.
        app.back().waitUntil("the badges", () -> badge(app, "#rl_yet_pay") == 1 && badge(app, "#rl_class_cart") == 1);
        toPay(app);
        assertFalse(app.isShown("Grade 7 English Reading"));
    }

    @Test
    public void paidClassesAndRefundsListTheSeedOrders() {
        AppDriver app = meTab();
        app.tap("#rl_haved_pay").waitFor(OrderPayActivity.class).waitForView("#btn_refund");
        assertEquals(app.top().getString(R.string.haved_pay), text(app, "#tv_title"));
        assertShown(app, "Grade 7 Science for Lincoln Middle School", "Tutor: Kevin Zhao");
        assertShown(seek(app, "#rv_pay_order", "Grade 7 Math for Lincoln Middle School"), "Grade 7 Math for Lincoln Middle School");

        // Refunds reuse OrderPayActivity; the refund-progress button tells this list from the paid
        // one.
        app.back().tap("#rl_refund_money").waitFor(OrderPayActivity.class).waitForView("#btn_refund_schedule");
        assertShown(app, "Grade 7 Math Olympiad", "Stage 3");
        assertShown(seek(app, "#rv_pay_order", "Grade 7 Math Advanced"), "Grade 7 Math Advanced");
    }
}
