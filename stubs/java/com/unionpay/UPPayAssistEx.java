// Stand-in for the UnionPay payment SDK's com.unionpay.UPPayAssistEx. There is no UnionPay plugin or
// payment here, so every payment ends unpaid: as the SDK's documented contract does when the user backs
// out, the calling activity's onActivityResult receives data whose extra "pay_result" is "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** The request code the UnionPay SDK starts its payment screen with. */
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /**
     * Starts a payment for the order's transaction number (tn). Returns 0 (the plugin is there); the
     * answer, always "cancel", reaches the activity's onActivityResult on the main thread.
     */
    public static int startPay(final Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        final Activity activity = (Activity) context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "cancel");
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot report the UnionPay result", e);
                }
            }
        });
        return 0;
    }
}
