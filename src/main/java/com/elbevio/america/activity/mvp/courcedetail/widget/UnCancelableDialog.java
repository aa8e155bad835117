/*
 * Builds a CommonDialog that neither the back key nor a touch outside it can dismiss.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;

import com.garrora.xes.app.resource.dialog.CommonDialog;

public class UnCancelableDialog extends CommonDialog {
    public UnCancelableDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
