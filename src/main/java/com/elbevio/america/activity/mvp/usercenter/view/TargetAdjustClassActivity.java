/*
 * Shows the classes a student can move one lesson into, split into up to three pages by course
 * kind: face-to-face (class_type "4", bizType "0"), double-teacher ("2", "0") and online ("2",
 * "32"). Each page is a TargetAdjustClassFragment. The tab set comes from a stored comma-separated
 * config or a default order of three. The presenter's list response arrives in targetLstInfo,
 * which sorts rows by kind and hands the current kind's rows to its fragment. A right-hand drawer
 * holds one FilterListDialog per kind, built when its filter options arrive in filterInfo;
 * confirming a filter re-requests the list. The shared currentSelectedPage decides which kind
 * every click, response and filter step acts on.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.dialog.FilterListDialog;
import com.elbevio.america.activity.mvp.usercenter.fragement.TargetAdjustClassFragment;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.mvp.usercenter.model.showFilterSub;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassPresenter;
import com.elbevio.america.activity.mvp.widget.ViewPagerNoAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * PY_FACE, PY_DOUBLE and PY_ONLINE are the page keys held in currentSelectedPage and passed to
 * each fragment; online rows still carry class_type "2", so "1" is only a key. DOUBLE_TEACHER,
 * ON_LINE and OFF_LINE are class type and biz type joined by a dash, the tokens read from the
 * stored tab config.
 */
@NBSInstrumented
public class TargetAdjustClassActivity extends MvpActivity<TargetAdjustClassPresenter> implements TargetAdjustClassContract.View{
    //面授课
    public final static String PY_FACE = "4";
    //双师课
    public final static String PY_DOUBLE = "2";
    //线上课
    public final static String PY_ONLINE = "1";
    //双师
    public final static String DOUBLE_TEACHER = "2-0";
    //线上
    public final static String ON_LINE = "2-32";
    //线下
    public final static String OFF_LINE = "4-0";

    /**
     * Trace handle for the class-level instrumentation annotation; no method in this class reads
     * or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.back_img)
    ImageView back;

    @BindView(R.id.filter_img)
    ImageView filter;

    @BindView(R.id.emtyp_img)
    ImageView empetyImg;

    @BindView(R.id.no_course_layout)
    LinearLayout noCourse;

    @BindView(R.id.have_course_layout)
    LinearLayout haveCourse;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.xes_tablayout)
    TabLayout mTlAdjust;

    @BindView(R.id.xes_viewpager)
    ViewPagerNoAnim mVpAdjust;

    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerlayout;

    @BindView(R.id.layout_right_drawer)
    RelativeLayout mDrawerLayoutRight;

    @BindView(R.id.course_root)
    RelativeLayout rootLayout;

    @BindView(R.id.tv_refresh_adjust)
    TextView refreshBtn;

    /**
     * Both come from the "main" and "child" extras; the original class's class_type and bizType
     * choose the starting page, and its regist_id, class_id and the child's lesson_id go into
     * every request.
     */
    private AdjustClassBean mOriginClass;
    private CourseDetailBean mOriginClassChild;
    /**
     * Created lazily in filterInfo when a kind's filter options first arrive, then reused for
     * every later opening of that kind's drawer.
     */
    private FilterListDialog mFilterListDialogFace;//面授课筛选
    private FilterListDialog mFilterListDialogDouble;//双师课筛选
    private FilterListDialog mFilterListDialogOnline;//线上课筛选

    /**
     * initFilterFragement appends each response row to the list of its kind; the current kind's
     * list is then handed to its fragment.
     */
    private List<AdjustClassBean> mTargetClassBeansFace = new ArrayList<>();//面授课筛选
    private List<AdjustClassBean> mTargetClassBeansDouble = new ArrayList<>();//双师课筛选
    private List<AdjustClassBean> mTargetClassBeansOnline = new ArrayList<>();//线上课筛选

    /**
     * Null until initEventAndData creates them; a kind missing from the tab config keeps a null
     * fragment, which is why targetLstInfo and filterData test for null.
     */
    private TargetAdjustClassFragment mFaceFragment;
    private TargetAdjustClassFragment mDoubleFragment;
    private TargetAdjustClassFragment mOnlineFragment;

    /**
     * Built fresh by getFilterData for the current kind, then overwritten in place by copyObject
     * with the user's choices; a reset replaces it with a fresh one.
     */
    private FilterBean onlineFilterBean;//线上
    private FilterBean faceFilterBean;//面授
    private FilterBean doubleFilterBean;//双师

