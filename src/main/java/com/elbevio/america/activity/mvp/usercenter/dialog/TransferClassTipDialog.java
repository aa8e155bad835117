/*
 * Bottom confirmation sheet showing a source and a target class plus an optional tip, reporting
 * the user's choice through TipDialogClick. The two classes and the message come from the
 * constructor or reSetView; initView pushes them into the two ClassInfoLayouts and the tip view,
 * so reSetView calls it again to refresh a dialog that is already built. The getters return
 * whichever pair was set last.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassInfoLayout;
import com.elbevio.america.activity.mvp.widget.dialog.BaseXDialog;

public class TransferClassTipDialog extends BaseXDialog {

    @BindView(R.id.tv_cancel_transfer)
    TextView mTvCancel;
    @BindView(R.id.tv_transfer_tip)
    TextView mTvTransferTip;
    @BindView(R.id.tv_confirm_transfer)
    TextView mTvConfirm;

    @BindView(R.id.class_info_layout_source)
    ClassInfoLayout mSourceClassInfoLayout;
    @BindView(R.id.class_info_layout_target)
    ClassInfoLayout mTargetClassInfoLayout;

    private TransferClassEntity originClass;
    private TransferClassEntity targetClass;
    private String tipMessage;

    private TipDialogClick mTipDialogClick;

    public TransferClassTipDialog(Context context, TransferClassEntity oclass, TransferClassEntity target, String message) {
        super(context, R.style.dialogStyle);
        originClass = oclass;
        targetClass = target;
        tipMessage = message;
    }

    /**
     * Replaces all three values together, then re-runs initView, which rebinds both layouts, sets
     * the click listeners again and shows or hides the tip; the views must already be bound
     * because initView uses them directly.
     */
    public void reSetView(TransferClassEntity oclass, TransferClassEntity target, String message) {
        originClass = oclass;
        targetClass = target;
        tipMessage = message;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transfer_class;
    }

    @Override
    public float getLayoutWidth() {
        return 1.0f;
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
        mSourceClassInfoLayout.bindClassData(originClass);
        mTargetClassInfoLayout.bindClassData(targetClass);

        // Cancel closes the dialog before telling the callback, whereas confirm tells the callback
        // first and then closes.
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            mTipDialogClick.clickCancel();
        });
        mTvConfirm.setOnClickListener(v -> {
            mTipDialogClick.click();
            dismiss();
        });
        // A null or empty message hides the tip view entirely; any other text, even just spaces,
        // is shown.
        if (TextUtils.isEmpty(tipMessage)) {
            mTvTransferTip.setVisibility(View.GONE);
        } else {
            mTvTransferTip.setVisibility(View.VISIBLE);
            mTvTransferTip.setText(tipMessage);
        }
    }

    @Override
    public float getLayoutHeight() {
        return 0.8f;
    }

    public void setmTipDialogClick(TipDialogClick mTipDialogClick) {
        this.mTipDialogClick = mTipDialogClick;
    }

    public TransferClassEntity getOriginClass() {
        return originClass;
    }

    public TransferClassEntity getTargetClass() {
        return targetClass;
    }

    public interface TipDialogClick {
        void click();

        void clickCancel();
    }
}
