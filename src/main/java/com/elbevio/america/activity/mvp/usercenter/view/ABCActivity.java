/*
 * Shows a school list for the user to pick from, indexed by first letter. initEventAndData reads
 * type, id and school from the intent, sets the title and tip text, and asks the presenter for the
 * schools. The presenter answers through targetSchoolInfo, which on status 0 stores the list and
 * calls initAdapter. initAdapter rebuilds the beans with sort letters, sorts them and attaches the
 * adapter and side bar, and a row click returns the chosen school's id and name to the caller and
 * finishes. The lifecycle overrides only add tracing calls around the superclass calls.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PinyinUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.ABCAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.AreaBean;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.AreaContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.AreaPresenter;
import com.elbevio.america.activity.mvp.widget.SideBar;
import com.elbevio.america.activity.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class ABCActivity extends MvpActivity<AreaPresenter> implements AreaContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xes_abc_tips)
    TextView mTvABCTips;

    @BindView(R.id.xes_abc_recycler)
    RecyclerView mRvAbcList;

    @BindView(R.id.xes_abc_text_dialog)
    TextView mTvDialog;

    @BindView(R.id.xes_abc_sideBar)
    SideBar mSidebar;

    private LinearLayoutManager manager;

    private ABCAdapter adapter;

    /**
     * After initAdapter this holds the rebuilt, sorted list, the same one handed to the adapter,
     * so click positions index into it.
     */
    private List<SchoolBean> schoolBeans;

    private PinyinComparator pinyinComparator;

    private String type;

    private String areaId;

    private String school;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_abc;
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getStringExtra("type");
        areaId = getIntent().getStringExtra("id");
        school = getIntent().getStringExtra("school");
        // Only the exact extra "current" selects the current-school wording; any other value,
        // including a missing one, gets the target-school wording.
        if ("current".equals(school)) {
            setTitle(getResources().getString(R.string.hk_choose_on_study_school));
            mTvABCTips.setText(getString(R.string.hk_area_choose_dist_left) + PreferenceUtil.getStr("user_city_name") + getString(R.string.hk_area_choose_dist_right));
        } else {
            setTitle(getResources().getString(R.string.target_school_must));
            mTvABCTips.setText(getString(R.string.hk_area_choose_dist_left) + PreferenceUtil.getStr("user_city_name") + getString(R.string.hk_area_goal_school_riht));
        }
        // The saved token, type and area id go to the presenter, and the reply arrives in
        // targetSchoolInfo.
        mPresenter.getTargetSchoolList(PreferenceUtil.getStr("token"), type, areaId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void areaInfo(BaseResponse<List<AreaBean>> listBaseResponse) {

    }

    @Override
    public void targetSchoolInfo(BaseResponse<List<SchoolBean>> baseResponse) {
        if (baseResponse != null) {
            // Concatenating with an empty string compares the status code as text, so a numeric 0
            // and a string "0" both count as success.
            if ("0".equals("" + baseResponse.getStatusCode())) {
                schoolBeans = baseResponse.getData();
                initAdapter();
            } else {
                // A failing response shows its own message when it has one, else a generic network
                // error. A null response produces no feedback at all.
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(this, baseResponse.getMsg());
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.network_service_error));
                }
            }
        }
    }

    private void initAdapter() {
        pinyinComparator = new PinyinComparator();
        mSidebar.setTextView(mTvDialog);
        mSidebar.setOnTouchingLetterChangedListener(mSideBarListener);
        // Rebuilding and sorting happen only when the list has entries; otherwise the list goes to
        // the adapter as it came.
        if (!ListUtils.isEmpty(schoolBeans)) {
            schoolBeans = filledData(schoolBeans);
            Collections.sort(schoolBeans, pinyinComparator);
        }
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAbcList.setLayoutManager(manager);
        adapter = new ABCAdapter(this, schoolBeans);
        mRvAbcList.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("read_id", schoolBeans.get(position).getSid());
            intent.putExtra("read_name", schoolBeans.get(position).getSname());
            // The result code is 0, the value of Activity.RESULT_CANCELED, so the caller must read
            // read_id and read_name from the extras rather than rely on the code.
            setResult(0, intent);
            finish();
        });

    }

    /**
     * This listener is registered in initAdapter, which also creates adapter and manager before
     * returning, so both are set by the time a touch event arrives.
     */
    private SideBar.OnTouchingLetterChangedListener mSideBarListener = new SideBar.OnTouchingLetterChangedListener() {
        public void onTouchingLetterChanged(String s) {
            // Only the first character of the touched letter is looked up. A result of -1 means no
            // row has that section, and the list stays where it is; otherwise the matching row is
            // scrolled to the top with offset 0.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        }
    };


    /**
     * Builds new beans holding only name, id and a sort letter. A name whose sort letter cannot be
     * found, an empty one for example, is grouped under "#". Any other exception ends the loop and
     * returns the beans built so far, so the result can be shorter than the input.
     */
    private List<SchoolBean> filledData(List<SchoolBean> date) {
        List<SchoolBean> mAbcList = new ArrayList<SchoolBean>();
        try {
            for (int i = 0; i < date.size(); i++) {
                SchoolBean abcBean = new SchoolBean();
                abcBean.setSname(date.get(i).getSname());
                abcBean.setSid(date.get(i).getSid());
                String sortString;
                try {
                    // The sort letter is the first character of the name's pinyin in upper case;
                    // for example, pinyin starting with "z" gives "Z".
                    sortString = PinyinUtils.getPinYin(date.get(i).getSname()).substring(0, 1).toUpperCase();
                } catch (Exception e) {
                    sortString = "#";
                }
                // Anything that is not a single letter A to Z, such as a digit, is filed under #,
                // so pinyin starting with "3" gets #.
                if (sortString.matches("[A-Z]")) {
                    abcBean.setLetters(sortString.toUpperCase());
                } else {
                    abcBean.setLetters("#");
                }

                mAbcList.add(abcBean);
            }
        } catch (Exception e) {

        }
        return mAbcList;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the trace spans
        // the whole superclass creation.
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
        // Start and stop are reported to the state monitor before the superclass call runs.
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