    /**
     * ViewPager index of each kind's tab: 0, 1 and 2 in the default order, or the token's index in
     * the config.
     */
    private int mOnlineFragmentPosition;//online
    private int mDoubleFragmentPosition;//double
    private int mOffLineFragmentPosition;//offline


    /**
     * Backs the pager adapter; fragments are added in tab order, so index i here is tab i.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept parallel to mFragmentList; hiddenFilter turns a page position back into a kind by
     * comparing these title strings.
     */
    private ArrayList<String> mTitlesList;
    /**
     * Request body for the target class list; regist_id, lesson_id and token are set once, and
     * filterData overwrites the filter fields before each filtered request.
     */
    private AdjustClassBean adjustClassBean;
    /**
     * Remaining time from the "time" extra, passed unchanged to every fragment.
     */
    private String mLeftTime = "";//剩余时间
    /**
     * One of "4", "2", "1", or empty when neither the original class nor the tab build picked a
     * kind, in which case the filter and list branches below do nothing.
     */
    private String currentSelectedPage = "";//当前page
    private HashMap<String,Boolean> flag = new HashMap<>();
    /**
     * Kind of the first tab; setType sets it once and it never changes afterwards.
     */
    private String firstTYpe = "";

    /**
     * Reads both lists on demand; until they are filled the count is zero, so attaching it at the
     * start of setup asks for no titles.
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

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesList.get(position);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.layout_target_adjust_class;
    }

    /**
     * Setup runs in a fixed order: read the extras, pick the start page, build the tabs and
     * fragments, then wire the pager, drawer and buttons.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initEventAndData() {
        // Registers with the event bus so showFilter can receive events; onDestroy undoes it.
        OttoManager.getInstance().register(this);
        //设置没有标题栏
        setHasToolBar(false);
        setFullScreen(true);
        // Both extras must be present, since mOriginClass and mOriginClassChild are dereferenced
        // below without null checks.
        mOriginClass = (AdjustClassBean)getIntent().getSerializableExtra("main");
        mOriginClassChild = (CourseDetailBean)getIntent().getSerializableExtra("child");
        mLeftTime = getIntent().getStringExtra("time");
        // With at most three tabs a limit of two keeps every fragment loaded, so switching tabs
        // does not drop a page's list.
        mVpAdjust.setOffscreenPageLimit(2);
        // Example: class_type "2" with bizType "32" picks the online page "1"; a class_type "4"
        // row with any bizType but "0", or an unknown class_type, leaves the page empty.
        if (!StringUtil.isEmpty(mOriginClass.class_type)){
            switch (mOriginClass.class_type){
                case PY_FACE:
                if (Objects.equals("0",mOriginClass.bizType)){
                    currentSelectedPage = PY_FACE;
                }
                    break;
                case PY_DOUBLE:
                    if (Objects.equals("0",mOriginClass.bizType)){
                        currentSelectedPage = PY_DOUBLE;
                    }else if (Objects.equals("32",mOriginClass.bizType)){
                        currentSelectedPage = PY_ONLINE;
                    }
                    break;
                default:
                    break;
            }
        }
        // classType is taken here from the page the original class picked, before the tab build
        // below lets the first setType call replace currentSelectedPage with the first tab's kind.
        adjustClassBean = new AdjustClassBean();
        adjustClassBean.regist_id = mOriginClass.regist_id;
        adjustClassBean.lesson_id = mOriginClassChild.lesson_id;
        adjustClassBean.classType = currentSelectedPage;
        adjustClassBean.setToken(PreferenceUtil.getStr("token"));
        // The adapter is attached before the fragment list is filled; notifyDataSetChanged after
        // the tab build makes the pager pick the fragments up.
        mVpAdjust.setAdapter(mFragmentPagerAdapter);
        mTlAdjust.setupWithViewPager(mVpAdjust);
        mFragmentList.clear();
        mTitlesList = new ArrayList<>();

        // Without a stored config all three tabs are built in the fixed order face,
        // double-teacher, online, and face becomes the first kind.
        if (TextUtils.isEmpty(PreferenceUtil.getStr("adjust_transf_tabe"))){
            setType(PY_FACE);
            mTitlesList.add(getString(R.string.class_type_mianshou));
            mTitlesList.add(getString(R.string.py_cource_shuangshi));
            mTitlesList.add(getString(R.string.py_cource_online));
            TabLayout.Tab tab1 = mTlAdjust.newTab().setText(mTitlesList.get(0));
            TabLayout.Tab tab2 = mTlAdjust.newTab().setText(mTitlesList.get(1));
            TabLayout.Tab tab3 = mTlAdjust.newTab().setText(mTitlesList.get(2));
            mTlAdjust.addTab(tab1);
            mTlAdjust.addTab(tab2);
            mTlAdjust.addTab(tab3);
            // Each fragment is created only once; the last argument is the page key its rows
            // belong to.
            if (mFaceFragment == null){
                mFaceFragment = TargetAdjustClassFragment.newInstance(mLeftTime,mOriginClass,mOriginClassChild,"4");
                mFragmentList.add(mFaceFragment);
            }
            if (mDoubleFragment == null){
                mDoubleFragment = TargetAdjustClassFragment.newInstance(mLeftTime,mOriginClass,mOriginClassChild,"2");
                mFragmentList.add(mDoubleFragment);
            }
            if (mOnlineFragment == null){
                mOnlineFragment = TargetAdjustClassFragment.newInstance(mLeftTime,mOriginClass,mOriginClassChild,"1");
                mFragmentList.add(mOnlineFragment);
            }
            //默认顺序：面授、双师、线上
            mOffLineFragmentPosition = 0;
            // These indexes must match the order the fragments were added just above.
            mDoubleFragmentPosition = 1;
            mOnlineFragmentPosition = 2;
        }else {
            //根据配置生成tab
            String[] tabs = PreferenceUtil.getStr("adjust_transf_tabe").split(",");
            // Example: config "2-32,4-0" gives tab 0 online and tab 1 face, sets
            // mOnlineFragmentPosition to 0 and mOffLineFragmentPosition to 1, and makes "1" the
            // first kind. Every token must match one of the three pairs, because title i is read
            // by index at the end of each pass.
            for (int i = 0; i<tabs.length;i++){
                if (tabs[i].equals(ON_LINE)){

                    mTitlesList.add(getString(R.string.py_cource_online));
                    if (mOnlineFragment == null){
                        mOnlineFragment = TargetAdjustClassFragment.newInstance(mLeftTime,mOriginClass,mOriginClassChild,"1");
                        mFragmentList.add(mOnlineFragment);
                    }
                    // The tab index, not the fragment list size, is stored, which agrees only
                    // while each token adds exactly one title and one fragment.
                    mOnlineFragmentPosition = i;
                    setType(PY_ONLINE);
                }
                if (tabs[i].equals(DOUBLE_TEACHER)){

                    mTitlesList.add(getString(R.string.py_cource_shuangshi));
                    if (mDoubleFragment == null){
                        mDoubleFragment = TargetAdjustClassFragment.newInstance(mLeftTime,mOriginClass,mOriginClassChild,"2");
                        mFragmentList.add(mDoubleFragment);
                    }
                    mDoubleFragmentPosition = i;
                    setType(PY_DOUBLE);
                }
                if (tabs[i].equals(OFF_LINE)){

                    mTitlesList.add(getString(R.string.class_type_mianshou));
                    if (mFaceFragment == null){
                        mFaceFragment = TargetAdjustClassFragment.newInstance(mLeftTime,mOriginClass,mOriginClassChild,"4");
                        mFragmentList.add(mFaceFragment);
                    }
                    mOffLineFragmentPosition = i;
                    setType(PY_FACE);
                }
                // mTitlesList.get(i) relies on this pass having just added the i-th title.
                TabLayout.Tab tablayout = mTlAdjust.newTab().setText(mTitlesList.get(i));
                mTlAdjust.addTab(tablayout);
            }
            // With a single kind there is nothing to switch between, so the tab strip is hidden.
            if (mTitlesList.size() == 1){
                mTlAdjust.setVisibility(View.GONE);
            }
        }

        mFragmentPagerAdapter.notifyDataSetChanged();

        mVpAdjust.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Each page change moves currentSelectedPage to that page's kind and shows the
                // filter button only if the page already has rows.
                hiddenFilter(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The root sits below the status bar because the screen runs full screen.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarCompat.getStatusBarHeight(this);
        // The filter drawer spans the whole screen width.
        mDrawerLayoutRight.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        // Locked closed so a swipe cannot open the drawer; it only appears through a filter dialog
        // bound to it.
        mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Leaving by the back arrow returns result code 0 with an empty intent, the same as the
        // hardware back key.
        back.setOnClickListener(v ->{
            Intent intent = new Intent();
            setResult(0,intent);
            finish();
        });

        // The loading dialog shows first; when the kind's dialog already exists it is hidden again
        // at once, otherwise the filter options are fetched and filterInfo builds the dialog on
        // arrival.
        filter.setOnClickListener(v ->{
            showLoadingDialog();
            if (PY_FACE.equals(currentSelectedPage)){
                if (mFilterListDialogFace != null){
                    mFilterListDialogFace.bindDrawerLayout(mDrawerlayout);//绑定侧滑栏显示
                    // Removing before adding keeps the dialog a single child of the drawer, since
                    // adding a view that already has a parent throws.
                    mDrawerLayoutRight.removeView(mFilterListDialogFace);
                    mDrawerLayoutRight.addView(mFilterListDialogFace);
                    mFilterListDialogFace.show();
                    hideLoadingDialog();
                }else {
                    getFilterData();
                }
            }else if (PY_DOUBLE.equals(currentSelectedPage)){
                if (mFilterListDialogDouble != null){
                    mFilterListDialogDouble.bindDrawerLayout(mDrawerlayout);//绑定侧滑栏显示
                    mDrawerLayoutRight.removeView(mFilterListDialogDouble);
                    mDrawerLayoutRight.addView(mFilterListDialogDouble);
                    mFilterListDialogDouble.show();
                    hideLoadingDialog();
                }else {
                    getFilterData();
                }
            }else if (PY_ONLINE.equals(currentSelectedPage)){
                if (mFilterListDialogOnline != null){
                    mFilterListDialogOnline.bindDrawerLayout(mDrawerlayout);//绑定侧滑栏显示
                    mDrawerLayoutRight.removeView(mFilterListDialogOnline);
                    mDrawerLayoutRight.addView(mFilterListDialogOnline);
                    mFilterListDialogOnline.show();
                    hideLoadingDialog();
                }else {
                    getFilterData();
                }
            }
        });

        //重新网络请求
        refreshBtn.setOnClickListener(v -> {
            // Reloads every page: clearing the map and setting isFirst on each fragment before
            // requestData makes each one request its list as on first load.
            if (!ListUtils.isEmpty(mFragmentList)){
                flag.clear();
                showLoadingDialog();
                for (int i = 0;i<mFragmentList.size();i++){
                    ((TargetAdjustClassFragment)mFragmentList.get(i)).isFirst = true;
                    ((TargetAdjustClassFragment)mFragmentList.get(i)).requestData();
                }
            }
        });
    }

    /**
     * Only the first call counts, so the first tab built sets both firstTYpe and the starting
     * page; later calls do nothing.
     */
    private void setType(String type){
        if (TextUtils.isEmpty(firstTYpe)){
            firstTYpe = type;
            currentSelectedPage = type;
        }
    }

