/*
 * Shows course features in a five-column grid and teachers in a vertical list. Each list is backed
 * by an adapter created once in init and refilled by the setters. The more button, every feature
 * item and each teacher item all forward to a single IMoreFeature listener; feature taps and the
 * more button both end in click. Each setter makes its section visible and then replaces the
 * adapter's list.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.adapter.FeatureAdapter;
import com.elbevio.america.activity.mvp.courcedetail.adapter.TeamAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.FeatureBean;
import com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean;

import java.util.List;

public class FeatureLayout extends LinearLayout {

    private Context mContext;
    View rootview;
    @BindView(R.id.more_feature)
    LinearLayout mLlMore;
    @BindView(R.id.recycle_course_feature)
    RecyclerView mRvFeature;
    @BindView(R.id.recycle_team)
    RecyclerView mRvTeam;
    /**
     * Created once in init and kept, so later setFeatureList and setTeacherList calls only swap
     * the data.
     */
    private FeatureAdapter featureAdapter;
    private TeamAdapter teamAdapter;
    @BindView(R.id.course_feature_layout)
    LinearLayout mLFatureLyout;
    @BindView(R.id.course_teacher_layout)
    LinearLayout mLTeacherLyout;
    /**
     * Null until setIMoreFeature is called; every forwarded click checks it and is dropped while
     * it is null.
     */
    public IMoreFeature mIMoreFeature;

    public FeatureLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public FeatureLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.layout_feature, this);
        ButterKnife.bind(this, rootview);

        // Five columns per row: ten features fill two rows, while seven fill one full row and two
        // cells of a second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        mRvFeature.setNestedScrollingEnabled(false);
        mRvFeature.setLayoutManager(gridLayoutManager);
        featureAdapter = new FeatureAdapter(mContext);
        mRvFeature.setAdapter(featureAdapter);

        LinearLayoutManager teamLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        teamLinearLayoutManager.setSmoothScrollbarEnabled(false);
        mRvTeam.setLayoutManager(teamLinearLayoutManager);
        mRvTeam.setNestedScrollingEnabled(false);
        teamAdapter = new TeamAdapter(mContext);
        mRvTeam.setAdapter(teamAdapter);

        mLlMore.setOnClickListener(view -> {
            if (mIMoreFeature != null) {
                mIMoreFeature.click();
            }
        });

        // A tap on any feature item is treated like the more button and calls click.
        featureAdapter.setmIfeatureItem(() -> {
            if (mIMoreFeature != null) {
                mIMoreFeature.click();
            }
        });

        // Teacher taps pass flag, id and isMain unchanged to the listener's team method.
        teamAdapter.setiTeam((flag, id, isMain) -> {
            if (mIMoreFeature != null) {
                mIMoreFeature.team(flag, id, isMain);
            }
        });
    }

    public void setIMoreFeature(IMoreFeature mIMoreFeature) {
        this.mIMoreFeature = mIMoreFeature;
    }

    public RecyclerView getRvTeam() {
        return mRvTeam;
    }

    /**
     * Makes the teacher section visible whatever the list holds, then has the adapter redraw
     * everything.
     */
    public void setTeacherList(List<TeacherHeadBean> mTeacherList) {
        mLTeacherLyout.setVisibility(VISIBLE);
        teamAdapter.setList(mTeacherList);
        teamAdapter.notifyDataSetChanged();
    }


    public void setFeatureList(List<FeatureBean> mFeatureList) {
        mLFatureLyout.setVisibility(VISIBLE);
        featureAdapter.setList(mFeatureList);
        featureAdapter.notifyDataSetChanged();
    }

    public interface IMoreFeature {

        void click();

        void team(boolean flag, String id, boolean isMain);
    }
}
