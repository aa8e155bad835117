/*
 * Two static helpers start TransfOrderActivity with different extras: either a source and target
 * TransferClassEntity pair, or an existing TransfOrderResponseBean with a boolean flag.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.app.Activity;
import android.content.Intent;

import com.elbevio.america.activity.mvp.usercenter.model.TransfOrderResponseBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;

public class TransfOrderActivity {

    public static void startTransfOrder(Activity activity, TransferClassEntity source, TransferClassEntity target) {

        Intent intent = new Intent(activity, TransfOrderActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("target", target);
        activity.startActivity(intent);
    }

    /**
     * isRefound travels under the key "back", so the receiving side must read that key, not one
     * matching the parameter name.
     */
    public static void startTransfOrder(Activity activity, TransfOrderResponseBean orderResponseBean, boolean isRefound) {
        Intent intent = new Intent(activity, TransfOrderActivity.class);
        intent.putExtra("order", orderResponseBean);
        intent.putExtra("back", isRefound);
        activity.startActivity(intent);
    }
}
