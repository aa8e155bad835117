/*
 * Runs the cashier screen for one order that has already been created. initEventAndData reads the
 * order, starts the countdown and loads the channels, and a tap on pay goes through pay(), which
 * branches by channel code into a presenter call or a web cashier page. Answers come back through
 * the view callbacks, onActivityResult and onResume, and every confirmed path ends in
 * toPaySuccess, whose paySucceeded flag lets it run once. launchedTradeNo, launchedIsAlipay,
 * payScreenOpen, futurePayFlowNo and payStateAnswered carry state from the launch of a payment to
 * its answer.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pay.xes.wechatpay.WeChatConfig;
import com.pay.xes.wechatpay.WeChatPayUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.usercenter.adapter.PayChannelAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.AlipayUrlConfig;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.FinishActivityEvent;
import com.elbevio.america.activity.mvp.usercenter.model.FreshRefundOtto;
import com.elbevio.america.activity.mvp.usercenter.model.FutureModel;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannel;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannelListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeParams;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeResult;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshWaitOrderOtto;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.VisaMasterCardConfig;
import com.elbevio.america.activity.mvp.usercenter.presenter.CheckstandContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CheckstandPresenter;
import com.elbevio.america.activity.mvp.usercenter.util.PayManager;
import com.elbevio.america.activity.mvp.usercenter.util.VisaMasterPayPalPayUtil;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.ClipboardUtil;
import com.elbevio.america.activity.utils.ValueMap;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 收银台
 * The checkout of one order: countdown to the order's expiry, order number (copyable), total, the
 * pay channels the server offers for this order, the agreement and the pay button.
 * A payment is started on the chosen channel:
 * - Alipay (105 through doTrade, 14 through the pre-pay) and UnionPay (17, pre-pay) through
 *   PayManager, which opens the pay module's screens and confirms a reported success with the
 *   server;
 * - WeChat (103), Visa/MasterCard (108), PayPal (109), UnionPay central (100) and CMB (20) through
 *   their web cashiers in AppWebViewActivity; when the page closes, the pay state is asked from the
 *   server (a second time after a short wait while it answers "not yet").
 * Only an answer of the server that the order is paid opens PaySuccessActivity.
 * Extras: "bean" (CreateOrderResult, required) and "fromWhereType" (ValueMap.PayFromWhere).
 */
@NBSInstrumented
public class CheckstandActivity extends MvpActivity<CheckstandPresenter> implements CheckstandContract.View {
    /**
     * Used by the instrumentation hooks in the lifecycle methods; the class's own code never reads
     * it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout rootLayout;
    @BindView(R.id.sv_sheet)
    NestedScrollView scrollView;
    @BindView(R.id.tv_checkstand_time)
    TextView tvTime;
    @BindView(R.id.tv_roder_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_checkstand_order)
    TextView tvOrder;
    @BindView(R.id.tv_checkstand_copy)
    TextView tvCopy;
    @BindView(R.id.ll_payment)
    LinearLayout llPayChannel;
    @BindView(R.id.rv_pay_channel)
    RecyclerView rvPayChannel;
    @BindView(R.id.rl_agreement_protocal)
    RelativeLayout rlProtocal;
    @BindView(R.id.cb_agreement_protocal)
    CheckBox cbProtocal;
    @BindView(R.id.tv_agreenment)
    TextView tvAgree;
    @BindView(R.id.rl_go_to_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_total_money)
    TextView tvMoney;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.tv_channel_fold)
    TextView tvFold;

    /**
     * Balance / zero-amount payment, sent through doTrade with the amount "0".
     */
    public static final int PAY_TYPE_ZERO = 106;
    /**
     * Wait before the second (last) pay-state query when the first answered "not yet" (60008).
     */
    private static final long SECOND_CHECK_DELAY = 3000L;

    /**
     * The required order from the "bean" extra; later steps read its number, id, price and class
     * groups, which is why initEventAndData finishes at once when it is missing.
     */
    private CreateOrderResult createOrderResult;
    private String fromWhereType;
    /**
     * Set to priceInfo.lastPrice, or 0 when the order has no price info; any value of 0 or less
     * sends pay() down the zero-amount path and hides the channel list.
     */
    private double totalPrice;

