/*
 * Bottom menu with man, woman and cancel options that opens with the bottomMenuAnimation style.
 * Picking a sex calls the matching ISexy method if one was set through setiSexy, and each of the
 * three options closes the dialog.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

public class SexDialog extends BaseDialog {

    @BindView(R.id.select_user_sex)
    TextView mSexLayou;
    @BindView(R.id.select_man)
    TextView mSexMan;
    @BindView(R.id.select_woman)
    TextView mSexWoman;
    @BindView(R.id.select_cancel)
    TextView mSexCancel;
    private Context mContext;
    private ISexy iSexy;

    public SexDialog(Context context) {
        super(context, R.style.dialogStyle);
        mContext = context;
    }

    @Override
    public void initView() {
        // swallows clicks on the title so they do nothing
        mSexLayou.setOnClickListener(v -> {
        });
        mSexCancel.setOnClickListener(v -> dismiss());
        mSexMan.setOnClickListener(v -> {
            // The callback is optional; without it the choice just closes the dialog.
            if (iSexy != null) {
                iSexy.man();
            }
            dismiss();
        });
        mSexWoman.setOnClickListener(v -> {
            if (iSexy != null) {
                iSexy.woman();
            }
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sexy;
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


    /**
     * The field holding this is read at click time, so it can be set before or after the dialog is
     * shown.
     */
    public interface ISexy {
        void man();

        void woman();
    }

    public void setiSexy(ISexy iSexy) {
        this.iSexy = iSexy;
    }
}
