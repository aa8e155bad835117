/*
 * A singleton Android Handler that runs an app-to-app authorization flow and answers each step's
 * network reply by the message's what code. In the explicit flow, getAuthList parses the app's
 * logo, name and permissions and requests a code and redirect data. getRedirectUrlAndUserInfo
 * stores that reply and fills the consent screen. requestAccessToken uses the stored reply to ask
 * for a token, and getAccessToken hands the token to the target app's activity. authImplicit reads
 * a token from a returned URL and either calls the caller's callback or starts the target app.
 * Every step records loginStyle, action, status and errorCode on the shared talBean before
 * reporting through Utils.dataReport.
 */
package com.garrora.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garrora.bean.AuthComponents;
import com.garrora.bean.NetworkBean;
import com.garrora.bean.TALBean;
import com.garrora.net.NetWorkRequest;
import com.garrora.net.NetworkError;
import com.garrora.net.URLParam;
import com.garrora.net.URLTool;
import com.garrora.util.Config;
import com.garrora.util.GetHttpBitmap;
import com.garrora.util.GetResourceId;
import com.garrora.util.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance keeps the fields of one flow between messages, so the steps must arrive
 * in order: auth list, then redirect reply, then token request and token reply.
 */
@NBSInstrumented
public class AuthHandler extends Handler {
	
	private boolean flag = true;
	/**
	 * Declared volatile so the double-checked locking in getInstance never hands another thread a
	 * partly built instance.
	 */
	private static volatile AuthHandler instance = null;// 单例

	/**
	 * Permission descriptions written by getAuthList and read by getRedirectUrlAndUserInfo, which
	 * turns them into radio buttons and then clears the list.
	 */
	private ArrayList<String> authDescreption = new ArrayList<String>();
	/**
	 * Logo download thread started in getAuthList; its bitmap is read later, when the consent
	 * screen is filled.
	 */
	private GetHttpBitmap getHttpBitmap;
	/**
	 * Raw JSON of the redirect reply, kept so that requestAccessToken, which gets no payload, can
	 * build its parameters from it.
	 */
	private String redirectUrlAndInfo;
	private AuthComponents authComponents = AuthComponents.getInstance();

	private Context mContext;
	public TALBean talBean;// 存放参数和调用第三方需要的信息

	private AuthHandler() {
	}

