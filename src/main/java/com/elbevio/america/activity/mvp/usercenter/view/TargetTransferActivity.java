/*
 * Shows the screen for choosing a target class to transfer into. It reads the source class id and
 * parent class info from the intent, then builds one tab and one TransferClassFragment for each
 * class type named in a stored comma-separated preference, or for all three types. Three parallel
 * lists, indexed by tab position, keep tabs, type codes and fragments aligned. Tab clicks and
 * pager swipes both go through togooleFilterIcon, which tracks the current type and the filter
 * icon. The filter icon opens a per-type FilterListDialog in a locked right drawer, fetching
 * options through the presenter first; confirmed conditions go into a per-type request bean and on
 * to that type's fragment.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.TargetCourseAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.FilterListDialog;
import com.elbevio.america.activity.mvp.usercenter.fragement.TransferClassFragment;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterIconEvent;
import com.elbevio.america.activity.mvp.usercenter.model.ShowFilterTransfSub;
import com.elbevio.america.activity.mvp.usercenter.model.TargetCourseBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetTransferFilterContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetTransferFilterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标转班
 * 2:双师    4:面授   1:线上
 */


@NBSInstrumented
public class TargetTransferActivity extends MvpActivity<TargetTransferFilterPresenter> implements TargetTransferFilterContract.View {

    /**
     * Tokens matched against the "adjust_transf_tabe" preference. Each is the classType-bizType
     * pair that getFilterData sends for that tab: face "4"/"0", double-teacher "2"/"0", online
     * "2"/"32".
     */
    public static final String DOUBLE_TEACHER = "2-0";
    public static final String OFF_LINE = "4-0";
    public static final String ON_LINE = "2-32";

