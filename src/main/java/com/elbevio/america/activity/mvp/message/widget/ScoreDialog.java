/*
 * Shows a centered dialog with two text buttons bound by ButterKnife. The close button only
 * dismisses. The other button opens a web page routed through ARouter, using the address stored
 * under the preference key class_banner_url, and then dismisses. initView wires both clicks, so it
 * relies on close and please being bound first.
 */
package com.elbevio.america.activity.mvp.message.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

public class ScoreDialog extends BaseDialog {

    @BindView(R.id.text_close)

    TextView close;

    @BindView(R.id.text_please)

    TextView please;

    public ScoreDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_score;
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
        close.setOnClickListener(view -> dismiss());
        // The page opens only when the stored address is non-empty. The dialog is dismissed either
        // way, so when the preference is unset this button acts like close.
        please.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(PreferenceUtil.getStr("class_banner_url"))) {
                ARouter.getInstance().build("/xes/app/AppWebViewActivity").withString("url", PreferenceUtil.getStr("class_banner_url")).navigation();
            }
            dismiss();
        });
    }
}
