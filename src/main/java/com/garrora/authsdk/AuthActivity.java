/*
 * Shows the explicit authorization page, or hands off to login when the user is not logged in yet.
 * It copies the request details from the launching intent into the shared TALBean singleton, then
 * checks the bean's login state. When logged in, it inflates the permission layout and binds
 * widgets through the AuthComponents singleton. It also reports a "verify" event and asks
 * NetWorkRequest for the authorization list, with replies posted to the manager's static
 * authHandler. A click on the authorize button sends MSG_REQUESTE_ACCESS_TOKEN to that handler.
 * When not logged in, it reports the event and calls the manager's login().
 */
package com.garrora.authsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.bean.AuthComponents;
import com.garrora.bean.NetworkBean;
import com.garrora.bean.TALBean;
import com.garrora.net.NetWorkRequest;
import com.garrora.net.URLParam;
import com.garrora.util.Config;
import com.garrora.util.GetResourceId;
import com.garrora.util.Utils;

/**
 * @ClassName: AuthActivity
 * @Description: 显性授权activity
 */
public class AuthActivity extends Activity {
	/**
	 * Holds the process-wide AuthComponents only while the permission page is shown; it stays null
	 * on the not-logged-in path, which is why onDestroy checks it.
	 */
	private AuthComponents authComponents;
	public TALBean talBean;
	TALUnifiedLoginAuthManager talAuthManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which initView may call; Android rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		talBean = TALBean.getInstance();
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// 获取请求授权的信息
		Intent intent = getIntent();
		// Any extra may be absent; null values are skipped below, so the shared bean keeps
		// whatever an earlier request or setRequestAppInfo stored.
		String toAppid = intent.getStringExtra("appId");
		String secret = intent.getStringExtra("secret");
		String packageName = intent.getStringExtra("packageName");
		String appName = intent.getStringExtra("appName");
		String redirectUrl = intent.getStringExtra("redirectUrl");
		talAuthManager = TALUnifiedLoginAuthManager
				.getInstance(getApplicationContext());
		try {

			if (toAppid != null) {
				talBean.setToAppId(toAppid);
			}
			if (secret != null) {
				talBean.setSecret(secret);
			}
			if (packageName != null) {
				talBean.setToPackageName(packageName);
			}
			if (appName != null) {
				talBean.setAppName(appName);
			}
			if (redirectUrl != null) {
				talBean.setRedirectUrl(redirectUrl);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An exception while copying is reported to authHandler as MSG_EXPLICIT_AUTH_ERROR,
			// but the flow still continues to the login check below.
			Utils.sendErrorMessage(TALUnifiedLoginAuthManager.authHandler,
					"get reflect object failed!",
					Config.MSG_EXPLICIT_AUTH_ERROR);

		}

		if (talBean.isLoginStatus()) {

			// SDK已经登陆，弹出显性授权页
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(
					GetResourceId.getLayoutId(this, "talbrain_permission"),
					null);
			setContentView(view);

			// 获取要操作的控件
			authComponents = AuthComponents.getInstance();
			authComponents.initComponents(this);

			// 登陆
			talBean.setLoginStyle("nnexplicit");
			talBean.setAction("verify");
			// SDK数据上报
			Utils.dataReport(URLParam.postDataReportParams(talBean),
					TALUnifiedLoginAuthManager.authHandler);

			// A null parameter string skips the list request entirely; otherwise the reply reaches
			// authHandler tagged with the flag or error code set here.
			if (URLParam.getAuthListParams(talBean) != null) {
				NetworkBean networkBean = new NetworkBean();
				networkBean.setHandler(TALUnifiedLoginAuthManager.authHandler);
				networkBean.setHost(Config.host);
				networkBean.setPara(URLParam.getAuthListParams(talBean));
				networkBean.setNetRequestMethod(Config.NETWORK_TO_GET_METHOD);
				networkBean
						.setNetRequestError(Config.MSG_EXPLICIT_AUTH_ERROR);
				networkBean.setFlag(Config.MSG_EXPLICIT_GETAUTH_LIST);
				// 请求授权列表数据
				new NetWorkRequest(networkBean).start();

			}

			// 用户授权成功时操作
			authComponents.getAuthBtn().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The instrumentation enter and exit calls bracket the whole click body.
					NBSActionInstrumentation.onClickEventEnter(v, this);

					// 授权数据上报
					talBean.setLoginStyle("nnexplicit");
					talBean.setAction("clickauth");
					talBean.setStatus("success");
					Utils.dataReport(URLParam.postDataReportParams(talBean),
							TALUnifiedLoginAuthManager.authHandler);

					// The activity does not wait for a token; whatever handles this message in
					// authHandler performs the request.
					Message msg = new Message();
					msg.what = Config.MSG_REQUESTE_ACCESS_TOKEN;
					TALUnifiedLoginAuthManager.authHandler.sendMessage(msg);
					NBSActionInstrumentation.onClickEventExit();
				}
			});

		} else {
			// SDK未登陆，弹出登陆页
			talBean.setLoginStyle("nnexplicit");
			talBean.setAction("verify");
			Utils.dataReport(URLParam.postDataReportParams(talBean),
					TALUnifiedLoginAuthManager.authHandler);

			// Without a registered LoginCallback, login() falls back to launching the target app.
			talAuthManager.login();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 当业务方SDK处于未登陆时，只会弹出登陆页，在业务方登陆完成之后，需将登陆页退出，实现对用户而言流畅的体验
		if (!talBean.isLoginStatus()) {
			// Setting the flag first makes the next setLoginStatus call relaunch this activity, so
			// finishing here does not lose the pending authorization.
			talAuthManager.setExplicitAuthFlag(true);
			talAuthManager.login();
			finish();
		}

	}

	/**
	 * 页面退出
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause means the page never survives being backgrounded; a new launch
		// is needed to show it again.
		finish();
	}

	@Override
	protected void onDestroy() {
		// 释放控件资源
		if (authComponents != null)
			authComponents.destroyView();
		super.onDestroy();
	}

}
