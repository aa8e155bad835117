/*
 * Collects settings through chained setters, and createPopup turns them into a PopupWindow. Until
 * createPopup runs, the show methods return without doing anything. Size, content and focus
 * settings are read only in createPopup. The dim settings are read at each show, when a
 * ColorDrawable is added to the dim target's overlay. The instance registers itself as the
 * window's dismiss listener, so the dim is removed on every dismissal before the caller's own
 * listener runs.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in one chain: content layout and size, whether outside taps close it, and
 * an optional dim drawn over the activity (or over a given view) while it shows.
 * <pre>
 * new EasyPopup(ctx).setContentView(layout, w, h).setBackgroundDimEnable(true).createPopup();
 * </pre>
 */
public class EasyPopup implements PopupWindow.OnDismissListener {
    /**
     * Gives an overlay alpha of (int)(255 × 0.7) = 178.
     */
    private static final float DEFAULT_DIM = 0.7f;

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private boolean isBackgroundDim;
    private float mDimValue = DEFAULT_DIM;
    private int mDimColor = Color.BLACK;
    private ViewGroup mDimView;
    /**
     * The drawable currently on the overlay, or null when nothing is dimmed; applyDim and clearDim
     * use it to know whether a dim is present.
     */
    private ColorDrawable mDimDrawable;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        // Clearing the view makes createPopup inflate mLayoutId; the two setContentView forms
        // replace each other.
        mContentView = null;
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public EasyPopup setContentView(View contentView, int width, int height) {
        mContentView = contentView;
        // With a view given, createPopup skips inflation and mLayoutId is not used.
        mLayoutId = 0;
        mWidth = width;
        mHeight = height;
        return this;
    }

    /**
     * Whether the popup takes focus and a tap outside it (or back) closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /**
     * Whether the screen behind is dimmed while the popup shows.
     */
    public EasyPopup setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return this;
    }

    /**
     * Opacity of the dim, 0..1.
     */
    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        mDimColor = color;
        return this;
    }

    /**
     * Dims only this view instead of the whole activity.
     */
    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup createPopup() {
        if (mContentView == null) {
            // Inflated with a null parent, so the size comes from mWidth and mHeight rather than
            // the layout's root parameters.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        // Each call makes a new window around the same content view.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mFocusAndOutsideEnable) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            // A background drawable is set with outside touch so taps outside and the back key can
            // dismiss; the other branch removes it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
        }
        // Makes every dismissal, by tap, back key or dismiss(), pass through onDismiss and clear
        // the dim.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public View getContentView() {
        // Before createPopup this is the view passed in, or null when only a layout id was given.
        return mPopupWindow != null ? mPopupWindow.getContentView() : mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View getView(int viewId) {
        View contentView = getContentView();
        return contentView == null ? null : contentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            return;
        }
        // Dims first so the dim is already there when the popup appears.
        applyDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null) {
            return;
        }
        applyDim();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss() {
        // The dim is cleared before the caller's listener runs.
        clearDim();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /**
     * Picks the view given to setDimView, else the activity's root view, else null (non-activity
     * context), in which case there is no dim.
     */
    private ViewGroup dimTarget() {
        if (mDimView != null) {
            return mDimView;
        }
        if (mContext instanceof Activity) {
            return (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        }
        return null;
    }

    private void applyDim() {
        // The overlay API exists only from API 18 (JELLY_BEAN_MR2); below that no dim is drawn.
        if (!isBackgroundDim || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        ViewGroup target = dimTarget();
        // A drawable that is still present means the dim is already shown, so a second show does
        // not stack another.
        if (target == null || mDimDrawable != null) {
            return;
        }
        mDimDrawable = new ColorDrawable(mDimColor);
        // Uses the target's current size; a target that has not been laid out yet gives 0×0 bounds
        // and no visible dim.
        mDimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        // A dim value of 0.5 gives alpha 127.
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = target.getOverlay();
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimDrawable == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        ViewGroup target = dimTarget();
        if (target != null) {
            target.getOverlay().remove(mDimDrawable);
        }
        // Reset even when no target was found, so the next show can dim again.
        mDimDrawable = null;
    }
}
