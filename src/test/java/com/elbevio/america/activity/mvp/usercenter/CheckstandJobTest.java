package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.passTime;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.badge;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.toPay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.CheckstandActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PaySuccessActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.pay.xes.AlipayPayActivity;
import com.pay.xes.VisaPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The checkstand job, for an order waiting for payment: countdown, order number and copy, total,
 * the pay channels (more of them unfolded on request), the agreement; paying through Alipay and
 * UnionPay (whose stand-ins answer cancelled) and through a bank's web cashier (which returns
 * through talxesapp://payback, after which the server reports nothing paid) leaves the order
 * unpaid and says so; an Alipay payment that goes through (tests only) ends on the success page
 * once the server reports the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckstandJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    /** From the Me tab to the checkstand of the Grade 8 English Reading order (the newest), agreement ticked. */
    private static AppDriver checkstand(AppDriver app) {
        toPay(app).tap("Pay now").waitFor(CheckstandActivity.class).waitForView("Alipay");
        return app;
    }

    @Test
    public void theStandInsAndTheServerLeaveTheOrderUnpaidAndTheScreenSaysSo() {
        AppDriver app = checkstand(meTab());
        assertTrue(text(app, "#tv_checkstand_time").matches("Expires in 2\\d min \\d\\d s"));
        assertEquals("¥480", text(app, "#tv_total_money"));
        String orderNo = text(app, "#tv_checkstand_order");
        assertTrue(orderNo, orderNo.startsWith("PO"));
        app.tap("#tv_checkstand_copy");
        assertEquals(app.top().getString(R.string.copy_order_no), app.lastToast());
        assertFalse(app.isShown("WeChat Pay"));
        app.tap("#tv_channel_fold");
        assertShown(app, "WeChat Pay", "UnionPay online banking", "PayPal", "Up to 3000");

        app.tap("Alipay").tap("#tv_go_to_pay");
        assertEquals(app.top().getString(R.string.checkstand_agree_first), app.lastToast());
        app.tap("#cb_agreement_protocal").waitMs(1000).tap("#tv_go_to_pay").waitFor(CheckstandActivity.class)
                .waitUntil("the answer", () -> app.top().getString(R.string.checkstand_pay_cancel).equals(app.lastToast()));
        assertTrue(app.opened().contains(AlipayPayActivity.class));

        app.tap("UnionPay").waitMs(1000).tap("#tv_go_to_pay").waitUntil("the UnionPay screen", () -> app.opened().contains(VisaPayActivity.class));
        app.waitFor(CheckstandActivity.class);
        assertEquals(app.top().getString(R.string.checkstand_pay_cancel), app.lastToast());

        app.tap("Visa / MasterCard").waitMs(1000).tap("#tv_go_to_pay").waitFor(AppWebViewActivity.class);
        Intent cashier = app.top().getIntent();
        WebView page = webView(app.top().getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "talxesapp://payback");
        app.waitFor(CheckstandActivity.class);
        // The router closed the cashier from beneath its own screen; AppDriver hands back only the
        // results of screens that close on top, so the checkstand gets the cashier's result here,
        // as the system gives it when the checkstand comes back.
        shadowOf(app.top()).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        passTime(app, 3000).waitUntil("the server's answer", () -> "The payment has not arrived yet".equals(app.lastToast()));
        app.back().waitFor(OrderPayActivity.class).back().waitFor(NavigatorActivity.class)
                .waitUntil("still two orders to pay", () -> badge(app, "#rl_yet_pay") == 2);
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaymentTheServerReportsPaidOpensTheSuccessPageAndThePaidClass() {
        AppDriver app = checkstand(meTab());
        app.tap("Alipay").tap("#cb_agreement_protocal").waitMs(1000).tap("#tv_go_to_pay").waitFor(PaySuccessActivity.class);
        // "View class": the main screen with the paid orders over it.
        app.tap("#bt_check_class").waitFor(OrderPayActivity.class).waitForView("#btn_refund");
        List<Class<?>> opened = app.opened();
        assertEquals(Arrays.asList(PaySuccessActivity.class, NavigatorActivity.class, OrderPayActivity.class),
                opened.subList(opened.size() - 3, opened.size()));
        assertShown(app, "Grade 8 English Reading");
        app.back().waitFor(NavigatorActivity.class).tap("Me").waitUntil("one order to pay", () -> badge(app, "#rl_yet_pay") == 1);
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
