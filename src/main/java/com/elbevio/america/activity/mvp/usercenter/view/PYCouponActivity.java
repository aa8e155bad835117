/*
 * Lets the user pick coupons for one course or goods item and hands the choice back to the caller.
 * On start it reads the course id, goods type, goods id and any earlier selection from the
 * launching intent, then asks the presenter for the coupon list. pyCouponInfo receives the reply.
 * It marks coupons named in the earlier selection's used list with status "2" and moves coupons
 * with status "1" or "6" to the front. setHaveSelected then restores selection flags and
 * per-coupon tappability before haveCoupon shows the list. Redeeming a code (addInfo) or coming
 * back from a screen opened with request code 0 clears the list and reloads it. finishUI gathers
 * every coupon flagged "1" into the selection bean and returns it under "coupon_py".
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.CouponListAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class PYCouponActivity extends MvpActivity<CouponPresenter> implements CouponContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xes_coupon_not_used)
    RecyclerView mRvCoupon;
    @BindView(R.id.xes_exchange)
    LinearLayout mRlToExchange;
    @BindView(R.id.xes_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_error_text_coupon)
    TextView mTvError;
    @BindView(R.id.et_coupon_code)
    EditText etCode;
    @BindView(R.id.tv_exchange_coupon)
    TextView tvExchange;
    @BindView(R.id.rl_select_coupon_info)
    RelativeLayout mRLSelectCoupon;
    @BindView(R.id.tv_select_coupon_info)
    TextView mTvCouponCountPrice;
    @BindView(R.id.select_ok)
    Button selectOk;

    /**
     * Coupons from the latest reply, reordered by pyCouponInfo so available ones come first;
     * finishUI reads the selection flags from here. pyCouponInfo appends to it, so the reload
     * paths in addInfo and onActivityResult clear it first.
     */
    private List<CouponBean> couponBeansAvaliable = new ArrayList<>();
    /**
     * Scratch list that finishUI refills with the chosen coupons before storing it as the bean's
     * selected list.
     */
    private List<CouponBean> haveSelected = new ArrayList<>();
    private String courseId = "";
    private String goodsId = "";

    private CouponListAdapter adapter;
    /**
     * Selection passed in by the caller, or an empty bean. Its used list and selected list seed
     * statuses and flags, and finishUI writes the new choice back into this same object.
     */
    private CouponBean selectedBean;
    /**
     * Course price parsed from the reply, against which setHaveSelected checks running discount
     * totals; stays 0 if the price is not a number.
     */
    private int classPrice;
    private int goodsType;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.xes_coupon_fragment;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.py_use_coupon));
        setToolbarShadowVisibility(View.GONE);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("id");
        // Defaults to 1 when the caller sends no goods type.
        goodsType = intent.getIntExtra("goodsType", 1);
        goodsId = intent.getStringExtra("goodsId");
        selectedBean = (CouponBean) intent.getSerializableExtra("coupon_py");
        // Later steps call methods on selectedBean without null checks, so a missing extra is
        // replaced with an empty bean.
        if (selectedBean == null) {
            selectedBean = new CouponBean();
        }
        // The loading state ends through stateMain in pyCouponInfo, which is reached only when the
        // reply holds coupons.
        stateLoading();
        mPresenter.getPYCoupon(PreferenceUtil.getStr("token"),courseId, goodsType, goodsId);
        // A blank code is ignored; otherwise redemption is requested and the reply comes back
        // through addInfo.
        tvExchange.setOnClickListener(view -> {
            String code = etCode.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                showLoadingDialog();
                mPresenter.addCoupon(PreferenceUtil.getStr("token"), code, CouponPresenter.FROMPYCOUPON);
            }
        });

        // Only recolors the redeem button: one color while the field is empty, another once it has
        // text.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    tvExchange.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
                } else {
                    tvExchange.setTextColor(getResources().getColor(R.color.COLOR_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Swaps the hint on focus change, and only while the field is still empty.
        etCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (etCode != null && TextUtils.isEmpty(etCode.getText().toString())) {
                if (hasFocus) {
                    etCode.setHint(R.string.enter_coupon_code);
                } else {
                    etCode.setHint(R.string.exchange_coupon);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvCoupon.setLayoutManager(linearLayoutManager);
        // The adapter is built here but attached to the list only in haveCoupon, once coupons have
        // arrived.
        adapter = new CouponListAdapter(this, 1);
    }

    @Override
    protected void setListener() {
        selectOk.setVisibility(View.VISIBLE);
        // throttleFirst drops further taps within one second, so a burst of taps runs finishUI
        // once.
        RxView.clicks(selectOk).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> finishUI());
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // Repeats the initial load with the same token, ids and goods type.
        mPresenter.getPYCoupon(PreferenceUtil.getStr("token"),courseId, goodsType, goodsId);
    }

    /**
     * Shows the list and selection bar, then hands the adapter its data. Attaching the adapter
     * here instead of in initEventAndData keeps the list empty until a reply arrives.
     */
    private void haveCoupon(List<CouponBean> couponBeans) {
        mRvCoupon.setVisibility(View.VISIBLE);
        mRLSelectCoupon.setVisibility(View.VISIBLE);
        adapter.setmCoupon(couponBeans);
        mRvCoupon.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void couponListInfo(BaseResponse<CouponListBean> baseResponse) {

    }


    @Override
    public void deleteInfo(BaseResponse baseResponse) {

    }

    /**
     * Any non-null reply counts as success. The list is cleared before reloading because
     * pyCouponInfo appends. The keyboard is hidden whether or not the reply was null.
     */
    @Override
    public void addInfo(BaseResponse baseResponse) {
        if (baseResponse != null) {
            ToastUtil.show(this, getResources().getString(R.string.dui_huan_succ));
            couponBeansAvaliable.clear();
            showLoadingDialog();
            mPresenter.getPYCoupon(PreferenceUtil.getStr("token"),courseId, goodsType, goodsId);
            etCode.setText("");
        }
        KeyboardUtil.hideKeyboard(etCode);
    }

    @Override
    public void pyCouponInfo(BaseResponse<PYCouponBean> baseResponse) {
        if (baseResponse != null && baseResponse.getData() != null) {
            // An empty coupon list shows the no-result view and leaves the rest of the reply
            // unused.
            if (ListUtils.isEmpty(baseResponse.getData().coupon)) {
                mRlNoResult.setVisibility(View.VISIBLE);
                mTvError.setText(getString(R.string.hk_no_coupon));
            } else {
                // The price is parsed for the adapter first, then for classPrice. A non-numeric
                // price throws before either is set, so both keep their old values and the list is
                // still shown.
                try{
                    adapter.setClassPrice(Integer.parseInt(baseResponse.getData().class_price));
                    classPrice = Integer.parseInt(baseResponse.getData().class_price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRlNoResult.setVisibility(View.GONE);
                couponBeansAvaliable.addAll(baseResponse.getData().coupon);

                // Each id in the caller's used list is matched against the fresh list. The first
                // match gets status "2", which the sort below treats as unavailable.
                if(selectedBean.getUsedCounpon() != null && selectedBean.getUsedCounpon().size() > 0){
                    for(int i=0;i<selectedBean.getUsedCounpon().size();i++){
                        for(int j=0;j<couponBeansAvaliable.size();j++) {
                            if(selectedBean.getUsedCounpon().get(i).getCoupon_id()
                                    .equals(couponBeansAvaliable.get(j).getCoupon_id())){
                                couponBeansAvaliable.get(j).setPy_coupon_status("2");
                                break;
                            }
                        }
                    }
                }
                // Stable split: coupons with status "1" or "6" are flagged available and keep
                // their reply order ahead of the rest. For example, statuses [2,1,3,6] end up as
                // [1,6,2,3].
                List<CouponBean> tempSortAvaliable = new ArrayList<>();
                List<CouponBean> tempSortUnAvaliable = new ArrayList<>();
                for(int i=0;i<couponBeansAvaliable.size();i++){
                    if("1".equals(couponBeansAvaliable.get(i).getPy_coupon_status()) ||
                            "6".equals(couponBeansAvaliable.get(i).getPy_coupon_status())){
                        couponBeansAvaliable.get(i).setAvailable(true);
                        tempSortAvaliable.add(couponBeansAvaliable.get(i));
                    } else {
                        tempSortUnAvaliable.add(couponBeansAvaliable.get(i));
                    }
                }

                couponBeansAvaliable.clear();
                couponBeansAvaliable.addAll(tempSortAvaliable);
                couponBeansAvaliable.addAll(tempSortUnAvaliable);
                haveCoupon(setHaveSelected(couponBeansAvaliable));
                stateMain();
            }
        }
    }

    /**
     * Does nothing unless the caller passed a selection. Each coupon whose id appears in the
     * selected list gets is_selected "1". The adapter mode comes from the last such match: 1 if
     * that coupon is virtual, 2 otherwise. The mode then decides which coupons stay tappable
     * through tempAvaliable.
     */
    private List<CouponBean> setHaveSelected(List<CouponBean> allCoupon){
        if(selectedBean != null && !ListUtils.isEmpty(selectedBean.getSelecetedCoupon())) {
            for(int i=0;i<allCoupon.size();i++){
                for(int j=0;j<selectedBean.getSelecetedCoupon().size();j++){
                    if(selectedBean.getSelecetedCoupon().get(j).getCoupon_id()
                            .equals(allCoupon.get(i).getCoupon_id())){
                        allCoupon.get(i).setIs_selected("1");
                        if(allCoupon.get(i).is_virtual_coupon) {
                            adapter.setVitrlSelected(1);
                        } else {
                            adapter.setVitrlSelected(2);
                        }
                        break;
                    }
                }
            }
            // Mode 1: selected coupons stay tappable and unselected ones start disabled, while
            // their count and summed discounts are collected. A non-numeric discount is skipped
            // from the sum but still counted.
            if(adapter.getVitrlSelected() == 1) {
                int tempPrice = 0;
                int count = 0;
                for(int i=0;i<allCoupon.size();i++){
                    if(allCoupon.get(i).getIs_selected().equals("1")) {
                        count++;
                        try {
                            tempPrice += Integer.parseInt(allCoupon.get(i).getDiscount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        allCoupon.get(i).tempAvaliable = true;
                    } else {
                        allCoupon.get(i).tempAvaliable = false;
                    }
                }

                // Each virtual coupon is tested on its own. Its discount is added to the selected
                // total, it is enabled if the result stays below classPrice, and the total is
                // reset. For example, with price 100 and total 60, a 30 coupon gives 90 and is
                // enabled, while a 50 coupon gives 110 and keeps its earlier flag.
                int tempPrice1 = tempPrice;
                for(int i=0;i<allCoupon.size();i++){
                    if(allCoupon.get(i).is_virtual_coupon) {
                        try {
                            tempPrice += Integer.parseInt(allCoupon.get(i).getDiscount());
                            if(tempPrice < classPrice) {
                                allCoupon.get(i).tempAvaliable = true;
                            }
                            tempPrice = tempPrice1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Selection cap read from preferences, falling back to 5 when it is absent or not
                // positive. Once the selected count reaches it, every unselected virtual coupon is
                // disabled again. For example, a cap of 5 with 5 selected leaves only the selected
                // ones tappable.
                int couponCount = PreferenceUtil.getInt("coupon_select_num");
                if(couponCount <= 0) {
                    couponCount = 5;
                }
                if(count >= couponCount) {
                    for(int j=0;j<allCoupon.size();j++){
                        if(!allCoupon.get(j).getIs_selected().equals("1") && allCoupon.get(j).is_virtual_coupon) {
                            allCoupon.get(j).tempAvaliable = false;
                        }
                    }
                }
            }

            // Mode 2: only the coupons already selected stay tappable.
            if(adapter.getVitrlSelected() == 2) {
                for(int i=0;i<allCoupon.size();i++){
                    if(allCoupon.get(i).getIs_selected().equals("1")) {
                        allCoupon.get(i).tempAvaliable = true;
                    } else {
                        allCoupon.get(i).tempAvaliable = false;
                    }
                }
            }
        }

        return allCoupon;
    }

    /**
     * Home goes through finishUI so the selection is returned. The help item opens the coupon help
     * page only if the last accepted click was over 500 ms ago. Inside that window, or for any
     * other item, the call falls through to the superclass. Every return is preceded by the
     * instrumentation exit call, so enter and exit stay paired.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishUI();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            long currTime = System.currentTimeMillis();
            if (currTime - clickTime > 500L) {
                clickTime = currTime;
                if (id == R.id.menu_help_blue) {
                    AppWebViewActivity.startWebView(this, getString(R.string.hk_help_info),
                            XesAPP.getInstance().getCurrentServerHost() + "/h5/help/coupon", AppWebViewActivity.ThemeType.white);
                    NBSActionInstrumentation.onOptionsItemSelectedExit();
                    return true;
                }
            }

            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    /**
     * Time of the last accepted menu click in milliseconds; it starts at 0, so the first click
     * always passes the 500 ms check.
     */
    private long clickTime;

    /**
     * Request code 0 reloads the list from scratch; the result code and returned data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            couponBeansAvaliable.clear();
            showLoadingDialog();
            mPresenter.getPYCoupon(PreferenceUtil.getStr("token"),courseId, goodsType, goodsId);
        }
    }

    /**
     * Back runs finishUI, which sets the result and finishes, and the key event is still passed on
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishUI();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result code is 0 in every case. With an empty list the intent carries no extra.
     * Otherwise every coupon flagged "1" goes into haveSelected, and the bean, tagged with the
     * course id, is returned under "coupon_py".
     */
    private void finishUI() {
        Intent intent = new Intent();
        haveSelected.clear();
        if (couponBeansAvaliable.size() > 0) {
            for (int i = 0; i < couponBeansAvaliable.size(); i++) {
               if(couponBeansAvaliable.get(i).getIs_selected().equals("1")) {
                   haveSelected.add(couponBeansAvaliable.get(i));
               }
            }
            selectedBean.setClassId(courseId);
            selectedBean.setSelecetedCoupon(haveSelected);
            intent.putExtra("coupon_py", selectedBean);
        }
        setResult(0, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_blue, menu);
        return true;
    }

    /**
     * Tracing starts before super.onCreate so the whole creation is timed; the other lifecycle
     * overrides likewise wrap their superclass call in begin and end hooks.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
