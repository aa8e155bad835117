/*
 * Shows a bottom-anchored dialog listing teachers in a vertical list, where the user marks one and
 * confirms. bindData supplies the list and a callback, builds the adapter and hooks its item
 * clicks to setFinishBtnStatus. That method enables the finish button only while some bean reports
 * isSelectedApp. Tapping finish dismisses the dialog and passes the first selected bean to the
 * callback, while close only dismisses. Selection state lives in the beans, which are shared with
 * the adapter, and bindData must run before finish is pressed because the lookup walks mList.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.ChooseTeacherAdapter;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.List;

public class ChooseTeacherDialog extends BaseDialog {
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_finish)
    TextView btn_finish;
    @BindView(R.id.btn_close)
    ImageView btn_close;
    private ChooseTeacherAdapter adapter;
    private List<PYChooseTeacherBean> mList;
    onChooseListener mOnChooseListener;

    /**
     * Callback for the confirmed choice. It receives the first selected bean, or null if nothing
     * is selected when finish is tapped.
     */
    public interface onChooseListener {
        void onItemSelected(PYChooseTeacherBean bean);
    }

    public ChooseTeacherDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_teacher_dialog;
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

        // Vertical linear layout; without a layout manager the RecyclerView shows no items.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before the callback, so the listener runs after the dialog has
                // been asked to close.
                dismiss();
                // With no listener set, finish only closes the dialog.
                if (mOnChooseListener != null) {
                    mOnChooseListener.onItemSelected(getChooseTeacher());
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Needs the bound views, since it sets the adapter on mRecyclerView. Calling it again replaces
     * the list, the adapter and the listener.
     */
    public void bindData(List<PYChooseTeacherBean> resultlist, ChooseTeacherDialog.onChooseListener OnChooseListener) {
        mOnChooseListener = OnChooseListener;
        mList = resultlist;
        adapter = new ChooseTeacherAdapter(getContext(), mList);
        adapter.setOnItemClicked(new ChooseTeacherAdapter.onItemClicked() {
            @Override
            public void onitemclicked() {
                setFinishBtnStatus();
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Sets the initial button state. For example, a list with one bean already selected starts
        // with finish enabled.
        setFinishBtnStatus();
    }


    /**
     * Background and enabled state are switched together, so the button both looks and acts
     * disabled when nothing is chosen.
     */
    private void setFinishBtnStatus() {
        if (hasChooseTeacher()) {
            btn_finish.setBackgroundResource(R.drawable.button_submit);
            btn_finish.setEnabled(true);
        } else {
            btn_finish.setBackgroundResource(R.drawable.button_submit_unable);
            btn_finish.setEnabled(false);
        }
    }

    /**
     * Returns the first bean whose isSelectedApp is true. With beans A (no), B (yes) and C (yes)
     * it returns B, and it returns null when none match or the list is empty. mList must have been
     * set by bindData first.
     */
    private PYChooseTeacherBean getChooseTeacher() {
        PYChooseTeacherBean result = null;
        for (PYChooseTeacherBean bean : mList) {
            if (bean.isSelectedApp()) {
                result = bean;
                break;
            }
        }
        return result;
    }

    private boolean hasChooseTeacher() {
        return getChooseTeacher() == null ? false : true;
    }
}