    /**
     * An empty title list leaves the page and button state unchanged.
     */
    private void hiddenFilter(int position){
        if (!ListUtils.isEmpty(mTitlesList)){
            // The kind is recognised by title text, so the strings compared here must be the ones
            // used when the tabs were built.
            if (mTitlesList.get(position).equals(getString(R.string.py_cource_online))){
                currentSelectedPage = PY_ONLINE;
                if (mOnlineFragment.getTargetClassBeanList() != null && mOnlineFragment.getTargetClassBeanList().size()>0){
                    filter.setVisibility(View.VISIBLE);
                }else {
                    filter.setVisibility(View.GONE);
                }
            }else if (mTitlesList.get(position).equals(getString(R.string.py_cource_shuangshi))){
                currentSelectedPage = PY_DOUBLE;
                //滑动屏幕师判断是否显示筛选按钮
                if (mDoubleFragment.getTargetClassBeanList() != null && mDoubleFragment.getTargetClassBeanList().size()>0){
                    filter.setVisibility(View.VISIBLE);
                }else {
                    filter.setVisibility(View.GONE);
                }
            }else if (mTitlesList.get(position).equals(getString(R.string.class_type_mianshou))){
                currentSelectedPage = PY_FACE;
                //滑动屏幕判断是否显示筛选按钮
                if (mFaceFragment.getTargetClassBeanList() != null && mFaceFragment.getTargetClassBeanList().size()>0){
                    filter.setVisibility(View.VISIBLE);
                }else {
                    filter.setVisibility(View.GONE);
                }
            }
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
     * 获取筛选条件数据
     */
    private void getFilterData(){
        // A fresh bean drops any earlier choices, which is how OnReset clears the filter. The page
        // key maps to request values: face "4"/"0", online "2"/"32", double-teacher "2"/"0".
        if (PY_FACE.equals(currentSelectedPage)){
            faceFilterBean = new FilterBean();
            faceFilterBean.setToken(PreferenceUtil.getStr("token"));
            faceFilterBean.classId = mOriginClass.class_id;
            faceFilterBean.classType = "4";
            faceFilterBean.bizType = "0";
            faceFilterBean.curriculumId = mOriginClassChild.lesson_id;
            mPresenter.getFilterList(faceFilterBean);
        }else if (PY_ONLINE.equals(currentSelectedPage)){
            onlineFilterBean = new FilterBean();
            onlineFilterBean.setToken(PreferenceUtil.getStr("token"));
            onlineFilterBean.classId = mOriginClass.class_id;
            onlineFilterBean.classType = "2";
            onlineFilterBean.bizType = "32";
            onlineFilterBean.curriculumId = mOriginClassChild.lesson_id;
            mPresenter.getFilterList(onlineFilterBean);
        }else if (PY_DOUBLE.equals(currentSelectedPage)){
            doubleFilterBean = new FilterBean();
            doubleFilterBean.setToken(PreferenceUtil.getStr("token"));
            doubleFilterBean.classId = mOriginClass.class_id;
            doubleFilterBean.classType = "2";
            doubleFilterBean.bizType = "0";
            doubleFilterBean.curriculumId = mOriginClassChild.lesson_id;
            mPresenter.getFilterList(doubleFilterBean);
        }
    }

    /**
     * 获取所有移位课次信息
     * @param baseResponse
     */
    @Override
    public void targetLstInfo(BaseResponse<AdjustClassBean> baseResponse) {
        // Outcomes: rows present fill the current kind's page; no rows with no fragments at all
        // shows the whole-screen empty state; no rows otherwise empties only the current kind's
        // page; a non-zero status shows the server message and a retry error; a null response
        // shows the retry error alone.
        if (baseResponse != null) {
            // The status is compared as text, so this works whatever type getStatus returns.
            if ("0".equals(baseResponse.getStatus() + "")) {
                if (baseResponse.getData() != null && baseResponse.getData().rows.size() > 0) {
                    initFilterFragement(baseResponse.getData().rows);
                } else if (null == mFaceFragment && null == mDoubleFragment && null == mOnlineFragment){
                    stateEmpty(getResources().getString(R.string.no_match_course), R.mipmap.ic_no_class);
                } else if (PY_FACE.equals(currentSelectedPage) && null != mFaceFragment){
                    //若没课但是是空数据
                    mFaceFragment.empty();
                    // Refreshes the pager after the fragment switches to its empty view.
                    mFragmentPagerAdapter.notifyDataSetChanged();
                } else if (PY_DOUBLE.equals(currentSelectedPage) && null != mDoubleFragment){
                    mDoubleFragment.empty();
                    mFragmentPagerAdapter.notifyDataSetChanged();
                } else if (PY_ONLINE.equals(currentSelectedPage) && null != mOnlineFragment){
                    mOnlineFragment.empty();
                    mFragmentPagerAdapter.notifyDataSetChanged();
                }
            } else if (!TextUtils.isEmpty(baseResponse.getStatus() + "") && !"0".equals(baseResponse.getStatus() + "")) {
                //操作结果
                ToastUtil.show(TargetAdjustClassActivity.this, baseResponse.getMsg());
                // The error state offers a retry, and the toast shows the server's own message.
                stateError(getResources().getString(R.string.network_service_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
            } else {
                stateError(getResources().getString(R.string.network_service_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
            }
        } else {
            stateError(getResources().getString(R.string.network_service_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
        }
    }

    /**
     * 分类数据类型
     * @param beans
     */
    private void initFilterFragement(List<AdjustClassBean> beans){
        // Example: a row with class_type "2" and bizType "32" goes to the online list and one with
        // "4" and "0" to the face list; rows matching no kind are dropped.
        for (int i = 0; i<beans.size();i++){
            String claType = beans.get(i).class_type;
            String claBizType = beans.get(i).bizType;
            switch (claType){
                case "2":
                    if (Objects.equals("0",claBizType)){
                        mTargetClassBeansDouble.add(beans.get(i));
                    }else if (Objects.equals("32",claBizType)){
                        mTargetClassBeansOnline.add(beans.get(i));
                    }
                    break;
                case "4":
                    if (Objects.equals("0",claBizType)){
                        mTargetClassBeansFace.add(beans.get(i));
                    }
                    break;
                default:
                    break;
            }
        }

        // Only the current kind's fragment is given its rows and told loading is done; the pager
        // also jumps to that kind's tab.
        if (PY_ONLINE.equals(currentSelectedPage)){
            mVpAdjust.setCurrentItem(mOnlineFragmentPosition);
            mOnlineFragment.setTargetClassBeanList(mTargetClassBeansOnline);
            mOnlineFragment.loadingOk();
        }else if (PY_DOUBLE.equals(currentSelectedPage)){
            mVpAdjust.setCurrentItem(mDoubleFragmentPosition);
            mDoubleFragment.setTargetClassBeanList(mTargetClassBeansDouble);
            mDoubleFragment.loadingOk();
        }else if (PY_FACE.equals(currentSelectedPage)){
            mVpAdjust.setCurrentItem(mOffLineFragmentPosition);
            mFaceFragment.setTargetClassBeanList(mTargetClassBeansFace);
            mFaceFragment.loadingOk();
        }
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Event bus handler: the filter button is revealed only for an event about the first tab's
     * kind, and never hidden here.
     */
    @Subscribe
    public void showFilter(showFilterSub showFilterSub1){
        if (showFilterSub1 != null){
            if (showFilterSub1.type.equals(firstTYpe)){
                filter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取老师tab页面列表
     * @param result
     */
    @Override
    public void onGetTeacherListSucc(List<PYChooseTeacherBean> result) {

    }

    @Override
    public void adjustInfo(BaseResponse baseResponse) {

    }

    @Override
    public void adjustDiffInfo(BaseResponse<List<AdjustClassBean>> baseResponse) {

    }

    /**
     * 获取筛选信息
     * @param baseResponse
     * @param filterBean
     */
    @Override
    public void filterInfo(BaseResponse<PYSencondFilterResponse> baseResponse, FilterBean filterBean) {
        // Called for the first opening, every condition change and every reset; a zero status with
        // data builds or refreshes the current kind's dialog, and any failure resets it with no
        // data.
        if (baseResponse != null) {
            if ("0".equals(baseResponse.getStatus() + "")) {
                if (baseResponse.getData() != null) {
                    if (PY_DOUBLE.equals(currentSelectedPage)){
                        // Tags the options with the kind so the dialog knows which page it
                        // filters.
                        baseResponse.getData().setTyope(PY_DOUBLE);
                        // An existing dialog takes the conditions echoed back with the response
                        // into this kind's bean; a new dialog starts from the bean getFilterData
                        // just built.
                        if (mFilterListDialogDouble != null){
                            copyObject(doubleFilterBean,filterBean);
                        }else {
                            mFilterListDialogDouble = new FilterListDialog(this);
                        }
                        // The dialog is filled before it is reattached and shown, so it opens with
                        // the new options.
                        mFilterListDialogDouble.initViewWithData(baseResponse.getData(),doubleFilterBean);
                        mFilterListDialogDouble.bindDrawerLayout(mDrawerlayout);//绑定侧滑栏显示
                        mDrawerLayoutRight.removeView(mFilterListDialogDouble);
                        mDrawerLayoutRight.addView(mFilterListDialogDouble);
                        // A new listener replaces the old one on each response. A condition change
                        // asks for new options, which come back into this method; confirming runs
                        // the filtered list request; reset rebuilds a fresh bean.
                        mFilterListDialogDouble.setOnSelectChangeListener(new FilterListDialog.OnSelectChangeListener() {
                            @Override
                            public void OnConditionChange(FilterBean filterBean) {
                                mPresenter.getFilterList(filterBean);
                            }

                            @Override
                            public void OnFilterConfirm(FilterBean filterBean) {
                                filterData(filterBean);
                                mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            }

                            @Override
                            public void OnReset() {
                                getFilterData();
                            }

                            @Override
                            public void dismiss() {
                                mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            }
                        });
                        mFilterListDialogDouble.show();//显示侧滑栏
                    }else if (PY_ONLINE.equals(currentSelectedPage)){
                        baseResponse.getData().setTyope(PY_ONLINE);
                        if (mFilterListDialogOnline != null){
                            copyObject(onlineFilterBean,filterBean);
                        }else {
                            mFilterListDialogOnline = new FilterListDialog(this);
                        }
                        mFilterListDialogOnline.initViewWithData(baseResponse.getData(),onlineFilterBean);
                        mFilterListDialogOnline.bindDrawerLayout(mDrawerlayout);//绑定侧滑栏显示
                        mDrawerLayoutRight.removeView(mFilterListDialogOnline);
                        mDrawerLayoutRight.addView(mFilterListDialogOnline);
                        mFilterListDialogOnline.setOnSelectChangeListener(new FilterListDialog.OnSelectChangeListener() {
                            @Override
                            public void OnConditionChange(FilterBean filterBean) {
                                mPresenter.getFilterList(filterBean);
                            }

                            @Override
                            public void OnFilterConfirm(FilterBean filterBean) {
                                filterData(filterBean);
                                mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            }

                            @Override
                            public void OnReset() {
                                getFilterData();
                            }

                            @Override
                            public void dismiss() {
                                mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            }
                        });
                        mFilterListDialogOnline.show();//显示侧滑栏
                    }else if (PY_FACE.equals(currentSelectedPage)){
                        // Same steps as the double-teacher branch, using the face dialog and
                        // faceFilterBean.
                        baseResponse.getData().setTyope(PY_FACE);
                        if (mFilterListDialogFace != null){
                            copyObject(faceFilterBean,filterBean);
                        }else {
                            mFilterListDialogFace = new FilterListDialog(this);
                        }
                        mFilterListDialogFace.initViewWithData(baseResponse.getData(),faceFilterBean);
                        mFilterListDialogFace.bindDrawerLayout(mDrawerlayout);//绑定侧滑栏显示
                        mDrawerLayoutRight.removeView(mFilterListDialogFace);
                        mDrawerLayoutRight.addView(mFilterListDialogFace);
                        mFilterListDialogFace.setOnSelectChangeListener(new FilterListDialog.OnSelectChangeListener() {
                            @Override
                            public void OnConditionChange(FilterBean filterBean) {
                                mPresenter.getFilterList(filterBean);
                            }

                            @Override
                            public void OnFilterConfirm(FilterBean filterBean) {
                                filterData(filterBean);
                                mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            }

                            @Override
                            public void OnReset() {
                                getFilterData();
                            }

                            @Override
                            public void dismiss() {
                                mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            }
                        });
                        mFilterListDialogFace.show();//显示侧滑栏
                    }
                } else {
                    // Status was zero but data was missing, so the dialog is reset with no
                    // options.
                    errorInitDialog();
                }
            } else {
                // On a non-zero status the server message is shown, or a generic service error
                // when it is empty.
                errorInitDialog();
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(TargetAdjustClassActivity.this, baseResponse.getMsg());
                } else {
                    ToastUtil.show(TargetAdjustClassActivity.this, getResources().getString(R.string.network_service_error));
                }
            }
        } else {
            errorInitDialog();
        }
    }

    /**
     * Passes null data with the kind's current bean, so an open dialog keeps the user's choices
     * but shows no options; nothing happens if the dialog was never built.
     */
    private void errorInitDialog(){
        if (PY_FACE.equals(currentSelectedPage)){
            if (mFilterListDialogFace != null){
                mFilterListDialogFace.initViewWithData(null,faceFilterBean);
            }
        }else if (PY_DOUBLE.equals(currentSelectedPage)){
            if (mFilterListDialogDouble != null){
                mFilterListDialogDouble.initViewWithData(null,doubleFilterBean);
            }
        }else if (PY_ONLINE.equals(currentSelectedPage)){
            if (mFilterListDialogOnline != null){
                mFilterListDialogOnline.initViewWithData(null,onlineFilterBean);
            }
        }
    }
    //筛选条件变化之后重新请求目标班级列表
    private void filterData(FilterBean filterBean){
        // Only acts when the current kind has a fragment: the page shows loading and drops its
        // rows, the choices are copied into the kind's bean, then into the request, and the new
        // list arrives in targetLstInfo.
        if (PY_FACE.equals(currentSelectedPage)){
            if (mFaceFragment != null){
                mFaceFragment.loading();
                if ((mFaceFragment.getTargetClassBeanList() != null)){
                    mFaceFragment.getTargetClassBeanList().clear();
                }
                copyObject(faceFilterBean,filterBean);
                if (faceFilterBean != null){
                    adjustClassBean.classLevelDegree = faceFilterBean.levelDegree;
                    // The service centre is always sent empty, whatever the dialog chose.
                    adjustClassBean.serviceCenterId = "";
                    adjustClassBean.timeTypeId = faceFilterBean.timeTypeId;
                    adjustClassBean.teacherId = faceFilterBean.teacherId;
                    adjustClassBean.classType = faceFilterBean.classType;
                    adjustClassBean.venueId = faceFilterBean.venueId;
                    adjustClassBean.tutorId = faceFilterBean.tutorId;
                    adjustClassBean.bizType = faceFilterBean.bizType;
                    adjustClassBean.classId = faceFilterBean.classId;
                }
                // The same adjustClassBean is reused, so fields set by an earlier filter stay
                // until overwritten here.
                mPresenter.getTargetList(adjustClassBean);
            }
        }else if (PY_DOUBLE.equals(currentSelectedPage)){
            if (mDoubleFragment != null){
                mDoubleFragment.loading();
                if ((mDoubleFragment.getTargetClassBeanList() != null)){
                    mDoubleFragment.getTargetClassBeanList().clear();
                }
                copyObject(doubleFilterBean,filterBean);
                if (doubleFilterBean != null){
                    adjustClassBean.classLevelDegree = doubleFilterBean.levelDegree;
                    adjustClassBean.serviceCenterId = "";
                    adjustClassBean.timeTypeId = doubleFilterBean.timeTypeId;
                    adjustClassBean.teacherId = doubleFilterBean.teacherId;
                    adjustClassBean.classType = doubleFilterBean.classType;
                    adjustClassBean.bizType = doubleFilterBean.bizType;
                    adjustClassBean.venueId = doubleFilterBean.venueId;
                    adjustClassBean.tutorId = doubleFilterBean.tutorId;
                    adjustClassBean.classId = doubleFilterBean.classId;
                }
                mPresenter.getTargetList(adjustClassBean);
            }
        }else if (PY_ONLINE.equals(currentSelectedPage)){
            if (mOnlineFragment != null){
                mOnlineFragment.loading();
                if ((mOnlineFragment.getTargetClassBeanList() != null)){
                    mOnlineFragment.getTargetClassBeanList().clear();
                }
                copyObject(onlineFilterBean,filterBean);
                if (onlineFilterBean != null){
                    adjustClassBean.classLevelDegree = onlineFilterBean.levelDegree;
                    adjustClassBean.serviceCenterId = "";
                    adjustClassBean.timeTypeId = onlineFilterBean.timeTypeId;
                    adjustClassBean.teacherId = onlineFilterBean.teacherId;
                    adjustClassBean.classType = onlineFilterBean.classType;
                    adjustClassBean.bizType = onlineFilterBean.bizType;
                    adjustClassBean.venueId = onlineFilterBean.venueId;
                    adjustClassBean.tutorId = onlineFilterBean.tutorId;
                    adjustClassBean.classId = onlineFilterBean.classId;
                }
                mPresenter.getTargetList(adjustClassBean);
            }
        }
    }

    /**
     * 跟新原本的对象数据
     * @param firset
     * @param after
     */
    private void copyObject(FilterBean firset,FilterBean after){
        // Copies twelve fields into the existing object rather than replacing it, so the kind's
        // bean stays the same instance; with either side null nothing changes.
        if (firset != null && after != null){
            firset.tutorId = after.tutorId;
            firset.teacherId = after.teacherId;
            firset.venueId = after.venueId;
            firset.timeTypeId = after.timeTypeId;
            firset.levelDegree = after.levelDegree;
            firset.teacherName = after.teacherName;
            firset.tutorName = after.tutorName;
            firset.addressName = after.addressName;
            firset.curriculumId = after.curriculumId;
            firset.classId = after.classId;
            firset.classType = after.classType;
            firset.bizType = after.bizType;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back closes an open filter drawer first, and only a later back leaves the screen. The
        // event is consumed when it closes the drawer, and otherwise still passed to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (mDrawerlayout.isDrawerOpen(Gravity.RIGHT)){
                mDrawerlayout.closeDrawers();
                return true;
            }else {
                // Same result as the back arrow; the key event still reaches super after finish.
                Intent intent = new Intent();
                setResult(0,intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super so the event bus no longer delivers events to a destroyed
        // screen.
        OttoManager.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // These lifecycle overrides only wrap the super call with tracing calls; the calls before
        // and after super keep their order.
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
