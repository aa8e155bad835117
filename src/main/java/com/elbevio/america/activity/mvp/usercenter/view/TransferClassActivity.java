package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.v4.app.FragmentTransaction;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.mvp.usercenter.fragement.TransferClassFragment;

/**
 * The user's classes that can be transferred (the source list), opened from the user centre's
 * "transfer class" entry. The list itself, with its "I want to transfer" and "records" buttons,
 * is TransferClassFragment in source mode; it closes this screen after a transfer succeeds.
 */
public class TransferClassActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_class;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.menu_transfer_class));
        // Added once; after a recreation the fragment manager restores it.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_transfer_class) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layout_transfer_class, TransferClassFragment.newInstance(false));
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setListener() {
    }
}