	private AuthHandler(Context context) {
		// The application context keeps the singleton from holding an activity, which is why every
		// startActivity call here adds FLAG_ACTIVITY_NEW_TASK.
		mContext = context.getApplicationContext();
		talBean = TALBean.getInstance();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Success codes go to the flow steps, the three error codes show a toast, and the two
		// NETWORK_ERROR codes are handed to NetworkError with talBean; unknown codes are ignored.
		switch (msg.what) {
		case Config.MSG_EXPLICIT_GETAUTH_LIST:// 成功得到权限列表
			getAuthList(msg);
			break;
		case Config.MSG_REDIRECTURL_USERINFO:// 成功得到跳转链接和用户信息
			getRedirectUrlAndUserInfo(msg);
			break;
		case Config.MSG_REQUESTE_ACCESS_TOKEN:// 获取AccessToken
			requestAccessToken();
			break;
		case Config.MSG_GET_ACCESS_TOKEN:// 成功得到AccessToken
			getAccessToken(msg);
			break;

		// 出错处理
		case Config.MSG_EXPLICIT_AUTH_ERROR:
			explicitNetworkError(msg);
			break;
		case Config.MSG_IMPLICIT_AUTH_ERROR:
			implicitNetworkError(msg);
			break;
		case Config.MSG_DEFAULT_ERROR:
			defaultError(msg);
			break;
		// 隐式授权结果
		case Config.MSG_IMPLICIT_AUTH:
			authImplicit(msg);
			break;
		case Config.NETWORK_ERROR_TO_HANDLER:
			NetworkError.errorInfoClassify(msg, talBean);
			break;
		case Config.NETWORK_ERROR_CODE_TO_HANDLER:
			NetworkError.errorCodeClassify(msg, talBean);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the first call uses its context; later calls return the existing instance and ignore
	 * the argument. Because the Handler is built with no Looper, it binds to the thread that first
	 * calls this method.
	 */
	public static AuthHandler getInstance(Context context) {
		if (instance == null) {
			synchronized (AuthHandler.class) {
				if (instance == null) {
					instance = new AuthHandler(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 隐式授权的返回信息
	 */
	private void authImplicit(Message msg) {
		// The payload is JSON with status, msg and data, where data is the URL that carries the
		// token; a missing key or bad JSON throws and ends in the catch below.
		String implicitAuth = msg.getData().getString("msg");
		try {
			JSONObject implicitJson = NBSJSONObjectInstrumentation.init(implicitAuth);
			String implicitStatus = implicitJson.get("status").toString();
			String implicitMsg = implicitJson.get("msg").toString();
			String implicitData = implicitJson.get("data").toString();// url得到的数据

			if (implicitStatus.equals("0")) {// 成功
				// URLTool.urlRequest turns the data URL into a parameter map, and its access_token
				// and openid values are stored even before data is checked for emptiness.
				Map<String, String> UrlParas = URLTool.urlRequest(implicitData);// 将得到的url解析得到accessToken等数据
				talBean.setAccessToken(UrlParas.get("access_token"));// 取得数据
				talBean.setOpenId(UrlParas.get("openid"));

				// With empty data, nothing is reported and no callback runs; only the token fields
				// were set.
				if (!TextUtils.isEmpty(implicitData)) {
					// 1代表隐式带回调的鉴权
					if (talBean.getImplicitAuthCallback() != null && talBean.getImplicitMethod() == Config.IMPLICIT_NATIVE_WEB) {
						talBean.getImplicitAuthCallback().authSuccess(talBean.getToPackageName(),
								talBean.getAccessToken(), talBean.getOpenId(), implicitData);
						talBean.setImplicitAuthCallback(null);
						talBean.setLoginStyle("nwimplicit");
						talBean.setAction("receive_token_data");
						talBean.setStatus("success");
						talBean.setErrorCode(null);
						Utils.dataReport(URLParam.postDataReportParams(talBean), this);
					}

					// 等于0，没有回调接口，打开自己的activity
					if (talBean.getImplicitMethod() == Config.IMPLICIT_NATIVE_NATIVE) {

						// 判断token是否为null，返回信息是否成功获取
						if (!TextUtils.isEmpty(talBean.getAccessToken()) && !TextUtils.isEmpty(talBean.getOpenId())) {
							talBean.setLoginStyle("nnimplicit");
							talBean.setAction("receive_token_data");
							talBean.setStatus("success");
							talBean.setErrorCode(null);
							Utils.dataReport(URLParam.postDataReportParams(talBean), this);

							if (Utils.startTargetApp(talBean, Config.IMPLICIT_TO_STARTAPP)) {
								if (talBean.getImplicitAuthCallback() != null) {
									talBean.getImplicitAuthCallback().authSuccess(talBean.getToPackageName(),
											talBean.getAccessToken(), talBean.getOpenId(), null);
								}
								talBean.setImplicitAuthCallback(null);
							} else {
								if (talBean.getImplicitAuthCallback() != null) {
									talBean.getImplicitAuthCallback().authError(talBean.getToPackageName(),
											Config.START_APP_ERROR, "start App error", null);
								}
								talBean.setImplicitAuthCallback(null);
							}
						} else {
							String loginType = talBean.getImplicitMethod() == Config.IMPLICIT_NATIVE_NATIVE ? "nnimplicit" : "nwimplicit";
							talBean.setLoginStyle(loginType);
							talBean.setAction("receive_token_data");
							talBean.setStatus("failed");
							talBean.setErrorCode(Config.ERROR_CODE_DATA_EXCEPTION);
							Utils.dataReport(URLParam.postDataReportParams(talBean), this);
							if (talBean.getImplicitAuthCallback() != null) {
								talBean.getImplicitAuthCallback().authError(talBean.getToPackageName(), Config.NETWORK_ERROR,
										"Server Error", null);
							}
							talBean.setImplicitAuthCallback(null);
						}
					}
				}
			} else {// 失败
				// Integer.parseInt needs a numeric status; a value such as "abc" throws
				// NumberFormatException, and the catch below reports it as a data exception with a
				// "network Error" callback.
				if (talBean.getImplicitAuthCallback() != null) {
					talBean.getImplicitAuthCallback().authError(talBean.getToPackageName(),
							Integer.parseInt(implicitStatus), implicitMsg, null);
				}
				talBean.setImplicitAuthCallback(null);

				String loginType = talBean.getImplicitMethod() == Config.IMPLICIT_NATIVE_NATIVE ? "nnimplicit" : "nwimplicit";
				talBean.setLoginStyle(loginType);
				talBean.setAction("receive_token_data");
				talBean.setStatus("failed");
				talBean.setErrorCode(implicitStatus);
				Utils.dataReport(URLParam.postDataReportParams(talBean), this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception above ends here: the failure is reported under the mode's login style,
			// and the callback gets NETWORK_ERROR and is cleared.
			String loginType = talBean.getImplicitMethod() == Config.IMPLICIT_NATIVE_NATIVE ? "nnimplicit" : "nwimplicit";
			talBean.setLoginStyle(loginType);
			talBean.setAction("receive_token_data");
			talBean.setStatus("failed");
			talBean.setErrorCode(Config.ERROR_CODE_DATA_EXCEPTION);
			Utils.dataReport(URLParam.postDataReportParams(talBean), this);

			if (talBean.getImplicitAuthCallback() != null) {
				talBean.getImplicitAuthCallback().authError(talBean.getToPackageName(), Config.NETWORK_ERROR,
						"network Error", null);
			}
			talBean.setImplicitAuthCallback(null);
		}
	}

	/**
	 * 显示用户信息、权限列表。
	 */
	private void getAuthList(Message msg) {
		String authListStr = msg.getData().getString("msg");
		JSONObject authListJson = null;
		JSONObject authListData = null;

		String logo = "";
		String appName = "";
		String code = "";
		try {
			authListJson = NBSJSONObjectInstrumentation.init(authListStr);
			authListData = authListJson.getJSONObject("data");// 信息正确
			logo = authListData.get("logo").toString();// logo
			appName = authListData.get("from").toString();// 应用名称
			// The logo download runs on its own thread, alongside the code request below.
			getHttpBitmap = new GetHttpBitmap(logo);// 初始化辅助线程
			getHttpBitmap.start();// 主要运行run()
			talBean.setLogo(logo);
			talBean.setAppName(appName);
			JSONArray authListArray = authListData.getJSONArray("auth_list");// 权限列表

			// Cleared before filling, so a repeated auth list reply does not add duplicate
			// permission rows.
			authDescreption.clear();// 清空之前的数据，重新获取
			for (int i = 0; i < authListArray.length(); i++) {
				JSONObject authInfo = (JSONObject) authListArray.get(i);

				authDescreption.add(authInfo.get("description").toString());// 描述
				// Codes are joined with a trailing comma; codes "a" and "b" give "a,b,", and an
				// empty auth_list gives "".
				code += authInfo.get("code").toString() + ",";// 获取服务代号
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 获取权限列表失败
			Utils.sendErrorMessage(this, "get authlist failed!", Config.MSG_EXPLICIT_AUTH_ERROR);
			try {
				String errorCode = authListJson.get("status").toString();
				Toast.makeText(mContext, errorCode, Toast.LENGTH_SHORT).show();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return;
		}

		// 获取授权码及跳转Url。
		try {
			// A null parameter set skips the request silently, with no error message.
			if (URLParam.postCodeAndRedirectUrlParams(talBean, code) != null) {
				NetworkBean networkBean = new NetworkBean();
				networkBean.setHandler(this);
				networkBean.setHost(Config.longinHost);
				networkBean.setNetRequestMethod(Config.NETWORK_TO_POST_METHOD);
				// The reply comes back under MSG_REDIRECTURL_USERINFO, which routes it to
				// getRedirectUrlAndUserInfo; a failed request comes back as
				// MSG_EXPLICIT_AUTH_ERROR.
				networkBean.setFlag(Config.MSG_REDIRECTURL_USERINFO);// 读取get_token、跳转登录、用户信息
				networkBean.setNetRequestError(Config.MSG_EXPLICIT_AUTH_ERROR);
				networkBean.setPara(URLParam.postCodeAndRedirectUrlParams(talBean, code));
				new NetWorkRequest(networkBean).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.sendErrorMessage(this, "get code failed !", Config.MSG_EXPLICIT_AUTH_ERROR);
		}
	}

	/**
	 * 得到跳转Url并显示用户信息。
	 */
	private void getRedirectUrlAndUserInfo(Message msg) {
		redirectUrlAndInfo = msg.getData().getString("msg");
		try {
			JSONObject jsonRedirectUrl = NBSJSONObjectInstrumentation.init(redirectUrlAndInfo);
			String jsonStatus = jsonRedirectUrl.get("status").toString();
			// Any status other than "0" shows the server's msg, reports receive_code_data as
			// failed with that status, and returns the user through explicitNetworkError.
			if (!jsonStatus.equals("0")) {//0成功-》授权出现问题
				String jsonMsg = jsonRedirectUrl.get("msg").toString();
				Toast.makeText(mContext, jsonMsg, Toast.LENGTH_SHORT).show();

				talBean.setLoginStyle("nnexplicit");
				talBean.setAction("receive_code_data");
				talBean.setStatus("failed");
				if (jsonStatus == null || jsonStatus.equals("")) {//为空
					talBean.setErrorCode(Config.ERROR_CODE_DATA_EXCEPTION);
				} else {
					talBean.setErrorCode(jsonStatus);
				}
				Utils.dataReport(URLParam.postDataReportParams(talBean), this);
				Utils.sendErrorMessage(this, jsonMsg, Config.MSG_EXPLICIT_AUTH_ERROR);
			} else {
				// The title and cancel text have their own try, so a failure there still lets the
				// permission list and logo be shown.
				try {
					talBean.setLoginStyle("nnexplicit");
					talBean.setAction("receive_code_data");
					talBean.setStatus("success");
					talBean.setErrorCode(null);
					Utils.dataReport(URLParam.postDataReportParams(talBean), this);

					authComponents.getAuthTitile().setText(talBean.getAppName());// 显示问题
					authComponents.getCancelAuth().setText("取消");// cancel-->取消
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					authComponents.getPermissionTV().setText("登录后该应用将获得以下权限：");
					// Each description becomes a styled RadioButton added to the permission group,
					// in server order.
					if (authDescreption.size() > 0) {
						for (int i = 0; i < authDescreption.size(); i++) {
							RadioButton authorize = new RadioButton(mContext);
							authorize.setText("  " + authDescreption.get(i));
							authorize.setButtonDrawable(
									GetResourceId.getDrawableId(mContext, "talbrain_permission_auth"));// 权限选项按钮样式
							authorize.setTextSize(14);
							authorize.setTextColor(Color.parseColor("#999999"));
							authComponents.getAuthListRG().addView(authorize);
						}
					}
					// Emptied once shown, so the next flow starts from a fresh list.
					authDescreption.clear();
					Bitmap bitmap = getHttpBitmap.getBitmap();
					authComponents.getLogoIV().setImageBitmap(bitmap);// 显示logo图片
					authComponents.getAppNameTV().setText(talBean.getAppName());// 显示应用名称
					authComponents.getAuthBtn().setVisibility(View.VISIBLE);

					talBean.setLoginStyle("nnexplicit");
					talBean.setAction("openauth");
					Utils.dataReport(URLParam.postDataReportParams(talBean), this);

					// Cancel sends the user back to the target app's activity with only the flag
					// extra and no token, and reports the refusal as refuseauth.
					authComponents.getCancelAuth().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v, this);
							Intent intent = new Intent();
							intent.setClassName(talBean.getToPackageName(), "com.garrora.authedsdk.AuthActivity");
							intent.putExtra("flag", Config.EXPLICIT_TO_STARTAPP);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							mContext.startActivity(intent);

							talBean.setLoginStyle("nnexplicit");
							talBean.setAction("refuseauth");
							Utils.dataReport(URLParam.postDataReportParams(talBean), AuthHandler.this);
							NBSActionInstrumentation.onClickEventExit();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Utils.sendErrorMessage(this, "get user info failed!", Config.MSG_EXPLICIT_AUTH_ERROR);
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
			talBean.setLoginStyle("nnexplicit");
			talBean.setAction("receive_code_data");
			talBean.setStatus("failed");
			talBean.setErrorCode(Config.ERROR_CODE_DATA_EXCEPTION);
			Utils.dataReport(URLParam.postDataReportParams(talBean), this);
			Utils.sendErrorMessage(this, "get user info failed!", Config.MSG_EXPLICIT_AUTH_ERROR);
		}

	}

	/**
	 * 向服务器请求AccessToken。
	 */
	private void requestAccessToken() {
		// 向服务器请求AccessToken
		try {
			// Parameters come from redirectUrlAndInfo, so this must run after a successful
			// redirect reply. Any exception while building or sending sends an "authed failed!"
			// explicit error.
			if (URLParam.getAccessTokenParams(redirectUrlAndInfo, talBean) != null) {
				NetworkBean networkBean = new NetworkBean();
				networkBean.setHandler(this);
				networkBean.setHost(Config.accessHost);
				networkBean.setPara(URLParam.getAccessTokenParams(redirectUrlAndInfo, talBean));
				networkBean.setNetRequestMethod(Config.NETWORK_TO_GET_METHOD);
				networkBean.setNetRequestError(Config.MSG_EXPLICIT_AUTH_ERROR);
				networkBean.setFlag(Config.MSG_GET_ACCESS_TOKEN);
				new NetWorkRequest(networkBean).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.sendErrorMessage(this, "authed failed!", Config.MSG_EXPLICIT_AUTH_ERROR);
		}
	}

	/**
	 * 得到授权接口成功的返回数据。
	 */
	private void getAccessToken(Message msg) {
		String accessTokenStr = msg.getData().getString("msg");
		try {
			// A reply without a data object, or without any of the four token keys, throws and
			// goes to the catch below.
			JSONObject data = NBSJSONObjectInstrumentation.init(accessTokenStr).getJSONObject("data");
			Intent intent = new Intent();
			intent.setClassName(talBean.getToPackageName(), "com.garrora.authedsdk.AuthActivity");
			intent.putExtra("accessToken", data.get("access_token").toString());
			intent.putExtra("openId", data.get("openid").toString());
			intent.putExtra("expiresIn", data.get("expires_in").toString());
			intent.putExtra("refreshToken", data.get("refresh_token").toString());
			intent.putExtra("uid", talBean.getUserName());
			intent.putExtra("flag", Config.EXPLICIT_TO_STARTAPP);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// A failed launch, for example when the target app is missing, is reported as a failed
			// login. The token receipt below is still reported as successful.
			try {
				mContext.startActivity(intent);
			} catch (Exception e) {
				// 当前设备尚未安装或不支持安装此应用
				talBean.setLoginStyle("nnexplicit");
				talBean.setAction("login");
				talBean.setStatus("failed");
				talBean.setErrorCode(Config.ERROR_CODE_START_FAILED);
				Utils.dataReport(URLParam.postDataReportParams(talBean), this);
			}
			flag = true;

			talBean.setLoginStyle("nnexplicit");
			talBean.setAction("receive_token_data");
			talBean.setStatus("success");
			talBean.setErrorCode("0");
			Utils.dataReport(URLParam.postDataReportParams(talBean), this);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// The reply is parsed again to report the server's status as the error code and
				// show it in a toast; if that also fails, a data exception is reported instead.
				JSONObject errorInfo = NBSJSONObjectInstrumentation.init(accessTokenStr);
				talBean.setLoginStyle("nnexplicit");
				talBean.setAction("receive_token_data");
				talBean.setStatus("failed");
				talBean.setErrorCode(errorInfo.get("status").toString());
				Toast.makeText(mContext, errorInfo.get("status").toString(), Toast.LENGTH_SHORT).show();
				Utils.dataReport(URLParam.postDataReportParams(talBean), this);
			} catch (Exception e1) {
				e1.printStackTrace();
				talBean.setLoginStyle("nnexplicit");
				talBean.setAction("receive_token_data");
				talBean.setStatus("failed");
				talBean.setErrorCode(Config.ERROR_CODE_DATA_EXCEPTION);
				Utils.dataReport(URLParam.postDataReportParams(talBean), this);
			}
			// Every failure path here ends in the explicit error step, which returns the user to
			// the target app.
			Utils.sendErrorMessage(this, "get accessToken failed!", Config.MSG_EXPLICIT_AUTH_ERROR);
		}
	}

	/**
	 * Shows the error text from the bundle's "Error" key and sends the user back to the target
	 * app's activity with only the flag extra.
	 */
	private void explicitNetworkError(Message msg) {
		Intent errorIntent = new Intent();
		errorIntent.setClassName(talBean.getToPackageName(), "com.garrora.authedsdk.AuthActivity");
		Bundle bundle = msg.getData();
		Toast.makeText(mContext, bundle.getString("Error"), Toast.LENGTH_LONG).show();
		errorIntent.putExtra("flag", Config.EXPLICIT_TO_STARTAPP);
		errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		mContext.startActivity(errorIntent);
	}

	/**
	 * Implicit errors only show a toast; they start no activity and do not touch the callback.
	 */
	private void implicitNetworkError(Message msg) {
		Bundle bundle = msg.getData();
		Toast.makeText(mContext, bundle.getString("Error"), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fallback for other errors: only a short toast with the bundle's "Error" text.
	 */
	private void defaultError(Message msg) {
		Bundle bundle = msg.getData();
		Toast.makeText(mContext, bundle.getString("Error"), Toast.LENGTH_SHORT).show();
	}
}
