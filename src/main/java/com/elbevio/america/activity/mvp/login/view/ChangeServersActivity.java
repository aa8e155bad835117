/*
 * Developer screen that picks the API host from a fixed list, sets debug switches, and injects a
 * user or guest token. Values go through PreferenceUtil and the XesAPP singleton. initEventAndData
 * fills the spinner and check boxes from saved state, and setListener wires the buttons. On save,
 * changeEvr points both the API and H5 hosts at currentEvoir, then restarts StartActivity and ends
 * the process. clearData drops the stored identity first when no user token is applied. Lifecycle
 * overrides only wrap the base calls with NBS tracing hooks.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.netbusiness.model.RefreshTokenEntity;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.mvp.login.model.QuitTokenParams;
import com.elbevio.america.activity.mvp.start.StartActivity;
import com.elbevio.america.activity.mvp.start.model.ChangeServers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.HashMap;

@NBSInstrumented
public class ChangeServersActivity extends BaseActivity
{
    /**
     * Trace handle kept for the NBS instrumentation agent; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.envoirment_spinner)
    Spinner mEnvoirment;
    @BindView(R.id.btn_save_enr)
    Button mSave;
    @BindView(R.id.h5_address)
    EditText mTvH5Url;
    @BindView(R.id.h5_direct)
    TextView mTvH5Dire;
    @BindView(R.id.rdp_user)
    CheckBox mUser;
    @BindView(R.id.rdp_guest)
    CheckBox mGuest;
    @BindView(R.id.rb_webview_on)
    CheckBox webviewOn;
    @BindView(R.id.rb_webview_off)
    CheckBox webviewOff;
    @BindView(R.id.rb_sandbox_on)
    CheckBox payOn;
    @BindView(R.id.rb_sandbox_off)
    CheckBox payOff;
    @BindView(R.id.rb_token_on)
    CheckBox tokenOn;
    @BindView(R.id.rb_token_off)
    CheckBox tokenOff;
    @BindView(R.id.editxt_token_id)
    EditText editxt_token_id;
    @BindView(R.id.quit_guest)
    Button btnQuitGuest;

    /**
     * Hosts offered in the spinner. Their order is the spinner index, so the matching loop in
     * initEventAndData and the adapter both depend on it.
     */
    private String[] envoirmentArrays = new String[]{"https://beta-api.example", "https://api.example", "https://gamma-api.example", "https://pre-master-api.example","https://external-test.example"};
    private ArrayAdapter<String> adapter;
    /**
     * Host chosen in the spinner, or the saved host if it matches the list. changeEvr calls trim
     * on it, so it must be set before Save or a confirm button runs it.
     */
    private String currentEvoir;

    @Override
    protected int getLayout()
    {
        return R.layout.activity_change_servers;
    }

    @Override
    protected void initEventAndData()
    {
        setTitle(getResources().getString(R.string.hk_change_service));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, envoirmentArrays);
        // Listener is attached before the adapter and selection, so the selection made below also
        // flows into currentEvoir through this callback.
        mEnvoirment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                NBSActionInstrumentation.onItemSelectedEnter(view, i, this);
                currentEvoir = mEnvoirment.getSelectedItem().toString();
                NBSActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });
        mEnvoirment.setAdapter(adapter);
        if (TextUtils.isEmpty(XesAPP.getInstance().getCurrentServerHost()))
        {

        }
        else
        {
            // Each non-matching index resets the selection to 0 until a match breaks the loop.
            // With the saved host at index 3, the selection goes 0, 0, 0, then 3. With no match it
            // stays 0, and currentEvoir is left for the listener to fill.
            for (int i = 0; i < envoirmentArrays.length; i++)
            {
                if (XesAPP.getInstance().getCurrentServerHost().equals(envoirmentArrays[i]))
                {
                    mEnvoirment.setSelection(i);
                    currentEvoir = XesAPP.getInstance().getCurrentServerHost();
                    break;
                }
                else
                {
                    mEnvoirment.setSelection(0);
                }
            }
        }
        // Each pair of check boxes mirrors one boolean preference, with exactly one box of the
        // pair checked here.
        if (PreferenceUtil.getBoolTrue("webview_ssl_onoff_local"))
        {
            webviewOn.setChecked(true);
            webviewOff.setChecked(false);
        }
        else
        {
            webviewOn.setChecked(false);
            webviewOff.setChecked(true);
        }
        if (PreferenceUtil.getBoolFalse("ALIPAY_SANDBOX"))
        {
            payOn.setChecked(true);
            payOff.setChecked(false);
        }
        else
        {
            payOn.setChecked(false);
            payOff.setChecked(true);
        }
        if (PreferenceUtil.getBoolTrue("TOKEN_AUTO"))
        {
            tokenOn.setChecked(true);
            tokenOff.setChecked(false);
        }
        else
        {
            tokenOn.setChecked(false);
            tokenOff.setChecked(true);
        }
    }

    @Override
    protected void setListener()
    {
        // Quit-guest flow: requests a token with fixed credentials, stores it briefly, calls
        // quitGuest, then wipes identity keys and restarts from StartActivity.
        btnQuitGuest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                QuitTokenParams params = new QuitTokenParams();
                params.username = "superAdmin";
                params.password = "PLACEHOLDER_PASSWORD";
                NetHelper.getInstance().request(XesAPP.appComponent.retrofitHelper().getQuitToken(headers, params),
                        s ->
                        {
                            //保存登录返回的token
                            JSONObject loginJson = NBSJSONObjectInstrumentation.init(s);
                            // The data value is split on spaces and element 1 is kept, so it must
                            // hold at least two parts. For example, "Bearer abc" stores "abc".
                            String data = loginJson.getString("data");
                            if (!TextUtils.isEmpty(data))
                            {
                                // These keys are written just before quitGuest and cleared again
                                // in its success handler below.
                                PreferenceUtil.put("student_id", "test");
                                PreferenceUtil.put("token", data.split(" ")[1]);
                                XesAPP.appComponent.retrofitHelper().quitGuest().subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>()
                                {
                                    @Override
                                    public void accept(Object o) throws Exception
                                    {
                                        PreferenceUtil.clearKey("student_id");
                                        PreferenceUtil.clearKey("uid");
                                        PreferenceUtil.clearKey("token");

                                        PreferenceUtil.clearKey("guest_token");
                                        // Closes every tracked activity before starting
                                        // StartActivity, so the app comes back with no back stack
                                        // from the old session.
                                        ActivityManager.getInstance().finishAllActivity();
                                        startActivity(new Intent(ChangeServersActivity.this, StartActivity.class));
                                    }
                                }, new Consumer<Throwable>()
                                {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception
                                    {
                                        // String.valueOf turns a null message into the text "null"
                                        // instead of failing inside the toast.
                                        ToastUtil.show(ChangeServersActivity.this, String.valueOf(throwable.getMessage()));
                                    }
                                });
                            }
                        });
            }
        });
        // Save branches on the identity boxes. With neither box checked, it switches host and
        // clears identity. With user checked, it stores the token and switches without clearing.
        // With guest checked, it only stores the guest token and does not switch host or restart.
        mSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String token = editxt_token_id.getText().toString();
                if (!mUser.isChecked()&&!mGuest.isChecked())
                {
                    if (TextUtils.isEmpty(token))
                    {
                        changeEvr();
                        clearData();
                    }
                    else
                    {
                        // A filled token with no box checked is ignored. The dialog warns that the
                        // guest identity stays, and only the positive button switches host and
                        // clears data.
                        CommonDialog dialog = new CommonDialog(ChangeServersActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setContent("检测到您当前有填写用户token，但是未勾选“已登录用户”，如果您执意如此，我们将不能为您切换到您想要的用户身份，仍继续保留您当前的游客身份");
                        // The negative button has an empty handler, so the user just returns to
                        // the form.
                        dialog.setNegativeButton("返回勾选", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                            }
                        });
                        dialog.setPositiveButton("执意如此", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                changeEvr();
                                clearData();
                            }
                        });
                        dialog.show();
                    }
                }
                else if(mUser.isChecked())
                {
                    if (TextUtils.isEmpty(token))
                    {
                        // User is checked but the token is empty. Continuing switches host and
                        // clears identity, as if no box were checked.
                        CommonDialog dialog = new CommonDialog(ChangeServersActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setContent("检测到您当前已勾选“已登录用户”，但未填写用户token，如果您执意如此，我们将不能为您切换到您想要的用户身份，仍继续保留您当前的游客身份");
                        dialog.setNegativeButton("返回填写", new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                            }
                        });
                        dialog.setPositiveButton("执意如此", new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                changeEvr();
                                clearData();
                            }
                        });
                        dialog.show();
                    }
                    else
                    {
                        PreferenceUtil.put("student_id", "a");
                        PreferenceUtil.put("token", token);
                        // 1 marks a token-based login. clearData and the guest branch reset it to
                        // 0.
                        PreferenceUtil.put("is_token_login", 1);

                        RefreshTokenEntity refreshTokenEntity = new RefreshTokenEntity();
                        refreshTokenEntity.access_token = token;
                        // The same typed token fills both the access and refresh fields, since no
                        // separate refresh token is entered.
                        refreshTokenEntity.refresh_token = token;

                        Gson gson = GsonUtil.gson();
                        // GsonUtil.gson() is typed Gson, so the instanceof test is true for any
                        // non-null instance and the NBS-instrumented toJson path is taken.
                        PreferenceUtil.put("refresh_token", !(gson instanceof Gson) ? gson.toJson(refreshTokenEntity) : NBSGsonInstrumentation.toJson((Gson) gson, refreshTokenEntity));
                        changeEvr();
                    }
                }
                else if(mGuest.isChecked())
                {
                    // The field value is stored as the guest token even when it is empty. No host
                    // switch or restart happens in this branch.
                    PreferenceUtil.put("guest_token", token);
                    PreferenceUtil.put("is_token_login", 0);
                }
            }
        });
        mTvH5Dire.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!TextUtils.isEmpty(mTvH5Url.getText().toString()) && (mTvH5Url.getText().toString().startsWith("http://") || mTvH5Url.getText().toString().startsWith("https://")))
                {
                    ARouter.getInstance().build("/xes/app/AppWebViewActivity").withString("title", "测试专用H5").withString("url", mTvH5Url.getText().toString()).navigation();
                }
                else
                {
                    ToastUtil.show(ChangeServersActivity.this, "请输入正确的h5地址");
                }
            }
        });
        // Makes the two identity boxes mutually exclusive on check. Unchecking one does not check
        // the other, so both may end up unchecked.
        mUser.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                mGuest.setChecked(false);
            }
        });
        mGuest.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                mUser.setChecked(false);
            }
        });
        // Each switch pair acts like a radio pair and writes its preference at once, without
        // waiting for Save. Unchecking a box by hand leaves the preference at the value of the
        // last box checked.
        webviewOn.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                webviewOff.setChecked(false);
                PreferenceUtil.put("webview_ssl_onoff_local", true);
            }

        });
        webviewOff.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                webviewOn.setChecked(false);
                PreferenceUtil.put("webview_ssl_onoff_local", false);
            }

        });
        payOn.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                payOff.setChecked(false);
                PreferenceUtil.put("ALIPAY_SANDBOX", true);
            }
        });
        payOff.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                payOn.setChecked(false);
                PreferenceUtil.put("ALIPAY_SANDBOX", false);
            }
        });
        tokenOn.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                tokenOff.setChecked(false);
                PreferenceUtil.put("TOKEN_AUTO", true);
            }
        });
        tokenOff.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b)
            {
                tokenOn.setChecked(false);
                PreferenceUtil.put("TOKEN_AUTO", false);
            }
        });
    }

    /**
     * Drops the stored student id, token and guest token, and marks the app as not logged in and
     * not token-logged-in.
     */
    private void clearData()
    {
        PreferenceUtil.clearKey("student_id");
        PreferenceUtil.clearKey("token");
        PreferenceUtil.clearKey("guest_token");
        PreferenceUtil.put("have_login",false);
        PreferenceUtil.put("is_token_login",0);
    }

    /**
     * Both the API and H5 server objects are built from the same trimmed host. The empty first
     * argument is passed as is.
     */
    private void changeEvr()
    {
        ChangeServers evoir = new ChangeServers("", currentEvoir.trim());
        ChangeServers h5Evoir = new ChangeServers("", currentEvoir.trim());

        XesAPP.getInstance().setCurrentServers(evoir);
        XesAPP.getInstance().setCurrentH5Servers(h5Evoir);
        ToastUtil.show(this, getResources().getString(R.string.hange_service_succeed));
        // After 3000 ms, StartActivity opens in a cleared new task, this screen finishes, and
        // System.exit ends the process, so no in-memory state tied to the old host survives.
        new Handler().postDelayed(() ->
        {

            Intent intent = new Intent(ChangeServersActivity.this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            //杀掉进程的代码：
            System.exit(0);
        }, 3000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Hides the soft keyboard on every finger-down, passing the currently focused view
        // (possibly null). The event is still dispatched normally in all cases.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                View view = getCurrentFocus();
                KeyboardUtil.hideKeyboard(ev, view);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Tracing starts before super.onCreate so the whole base-class setup is inside the traced
        // span, and the end hook runs after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Records the key press for tracing, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart()
    {
        // Each lifecycle hook wraps the super call with begin and end markers, so the measured
        // time covers the base-class work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart()
    {
        // Reports the start before super.onStart, so the monitor counts this screen as visible
        // from the beginning of the call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        // Reports the stop to the monitor before the base class handles it, and no end marker
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
