/*
 * Shows the result screen after a transfer, in one of three modes picked by the "type" extra. The
 * static starters build the intent: startRefund carries a refund number and startPay a
 * registration id. In pay mode, setup turns part of a string resource into a blue link that opens
 * the pay history for that id. In refund mode, setup asks the presenter for the refund details,
 * and the presenter then calls back onGetRefundDetialSucc, which fills the detail rows and the
 * total. Back always routes to the navigator screen and finishes this one, and the remaining
 * overrides wrap lifecycle and key events with the NBS monitoring calls.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.StringUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundDetialBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.PayHistoryContact;
import com.elbevio.america.activity.mvp.usercenter.presenter.PayHistoryPresenter;
import com.elbevio.america.activity.mvp.usercenter.util.TransferRefundSettingView;
import com.elbevio.america.activity.mvp.utils.HKPriceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen under this ARouter path, so it can also be opened by path rather than only
 * through the starters below.
 */
@Route(path = "/xes/app/TransferSuccActivity")
@NBSInstrumented
public class TransferSuccActivity extends MvpActivity<PayHistoryPresenter> implements PayHistoryContact.View {

    /**
     * Values of the "type" extra read in initEventAndData: 0 adds nothing beyond the title, 1
     * loads refund details and 2 shows the history link.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REFUND = 1;
    public static final int TYPE_PAY = 2;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.img_succ)
    ImageView mImgSucc;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.layout_detial)
    LinearLayout mLayoutDetial;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.layout_refund_detial)
    LinearLayout mLayoutRefundDetial;
    @BindView(R.id.tv_tosee_in_history)
    TextView mTvToseeInHistory;
    /**
     * Read from the intent during setup; registId is captured by the link's click handler, so its
     * value at setup time is the one passed on to the history screen.
     */
    private String refundNo;
    private String registId;
    private int type;

    /**
     * Opens the screen in refund mode; a null or empty refundNo still opens it, but no details are
     * then requested.
     */
    public static void startRefund(Context context,String refundNo) {
        Intent starter = new Intent(context, TransferSuccActivity.class);
        starter.putExtra("refundNo", refundNo);
        starter.putExtra("type", TYPE_REFUND);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in pay mode with the id that the history link later hands to
     * PayHistoryActivity.
     */
    public static void startPay(Context context, String registId,String orderNo){
        Intent starter = new Intent(context, TransferSuccActivity.class);
        starter.putExtra("registId", registId);
        starter.putExtra("orderNo", orderNo);
        starter.putExtra("type", TYPE_PAY);
        context.startActivity(starter);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_succ;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.hk_transfer_succ));
        refundNo = getIntent().getStringExtra("refundNo");
        registId = getIntent().getStringExtra("registId");
        // A launcher that passes no "type" lands in TYPE_NORMAL, which shows neither the link nor
        // the refund details.
        // startRefund/startPay put it as a number, a link through the scheme router as text.
        type = Integer.parseInt(StringUtil.extraText(getIntent(), "type", TYPE_NORMAL));

        if (type == TYPE_PAY){
            // 点击可查看订单历史
            String content = getString(R.string.transfer_succ_see_in_history);
            String indexText = getString(R.string.transfer_succ_see_in_history_index);
            // lastIndexOf picks the last occurrence of the link text, and that text must occur,
            // because a -1 start makes setSpan reject the range; for example, a 20-character
            // message ending in a 6-character link text gives start 14 and end 20.
            int startIndexOfLink = content.lastIndexOf(indexText);
            int endIndexOfLink = startIndexOfLink + indexText.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            // The colour comes from this separate span because the ClickableSpan below overrides
            // updateDrawState without calling super, so it applies neither the default link colour
            // nor an underline.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.COLOR_2567FF)),
                    startIndexOfLink,
                    endIndexOfLink,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    // Uses the outer activity as the context and the registId read at setup.
                    PayHistoryActivity.start(TransferSuccActivity.this, registId);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvToseeInHistory.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // the link would not react.
            mTvToseeInHistory.setMovementMethod(LinkMovementMethod.getInstance());
            mTvToseeInHistory.setVisibility(View.VISIBLE);

        }else if (type == TYPE_REFUND){
            // A missing or empty refund number skips the request, leaving the refund detail
            // section as the layout defines it.
            if (!TextUtils.isEmpty(refundNo)){
                mPresenter.getRefundDetial(refundNo);
            }
        }
    }

    /**
     * Starts the navigator with current_Item set to 1 and finishes this screen, so going back does
     * not return here.
     */
    private void backToServiceTab() {
        Intent intent = new Intent(this, NavigatorActivity.class);
        intent.putExtra("current_Item", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onBackPressed() {
        backToServiceTab();
        super.onBackPressed();
    }

    /**
     * Pay history callbacks from the shared contract have no use on this screen and are ignored.
     */
    @Override
    public void onGetPayHistory(ArrayList<PayHistoryOrderItemBean> datas) {

    }

    @Override
    public void onGetRefundDetialSucc(RefundDetialBean refundDetial) {
        // A null bean or an empty record list changes nothing, so the refund section keeps its
        // layout visibility and the total stays unset.
        if (refundDetial != null){
            List<RefundDetialBean.RefundRecordsBean> records = refundDetial.refundRecords;
            if(!ListUtils.isEmpty(records)){
                mLayoutRefundDetial.setVisibility(View.VISIBLE);
                String money = mContext.getString(R.string.money);
                // Each record appends two rows, amount then method, titled with a 1-based suffix,
                // so two records give amount1, method1, amount2, method2; rows are appended
                // without clearing the container, so a second callback adds to the earlier rows.
                for (int i = 0; i <records.size() ; i++) {
                    int recordNum = i+1;
                    RefundDetialBean.RefundRecordsBean record = records.get(i);
                    TransferRefundSettingView settingView = new TransferRefundSettingView(this);
                    settingView.withTitle(getString(R.string.hk_returns_money)+recordNum)
                            .withDesc(money+" "+ PriceUtils.formatDoublePriceWithZero(record.refundAmount));
                    TransferRefundSettingView settingView1 = new TransferRefundSettingView(this);
                    settingView1.withTitle(getString(R.string.hk_returns_money_method)+recordNum)
                            .withDesc(record.refundWayName);
                    mLayoutDetial.addView(settingView);
                    mLayoutDetial.addView(settingView1);
                }
                // The total shown comes from totalRefundAmount, not from a sum of the rows above.
                mTvMoney.setText(HKPriceHelper.getPrice(refundDetial.totalRefundAmount));
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the work done during it falls inside the trace,
        // and the end mark is recorded right after.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key press for monitoring, then keeps the normal key handling and its result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop notifies the monitor before super and, unlike the other hooks, records no end mark.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
