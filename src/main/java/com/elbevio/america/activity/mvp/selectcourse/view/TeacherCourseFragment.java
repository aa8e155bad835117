/*
 * Shows a teacher's courses as a paged list. The teacher and the main-teacher flag arrive as
 * fragment arguments. initEventAndData turns them into a request map, asks the presenter for page
 * 1 and sets up the adapter and list. Each page reply comes back through onGetLessonListDataSucc,
 * which appends items and advances currentPage, so load-more and retry reuse the same map with
 * only its page entry rewritten. Without a teacher, the fragment shows an error state, and retry
 * asks the host TeacherDetailActivity to fetch the teacher again.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.mvp.selectcourse.adapter.SelectCourseListAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.TeacherInfo;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoContract;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoPresenter;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 老师的课表
 */
public class TeacherCourseFragment extends MvpFragment<TeacherInfoPresenter> implements TeacherInfoContract.View {

    @BindView(R.id.rv_teacher_course)
    XRecyclerView rvTeacherCourse;

    /**
     * Read from the arguments in initEventAndData; null means the host has not loaded the teacher
     * yet, and no course request is made.
     */
    private TeacherInfo teacherInfo;

    private SelectCourseListAdapter mSelectCourseListAdapter;
    /**
     * Initial list handed to the adapter when it is created.
     */
    List<PYListDataResponse.PYLessonInfo> queryData = new ArrayList<>();
    /**
     * Request parameters shared by the first load, load-more and retry; only the page entry
     * changes between calls. It stays null while teacherInfo is null.
     */
    private HashMap<String, String> map;
    /**
     * Next page to request, starting at 1; it is incremented after every reply, empty ones
     * included.
     */
    private int currentPage = 1;
    private boolean isMainTeacher;

