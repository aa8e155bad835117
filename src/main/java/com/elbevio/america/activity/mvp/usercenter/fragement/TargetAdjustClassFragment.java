/*
 * Lists candidate classes that one lesson of an enrolled class can be moved to, pages through them
 * via the presenter, and runs the confirm-and-adjust flow. initEventAndData reads the newInstance
 * arguments, sets up the list and requests page 1; targetLstInfo appends each page and switches
 * between list, empty and error states. Tapping an item either asks for a diff straight away or
 * first loads a teacher list, whose choice sets targetClassId. adjustDiffInfo then shows a confirm
 * dialog that calls adjustClass, and adjustInfo closes the activity on success. targetPosition,
 * targetClassId, teacherBeanList and teacherPosition carry the selection between these
 * asynchronous callbacks.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.TargetClassAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.AdjustToClassDialog;
import com.elbevio.america.activity.mvp.usercenter.dialog.SelecteTeacherDialog;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.mvp.usercenter.model.showFilterSub;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.view.SelectAndChangeClassSuccessActivity;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class TargetAdjustClassFragment extends MvpFragment<TargetAdjustClassPresenter> implements TargetAdjustClassContract.View {

    @BindView(R.id.target_class_recycle)
    XRecyclerView mTargetClass;

    private TargetClassAdapter mTargetClassAdapter;

    /**
     * Values matched against mType in requestData's switch; any other value leaves classType and
     * bizType unset in the request.
     */
    private final String PY_FACE = "4";
    private final String PY_DOUBLE = "2";
    private final String PY_ONLINE = "1";

    /**
     * Rows from all pages loaded so far. It stays null until the first non-empty page, and adapter
     * positions index into it in the click callbacks.
     */
    private List<AdjustClassBean> targetClassBeanList;
    private List<PYChooseTeacherBean> teacherBeanList;
    /**
     * Index picked in the teacher dialog; adjustDiffInfo uses it to attach that teacher to the
     * confirm dialog.
     */
    private int teacherPosition;
    /**
     * Null means the confirm click falls back to the tapped row's class_id; otherwise it holds the
     * class_id of the chosen teacher.
     */
    private String targetClassId;
    private int targetPosition;

    private AdjustClassBean mOriginClass = new AdjustClassBean();
    private String mLeftTime = "";
    private CourseDetailBean mOriginClassChild = new CourseDetailBean();
    /**
     * These flags tell targetLstInfo which XRecyclerView completion call to make for the response
     * it receives.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page numbers start at 1, and onLoadMore increments this before requesting, so the first
     * load-more asks for page 2.
     */
    private int page = 1;

    private String mType = "";

    /**
     * Makes targetLstInfo post the availability map only for the first successful response of this
     * instance.
     */
    public boolean isFirst =true ;

    /**
     * @param originClassChild 课程
     * @param originClass      班级
     * @param leftTime         左边时间
     * @param type             可调目标班( 专递课(面授专递/在线专递): 学段:1  ：面授:4  在线:1  在线专递:2)  在线年级和直播课的班名为 整班
     * @return fragment
     */
    public static TargetAdjustClassFragment newInstance(String leftTime, AdjustClassBean originClass, CourseDetailBean originClassChild, String type) {
        Bundle arg = new Bundle();
        // Each value is stored as Serializable and read back with casts in initEventAndData, so
        // the keys here must match those reads.
        arg.putSerializable("leftTime", leftTime);
        arg.putSerializable("originClass", originClass);
        arg.putSerializable("originClassChild", originClassChild);
        arg.putSerializable("type", type);
        TargetAdjustClassFragment fragment = new TargetAdjustClassFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // The loading dialog is shown before the request is repeated from the current page value.
        showLoadingDialog();
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_adjust_class;
    }

    @Override
    protected void initEventAndData() {

        stateLoading();
        if (getArguments() != null) {
            // If no arguments are set, the field initializers remain: empty strings and fresh
            // beans.
            mLeftTime = (String) getArguments().getSerializable("leftTime");
            mOriginClass = (AdjustClassBean) getArguments().getSerializable("originClass");
            mOriginClassChild = (CourseDetailBean) getArguments().getSerializable("originClassChild");
            mType = (String) getArguments().getSerializable("type");
        }

        mTargetClassAdapter = new TargetClassAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTargetClass.setLayoutManager(layoutManager);
        mTargetClass.setFootView(new AppLoadMoreFooter(getActivity()));
        mTargetClass.setRefreshProgressStyle(2);
        mTargetClass.setLoadingMoreProgressStyle(2);
        mTargetClass.setLoadingListener(mLoadDataListener);
        // Pull-to-refresh is turned off, so paging only moves forward through onLoadMore.
        mTargetClass.setPullRefreshEnabled(false);
        mTargetClass.setAdapter(mTargetClassAdapter);
        mTargetClass.loadMoreComplete();
        requestData();

        mTargetClassAdapter.setmIAdjustClass((position, cposition) -> {
            // -1 requests the diff at once against the tapped row's own class. teacherBeanList is
            // cleared first so that adjustDiffInfo does not attach a teacher left over from an
            // earlier pick. Any other value loads the teacher list first.
            if (cposition == -1) {
                showLoadingDialog();
                targetPosition = position;
                teacherBeanList = null;
                targetClassId = null;
                AdjustClassBean adjustClassBean = new AdjustClassBean();
                adjustClassBean.setToken(PreferenceUtil.getStr("token"));
                // Ids are joined target-first, then origin, for example "C9,L3". adjustDiffInfo
                // reads the two result entries by index 1 and 0.
                adjustClassBean.curriculumIds = targetClassBeanList.get(position).curriculumId + "," + mOriginClassChild.lesson_id;
                adjustClassBean.classIds = targetClassBeanList.get(position).class_id + "," + mOriginClass.class_id;
                mPresenter.getAdjustDiff(adjustClassBean);
            } else {
                targetPosition = position;
                targetClassId = null;
                // targetClassId is reset so that a teacher chosen in onGetTeacherListSucc can
                // supply it.
                mPresenter.getTeacherList(targetClassBeanList.get(position).courseId, mOriginClassChild.lesson_num, "1",mOriginClass.regist_id);
            }

        });

        if (mOriginClass != null) {
            mTargetClassAdapter.setmOriginClass(mOriginClass);
        }

        if (!TextUtils.isEmpty(mLeftTime)) {
            mTargetClassAdapter.setmLeftTime(mLeftTime);
        }

        // Re-applies rows already held by this instance, for example when the view is rebuilt
        // while the fragment object keeps its list.
        if (targetClassBeanList != null && targetClassBeanList.size() > 0) {
            mTargetClassAdapter.setmAdjustClassBeans(targetClassBeanList);
            mTargetClassAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    //下拉刷新 上拉加载
    private XRecyclerView.LoadingListener mLoadDataListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            isLoadMore = true;
            page++;
            requestData();
        }
    };

    //请求数据
    public void requestData() {
        // Each page request is keyed by the origin registration, class and lesson.
        AdjustClassBean adjustClassBean = new AdjustClassBean();
        adjustClassBean.regist_id = mOriginClass.regist_id;
        adjustClassBean.classId = mOriginClass.class_id;
        adjustClassBean.lesson_id = mOriginClassChild.lesson_id;
        // Maps the type to request codes. For example, "4" gives classType "4" with bizType "0",
        // and "1" gives classType "2" with bizType "32".
        switch (mType) {
            case PY_ONLINE:
                //在线年级
                adjustClassBean.classType = "2";
                adjustClassBean.bizType = "32";
                break;
            case PY_DOUBLE:
                //直播课
                adjustClassBean.classType = "2";
                adjustClassBean.bizType = "0";
                break;
            case PY_FACE:
                //面授
                adjustClassBean.classType = "4";
                adjustClassBean.bizType = "0";
                break;
        }
        adjustClassBean.setPage(page);
        // Ten rows are requested per page.
        adjustClassBean.pageSize = 10;
        adjustClassBean.setToken(PreferenceUtil.getStr("token"));
        mPresenter.getTargetList(adjustClassBean);
    }

    @Override
    public void targetLstInfo(BaseResponse<AdjustClassBean> adjustClassBeanBaseResponse) {
        HashMap<String,Boolean> map = new HashMap<>();
        if (isRefresh) {
            mTargetClass.refreshComplete();
            mTargetClass.setPullRefreshEnabled(true);
            // The accumulated list is emptied only when a refresh completes, so new rows replace
            // the old ones instead of being appended.
            targetClassBeanList.clear();
            isRefresh = false;
        }
        if (isLoadMore) {
            isLoadMore = false;
            mTargetClass.loadMoreComplete();
        }
        // The main state is set first so that the error or empty calls below can override it.
        stateMain();

        // A null response is treated as a network failure, and retry requests the same page again.
        if (adjustClassBeanBaseResponse == null) {
            stateError(XesAPP.getInstance().getString(R.string.network_connect_error), R.mipmap.common_error_no_network, getString(R.string.retry_again), v -> {
                requestData();
            });
        } else {
            // The status is compared as text, so this check works whatever type getStatus returns.
            if ("0".equals("" + adjustClassBeanBaseResponse.getStatus())) {
                if (adjustClassBeanBaseResponse.getData().rows != null && adjustClassBeanBaseResponse.getData().rows.size() > 0) {
                    if (targetClassBeanList == null) {
                        targetClassBeanList = adjustClassBeanBaseResponse.getData().rows;
                    } else {
                        targetClassBeanList.addAll(adjustClassBeanBaseResponse.getData().rows);
                    }
                    // Announces that this type has classes, once for every non-empty page.
                    OttoManager.getInstance().post(new showFilterSub(mType));
                    mTargetClassAdapter.setmAdjustClassBeans(targetClassBeanList);
                    mTargetClassAdapter.notifyDataSetChanged();
                } else {
                    // An empty page with no earlier rows shows the empty state. After earlier rows
                    // it only marks the end of the list.
                    if (targetClassBeanList == null || targetClassBeanList.size() == 0) {
                        stateEmpty(getString(R.string.hk_no_course_match), R.mipmap.ic_no_class);
                    } else {
                        mTargetClass.setNoMore(true);
                    }
                }
                if(isFirst){
                    isFirst = false;
                    // Posts a single-entry map from the type to whether the first page had rows,
                    // for example {"4": false} when no face-to-face class is available.
                    if (adjustClassBeanBaseResponse.getData().rows != null && adjustClassBeanBaseResponse.getData().rows.size() > 0) {
                        map.put(mType,true);
                    }else {
                        map.put(mType,false);
                    }
                    OttoManager.getInstance().post(map);
                }
            } else {
                if (!TextUtils.isEmpty("" + adjustClassBeanBaseResponse.getStatus()) && !"0".equals("" + adjustClassBeanBaseResponse.getStatus())) {
                    // Any non-zero status shows the service-error state with a retry of the
                    // current page.
                    stateError(getResources().getString(R.string.network_service_error),R.mipmap.common_error_no_network, getString(R.string.retry_again), v -> requestData());
                } else {
                    stateError(getResources().getString(R.string.network_service_error),R.mipmap.common_error_no_network, getString(R.string.retry_again), v -> requestData());
                }
            }
        }
    }

    public void loading() {
        stateLoading();
    }

    public void loadingOk() {
        stateMain();
    }

    public void empty() {
        // Uses a different message from the empty state that targetLstInfo shows.
        stateEmpty(getResources().getString(R.string.no_match_course), R.mipmap.ic_no_class);
    }

    @Override
    public void onGetTeacherListSucc(List<PYChooseTeacherBean> teacherBeans) {
        // A null list shows no dialog. An empty list still opens the dialog.
        if (teacherBeans != null) {
            SelecteTeacherDialog selecteTeacherDialog = new SelecteTeacherDialog(mContext);
            teacherBeanList = teacherBeans;
            selecteTeacherDialog.setBeans(teacherBeanList);
            selecteTeacherDialog.show();
            selecteTeacherDialog.setmITeacher(position -> {
                showLoadingDialog();
                selecteTeacherDialog.dismiss();
                teacherPosition = position;
                // Only an in-range choice replaces the target with the teacher's class and
                // requests the diff.
                if (position < teacherBeanList.size() && position >= 0) {
                    targetClassId = teacherBeanList.get(position).getClass_id();
                    AdjustClassBean adjustClassBean = new AdjustClassBean();
                    adjustClassBean.setToken(PreferenceUtil.getStr("token"));
                    // The diff still uses the tapped row's curriculumId and class_id. The
                    // teacher's class_id is used only later, in adjustClass.
                    adjustClassBean.curriculumIds = targetClassBeanList.get(targetPosition).curriculumId + "," + mOriginClassChild.lesson_id;
                    adjustClassBean.classIds = targetClassBeanList.get(targetPosition).class_id + "," + mOriginClass.class_id;
                    mPresenter.getAdjustDiff(adjustClassBean);
                }
            });
        }

    }

    @Override
    public void adjustInfo(BaseResponse data) {
        // Only status "0" closes the flow. The activity returns result code 0 with an empty intent
        // before the success screen opens in its tiaoke mode.
        if ("0".equals("" + data.getStatus())) {
            hideLoadingDialog();
            Intent intent = new Intent();
            getActivity().setResult(0,intent);
            getActivity().finish();
            SelectAndChangeClassSuccessActivity.startSelectAndChangeActivity(mContext, SelectAndChangeClassSuccessActivity.tiaoke);
        }
    }

    @Override
    public void filterInfo(BaseResponse<PYSencondFilterResponse> pySencondFilterResponseBaseResponse, FilterBean filter) {
    }

    @Override
    public void adjustDiffInfo(BaseResponse<List<AdjustClassBean>> listBaseResponse) {
        // Entries 0 and 1 are both read below, so fewer than two entries means no dialog.
        if (listBaseResponse.getData() == null || listBaseResponse.getData().size() <= 1) {
            return;
        }

        AdjustToClassDialog adjustToClassDialog = new AdjustToClassDialog(mContext, listBaseResponse.getData().get(1), listBaseResponse.getData().get(0), mLeftTime);
        // A teacher is attached only on the teacher path, because the direct path cleared
        // teacherBeanList.
        if (teacherBeanList != null && teacherBeanList.size() > 0) {
            adjustToClassDialog.setPyChooseTeacherBean(teacherBeanList.get(teacherPosition));
        }

        adjustToClassDialog.show();
        adjustToClassDialog.setmIAdjustClass(new AdjustToClassDialog.IAdjustClass() {
            @Override
            public void click() {
                showLoadingDialog();
                // On the direct path, no teacher set targetClassId, so the tapped row's class is
                // used.
                if (TextUtils.isEmpty(targetClassId)) {
                    targetClassId = targetClassBeanList.get(targetPosition).class_id;
                }
                mPresenter.adjustClass(mOriginClassChild.lesson_id, targetClassId, targetClassBeanList.get(targetPosition).courseId, PreferenceUtil.getStr("student_id"),mOriginClass.regist_id);
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * Replaces the whole list and redraws. The adapter must already exist, so call this only after
     * initEventAndData has run.
     */
    public void setTargetClassBeanList(List<AdjustClassBean> targetClassBeanList) {
        this.targetClassBeanList = targetClassBeanList;
        mTargetClassAdapter.setmAdjustClassBeans(targetClassBeanList);
        mTargetClassAdapter.notifyDataSetChanged();
    }

    public List<AdjustClassBean> getTargetClassBeanList() {
        return targetClassBeanList;
    }
}
