/*
 * Shows one promotion as a name and description row, and can act as a link to a course list.
 * bindData fills the texts from an ActivityBean, or hides the view when the bean is null. It also
 * installs a click listener that opens either an exclusive-class page or an extra-purchase page.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.ActivityBean;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;

public class PYActivityView extends LinearLayout {
    @BindView(R.id.layout_activity)
    LinearLayout mLayoutActivity;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.desc)
    TextView mDesc;

    Context mContext;
    /**
     * Read at click time, so setJustShow also takes effect after bindData; when true, clicking
     * does not navigate.
     */
    private boolean isJustShow = false;
    public String clsid;

    public PYActivityView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PYActivityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PYActivityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // The layout is inflated with this view as its root, and ButterKnife then fills the three
        // bound fields that bindData uses.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.py_activity_layout, this);
        ButterKnife.bind(this, root);
    }

    public void bindData(final ActivityBean pyActivityBean, final String gradeId, final String gradeName, final String from, int clatype) {
        // GONE hides the view and frees its layout space.
        if (pyActivityBean == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mName.setText(pyActivityBean.promotionTypeName);
        mDesc.setText(pyActivityBean.promotionName);
        mLayoutActivity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!isJustShow) {
                    // The exclusive-class page is opened only when ifTrueOmoClass is 1, and only
                    // with the promotion id. Any other value opens the extra-purchase page with
                    // the grade and promotion details.
                    if (pyActivityBean.ifTrueOmoClass == 1) {
                        SelectCourseListActivity.startExclusiveClassPage(mContext, pyActivityBean.promotionId);
                    } else {
                        SelectCourseListActivity.startExtraPurchasePage(getContext(), gradeId, gradeName, pyActivityBean.promotionId, pyActivityBean.promotionTypeName, pyActivityBean.promotionName, from);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public boolean isJustShow() {
        return isJustShow;
    }

    public void setJustShow(boolean justShow) {
        isJustShow = justShow;
    }

    public void setClsid(String clsid) {
        this.clsid = clsid;
    }
}