    /**
     * Packs the teacher and role flag into the arguments, which initEventAndData reads back under
     * the same keys.
     */
    public static TeacherCourseFragment newInstance(TeacherInfo teacherInfo, boolean isMainTeacher) {
        TeacherCourseFragment fragment = new TeacherCourseFragment();
        Bundle args = new Bundle();
        args.putSerializable("teacherInfo", teacherInfo);
        args.putBoolean("isMainTeacher", isMainTeacher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_course;
    }

    @Override
    protected void initEventAndData() {
        // Arguments must have been set, as newInstance does.
        teacherInfo = (TeacherInfo) getArguments().getSerializable("teacherInfo");
        isMainTeacher = getArguments().getBoolean("isMainTeacher");

        // The host first creates this fragment with a null teacher, so this branch shows an error
        // with a retry button. Returning here leaves the map, adapter and list unset, and doRetry
        // handles that case separately.
        if (teacherInfo == null) {
            stateError(getString(R.string.network_connect_error_new), R.drawable.ic_common_server_error, getString(R.string.retry_again));
            return;
        }

        map = new HashMap<>();
        map.put("token", PreferenceUtil.getStr("token"));
        map.put("page", currentPage + "");
        if (teacherInfo != null) {
            map.put("gradeId", teacherInfo.getGrade_ids());
            // The teacher id goes under teaId for a main teacher and under tutorTeaId otherwise.
            if (isMainTeacher) {
                map.put("teaId", teacherInfo.getTea_id());
            } else {
                map.put("tutorTeaId", teacherInfo.getTea_id());
            }
        }
        // The loading state is shown before the request; the reply switches it to the main or
        // empty state only while currentPage is 1.
        stateLoading();
        mPresenter.getTeacherCourseInfo(map);
        mSelectCourseListAdapter = new SelectCourseListAdapter(mContext, queryData);
        // On an item click, collects the ids of the lesson's shown teachers. For class type 2 with
        // a main teacher list, it adds those teachers' ids as well.
        mSelectCourseListAdapter.setItemListener(pos -> {
            if (this.mSelectCourseListAdapter != null) {
                List<PYListDataResponse.PYLessonInfo> pyLessonInfos = mSelectCourseListAdapter.getmList();
                // Ignores clicks that arrive while the adapter list is empty.
                if(pyLessonInfos != null && pyLessonInfos.size() > 0){
                    PYListDataResponse.PYLessonInfo pyLessonInfo = pyLessonInfos.get(pos);
                    List<String> teacherId = new ArrayList<>();
                    List<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> show_teacher_list = pyLessonInfo.getShow_teacher_list();
                    if (!ListUtils.isEmpty(show_teacher_list)) {
                        for (PYListDataResponse.PYLessonInfo.ShowTeacherListBean bean : show_teacher_list) {
                            teacherId.add(bean.getId());
                        }
                    }

                    if (pyLessonInfo.getCla_class_type() == 2 && pyLessonInfo.show_main_teacher_list != null) {    //是否有大教
                        for (PYListDataResponse.PYLessonInfo.ShowTeacherListBean bean : pyLessonInfo.show_main_teacher_list) {
                            teacherId.add(bean.getId());
                        }
                    }
                }
            }
        });

        rvTeacherCourse.setLayoutManager(new LinearLayoutManager(mContext));
        // Only load-more paging is used, so onRefresh below stays empty.
        rvTeacherCourse.setPullRefreshEnabled(false);
        rvTeacherCourse.setFootView(new AppLoadMoreFooter(mContext));
        rvTeacherCourse.setAdapter(mSelectCourseListAdapter);
        rvTeacherCourse.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // currentPage was already advanced by the previous reply, so this asks for the
                // next page: after page 1 arrives, currentPage is 2 and page=2 is sent.
                map.put("page", currentPage + "");
                mPresenter.getTeacherCourseInfo(map);
            }
        });


        // Checks each position reported as shown against the adapter list. It stops at the first
        // one that is negative, past the end, null, or lacks a class id.
        RecyclerTrackHelper.addRecyclerShowListener(rvTeacherCourse, positionList -> {
            for (Integer pos : positionList) {
                if (pos < 0 || mSelectCourseListAdapter == null || ListUtils.isEmpty(mSelectCourseListAdapter.getmList()) ||
                        pos >= mSelectCourseListAdapter.getmList().size() || mSelectCourseListAdapter.getmList().get(pos) == null
                        || TextUtils.isEmpty(mSelectCourseListAdapter.getmList().get(pos).getCla_id())) {
                    break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    public void getTeacherInfoSucc(TeacherInfo data) {
    }

    @Override
    public void onGetLessonListDataSucc(PYListDataResponse data) {
        List<PYListDataResponse.PYLessonInfo> pyLessonInfoList = data.getQueryData();
        // A non-empty page is appended, and the first page also swaps the loading view for the
        // list.
        if (pyLessonInfoList != null && pyLessonInfoList.size() > 0) {
            if (mSelectCourseListAdapter != null) {
                mSelectCourseListAdapter.addAll(pyLessonInfoList);
                mSelectCourseListAdapter.notifyDataSetChanged();
            }
            if (currentPage == 1) {
                stateMain();
            }
            rvTeacherCourse.loadMoreComplete();
        } else {
            // An empty reply on page 1 shows the no-courses empty state; on a later page it ends
            // paging with setNoMore.
            rvTeacherCourse.loadMoreComplete();
            if (currentPage == 1) {
                stateEmpty(getString(R.string.teacher_info_no_crouse), R.mipmap.teacher_class_empty);
            } else {
                rvTeacherCourse.setNoMore(true);
            }
        }
        // Advanced on every reply, so an empty page 3 leaves currentPage at 4.
        currentPage++;
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // With no teacher loaded there is nothing to request here, so the host activity refetches
        // the teacher, and its success replaces this fragment with one holding the teacher. The
        // cast assumes the host is TeacherDetailActivity.
        if (teacherInfo == null) {
            TeacherDetailActivity activity = (TeacherDetailActivity) getActivity();
            if (activity != null) {
                activity.refreshData();
            }
            return;
        }

        // Restarts paging from page 1 with the stored map, which exists because teacherInfo is not
        // null on this path.
        currentPage = 1;
        stateLoading();
        map.put("page", currentPage + "");
        mPresenter.getTeacherCourseInfo(map);
    }
}