    /**
     * Tab type codes stored in mClassTypes, firstTYpe and mCurrentClaType. They differ from the
     * preference tokens: online is "1" here but classType "2" in requests.
     */
    public static final String PY_ONLINE = "1";       //线上
    public static final String PY_DOUBLE = "2";       //双师
    public static final String PY_FACE = "4";         //面授

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.back_img)
    ImageView back;
    @BindView(R.id.filter_img)
    ImageView filter;
    @BindView(R.id.tablayout)
    RecyclerView mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerlayout;
    @BindView(R.id.course_root)
    RelativeLayout rootLayout;
    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout multipleStatusLayout;
    @BindView(R.id.layout_right_drawer)
    RelativeLayout mDrawerLayoutRight;

    /**
     * Tab models. Index i here matches index i in mClassTypes and mFragmentList; togooleFilterIcon
     * and disPlayFilterDialog rely on that alignment, so all three must grow together.
     */
    private List<TargetCourseBean> courseList;
    private TargetCourseAdapter targetCourseAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Per-type filter requests. getFilterData creates them, deepCopy updates them in place, and
     * each type's fragment receives its bean on confirm.
     */
    private FilterBean faceFilterRequestBean;
    private FilterBean doubleFilterRequestBean;
    private FilterBean onlineFilterRequestBean;

    /**
     * Per-type filter panels, created on the first successful filter response for that type and
     * reused after that.
     */
    private FilterListDialog mFaceFilterListDialog;
    private FilterListDialog mDoubleFilterListDialog;
    private FilterListDialog mOnlineFilterListDialog;

    private TransferClassFragment onlineFragment;       //线上
    private TransferClassFragment doubleFragment;       //双师
    private TransferClassFragment faceFragment;         //面授
    /**
     * Type code (1, 2 or 4) of each tab by position; disPlayFilterDialog reads the current page's
     * entry here.
     */
    private ArrayList<Integer> mClassTypes = new ArrayList<>();
    protected List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Comes from the "classInfo" extra; every fragment gets it, and its getClassId() fills classId
     * in every filter request.
     */
    private TransferClassEntity transferClassEntity;    //父班级信息
    private String mClassId;            //从哪个班转过来的班级ID

    /**
     * Type code of the first tab built; setType writes it only once, and showFilter compares event
     * types against it.
     */
    private String firstTYpe = "";

    /**
     * Type code, as text, of the tab on screen. It picks the branch in onGetFilterDataSucc and
     * filterLoadError, both of which need one of "1", "2" or "4".
     */
    private String mCurrentClaType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        OttoManager.getInstance().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_target_class;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // "classId" is the class the user transfers from; it is passed to each fragment along with
        // the parent class info.
        mClassId = getIntent().getStringExtra("classId");
        transferClassEntity = (TransferClassEntity) getIntent().getSerializableExtra("classInfo");

    }

    @Override
    protected void initEventAndData() {

        setHasToolBar(false);
        setFullScreen(true);

        multipleStatusLayout.showContent();

        // Tabs are built first, then the pager, tab clicks, drawer and buttons are wired to them.
        courseList = new ArrayList<>();
        targetCourseAdapter = new TargetCourseAdapter(this);

        //设置课程分类显示，可选择显示
        mClassTypes.clear();
        // Tokens must match a constant exactly, since they are not trimmed: "4-0,2-32" gives the
        // tabs 面授 then 线上, with mClassTypes [4, 1], firstTYpe "4" and mCurrentClaType "4". A "
        // 2-32" token with a space matches nothing.
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("adjust_transf_tabe"))) {
            String[] types = PreferenceUtil.getStr("adjust_transf_tabe").split(",");

            for (String type : types) {
                // Each matching token adds its own tab, type code and fragment, in preference
                // order; a repeated token adds another tab and leaves this field on the later
                // fragment.
                if (type.equals(ON_LINE)) {     //线上
                    setType(PY_ONLINE);
                    courseList.add(new TargetCourseBean(1, getString(R.string.py_cource_online)));
                    onlineFragment = TransferClassFragment.newInstance(true);
                    //班级信息，显示类型(线上)，班级ID
                    onlineFragment.setClassType(transferClassEntity, 1, mClassId);
                    mFragmentList.add(onlineFragment);
                    mClassTypes.add(1);

                }
                if (type.equals(DOUBLE_TEACHER)) {      //双师
                    setType(PY_DOUBLE);
                    courseList.add(new TargetCourseBean(2, getString(R.string.py_cource_shuangshi)));
                    doubleFragment = TransferClassFragment.newInstance(true);
                    //班级信息，显示类型(双师)，班级ID
                    doubleFragment.setClassType(transferClassEntity, 2, mClassId);
                    mFragmentList.add(doubleFragment);
                    mClassTypes.add(2);
                }
                if (type.equals(OFF_LINE)) {           //面授
                    setType(PY_FACE);
                    courseList.add(new TargetCourseBean(4, getString(R.string.class_type_mianshou)));
                    faceFragment = TransferClassFragment.newInstance(true);
                    //班级信息，显示类型(面授)，班级ID
                    faceFragment.setClassType(transferClassEntity, 4, mClassId);
                    mFragmentList.add(faceFragment);
                    mClassTypes.add(4);
                }
            }
            //只有一种类型时隐藏tab栏
            if (courseList.size() == 1) {
                // With a single tab the bar is hidden, but that tab is still marked selected
                // below.
                mTablayout.setVisibility(View.GONE);
            }

            // The first tab starts selected, and its type becomes the current type to match the
            // pager's first page.
            if (!ListUtils.isEmpty(courseList)) {
                courseList.get(0).selected = true;
                mCurrentClaType = String.valueOf(mClassTypes.get(0));
            }
            // The span count equals the number of tabs, so each tab gets an equal column. With no
            // recognized key every tab is shown, as when the preference is empty.
            gridLayoutManager = new GridLayoutManager(this, Math.max(1, courseList.size()));


        }
        // Reached when the preference is empty or none of its tokens matched. All three lists are
        // then still empty, so filling each with online, double-teacher and face keeps them
        // aligned.
        if (ListUtils.isEmpty(courseList)) {        //全部显示

            setType(PY_ONLINE);
            courseList.add(new TargetCourseBean(1, getString(R.string.py_cource_online)));
            courseList.add(new TargetCourseBean(2, getString(R.string.py_cource_shuangshi)));
            courseList.add(new TargetCourseBean(4, getString(R.string.class_type_mianshou)));

            mClassTypes.add(1);
            mClassTypes.add(2);
            mClassTypes.add(4);
            onlineFragment = TransferClassFragment.newInstance(true);
            onlineFragment.setClassType(transferClassEntity, 1, mClassId);
            mFragmentList.add(onlineFragment);

            doubleFragment = TransferClassFragment.newInstance(true);
            doubleFragment.setClassType(transferClassEntity, 2, mClassId);
            mFragmentList.add(doubleFragment);

            faceFragment = TransferClassFragment.newInstance(true);
            faceFragment.setClassType(transferClassEntity, 4, mClassId);
            mFragmentList.add(faceFragment);

            gridLayoutManager = new GridLayoutManager(this, 3);
            // Online is page 0 here, so the current type starts as "1".
            mCurrentClaType = PY_ONLINE;

        }
        targetCourseAdapter.setList(courseList);
        mTablayout.setLayoutManager(gridLayoutManager);
        mTablayout.setAdapter(targetCourseAdapter);

        targetCourseAdapter.notifyDataSetChanged();

        // The pager adapter reads mFragmentList, which is complete by this point.
        mViewpager.setAdapter(mFragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one, so with three tabs no fragment is
        // torn down when switching.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // A swipe updates the type, icon and tab highlight through the same method as a
                // tab click.
                togooleFilterIcon(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tab click runs togooleFilterIcon, whose setCurrentItem moves the pager. The
        // page-change callback may then run it again with the same position, which only sets the
        // same state.
        targetCourseAdapter.setiCourse((courseBean, position) -> {
            togooleFilterIcon(position);
        });

        // The activity is full screen, so the top margin pushes content below the status bar. The
        // drawer is set to screen width so the filter panel covers the whole screen.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) rootLayout.getLayoutParams();
        params.topMargin = StatusBarCompat.getStatusBarHeight(this);
        mDrawerLayoutRight.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        //锁定侧拉框
        mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Back from the title bar reports RESULT_CANCELED with an empty intent.
        back.setOnClickListener(view -> {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();

        });

        filter.setOnClickListener(view -> {
            disPlayFilterDialog();
        });

    }

    /**
     * 根据滚动条类型，显示筛选icon
     */
    public void togooleFilterIcon(int position) {
        // The tab label is matched against the same string resources used to build the tabs. A
        // label matching none of the three leaves mCurrentClaType as it was.
        String claType = courseList.get(position).text;

        if (claType.equals(getString(R.string.py_cource_online))) {
            mCurrentClaType = "1";
        } else if (claType.equals(getString(R.string.class_type_mianshou))) {
            mCurrentClaType = "4";
        } else if (claType.equals(getString(R.string.py_cource_shuangshi))) {
            mCurrentClaType = "2";
        }

        //是否显示筛选ICON
        boolean isShowFilterIcon = ((TransferClassFragment) mFragmentList.get(position)).isHavaData();
        // The icon appears only once the page's fragment reports data; fragments post
        // FilterIconEvent so this check runs again.
        if (isShowFilterIcon) {
            filter.setVisibility(View.VISIBLE);
        } else {
            filter.setVisibility(View.GONE);
        }

        //刷新滚动条状态
        for (int i = 0; i < courseList.size(); i++) {
            // Only the tab at position stays selected; the adapter is refreshed so the highlight
            // follows.
            if (i == position) {
                courseList.get(i).selected = true;
            } else {
                courseList.get(i).selected = false;
            }
        }
        targetCourseAdapter.setList(courseList);
        targetCourseAdapter.notifyDataSetChanged();
        mViewpager.setCurrentItem(position);
    }


    /**
     * Otto delivers FilterIconEvent here; the current page is rechecked, which also resets
     * mCurrentClaType and the tab highlight.
     */
    @Subscribe
    public void showFilterIcon(FilterIconEvent event) {
        int position = mViewpager.getCurrentItem();     //当前显示的Frafment
        togooleFilterIcon(position);
    }

    @Subscribe
    public void showFilter(ShowFilterTransfSub sub) {
        // Shows the icon only when the event's type equals the first tab's type; this handler
        // never hides it.
        if (sub != null && sub.type.equals(firstTYpe)) {
            filter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only the first value, so firstTYpe follows the first tab built.
     */
    private void setType(String type) {
        if (TextUtils.isEmpty(firstTYpe)) {
            firstTYpe = type;
        }
    }

    /**
     * Pages come straight from mFragmentList by position, so page i is the fragment of tab i.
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

    /**
     * Listeners are set in initEventAndData instead.
     */
    @Override
    protected void setListener() {

    }

    /**
     * 显示当前班级类型的筛选列表
     */
    private void disPlayFilterDialog() {
        int pager = mViewpager.getCurrentItem();            //当前显示页面
        // Type of the page on screen. 4 and 2 have their own branches; 1 or any other value uses
        // the online panel.
        int classType = mClassTypes.get(pager);          //当前班级类型
        if (classType == 4) {              //面授班级  PY_FACE
            // A cached panel is reused without a new request; it still holds its options and the
            // conditions last applied.
            if (mFaceFilterListDialog != null) {
                mFaceFilterListDialog.bindDrawerLayout(mDrawerlayout);
                // Removing first makes the add valid whether or not the panel is still attached,
                // since Android rejects adding a view that already has a parent.
                mDrawerLayoutRight.removeView(mFaceFilterListDialog);
                mDrawerLayoutRight.addView(mFaceFilterListDialog);
                mFaceFilterListDialog.show();
            } else {
                // No panel yet: fetch options; onGetFilterDataSucc builds and shows the panel.
                getFilterData(classType);
            }
        } else if (classType == 2) {       //双师班级  PY_DOUBLE
            if (mDoubleFilterListDialog != null) {
                mDoubleFilterListDialog.bindDrawerLayout(mDrawerlayout);
                mDrawerLayoutRight.removeView(mDoubleFilterListDialog);
                mDrawerLayoutRight.addView(mDoubleFilterListDialog);
                mDoubleFilterListDialog.show();
            } else {
                getFilterData(classType);
            }
        } else {      //线上  PY_ONLINE
            if (mOnlineFilterListDialog != null) {
                mOnlineFilterListDialog.bindDrawerLayout(mDrawerlayout);
                mDrawerLayoutRight.removeView(mOnlineFilterListDialog);
                mDrawerLayoutRight.addView(mOnlineFilterListDialog);
                mOnlineFilterListDialog.show();
            } else {
                getFilterData(classType);
            }
        }
    }

    @Override
    protected void initInject() {
        // Injects this activity through the activity component before mPresenter is used by the
        // filter requests.
        this.getActivityComponent().inject(this);
    }

    private void getFilterData(int classType) {
        // The loading dialog is hidden at the start of onGetFilterDataSucc.
        showLoadingDialog();
        if (classType == 4) {
            // A fresh bean replaces the stored one, so conditions chosen earlier for this type are
            // dropped; OnReset depends on this.
            faceFilterRequestBean = new FilterBean();
            faceFilterRequestBean.setToken(PreferenceUtil.getStr("token"));
            // Needs the "classInfo" extra to be present.
            faceFilterRequestBean.classId = transferClassEntity.getClassId();
            faceFilterRequestBean.classType = "4";
            faceFilterRequestBean.bizType = "0";
            mPresenter.getTransferFilterInfo(faceFilterRequestBean);
        } else if (classType == 2) {
            doubleFilterRequestBean = new FilterBean();
            doubleFilterRequestBean.setToken(PreferenceUtil.getStr("token"));
            doubleFilterRequestBean.classId = transferClassEntity.getClassId();
            doubleFilterRequestBean.classType = "2";
            doubleFilterRequestBean.bizType = "0";
            mPresenter.getTransferFilterInfo(doubleFilterRequestBean);
        } else {
            // Reached for type 1 and any type other than 4 or 2.
            onlineFilterRequestBean = new FilterBean();
            onlineFilterRequestBean.setToken(PreferenceUtil.getStr("token"));
            onlineFilterRequestBean.classId = transferClassEntity.getClassId();
            // Online asks for classType "2" with bizType "32", the same pair as the ON_LINE token.
            onlineFilterRequestBean.classType = "2";
            onlineFilterRequestBean.bizType = "32";
            mPresenter.getTransferFilterInfo(onlineFilterRequestBean);
        }
    }

    @Override
    public void onGetFilterDataSucc(String classType, BaseResponse<PYSencondFilterResponse> data, final FilterBean requestData) {
        hideLoadingDialog();
        // The status is turned into text and compared with "0", so only a zero status counts as
        // success; otherwise, or with no data, the panel gets the error path.
        if (data != null && "0".equals("" + data.getStatus())) {
            if (data.getData() != null) {
                // The branch follows mCurrentClaType, the tab on screen when the response arrives,
                // not the classType argument.
                if (mCurrentClaType.equalsIgnoreCase("4")) {
                    data.getData().setTyope(mCurrentClaType);
                    //显示面授filter筛选列表
                    if (mFaceFilterListDialog == null) {
                        // On the first response the panel is built with the stored bean exactly as
                        // getFilterData made it.
                        mFaceFilterListDialog = new FilterListDialog(this);
                    } else {
                        // Later responses come from condition changes or resets; the request
                        // behind them is copied into the stored bean so the panel shows the
                        // conditions that produced these options.
                        deepCopy(requestData, faceFilterRequestBean);
                    }
                    mFaceFilterListDialog.initViewWithData(data.getData(), faceFilterRequestBean);
                    mFaceFilterListDialog.bindDrawerLayout(mDrawerlayout);
                    mDrawerLayoutRight.removeView(mFaceFilterListDialog);
                    mDrawerLayoutRight.addView(mFaceFilterListDialog);
                    // The listener is replaced on every successful response; its callbacks write
                    // to this type's stored bean and fragment.
                    mFaceFilterListDialog.setOnSelectChangeListener(new FilterListDialog.OnSelectChangeListener() {

                        @Override
                        public void OnConditionChange(FilterBean filterBean) {
                            // Each condition change sends a new request; its response comes back
                            // through this method and refreshes the same panel.
                            mPresenter.getTransferFilterInfo(filterBean);
                        }

                        @Override
                        public void OnFilterConfirm(FilterBean filterBean) {
                            // Confirm copies the chosen conditions into the stored bean, then
                            // passes that bean to the face fragment, which is null when no face
                            // tab was built.
                            deepCopy(filterBean, faceFilterRequestBean);
                            if (faceFragment != null) {
                                faceFragment.setFilterData(faceFilterRequestBean);
                            }
                            // After confirm the drawer is locked closed again, as in
                            // initEventAndData.
                            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }

                        @Override
                        public void OnReset() {
                            // Reset goes through getFilterData, which builds a fresh bean with
                            // only token, classId, classType and bizType, then reloads the
                            // options.
                            getFilterData(Integer.parseInt(mCurrentClaType));  //刷新filter列表
                        }

                        @Override
                        public void dismiss() {
                            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    });
                    mFaceFilterListDialog.show();

                } else if (mCurrentClaType.equalsIgnoreCase("2")) {

                    // Same flow as the face branch, with the double-teacher panel, bean and
                    // fragment.
                    data.getData().setTyope(mCurrentClaType);
                    //显示双师filter筛选列表
                    if (mDoubleFilterListDialog == null) {
                        mDoubleFilterListDialog = new FilterListDialog(this);
                    } else {
                        deepCopy(requestData, doubleFilterRequestBean);
                    }
                    mDoubleFilterListDialog.initViewWithData(data.getData(), doubleFilterRequestBean);
                    mDoubleFilterListDialog.bindDrawerLayout(mDrawerlayout);
                    mDrawerLayoutRight.removeView(mDoubleFilterListDialog);
                    mDrawerLayoutRight.addView(mDoubleFilterListDialog);
                    mDoubleFilterListDialog.setOnSelectChangeListener(new FilterListDialog.OnSelectChangeListener() {
                        @Override
                        public void OnConditionChange(FilterBean filterBean) {
                            mPresenter.getTransferFilterInfo(filterBean);
                        }

                        @Override
                        public void OnFilterConfirm(FilterBean filterBean) {
                            deepCopy(filterBean, doubleFilterRequestBean);
                            if (doubleFragment != null) {
                                doubleFragment.setFilterData(doubleFilterRequestBean);
                            }
                            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }

                        @Override
                        public void OnReset() {
                            getFilterData(Integer.parseInt(mCurrentClaType));
                        }

                        @Override
                        public void dismiss() {
                            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    });
                    mDoubleFilterListDialog.show();

                } else {

                    // Same flow again with the online panel; any current type other than "4" or
                    // "2" ends up here.
                    data.getData().setTyope(mCurrentClaType);
                    //显示线上filter筛选列表
                    if (mOnlineFilterListDialog == null) {
                        mOnlineFilterListDialog = new FilterListDialog(this);
                    } else {
                        deepCopy(requestData, onlineFilterRequestBean);
                    }
                    mOnlineFilterListDialog.initViewWithData(data.getData(), onlineFilterRequestBean);
                    mOnlineFilterListDialog.bindDrawerLayout(mDrawerlayout);
                    mDrawerLayoutRight.removeView(mOnlineFilterListDialog);
                    mDrawerLayoutRight.addView(mOnlineFilterListDialog);
                    mOnlineFilterListDialog.setOnSelectChangeListener(new FilterListDialog.OnSelectChangeListener() {
                        @Override
                        public void OnConditionChange(FilterBean filterBean) {
                            mPresenter.getTransferFilterInfo(filterBean);
                        }

                        @Override
                        public void OnFilterConfirm(FilterBean filterBean) {
                            deepCopy(filterBean, onlineFilterRequestBean);
                            if (onlineFragment != null) {
                                onlineFragment.setFilterData(onlineFilterRequestBean);
                            }
                            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }

                        @Override
                        public void OnReset() {
                            getFilterData(Integer.parseInt(mCurrentClaType));
                        }

                        @Override
                        public void dismiss() {
                            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    });
                    mOnlineFilterListDialog.show();
                }


            } else {
                // Success status but no data.
                filterLoadError(mCurrentClaType);
            }
        } else {
            // Null response or non-zero status.
            filterLoadError(mCurrentClaType);
        }
    }

    /**
     * Gives the existing panel null data with its stored bean. Panels exist only after a
     * successful response, so on a first failed fetch nothing is shown. The tab text must parse as
     * an integer.
     */
    private void filterLoadError(String tab) {
        if (Integer.valueOf(tab) == 4) {
            if (mFaceFilterListDialog != null) {
                mFaceFilterListDialog.initViewWithData(null, faceFilterRequestBean);
            }
        } else if (Integer.valueOf(tab) == 2) {
            if (mDoubleFilterListDialog != null) {
                mDoubleFilterListDialog.initViewWithData(null, doubleFilterRequestBean);
            }
        } else if (Integer.valueOf(tab) == 1) {      //PY_ONLINE
            if (mOnlineFilterListDialog != null) {
                mOnlineFilterListDialog.initViewWithData(null, onlineFilterRequestBean);
            }
        }
    }

    /**
     * 把筛选条件复制到目标对象
     *
     * @param sFilterBean 源
     * @param tFilterBean 目标
     */
    private void deepCopy(FilterBean sFilterBean, FilterBean tFilterBean) {
        // Writes into the existing target instead of replacing the reference, so the per-type
        // field keeps the same bean object. bizType is not copied; the target keeps its own.
        tFilterBean.levelDegree = sFilterBean.levelDegree;
        tFilterBean.teacherId = sFilterBean.teacherId;
        tFilterBean.venueId = sFilterBean.venueId;
        tFilterBean.timeTypeId = sFilterBean.timeTypeId;
        tFilterBean.tutorId = sFilterBean.tutorId;
        tFilterBean.teacherName = sFilterBean.teacherName;
        tFilterBean.addressName = sFilterBean.addressName;
        tFilterBean.tutorName = sFilterBean.tutorName;
        tFilterBean.classType = sFilterBean.classType;
        tFilterBean.classId = sFilterBean.classId;
        // The token is copied as well, so the target keeps whatever token the source carried.
        tFilterBean.setToken(sFilterBean.getToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops calling into this activity.
        OttoManager.getInstance().unregister(this);
    }

    /**
     * 处理筛选侧滑退出问题
     */
    @Override
    public void onBackPressed() {
        // Back first closes the right-hand filter drawer if it is open, and only leaves the screen
        // when it is closed.
        if (mDrawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerlayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS agent, then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // This and the following lifecycle overrides only report to the NBS agent before and after
        // the super call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
