/*
 * Shows a user's registered course groups for one term and lets the user submit a registration,
 * reorder or delete a group's items, and view the original course. Data arrives through the
 * presenter's callbacks. crossReportData stores the group list in mClassGroupsBean, sets each
 * item's status, asks for seat counts through preNum and schedules a timed reload. getPreNumInfo
 * fills those counts in later. A registration click sends reportClass, then reportInfo and
 * resultInfo poll for the outcome and update the clicked group through mSubmitPosition. Item menus
 * store indices in moveAndDeletePosition and childP for the move, delete and sort callbacks, and
 * Otto events, retries, pull-to-refresh and the timer all reload through getData.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.CrossReportSubscrib;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.adapter.CrossReportAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.LoadingDialog;
import com.elbevio.america.activity.mvp.usercenter.dialog.MessageDialog;
import com.elbevio.america.activity.mvp.usercenter.dialog.XesFomerClassDialog;
import com.elbevio.america.activity.mvp.usercenter.model.ClassGroupsBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.PreNumBean;
import com.elbevio.america.activity.mvp.usercenter.model.ReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.ResultBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossReportContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossReportPresenter;
import com.elbevio.america.activity.mvp.usercenter.view.CrossReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：已报名课程列表
 */
@SuppressLint("ValidFragment")
public class CrossClassFragment extends MvpFragment<CrossReportPresenter> implements CrossReportContract.View {

    /**
     * Holds the list; shown when a successful load has groups, and swapped for mRlNoResult when
     * the group list is empty.
     */
    @BindView(R.id.recycle_root)
    RelativeLayout mRecycle;

    @BindView(R.id.xes_no_cross_class)
    RelativeLayout mRlNoResult;

    /**
     * Pull-to-refresh list. onRefresh turns pulling off and crossReportData turns it back on, so
     * pulling stays off until the reply arrives.
     */
    @BindView(R.id.xes_summer_class)
    XRecyclerView mRvClass;

    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout multipleStatusLayout;

    /**
     * Opens course selection for this term; wired in initAdapter.
     */
    @BindView(R.id.xes_cross_button)
    Button mBtnToSelect;

    /**
     * Created in initAdapter; most list changes go through setCrossReportBeens followed by
     * notifyDataSetChanged.
     */
    private CrossReportAdapter mCrossReportAdapter;
    private String mTermId;
    private String mTermName;
    /**
     * Origin class id of the group being submitted; reportClass copies it into the report as
     * sourceClassId.
     */
    private String mOriginClassId = "";
    /**
     * Group list from the last successful load, with each group's items sorted by sortNum. Every
     * callback indexes into it, and each reload replaces it.
     */
    private List<ClassGroupsBean> mClassGroupsBean;
    private String mYear;
    /**
     * Server time from the last load; changeBtnAndCourseStatus measures old-student dates against
     * it to time the next reload.
     */
    private String mServerTime;
    /**
     * Item status values. Success marks the origin or returned class, failed marks the others, and
     * normal is written when a failed group is reset for another try.
     */
    private String REPORT_SUCCESS = "1";
    private String REPORT_FAILED = "4";
    private String REPORT_NORMAL = "0";
    /**
     * Touch-down point and latest move point; registerTouch compares them to decide whether to
     * close the item menu.
     */
    private float startX = 0, startY = 0;
    private float endX = 0, endY = 0;
    /**
     * Comma-joined class ids of the group last submitted.
     */
    private String ids;
    /**
     * Count of result retries already sent for the current query key; reset to 0 when polling ends
     * in success or failure.
     */
    private int QUERY_TIMES = 0;
    /**
     * Timer for the reload at the next switch time; timerCancel stops it before a new one is made
     * and again in onDestroy.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Query key from reportInfo, resent on every result poll.
     */
    private String key;
    /**
     * Progress dialog for a submission, separate from the base class's loading dialog. reportInfo,
     * resultInfo, queryFailed and crossReportData dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Popup menu for one group item; kept so a finger movement or onDestroy can dismiss it.
     */
    private MessageDialog dialog;
    private CrossReportActivity.MyTouchListener myTouchListener;
    /**
     * Group and item index of the item whose menu was opened last, -1 before any menu opens.
     * downToCourse, upToCourse, deleteCourse and sortReportInfo read them.
     */
    private int moveAndDeletePosition = -1;
    private int childP = -1;
    /**
     * Group index of the last registration click, or -1 when cleared; the result handlers use it
     * to update that group.
     */
    private int mSubmitPosition = -1;

