package com.garrora.xes.app.resource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the module's dialogs. onCreate sets the content to getLayoutId(), sizes the window
 * (width = screen width x getLayoutWidth(), height = screen height x getLayoutHeight(); 0 means
 * wrap content), places it with the gravity getLayoutPosition(), applies the window animation
 * style getAnimations() (0 = none) and then calls initView().
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getLayoutWidth() > 0 ? dm.widthPixels * getLayoutWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = getLayoutHeight() > 0 ? dm.heightPixels * getLayoutHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = getLayoutPosition();
            window.setAttributes(params);
            if (getAnimations() != 0) {
                window.setWindowAnimations(getAnimations());
            }
        }
        initView();
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public abstract int getLayoutId();

    /** Width as a multiple of the screen width; 0 wraps the content. */
    public abstract int getLayoutWidth();

    /** Height as a multiple of the screen height; 0 wraps the content. */
    public abstract int getLayoutHeight();

    /** Gravity of the window, e.g. Gravity.CENTER. */
    public abstract int getLayoutPosition();

    /** Window animation style resource, 0 for none. */
    public abstract int getAnimations();

    public abstract void initView();
}
