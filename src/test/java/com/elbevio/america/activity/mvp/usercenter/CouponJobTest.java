/*
 * Checks the coupon screens against a server restarted before the test. It counts the not-used,
 * used and expired pages and unfolds a coupon's detail. It then redeems an unknown code and a
 * known code on the redeem screen and counts the not-used page again. The rows helper reads a
 * page's list adapter rather than what is on screen, so rows scrolled out of view are counted too.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.CouponActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CouponExchangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The my-coupons job, reached through Me-tab module links: the coupons not used, used and expired,
 * a coupon's detail unfolded; redeeming a code (the button stays off while the code is empty, a
 * code the server does not know is refused, a known one adds a coupon to the list).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    /** The coupons listed on a page of the coupon screen (0 not used, 1 used, 2 expired). */
    private static int rows(AppDriver app, int page) {
        ViewPager pager = (ViewPager) app.find("#xes_coupon_viewpager");
        // Takes the page's fragment from the pager adapter. Its view must already exist, so call
        // this only after the page has been shown, as the waits for a coupon's text ensure.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // Every page's list uses the same id, so the lookup is scoped to that fragment's own view.
        RecyclerView list = fragment.getView().findViewById(R.id.xes_coupon_not_used);
        // A list whose adapter is not yet set counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theTabsListTheCouponsAndARedeemedCodeAddsOne() {
        AppDriver app = module(meTab(), "My coupons").waitFor(CouponActivity.class)
                .waitForView("Spring term, 100 off");
        assertEquals(4, rows(app, 0));
        app.tap("#iv_coupon_detail_onoff");
        assertTrue(app.isShown("Code CP-7Q2K. Can be combined with other cash coupons, up to 5 a class."));

        app.tap(app.top().getString(R.string.coupon_tab_used)).waitForView("Autumn term, 80 off");
        assertEquals(2, rows(app, 1));
        app.tap(app.top().getString(R.string.coupon_tab_past)).waitForView("Summer term, 120 off");
        assertEquals(2, rows(app, 2));
        assertShown(app, "Math classes, 10% off", "From 800");

        app.back().waitFor(NavigatorActivity.class);
        module(app, "Redeem a coupon").waitFor(CouponExchangeActivity.class);
        // With the code field empty the redeem button is disabled; typing any text enables it.
        assertFalse(app.find("#xes_coupon_button").isEnabled());
        app.type("#xes_coupon_eidt", "NOPE-123");
        assertTrue(app.find("#xes_coupon_button").isEnabled());
        app.tap("#xes_coupon_button").waitUntil("the refusal", () -> "This code is not valid".equals(app.lastToast()));
        // Typing replaces the refused code. A known code's redemption ends on the navigator, not
        // on the redeem screen.
        app.type("#xes_coupon_eidt", "welcome50").tap("#xes_coupon_button").waitFor(NavigatorActivity.class);
        assertEquals(app.top().getString(R.string.dui_huan_succ), app.lastToast());

        module(app, "My coupons").waitFor(CouponActivity.class).waitForView("Spring term, 100 off");
        // Four before, plus the redeemed code, makes five.
        assertEquals(5, rows(app, 0));
    }
}
