package com.elbevio.america.activity.mvp.widget.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;

/**
 * A message dialog with a title, optional content, an optional image, and either an OK and Cancel
 * pair or one single button. The plain setters only store values, and initView copies them onto
 * the bound views and wires each button to call ItemClick and then dismiss. The set…Text and
 * set…Visibility methods instead change the views directly, and they skip the change while the
 * views are not yet bound.
 */
public class CustomDialog extends BaseDialog {


    /**
     * Read only in initView; this and the fields below are set by the plain setters.
     */
    private String title;
    private String content;
    private ItemClick itemClick;
    private int image;
    private String imageUrl;
    private boolean imgVisible = true;
    /**
     * Only read and written through isCancel and setCancel.
     */
    private boolean isCancel = false;
    private boolean hasCancel = true; //是否需要按钮Cancel 按钮

    @BindView(R.id.img_dialog)
    ImageView dialogImage;
    @BindView(R.id.tv_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.tv_dialog_info)
    EditText mTvInfo;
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


    public CustomDialog(Context context) {
        super(context, R.style.dialogStyle);  // 创建dialog, 应用样式
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public int getLayoutWidth() {
        return 1;// 宽度为屏幕宽度
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.CENTER;// 居中
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView() {
        mTvTitle.setText(title);

        // Null or empty content hides the info field; otherwise the field keeps its layout
        // visibility.
        if (TextUtils.isEmpty(content)) {
            mTvInfo.setVisibility(View.GONE);
        } else {
            mTvInfo.setText(content);
        }
        if (imgVisible) {
            dialogImage.setVisibility(View.VISIBLE);
            // A URL takes precedence over the resource id. Without a URL the id is used as it
            // stands, and it is 0 if setImage was never called.
            if (imageUrl != null) {
                ImageLoaderManager.getInstance().loadImage(imageUrl, R.mipmap.activities, dialogImage);
            } else {
                dialogImage.setImageResource(image);
            }
        } else {
            dialogImage.setVisibility(View.GONE);
        }
        // True shows the two-button row and hides the single-button row; false does the reverse.
        if (hasCancel) {
            mLlLayoutOne.setVisibility(View.GONE);
            mLlLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            mLlLayoutOne.setVisibility(View.VISIBLE);
            mLlLayoutTwo.setVisibility(View.GONE);
        }

        // The single button and OK both report ok(), so the callback cannot tell them apart. Every
        // button dismisses the dialog even when no ItemClick is set.
        mBtnDialogOnly.setOnClickListener(v -> {
            if (itemClick != null)
                itemClick.ok();
            dismiss();
        });

        //ok按钮
        mBtnDialogOk.setOnClickListener(v -> {
            if (itemClick != null)
                itemClick.ok();
            dismiss();
        });

        //cancel按钮
        mBtnDialogCancel.setOnClickListener(v -> {
            if (itemClick != null)
                itemClick.cancel();
            dismiss();
        });
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Outside-touch cancelling follows the same flag, so one call controls both.
        setCanceledOnTouchOutside(flag);
    }

    @Override
    public void setTitle(String title) {
        // Only stores the value for initView and does not touch the view; use setTitleText to
        // change a title already shown.
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setImage(@DrawableRes int image) {
        this.image = image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHasCancel(boolean hasCancel) {
        this.hasCancel = hasCancel;
    }

    public void setImgVisible(boolean imgVisible) {
        this.imgVisible = imgVisible;
    }

    public void setOkBtnText(String text) {
        // The null check makes this a no-op before the views are bound; the same holds for the
        // text and visibility setters below.
        if (mBtnDialogOk != null) {
            mBtnDialogOk.setText(text);
        }
    }

    public void setOkBtnVisibility(int visibility) {
        if (mBtnDialogOk != null) {
            mBtnDialogOk.setVisibility(visibility);
        }
    }

    public void setCancelBtnText(String text) {
        if (mBtnDialogCancel != null) {
            mBtnDialogCancel.setText(text);
        }
    }

    public void setCancelBtnVisibility(int visibility) {
        if (mBtnDialogCancel != null) {
            mBtnDialogCancel.setVisibility(visibility);
        }
    }

    public void setOnlyBtnText(String text) {
        if (mBtnDialogOnly != null) {
            mBtnDialogOnly.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public TextView getmTvTitle() {
        return mTvTitle;
    }

    public void setmTvTitle(TextView mTvTitle) {
        this.mTvTitle = mTvTitle;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    /**
     * Called only from the three button handlers in initView, always just before the dialog is
     * dismissed.
     */
    public interface ItemClick {
        void cancel();

        void ok();
    }
}
