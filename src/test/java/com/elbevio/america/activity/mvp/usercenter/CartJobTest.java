package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openCourseList;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.passTime;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.tapRow;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cancelEnglishReadingOrder;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.courcedetail.view.RegistPluginActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;
import com.garrora.xes.app.common.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart job: after registering a class the app opens the cart; classes are grouped by
 * promotion, each with its payable stages in one ticked row and the later ones greyed until their
 * payment opens; the total is the server's (the bundle's 10% off the cheaper class), a renewal
 * compares with the class it continues, a class is deleted in edit mode, and checking out creates
 * the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest extends ServerTestBase {

    private static final String LIST = "#rv_shopping_recommend_container";

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    @Test
    public void registeringOpensTheCartWhichPricesComparesDeletesAndChecksOut() {
        // The cancelled order's class (English Reading, at its time-limited price 860) is back in the cart.
        AppDriver app = cancelEnglishReadingOrder(meTab()).tap("Home");
        tapRow(openCourseList(app), "#recylerView_class_info", "Sun 14:00-16:00 PT").waitFor(PYCourceDetialActivity.class)
                .waitForView("#btn_bottom_baoming_baoming").tap("#btn_bottom_baoming_baoming").waitFor(RegistPluginActivity.class);
        passTime(app.waitMs(1000), 3000).waitFor(ShoppingRecommendActivity.class).waitForView("#btn_tobuy");

        assertEquals("Bundle", text(app, "#promotion_name"));
        app.waitUntil("the server's total", () -> text(app, "#tv_total_price").endsWith("1027"));
        assertEquals(app.top().getString(R.string.hk_to_pay) + " (2)", text(app, "#btn_tobuy"));
        assertEquals("Total：¥1070  Discount：¥43", text(app, "#tv_discount_price"));
        assertShown(app, "Grade 7 English Reading", "¥430", "01/13 00:00 payment opens");

        // Grade 7 Math Advanced continues the paid Grade 7 Math for Lincoln Middle School (same teacher).
        seek(app, LIST, "Original class").tap("Original class").waitForView("#btn_finish");
        assertShown(app, "Grade 7 Math for Lincoln Middle School", "Grade 7 Math Advanced");
        app.tap("#btn_finish");

        // Unticking English Reading leaves Math Advanced's first stage, without the bundle.
        seek(app, LIST, "Grade 7 English Reading").tap("#img_check_stages");
        app.waitUntil("the new total", () -> text(app, "#tv_total_price").endsWith("640"));
        assertFalse(app.isShown("#tv_discount_price"));
        // The unticked class is remembered for this student only.
        ClassInfoBean reading = new ClassInfoBean();
        reading.classId = "c704";
        assertTrue(reading.isExistLocal());
        String student = PreferenceUtil.getStr("student_id");
        PreferenceUtil.put("student_id", "s2002");
        assertFalse(reading.isExistLocal());
        PreferenceUtil.put("student_id", student);

        // Edit: the renewal cannot be deleted; English Reading is ticked and deleted.
        app.tap("#tv_top_bar_right_text").tap("#img_cart_class_check").tap("#btn_delete")
                .waitForView(app.top().getString(R.string.hk_sure_to_delete) + " 1 " + app.top().getString(R.string.hk_delete_class))
                .tap("OK").waitUntil("one class left", () -> !app.isShown("Grade 7 English Reading") && app.isShown("#btn_tobuy"));
        assertTrue(seek(app, LIST, "Recommended for you").isShown("Recommended for you"));

        app.tap("#btn_tobuy").waitFor(PYComfirmOrderActivity.class).waitForView("#tv_total_money");
        assertShown(app, "Grade 7 Math Advanced", "¥640");
    }
}
