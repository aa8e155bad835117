/*
 * Singleton entry point that keeps the application context and drives login and authorization.
 * init must run first, because it assigns talBean and the static authHandler that every other
 * method and AuthActivity use. It also picks a debug or release config asset, initializes Config
 * URLs and seeds the bean with the host app's identity. setLoginStatus records credentials and,
 * when AuthActivity has set explicitAuthFlag, relaunches that page. implicitAuthToBusiness gets
 * authorization without UI, choosing between a native-web and a native-native request from the
 * target package name and whether that app is installed.
 */
package com.garrora.authsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.bean.NetworkBean;
import com.garrora.bean.TALBean;
import com.garrora.handler.AuthHandler;
import com.garrora.net.NetWorkRequest;
import com.garrora.net.URLParam;
import com.garrora.rsa.TALRSA;
import com.garrora.util.Config;
import com.garrora.util.Utils;

/**
 * @ClassName: TALUnifiedLoginAuthManager
 * @Description: SDK主入口，为单例
 */
public class TALUnifiedLoginAuthManager {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built object.
	 */
	private static volatile TALUnifiedLoginAuthManager instance = null;
	private Context context;
	private boolean isdebug = false;
	private LoginCallback loginCallback;
	/**
	 * Static so AuthActivity can reach it without the instance; null until init runs.
	 */
	public static AuthHandler authHandler;
	public TALBean talBean;
	/**
	 * Set by AuthActivity.onResume and consumed once by setLoginStatus.
	 */
	private boolean explicitAuthFlag = false;

	/**
	 * 构造器
	 * 
	 * @param context
	 *            仅保存其application的Context
	 */
	private TALUnifiedLoginAuthManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 当需要弹出显性授权页面的时候，设置SDK内部标识为true
	 * 
	 * @param authFlag
	 */
	public void setExplicitAuthFlag(boolean authFlag) {
		this.explicitAuthFlag = authFlag;
	}

	/**
	 * SDK提供获取实例对象的方法，单例模式
	 * 
	 * 
	 * @param context
	 *            业务方的application的Context
	 * @return SDK的主入口对象
	 */
	public static TALUnifiedLoginAuthManager getInstance(Context context) {
		// Only the first call's context is kept; the context argument on later calls is ignored.
		TALUnifiedLoginAuthManager inst = instance;
		if (inst == null) {
			synchronized (TALUnifiedLoginAuthManager.class) {
				inst = instance;
				if (inst == null) {
					inst = new TALUnifiedLoginAuthManager(context);
					instance = inst;
				}
			}
		}
		return inst;

	}

