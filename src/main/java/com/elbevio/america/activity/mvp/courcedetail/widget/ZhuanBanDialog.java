/*
 * Lists the items passed to bindData in a bottom dialog, and reports the user's choice to a
 * listener taken from ChooseTeacherDialog. The dialog cannot be cancelled, so it closes through
 * its two buttons. Each button dismisses the dialog and then calls the listener, and the listener
 * must tell the two answers apart by their argument.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.adapter.ZhuanbanListAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.usercenter.dialog.ChooseTeacherDialog;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.List;

public class ZhuanBanDialog extends BaseDialog {
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.zhuanban_cancel)
    TextView zhuanban_cancel;
    @BindView(R.id.zhuanban_sure)
    TextView zhuanban_sure;
    /**
     * May be null, in which case both buttons only dismiss the dialog.
     */
    ChooseTeacherDialog.onChooseListener mOnChooseListener;

    public ZhuanBanDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhuanban_dialog;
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
        return 0;
    }

    @Override
    public void initView() {

        // Back and outside touches are ignored, so closing goes through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        zhuanban_cancel.setOnClickListener(view -> {
            dismiss();
            if(mOnChooseListener != null) {
                // Cancel reports a new, empty PYChooseTeacherBean rather than null.
                mOnChooseListener.onItemSelected(new PYChooseTeacherBean());
            }
        });

        zhuanban_sure.setOnClickListener(view -> {
            dismiss();
            if(mOnChooseListener != null) {
                // Confirm reports null, the opposite of cancel.
                mOnChooseListener.onItemSelected(null);
            }
        });

    }

    /**
     * Sets the adapter at once, so mRecyclerView must already be bound when this runs. The adapter
     * is told not to show teacher avatars.
     */
    public void bindData(List<Object> list, ChooseTeacherDialog.onChooseListener OnChooseListener) {
        mOnChooseListener = OnChooseListener;
        ZhuanbanListAdapter selectCourseListAdapter = new ZhuanbanListAdapter(getContext(), list);
        selectCourseListAdapter.setShowTeacherAvator(false);
        mRecyclerView.setAdapter(selectCourseListAdapter);
    }

}