    /**
     * Bundles term id, term name and year as serializable arguments; initEventAndData reads them
     * back under the same keys.
     */
    public static CrossClassFragment newInstance(String termId, String termName, String year) {
        Bundle args = new Bundle();
        args.putSerializable("termId", termId);
        args.putSerializable("termName", termName);
        args.putSerializable("year", year);
        CrossClassFragment fragment = new CrossClassFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_summer_fragment;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so refreshData receives
        // CrossReportSubscrib events only while the fragment lives.
        OttoManager.getInstance().register(this);
        stateLoading();
        // Without arguments the term fields stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            mTermId = (String) getArguments().getSerializable("termId");
            mTermName = (String) getArguments().getSerializable("termName");
            mYear = (String) getArguments().getSerializable("year");
        }
        getData(true);
        // initAdapter creates mCrossReportAdapter, so it must run before the listener setup below,
        // which calls setters on that adapter.
        initAdapter();
        registerTouch();
        originAndDeleteAndChange();

        /*报名按钮：失败后重新拉取列表，否则提交报名*/
        mCrossReportAdapter.setmIRegistration((position, mSubmit) -> {
            // Recorded before either branch. The refresh branch clears it again at once, while a
            // submission keeps it so resultInfo and queryFailed can update this group.
            mSubmitPosition = position;
            ClassGroupsBean beans = mClassGroupsBean.get(position);
            ArrayList<ClassGroupsBean.ClassItemsBean> classItems = beans.getClassItems();
            // queryFailed sets the refresh flag. After a failed submission, the next click resets
            // every item to the normal status and reloads the list instead of submitting again.
            if (beans.isRefresh()) {
                showLoadingDialog();
                if (!ListUtils.isEmpty(classItems)) {
                    for (int i = 0; i < classItems.size(); i++) {
                        if (classItems.get(i) != null) {
                            classItems.get(i).setRegist_status(REPORT_NORMAL);
                        }
                    }
                }
                mSubmitPosition = -1;
                mPresenter.getCrossReportData(PreferenceUtil.getStr("token"), mYear, mTermId);
            } else {
                // Kept in the field so reportInfo, the result polling or a reload can close it
                // when the submission ends.
                loadingDialog = new LoadingDialog(getActivity(), R.style.NoticeMessagedialogStyle);
                loadingDialog.show();
                loadingDialog.setTitle(getResources().getString(R.string.cross_proceeding));
                if (!ListUtils.isEmpty(classItems)) {
                    reportClass(beans, classItems);
                }
            }
        });
    }

    /**
     * Builds the report from the group's prepare id, regist id and origin class id, plus the item
     * class ids joined by commas. Items whose cla_id is null are skipped, so items a, null, b give
     * "a,b". The outcome comes back through reportInfo. Any exception is only printed.
     */
    private void reportClass(ClassGroupsBean beans, ArrayList<ClassGroupsBean.ClassItemsBean> classItems) {
        try {
            ReportBean reportBean = new ReportBean();
            mOriginClassId = beans.getRt_origin_cla_id();
            ids = "";
            for (int i = 0; i < classItems.size(); i++) {
                if (classItems.get(i).getCla_id() != null) {
                    // The comma goes before each id after the first, so no trailing comma needs
                    // trimming.
                    if (!TextUtils.isEmpty(ids)) {
                        ids += ",";
                    }
                    String id = classItems.get(i).getCla_id();
                    ids += id;
                }
            }
            reportBean.groupId = beans.getRt_prepare_id();
            reportBean.registId = beans.getRt_regist_id();
            reportBean.classIds = ids;
            reportBean.sourceClassId = mOriginClassId;
            mPresenter.reportClass(reportBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First loads, Otto refreshes and retries show the loading state. Pull-to-refresh and the
     * timer pass false and skip it.
     */
    private void getData(boolean isShowLoading) {
        if (isShowLoading) {
            stateLoading();
        }
        mPresenter.getCrossReportData(PreferenceUtil.getStr("token"), mYear, mTermId);
    }

    /**
     * Otto subscriber: any CrossReportSubscrib event posted on the bus reloads the list with the
     * loading state.
     */
    @Subscribe
    public void refreshData(CrossReportSubscrib crossReportSubscrib) {
        getData(true);
    }

    /**
     * Handles every list load, whatever started it. Both the base-class loading dialog and the
     * submission dialog are closed and pulling is re-enabled before the reply is checked, so each
     * outcome leaves no progress UI open.
     */
    @Override
    public void crossReportData(BaseResponse<CrossReportBean> baseResponse) {
        hideLoadingDialog();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        mRvClass.setPullRefreshEnabled(true);
        mRvClass.refreshComplete();
        stateMain();
        if (baseResponse != null) {
            // The status code is turned into a string before comparing, so a code of 0 passes
            // whether it arrives as a number or as text.
            if ("0".equals("" + baseResponse.getStatusCode())) {
                mRlNoResult.setVisibility(View.GONE);
                mRecycle.setVisibility(View.VISIBLE);
                mClassGroupsBean = baseResponse.getData().getClassGroups();
                mServerTime = baseResponse.getData().getServerTime();
                mCrossReportAdapter.setSeverTime(mServerTime);// 设置服务器时间
                if (mClassGroupsBean != null && mClassGroupsBean.size() > 0) {
                    // Statuses are set before sorting. They live on the item objects, so sorting
                    // by sortNum afterwards keeps each status with its item.
                    changeBtnAndCourseStatus(); // 去初始化按钮和课程的状态
                    //按课程排序号排序
                    for (int i = 0; i < mClassGroupsBean.size(); i++) {
                        if (mClassGroupsBean.get(i).getClassItems() != null) {
                            // SortNum parses sortNum as an integer, so a null or non-numeric value
                            // throws out of this sort, and nothing here catches it.
                            Collections.sort(mClassGroupsBean.get(i).getClassItems(), new SortNum());
                        }
                    }
                    mCrossReportAdapter.setCrossReportBeens(mClassGroupsBean);
                    mCrossReportAdapter.notifyDataSetChanged();
                } else {
                    mRecycle.setVisibility(View.GONE);
                    mRlNoResult.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero code shows the error layout with a retry action that ends in doRetry.
                // The toast, preferring the server's message, appears only while the fragment is
                // marked visible to the user.
                stateError(getString(R.string.network_service_error), R.mipmap.group_icon, getString(R.string.retry_again));
                if (getUserVisibleHint()) {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        ToastUtil.show(getActivity(), baseResponse.getMsg());
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.network_service_error));
                    }
                }
            }
        } else {
            // A null response is treated as a connection failure.
            stateError(getString(R.string.network_connect_error), R.mipmap.group_icon, getString(R.string.retry_again));
            if (getUserVisibleHint()) {
                ToastUtil.show(getActivity(), getString(R.string.network_connect_error));
            }
        }

    }

    /**
     * 初始化按钮和课程的状态
     */
    private void changeBtnAndCourseStatus() {
        // Starts at Long.MAX_VALUE so that, when no group has items, the check after the loop
        // schedules nothing.
        long periodTime = Long.MAX_VALUE;
        // Not reset per group, so a group whose own date is empty, or the last group, compares
        // against a value left from an earlier group.
        long second = 0;
        String preNumIds = "";

        for (int i = 0; i < mClassGroupsBean.size(); i++) { // 遍历每一个组
            ClassGroupsBean bean = mClassGroupsBean.get(i);
            // Recomputed on each load; changeHaveNum sets it when any item has a seat left.
            bean.haveNum = false;

            if (!ListUtils.isEmpty(bean.getClassItems())) {
                bean.haveSuccessed = bean.getClassItems().size() - 1;

                // Reassigned for every group with items, so after the loop it holds the value for
                // the last such group, raised to second when that is larger. For example, 5000
                // against a next-group value of 8000 gives 8000. Timer.schedule then uses it as
                // milliseconds.
                periodTime = DateUtil.timeCompare(bean.getRt_app_old_student_date(), mServerTime);

                //两项中选时间大的一项
                if (!TextUtils.isEmpty(bean.getRt_app_old_student_date()) && i + 1 < mClassGroupsBean.size()) {
                    second = DateUtil.timeCompare(mClassGroupsBean.get(i + 1).getRt_app_old_student_date(), mServerTime);
                }
                if (periodTime < second) {
                    periodTime = second;
                }
                for (int j = 0; j < bean.getClassItems().size(); j++) { // 遍历每一个组中的每一项
                    if (bean.getClassItems().get(j).getCla_id() != null) {
                        // Only groups that already have an origin class get statuses. The matching
                        // item is marked success and the others failed, and tipsChange is set. A
                        // single-item group whose only item matches is also marked succeeded with
                        // its button disabled.
                        if (bean.getRt_origin_cla_id() != null) {
                            //找到报名的那个课程,则隐藏、改变按钮状态
                            if (bean.getRt_origin_cla_id().equals(bean.getClassItems().get(j).getCla_id())) {
                                bean.getClassItems().get(j).setRegist_status(REPORT_SUCCESS);
                                if (bean.getClassItems().size() == 1) {
                                    bean.setSuccess(true);
                                    bean.setBtnEnable(false);
                                }
                            } else { //未参加成功
                                bean.getClassItems().get(j).setRegist_status(REPORT_FAILED);
                            }
                            bean.tipsChange = true;
                        }
                        // preNumIds is not cleared between groups, and each id goes in front. A
                        // group with a, b and then a group with c send "b,a" and then "c,b,a",
                        // with substring cutting off the trailing comma each time.
                        preNumIds = bean.getClassItems().get(j).getCla_id() + "," + preNumIds;

                    }
                    // Runs for every item, including ones whose cla_id is null.
                    changeHaveNum(bean, j);
                }
                if (!TextUtils.isEmpty(preNumIds)) {
                    mPresenter.preNum(PreferenceUtil.getStr("token"), preNumIds.substring(0, preNumIds.length() - 1));
                }
            }
        }
        // Every schedule is preceded by this cancel, so at most one reload is pending. A new Timer
        // is made even when no delay gets scheduled.
        timerCancel();//先取消
        try {
            timer = new Timer();
            if (periodTime > 0 && periodTime != Long.MAX_VALUE) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's background thread, so getData and its presenter call
                        // start from there.
                        getData(false); // 到达切换时间后重新拉取数据
                    }
                };
                timer.schedule(task, periodTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both the Timer and its task are cancelled; the null checks cover the case where no load has
     * set them yet.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }

        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 改变是否有“有余位 ”标题
     *
     * @param bean
     * @param j    组中的第j个项
     */
    private void changeHaveNum(ClassGroupsBean bean, int j) {
        //名额带增开、剩余、热报标记或名额大于0 即视为有余位
        try {
            // The tag strings are checked first, so a tagged quota never reaches parseInt. A plain
            // number counts only above zero: "5" sets haveNum and "0" does not. A null quota or
            // other text throws, is printed, and leaves haveNum as it was.
            if (bean.getClassItems().get(j).getCla_quota_num().contains(getString(R.string.hk_tag_zengkai))
                    || bean.getClassItems().get(j).getCla_quota_num().contains(getString(R.string.hk_tag_shengyu))
                    || bean.getClassItems().get(j).getCla_quota_num().contains(getString(R.string.hk_tag_rebao))
                    || (Integer.parseInt(bean.getClassItems().get(j).getCla_quota_num())) > 0) {
                bean.haveNum = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the retry action of the error layout; reloads with the loading state.
     */
    @Override
    protected void doRetry() {
        super.doRetry();
        getData(true);
    }

    /**
     * Answers each preNum request. Every item in every group whose cla_id matches a returned claId
     * gets pre_num set to the server count followed by a fixed suffix string. Each response walks
     * the whole list, so a later response overwrites counts for ids it repeats. A non-zero code
     * changes nothing.
     */
    @Override
    public void getPreNumInfo(BaseResponse<List<PreNumBean>> baseResponse) {
        if ("0".equals("" + baseResponse.getStatusCode())) {
            for (int i = 0; i < mClassGroupsBean.size(); i++) {
                ClassGroupsBean bean = mClassGroupsBean.get(i);
                if (!ListUtils.isEmpty(bean.getClassItems())) {
                    for (int j = 0; j < bean.getClassItems().size(); j++) {
                        List<PreNumBean> preNumBeans = baseResponse.getData();
                        ClassGroupsBean.ClassItemsBean itemsBean = bean.getClassItems().get(j);
                        for (int k = 0; k < preNumBeans.size(); k++) {
                            if (preNumBeans.get(k).getClaId().equals(itemsBean.getCla_id())) {
                                itemsBean.setPre_num(preNumBeans.get(k).getPreNum() + getString(R.string.hk_renyuxuan));
                            }
                        }
                    }
                }
            }
            mCrossReportAdapter.setCrossReportBeens(mClassGroupsBean);
            mCrossReportAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First step of a submission. Without data, the submission dialog is closed and the list
     * redrawn with no result message. With data, the query key is stored and the first resultClass
     * query is sent, whose reply reaches resultInfo.
     */
    @Override
    public void reportInfo(BaseResponse<ResultBean> baseResponse) {
        if (null == baseResponse) {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                mCrossReportAdapter.notifyDataSetChanged();
            }
        } else if (null == baseResponse.getData()) {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                mCrossReportAdapter.notifyDataSetChanged();
            }
        } else {
            key = baseResponse.getData().queryKey;
            mPresenter.resultClass(key);
        }
    }

    @Override
    public void resultInfo(BaseResponse<ResultBean> baseResponse) {
        // Polling stops here. reportInfo sends the first result query while the counter is 0, and
        // each retry adds 1 before it queries again. So at most five queries go out, one second
        // apart, and the reply to the fifth is handled as a failure unless it reports success.
        if (QUERY_TIMES >= 4 && !(null != baseResponse && null != baseResponse.getData()
                && "KBO000000".equals(baseResponse.getData().code) && !TextUtils.isEmpty(baseResponse.getData().classId))) {
            queryFailed(baseResponse);
        } else {
            // A missing response or missing data is retried the same way as a pending code.
            if (null == baseResponse) {
                queryClassTimerTask();
            } else if (null == baseResponse.getData()) {
                queryClassTimerTask();
            } else if (baseResponse.getData().code.equals("KBO000000") && !TextUtils.isEmpty(baseResponse.getData().classId)) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                crossSuccess(baseResponse.getData().message);
                // This relies on mSubmitPosition still holding the group index set by the
                // registration click. Pull-to-refresh and the refresh branch of that click set it
                // to -1, and a reload can shrink the list. In those cases the reloaded list shows
                // the result instead.
                if (mClassGroupsBean != null && mSubmitPosition >= 0 && mSubmitPosition < mClassGroupsBean.size()) {
                    // The returned classId decides the statuses: the matching item becomes success
                    // and every other item in the group failed. Then the button is disabled and
                    // the group marked succeeded.
                    ClassGroupsBean beans = mClassGroupsBean.get(mSubmitPosition);
                    for (int i = 0; i < beans.getClassItems().size(); i++) {
                        if (baseResponse.getData().classId.equals(beans.getClassItems().get(i).getCla_id())) {
                            beans.getClassItems().get(i).setRegist_status(REPORT_SUCCESS);
                        } else {
                            beans.getClassItems().get(i).setRegist_status(REPORT_FAILED);
                        }
                    }
                    beans.setBtnEnable(false);
                    beans.setSuccess(true);
                    mCrossReportAdapter.setCrossReportBeens(mClassGroupsBean);
                    mCrossReportAdapter.notifyDataSetChanged();
                }
                // Reset so the next submission starts counting from zero.
                QUERY_TIMES = 0;
            } else if (baseResponse.getData().code.equals("KBO000001") || baseResponse.getData().code.equals("KBO000002")
                    || baseResponse.getData().code.equals("KBO001001") || baseResponse.getData().code.equals("KBO001002")) {
                // The four listed codes mean the result is not ready, and the query is sent again
                // after one second. Any other code ends polling through queryFailed.
                queryClassTimerTask();
            } else {
                queryFailed(baseResponse);
            }
        }
    }

    /**
     * Ends polling as a failure. Statuses are forced to failed only when the reply has no classId,
     * and are otherwise left as they were. The group's button is re-enabled and its refresh flag
     * set, so the next click reloads instead of submitting. The failure dialog shows the server's
     * message or empty text.
     */
    private void queryFailed(BaseResponse<ResultBean> baseResponse) {
        QUERY_TIMES = 0;
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            mCrossReportAdapter.notifyDataSetChanged();
        }

        // A pull-to-refresh or reload during polling clears the index or can shrink the list, so
        // only the failure message is shown then.
        if (mClassGroupsBean == null || mSubmitPosition < 0 || mSubmitPosition >= mClassGroupsBean.size()) {
            crossFailed(null != baseResponse && null != baseResponse.getData() ? baseResponse.getData().message : "");
            return;
        }
        ClassGroupsBean beans = mClassGroupsBean.get(mSubmitPosition);
        if (null == baseResponse || null == baseResponse.getData() || TextUtils.isEmpty(baseResponse.getData().classId)) {
            for (int i = 0; i < beans.getClassItems().size(); i++) {
                beans.getClassItems().get(i).setRegist_status(REPORT_FAILED);
            }
        }
        beans.setBtnEnable(true);
        beans.setRefresh(true);
        mCrossReportAdapter.setCrossReportBeens(mClassGroupsBean);
        mCrossReportAdapter.notifyDataSetChanged();
        if (null != baseResponse && null != baseResponse.getData()) {
            crossFailed(baseResponse.getData().message);
        } else {
            crossFailed("");
        }
    }

    /**
     * Handler() binds to the looper of the calling thread, here the one delivering resultInfo.
     * After one second the counter rises and the same key is queried again. Each call schedules
     * exactly one retry.
     */
    private void queryClassTimerTask() {
        new Handler().postDelayed(() -> {
            QUERY_TIMES = QUERY_TIMES + 1;
            mPresenter.resultClass(key);
        }, 1000);
    }

    /**
     * 原始课程，删除，替换
     */
    private void originAndDeleteAndChange() {
        // Opens the original course info: the group's regist id is sent, and courseInfo shows the
        // reply in a dialog.
        mCrossReportAdapter.setiDialog(position -> {
            showLoadingDialog();
            mPresenter.getCourseInfo(PreferenceUtil.getStr("token"), mClassGroupsBean.get(position).getRt_regist_id());
        });

        // The indices are stored first because the menu actions run later and read them from the
        // fields.
        mCrossReportAdapter.setiAdapterChild((view, pPosition, cPositon) -> {
            moveAndDeletePosition = pPosition;
            childP = cPositon;
            // A fresh menu replaces the field each time, so the touch listener and onDestroy
            // dismiss only the latest one.
            dialog = new MessageDialog(mContext);
            dialog.getWindow().setDimAmount(0.0f);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Places the popup from the tapped view's screen position: 75dp to the right of and
            // 60dp above its top-left corner, with the window gravity set to top and horizontal
            // centre.
            lp.x = location[0] + ScreenUtil.dip2px(mContext, 75);
            lp.y = location[1] - ScreenUtil.dip2px(mContext, 60);
            dialogWindow.setAttributes(lp);
            // Menu by item count and position. A lone item offers delete only. The first item also
            // offers move down, the last also offers move up, and middle items of three or more
            // get all three. An empty group adds nothing and the dialog is never shown.
            if (mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size() == 1) {
                showDialogView(dialog, cPositon, false, true, false);
            }

            if (mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size() == 2) {
                if (cPositon == 0) {
                    showDialogView(dialog, cPositon, true, true, false);
                }

                if (cPositon == 1) {
                    showDialogView(dialog, cPositon, false, true, true);
                }
            }
            if (mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size() >= 3) {
                if (cPositon == 0) {
                    showDialogView(dialog, cPositon, true, true, false);
                }
                if (cPositon >= 1 && cPositon < mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size() - 1) {
                    showDialogView(dialog, cPositon, true, true, true);
                }
                if (cPositon == mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size() - 1) {
                    showDialogView(dialog, cPositon, false, true, true);
                }
            }
        });
    }

    /**
     * Adds the chosen actions in a fixed order, move down, then delete, then move up, and then
     * shows the menu. Each action dismisses the menu after it runs. The top and botm flags keep
     * the first item from moving up and the last from moving down.
     */
    private void showDialogView(MessageDialog messageDialog, int cPositon, boolean top, boolean center, boolean botm) {
        if (top) {
            messageDialog.addItem(getResources().getString(R.string.hk_move_down), view -> {
                downToCourse(cPositon);
                messageDialog.dismiss();
            });
        }

        if (center) {
            messageDialog.addItem(getResources().getString(R.string.delete), view -> {
                deleteCourse();
                messageDialog.dismiss();
            });
        }

        if (botm) {
            messageDialog.addItem(getResources().getString(R.string.hk_move_up), view -> {
                upToCourse(cPositon);
                messageDialog.dismiss();
            });
        }
        messageDialog.show();
    }

    /**
     * Swaps the item with the one below it in the local list before the server call. sortReport
     * gets ids in their order before the swap and titles in their order after it: ids 10,11,12
     * with titles 1,2,3 and cPositon 0 send "10,11,12" and "2,1,3". cPositon + 1 is in range
     * because only non-last items get this action.
     */
    private void downToCourse(int cPositon) {
        showLoadingDialog();
        String qunen = "";
        String sortClassId = "";
        for (int i = 0; i < mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size(); i++) {
            sortClassId += mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(i).getId() + ",";
        }
        ClassGroupsBean.ClassItemsBean itemsBean = mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(cPositon + 1);
        mClassGroupsBean.get(moveAndDeletePosition).getClassItems().set(cPositon + 1, mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(cPositon));
        mClassGroupsBean.get(moveAndDeletePosition).getClassItems().set(cPositon, itemsBean);
        for (int i = 0; i < mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size(); i++) {
            qunen += mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(i).getTitle() + ",";
        }
        qunen = qunen.substring(0, qunen.length() - 1);
        sortClassId = sortClassId.substring(0, sortClassId.length() - 1);
        mPresenter.sortReport(PreferenceUtil.getStr("token"), sortClassId, qunen);
    }

    /**
     * Mirror of downToCourse that swaps with the item above; cPositon - 1 is in range because the
     * first item never gets this action. Ids 10,11,12 with titles 1,2,3 and cPositon 2 send
     * "10,11,12" and "1,3,2".
     */
    private void upToCourse(int cPositon) {
        showLoadingDialog();
        String qunen = "";
        String sortClassId = "";
        for (int i = 0; i < mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size(); i++) {
            sortClassId += mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(i).getId() + ",";
        }
        ClassGroupsBean.ClassItemsBean itemsBean = mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(cPositon - 1);
        mClassGroupsBean.get(moveAndDeletePosition).getClassItems().set(cPositon - 1, mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(cPositon));
        mClassGroupsBean.get(moveAndDeletePosition).getClassItems().set(cPositon, itemsBean);
        for (int i = 0; i < mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size(); i++) {
            qunen += mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(i).getTitle() + ",";
        }
        qunen = qunen.substring(0, qunen.length() - 1);
        sortClassId = sortClassId.substring(0, sortClassId.length() - 1);
        mPresenter.sortReport(PreferenceUtil.getStr("token"), sortClassId, qunen);
    }

    /**
     * Asks for confirmation, then cancels the item at childP in group moveAndDeletePosition by its
     * id, with the reply going to cancelReportInfo. The cancel button only closes the dialog.
     */
    private void deleteCourse() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessageTextSize(16);
        commonDialog.setContent(getString(R.string.hk_sure_to_del));
        commonDialog.setPositiveButton(getString(R.string.ok), v -> {
            showLoadingDialog();
            // The list may have been reloaded, and may have shrunk, between opening the menu and
            // confirming. If the indices no longer fit, nothing is deleted.
            if (moveAndDeletePosition >= mClassGroupsBean.size()) {
                hideLoadingDialog();
                return;
            }
            if (childP >= mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size()) {
                hideLoadingDialog();
                return;
            }
            mPresenter.cancelReport(PreferenceUtil.getStr("token"), mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(childP).getId());
        });
        commonDialog.setNegativeButton(getString(R.string.hk_cancel), v -> {
        });
        commonDialog.show();
    }

    /**
     * On success the list is reloaded so the removed item disappears; a failure only shows the
     * server's message. A null response just closes the loading dialog.
     */
    @Override
    public void cancelReportInfo(BaseResponse baseResponse) {
        hideLoadingDialog();
        if (null != baseResponse) {
            if ("0".equals("" + baseResponse.getStatusCode())) {
                ToastUtil.show(getActivity(), getString(R.string.hk_del_succ));
                mPresenter.getCrossReportData(PreferenceUtil.getStr("token"), mYear, mTermId);
            } else {
                ToastUtil.show(getActivity(), baseResponse.getMsg());
            }
        }
    }

    /**
     * The local list was already swapped, so success only renumbers titles 1 to n in the new
     * order, turning 2,1,3 into 1,2,3. On failure the list is reloaded from the server, which
     * replaces the local swap.
     */
    @Override
    public void sortReportInfo(BaseResponse baseResponse) {
        hideLoadingDialog();
        if (null != baseResponse) {
            if ("0".equals("" + baseResponse.getStatusCode())) {
                ToastUtil.show(getActivity(), getString(R.string.hk_change_succ));
                for (int i = 0; i < mClassGroupsBean.get(moveAndDeletePosition).getClassItems().size(); i++) {
                    mClassGroupsBean.get(moveAndDeletePosition).getClassItems().get(i).setTitle("" + (i + 1));
                }
                mCrossReportAdapter.setCrossReportBeens(mClassGroupsBean);
                mCrossReportAdapter.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(getActivity(), baseResponse.getMsg());
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.hk_server_error));
                }
                mPresenter.getCrossReportData(PreferenceUtil.getStr("token"), mYear, mTermId);
            }
        }
    }

    /**
     * Shows the original course details from getCourseInfo in a dialog, or the server's message,
     * or a generic error, on failure.
     */
    @Override
    public void courseInfo(BaseResponse<CourseInfoBean> baseResponse) {
        hideLoadingDialog();
        if (null != baseResponse) {
            if ("0".equals("" + baseResponse.getStatusCode())) {
                XesFomerClassDialog xesFomerClassDialog = new XesFomerClassDialog(mContext, R.style.dialogStyle);
                xesFomerClassDialog.setCourseInfoBean(baseResponse.getData());
                xesFomerClassDialog.show();
            } else {
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(getActivity(), baseResponse.getMsg());
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.hk_server_error));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the scheduled reload, leaves the Otto bus, and closes the item menu and the submission
     * dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timerCancel();
        OttoManager.getInstance().unregister(this);
        if (null != dialog) {
            dialog.dismiss();
        }

        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Listens to touches the host activity forwards; the cast requires the host to be
     * CrossReportActivity. A move of more than 50 pixels along either axis from the touch-down
     * point closes the item menu: down at (100, 200) then a move to (100, 260) dismisses it.
     */
    private void registerTouch() {
        myTouchListener = event -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = event.getX();
                    endY = event.getY();
                    if ((startY - endY > 50) || (endY - startY > 50) || (startX - endX > 50) || (endX - startX > 50)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    break;
            }
        };

        ((CrossReportActivity) getActivity()).registerMyTouchListener(myTouchListener);
    }

    /**
     * 初始化组件
     */
    private void initAdapter() {
        // Creates the adapter used by every list update; the adapter listeners in initEventAndData
        // are set on it afterwards.
        mCrossReportAdapter = new CrossReportAdapter(getActivity());
        mRvClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvClass.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pulling stays off until crossReportData turns it back on.
                mRvClass.setPullRefreshEnabled(false);
                mSubmitPosition = -1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // No paging: load more completes at once.
                if (mRvClass != null) {
                    mRvClass.loadMoreComplete();
                }
            }
        });
        mBtnToSelect.setOnClickListener(view -> {
            // Opens course selection for this fragment's term id and name, with empty strings for
            // the other arguments.
            SelectCourseListActivity.startFromCrossClassPage(mContext, "", "", mTermId, mTermName,
                    "", "", getString(R.string.hk_cross_choose));
        });
        mRvClass.setAdapter(mCrossReportAdapter);
    }

    /**
     * 报名成功
     */
    private void crossSuccess(String content) {
        // Each call makes its own dialog, closed by a Handler after two seconds. This local dialog
        // shadows the menu field, so the item menu is not touched.
        LoadingDialog dialog = new LoadingDialog(getActivity(), R.style.NoticeMessagedialogStyle);
        dialog.show();
        dialog.setTitle(getResources().getString(R.string.cross_success));
        dialog.setContent(content);
        dialog.setResource(R.mipmap.cross_success_tips);
        new Handler().postDelayed(() -> {
            dialog.dismiss();
        }, 2000);
    }

    /**
     * 报名失败
     */
    private void crossFailed(String content) {
        // Same two-second result dialog as crossSuccess with the failure title and icon; content
        // may be the empty string.
        LoadingDialog dialog = new LoadingDialog(getActivity(), R.style.NoticeMessagedialogStyle);
        dialog.show();

        dialog.setTitle(getResources().getString(R.string.cross_failed));
        dialog.setContent(content);
        dialog.setResource(R.mipmap.cross_failed_tips);
        new Handler().postDelayed(() -> {
            dialog.dismiss();
        }, 2000);
    }

    /**
     * 按课程排序号排序
     */
    class SortNum implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            ClassGroupsBean.ClassItemsBean mClassItemsBean = (ClassGroupsBean.ClassItemsBean) o1;
            ClassGroupsBean.ClassItemsBean mClassItemsBean1 = (ClassGroupsBean.ClassItemsBean) o2;
            // Orders items by ascending integer sortNum, so 3 comes before 10 even though "10"
            // sorts first as text. A null or non-numeric sortNum makes parseInt throw.
            return Integer.parseInt(mClassItemsBean.getSortNum()) - Integer.parseInt(mClassItemsBean1.getSortNum());
        }
    }
}
