/*
 * Shows a confirm dialog whose text and buttons come from fields that callers fill through the
 * setters. initView finds the layout views, hides the title or message when its string is empty,
 * and picks one of two layouts: the positive/negative row when no neutral name is set, or a single
 * neutral button otherwise. Every button click dismisses the dialog and then calls the stored
 * listener if one was given, wrapped in NBSActionInstrumentation enter and exit calls. The fields
 * are read only in initView, so setters must run before it; setMessageTextSize instead changes the
 * view itself and works only after initView.
 */
package com.garrora.xes.app.resource.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.resource.R;

public class CommonDialog extends BaseDialog {

    private TextView btn_commondialog_pos;
    private TextView btn_commondialog_neg;
    private TextView dialog_common_title;
    private TextView dialog_common_msg;
    private TextView dialog_common_nutual;
    private String title;
    private String content;
    private String posButtonName;
    private String negButtonName;
    private String neutralButtonName;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener neutralListener;
    /**
     * Row that holds the positive and negative buttons; it is shown in two-button mode and hidden
     * when a neutral button name is set.
     */
    LinearLayout layout_makesure;

    /**
     * 带有theme的构造函数
     *
     * @param context
     * @param theme   地址：{@link com.garrora.xes.app.resource.R.style.dialogStyle}
     */
    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 不带theme的构造函数
     *
     * @param context
     */
    public CommonDialog(Context context) {
        // Falls back to the dialogStyle theme, so both constructors end in the same BaseDialog
        // constructor.
        this(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog;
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
        dialog_common_title = (TextView) findViewById(R.id.dialog_common_title);
        dialog_common_msg = (TextView) findViewById(R.id.dialog_common_msg);
        dialog_common_nutual = (TextView) findViewById(R.id.dialog_common_nutual);
        layout_makesure = (LinearLayout) findViewById(R.id.layout_makesure);
        btn_commondialog_pos = (TextView) findViewById(R.id.btn_commondialog_pos);
        btn_commondialog_neg = (TextView) findViewById(R.id.btn_commondialog_neg);
        // Touches outside the window do not cancel the dialog, so the buttons are the way to close
        // it from the content area.
        setCanceledOnTouchOutside(false);

        //修改布局内控件的数据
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
        // The neutral name decides the mode: after setOneButton("OK", l) the pair row is hidden
        // and only the neutral button shows, even if positive and negative buttons were also set;
        // their names and listeners are then ignored.
        if (TextUtils.isEmpty(neutralButtonName)) {
            dialog_common_nutual.setVisibility(View.GONE);
            layout_makesure.setVisibility(View.VISIBLE);
            // Without a custom name, each button falls back to the hk_ok or hk_to_cancel string
            // resource, so a listener set with an empty name still gets a labelled button.
            if (TextUtils.isEmpty(posButtonName)) {
                btn_commondialog_pos.setText(context.getString(R.string.hk_ok));
            } else {
                btn_commondialog_pos.setText(posButtonName);
            }
            if (TextUtils.isEmpty(negButtonName)) {
                btn_commondialog_neg.setText(context.getString(R.string.hk_to_cancel));
            } else {
                btn_commondialog_neg.setText(negButtonName);
            }
            // The dialog is dismissed before the caller's listener runs, so it closes even when no
            // listener was set, and the listener sees an already dismissed dialog.
            btn_commondialog_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    /*dialog消失*/
                    dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            btn_commondialog_neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {                                     //单个按钮
            dialog_common_nutual.setVisibility(View.VISIBLE);
            dialog_common_nutual.setText(neutralButtonName);
            layout_makesure.setVisibility(View.GONE);
            dialog_common_nutual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dismiss();
                    if (neutralListener != null) {
                        neutralListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    /**
     * Only stores the title; the title view is filled in initView, so a call after the view is
     * built does not change the shown title.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPositiveButton(String posButtonName, View.OnClickListener listener) {
        this.posButtonName = posButtonName;
        this.positiveListener = listener;
    }

    /**
     * Despite its name, the parameter is stored as the negative button's label.
     */
    public void setNegativeButton(String posButtonName, View.OnClickListener listener) {
        this.negButtonName = posButtonName;
        this.negativeListener = listener;
    }

    /**
     * A non-empty label here switches the dialog to single-button mode; an empty or null label
     * keeps the two-button row.
     */
    public void setOneButton(String title, View.OnClickListener listener) {
        this.neutralButtonName = title;
        this.neutralListener = listener;
    }

    /**
     * 设置弹框的字体大小
     */
    public void setMessageTextSize(float textSize) {
        // The message view is null until initView has run, so a call made earlier is dropped
        // rather than remembered.
        if (dialog_common_msg != null) {
            dialog_common_msg.setTextSize(textSize);
        }
    }
}
