/*
 * Shows a class's lesson schedule as one SchedulerCourceView per stage, and in full mode also
 * shows a grid of gifted online lessons. newInstance puts the arguments in a Bundle, onCreate
 * reads them back, and initEventAndData builds the stage views, sets the title's visibility and
 * fills the mixed-class grid. In short mode, when hasShortMode agrees, only the first stage is
 * shown, with at most four lessons. Lesson numbers run on across stages, not from 1 in each stage.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseMVPRecycleviewFragment;
import com.elbevio.america.activity.mvp.courcedetail.adapter.SchedulerAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.CourceTableBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYMixClassBean;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialScheluderListPresenter;
import com.elbevio.america.activity.mvp.courcedetail.widget.SchedulerCourceView;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.widget.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchedulerCourceDetialFragment extends BaseMVPRecycleviewFragment<CourceDetialScheluderListPresenter> implements ListContract.View {

    private SchedulerCourceView mSchedulerCourceView;
    /**
     * Comes from the "list" argument; it is null when the fragment is built from a result bean.
     */
    private List<CourceTableBean> mCourceTableBeanList;
    /**
     * Column count for both grids, and the lesson threshold used in hasShortMode.
     */
    static final int GRID_SIZE = 4;

    @BindView(R.id.schedule_layout)
    LinearLayout mScheduleLayout;

    @BindView(R.id.descBuyAndZeng)
    TextView mDescBuyAndZeng;

    @BindView(R.id.recylerViewBuyAndZeng)
    RecyclerView mRecylerViewBuyAndZeng;

    @BindView(R.id.layoutBuyAndZeng)
    LinearLayout mLayoutBuyAndZeng;

    @BindView(R.id.tvtitle)
    TextView mTvtitle;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    private PYCourceDetialFaceResponseBean mResult;
    private PYMixClassBean mPYMixClassBean; // 是否有课程赠送
    private boolean isShortMode = false;

    /**
     * Leaves the "list" argument out, so mCourceTableBeanList stays null for this variant.
     */
    public static SchedulerCourceDetialFragment newInstance(PYCourceDetialFaceResponseBean result, PYMixClassBean mPYMixClassBean, boolean isShortMode) {
        Bundle args = new Bundle();
        args.putSerializable("result", result);
        args.putSerializable("mPYMixClassBean", mPYMixClassBean);
        args.putSerializable("shortMode", isShortMode);
        SchedulerCourceDetialFragment fragment = new SchedulerCourceDetialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the "result" argument out, so mResult is null: initEventAndData adds no stage views,
     * setShortMode returns early and hasShortMode returns false.
     */
    public static SchedulerCourceDetialFragment newInstance(List<CourceTableBean> listData, PYMixClassBean mPYMixClassBean, boolean isShortMode) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) listData);
        args.putSerializable("mPYMixClassBean", mPYMixClassBean);
        args.putSerializable("shortMode", isShortMode);
        SchedulerCourceDetialFragment fragment = new SchedulerCourceDetialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCourceTableBeanList = (List<CourceTableBean>) getArguments().getSerializable("list");
            mResult = (PYCourceDetialFaceResponseBean) getArguments().getSerializable("result");
            mPYMixClassBean = (PYMixClassBean) getArguments().getSerializable("mPYMixClassBean");
            // "shortMode" was stored with putSerializable as a Boolean; getBoolean reads it back
            // and gives false if it is absent.
            isShortMode = getArguments().getBoolean("shortMode");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scheduler_cource_detial_fragment;
    }

    @Override
    protected void initEventAndData() {


        // 每个阶段一个课程表视图
        if (mResult != null) {
            List<CourceTableBean> mCourseTableList = new ArrayList<>();

            // Running count of lessons in earlier stages, used as the numbering offset. Example:
            // stages with 3 and 5 lessons are numbered 1–3 and 4–8.
            int jiangNum = 0;
            if (mResult.getCla_satge_msg() != null && mResult.getCla_satge_msg().size() > 0) {
                for (int position = 0; position < mResult.getCla_satge_msg().size(); position++) {
                    mCourseTableList.clear();
                    // A null earlier stage or lesson list adds nothing to the offset.
                    if (position > 0 && mResult.getCla_satge_msg().get(position - 1) != null && mResult.getCla_satge_msg().get(position - 1).getList() != null) {
                        jiangNum = jiangNum + mResult.getCla_satge_msg().get(position - 1).getList().size();
                    }
                    PYCourceDetialFaceResponseBean.ClaStageMsgBean mClaStageMsgBean = mResult.getCla_satge_msg().get(position);
                    if (mClaStageMsgBean != null && mClaStageMsgBean.getList() != null && mClaStageMsgBean.getList().size() > 0) {
                        for (int i = 0; i < mClaStageMsgBean.getList().size(); i++) {
                            CourceTableBean courceTableBean = mClaStageMsgBean.getList().get(i).convertTocourceTable();
                            courceTableBean.setDisplayOrder(i + 1 + jiangNum);
                            mCourseTableList.add(courceTableBean);
                        }
                    }

                    // In short mode, the first stage gets a view and the loop ends. Example: 6
                    // lessons show 1–4 through subList(0, 4), and 3 lessons show all three.
                    if (isShortMode && hasShortMode()) {
                        mSchedulerCourceView = new SchedulerCourceView(getActivity());
                        if (mCourseTableList.size() > 4) {
                            mSchedulerCourceView.onDataLoaded(true, isShortMode, hasShortMode(), mResult.getCla_satge_msg().get(position).getStagesName(), mCourseTableList.subList(0, 4));
                        } else {
                            mSchedulerCourceView.onDataLoaded(true, isShortMode, hasShortMode(), mResult.getCla_satge_msg().get(position).getStagesName(), mCourseTableList);

                        }
                        mScheduleLayout.addView(mSchedulerCourceView);
                        break;
                    }

                    // In full mode every stage gets a view, including a stage with a null or empty
                    // lesson list, which gets an empty list.
                    mSchedulerCourceView = new SchedulerCourceView(getActivity());
                    mSchedulerCourceView.onDataLoaded(true, isShortMode, hasShortMode(), mResult.getCla_satge_msg().get(position).getStagesName(), mCourseTableList);
                    mScheduleLayout.addView(mSchedulerCourceView);


                }

            }
        }
        setShortMode();
        // The gifted-lesson grid is built only in full mode; in short mode its layout keeps its
        // XML visibility.
        if (!isShortMode) {
            setMixClass();
        }

        // Posted so the scroll runs after the added views are laid out. The null check is needed
        // because unbind clears the field, and it can run before the runnable does.
        mNestedScrollView.post(() -> {
            if (mNestedScrollView != null) {
                mNestedScrollView.scrollTo(0, 0);
            }
        });

    }


    /**
     * 设置赠送课程内容
     */
    private void setMixClass() {
        // With no bean, or one that is not a mixed class, the layout's visibility is left
        // unchanged.
        if (mPYMixClassBean == null || !mPYMixClassBean.isPYMixClass()) {
            return;
        }
        mLayoutBuyAndZeng.setVisibility(View.VISIBLE);
        mDescBuyAndZeng.setText(mPYMixClassBean.mixed_online_schedule_tip);
        List<CourceTableBean> courseTableList = new ArrayList<>();
        if (mPYMixClassBean.mixed_online_schedule != null) {
            for (int i = 0; i < mPYMixClassBean.mixed_online_schedule.size(); i++) {
                CourceTableBean courceTableBean = mPYMixClassBean.mixed_online_schedule.get(i).convertTocourceTable();
                courceTableBean.setDisplayOrder(i + 1);
                courseTableList.add(courceTableBean);
            }
        }

        if (courseTableList.size() < GRID_SIZE) {

            // With fewer than GRID_SIZE lessons, the span count equals the lesson count, so one
            // row is filled; zero falls back to GRID_SIZE because a GridLayoutManager needs a span
            // count of at least 1. Example: 2 lessons give 2 columns, and 7 lessons give 4 columns
            // over two rows.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), courseTableList.size() == 0 ? GRID_SIZE : courseTableList.size());
            mRecylerViewBuyAndZeng.setLayoutManager(mLayoutManager);

        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), GRID_SIZE);
            mRecylerViewBuyAndZeng.setLayoutManager(mLayoutManager);
        }
        SchedulerAdapter mAdapter = new SchedulerAdapter(getActivity(), courseTableList);
        mRecylerViewBuyAndZeng.setAdapter(mAdapter);

    }

    /**
     * The title shows only in short mode, and only when at least one stage exists; with no result
     * or no stages, its visibility is left as it is.
     */
    public void setShortMode() {
        if (mResult == null) {
            return;
        }

        List<PYCourceDetialFaceResponseBean.ClaStageMsgBean> cla_satge_msg = mResult.getCla_satge_msg();
        if (ListUtils.isEmpty(cla_satge_msg)) {
            return;
        }

        mTvtitle.setVisibility(isShortMode ? View.VISIBLE : View.GONE);

    }

    /**
     * True when there is more than one stage, or one stage with more than GRID_SIZE lessons. One
     * stage with GRID_SIZE lessons or fewer gives true only for a mixed class. Example: one stage
     * with 5 lessons gives true, and one stage with 3 and no mix gives false. The empty check
     * above makes get(0) safe.
     */
    public boolean hasShortMode() {
        if (mResult == null) {
            return false;
        }

        List<PYCourceDetialFaceResponseBean.ClaStageMsgBean> cla_satge_msg = mResult.getCla_satge_msg();
        if (ListUtils.isEmpty(cla_satge_msg)) {
            return false;
        }

        // With a single stage, a null list counts as no lessons.
        if (mResult.getCla_satge_msg().size() <= 1 && (mResult.getCla_satge_msg().get(0).getList() == null || mResult.getCla_satge_msg().get(0).getList().size() <= GRID_SIZE)) {
            if (mPYMixClassBean != null && mPYMixClassBean.isPYMixClass()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The next four hooks set up the base class's recycler view: a GRID_SIZE-column grid over
        // the R.id.recylerView list, filled through SchedulerAdapter.
        return new GridLayoutManager(getActivity(), GRID_SIZE);
    }

    @Override
    protected int initRecycleviewId() {
        return R.id.recylerView;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List tList) {
        return new SchedulerAdapter(getActivity(), tList);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Grid spacing of 1dp, converted to pixels, across GRID_SIZE columns.
        return new GridSpacingItemDecoration(GRID_SIZE, ScreenUtil.dip2px(mContext, 1.0F), false);
    }

    @Override
    protected void initInject() {

        getFragmentComponent().injectF(this);
    }

}
