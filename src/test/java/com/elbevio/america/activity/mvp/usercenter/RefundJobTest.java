package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.tapInRow;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.RefundApplySuccActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiProgressActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiReasonActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiRegisterDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The refund job: from a paid class (Me tab, "Paid") the refund with its amounts, the reason
 * picker, the code sent to the phone and the confirm dialog; the submitted screen; the class then
 * lists under refunds with its progress. The rules: lessons held and the materials of a stage
 * begun are kept, a class whose lessons are all held is refused, the registration fee is refunded
 * with the last class of its order.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    private static AppDriver paid() {
        return ServiceScreens.meTab().tap("#rl_haved_pay").waitFor(OrderPayActivity.class).waitForView("#btn_refund");
    }

    private static AppDriver refund(AppDriver app, String className) {
        tapInRow(app, "#rv_pay_order", className, "#btn_refund");
        return app.waitFor(TuifeiActivity.class).waitForView("#btn_commit");
    }

    @Test
    public void aPaidClassIsRefundedAndThenListedWithItsProgress() {
        // Grade 7 Math Problem Solving: 12 weekly lessons from 40 days ago in stages of 5, 5 and 2
        // (500, 500, 200); stage 1 is held, stage 2 has 4 lessons to come (its materials are kept).
        AppDriver app = refund(paid(), "Grade 7 Math Problem Solving");
        assertEquals("¥ 580.00", text(app, "#tv_refund_class_amount"));

        app.tap("#layout_reason").waitFor(TuifeiReasonActivity.class).tap("Moving away").waitFor(TuifeiActivity.class);
        assertEquals("Moving away", text(app, "#tv_reason"));
        app.tap("#checkbox_aggrentment").tap("#btn_getcode").waitUntil("the code sent", () -> server.lastSmsCode("4155550100") != null);
        app.type("#yanzhengma", "000000").tap("#btn_commit").tap("#btn_sure")
                .waitUntil("a wrong code refused", () -> "The verification code is wrong".equals(app.lastToast()));
        app.type("#yanzhengma", server.lastSmsCode("4155550100")).waitMs(1000).tap("#btn_commit").waitForView("¥ 580.00")
                .tap("#btn_sure").waitFor(RefundApplySuccActivity.class);

        app.tap("#tv_refund_succ_done").waitFor(OrderPayActivity.class).waitForView("#btn_refund");
        assertFalse(seek(app, "#rv_pay_order", "Grade 7 Math Problem Solving").isShown("Grade 7 Math Problem Solving"));
        app.back().tap("#rl_refund_money").waitFor(OrderPayActivity.class).waitForView("#btn_refund_schedule");
        tapInRow(app, "#rv_pay_order", "Grade 7 Math Problem Solving", "#btn_refund_schedule");
        app.waitFor(TuifeiProgressActivity.class).waitForView("#progress_time1");
        assertEquals("580", text(app, "#total_price"));
        assertEquals("", text(app, "#progress_time2"));
    }

    @Test
    public void lessonsHeldAndBegunMaterialsAreKeptAndTheFeeFollowsTheLastClass() {
        // Grade 7 Science Explorers: stages of 5 lessons (450 each) from 45 days ago; stage 1 is
        // held, 3 lessons of stage 2 are to come: 270 less 20 of materials.
        AppDriver app = refund(paid(), "Grade 7 Science Explorers");
        assertEquals("¥ 250.00", text(app, "#tv_refund_class_amount"));
        app.back().waitFor(OrderPayActivity.class);
        tapInRow(app, "#rv_pay_order", "Grade 6 English Reading", "#btn_refund");
        app.waitUntil("an ended class refused",
                () -> "Nothing of this class can be refunded: its lessons have been held".equals(app.lastToast()));
        assertEquals(OrderPayActivity.class, app.top().getClass());

        // The order of Grade 7 Chinese Conversation is refunded: so is its registration fee.
        app.back().tap("#rl_refund_money").waitFor(OrderPayActivity.class).waitForView("#btn_refund_schedule");
        tapInRow(app, "#rv_pay_order", "Grade 7 Chinese Conversation", "#btn_registration_refund_detail");
        app.waitFor(TuifeiRegisterDetailActivity.class).waitForView("#tv_detail_register_fee_refund_amount");
        assertShown(app, "Registration fee", "School year 2026-2027");
        assertEquals(app.top().getString(R.string.money) + "50", text(app, "#tv_detail_register_fee_refund_amount"));
        // The amount paid for the registration fee shows with the money sign.
        assertEquals(app.top().getString(R.string.money) + "50", text(app, "#tv_registration_fee_amount_price"));
    }
}
