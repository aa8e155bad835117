/*
 * Shows a bottom-positioned dialog that displays items in a vertical RecyclerView through
 * CompareAdapter. Either the finish text or the close icon dismisses it. bindData copies the given
 * items into a new list before handing it to the adapter, so adding or removing items in the
 * caller's list afterwards does not change that copy. clatype is a stored int exposed only through
 * its getter and setter.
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
import com.elbevio.america.activity.mvp.usercenter.adapter.CompareAdapter;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CompareDialog extends BaseDialog {
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_finish)
    TextView btn_finish;
    @BindView(R.id.img_dialog_close)
    ImageView imgClose;
    private CompareAdapter adapter;
    List mList;
    int clatype;

    public int getClatype() {
        return clatype;
    }

    public void setClatype(int clatype) {
        this.clatype = clatype;
    }

    /**
     * Falls back to the dialogStyle theme when no theme is given.
     */
    public CompareDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public CompareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_compare;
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

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Finish only dismisses; no choice is reported to anyone.
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * A null list yields an empty adapter rather than an error. Each call builds a fresh list and
     * adapter, and mRecyclerView must already be bound.
     */
    public void bindData(List list, ChooseTeacherDialog.onChooseListener OnChooseListener) {
        mList = new ArrayList<>();
        if (list != null) {
            mList.addAll(list);
        }
        adapter = new CompareAdapter(getContext(), mList);
        mRecyclerView.setAdapter(adapter);
    }
}