    private PayChannelAdapter payChannelAdapter;
    /**
     * A final instance that each adapter is built on, so appending the folded channels and calling
     * notifyDataSetChanged is enough for the current adapter to show them.
     */
    private final List<PayChannel> payChannels = new ArrayList<>();
    /**
     * Channels held back behind the "more" button; null when there are none or they are already
     * shown, and tvFold is visible only while this is non-null.
     */
    private List<PayChannel> foldedChannels;

    private PayManager payManager;
    private CountDownTimer countDownTimer;
    /**
     * Once set, it stays set: pay() refuses every later attempt, and the pay views are disabled.
     */
    private boolean orderExpired;

    /**
     * The channel code of the payment under way (PayChannelAdapter.getChoosePayChannel).
     */
    private int currentPayType = ValueMap.PaymentType.payment_type_none;
    /**
     * The trade asked about when the payment screen comes back without a result, and whether it
     * is an Alipay trade (else UnionPay).
     */
    private String launchedTradeNo;
    /**
     * True for a trade launched by startAlipay and false for the launch in newSaveOrderSucess; it
     * is passed with launchedTradeNo to checkOnstartAlipayState.
     */
    private boolean launchedIsAlipay;
    /**
     * Set just before a PayManager screen is launched and cleared when onActivityResult receives
     * that screen's code; if onResume still finds it set, the screen ended without a result.
     */
    private boolean payScreenOpen;
    /**
     * The flow number of the UnionPay central web cashier, asked about when that page closes.
     */
    private String futurePayFlowNo;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by either pay-state answer; once it is true, the delayed second query in checkPayState
     * is skipped.
     */
    private boolean payStateAnswered;
    /**
     * Guards toPaySuccess so the success events and PaySuccessActivity go out only once, even when
     * several paths report success; after it is set, leaveCheckstand simply finishes.
     */
    private boolean paySucceeded;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_checkstand;
    }

    @Override
    protected MultipleStatusLayout getMultipleStatusLayout() {
        return rootLayout;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.checkstand_title));
        createOrderResult = (CreateOrderResult) getIntent().getSerializableExtra("bean");
        fromWhereType = getIntent().getStringExtra("fromWhereType");
        // Nothing on this screen can work without the order, and setListener makes the same check,
        // so no listener refers to a null order.
        if (createOrderResult == null) {
            finish();
            return;
        }
        // A missing source falls back to WAIT_ORDER, which then drives the transfer check in
        // refreshOrder, the countdown text and whether leaveCheckstand shows its dialog.
        if (fromWhereType == null) {
            fromWhereType = ValueMap.PayFromWhere.WAIT_ORDER;
        }

        // Listener for the flows that PayManager runs; payError and payCancel only close the
        // dialog and show a message, and the order stays payable.
        payManager = new PayManager(this).setonPayManagerListener(new PayManager.OnPayManagerListener() {
            @Override
            public void paySuccess() {
                // PayManager has already had the payment confirmed by the server; the finance
                // update then ends in checkPayStateSuccess.
                showLoadingDialogNoBack(getString(R.string.checkstand_checking));
                // launchedTradeNo is the pay flow number after startAlipay and the order number
                // after the channel-17 launch in newSaveOrderSucess.
                mPresenter.updateFinance(launchedTradeNo, currentPayType);
            }

            @Override
            public void payError(String errorMsg) {
                hideLoadingDialog();
                showErrorMsg(TextUtils.isEmpty(errorMsg) ? getString(R.string.checkstand_pay_fail) : errorMsg);
            }

            @Override
            public void payCancel() {
                hideLoadingDialog();
                showErrorMsg(getString(R.string.checkstand_pay_cancel));
            }
        });

        tvOrderTitle.setText(getString(R.string.checkstand_order_no));
        tvOrder.setText(createOrderResult.getOrderNo());

        CreateOrderResult.PriceInfoBean priceInfo = createOrderResult.getPriceInfo();
        // Missing price info counts as 0, which turns the order into a zero-amount one.
        totalPrice = priceInfo == null ? 0 : priceInfo.getLastPrice();
        String realPrice = getString(R.string.money) + PriceUtils.formatDoublePrice(totalPrice);
        tvMoney.setText(PriceUtils.formatChinaPriceWithFullString(realPrice, 0));
        tvGoToPay.setText(getString(R.string.pay));

        rvPayChannel.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView rather than
        // on its own.
        rvPayChannel.setNestedScrollingEnabled(false);
        // Stays hidden until the channel answer shows that there are folded channels.
        tvFold.setVisibility(View.GONE);

        // The countdown needs only the order's own times, so it starts before the channel request
        // goes out.
        startCountDown();
        refreshOrder();
    }

    @Override
    protected void setListener() {
        if (createOrderResult == null) {
            return;
        }
        // Throttled to one click per second so a double tap cannot start two payments; errors in
        // the click stream are only logged.
        RxView.clicks(tvGoToPay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> pay(), LogUtil::e);

        tvCopy.setOnClickListener(v -> {
            ClipboardUtil.clipboardCopyText(mContext, createOrderResult.getOrderNo());
            ToastUtil.show(mContext, getString(R.string.copy_order_no));
        });

        // "More": the folded channels join the list below the unfolded ones.
        tvFold.setOnClickListener(v -> {
            if (foldedChannels != null) {
                // Clearing the field afterwards keeps a second tap from adding the same channels
                // twice.
                payChannels.addAll(foldedChannels);
                foldedChannels = null;
                payChannelAdapter.notifyDataSetChanged();
            }
            tvFold.setVisibility(View.GONE);
        });

        tvAgree.setOnClickListener(v -> AppWebViewActivity.startWebView(this, getString(R.string.checkstand_agreement_title), HomeWorkURL.TUIFEI_XIEYI));
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // After the base retry handling, only the channel request is sent again; the countdown
        // keeps running.
        refreshOrder();
    }

    /**
     * Loads the pay channels of this order (transfer orders ask with changeOrder 1).
     */
    @Override
    public void refreshOrder() {
        stateLoading();
        int orderType = ValueMap.PayFromWhere.TRANSFER_ORDER.equals(fromWhereType) ? 1 : 0;
        mPresenter.getFoldChannel(totalPrice, createOrderResult.getOrderNo(), orderType);
    }

    @Override
    public void onGetFoldChannelSucc(PayChannelListBean payChannelBean) {
        stateMain();
        // Cleared first so a retry replaces the old rows rather than adding to them.
        payChannels.clear();
        foldedChannels = null;
        if (payChannelBean != null) {
            if (payChannelBean.unfolded != null) {
                payChannels.addAll(payChannelBean.unfolded);
            }
            // With no unfolded channels, the folded ones are shown at once and tvFold stays
            // hidden; otherwise they wait behind tvFold. Example: unfolded [] with folded [A,B]
            // shows A and B with no button, and unfolded [C] with folded [A] shows C plus the
            // button.
            if (payChannelBean.folded != null && !payChannelBean.folded.isEmpty()) {
                if (payChannels.isEmpty()) {
                    payChannels.addAll(payChannelBean.folded);
                } else {
                    foldedChannels = new ArrayList<>(payChannelBean.folded);
                }
            }
        }
        tvFold.setVisibility(foldedChannels == null ? View.GONE : View.VISIBLE);
        // A zero-amount order needs no channel.
        llPayChannel.setVisibility(totalPrice <= 0 ? View.GONE : View.VISIBLE);
        // A fresh adapter is built over the same list on each answer, and pay() always asks the
        // newest one for the choice.
        payChannelAdapter = new PayChannelAdapter(this, payChannels);
        rvPayChannel.setAdapter(payChannelAdapter);
    }

    @Override
    public void onGetFoldChannelFail(String msg) {
        // Falls back to the generic network text when the presenter gives no message.
        stateError(TextUtils.isEmpty(msg) ? getString(R.string.network_service_error) : msg,
                R.mipmap.common_error_no_network, getString(R.string.retry_again));
    }

    /**
     * Counts down to orderCreateTime + expireTime minutes, taking createTime as the server's now.
     * Without these times no countdown is shown.
     */
    private void startCountDown() {
        // When either time is 0 or below, the timer is hidden and orderExpired stays false, so the
        // order can still be paid.
        if (createOrderResult.expireTime <= 0 || createOrderResult.orderCreateTime <= 0) {
            tvTime.setVisibility(View.GONE);
            return;
        }
        // Falls back to the phone's clock only when createTime is 0 or below. Example:
        // orderCreateTime 1,000,000, expireTime 30 and createTime 1,600,000 give left = 1,000,000
        // + 1,800,000 - 1,600,000 = 1,200,000 ms, shown as 20 minutes.
        long now = createOrderResult.createTime > 0 ? createOrderResult.createTime : System.currentTimeMillis();
        long left = createOrderResult.orderCreateTime + TimeUnit.MINUTES.toMillis(createOrderResult.expireTime) - now;
        tvTime.setVisibility(View.VISIBLE);
        // The window is already over, so the expired state is shown at once and no timer is made.
        if (left <= 0) {
            setOrderExpired();
            return;
        }
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are floored. Example: 125,400 ms left gives 125 s, which is 2
                // minutes and 5 seconds.
                long seconds = millisUntilFinished / 1000;
                long minute = seconds / 60;
                long second = seconds % 60;
                String secondText = ValueMap.PayFromWhere.TRANSFER_ORDER.equals(fromWhereType)
                        ? getString(R.string.transfer_second_lose) : getString(R.string.second_lose);
                // Values below 10 get a leading zero by concatenation, so the example above reads
                // 02 and 05; minutes above 99 print all their digits.
                tvTime.setText(getString(R.string.this_order) + " "
                        + (minute < 10 ? "0" + minute : minute) + getString(R.string.minut) + " "
                        + (second < 10 ? "0" + second : second) + secondText);
            }

            @Override
            public void onFinish() {
                setOrderExpired();
            }
        };
        countDownTimer.start();
    }

    /**
     * Reached either from onFinish or from a window that was already over; pay() also checks the
     * flag, because clicks are bound to tvGoToPay.
     */
    private void setOrderExpired() {
        orderExpired = true;
        tvTime.setText(getString(R.string.checkstand_order_expired));
        rlPay.setEnabled(false);
        tvGoToPay.setEnabled(false);
    }

    /**
     * Starts the payment on the chosen channel.
     */
    private void pay() {
        // The checks run in this order: expiry, then the agreement box, then the amount, so even a
        // zero-amount order needs the box ticked.
        if (orderExpired) {
            showErrorMsg(getString(R.string.checkstand_order_expired));
            return;
        }
        if (!cbProtocal.isChecked()) {
            showErrorMsg(getString(R.string.checkstand_agree_first));
            return;
        }
        String orderNo = createOrderResult.getOrderNo();
        // A zero amount skips the channel choice entirely; the answer comes back in
        // onPayTradeSucc, which recognizes type 106 by its payType text.
        if (totalPrice <= 0) {
            currentPayType = PAY_TYPE_ZERO;
            PayTradeParams params = new PayTradeParams();
            params.payType = PAY_TYPE_ZERO;
            params.orderAmount = "0";
            params.orderInfo = getOrderInfoName();
            params.orderNo = orderNo;
            mPresenter.payTrade(params);
            return;
        }
        // Still null while the first channel answer has not arrived.
        if (payChannelAdapter == null) {
            showErrorMsg(getString(R.string.checkstand_choose_channel));
            return;
        }
        // The choice is kept in currentPayType, which newSaveOrderSucess and the PayManager
        // success path read later to know which flow they are in.
        int channel = payChannelAdapter.getChoosePayChannel();
        currentPayType = channel;
        if (channel == ValueMap.PaymentType.payment_type_aliPay
                || channel == ValueMap.PaymentType.payment_type_yinlian
                || channel == ValueMap.PaymentType.payment_type_cmb) {
            // The older channels get their payment data from the pre-pay.
            mPresenter.newSaveOrder(orderNo, String.valueOf(channel));
        } else if (channel == ValueMap.PaymentChannel.payment_channel_alipay_trade) {
            PayTradeParams params = new PayTradeParams();
            params.payType = channel;
            // formatAmount gives two decimals with a dot, so 1234.5 becomes "1234.50".
            params.orderAmount = formatAmount(totalPrice);
            params.orderInfo = getOrderInfoName();
            params.orderNo = orderNo;
            mPresenter.payTrade(params);
        } else if (channel == ValueMap.PaymentChannel.payment_channel_yinlianzhongxin) {
            // The answer arrives in getFuturePayUrlSucc, which stores the flow number before it
            // opens the page.
            mPresenter.getFuturePayUrl(orderNo, getOrderInfoName(), formatAmount(totalPrice));
        } else if (channel == ValueMap.PaymentChannel.payment_channel_weixin) {
            WeChatConfig weChatConfig = new WeChatConfig();
            weChatConfig.url = ValueMap.WeChatPay.WeChatPay_Url;
            weChatConfig.totalPrice = totalPrice;
            weChatConfig.orderNo = orderNo;
            weChatConfig.orderId = createOrderResult.orderId;
            weChatConfig.orderInfoName = getOrderInfoName();
            weChatConfig.studentId = PreferenceUtil.getStr("student_id");
            weChatConfig.userCityCode = PreferenceUtil.getStr("user_city_code");
            weChatConfig.studentUid = PreferenceUtil.getStr("uid");
            weChatConfig.ip = getLocalIpAddress();
            // When this page closes, WEIXIN_RESULT brings control back to onActivityResult, which
            // queries by order number.
            openWebCashier(WeChatPayUtil.getWbPayUrl(weChatConfig), PYComfirmOrderActivity.WEIXIN_RESULT);
        } else if (channel == ValueMap.PaymentChannel.payment_channel_visa
                || channel == ValueMap.PaymentChannel.payment_channel_paypal) {
            VisaMasterCardConfig config = new VisaMasterCardConfig();
            config.url = ValueMap.VisaPay.VisaPay_Url;
            config.token = PreferenceUtil.getStr("token");
            config.areaCode = PreferenceUtil.getStr("user_city_code");
            config.studentId = PreferenceUtil.getStr("student_id");
            // Fixed values that are sent with every card or PayPal request, whatever the order.
            config.businessUnitCode = "BU1000";
            config.clientType = "CS1000";
            config.platform = "PF1000";
            config.currency = "USD";
            config.returnUrl = "talxesapp://payback";
            config.orderInfo = getOrderInfoName();
            // The amount goes in as a double here, unlike the two-decimal string used for channel
            // 105 and channel 100.
            config.orderAmount = totalPrice;
            config.orderNo = orderNo;
            config.payType = String.valueOf(channel);
            // Both card channels are asked about by order number, which type 108 selects.
            openWebCashier(VisaMasterPayPalPayUtil.getVMPayUrl(config), PYComfirmOrderActivity.VISA_MASTERCARD_RESULT);
        } else {
            // Reached when the adapter reports a code that no branch handles; currentPayType
            // already holds that code.
            showErrorMsg(getString(R.string.checkstand_choose_channel));
        }
    }

    private void openWebCashier(String url, int requestCode) {
        // An empty URL never opens a page, so no result comes back and no pay-state query starts.
        if (TextUtils.isEmpty(url)) {
            showErrorMsg(getString(R.string.checkstand_pay_fail));
            return;
        }
        AppWebViewActivity.startWebViewForResult(this, getString(R.string.checkstand_title), url, requestCode);
    }

    /**
     * Pre-pay answer of the older channels.
     */
    @Override
    public void newSaveOrderSucess(SaveOrderResult result) {
        // The dialog is hidden first, on every path out of this method.
        hideLoadingDialog();
        if (result == null) {
            showErrorMsg(getString(R.string.checkstand_pay_fail));
            return;
        }
        String orderNo = createOrderResult.getOrderNo();
        // Branches on the currentPayType set in pay(); only the field that the chosen channel
        // needs is read from the answer.
        if (currentPayType == ValueMap.PaymentType.payment_type_aliPay) {
            AlipayUrlConfig config = new AlipayUrlConfig();
            config.pay_url = result.payInfo;
            config.payFlowNo = result.payFlowNo;
            config.orderNo = orderNo;
            startAlipay(config);
        } else if (currentPayType == ValueMap.PaymentType.payment_type_yinlian) {
            if (TextUtils.isEmpty(result.tn)) {
                showErrorMsg(getString(R.string.checkstand_pay_fail));
                return;
            }
            // For this channel the order number, not the pay flow number, is kept as the trade to
            // ask about on return.
            launchedTradeNo = orderNo;
            launchedIsAlipay = false;
            payScreenOpen = true;
            // The launch comes only after the state above is set, so every return path finds
            // launchedTradeNo ready.
            payManager.visapay(this, PayManager.Builder.getInstance().setVisaParam(result.tn, orderNo).build());
        } else if (currentPayType == ValueMap.PaymentType.payment_type_cmb) {
            // This page's close is checked by order number in onActivityResult, so nothing needs
            // to be stored here.
            openWebCashier(result.payUrl, PYComfirmOrderActivity.CMB_RESULT);
        }
    }

    /**
     * Status 90580: the order can no longer be paid.
     */
    @Override
    public void newSaveOrderFail() {
        hideLoadingDialog();
        CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialogStyle);
        commonDialog.setContent(getString(R.string.checkstand_order_invalid));
        commonDialog.setOneButton(getString(R.string.btn_ok_str), view -> {
            commonDialog.dismiss();
            // The unpaid list is told to reload before this screen finishes.
            OttoManager.getInstance().post(new RefreshWaitOrderOtto());
            finish();
        });
        commonDialog.show();
    }

    @Override
    public void getFuturePayUrlSucc(FutureModel futureModel) {
        // Stored before the page opens; when it is empty, the YINLIAN_ZHONGXIN_RESULT branch
        // reports failure instead of querying.
        futurePayFlowNo = futureModel.payFlowNo;
        openWebCashier(futureModel.url, PYComfirmOrderActivity.YINLIAN_ZHONGXIN_RESULT);
    }

    @Override
    public void onPayTradeSucc(PayTradeResult tradeResult) {
        // payType arrives as text, so the constant is compared as the string "106".
        if (String.valueOf(PAY_TYPE_ZERO).equals(tradeResult.payType)) {
            // The server took the zero-amount payment: nothing is left to pay.
            toPaySuccess();
            return;
        }
        // Any other trade is treated as channel 105; payBillNo goes along as trade_no next to the
        // flow number.
        AlipayUrlConfig config = new AlipayUrlConfig();
        config.pay_url = tradeResult.payInfo;
        config.payFlowNo = tradeResult.payFlowNo;
        config.orderNo = createOrderResult.getOrderNo();
        config.trade_no = tradeResult.payBillNo;
        startAlipay(config);
    }

    @Override
    public void onPayTradeFail(String msg) {
        showErrorMsg(TextUtils.isEmpty(msg) ? getString(R.string.checkstand_pay_fail) : msg);
    }

    private void startAlipay(AlipayUrlConfig config) {
        // An empty pay string stops here before any launch state is recorded, so onResume finds
        // nothing to ask about.
        if (TextUtils.isEmpty(config.pay_url)) {
            showErrorMsg(getString(R.string.checkstand_pay_fail));
            return;
        }
        // The flow number becomes the trade that is asked about when the screen returns without a
        // result, and the one passed to updateFinance after a success.
        launchedTradeNo = config.payFlowNo;
        launchedIsAlipay = true;
        payScreenOpen = true;
        payManager.alipay(this, PayManager.Builder.getInstance()
                .setParamType(PayManager.alipayUrlParam)
                .setAlipayUrlparam(config)
                .setCheckPayStatus(true)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PayManager.ALIPAY_CHANNEL_CHECK_STATUS:
            case PayManager.VISAPAY_CHANNEL:
            case PayManager.ALIPAY_CHANNEL_NOT_CHECK_STATUS:
                // Cleared before PayManager reads the result, so onResume does not query the same
                // trade a second time.
                payScreenOpen = false;
                payManager.onActivityResult(requestCode, resultCode, data);
                break;
            // resultCode is ignored for the web cashier pages: every close, even a back press,
            // starts a server query.
            case PYComfirmOrderActivity.CMB_RESULT:
                // The CMB query takes the order number.
                checkPayState(createOrderResult.getOrderNo(), PYComfirmOrderActivity.CMB_RESULT);
                break;
            case PYComfirmOrderActivity.YINLIAN_ZHONGXIN_RESULT:
                if (TextUtils.isEmpty(futurePayFlowNo)) {
                    showErrorMsg(getString(R.string.checkstand_pay_fail));
                } else {
                    checkPayState(futurePayFlowNo, PYComfirmOrderActivity.YINLIAN_ZHONGXIN_RESULT);
                }
                break;
            case PYComfirmOrderActivity.WEIXIN_RESULT:
            case PYComfirmOrderActivity.VISA_MASTERCARD_RESULT:
                // The request code itself is passed on as the query type, just as in the two cases
                // above.
                checkPayState(createOrderResult.getOrderNo(), requestCode);
                break;
        }
    }

    /**
     * Asks the server whether the payment went through. The first query may answer "not yet"
     * (60008), which the presenter leaves unanswered; a second query follows after a short wait
     * and is the last one.
     */
    private void checkPayState(final String number, final int type) {
        // Reset so that this pair's second query depends only on answers that arrive after this
        // point.
        payStateAnswered = false;
        showLoadingDialogNoBack(getString(R.string.checkstand_checking));
        // The second argument numbers the attempt: 1 now, and 2 after SECOND_CHECK_DELAY.
        mPresenter.checkPayState(number, 1L, type);
        // Example: the first query at 0 ms stays silent on 60008, so at 3000 ms the flag is still
        // false and query 2 goes out; if the first had answered within 3000 ms, this task does
        // nothing. onDestroy drops the task.
        handler.postDelayed(() -> {
            if (!payStateAnswered && !isFinishing()) {
                mPresenter.checkPayState(number, 2L, type);
            }
        }, SECOND_CHECK_DELAY);
    }

    @Override
    public void checkPayStateSuccess(int payType) {
        // Marks the pair as answered so the pending second query is not sent, then finishes
        // through toPaySuccess.
        payStateAnswered = true;
        toPaySuccess();
    }

    @Override
    public void checkPayStateCancle(int payType) {
        payStateAnswered = true;
        // No payment was confirmed: only the dialog closes, and the order stays on screen and
        // payable.
        hideLoadingDialog();
    }

    /**
     * A payment screen came back without any result; the server is asked whether the trade was
     * paid all the same.
     */
    @Override
    public void checkOnstartAlipayStateSucc() {
        toPaySuccess();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // onActivityResult runs before onResume, so this is reached only when the pay screen
        // ended without handing a result back.
        if (payScreenOpen && !TextUtils.isEmpty(launchedTradeNo)) {
            // Cleared before the query, so each launch gets at most one such query;
            // launchedTradeNo itself stays set.
            payScreenOpen = false;
            mPresenter.checkOnstartAlipayState(launchedTradeNo, launchedIsAlipay);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void toPaySuccess() {
        // Hidden even when the guard below returns, so a late duplicate answer still clears the
        // dialog.
        hideLoadingDialog();
        if (paySucceeded || isFinishing()) {
            return;
        }
        paySucceeded = true;
        // The unpaid and refund lists are told to reload, and FinishActivityEvent is posted before
        // PaySuccessActivity starts.
        OttoManager.getInstance().post(new RefreshWaitOrderOtto());
        OttoManager.getInstance().post(new FreshRefundOtto());
        OttoManager.getInstance().post(new FinishActivityEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("fromWhereType", fromWhereType);
        intent.putExtra("orderId", createOrderResult.orderId);
        intent.putExtra("orderNo", createOrderResult.getOrderNo());
        // The comma-joined ids from getClassIds, which can be an empty string.
        intent.putExtra("classId", getClassIds());
        startActivity(intent);
        finish();
    }

    /**
     * The class ids of the order joined by commas, e.g. "12,34".
     */
    private String getClassIds() {
        StringBuilder sb = new StringBuilder();
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        if (promotGroups != null) {
            for (CreateOrderResult.PromotGroupsBean group : promotGroups) {
                // Null groups and groups without classes are skipped, and an order without groups
                // gives "". Example: groups [[12,34],[56]] give "12,34,56".
                if (group == null || group.getClasses() == null) {
                    continue;
                }
                for (CreateOrderResult.PromotGroupsBean.ClassesBean classesBean : group.getClasses()) {
                    // A comma goes in only before the second and later ids, so the result never
                    // starts or ends with one.
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(classesBean.getClassId());
                }
            }
        }
        return sb.toString();
    }

    /**
     * The first class's name cut to 7 characters, or tal_pay when the order has no class name.
     */
    private String getOrderInfoName() {
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        if (promotGroups != null && !promotGroups.isEmpty() && promotGroups.get(0) != null) {
            List<CreateOrderResult.PromotGroupsBean.ClassesBean> classes = promotGroups.get(0).getClasses();
            if (classes != null && !classes.isEmpty() && !TextUtils.isEmpty(classes.get(0).getClassName())) {
                String className = classes.get(0).getClassName();
                // Example: a 20-character name keeps only its first 7 characters, while a name of
                // 7 or fewer is kept whole; the length counts UTF-16 units.
                return className.length() > 7 ? className.substring(0, 7) : className;
            }
        }
        return getString(R.string.tal_pay);
    }

    private static String formatAmount(double price) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and rounding
        // half up turns 99.999 into "100.00".
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * The first IPv4 address of an active, non-loopback interface, else 127.0.0.1.
     */
    private static String getLocalIpAddress() {
        try {
            // Any failure while walking the interfaces ends in the catch block and then the
            // loopback fallback.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped; the first IPv4 address in interface order wins.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * Leaving a new order unpaid: it stays in the unpaid list for its payment window.
     */
    private void leaveCheckstand() {
        // Only a new order from the confirm screen gets the dialog; any other source, or an order
        // that is already paid, just finishes.
        if (!ValueMap.PayFromWhere.CONFIRM_ORDER.equals(fromWhereType) || paySucceeded) {
            finish();
            return;
        }
        // Example: expireTime 0 shows 30 in the text, and expireTime 15 shows 15; the text gives
        // the full window, not the time left.
        int expiredTime = createOrderResult.expireTime > 0 ? createOrderResult.expireTime : 30;
        CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialogStyle);
        commonDialog.setTitle(getString(R.string.sure_order));
        commonDialog.setContent(getString(R.string.your_order) + expiredTime + getString(R.string.immid_pay));
        commonDialog.setPositiveButton(getString(R.string.sure_left), view -> {
            // Leaving posts FinishActivityEvent and opens OrderPayActivity on its WAITPAY tab.
            OttoManager.getInstance().post(new FinishActivityEvent());
            Intent intent = new Intent(mContext, OrderPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.WAITPAY);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        });
        commonDialog.setNegativeButton(getString(R.string.cont_pay), null);
        commonDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar's up button and the back key both go through leaveCheckstand.
        if (item.getItemId() == android.R.id.home) {
            leaveCheckstand();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // A repeat count of 0 means a held back key opens the dialog only once; returning true
        // keeps the default handler from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            leaveCheckstand();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending second pay-state query and stops the countdown so neither runs after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides from here down only wrap the base calls with the instrumentation
        // hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
