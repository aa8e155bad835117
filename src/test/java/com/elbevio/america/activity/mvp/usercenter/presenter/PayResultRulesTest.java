/*
 * Checks how the checkstand presenter and the pay manager turn payment answers into outcomes
 * against the test server. The first test gives CheckstandPresenter a proxy view that records each
 * call by name and arguments. It then asks for the pay state of an unpaid order, an unknown order
 * and a paid one. The second test opens a trade on the server, starts a payment through PayManager
 * with status checking on, and feeds it payment-screen results through onActivityResult while
 * recording each listener call. Both tests wait on the shared list of recorded calls, which is
 * cleared between cases.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.usercenter.PaidAlipay;
import com.elbevio.america.activity.mvp.usercenter.model.AlipayUrlConfig;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeParams;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeResult;
import com.elbevio.america.activity.mvp.usercenter.util.PayManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * How the checkstand's payment results are handled, for each answer the payment screens (the
 * stand-ins: cancelled; or failed, or paid) and the server (paid, not yet, unknown) give: only a
 * payment the server confirms counts as paid; "not yet" is asked once more before it is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultRulesTest extends ServerTestBase {

    /**
     * Synchronized because calls can be recorded on a different thread from the one that polls the
     * list in until.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private AppDriver app;
    private API api;

    @Before
    public void loggedIn() {
        // Each test starts logged in as the seed account and uses the API taken from the app's
        // component.
        app = new AppDriver().loginAsSeedAccount();
        api = XesAPP.getAppComponent().retrofitHelper();
    }

    private void until(String what, BooleanSupplier condition) {
        app.waitUntil(what, condition);
    }

    /** Lets the answers of requests still on the way arrive. */
    private void settle() {
        // A fixed wait rather than a condition, for the cases where the expected result is that
        // nothing is recorded.
        app.waitMs(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String unpaidOrderNo() {
        // Takes the first order on the first page of waiting orders, so the seed account must have
        // at least one.
        return api.getWaitOrder(1, 10).blockingFirst().getData().getOrderList().get(0).getOrderNo();
    }

    @Test
    public void thePayStateAnswerDecidesSuccessOrFailureAndNotYetIsAskedOnceMore() {
        CheckstandPresenter presenter = new CheckstandPresenter(api);
        presenter.attachView((CheckstandContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CheckstandContract.View.class}, (proxy, method, args) -> {
                    // Loading-dialog calls are left out, so the list holds only outcomes.
                    if (!method.getName().contains("LoadingDialog")) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    // Null serves as the return value of every view call, since the calls are only
                    // recorded.
                    return null;
                }));
        String unpaid = unpaidOrderNo();
        // Taken from the first page of finished orders, so the server treats it as paid.
        String paid = api.getFinishOrRefundOrder("finishorder", 1, 10, "").blockingFirst().getData().getOrderList().get(0).getOrder_no();

        // With 1 as the second argument a "not yet" answer is held back, so nothing should be
        // recorded.
        presenter.checkPayState(unpaid, 1L, 108);
        settle();
        assertTrue("a first 'not yet' is not reported: " + calls, calls.isEmpty());
        // Asking again with 2 reports it: cancel with 108 passed through, then the server's
        // message.
        presenter.checkPayState(unpaid, 2L, 108);
        until("the second answer", () -> calls.size() == 2);
        assertEquals(Arrays.asList("checkPayStateCancle[108]", "showErrorMsg[The payment has not arrived yet]"), calls);

        calls.clear();
        // An order number the server doesn't know also ends in cancel plus the server's message.
        presenter.checkPayState("PO19990101001", 1L, 108);
        until("the refusal", () -> calls.size() == 2);
        assertEquals(Arrays.asList("checkPayStateCancle[108]", "showErrorMsg[No order PO19990101001]"), calls);

        calls.clear();
        // A paid order records only the success call, with 100 passed through.
        presenter.checkPayState(paid, 1L, 100);
        until("the CMB answer", () -> !calls.isEmpty());
        assertEquals(Collections.singletonList("checkPayStateSuccess[100]"), calls);
    }

    @Test
    public void aPaymentScreenSuccessCountsOnlyOnceTheServerConfirmsIt() {
        Activity checkstand = app.top();
        PayTradeParams params = new PayTradeParams();
        // These parameters open a trade on the server; its payInfo and payFlowNo go into the
        // config the pay manager hands to the payment screen.
        params.payType = 105;
        params.orderNo = unpaidOrderNo();
        params.orderAmount = "480.00";
        params.orderInfo = "Grade 8";
        PayTradeResult trade = api.payTrade(params).blockingFirst().getData();
        AlipayUrlConfig config = new AlipayUrlConfig();
        config.pay_url = trade.payInfo;
        config.payFlowNo = trade.payFlowNo;
        PayManager payManager = new PayManager(checkstand).setonPayManagerListener(new PayManager.OnPayManagerListener() {
            @Override
            public void paySuccess() {
                calls.add("paySuccess");
            }

            @Override
            public void payError(String errorMsg) {
                calls.add("payError " + errorMsg);
            }

            @Override
            public void payCancel() {
                calls.add("payCancel");
            }
        });
        payManager.alipay(checkstand, PayManager.Builder.getInstance().setParamType(PayManager.alipayUrlParam)
                .setAlipayUrlparam(config).setCheckPayStatus(true).build());

        // A result with no data records nothing, since only two calls are expected below.
        payManager.onActivityResult(PayManager.ALIPAY_CHANNEL_CHECK_STATUS, Activity.RESULT_CANCELED, null);
        // The result code is cancelled every time, so the payStatus extra alone decides: cancel
        // gives payCancel, fail gives payError with the network-error text.
        answer(payManager, "cancel");
        answer(payManager, "fail");
        assertEquals(Arrays.asList("payCancel", "payError " + checkstand.getString(R.string.hk_net_error)), calls);

        calls.clear();
        // A success from the payment screen is first checked with the server; the trade is still
        // unpaid there, so it ends as payError.
        answer(payManager, "success");
        until("the server's answer", () -> !calls.isEmpty());
        assertEquals(Collections.singletonList("payError The payment has not arrived yet"), calls);

        calls.clear();
        // Once PaidAlipay.notifyPaid has this trade's payInfo, the same success answer is
        // confirmed and reported as paySuccess.
        PaidAlipay.notifyPaid(trade.payInfo);
        answer(payManager, "success");
        until("the server's answer", () -> !calls.isEmpty());
        assertEquals(Collections.singletonList("paySuccess"), calls);
    }

    /**
     * Plays the payment screen returning, with its answer in the payStatus extra.
     */
    private static void answer(PayManager payManager, String payStatus) {
        payManager.onActivityResult(PayManager.ALIPAY_CHANNEL_CHECK_STATUS, Activity.RESULT_CANCELED,
                new Intent().putExtra("payStatus", payStatus));
    }
}
