package com.garrora.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.bean.NetworkBean;
import com.garrora.bean.TALBean;
import com.garrora.net.NetWorkRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Class that provides some utils for the authorization SDK
 * 
 *
 */

public class Utils {
	public static HashMap<String, String> authConf;
	public static final int TIMEOUT = 1000*5;

	/**
	 * Return whether the application that runs the app is in debug mode or not
	 * 
	 * @param context
	 *            The context that calls the method
	 * @return true if the applications that runs the app is in debug mode
	 */
	public static boolean isApkDebugable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Check if an application is installed or not
	 * @param packagename the package name of the app that wants to check
	 * @param context the context that calls the method
	 * @return true if the application if installed or false otherwise
	 */
	public static boolean isInstalled(String packagename,Context context){
		Log.e("TALManager", "check the application is install or not!");
		PackageManager pManager = context.getPackageManager();
		List<PackageInfo> list = pManager.getInstalledPackages(0);
		
		PackageInfo targetPackageInfo = null;
		// This returns true only when the package declares com.garrora.authedsdk.AuthActivity. A
		// package that is installed without it still gives false.
		for(PackageInfo pinfo : list){
			if(pinfo.packageName.equals(packagename)){
				try {
					// Flag 1 is PackageManager.GET_ACTIVITIES, which fills activities. A package
					// with no activities leaves it null; the exception is caught and the scan goes
					// on.
					targetPackageInfo = pManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
					ActivityInfo[] aInfo = targetPackageInfo.activities;
					for(ActivityInfo info:aInfo){
						Log.e("TALAuthManager", "------"+info.name+"---------");
						if(info.name.equals("com.garrora.authedsdk.AuthActivity")){
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * Start the authorization activity of the target app
	 * @param info the bean holding the target package and the account data
	 * @param flag the flag passed to the started activity
	 * @return true if the activity was started
	 */
	public static final boolean startTargetApp(TALBean info, int flag) {
		try {
			Intent intent = new Intent();
			// This class name must match the one isInstalled looks for.
			intent.setClassName(info.getToPackageName(), "com.garrora.authedsdk.AuthActivity");
			intent.putExtra("accessToken", info.getAccessToken());
			intent.putExtra("openId", info.getOpenId());
			intent.putExtra("uid", info.getUserName());
			intent.putExtra("flag", flag);
			// FLAG_ACTIVITY_NEW_TASK is needed because the bean's context may not be an Activity,
			// and starting from such a context without it throws.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			info.getmContext().startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static String getDeviceId(Context context) {
		String deviceDI = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			deviceDI = telephonyManager.getDeviceId();
		} catch (Exception e) {
			deviceDI = getUUID(context);
			e.printStackTrace();
		} 
		
		try {
			// A null device id or fifteen zeros falls back to the stored UUID. A thrown exception,
			// such as a missing permission or a null TelephonyManager, also ends in getUUID above.
			if (deviceDI == null || deviceDI.equals("000000000000000")) {
				deviceDI = getUUID(context);
			}

			if (deviceDI.equals(null) || deviceDI == null) {
				deviceDI = getUUID(context);
			}
			
		} catch (Exception e) {
		}
		Log.e("TALAuthManager", "deviceDI = " + deviceDI);
		return deviceDI;
	}

	public static String getUUID(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(
				"DeviceID", Context.MODE_PRIVATE);
		String id = prefs.getString("uuid", "");
		// The id is generated once and kept under "uuid" in the "DeviceID" preferences, so it
		// stays the same across calls until app data is cleared.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("uuid", id).apply();
			edit.commit();
		}
		Log.e("TALAuthManager", "uuid = " + id);
		return id;
	}

	public static HashMap<String, String> getFromAssets(String fileName,
			Context context, HashMap<String, String> map01) {
		HashMap<String, String> map = new HashMap<String, String>();
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(context
					.getResources().getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line = "";

			while ((line = bufReader.readLine()) != null) {
				if (line.startsWith("#"))
					continue;
				if (line.equals(""))
					continue;
				// This splits the line at "=", so "a=b=c" stores a→b. A line without "=" throws,
				// and reading stops with the entries read so far.
				map.put(line.split("=")[0], line.split("=")[1]);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
				}
			}
		}
		return map;
	}

	/**
	 * Method to get the current sdk version
	 * 
	 * @param appContext
	 * @return The version of the sdk
	 */
	public static String getSdkVersion(Context appContext) {
		// This default is returned when com.garrora.authsdk is not installed.
		String ver = "1.0.8";
		try {
			PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(
					"com.garrora.authsdk", PackageManager.GET_CONFIGURATIONS);
			ver = "" + pinfo.versionName;
		} catch (Exception e) {

		}
		return ver;
	}
	
	/**
	 * Failures are swallowed, so a null handler drops the message silently. The text goes under
	 * the key "Error".
	 */
	public static void sendErrorMessage(Handler handler, String msgStr,int msgWhat){
		try {
			Message msg = Message.obtain();
			msg.what = msgWhat;
			Bundle bundle = new Bundle();
			bundle.putString("Error", msgStr);
			msg.setData(bundle);
			handler.sendMessage(msg);
		} catch (Exception e) {	}
	}
	
	public static void dataReport(String data,Handler handler){
		NetworkBean bean = new NetworkBean();
		bean.setHandler(handler);
		// This reads Config.reportHost, so Config.initUri must have run first.
		bean.setHost(Config.reportHost);
		bean.setPara(data);
		bean.setNetRequestMethod(Config.NETWORK_TO_DATAREPORT);
		bean.setNetRequestError(Config.MSG_DEFAULT_ERROR);
		bean.setFlag(Config.NETWORK_TO_DATAREPORT);
		NetWorkRequest request = new NetWorkRequest(bean);
		request.start();
	}
}
