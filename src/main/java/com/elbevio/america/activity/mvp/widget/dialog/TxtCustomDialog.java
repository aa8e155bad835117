/*
 * Shows a centred text dialog with a title, an optional message, and either an OK/Cancel pair or a
 * single button. setTitle, setContent and setHasCancel only store fields, and initView copies them
 * onto the bound views, so they must be called before initView runs. Every button reports to the
 * optional ItemClick callback and then dismisses the dialog. The later setters act on the views
 * directly and do nothing while the views are unbound.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;

public class TxtCustomDialog extends BaseDialog {

    @BindView(R.id.tv_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.tv_dialog_info)
    TextView mTvInfo;
    @BindView(R.id.layout_dialog_two)
    LinearLayout mLlLayoutTwo;
    @BindView(R.id.btn_dialog_cancel)
    Button mBtnDialogCancel;
    @BindView(R.id.btn_dialog_ok)
    Button mBtnDialogOk;
    @BindView(R.id.layout_dialog_one)
    LinearLayout mLlLayoutOne;
    @BindView(R.id.btn_dialog_only)
    Button mBtnDialogOnly;

    /**
     * Held until initView writes them to the views, so changing them afterwards has no visible
     * effect.
     */
    private String title;
    private String content;
    /**
     * The default true shows the two-button row and hides the single-button row; false does the
     * reverse.
     */
    private boolean hasCancel = true;

    public TxtCustomDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_txt_common;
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
        return Gravity.CENTER;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void setCancelable(boolean flag) {
        // A touch outside the window now follows the same flag, so both ways of cancelling are
        // switched together.
        super.setCancelable(flag);
        setCanceledOnTouchOutside(flag);
    }

    @Override
    public void setTitle(String title) {
        // Only stores the title, which reaches mTvTitle when initView runs; setTitleText changes a
        // dialog whose views are already bound.
        this.title = title;
    }

    @Override
    public void initView() {
        mTvTitle.setText(title);

        // Null or empty content hides the message view entirely, so no blank line is left under
        // the title.
        if (TextUtils.isEmpty(content)) {
            mTvInfo.setVisibility(View.GONE);
        } else {
            mTvInfo.setText(content);
        }

        if (hasCancel) {
            mLlLayoutOne.setVisibility(View.GONE);
            mLlLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            mLlLayoutOne.setVisibility(View.VISIBLE);
            mLlLayoutTwo.setVisibility(View.GONE);
        }

        // The single button and the OK button both call ok(), so a callback cannot tell them
        // apart; every button dismisses even when no callback is set.
        mBtnDialogOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.ok();
                }
                dismiss();
            }
        });
        mBtnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.ok();
                }
                dismiss();
            }
        });
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.cancel();
                }
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Optional; while it is null the buttons only dismiss the dialog.
     */
    private TxtCustomDialog.ItemClick itemClick;

    public interface ItemClick {
        void ok();

        void cancel();
    }

    public void setItemClick(TxtCustomDialog.ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setHasCancel(boolean hasCancel) {
        this.hasCancel = hasCancel;
    }


    /**
     * These setters skip the work while the field is null, before binding or after unbind clears
     * it, so a call made then is lost rather than replayed later.
     */
    public void setOkBtnText(String text) {
        if(mBtnDialogOk != null){
            mBtnDialogOk.setText(text);
        }
    }
    public void setOkBtnVisibility(int visibility) {
        if(mBtnDialogOk != null){
            mBtnDialogOk.setVisibility(visibility);
        }
    }
    public void setCancelBtnText(String text) {
        if(mBtnDialogCancel != null){
            mBtnDialogCancel.setText(text);
        }
    }
    public void setCancelBtnVisibility(int visibility) {
        if(mBtnDialogCancel != null){
            mBtnDialogCancel.setVisibility(visibility);
        }
    }
    public void setOnlyBtnText(String text) {
        if(mBtnDialogOnly != null){
            mBtnDialogOnly.setText(text);
        }
    }

    public void setTitleText(String text) {
        if(mTvTitle != null){
            mTvTitle.setText(text);
        }
    }

    /**
     * Exposes the bound title view; a view set here becomes the target of initView and
     * setTitleText.
     */
    public TextView getmTvTitle() {
        return mTvTitle;
    }

    public void setmTvTitle(TextView mTvTitle) {
        this.mTvTitle = mTvTitle;
    }
}
