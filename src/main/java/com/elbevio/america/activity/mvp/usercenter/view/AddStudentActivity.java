/*
 * Hosts two fragments in a pager, one for adding an existing student and one for a new student,
 * switched only by two tab buttons. initEventAndData fills the fragment list, attaches the pager
 * adapter, and registers a page listener that shows or hides a tip for the new-student page.
 * setListener wires the tabs; each one moves the pager without animation and restyles both tabs.
 * The two presenter callbacks do nothing here, and the lifecycle overrides only add tracing calls
 * around the superclass calls.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.AddStudentContract;
import com.elbevio.america.activity.mvp.usercenter.fragement.AddHaveStudentFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.AddNewStudentFragment;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter;
import com.elbevio.america.activity.mvp.widget.ViewPagerNoAnim;
import com.elbevio.america.activity.utils.CompleteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 添加学生
 */

@NBSInstrumented
public class AddStudentActivity extends MvpActivity<AddStudentPresenter> implements AddStudentContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.add_alre_student_layout)
    TextView mTvAlre;

    @BindView(R.id.add_new_student_layout)
    TextView mTvNew;

    @BindView(R.id.text_tips)
    TextView mTvTips;

    @BindView(R.id.xes_add_student_viewpager)
    ViewPagerNoAnim ViewPager;

    @BindView(R.id.add_student_tab)
    LinearLayout mLlBg;

    /**
     * Order matters here. Index 0 is the existing-student page and index 1 the new-student page,
     * matching the positions used by the tabs and by onPageSelected.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_add_student;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.add_student));
        mFragmentList.add(new AddHaveStudentFragment());
        mFragmentList.add(new AddNewStudentFragment());
        // The adapter reads mFragmentList whenever it is asked, so the list is filled just above
        // before the adapter is attached.
        ViewPager.setAdapter(mFragmentPagerAdapter);
        mFragmentPagerAdapter.notifyDataSetChanged();
        ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The tip applies only to page 1; any other page hides it.
                if (position == 1) {
                    if (CompleteUtils.sixMooth()) {
                        mTvTips.setVisibility(View.VISIBLE);
                        mTvTips.setText(getResources().getString(R.string.upgrad_grad_7));
                    }
                    // Both date checks run in order, so when both hold, the second text replaces
                    // the first. When neither holds, the tip keeps whatever visibility and text it
                    // had.
                    if (DateUtil.sevenAndNineMooth()) {
                        mTvTips.setVisibility(View.VISIBLE);
                        mTvTips.setText(getResources().getString(R.string.choose_summer_after));
                    }
                } else {
                    mTvTips.setVisibility(View.GONE);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Pages are switched only through the tab buttons, not by swiping
        ViewPager.setOnTouchListener((v, event) -> true);
    }

    /**
     * Styles the tab bar for page 0. The left tab gets the highlighted background and blue text,
     * and the right one gets the plain white background and dimmed text (#801C234B has alpha 0x80,
     * roughly half opacity).
     */
    private void haveStudentSelected() {
        mTvAlre.setBackgroundResource(R.drawable.add_student_bar_left);
        mTvAlre.setTextColor(Color.parseColor("#1082FF"));
        mTvNew.setTextColor(Color.parseColor("#801C234B"));
        mTvNew.setBackgroundResource(R.drawable.add_student_bar_right_white);
        mLlBg.setBackgroundResource(R.drawable.add_student_bar);
    }

    /**
     * Mirrors haveStudentSelected for page 1, swapping which tab is highlighted.
     */
    private void newStudentSelected() {
        mTvAlre.setBackgroundResource(R.drawable.add_student_bar_left_white);
        mTvNew.setBackgroundResource(R.drawable.add_student_bar_right);
        mLlBg.setBackgroundResource(R.drawable.add_student_bar);
        mTvAlre.setTextColor(Color.parseColor("#801C234B"));
        mTvNew.setTextColor(Color.parseColor("#1082FF"));
    }

    @Override
    protected void setListener() {
        // throttleFirst keeps the first click and drops further clicks within the next 1000 ms,
        // and errors are logged, not rethrown. The pager moves without animation and the tab
        // styling is changed here by hand; the tip text is left to the page-change listener.
        RxView.clicks(mTvAlre)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ViewPager.setCurrentItem(0,false);
                    haveStudentSelected();
                }, LogUtil::e);
        RxView.clicks(mTvNew)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ViewPager.setCurrentItem(1,false);
                    newStudentSelected();
                }, LogUtil::e);
    }

    @Override
    public void addStudentInfo(BaseResponse baseResponse) {

    }

    @Override
    public void addHaveStudentInfo(BaseResponse<UserBean> userBeanBaseResponse) {

    }

    /**
     * Created during field initialization, before initEventAndData fills mFragmentList. It reads
     * the list at call time, so getItem and getCount see the two fragments once they are added.
     */
    protected FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, bracketing the superclass
        // creation.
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
        // The state monitor hears of start and stop before the superclass call runs.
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
