/*
 * Shows the refund progress for one course registration. start() puts an OrderRefundResult into
 * the launch Intent, onPrepareIntent reads it back into mClassInfo, and initEventAndData binds the
 * class card, wires the clicks and asks the presenter for the refund stages by registration id.
 * The presenter answers through onTuifeiProgressLoaded, which fills the transaction list and the
 * price card and keeps the per-stage refund list in mTuifeiProgressResponseBean. JunpSobotChat
 * later turns mClassInfo and that list into a chat message with a hidden JSON order block. The
 * lifecycle overrides wrap their super calls in NBS instrumentation calls.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.AllOrderInfoResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.TuifeiAdapter;
import com.elbevio.america.activity.mvp.usercenter.adapter.TuifeiProgressAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiStagesBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiProgressContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiProgressPresenter;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Two fields carry the screen's state. mClassInfo is set once from the Intent and read by every
 * handler. mTuifeiProgressResponseBean stays null until a load returns refund info, and the
 * customer menu item checks that.
 */
@NBSInstrumented
public class TuifeiProgressActivity extends MvpActivity<TuifeiProgressPresenter> implements TuifeiProgressContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout multipleStatusLayout;
    @BindView(R.id.rv_tuifei_progress)
    RecyclerView rvProgress;
    private TuifeiProgressAdapter tuifeiProgressAdapter;
    /**
     * Per-stage refund rows from the last load that had refund info; null before that. The price
     * card and the chat message are both built from it.
     */
    private List<TuifeiBaseBean> mTuifeiProgressResponseBean;
    @BindView(R.id.classInfoStages)
    ClassInfoStages classInfoStages;
    @BindView(R.id.tv_refund_online_pay_des)
    TextView tvRefundOnlinePayDes;
    @BindView(R.id.rv_tuifei_price_info)
    RecyclerView mRvTuifeiPriceInfo;
    @BindView(R.id.tv_money_sigle)
    TextView mTvMoneySigle;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.btn_refund_history)
    Button mBtnRefundHistory;

    private TuifeiAdapter tuifeiPriceAdapter;
    /**
     * Order and class data passed in by start(). The handlers below read it directly, so they rely
     * on onPrepareIntent having found it.
     */
    private OrderRefundResult mClassInfo;

    /**
     * Launches the screen with the order under the "bean" extra, the same key onPrepareIntent
     * reads back; the bean travels as a Serializable extra.
     */
    public static void start(Context context, OrderRefundResult bean) {
        Intent intent = new Intent(context, TuifeiProgressActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // A missing extra gives null here, and the screen is closed.
        mClassInfo = (OrderRefundResult) intent.getSerializableExtra("bean");
        if (mClassInfo == null) {
            finish();
        }
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tuifei_progress;
    }

    @Override
    protected void initEventAndData() {
        // Gives the price list a layout manager and adapter before any data arrives;
        // initRefundCard later replaces that adapter with a new one.
        initRefundCardRecycle();
        classInfoStages.bindData(mClassInfo);
        // Tapping the class card opens the class detail page for this registration's class, course
        // and type.
        classInfoStages.getPyClassInfoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                try {
                    String classId = mClassInfo.getClass_id();
                    String courseId = mClassInfo.getCourse_id();
                    String type = mClassInfo.getType();
                    // type must parse as an int. A null or non-numeric value throws, the catch
                    // below logs it, and the tap then opens nothing.
                    IntentUtil.toPYDetial(TuifeiProgressActivity.this, classId, courseId, Integer.parseInt(type), mClassInfo.claBizType, true, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setTitle(getString(R.string.tuifei_progress));
        // Starts the load by registration id; the result comes back through
        // onTuifeiProgressLoaded.
        mPresenter.loadTuifeiProgress(mClassInfo.getReg_id());
        // The scroll view takes focus ahead of its children, and each touch moves focus to it. The
        // listener returns false, so the touch still goes on to scrolling and clicks.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });

        mBtnRefundHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Payment history is looked up by the same registration id as the progress load.
                PayHistoryActivity.start(mContext, mClassInfo.getReg_id());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * Builds a fresh adapter on each call, so a repeated load replaces the earlier transaction
     * rows rather than adding to them. Nested scrolling is off so the list moves with the outer
     * scroll view.
     */
    private void initProgressRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvProgress.setLayoutManager(layoutManager);
        tuifeiProgressAdapter = new TuifeiProgressAdapter(mContext);
        rvProgress.setAdapter(tuifeiProgressAdapter);
        rvProgress.setNestedScrollingEnabled(false);
    }

    /**
     * A null refund-info list shows the empty state and leaves mTuifeiProgressResponseBean
     * untouched. Otherwise that list is stored first, because initRefundCard reads it. The
     * transaction section is shown only when refundTransac has entries, and the price card is then
     * filled.
     */
    @Override
    public void onTuifeiProgressLoaded(TuifeiStagesBean resultBean) {
        if (resultBean.getRefundInfo() == null) {
            stateEmpty();
        } else {
            mTuifeiProgressResponseBean = resultBean.getRefundInfo();
            //退费明细
            if (!ListUtils.isEmpty(resultBean.refundTransac)) {
                mLayoutProgress.setVisibility(View.VISIBLE);
                initProgressRecycle();
                tuifeiProgressAdapter.addAll(resultBean.refundTransac);
            } else {
                mLayoutProgress.setVisibility(View.GONE);
            }
            initRefundCard(resultBean);
        }
    }

    /**
     * Sets up the per-stage price list with a new TuifeiAdapter; it runs at start and again on
     * every load that has refund info.
     */
    private void initRefundCardRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvTuifeiPriceInfo.setLayoutManager(layoutManager);
        tuifeiPriceAdapter = new TuifeiAdapter(mContext);
        mRvTuifeiPriceInfo.setAdapter(tuifeiPriceAdapter);
        mRvTuifeiPriceInfo.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the price card from mTuifeiProgressResponseBean, so the caller must store that list
     * first. A null total hides the currency label and clears the amount. An empty-string total is
     * not null, so the label stays visible next to empty text.
     */
    public void initRefundCard(TuifeiStagesBean resultBean) {
        initRefundCardRecycle();
        tuifeiPriceAdapter.addAll(mTuifeiProgressResponseBean, false);
        if (resultBean.getTotalRefundAmount() != null) {
            mTvMoneySigle.setVisibility(View.VISIBLE);
            mTotalPrice.setText(resultBean.getTotalRefundAmount());
        } else {
            mTvMoneySigle.setVisibility(View.GONE);
            mTotalPrice.setText("");
        }
    }


    @Override
    protected MultipleStatusLayout getMultipleStatusLayout() {
        return multipleStatusLayout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_black, menu);
        // The customer-service item is shown only when the stored hk_show_cs flag reads true.
        if (PreferenceUtil.getBoolTrue("hk_show_cs")) {
            menu.findItem(R.id.menu_customer).setVisible(true);
        } else {
            menu.findItem(R.id.menu_customer).setVisible(false);
        }
        return true;
    }

    /**
     * The customer item opens the chat only after a load has stored stage data; before that the
     * tap is still consumed and does nothing. Other items go to the superclass, and each path
     * calls the exit hook once before returning.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == R.id.menu_customer) {
            if (mTuifeiProgressResponseBean != null) {
                JunpSobotChat(mTuifeiProgressResponseBean);
            }
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return true;
    }

    /**
     * Sends the stage summary plus a copy of the order to the chat opened by
     * IntentUtil.startSobotChat. The visible text comes from getSendSobotString. An AllOrder is
     * then filled from mClassInfo with a single ClassInfo entry, turned into JSON with Gson, and
     * appended inside a hidden paragraph so it travels with the message without being shown.
     */
    public void JunpSobotChat(List<TuifeiBaseBean> tuifeiBaseBean) {
        StringBuffer stringBuffer = getSendSobotString(tuifeiBaseBean);
        AllOrderInfoResult.AllOrder currentAllOrder = new AllOrderInfoResult.AllOrder();
        // A missing or non-numeric business id is logged and leaves bussionId unset; the rest of
        // the order is still sent.
        try {
            currentAllOrder.bussionId = Integer.parseInt(mClassInfo.getBussion_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentAllOrder.orderId = mClassInfo.getOrder_id();
        currentAllOrder.orderNo = mClassInfo.getOrder_no();
        currentAllOrder.time = mClassInfo.getTime();
        // orderStatus is always sent as 2 from this screen, whatever mClassInfo holds.
        currentAllOrder.orderStatus = 2;
        currentAllOrder.reg_id = mClassInfo.getReg_id();
        currentAllOrder.titleName = mClassInfo.getTitle();
        AllOrderInfoResult.ClassInfo ClassInfo = new AllOrderInfoResult.ClassInfo();
        ClassInfo.classType = mClassInfo.getType();
        ClassInfo.classId = mClassInfo.getClass_id();
        ClassInfo.courseId = mClassInfo.getCourse_id();
        ClassInfo.className = mClassInfo.getTitle();
        ClassInfo.classPrice = mClassInfo.getTotal_price();
        ClassInfo.location = mClassInfo.getLocation();
        ClassInfo.classTime = mClassInfo.getTime();
        ClassInfo.teacherName = mClassInfo.getTeacher_name();
        ClassInfo.tutorName = mClassInfo.getClass_tutorRealName();
        ClassInfo.num = mClassInfo.getNum();
        ClassInfo.stages = mClassInfo.getStages();
        currentAllOrder.classInfo = new ArrayList<>();
        currentAllOrder.classInfo.add(ClassInfo);
        stringBuffer.append("<br/><p hidden>").append(NBSGsonInstrumentation.toJson(new Gson(), currentAllOrder)).append("</p>");
        // Two-step lookup: the stored user_city_code value is itself the preference key whose
        // value (empty string if absent) is passed to the chat.
        String kindString = PreferenceUtil.getStr("user_city_code");
        IntentUtil.startSobotChat(this, stringBuffer.toString(), getResources().getString(R.string.tui_fei), 0, PreferenceUtil.get(kindString, "").toString(), "退费进度详情页");

    }

    /**
     * Builds the visible text as lines split by <br/>: an order header, the course title, then one
     * block per stage. For example, two stages give two blocks, each starting with the stage name;
     * the actual refund amount appears in each block twice, as its second and last line.
     */
    private StringBuffer getSendSobotString(List<TuifeiBaseBean> beanList) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getResources().getString(R.string.hk_order_info) + "：");
        stringBuffer.append("<br/><br/>[" + getResources().getString(R.string.hk_course_name) + "]:").append(mClassInfo.getTitle());
        for (TuifeiBaseBean tuifeiBaseBean : beanList) {
            //第几期
            stringBuffer.append("<br/>[" + getResources().getString(R.string.fen_qi) + "]:").append(tuifeiBaseBean.getStageName());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_returns_money) + "]:").append(tuifeiBaseBean.getActualRefundAmount());
            // Refund type "1" gets the yin_lian label; any other value, null included, gets the
            // hk_alipay label.
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_returns_money_method) + "]:").append("1".equals(tuifeiBaseBean.getRefundType()) ? getResources().getString(R.string.yin_lian) : getResources().getString(R.string.hk_alipay));

            //退款进度
            if (mTuifeiProgressResponseBean != null) {
                String str;
                // Status 1 splits on the bank submission time: null or empty gives the refund
                // string, and a present time gives progress_3. Every other status gets
                // hk_refund_succ. So status 1 with an empty submitBankTime is labelled refund.
                if ((tuifeiBaseBean.getRefundStatus()) == 1) {
                    if (TextUtils.isEmpty(tuifeiBaseBean.getSubmitBankTime())) {
                        str = getResources().getString(R.string.refund);
                    } else {
                        str = getResources().getString(R.string.progress_3);
                    }
                } else {
                    str = getResources().getString(R.string.hk_refund_succ);
                }
                stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_returns_money_process) + "]:").append(str);
            }
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_total_course_time) + "]:").append(tuifeiBaseBean.getCurriculumCount());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_left_course_time) + "]:").append(tuifeiBaseBean.getAbsentCurriculumCount());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_course_pay_pirce) + "]:").append(tuifeiBaseBean.getActualPayableAmount());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_fee_refund) + "]:").append(tuifeiBaseBean.getTuitionRefundFee());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_book_fee) + "]:").append(tuifeiBaseBean.getDeductedTextbookFee());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_tallage_fee) + "]:").append(tuifeiBaseBean.getDeductedTaxs());
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_retreating_amount) + "]:").append(tuifeiBaseBean.getActualRefundAmount());
        }
        return stringBuffer;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the creation work falls inside it, and the end
        // hook runs after; the other lifecycle overrides use the same bracket.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        // Start and stop are reported to the app-state monitor before the super call.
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
