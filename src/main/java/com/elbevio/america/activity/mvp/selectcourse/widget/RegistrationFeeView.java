/*
 * Row that inflates item_registration_fee into itself and shows one RegistryFee's name, its
 * usRegistryFeeName text and its actual price in three text views.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.RegistryFee;

/**
 * 报名费
 */
public class RegistrationFeeView extends RelativeLayout {

    @BindView(R.id.tv_registration_fee_name)
    TextView mTvRegisFeeName;

    @BindView(R.id.tv_registration_fee_price)
    TextView mTvRegisFeePrice;

    @BindView(R.id.tv_registration_fee_time)
    TextView mTvRegisFeeTime;

    public RegistrationFeeView(Context context) {
        super(context);
        init();
    }

    public RegistrationFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the three text views are bound before setRegistryFee can be
     * used.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_registration_fee, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置view内容
     */
    public void setRegistryFee(RegistryFee registryFee) {
        // registryFee must be non-null, as its fields are read directly. Each call overwrites all
        // three texts.
        mTvRegisFeeName.setText(registryFee.name);
        mTvRegisFeeTime.setText(registryFee.usRegistryFeeName);
        mTvRegisFeePrice.setText(registryFee.actualPrice);
    }
}
