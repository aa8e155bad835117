/*
 * Shows a centered tip dialog with a title, a message, and either one neutral button or a positive
 * and negative pair. AdjustTipsDialog_ViewBinding fills the TextView fields, so the with* setters
 * work only after that binding has run. Setting the neutral button hides the pair row, and setting
 * either pair button hides the neutral one, so whichever setter is called last decides which row
 * shows.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

/**
 * Description ::调班提示信息
 *
 */

public class AdjustTipsDialog extends BaseDialog {
    @BindView(R.id.dialog_common_title)
    TextView dialog_common_title;

    @BindView(R.id.dialog_common_msg)
    TextView dialog_common_msg;

    @BindView(R.id.dialog_common_nutual)
    TextView dialog_common_nutual;

    /**
     * Holds the positive and negative buttons, and the with* setters show or hide it as a whole.
     */
    @BindView(R.id.layout_makesure)
    LinearLayout layout_makesure;

    @BindView(R.id.btn_commondialog_pos)
    TextView btn_commondialog_pos;
    @BindView(R.id.btn_commondialog_neg)
    TextView btn_commondialog_neg;

    public AdjustTipsDialog(@NonNull Context context, @StyleRes int themeresId){
        super(context,themeresId);
    }

    public AdjustTipsDialog(@NonNull Context context){
        // Uses the shared dialogStyle theme when the caller gives no theme.
        this(context,R.style.dialogStyle);
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_adjust_tips;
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
        // By default the neutral button only closes the dialog; withNutualText replaces this
        // listener.
        dialog_common_nutual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void withTitle(String str){
        // The title is made visible here, while withMsg changes only the text and never the
        // visibility.
        dialog_common_title.setVisibility(View.VISIBLE);
        dialog_common_title.setText(str);
    }

    public void withMsg(String str){
        dialog_common_msg.setText(str);
    }

    public void withNutualText(String str, final View.OnClickListener onClickListener){
        dialog_common_nutual.setVisibility(View.VISIBLE);
        layout_makesure.setVisibility(View.GONE);
        dialog_common_nutual.setText(str);

        dialog_common_nutual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then runs the caller's listener if one was given; a null
                // listener makes the button just close the dialog.
                dismiss();
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });
    }

    public void withPosText(String str, final View.OnClickListener onClickListener){
        // Hides the single neutral button, so a later withNutualText call would switch back to the
        // one-button row.
        dialog_common_nutual.setVisibility(View.GONE);
        layout_makesure.setVisibility(View.VISIBLE);
        btn_commondialog_pos.setText(str);

        btn_commondialog_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Follows the same pattern as withPosText; either pair setter alone shows layout_makesure, and
     * the other button keeps whatever text and listener it already had.
     */
    public void withNegText(String str, final View.OnClickListener onClickListener){
        dialog_common_nutual.setVisibility(View.GONE);
        layout_makesure.setVisibility(View.VISIBLE);
        btn_commondialog_neg.setText(str);

        btn_commondialog_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });
    }

}
