/*
 * Shows a centered loading dialog built on BaseDialog: the overrides supply the layout, the size
 * values, the gravity and no animation, and the ButterKnife-bound views let callers add a title or
 * text, or swap the spinner for an image.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog {


    @BindView(R.id.probar)
    ProgressBar mBars;
    @BindView(R.id.cross_dialog_img)
    ImageView mIv;
    @BindView(R.id.dialog_common_title)
    TextView mTvTitle;
    @BindView(R.id.dialog_common_content)
    TextView mTvContent;

    private Context mContext;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public int getLayoutWidth() {
        return 1;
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
    public void initView() {
        // Touches outside never close it; setTitle goes further and also blocks the back key by
        // making the dialog non-cancelable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public void setTitle(String longTitle) {
        if (mTvTitle != null) {
            mTvTitle.setText(longTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        setCancelable(false);
    }

    public void setContent(String longText) {
        if (mTvContent != null) {
            mTvContent.setText(longText);
            mTvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the spinner with the given image, but only once the image view has been bound.
     */
    public void setResource(int reourceId) {
        if (mIv != null) {
            mIv.setBackgroundResource(reourceId);
            mIv.setVisibility(View.VISIBLE);
           mBars.setVisibility(View.GONE);
        }
    }
}
