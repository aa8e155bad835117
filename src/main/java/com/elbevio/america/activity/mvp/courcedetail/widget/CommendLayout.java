/*
 * Inflates the recommendation layout into this LinearLayout and binds its two container views, so
 * callers can fill them through the getters. Both constructors call init, so the fields are set by
 * the time construction returns.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;

public class CommendLayout extends LinearLayout {

    private Context mContext;
    View rootview;
    @BindView(R.id.layout_recommend_all)
    LinearLayout mLinearLayoutRecommendAll;
    @BindView(R.id.layout_recommend)
    LinearLayout mLinearLayoutRecommend;

    public CommendLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views as children and returns
        // this, so the binding below searches within the layout itself.
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend, this);
        ButterKnife.bind(this, rootview);
    }

    public LinearLayout getmLinearLayoutRecommendAll() {
        return mLinearLayoutRecommendAll;
    }

    public LinearLayout getmLinearLayoutRecommend() {
        return mLinearLayoutRecommend;
    }
}
