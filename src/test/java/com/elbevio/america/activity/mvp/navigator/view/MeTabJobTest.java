/*
 * Logs in as the seed account, opens the Me tab and checks that the profile header, each shortcut
 * and each server module open their own screen. Every check goes through the static opens helper.
 * It taps the given view or text, waits for the expected activity, keeps a reference to it, then
 * presses Back and waits for NavigatorActivity again. The next tap therefore always starts from
 * the Me tab. The returned activity lets a check read the intent that opened the screen.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassScheduleActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CrossReportActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferClassActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3, the Me tab: the profile header, the shortcuts and what each opens, the server's modules
 * and their links (a guest's Me tab: GuestJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest extends ServerTestBase {

    @Test
    public void headerShortcutsAndModules() {
        // The first feed card's title showing is taken as the sign that login finished and the
        // Home tab is loaded.
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        // The name and the "area | grade" line must both be shown before any header tap, so the
        // header data has arrived from the server.
        app.tap("Me").waitForView("Alex Chen").waitForView("Bay area | Grade 7");

        opens(app, "#rl_top_user_center", StudentCardActivity.class);
        opens(app, "#rl_class_cart", ShoppingRecommendActivity.class);
        // The three order shortcuts open the same OrderPayActivity and differ only in the PAYTYPE
        // int extra. That extra is read from the returned screen's intent; the default -1 makes
        // the assertion fail when it is missing.
        assertEquals(OrderPayActivity.WAITPAY, opens(app, "#rl_yet_pay", OrderPayActivity.class).getIntent().getIntExtra(OrderPayActivity.PAYTYPE, -1));
        assertEquals(OrderPayActivity.PAY, opens(app, "#rl_haved_pay", OrderPayActivity.class).getIntent().getIntExtra(OrderPayActivity.PAYTYPE, -1));
        assertEquals(OrderPayActivity.REFUND, opens(app, "#rl_refund_money", OrderPayActivity.class).getIntent().getIntExtra(OrderPayActivity.PAYTYPE, -1));
        opens(app, "#schdule_layout", ClassScheduleActivity.class);
        opens(app, "#adjust_layout", AdjustClassActivity.class);
        opens(app, "#transf_layout", TransferClassActivity.class);
        opens(app, "#corss_layout", CrossReportActivity.class);
        // MySettingActivity lives in this package, which is why it needs no import.
        opens(app, "#setting_icon", MySettingActivity.class);

        // The modules of the server link through the scheme router, or to a web page.
        opens(app, "My notices", BusinessNoticeActivity.class);
        // This module is listed by the server and is reached through the scheme router rather than
        // a direct shortcut.
        opens(app, "Find a class", SelectCourseListActivity.class);
        // A web module carries its target in the "url" string extra, so the page is identified by
        // that extra and not by the activity class.
        assertEquals("https://www.example.com/help", opens(app, "Help centre", AppWebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /** Taps, waits for the screen, goes back to the Me tab and answers the screen that was open. */
    static Activity opens(AppDriver app, String spec, Class<? extends Activity> screen) {
        // A spec starting with "#" names a view id; any other spec is matched as shown text.
        app.tap(spec).waitFor(screen);
        // The opened screen must be captured before Back, because afterwards the top activity is
        // the navigator again.
        Activity opened = app.top();
        // Waiting for the navigator keeps the next tap from landing on a screen that is still
        // closing.
        app.back().waitFor(NavigatorActivity.class);
        return opened;
    }
}
