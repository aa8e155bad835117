/*
 * Loading dialog built on BaseDialog, centered, using the dialog_loading_black layout, with an
 * optional message line. Touching outside does not dismiss it.
 */
package com.garrora.xes.app.resource.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.dialog.BaseDialog;

public class LoadingDialogBlack extends BaseDialog {
    /**
     * Read only in initView, so a message set after initView has run is never displayed.
     */
    private String message;
    TextView dialog_common_title;

    public LoadingDialogBlack(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading_black;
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
    public void initView() {
        setCanceledOnTouchOutside(false);
        dialog_common_title = (TextView) findViewById(R.id.dialog_common_title);
        // With a null or empty message, the title keeps whatever visibility its layout gives it.
        if(!TextUtils.isEmpty(message)){
            dialog_common_title.setVisibility(View.VISIBLE);
            dialog_common_title.setText(message);
        }
    }


    public void setMessage(String msg){
        this.message = msg;
    }
}
