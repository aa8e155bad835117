/*
 * Confirms a refund before it is submitted, in a centered dialog. With two or more classes it
 * lists each class with its refund amount; otherwise it shows the single total. Cancel only
 * dismisses; confirm dismisses and then notifies the listener passed to bindData, which must be
 * called before initView reads the bean.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.usercenter.util.ClassWithPriceView;
import com.elbevio.america.activity.mvp.utils.HKPriceHelper;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.List;

public class RefundSubmitDialog extends BaseDialog {

    private TuifeiV2StagesBean bean;
    /**
     * Optional; a null listener means confirm just closes the dialog.
     */
    private OnLintenter OnLintenter;

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.layout_one)
    LinearLayout mLayoutOne;
    @BindView(R.id.layout_multi)
    LinearLayout mLayoutMulti;
    @BindView(R.id.layout_detial)
    LinearLayout mLayoutDetial;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_sure)
    TextView mBtnSure;

    public RefundSubmitDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_submit_dialog_layout;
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
        if (bean != null) {
            List<TuifeiV2StagesBean.ClassBean> list = bean.list;
            // A null list, an empty list or a single class all take the else branch; e.g. three
            // classes give three rows in mLayoutDetial and hide the one-total layout.
            if (!ListUtils.isEmpty(list) && list.size() != 1) {
                mLayoutMulti.setVisibility(View.VISIBLE);
                mLayoutOne.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {

                    TuifeiV2StagesBean.ClassBean item = list.get(i);
                    ClassWithPriceView view = new ClassWithPriceView(getContext());
                    view.setText(item.className, item.classActualRefundAmount);
                    mLayoutDetial.addView(view);
                }
            } else {
                mLayoutMulti.setVisibility(View.GONE);
                mLayoutOne.setVisibility(View.VISIBLE);
                // The total is turned into a string with String.valueOf before HKPriceHelper
                // formats it.
                mTvMoney.setText(HKPriceHelper.getPrice(String.valueOf(bean.totalRefundAmount)));
            }
            // Both buttons are wired only when a bean is bound; with a null bean this method sets
            // no handlers.
            mBtnCancel.setOnClickListener((v -> {
                dismiss();
            }));
            mBtnSure.setOnClickListener((v -> {
                // Dismisses before the callback, so the callback runs with the dialog already
                // closing.
                dismiss();
                if (OnLintenter != null)
                    OnLintenter.onclickSure();
            }));
        }
    }


    /**
     * Both values are read later by initView and the confirm handler; nothing is drawn here.
     */
    public void bindData(TuifeiV2StagesBean bean, OnLintenter onLintenter) {
        this.bean = bean;
        this.OnLintenter = onLintenter;
    }


    /**
     * Called once per confirm tap, after dismiss.
     */
    public interface OnLintenter {
        void onclickSure();
    }
}
