/*
 * Runs the refund application screen for one or more classes: it shows the refund breakdown and
 * lets the user choose a reason, accept the notice, request an SMS code and submit. start() packs
 * the two serializable beans into the intent, and onPrepareIntent reads them back and closes the
 * screen if either is missing. initEventAndData builds both lists from the same stages list and
 * picks the layout for whether a phone number is present. Each input change calls submitProxy to
 * recolour the submit button, and a tap runs the same checks in submit, which opens a confirmation
 * dialog whose callback builds the request for the presenter. The presenter answers through
 * onCodeGeted, getRefundReasonSucc and onSubmitSucc, and the menu can open customer service chat
 * with an HTML summary per class.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.AllOrderInfoResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.StageMultiClassInfoAdapter;
import com.elbevio.america.activity.mvp.usercenter.adapter.StageMultiClassOrderAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.RefundSubmitDialog;
import com.elbevio.america.activity.mvp.usercenter.model.FreshRefundOtto;
import com.elbevio.america.activity.mvp.usercenter.model.LoopRefundBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;
import com.elbevio.america.activity.mvp.usercenter.model.SubmitRefund;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiPresenter;
import com.elbevio.america.activity.mvp.usercenter.util.TuifeiTimeCountUtil;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.RequestFocus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@NBSInstrumented
public class TuifeiActivity extends MvpActivity<TuifeiPresenter> implements TuifeiContract.View {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.btn_getcode)
    TextView mBtnGetcode;
    @BindView(R.id.tv_aggrentment)
    TextView tv_aggrentment;
    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.checkbox_aggrentment)
    CheckBox checkbox_aggrentment;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.layout_reason)
    LinearLayout layout_reason;
    @BindView(R.id.layout_detial)
    LinearLayout mLayoutDetial;
    @BindView(R.id.layout_with_mobile)
    LinearLayout layout_with_mobile;
    @BindView(R.id.layout_without_mobile)
    LinearLayout layout_without_mobile;

    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout multipleStatusLayout;

    @BindView(R.id.rv_tuifei_class)
    RecyclerView mRvTuifeiClass;
    @BindView(R.id.rv_tuifei_total)
    RecyclerView mRvTuifeiTotal;
    @BindView(R.id.tv_refund_online_pay_des)
    TextView tvRefundOnlinePayDes;
    /**
     * Refund data passed in as "bean2"; its list feeds both RecyclerViews, the online-pay hint,
     * the submit payload and the customer service messages, and its phoneNo decides whether a
     * mobile number is treated as bound.
     */
    private TuifeiV2StagesBean tuifeiV2StagesBean;

    private StageMultiClassInfoAdapter mStagesMultiClassAdapter;
    private StageMultiClassOrderAdapter mStagesMultiOrderAdapter;

    /**
     * Set only by setOtherTuifeiData from phoneNo; while false, both submitProxy and submit stop
     * at the mobile check.
     */
    private boolean hasMobile = true;
    /**
     * Chosen refund reason; null until onActivityResult finds an entry flagged isSelectedApp, and
     * while null the submit checks fail at the first step.
     */
    private RefundReasonBean mReasonBean;
    private List<RefundReasonBean> reasonlist;

    /**
     * Countdown that drives mBtnGetcode after a code is sent; created in initEventAndData and
     * cancelled and cleared in onDestroy.
     */
    private TuifeiTimeCountUtil mTimerToGetCode;
    /**
     * Passed in as "bean"; only its org_code, for the reason list, and its reg_id, for the SMS
     * code request, are read here.
     */
    private OrderRefundResult mClassInfo;


    /**
     * The keys "bean" and "bean2" must match the ones read in onPrepareIntent, and both objects
     * travel as Serializable extras.
     */
    public static void start(Context context, OrderRefundResult bean, TuifeiV2StagesBean list) {
        Intent starter = new Intent(context, TuifeiActivity.class);
        starter.putExtra("bean", bean);
        starter.putExtra("bean2", list);
        context.startActivity(starter);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        mClassInfo = (OrderRefundResult) getIntent().getSerializableExtra("bean");
        tuifeiV2StagesBean = (TuifeiV2StagesBean) getIntent().getSerializableExtra("bean2");
        // Both extras are required; if either is absent the activity is finished.
        if (tuifeiV2StagesBean == null || mClassInfo == null) {
            finish();
        }

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tuifei;
    }

    @Override
    protected void initEventAndData() {
        showOnlinePayDesTis();
        setTitle(getString(R.string.tuifei));
        // 60000 ms total with a 1000 ms tick, so the code button counts down for sixty seconds in
        // one-second steps.
        mTimerToGetCode = new TuifeiTimeCountUtil(60000, 1000, mBtnGetcode);
        // Run once at start: no reason is chosen yet, so the button starts with the unclickable
        // background.
        submitProxy();
        // The scroll view is offered focus before its children, and any touch moves focus onto it,
        // pulling focus off the code field; the listener returns false so the touch still reaches
        // normal scrolling.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        // 触摸时让滚动视图自身获取焦点
        mScrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
        mRvTuifeiClass.setLayoutManager(mLayoutManager2);
        // Both lists are built from the same tuifeiV2StagesBean.list, and only the class adapter
        // also gets need_tips; nested scrolling is off on each so they scroll with the outer
        // NestedScrollView.
        mStagesMultiClassAdapter = new StageMultiClassInfoAdapter(mContext, tuifeiV2StagesBean.list,tuifeiV2StagesBean.need_tips);
        DividerItemDecoration decor2 = new DividerItemDecoration(this, mLayoutManager2.getOrientation());
        decor2.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_recycleview)));
        mRvTuifeiClass.addItemDecoration(decor2);
        mRvTuifeiClass.setAdapter(mStagesMultiClassAdapter);
        mRvTuifeiClass.setNestedScrollingEnabled(false);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRvTuifeiTotal.setLayoutManager(mLayoutManager);
        DividerItemDecoration decor = new DividerItemDecoration(this, mLayoutManager.getOrientation());
        decor.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_recycleview)));
        mRvTuifeiTotal.addItemDecoration(decor);
        mStagesMultiOrderAdapter = new StageMultiClassOrderAdapter(mContext, tuifeiV2StagesBean.list);
        mRvTuifeiTotal.setAdapter(mStagesMultiOrderAdapter);
        mRvTuifeiTotal.setNestedScrollingEnabled(false);
        // Must run after the views are bound, because it switches between the with-mobile and
        // without-mobile layouts and sets hasMobile.
        setOtherTuifeiData(tuifeiV2StagesBean.phoneNo);


    }

    /**
     * description:展示线上课程到手退款提示
     */
    private void showOnlinePayDesTis() {
        // The hint is shown only when at least one class in the list is online, as decided by
        // hasOnlineInList.
        if (hasOnlineInList()) {
            tvRefundOnlinePayDes.setVisibility(View.VISIBLE);
        } else {
            tvRefundOnlinePayDes.setVisibility(View.GONE);
        }
    }

    /**
     * description: 退费列表包含线上课程
     */
    private boolean hasOnlineInList() {
        // A null bean or an empty list counts as no online class.
        if (tuifeiV2StagesBean == null || ListUtils.isEmpty(tuifeiV2StagesBean.list)) {
            return false;
        }
        boolean hasOnline = false;
        for (TuifeiV2StagesBean.ClassBean classBean : tuifeiV2StagesBean.list) {
            // Online means classType is exactly "1": for classTypes "2" then "1" the loop stops at
            // the second item and returns true; a null or empty classType is skipped.
            if (!TextUtils.isEmpty(classBean.classType) && classBean.classType.equals(String.valueOf(1))) {
                hasOnline = true;
                break;
            }
        }
        return hasOnline;
    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(view -> submit());
        // Fetches the reasons for the class's org_code; the reply comes back through
        // getRefundReasonSucc, which opens the picker.
        layout_reason.setOnClickListener(view -> mPresenter.getRefundReason(mClassInfo.org_code));
        mBtnGetcode.setOnClickListener(view -> {
            // Asks for an SMS code for this registration and moves focus to the code field
            // straight away, before the code arrives.
            mPresenter.getCode(mClassInfo.getReg_id());
            RequestFocus.focus(this, yanzhengma);
        });
        // Opens the refund notice in the in-app web view through its ARouter path, passing the
        // title and the notice URL.
        tv_aggrentment.setOnClickListener(view -> ARouter.getInstance().build("/xes/app/AppWebViewActivity").withString("title", getResources().getString(R.string.tuifei_notice)).withString("url", HomeWorkURL.TUIFEI_XUZHI).navigation());
        // Ticking or unticking the agreement re-evaluates the submit button's look.
        checkbox_aggrentment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                submitProxy();
            }
        });
        yanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit of the code field re-checks the button, so it turns blue as soon as
                // the sixth character is typed.
                submitProxy();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started in getRefundReasonSucc; other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            reasonlist = (List<RefundReasonBean>) data.getSerializableExtra("list");
            // The returned list replaces reasonlist and the first entry flagged selected wins; if
            // none is flagged, mReasonBean keeps its earlier value.
            for (RefundReasonBean temp : reasonlist) {
                if (temp.isSelectedApp()) {
                    this.mReasonBean = temp;
                    break;
                }
            }
            if (mReasonBean != null) {
                tv_reason.setText(mReasonBean.getRefundReasonName());
            }
            submitProxy();
        }
    }

    @Override
    public void onCodeGeted(BaseResponse baseResponse) {
        // After a code is sent, the button is disabled and greyed and the sixty-second countdown
        // starts.
        mBtnGetcode.setEnabled(false);
        mBtnGetcode.setTextColor(Color.parseColor("#999999"));
        mBtnGetcode.setBackground(getResources().getDrawable(R.drawable.xes_round_corner_gray_boder));
        mTimerToGetCode.start();

    }

    @Override
    public void onSubmitSucc(LoopRefundBean bean) {
        // Opens the success screen, posts FreshRefundOtto on the Otto bus so any subscribers can
        // refresh, then closes this screen.
        RefundApplySuccActivity.start(this);
        OttoManager.getInstance().post(new FreshRefundOtto());
        finish();

    }

    @Override
    public void getRefundReasonSucc(List<RefundReasonBean> refundReasonBeans) {
        // The cast to Serializable only holds if the list object the presenter hands over is
        // itself Serializable; otherwise it throws ClassCastException.
        reasonlist = refundReasonBeans;
        Intent intent = new Intent(this, TuifeiReasonActivity.class);
        intent.putExtra("list", (Serializable) refundReasonBeans);
        startActivityForResult(intent, 100);
    }

    @Override
    protected MultipleStatusLayout getMultipleStatusLayout() {
        return multipleStatusLayout;
    }


    /**
     * A null or empty phone shows the without-mobile layout and blocks submission through
     * hasMobile; otherwise the number is shown in mTvMobile.
     */
    protected void setOtherTuifeiData(String phone) {
        if (TextUtils.isEmpty(phone)) {
            hasMobile = false;
            layout_without_mobile.setVisibility(View.VISIBLE);
            layout_with_mobile.setVisibility(View.GONE);
        } else {
            hasMobile = true;
            layout_without_mobile.setVisibility(View.GONE);
            layout_with_mobile.setVisibility(View.VISIBLE);
            mTvMobile.setText(phone);
        }
    }

    /**
     * Runs the same four checks in the same order as submit, but only sets the button's
     * background. For example, with a reason chosen, the box ticked and a phone present, the code
     * "12345" has length 5, so the button stays grey.
     */
    private void submitProxy() {
        if (mReasonBean == null) {
            setFinishBtnStatus(false);
        } else if (!checkbox_aggrentment.isChecked()) {
            setFinishBtnStatus(false);
        } else if (!hasMobile) {
            setFinishBtnStatus(false);
        } else if (TextUtils.isEmpty(yanzhengma.getText()) || yanzhengma.getText().toString().length() != 6) {
            setFinishBtnStatus(false);
        } else
            setFinishBtnStatus(true);
    }

    /**
     * Only the background drawable changes; the button stays clickable, so submit repeats the
     * checks and shows a toast for the first one that fails.
     */
    private void setFinishBtnStatus(boolean canuse) {
        if (canuse)
            btn_commit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue);
        else
            btn_commit.setBackgroundResource(R.drawable.shape_unclickable);
    }

    private void submit() {
        if (this.mReasonBean == null) {
            //请选择退费原因
            ToastUtil.show(this, getResources().getString(R.string.hk_choose_refund_reason));
        } else if (!checkbox_aggrentment.isChecked()) {
            //请阅读确认《退学须知》
            ToastUtil.show(this, getResources().getString(R.string.please_read_notice));
        } else if (!hasMobile) {
            //请先绑定手机号
            ToastUtil.show(this, getResources().getString(R.string.please_bind_cellphone));
        } else if (TextUtils.isEmpty(yanzhengma.getText()) || yanzhengma.getText().toString().length() != 6) {
            //请输入6位验证码
            ToastUtil.show(this, getResources().getString(R.string.please_enter_six_code));
        } else
            showDialog();

    }

    /**
     * The dialog gets the whole stages bean for display, and its confirm callback runs
     * requestSubmit.
     */
    public void showDialog() {
        RefundSubmitDialog dialog = new RefundSubmitDialog(mContext);
        dialog.bindData(tuifeiV2StagesBean, () -> requestSubmit());
        dialog.show();
    }

    /**
     * mReasonBean is non-null here because submit only opens the dialog after the reason check
     * passes; an empty class list sends nothing.
     */
    private void requestSubmit() {
        if (tuifeiV2StagesBean == null || ListUtils.isEmpty(tuifeiV2StagesBean.list)) {
            return;
        }
        List<SubmitRefund.ClassInfo> mList = new ArrayList<>();
        for (TuifeiV2StagesBean.ClassBean mBean : tuifeiV2StagesBean.list) {
            // Builds one ClassInfo per class; the second argument is true only when mainClass is
            // exactly "0".
            SubmitRefund.ClassInfo classInfo = new SubmitRefund.ClassInfo(mBean.registId, "0".equals(mBean.mainClass), mBean.promotionId, mBean.promotionName, mBean.promotionType, mBean.promotionTypeName);
            mList.add(classInfo);
        }
        // Sends the reason id and name, the six-character code text and the per-class list in one
        // request.
        SubmitRefund submitRefund = new SubmitRefund(mReasonBean.getRefundReasonId(), mReasonBean.getRefundReasonName(), yanzhengma.getText().toString(), mList);
        mPresenter.commitTuifei(submitRefund);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_black, menu);

        // The customer service item is shown or hidden by the "hk_show_cs" preference.
        if (PreferenceUtil.getBoolTrue("hk_show_cs")) {
            menu.findItem(R.id.menu_customer).setVisible(true);
        } else {
            menu.findItem(R.id.menu_customer).setVisible(false);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The instrumentation enter call is matched by exactly one exit call on each of the two
        // return paths.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == R.id.menu_customer) {
            JunpSobotChat();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * 跳转zhichitong客服
     */
    public void JunpSobotChat() {
        // An empty class list opens no chat at all.
        if (!ListUtils.isEmpty(tuifeiV2StagesBean.list)) {
            ArrayList<String> stringList = new ArrayList<>();
            for (TuifeiV2StagesBean.ClassBean classBean : tuifeiV2StagesBean.list) {
                // Each class becomes one message: a readable HTML summary, then its order data as
                // JSON inside a hidden paragraph.
                StringBuffer stringBuffer = getSendSobotString(classBean.className, classBean.stages);
                AllOrderInfoResult.AllOrder currentAllOrder = getSobotClassInfo(classBean);
                stringBuffer.append("<br/><p hidden>").append(NBSGsonInstrumentation.toJson(new Gson(), currentAllOrder)).append("</p>");
                stringList.add(stringBuffer.toString());
            }

            // Two-step lookup: the "user_city_code" preference gives a key, and the value stored
            // under that key, or "" if absent, is passed to the chat.
            String cityCode = PreferenceUtil.getStr("user_city_code");
            IntentUtil.startSobotChat(this, stringList,
                    getResources().getString(R.string.tuifei), 0,
                    PreferenceUtil.get(cityCode, "").toString(), "培优申请退费详情页", true);
        }
    }

    /**
     * description：模仿订单页面，给商检提供拼embedded订单的信息
     */
    private AllOrderInfoResult.AllOrder getSobotClassInfo(TuifeiV2StagesBean.ClassBean classBean) {
        // Builds an order object shaped like the order page's data, so the chat gets the same
        // structure for this class.
        AllOrderInfoResult.AllOrder currentAllOrder = new AllOrderInfoResult.AllOrder();
        try {
            // A bussion_id that is not a valid integer is logged, and bussionId keeps whatever the
            // new AllOrder already holds.
            currentAllOrder.bussionId = Integer.parseInt(classBean.bussion_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentAllOrder.orderId = classBean.registId;
        currentAllOrder.orderNo = classBean.order_no;
        currentAllOrder.time = classBean.time;

        //这里在付费申请退费过程中肯定是 “退款中”
        currentAllOrder.orderStatus = 2;
        currentAllOrder.reg_id = classBean.registId;
        currentAllOrder.titleName = classBean.className;
        currentAllOrder.classInfo = new ArrayList<>();
        AllOrderInfoResult.ClassInfo classInfo = new AllOrderInfoResult.ClassInfo();
        classInfo.classType = classBean.classType;
        classInfo.classId = classBean.classId;
        classInfo.courseId = classBean.courseId;
        classInfo.className = classBean.className;
        classInfo.classPrice = classBean.classActualRefundAmount;
        classInfo.location = classBean.location;
        classInfo.classTime = classBean.time;
        String tutor=null;
        classInfo.teacherName=classBean.teacher.teacherName;
        // Tutor names are joined, each followed by a space: tutors "A" and "B" give "A B " with a
        // trailing space, and an empty list leaves tutorName null.
        for (TuifeiV2StagesBean.ClassBean.TeaTutorListBean mBean : classBean.teaTutorList) {
            tutor=(tutor == null ? "" : tutor)+mBean.tutorName+" ";
        }
        classInfo.tutorName = tutor;
        classInfo.num = classBean.num;
        currentAllOrder.classInfo.add(classInfo);
        return currentAllOrder;
    }

    /**
     * Writes a header and the course name, then one block of labelled lines for each stage, each
     * line starting with an HTML line break.
     */
    private StringBuffer getSendSobotString(String className, List<TuifeiBaseBean> beanList) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getResources().getString(R.string.hk_order_info) + "：");
        stringBuffer.append("<br/><br/>[" + getResources().getString(R.string.hk_course_name) + "]:").append(className);
        for (TuifeiBaseBean tuifeiBaseBean : beanList) {
            stringBuffer.append("<br/>[" + getResources().getString(R.string.fen_qi) + "]:").append(tuifeiBaseBean.getStageName());//分期信息
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_returns_money) + "]:").append(tuifeiBaseBean.getActualRefundAmount());//实际退款金额
            // A refundType of "1" selects the R.string.yin_lian text; any other value, including
            // null, selects R.string.hk_alipay.
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_returns_money_method) + "]:").append("1".equals(tuifeiBaseBean.getRefundType()) ? getResources().getString(R.string.yin_lian) : getResources().getString(R.string.hk_alipay));//退款方式
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_total_course_time) + "]:").append(tuifeiBaseBean.getCurriculumCount());//课程总课时
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_left_course_time) + "]:").append(tuifeiBaseBean.getAbsentCurriculumCount());//剩余课时
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_course_pay_pirce) + "]:").append(tuifeiBaseBean.getActualPayableAmount());//课程费用
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_fee_refund) + "]:").append(tuifeiBaseBean.getTuitionRefundFee());//学费退款
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_book_fee) + "]:").append(tuifeiBaseBean.getDeductedTextbookFee());//教材费扣除
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_tallage_fee) + "]:").append(tuifeiBaseBean.getDeductedTaxs());//税费扣除
            stringBuffer.append("<br/>[" + getResources().getString(R.string.hk_retreating_amount) + "]:").append(tuifeiBaseBean.getActualRefundAmount());//实际退款
        }
        return stringBuffer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops it from ticking onto the button of a destroyed screen,
        // and the null marks it as released.
        if (mTimerToGetCode != null) {
            mTimerToGetCode.cancel();
            mTimerToGetCode = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override from here on wraps the matching super call in NBS tracing begin
        // and end calls.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyValue, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyValue, getClass().getName());
        return super.onKeyDown(keyValue, event);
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

        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
