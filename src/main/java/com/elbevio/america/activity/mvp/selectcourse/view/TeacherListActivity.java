/*
 * Lists the teachers of one service center, with grade and subject filter popups above a
 * TeacherListFragment. startItsSelf passes the center id in the intent. initEventAndData reads
 * that id, asks the presenter for filter options, and then adds the list fragment or reuses the
 * one already there. When the presenter reports the filters through onGetFilterSucc, the filter
 * bar appears and each popup is built from its list. Choosing an item dismisses the popup, updates
 * the label and calls resetData on the fragment. Only the grade choice is saved to
 * SelectCouesePrefUtils, which seeds the grade label and the preselected grade on the next visit.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.prefs.SelectCouesePrefUtils;
import com.elbevio.america.activity.mvp.selectcourse.adapter.ScFilterAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.GoodCourceGroupBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ScFilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ScFilterListBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ServiceCenterBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ServiceCenterDetialContract;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ServiceCenterDetialPresenter;
import com.elbevio.america.activity.mvp.usercenter.fragement.TeacherListFragment;
import com.elbevio.america.activity.mvp.widget.dialog.EasyPopup;

import java.util.List;


@NBSInstrumented
public class TeacherListActivity extends MvpActivity<ServiceCenterDetialPresenter> implements ServiceCenterDetialContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_filter_grade)
    TextView mTvFilterGrade;
    @BindView(R.id.tv_filter_subject)
    TextView mTvFilterSubject;
    @BindView(R.id.layout_filter)
    LinearLayout mLayoutFilter;
    @BindView(R.id.layout_fragment)
    LinearLayout mLayoutFragment;


    /**
     * Both popups stay null until onGetFilterSucc builds them, which is why their click listeners
     * check for null before showing.
     */
    private EasyPopup mGradePopup;
    private EasyPopup mSubjectPopup;
    private TeacherListFragment mTeacherListFragment;

    /**
     * Service center id read from the "id" extra; it is null if the activity was started without
     * that extra.
     */
    private String mServerCenterId;

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_list;
    }

    /**
     * The "id" key must match the getStringExtra call in initEventAndData.
     */
    public static void startItsSelf(Context context, String id) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.sc_teacher_list));
        setToolbarLineVisibility(View.GONE);
        mServerCenterId = getIntent().getStringExtra("id");

        // The grade label starts from the stored grade name, before any filter result has arrived.
        mTvFilterGrade.setText(SelectCouesePrefUtils.getPYSelectcourceGradeName());
        // The filter lists come back through onGetFilterSucc, which builds the popups.
        mPresenter.getFilter(this.mServerCenterId, true);

        // The fragment is added once here, or the restored one is reused. Both popups' item clicks
        // call resetData on this same instance.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.layout_fragment) instanceof TeacherListFragment) {
            mTeacherListFragment = (TeacherListFragment) fragmentManager.findFragmentById(R.id.layout_fragment);
        } else {
            mTeacherListFragment = TeacherListFragment.newInstance(false, mServerCenterId);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.layout_fragment, mTeacherListFragment);
            // commitAllowingStateLoss lets the add go ahead even if the activity state has already
            // been saved, at the risk that the add is not kept across a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * These contract callbacks are left empty; this screen reacts only to the filter result.
     */
    @Override
    public void onGetServiceCenterDetialSucc(ServiceCenterBean result) {

    }

    @Override
    public void onGetServiceCenterDetialFail(int code, String msg) {

    }

    @Override
    public void onGetGoodCourceSucc(List<GoodCourceGroupBean> bean) {

    }

    @Override
    public void onGetGoodCourceFail(int code, String msg) {

    }

    @Override
    public void onGetFilterSucc(ScFilterListBean result) {
        // A null result leaves the filter bar's visibility unchanged and builds neither popup.
        if (result != null) {
            mLayoutFilter.setVisibility(View.VISIBLE);
            generateGradePop(result.grades);
            generateSubjectPop(result.subjects);
        }
    }

    private void generateGradePop(final List<ScFilterBean> mList) {
        // When ListUtils reports the list empty, the grade label is hidden and no listener or
        // popup is created.
        if (ListUtils.isEmpty(mList)) {
            mTvFilterGrade.setVisibility(View.GONE);
            return;
        }

        // Marks at most one bean: the first one whose non-empty id equals the stored grade id. For
        // example, with stored id "3" and list ids "1" and "3", only the second bean is flagged.
        // The flag is set on the bean itself, so the adapter sees it.
        for (ScFilterBean bean : mList) {
            if (!TextUtils.isEmpty(bean.id) && bean.id.equals(SelectCouesePrefUtils.getPYSelectcourceGradeid())) {
                bean.isSelected = true;
                break;
            }
        }

        // The listener is attached before the popup exists, so it checks for null before showing.
        mTvFilterGrade.setOnClickListener(v -> {
            if (mGradePopup != null) {
                mGradePopup.showAsDropDown(mLayoutFilter);
            }
        });
        // Both popups inflate the same sc_filter_dialog layout, so each one gets its own
        // RecyclerView under R.id.recylerView.
        mGradePopup = new EasyPopup(this).setContentView(R.layout.sc_filter_dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .setDimView(mLayoutFragment)
                .createPopup();

        RecyclerView recylerView = (RecyclerView) mGradePopup.getView(R.id.recylerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recylerView.setLayoutManager(mLayoutManager);
        ScFilterAdapter adapter = new ScFilterAdapter(this, mList);
        // Saves the grade id and name before refreshing the list. The subject is passed as an
        // empty string, and the subject label keeps whatever text it had.
        adapter.setOnItemClicked(bean -> {
            SelectCouesePrefUtils.setSelectCourseGradeId(bean.id);
            SelectCouesePrefUtils.setSelectCourseGradeName(bean.name);
            mGradePopup.dismiss();
            mTvFilterGrade.setText(bean.name);
            mTeacherListFragment.resetData(bean.id, "");
        });
        recylerView.setAdapter(adapter);

    }


    /**
     * Unlike the grade list, this one takes a raw List and marks no initial selection.
     */
    private void generateSubjectPop(final List mList) {
        if (ListUtils.isEmpty(mList)) {
            mTvFilterSubject.setVisibility(View.GONE);
            return;
        }

        mTvFilterSubject.setOnClickListener(v -> {
            if (mSubjectPopup != null) {
                mSubjectPopup.showAsDropDown(mLayoutFilter);
            }
        });
        mSubjectPopup = new EasyPopup(this).setContentView(R.layout.sc_filter_dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .setDimView(mLayoutFragment)
                .createPopup();

        RecyclerView recylerView = (RecyclerView) mSubjectPopup.getView(R.id.recylerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recylerView.setLayoutManager(mLayoutManager);
        ScFilterAdapter adapter = new ScFilterAdapter(this, mList);
        // The subject choice is not saved to preferences, and the grade is passed to resetData as
        // an empty string.
        adapter.setOnItemClicked(bean -> {
            mSubjectPopup.dismiss();
            mTvFilterSubject.setText(bean.name);
            mTeacherListFragment.resetData("", bean.id);
        });
        recylerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end mark comes after it, so the two calls
        // bracket the base activity's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press and then defers to the default handling, whose return value is
        // passed through unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start are bracketed around the super call in the same way.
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
        // The stop is reported before super.onStop, with no end mark after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
