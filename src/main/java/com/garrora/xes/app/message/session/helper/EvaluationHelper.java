/*
 * Submits an evaluation and shows a blocking loading dialog while it runs. EvaluationConsultant
 * builds a Retrofit client, adds bearer-token and JSON headers, shows the dialog and subscribes to
 * the EvaluationApis call. The response handlers hide the dialog and then either notify the
 * callback or show a toast. mActivity is shared by the request handlers and both dialog methods.
 */
package com.garrora.xes.app.message.session.helper;

import android.app.Activity;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.message.session.model.EvaluationReq;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.net.NetOptions;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;
import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class EvaluationHelper {
    /**
     * Replaced on each showLoadingDialog call, so hideLoadingDialog dismisses only the most
     * recently shown dialog.
     */
    protected LoadingDialogBlack loadingDialog;
    private Activity mActivity;

    public void EvaluationConsultant(Activity activity, EvaluationReq req, final EvaluationCallback callback) {
        NetOptions options = new NetOptions();
        // Must be set before showLoadingDialog below, which does nothing while mActivity is null.
        mActivity = activity;
        OkHttpClient okHttpClient = NetBusinessHelper.createClient(activity, options, false);
        Retrofit retrofit = NetBusinessHelper.createRetrofit("https://api.example", okHttpClient);
        EvaluationApis apis = retrofit.create(EvaluationApis.class);
        Map<String, String> headers = new HashMap<>();
        // The token is read from preferences at call time, so a token changed between calls is
        // picked up by the next submission.
        headers.put("Authorization", "Bearer " + PreferenceUtil.getStr("token"));
        headers.put("Content-Type", "application/json");
        showLoadingDialog("提交中");

        NetHelper.getInstance().request(apis.evaluation(headers, req), new ResourceSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                hideLoadingDialog();
                // Status 0 is success and the only case that reaches the callback. Status 503002
                // shows a fixed toast saying evaluation is allowed only once per two hours. Any
                // other status shows the server's message.
                if (baseResponse != null && Integer.valueOf(baseResponse.getStatusCode()) == 0) {
                    callback.success();
                } else if (baseResponse != null && Integer.valueOf(baseResponse.getStatusCode()) == 503002) {
                    ToastUtil.show(mActivity, "2小时内只能评价1次");
                } else {
                    ToastUtil.show(mActivity, baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // A network or parsing failure shows a generic "network error, try again later"
                // toast and closes the dialog.
                ToastUtil.show(mActivity, "网络异常，请稍后再试");
                hideLoadingDialog();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public void showLoadingDialog(String str) {
        // Skipped when the activity is null or finishing; any exception while creating or showing
        // the dialog is printed and swallowed.
        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                loadingDialog = new LoadingDialogBlack(mActivity,
                        R.style.dialogStyle);
                loadingDialog.setMessage(str);
                // Not cancelable, so the user cannot close it before a response or error arrives.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null
                && mActivity != null && !mActivity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }
}
