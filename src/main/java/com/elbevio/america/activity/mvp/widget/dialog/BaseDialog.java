package com.elbevio.america.activity.mvp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs. On first show it sets the layout, binds the views, sizes the window
 * (width = screen width x getLayoutWidth(); height 0 = wrap content, else screen height x
 * getLayoutHeight()), places it (getLayoutPosition() gravity) and calls initView(). Values set on
 * a subclass before show() therefore reach its views in initView.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    private Unbinder mUnBinder;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = dm.widthPixels * getLayoutWidth();
            p.height = getLayoutHeight() == 0 ? WindowManager.LayoutParams.WRAP_CONTENT
                    : dm.heightPixels * getLayoutHeight();
            window.setAttributes(p);
            window.setGravity(getLayoutPosition());
            if (getAnimations() != 0) {
                window.setWindowAnimations(getAnimations());
            }
        }
        initView();
    }

    /**
     * Subclasses that take a title override this; by default it is the window title.
     */
    public void setTitle(String title) {
        super.setTitle(title);
    }

    /**
     * Layout of the dialog.
     */
    public abstract int getLayoutId();

    /**
     * Width as a multiple of the screen width (1 = full width).
     */
    public abstract int getLayoutWidth();

    /**
     * Height as a multiple of the screen height; 0 = as high as the content.
     */
    public abstract int getLayoutHeight();

    /**
     * Gravity of the window on the screen.
     */
    public abstract int getLayoutPosition();

    /**
     * Window animation style; 0 = none.
     */
    public abstract int getAnimations();

    /**
     * Fills the bound views; runs once, on first show.
     */
    public abstract void initView();
}