	/**
	 * SDK初始化调用，请在application中调用此初始化方法 获取AuthActivity依赖的业务方的相关信息
	 */
	public void init(boolean isdebug) {

		// Any exception is printed and swallowed, so a failed init can leave talBean, authHandler
		// or the config partly set with no signal to the caller.
		try {

			this.isdebug = isdebug;
			talBean = TALBean.getInstance();
			talBean.setmContext(context.getApplicationContext());

			authHandler = AuthHandler.getInstance(context);
			if (isdebug) {
				// The asset name follows isdebug: true reads "authSDK_debug.conf", false reads
				// "authSDK_release.conf".
				Utils.authConf = Utils.getFromAssets("authSDK_debug.conf",
						context, Utils.authConf);

			} else {
				Utils.authConf = Utils.getFromAssets("authSDK_release.conf",
						context, Utils.authConf);

			}
			// 初始化url
			Config.initUri(context, isdebug);

			// 将SDK应有信息初始化到TalbrainBean
			talBean.setAppId(Utils.authConf.get("appId"));
			talBean.setAppName(Utils.authConf.get("appName"));
			talBean.setPackageName(Utils.authConf.get("packageName"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回调接口注入，需业务方实现LoginCallback
	 * <p>
	 * SDK在需要登陆的时候，调用业务方的登陆方法
	 * 
	 * @param loginCallback
	 */
	public void registerLoginCallBack(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	/**
	 * SDK需要从业务方获取请求授权应用的必要信息
	 * <p>
	 * 在进行显式自动前调用此方法，设置一次之后无需再设
	 * 
	 * @param appId
	 *            被授权应用的appid
	 * @param appName
	 *            被授权应用的名字
	 * @param packageName
	 *            被授权应用的包名
	 */
	public void setRequestAppInfo(String appId, String appName,
			String packageName) {
		talBean.setToAppId(appId);
		talBean.setToAppName(appName);
		talBean.setToPackageName(packageName);
	}

	/**
	 * SDK需要业务方的登陆信息
	 * <p>
	 * 在登陆完成后设置，必须调用
	 * 
	 * @param loginStatus
	 *            用户登陆成功的标志
	 * @param userName
	 *            用户名
	 * @param password
	 *            用户密码
	 */
	public void setLoginStatus(boolean loginStatus, String userName,
			String password) {

		try {
			// Only space characters are stripped, so "a b c" becomes "abc" while tabs stay; a null
			// name leaves the previous one in place.
			if (userName != null)
				talBean.setUserName(userName.replaceAll(" ", ""));
			if (password != null)
				talBean.setPassword(TALRSA.encryptByPublic(password));
			talBean.setLoginStatus(loginStatus);

			if (explicitAuthFlag) {
				Intent intent = new Intent();
				intent.setClassName(this.context,
						"com.garrora.authsdk.AuthActivity");
				// NEW_TASK is required because the launch comes from an application context, not
				// an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				this.context.startActivity(intent);
				// Cleared after one launch, so only the first setLoginStatus after
				// AuthActivity.onResume reopens the page.
				explicitAuthFlag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 向业务方反应SDK登陆信息
	 * <p>
	 * 
	 * @return 当前登陆标志，默认false
	 */
	public boolean getLoginStatus() {
		// Returns false before init, when talBean is still null.
		return talBean == null ? false : talBean.isLoginStatus();
	}

	/**
	 * 开放登陆接口
	 * <p>
	 * 当SDK需要登陆时，请直接调用此方法，业务方若实现了loginCallback，会回调业务方的登陆定义
	 */
	public void login() {

		if (loginCallback != null) {
			loginCallback.login();
		} else {
			Utils.startTargetApp(talBean, Config.EXPLICIT_TO_STARTAPP);
		}
	}

	/**
	 * 隐式自动
	 * 
	 * @param toAppId
	 *            要被授权的appid
	 * @param packageName
	 *            要被授权的包名
	 * @param implicitAuthCallback
	 *            要被自动方实现的回调接口
	 * @param downloadUrl
	 *            应用未安装时通过authError回传的下载地址
	 */
	public void implicitAuthToBusiness(String toAppId, String packageName,
			ImplicitAuthCallback implicitAuthCallback, String downloadUrl) {
		// When not logged in, the error goes straight to the caller with a null link and the bean
		// keeps its earlier target fields.
		if (!talBean.isLoginStatus()) {
			implicitAuthCallback
					.authError(
							packageName,
							Config.ACCOUNT_NO_LOGIN,
							"you should Login before invoke this method", null);
			return;
		} else {
			talBean.setToPackageName(packageName);
			talBean.setDownloadUrl(downloadUrl);
			talBean.setToAppId(toAppId);
			talBean.setImplicitAuthCallback(implicitAuthCallback);

		}

		// One request description serves both request paths below; only the implicit method, login
		// style and parameters differ.
		NetworkBean networkBean = new NetworkBean();
		networkBean.setHandler(authHandler);
		networkBean.setHost(Config.implicitHost);
		networkBean.setNetRequestMethod(Config.NETWORK_TO_IMPLICIT_AUTH);
		networkBean.setNetRequestError(Config.MSG_IMPLICIT_AUTH_ERROR);
		networkBean.setFlag(Config.MSG_IMPLICIT_AUTH);

		// A null or empty package name selects the native-web method with no install check and no
		// data report.
		if (TextUtils.isEmpty(packageName)) {
			talBean.setImplicitMethod(Config.IMPLICIT_NATIVE_WEB);
			talBean.setLoginStyle("nwimplicit");
			networkBean.setPara(URLParam.postImplicitParams(talBean));
			new NetWorkRequest(networkBean).start();
		} else {
			// When the target app is not installed, an event is reported and authError carries the
			// caller's downloadUrl; no authorization request is sent.
			if (!Utils.isInstalled(packageName, context)) {
				talBean.setOtherInstalled("0");
				talBean.setOtherLogined("1");
				talBean.setLoginStyle("nnimplicit");
				talBean.setAction("verify_other");

				Utils.dataReport(URLParam.postDataReportParams(talBean),
						authHandler);
				implicitAuthCallback
						.authError(
								packageName,
								Config.APP_NO_INSTALL_ERROR,
								"app is not installed or not the latest version",
								downloadUrl);

			} else {

				talBean.setOtherInstalled("1");
				// 判断其他应用是否登录，这个需要SDK采集每个应用的登录状态
				talBean.setOtherLogined("1");
				talBean.setAction("verify_other");
				talBean.setImplicitMethod(Config.IMPLICIT_NATIVE_NATIVE);
				talBean.setLoginStyle("nnimplicit");

				Utils.dataReport(URLParam.postDataReportParams(talBean),
						authHandler);

				// Parameters are built only after the bean fields above are set, because
				// postImplicitParams reads them from the bean.
				networkBean.setPara(URLParam.postImplicitParams(talBean));
				new NetWorkRequest(networkBean).start();

			}
		}

	}

}
