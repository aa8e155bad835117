/*
 * Shows a list of SpecialTeachBean items in a bottom dialog with a close button and an optional
 * title. bindData builds the adapter and stores the title, initView sets up dismissal, the list
 * and the title, and show attaches the adapter. bindData therefore has to come before show, or the
 * list shows nothing.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.adapter.SpecialTeachVertialAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.SpecialTeachBean;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.List;

public class SpecialTeachDialog extends BaseDialog{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SpecialTeachVertialAdapter mListAdapter;
    @BindView(R.id.btn_close)
    ImageView mImageViewClose;
    @BindView(R.id.tvtitle)
    TextView mTvtitle;
    /**
     * Applied only if it is non-empty when initView runs. Otherwise the layout's own title text
     * stays.
     */
    private String mTitletext;

    public SpecialTeachDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_dialog_specialteach;
    }

    @Override
    public int getLayoutWidth() {
        return 1;
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimations() {
        return R.style.bottomMenuAnimation;
    }

    @Override
    public void initView() {

        // The dialog can be dismissed with the back key or by touching outside it, in addition to
        // the close button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mImageViewClose.setOnClickListener(view -> {
            dismiss();
        });
        if(!TextUtils.isEmpty(mTitletext)){
            mTvtitle.setText(mTitletext);
        }

    }

    /**
     * Leaves any earlier title in place, because it replaces only the adapter.
     */
    public void bindData(List<SpecialTeachBean> list) {
        mListAdapter = new SpecialTeachVertialAdapter(getContext(), list);

    }
    public void bindData(List<SpecialTeachBean> list,String title) {
        mListAdapter = new SpecialTeachVertialAdapter(getContext(), list);
        mTitletext = title;
    }


    @Override
    public void show() {
        super.show();
        // Attaches the adapter on every show, after the base class has shown the dialog. The list
        // then opens at the first item each time.
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.scrollToPosition(0);
    }
}
