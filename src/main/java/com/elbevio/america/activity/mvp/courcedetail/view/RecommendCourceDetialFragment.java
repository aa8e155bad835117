/*
 * Shows a fixed, non-paging list of recommended courses inside the course detail page. showCourse
 * stores the list and the current class id, and initEventAndData reads them to build the adapter.
 * showCourse must therefore run before the view is set up, which is what the detail activity does
 * before adding the fragment.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garrora.xes.app.resource.base.BaseFragment;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.adapter.SelectCourseListAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;

import java.util.List;

/**
 * 课程详情页的推荐课程
 */

public class RecommendCourceDetialFragment extends BaseFragment {

    @BindView(R.id.rv_recommend_fragment)
    XRecyclerView rvRecommend;

    /**
     * Set only through showCourse; a null or empty list leaves the recycler view without an
     * adapter.
     */
    private List<PYListDataResponse.PYLessonInfo> infos;
    private String classId;

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_cource_detial_fragment;
    }

    @Override
    protected void initEventAndData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is off and auto-measure is on, so the list takes its full height and
        // the outer scroll view does all of the scrolling.
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvRecommend.setLayoutManager(linearLayoutManager);
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setNestedScrollingEnabled(false);

        if (infos != null && infos.size() > 0) {
            SelectCourseListAdapter adapter = new SelectCourseListAdapter(getActivity(),
                    infos,classId);
            // Tracking source label that the adapter gets for these items.
            adapter.mTrackFromType = "课程详情好课推荐";
            adapter.setItemListener(pos -> {
            });
            rvRecommend.setAdapter(adapter);
        }

        // The footer is set to its no-more state, so no further loading is offered.
        rvRecommend.setFootView(new AppLoadMoreFooter(getActivity()));
        rvRecommend.setNoMore(true);

        // Not focusable, so the list doesn't take focus when it appears.
        rvRecommend.setFocusable(false);
        rvRecommend.setFocusableInTouchMode(false);
    }

    public void showCourse(List<PYListDataResponse.PYLessonInfo> infos,String classId) {
        this.infos = infos;
        this.classId = classId;
    }
}
