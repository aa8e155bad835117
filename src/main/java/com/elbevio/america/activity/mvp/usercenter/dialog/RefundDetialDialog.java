/*
 * Lists a bound refund's records in a centered dialog, two rows per record for amount and method,
 * followed by the total. initView reads the bean stored by bindData, so data bound after that call
 * is not shown by it. Nothing is filled in when the bean is null or has no records.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.RefundDetialBean;
import com.elbevio.america.activity.mvp.usercenter.util.SettingView;
import com.elbevio.america.activity.mvp.utils.HKPriceHelper;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.List;

public class RefundDetialDialog extends BaseDialog {

    private RefundDetialBean bean;
    @BindView(R.id.layout_detial)
    LinearLayout mLayoutDetial;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    public RefundDetialDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_dialog_layout;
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
        // Rows are appended to whatever mLayoutDetial already holds.
        if (bean != null) {
            List<RefundDetialBean.RefundRecordsBean> list = bean.refundRecords;
            if (!ListUtils.isEmpty(list)) {
                String money = getContext().getString(R.string.money);
                for (int i = 0; i < list.size(); i++) {
                    // One-based label for the titles: the record at index 0 is titled with suffix
                    // 1, index 1 with 2.
                    int showNo = i + 1;
                    RefundDetialBean.RefundRecordsBean item = list.get(i);

                    SettingView settingView = new SettingView(getContext());
                    // Description is the currency text from R.string.money, a space, then the
                    // amount formatted by PriceUtils.
                    settingView.withTitle("退费金额" + showNo).withDesc(money + " " + PriceUtils.formatDoublePriceWithZero(item.refundAmount));

                    SettingView settingView2 = new SettingView(getContext());
                    settingView2.withTitle("退费方式" + showNo).withDesc(item.refundWayName);

                    mLayoutDetial.addView(settingView);
                    mLayoutDetial.addView(settingView2);
                }
                // Set only inside the non-empty branch, so with no records mTvMoney keeps its
                // layout text.
                mTvMoney.setText(HKPriceHelper.getPrice(bean.totalRefundAmount));
            }
        }
    }

    /**
     * Only stores the bean; rows are built later, in initView.
     */
    public void bindData(RefundDetialBean bean) {
        this.bean = bean;
    }
}
