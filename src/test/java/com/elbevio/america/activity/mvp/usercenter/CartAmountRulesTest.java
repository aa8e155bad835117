/*
 * Checks the cart's totals after both pending orders are cancelled, which puts their classes back
 * in the cart. The totals are first priced by the server. The server is then stopped, and
 * unticking and reticking one class makes the device total the remaining stages itself.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cancelEnglishReadingOrder;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cart;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.tapInRow;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.toPay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart's amounts: the server prices the payable stages of the ticked classes (the bundle
 * takes 10% off the cheaper of two classes); when it cannot be reached, the device sums the
 * payable stages' prices itself, without promotions; the checkout button counts payable stages.
 */
@RunWith(RobolectricTestRunner.class)
public class CartAmountRulesTest extends ServerTestBase {

    private static final String LIST = "#rv_shopping_recommend_container";

    @Test
    public void theServerPricesTheTickedStagesAndWithoutItTheDeviceSumsThem() {
        AppDriver app = cancelEnglishReadingOrder(meTab());
        tapInRow(toPay(app), "#rv_pay_order", "Grade 8 English Reading", "#btn_cancel_order").tap("OK")
                .waitUntil("both orders cancelled", () -> !app.isShown("Grade 8 English Reading"));
        cart(app.back().waitForView("#rl_class_cart"));
        // Worked numbers: the classes cost 480 and 430, so 910 together. The bundle takes 10% of
        // the cheaper one, 43, so the server asks 867. Matching only the end of the text leaves
        // out any currency sign.
        app.waitUntil("the server's total", () -> text(app, "#tv_total_price").endsWith("867"));
        assertEquals("Total：¥910  Discount：¥43", text(app, "#tv_discount_price"));
        String checkout = app.top().getString(R.string.hk_to_pay);
        assertEquals(checkout + " (2)", text(app, "#btn_tobuy"));

        // From here on, the totals can come only from the device.
        server.stop();
        tapInRow(app, LIST, "Grade 8 English Reading", "#img_check_stages");
        // With Grade 8 English Reading unticked, only the 430 stage is left and the button counts
        // one.
        app.waitUntil("the device's total", () -> text(app, "#tv_total_price").endsWith("430"));
        assertEquals(checkout + " (1)", text(app, "#btn_tobuy"));
        tapInRow(app, LIST, "Grade 8 English Reading", "#img_check_stages");
        app.waitUntil("the device's total", () -> text(app, "#tv_total_price").endsWith("910"));
        // Ticked again, the sum is 480 + 430 = 910, with no 43 taken off.
        assertFalse("no promotion without the server", app.isShown("#tv_discount_price"));
        assertEquals(checkout + " (2)", text(app, "#btn_tobuy"));
    }
}
