/*
 * Shows a centered dialog built on BaseDialog from the security_dialog layout. Callers store a
 * title, message, button labels and click listeners through the setters, and initView later reads
 * those fields to fill and wire the views. Setting a one-button label switches the dialog to a
 * single neutral button and hides the positive/negative row; otherwise the row is shown, with
 * default labels for any missing name. Every button dismisses the dialog before calling its
 * listener.
 */
package com.elbevio.america.activity.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.resource.dialog.BaseDialog;
import com.elbevio.america.activity.R;

/**
 * 隐私政策弹框
 */
public class SecurityDialog extends BaseDialog {

    /**
     * Bound in initView; they stay null until then, which is why setMessageTextSize checks for
     * null.
     */
    private TextView btn_commondialog_pos,btn_commondialog_neg,dialog_common_title,dialog_common_msg,dialog_common_nutual;
    LinearLayout layout_makesure;
    private View.OnClickListener positiveListener, negativeListener, neutralListener;
    /**
     * When initView runs, a null or empty value either hides the matching view or falls back to a
     * default label.
     */
    private String title, content, posButtonName, negButtonName, neutralButtonName;

    public SecurityDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    public SecurityDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.security_dialog;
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
        dialog_common_title = (TextView) findViewById(R.id.dialog_common_title);
        dialog_common_msg = (TextView) findViewById(R.id.dialog_common_msg);
        dialog_common_nutual = (TextView) findViewById(R.id.dialog_common_nutual);
        layout_makesure = (LinearLayout) findViewById(R.id.layout_makesure);
        btn_commondialog_pos = (TextView) findViewById(R.id.btn_commondialog_pos);
        btn_commondialog_neg = (TextView) findViewById(R.id.btn_commondialog_neg);

        // Touches outside the dialog do not close it; the buttons' handlers dismiss it instead.
        setCanceledOnTouchOutside(false);
        if (TextUtils.isEmpty(title)) {
            dialog_common_title.setVisibility(View.GONE);
        } else {
            dialog_common_title.setVisibility(View.VISIBLE);
            dialog_common_title.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            dialog_common_msg.setVisibility(View.GONE);
        } else {
            dialog_common_msg.setVisibility(View.VISIBLE);
            dialog_common_msg.setText(content);
        }
        // A non-empty neutral label wins: for example, setOneButton("OK", l) together with
        // setPositiveButton("Yes", p) shows only OK, and p is never wired.
        if (TextUtils.isEmpty(neutralButtonName)) {
            dialog_common_nutual.setVisibility(View.GONE);
            layout_makesure.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(posButtonName)) {
                // Missing names fall back to the hk_ok and hk_to_cancel strings.
                btn_commondialog_pos.setText(context.getString(R.string.hk_ok));
            } else {
                btn_commondialog_pos.setText(posButtonName);
            }

            if (TextUtils.isEmpty(negButtonName)) {
                btn_commondialog_neg.setText(context.getString(R.string.hk_to_cancel));
            } else {
                btn_commondialog_neg.setText(negButtonName);
            }

            btn_commondialog_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The instrumentation enter and exit calls bracket the whole handler body.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // dismiss runs before the listener, so the dialog is already closing when the
                    // caller's code runs, and a null listener just closes it.
                    dismiss();
                    if (positiveListener != null)
                        positiveListener.onClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            btn_commondialog_neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dismiss();
                    if (negativeListener != null)
                        negativeListener.onClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            dialog_common_nutual.setVisibility(View.VISIBLE);
            dialog_common_nutual.setText(neutralButtonName);
            layout_makesure.setVisibility(View.GONE);
            dialog_common_nutual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dismiss();
                    if (neutralListener != null)
                        neutralListener.onClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void setTitle(String title) {
        // Only stores the value; the title view changes only if initView runs afterwards.
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPositiveButton(String name, View.OnClickListener listener) {
        this.posButtonName = name;
        this.positiveListener = listener;
    }

    public void setNegativeButton(String name, View.OnClickListener listener) {
        this.negButtonName = name;
        this.negativeListener = listener;
    }

    /**
     * A non-empty name here makes initView skip the positive and negative buttons entirely.
     */
    public void setOneButton(String name, View.OnClickListener listener) {
        this.neutralButtonName = name;
        this.neutralListener = listener;
    }

    public void setMessageTextSize(float size) {
        // Takes effect only once initView has bound the message view; earlier calls are ignored.
        if (dialog_common_msg != null) {
            dialog_common_msg.setTextSize(size);
        }
    }
}
