/*
 * Bottom sheet listing teachers in a vertical RecyclerView; tapping a row records its index, and
 * the confirm button reports that index, or 0 if no row was tapped, to the ITeacher callback
 * before closing. The list can be supplied through setBeans before or after initView: before, it
 * is handed to the new adapter; after, the existing adapter is updated and refreshed.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.SelecteTacherAdapter;
import com.elbevio.america.activity.mvp.widget.dialog.BaseXDialog;

import java.util.List;

public class SelecteTeacherDialog extends BaseXDialog {
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.bottom_button)
    TextView mTvSure;
    @BindView(R.id.teacher_recycle_view)
    RecyclerView mRlTeacher;
    /**
     * -1 marks that no row has been tapped; the constructor sets it so the confirm handler can
     * tell.
     */
    private int mPosition;
    private ITeacher mITeacher;
    private SelecteTacherAdapter mSelecteTacherAdapter;
    /**
     * Held so initView can pass whatever list was set earlier; it is null if setBeans was not
     * called first.
     */
    private List<PYChooseTeacherBean> beans;

    public SelecteTeacherDialog(Context context) {
        super(context, R.style.dialogStyle);
        mPosition = -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_selecte_teahcer;
    }

    @Override
    public float getLayoutWidth() {
        return 1;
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
        mSelecteTacherAdapter = new SelecteTacherAdapter(getContext(), beans);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlTeacher.setLayoutManager(manager);
        mRlTeacher.setAdapter(mSelecteTacherAdapter);
        // Only records the tapped index; nothing is reported until confirm is pressed, so tapping
        // rows 2 then 5 reports 5.
        mSelecteTacherAdapter.setmIItemClick(position -> mPosition = position);
        mTvSure.setOnClickListener(v -> {
            // nothing picked yet: fall back to the first teacher
            if (mPosition == -1) {
                mPosition = 0;
            }
            mITeacher.click(mPosition);
            dismiss();
        });
        close.setOnClickListener(v -> dismiss());

        // Redraws the list with the data the adapter was built with.
        mSelecteTacherAdapter.notifyDataSetChanged();
    }

    @Override
    public float getLayoutHeight() {
        return 0.5f;
    }

    public void setmITeacher(ITeacher mITeacher) {
        this.mITeacher = mITeacher;
    }

    public void setBeans(List<PYChooseTeacherBean> beans) {
        this.beans = beans;
        // The adapter exists only after initView, so before that the list is just stored for
        // initView to use.
        if (mSelecteTacherAdapter != null) {
            mSelecteTacherAdapter.setmTeacherBeans(beans);
            mSelecteTacherAdapter.notifyDataSetChanged();
        }
    }


    public interface ITeacher {
        void click(int postion);
    }
}
