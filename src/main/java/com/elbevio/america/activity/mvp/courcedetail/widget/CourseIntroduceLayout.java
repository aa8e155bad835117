/*
 * Inflates the course introduction layout, binds its containers, text views, video view and
 * scalable image, and hands each out through a getter so the caller fills and shows them. The only
 * behavior of its own is releasing the video view when the layout is detached from its window.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrora.xes.app.player.view.XesVideoView;
import com.elbevio.america.activity.R;

/**
 * 课程介绍页面
 */

public class CourseIntroduceLayout extends LinearLayout {

    private Context mContext;
    View rootview;
    @BindView(R.id.layout_up)
    LinearLayout mLinearLayoutUp;
    @BindView(R.id.layout_object)
    LinearLayout mLayoutObject;
    @BindView(R.id.tv_object)
    TextView mTvObject;
    @BindView(R.id.layout_goal)
    LinearLayout mLayoutGoal;
    @BindView(R.id.tv_goal)
    TextView mTvGoal;
    @BindView(R.id.layout_scheducer)
    LinearLayout mLayoutScheducer;
    @BindView(R.id.layout_outline)
    LinearLayout mLayoutOutline;
    @BindView(R.id.layout_desc)
    LinearLayout mLayoutDesc;
    /**
     * Video player owned by this layout, which releases it on detach.
     */
    @BindView(R.id.xesplayer)
    XesVideoView mXesVideoView;
    @BindView(R.id.img_desc)
    SubsamplingScaleImageView mImgDesc;

    public CourseIntroduceLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CourseIntroduceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as the root makes the layout's views children of this view, which is
        // where the binding then looks for the ids.
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.layout_introduce, this);
        ButterKnife.bind(this, rootview);
    }

    public LinearLayout getmLinearLayoutUp() {
        return mLinearLayoutUp;
    }

    public LinearLayout getmLayoutObject() {
        return mLayoutObject;
    }

    public TextView getmTvObject() {
        return mTvObject;
    }

    public LinearLayout getmLayoutGoal() {
        return mLayoutGoal;
    }

    public TextView getmTvGoal() {
        return mTvGoal;
    }

    public LinearLayout getmLayoutOutline() {
        return mLayoutOutline;
    }

    public LinearLayout getmLayoutScheducer() {
        return mLayoutScheducer;
    }

    public LinearLayout getmLayoutDesc() {
        return mLayoutDesc;
    }

    public XesVideoView getmXesVideoView() {
        return mXesVideoView;
    }

    public SubsamplingScaleImageView getmImgDesc() {
        return mImgDesc;
    }

    /**
     * Releases the player whenever the layout leaves its window; the null check covers the case
     * where unbind has already cleared the field.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mXesVideoView != null) {
            mXesVideoView.release();
        }
    }
}
