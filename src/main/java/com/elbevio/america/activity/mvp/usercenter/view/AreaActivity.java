/*
 * Lets the user pick an area as the first step of choosing a school. The "school" extra decides
 * the title, the tip text and the type sent onward. Areas are loaded from the presenter using the
 * stored token, and areaInfo builds a list adapter wrapped in a header/footer wrapper. Tapping a
 * row stores its index in mPositon and starts ABCActivity for a result. When that screen returns
 * data, this screen passes the chosen area id and the returned read_id and read_name back to its
 * caller and closes.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.common.baseadapter.wrapper.HeaderAndFooterWrapper;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AreaBean;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.AreaContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.AreaPresenter;
import com.elbevio.america.activity.mvp.widget.RecycleViewDivider;

import java.util.List;

/**
 * Describe:区域选择界面
 */
@NBSInstrumented
public class AreaActivity extends MvpActivity<AreaPresenter> implements AreaContract.View {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_grade_listview)
    RecyclerView mLvGradeList;
    @BindView(R.id.xes_grade_tip)
    LinearLayout mLlTop;
    @BindView(R.id.xes_area_tips)
    TextView mTvTips;
    private CommonAdapter<AreaBean> menuAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private List<AreaBean> areaBeen;
    private String type; //类型 1 目标学校     2  正在上的学校
    private boolean topVisible = false;
    private String school;
    /**
     * A value of -1 means no row is highlighted. The click listener sets it, convert reads it to
     * mark the chosen row, and onActivityResult reads it to look up the area id.
     */
    private int mPositon = -1;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_area_dialog;
    }

    @Override
    protected void initEventAndData() {
        // An extra equal to "current" selects the current-school texts and type "2". Any other
        // value, including a missing extra, selects the target-school texts and type "1".
        school = getIntent().getStringExtra("school");
        if ("current".equals(school)) {
            setTitle(getResources().getString(R.string.hk_choose_on_study_school));
            // The tip is built from two string resources around the city name stored in
            // preferences.
            mTvTips.setText(getString(R.string.hk_area_choose_dist_left) + PreferenceUtil.getStr("user_city_name") + getString(R.string.hk_area_choose_dist_right));
            type = "2";
        } else {
            setTitle(getResources().getString(R.string.target_school_must));
            mTvTips.setText(getString(R.string.hk_area_choose_dist_left) + PreferenceUtil.getStr("user_city_name") + getString(R.string.hk_area_goal_school_riht));
            type = "1";
        }
        showLoadingDialog();
        // The query sends the token stored in preferences.
        mPresenter.queryArea(PreferenceUtil.getStr("token"));
        if (topVisible) {
            mLlTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // A retry repeats the query without showing the loading dialog.
        mPresenter.queryArea(PreferenceUtil.getStr("token"));
    }

    @Override
    public void areaInfo(BaseResponse<List<AreaBean>> response) {
        // The dialog is hidden for every reply, but a null reply is otherwise ignored.
        hideLoadingDialog();
        if (response != null) {
            // Status code "0" means success. If the data is null, the server message is shown only
            // when it is not empty.
            if ("0".equals("" + response.getStatusCode())) {
                stateMain();
                areaBeen = response.getData();
                if (areaBeen != null) {
                    initAdapter();
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(this, response.getMsg());
                }
            } else {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(this, response.getMsg());
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.network_service_error));
                }
            }
        }
    }

    /**
     * Each call creates a new adapter and wrapper over areaBeen and attaches them to the list.
     */
    private void initAdapter() {
        //初始化适配器
        menuAdapter = new CommonAdapter<AreaBean>(this, R.layout.item_usual_item, areaBeen) {
            @Override
            protected void convert(ViewHolder holder, AreaBean areaBean, int position) {
                // Only the row at mPositon shows the check mark and the highlight colour. Every
                // other row is set back to the default colour with the check hidden, so recycled
                // rows lose any earlier highlight.
                if (position == mPositon) {
                    holder.setText(R.id.xes_usual_text, areaBean.getName());
                    holder.setVisible(R.id.xes_uc_checked, true);
                    holder.setTextColor(R.id.xes_usual_text, Color.parseColor("#4CAFFD"));
                } else {
                    holder.setText(R.id.xes_usual_text, areaBean.getName());
                    holder.setTextColor(R.id.xes_usual_text, Color.parseColor("#000000"));
                    holder.setVisible(R.id.xes_uc_checked, false);
                }
            }
        };

        //对适配器进行封装
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(menuAdapter);
        mLvGradeList.setLayoutManager(new LinearLayoutManager(this));
        mLvGradeList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.COLOR_E7E8E9)));
        menuAdapter.setOnItemClickListener(itemLisenter);
        mLvGradeList.setAdapter(headerAndFooterWrapper);
        headerAndFooterWrapper.notifyDataSetChanged();

    }

    @Override
    public void targetSchoolInfo(BaseResponse<List<SchoolBean>> response) {
    }

    private MultiItemTypeAdapter.OnItemClickListener itemLisenter = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // The listener is detached while the next screen is started and attached again before
            // this method returns.
            menuAdapter.setOnItemClickListener(null);
            mPositon = position;
            if (mPositon < 0 || mPositon > areaBeen.size()) {
                // Negative positions and positions above the list size fall back to row 0.
                mPositon = 0;
            }
            // Sends the type, the chosen area's id and the original school extra, using request
            // code 0.
            Intent intent = new Intent(AreaActivity.this, ABCActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", areaBeen.get(mPositon).getId());
            intent.putExtra("school", school);
            AreaActivity.this.startActivityForResult(intent, 0);
            menuAdapter.setOnItemClickListener(itemLisenter);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 0 and data came back; requestCode is not checked. The
        // area id is read again from areaBeen using mPositon.
        if (resultCode == 0 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("area_id", areaBeen.get(mPositon).getId());
            intent.putExtra("read_id", data.getStringExtra("read_id"));
            intent.putExtra("read_name", data.getStringExtra("read_name"));
            setResult(0, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override below calls the tracing agent around its super call.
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
