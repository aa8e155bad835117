/*
 * A common dialog that neither the back key nor a tap outside its window can cancel, so code must
 * dismiss it.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;

import com.garrora.xes.app.resource.dialog.CommonDialog;

public class UnCancelableDialog extends CommonDialog {

    public UnCancelableDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
