/*
 * Checks two countdowns of orders waiting for payment. The first test gives the order adapter two
 * orders with 2.5 s and 65 s left. It lays the list out again and again to read each row's
 * deadline text, moves the main looper's clock forward, and counts empty-list events through an
 * Otto subscriber. The second test logs in against the test server and reopens the first unpaid
 * order at the checkstand with its creation time moved so that 20 s are left. It then checks the
 * text and the pay button once that time runs out.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.OrderEmptyOtto;
import com.elbevio.america.activity.mvp.usercenter.view.CheckstandActivity;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.ValueMap;
import com.garrora.xes.app.common.utils.OttoManager;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The order countdowns: each order waiting for payment counts down its own time in the list and
 * leaves it when the time is up (the list tells when none is left); the checkstand counts down to
 * the order's expiry and then refuses to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCountdownRulesTest extends ServerTestBase {

    /**
     * Counts the OrderEmptyOtto events received, only while this test is registered with
     * OttoManager.
     */
    private int emptied;

    @Subscribe
    public void onEmpty(OrderEmptyOtto event) {
        emptied++;
    }

    private static OrderWaitResult order(String no, long leftMs) {
        // Only the number, the expiry and an empty class list come from JSON; the remaining time
        // is set in milliseconds so each order starts with a known amount left.
        OrderWaitResult o = new Gson().fromJson("{\"orderNo\":\"" + no + "\",\"expireTime\":30,\"classInfos\":[]}", OrderWaitResult.class);
        o.setLimitedTime(leftMs);
        return o;
    }

    private static List<String> deadlines(RecyclerView list) {
        // Measuring and laying out on every read binds the rows, so the texts follow the adapter's
        // current data, one row per order still listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_order_pay_dead_line)).getText().toString());
        }
        return texts;
    }

    private static void pass(long ms) {
        // Moves the main looper's clock forward and runs everything due by then, which is what
        // drives the countdowns here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void eachOrderCountsDownItsOwnTimeAndLeavesTheListWhenItIsUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ConfrimOrderAdapter adapter = new ConfrimOrderAdapter(activity, "", null);
        List<OrderWaitResult> orders = new ArrayList<>();
        orders.add(order("A", 2_500));
        orders.add(order("B", 65_000));
        adapter.refreshData(orders, 1);
        list.setAdapter(adapter);
        activity.setContentView(list);
        OttoManager.register(this);

        // The first layout binds both rows before any time passes; its texts are not needed.
        deadlines(list);
        pass(10);
        // Time left shows in whole seconds: 2500 ms less 10 ms reads as 00 min 02 s, and 65000 ms
        // less 10 ms as 01 min 05 s.
        assertEquals(List.of("Expires in 00 min 02 s", "Expires in 01 min 05 s"), deadlines(list));
        // After 4 s more, A's 2.5 s are gone and it is expected to be removed from the orders list
        // the test holds, while B stays.
        pass(4_000);
        assertEquals("A's time is up", 1, orders.size());
        assertEquals(1, deadlines(list).size());
        long left = orders.get(0).getLimitedTime();
        pass(10_000);
        deadlines(list);
        // B's time left is read before and after 10 s pass and the difference is rounded to whole
        // seconds, which tolerates drift of under half a second.
        assertEquals("B goes on losing a second a second", 10, Math.round((left - orders.get(0).getLimitedTime()) / 1000.0));
        // No event yet, because B is still waiting.
        assertEquals(0, emptied);
        // B had about 51 s left, so 60 s more empties the list and exactly one empty event
        // arrives.
        pass(60_000);
        assertEquals(0, orders.size());
        assertEquals(1, emptied);
        OttoManager.unregister(this);
    }

    @Test
    public void theCheckstandCountsDownToTheOrdersExpiryThenRefusesToPay() {
        AppDriver app = new AppDriver().loginAsSeedAccount();
        API api = XesAPP.getAppComponent().retrofitHelper();
        String orderNo = api.getWaitOrder(1, 10).blockingFirst().getData().getOrderList().get(0).getOrderNo();
        CreateOrderResult order = api.waitPayCreateOrder(orderNo).blockingFirst().getData();
        // Saved 29 min 40 s ago by the server's clock: 20 s are left.
        order.orderCreateTime = order.createTime - TimeUnit.MINUTES.toMillis(order.expireTime) + 20_000;
        IntentUtil.toCheckstand(app.top(), order, ValueMap.PayFromWhere.WAIT_ORDER);
        app.settle().waitFor(CheckstandActivity.class).waitForView("#tv_checkstand_time");
        String left = ((TextView) app.find("#tv_checkstand_time")).getText().toString();
        // The pattern accepts 10 to 20 s, because some time passes between moving the creation
        // time and reading the text.
        assertTrue(left, left.matches("Expires in 00 min (1\\d|20) s"));
        pass(20_000);
        app.settle();
        String expired = app.top().getString(R.string.checkstand_order_expired);
        // Once the 20 s pass, the countdown text is replaced by the expired message and the pay
        // button is disabled.
        assertEquals(expired, ((TextView) app.find("#tv_checkstand_time")).getText().toString());
        assertFalse(app.find("#tv_go_to_pay").isEnabled());
        // After a further second a click on the pay button is expected to leave that same expired
        // message as the latest toast.
        app.waitMs(1000).find("#tv_go_to_pay").performClick();
        assertEquals(expired, ShadowToast.getTextOfLatestToast());
    }
}
