package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.tapInRow;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PayHistoryActivity;
import com.elbevio.america.activity.mvp.usercenter.view.SelectAndChangeClassSuccessActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetTransferActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferRecordsActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The class-transfer job: my classes (Me tab), the classes of the course to transfer to by tab, the
 * confirmation with what the transfer means, the success screen, the class moved and its transfer
 * records; a cheaper class refunds the difference (the refund records of the pay history and the
 * transfer success screen a link opens). The rules: online classes are chosen by teacher, the
 * filter drawer narrows the classes, a full class is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobTest extends ServerTestBase {

    private static final String CLASS = "Grade 7 Math Problem Solving";

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    /** From the Me tab to the classes the Saturday class can be transferred to. */
    private static AppDriver targets() {
        AppDriver app = ServiceScreens.meTab().tap("#transf_layout").waitFor(TransferClassActivity.class).waitForView(CLASS);
        tapInRow(app, "#recylerView_class_info", CLASS, "#tv_transfer_btn");
        return app.waitFor(TargetTransferActivity.class).waitForView("Transfer in");
    }

    @Test
    public void aClassIsTransferredToACheaperOneWhichRefundsTheDifference() {
        AppDriver app = targets().tap("Face to face").waitMs(500);
        tapInRow(app, "#recylerView_class_info@3", "San Mateo Campus", "#tv_transfer_target_btn")
                .waitForView("#tv_confirm_transfer");
        assertTrue(text(app, "#tv_transfer_tip").contains("The price difference of 60 is refunded"));
        app.tap("#tv_confirm_transfer").waitFor(SelectAndChangeClassSuccessActivity.class);

        app.back().waitFor(TransferClassActivity.class).waitForView("San Mateo Campus");
        assertFalse(app.isShown("Palo Alto Campus"));
        tapInRow(app, "#recylerView_class_info", "San Mateo Campus", "#tv_transfer_records_left")
                .waitFor(TransferRecordsActivity.class).waitForView("Palo Alto Campus");
        assertTrue(app.texts().toString().contains("transferred out"));

        // The order's pay history lists the refund of the difference, whose records a link opens too.
        app.back().waitFor(TransferClassActivity.class).back().tap("#rl_haved_pay").waitFor(OrderPayActivity.class)
                .waitForView("#btn_refund");
        tapInRow(app, "#rv_pay_order", CLASS, "#btn_pay_recrod").waitFor(PayHistoryActivity.class);
        seek(app, "#recyclerView", "Transfer refund").tap("#btn_refund_detial").waitForView("Actual refund");
        assertShown(app, "¥ 60.00");
        String refundNo = ((android.widget.TextView) app.find("RF20")).getText().toString();
        OrderScreens.openLink(app.back().back(), "talxesapp://xes/app/TransferSuccActivity?type=1&refundNo=" + refundNo)
                .waitFor(TransferSuccActivity.class).waitForView("Actual refund");
        assertShown(app, "¥ 60.00");
    }

    @Test
    public void onlineClassesAreChosenByTeacherTheFilterNarrowsAndAFullClassIsRefused() {
        AppDriver app = targets();
        assertShown(app, "Teacher: James Wilson", "Teacher: Daniel Kim");
        // An online class is chosen by its teacher: James Wilson's class is full.
        app.tap("Transfer in").waitForView("#bottom_button");
        assertShown(app, "10 left");
        ((android.support.v7.widget.RecyclerView) app.find("#teacher_recycle_view")).scrollToPosition(1);
        app.settle().tap("0 left").tap("#bottom_button")
                .waitUntil("the full class refused", () -> "Sorry, the class you transfer to is full".equals(app.lastToast()));

        // The filter drawer of the face-to-face classes: James Wilson's alone.
        app.tap("Face to face").waitMs(500);
        assertShown(app, "San Mateo Campus", "Fremont Campus");
        app.tap("#filter_img").waitMs(1000);
        CourseScreens.render(app).tap("#class_filter_major_teacher_rl").waitForView("Daniel Kim");
        ServiceScreens.pressRow(app, "James Wilson").tap("#class_filter_ok").waitUntil("the filtered list",
                () -> !app.isShown("San Mateo Campus"));
        assertShown(app, "Fremont Campus");
    }
}
