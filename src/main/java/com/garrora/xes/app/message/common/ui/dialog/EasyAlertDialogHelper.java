/*
 * Builds a CommonDialog with a title, a message, an OK button and a cancel button, and sends each
 * click to an optional OnDialogActionListener. The short overload forwards to the full one with
 * null button labels. Each click handler wraps the listener call between NBSActionInstrumentation
 * enter and exit calls, so every click records a matched pair of events.
 */
package com.garrora.xes.app.message.common.ui.dialog;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.resource.dialog.CommonDialog;

public class EasyAlertDialogHelper {

    private static String getString(Context context, int res) {
        return res == 0 ? null : context.getString(res);
    }

    public static CommonDialog createOkCancelDiolag(Context context, CharSequence title, String message, boolean cancelAble,
                                                       final OnDialogActionListener listener) {
        // Passes null for both button labels to the full overload.
        return createOkCancelDiolag(context, title, message, null, null, cancelAble, listener);
    }

    public static CommonDialog createOkCancelDiolag(Context context, CharSequence title, String message, String okLabel, String noLabel, boolean cancelable,
                                                       final OnDialogActionListener listener) {
        CommonDialog builder = new CommonDialog(context);
        // CommonDialog's own title takes a String (a CharSequence would set the window title).
        builder.setTitle(title == null ? null : title.toString());
        builder.setContent(message);

        builder.setPositiveButton(okLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A null listener is allowed; the instrumentation enter and exit calls still run
                // as a pair.
                if (listener != null) {
                    listener.doOkAction();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        builder.setNegativeButton(noLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Mirrors the OK handler, but calls doCancelAction instead.
                if (listener != null) {
                    listener.doCancelAction();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        builder.setCancelable(cancelable);
        return builder;
    }

    /**
     * Implemented by callers to react to the built dialog's OK or cancel button.
     */
    public interface OnDialogActionListener {
        void doOkAction();

        void doCancelAction();
    }
}
