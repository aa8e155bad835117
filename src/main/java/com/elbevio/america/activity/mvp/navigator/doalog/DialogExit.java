/*
 * Bottom-anchored dialog with three actions: switch student opens StudentCardActivity and
 * dismisses, exit forwards to an optional IExit callback, and cancel only dismisses. Its TextView
 * fields are filled by DialogExit_ViewBinding, so initView depends on binding having run first, or
 * the setOnClickListener calls hit null fields. The layout, gravity and animation overrides supply
 * values for BaseDialog.
 */
package com.elbevio.america.activity.mvp.navigator.doalog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

public class DialogExit extends BaseDialog {
    @BindView(R.id.change_student)
    TextView mTvChange;
    @BindView(R.id.exit_sure)
    TextView mTvExit;
    @BindView(R.id.cancel)
    TextView mTvCancel;
    /**
     * Optional callback; while it stays null, the exit button does nothing.
     */
    private IExit IExit;

    public DialogExit(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    public int getLayoutWidth() {
        return  1;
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
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = new Intent(getContext(), StudentCardActivity.class);
                getContext().startActivity(intent);
                DialogExit.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Unlike the other two buttons, exit does not dismiss the dialog; closing it is
                // left to the callback.
                if(IExit != null){
                    IExit.exit();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                DialogExit.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Implemented by the host to perform the actual exit when the exit button is pressed.
     */
    public interface IExit{
        void exit();
    }

    /**
     * Replaces any earlier callback; passing null turns the exit button into a no-op.
     */
    public void setIExit(IExit IExit) {
        this.IExit = IExit;
    }
}
