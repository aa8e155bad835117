// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no Alipay app or payment here, so
// every payment ends unpaid with the SDK's "user cancelled" answer: resultStatus 6001.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String RESULT_STATUS_CANCELLED = "6001";
    private static final String MEMO_CANCELLED = "User cancelled";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; answers in the SDK's text form
     * "resultStatus={..};memo={..};result={..}" (here always cancelled, with an empty result).
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + RESULT_STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }
}
