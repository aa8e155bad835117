/*
 * Bottom-anchored dialog offering three choices: pick from album, take a photo, or cancel. After
 * initView wires the buttons, cancel dismisses the dialog and the other two forward to the
 * ITakePhoto and IAblum callbacks installed through their setters. Neither forwarding listener
 * dismisses the dialog, so closing it after a choice is left to the callback's owner.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

public class XesAvatarDialog extends BaseDialog {

    @BindView(R.id.xes_avatar_album)
    TextView mBtnAlbum;
    @BindView(R.id.xes_avatar_photo)
    TextView mBtnphoto;
    @BindView(R.id.xes_cancel)
    TextView mBtnCancel;
    private ITakePhoto iTakePhoto;
    private IAblum iAblum;

    public XesAvatarDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_avatar_layout;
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
        // Bottom gravity pairs with the bottom-menu animation below so the dialog enters from the
        // screen's lower edge.
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimations() {
        return R.style.bottomMenuAnimation;
    }

    @Override
    public void initView() {
        // The three bound buttons must be non-null by now, or setOnClickListener throws.
        mBtnCancel.setOnClickListener(mCancelListener);
        mBtnphoto.setOnClickListener(mTakePhotoListener);
        mBtnAlbum.setOnClickListener(mAlbumListener);
    }

    /**
     * Kept as fields so the same listener objects serve every call to initView.
     */
    private View.OnClickListener mCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    private View.OnClickListener mTakePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // setiTakePhoto must have been called before the button can be tapped; the callback is
            // invoked without a null check.
            iTakePhoto.takPhoto();
        }
    };

    private View.OnClickListener mAlbumListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Likewise needs setiAblum to have run first.
            iAblum.ablum();

        }
    };

    public void setiTakePhoto(ITakePhoto iTakePhoto) {
        this.iTakePhoto = iTakePhoto;
    }

    public void setiAblum(IAblum iAblum) {
        this.iAblum = iAblum;
    }

    public interface ITakePhoto {
        void takPhoto();
    }

    public interface IAblum {
        void ablum();
    }

    /**
     * The null check lets callers use this before the views are bound; the call is then simply
     * ignored.
     */
    public void setBtnPhotoText(String string) {
        if (null != mBtnphoto)
            mBtnphoto.setText(string);
    }

    /**
     * Expects a color resource id, which setBackgroundResource resolves and applies as the
     * background.
     */
    public void setBtnPhotoBgColor(@ColorRes int bgColor) {
        if (null != mBtnphoto)
            mBtnphoto.setBackgroundResource(bgColor);
    }

    /**
     * Same pre-binding guard as the setters above.
     */
    public void setBtnPhotoEnabled(boolean enabled) {
        if (null != mBtnphoto)
            mBtnphoto.setEnabled(enabled);
    }
}
