/*
 * Drives the coupon picker's adapter inside a real RecyclerView and checks which coupons end up
 * chosen and which stay choosable after each tap. Before every test a new activity, list and
 * adapter are built with a class price of 1000 and nine coupons. Seven of the coupons are virtual
 * (100, 50, 600, 300 and three of 10) and two are not (200 and 100). Each tap lays the list out,
 * clicks the matching row and runs posted main-looper work, and the tests then read the selection
 * and availability from the beans.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon picker's choice rules (CouponListAdapter on the order page): cash coupons that are
 * virtual add up, at most 5 and worth less than the class; a coupon that is not virtual stands
 * alone; letting go of the last choice makes every coupon choosable again.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponChoiceRulesTest {

    /**
     * Filled after it is handed to the adapter; the helpers below look coupons up in it by id and
     * read the state set on them.
     */
    private final List<CouponBean> coupons = new ArrayList<>();
    private RecyclerView list;

    @Before
    public void picker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CouponListAdapter adapter = new CouponListAdapter(activity, 1);
        adapter.setmCoupon(coupons);
        // This is the ceiling for the virtual sum: with 100, 50 and 600 chosen, 1000 - 750 = 250
        // is left, so 300 is out of reach while 10 is not.
        adapter.setClassPrice(1000);
        list.setAdapter(adapter);
        activity.setContentView(list);
        add("v100", 100, true);
        add("v50", 50, true);
        add("v600", 600, true);
        add("v300", 300, true);
        add("v10a", 10, true);
        add("v10b", 10, true);
        add("v10c", 10, true);
        add("n200", 200, false);
        add("n100", 100, false);
    }

    private void add(String id, int discount, boolean virtual) {
        CouponBean c = new CouponBean();
        c.setCoupon_id(id);
        c.setName(id);
        c.setDiscount(String.valueOf(discount));
        // Every coupon gets the same sale type, status and availability, so only the discount and
        // the virtual flag tell them apart.
        c.setCoupon_sale_type("2");
        c.setPy_coupon_status("1");
        c.setAvailable(true);
        c.is_virtual_coupon = virtual;
        coupons.add(c);
    }

    private void tap(String id) {
        // A 20000-pixel-tall layout binds all nine rows, so findViewHolderForAdapterPosition finds
        // a holder for each one to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getCoupon_id().equals(id)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Runs what the click posted to the main looper, such as a toast, before any state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CouponBean coupon(String id) {
        for (CouponBean c : coupons) {
            if (c.getCoupon_id().equals(id)) {
                return c;
            }
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError(id);
    }

    private List<String> chosen() {
        List<String> ids = new ArrayList<>();
        for (CouponBean c : coupons) {
            if ("1".equals(c.getIs_selected())) {
                ids.add(c.getCoupon_id());
            }
        }
        return ids;
    }

    @Test
    public void virtualCouponsAddUpToFiveWorthLessThanTheClass() {
        tap("v100");
        tap("v50");
        tap("v600");
        assertEquals(List.of("v100", "v50", "v600"), chosen());
        assertFalse("250 is left of the class: 300 is too much", coupon("v300").isAvailable());
        assertFalse("not combined with virtual ones", coupon("n200").isAvailable());
        assertTrue(coupon("v10a").isAvailable());

        // 750 + 10 + 10 = 770 stays under 1000, but this makes five chosen, so the third 10 is
        // refused on count alone and the max-coupon toast is shown.
        tap("v10a");
        tap("v10b");
        assertEquals(5, chosen().size());
        assertFalse("five at most", coupon("v10c").isAvailable());
        assertEquals(list.getContext().getString(R.string.max_coupon), ShadowToast.getTextOfLatestToast());

        // Tapping a chosen coupon lets it go: the sum falls to 170 with four chosen, so both 300
        // and the last 10 can be chosen again.
        tap("v600");
        assertEquals(List.of("v100", "v50", "v10a", "v10b"), chosen());
        assertTrue(coupon("v300").isAvailable());
        assertTrue(coupon("v10c").isAvailable());
    }

    @Test
    public void aCouponThatIsNotVirtualStandsAlone() {
        tap("n200");
        assertEquals(List.of("n200"), chosen());
        for (String other : new String[] {"v100", "v10a", "n100"}) {
            assertFalse(other, coupon(other).isAvailable());
        }
        tap("n200");
        assertTrue(chosen().isEmpty());
        for (CouponBean c : coupons) {
            assertTrue(c.getCoupon_id(), c.isAvailable());
        }
    }
}
