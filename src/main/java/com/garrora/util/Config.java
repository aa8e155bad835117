/*
 * Holds shared integer and string codes used as message and request identifiers, plus five
 * endpoint strings that initUri fills in. Callers must run initUri before reading any host field,
 * or they read null.
 */
package com.garrora.util;

import android.content.Context;

/**
 * Share constant defined
 * 
 *
 */

public class Config {

	/**
	 * Network request kinds. Utils.dataReport uses NETWORK_TO_DATAREPORT as both the request
	 * method and the flag of its NetworkBean.
	 */
	public static final int NETWORK_TO_IMPLICIT_AUTH = 12288;
	public static final int NETWORK_TO_POST_METHOD = 12289;
	public static final int NETWORK_TO_GET_METHOD = 12290;
	public static final int NETWORK_TO_DATAREPORT = 12291;
	public static final int NETWORK_ERROR_TO_HANDLER = 12292;
	public static final int NETWORK_ERROR_CODE_TO_HANDLER = 12293;
	
	/**
	 * Message codes. MSG_DEFAULT_ERROR is the request error code that Utils.dataReport sets.
	 */
	public static final int MSG_IMPLICIT_AUTH = 4096;
	public static final int MSG_EXPLICIT_GETAUTH_LIST = 4097;
	public static final int MSG_REDIRECTURL_USERINFO = 4098;
	public static final int MSG_REQUESTE_ACCESS_TOKEN = 4099;
	public static final int MSG_GET_ACCESS_TOKEN = 4100;
	public static final int MSG_GET_AUTHLIST_FAILED = 4101;
	public static final int MSG_EXPLICIT_AUTH_ERROR = 4102;
	public static final int MSG_IMPLICIT_AUTH_ERROR = 4103;
	public static final int MSG_DEFAULT_ERROR = 4104;
	

	public static final int START_APP_ERROR = 3;
	public static final int APP_NO_INSTALL_ERROR = 2;
	
	/**
	 * NETWORK_ERROR, IMPLICIT_TO_STARTAPP and IMPLICIT_NATIVE_WEB all equal 1, so a receiver
	 * cannot tell these groups apart by value alone.
	 */
	public static final int NETWORK_ERROR = 1;
	public static final int ACCOUNT_NO_LOGIN = 8195;
	
	public static final int EXPLICIT_TO_STARTAPP = 16385;
	public static final int IMPLICIT_TO_STARTAPP = 1;
	
	public static final int IMPLICIT_NATIVE_NATIVE =0;
	public static final int IMPLICIT_NATIVE_WEB = 1;
	
	/**
	 * These error codes are kept as strings, not ints.
	 */
	public static final String ERROR_CODE_DATA_EXCEPTION="1001";
	public static final String ERROR_CODE_START_FAILED = "1002";
	public static final String ERROR_CODE_DEFAULTE = "0";
	
	/**
	 * The installed and logged-in flags share the same "1" and "0" values.
	 */
	public static final String OTHER_APP_INSTALLED = "1";
	public static final String OTHER_APP_NOT_INSTALLED = "0";
	
	public static final String OTHER_APP_ILOGINED = "1";
	public static final String OTHER_APP_NOT_ILOGINED = "0";
	
	/**
	 * These are mutable statics, and each initUri call overwrites all five.
	 */
	public static String implicitHost;
	public static String host;
	public static String  longinHost;
	public static String accessHost;
	public static String reportHost;
	
	/**
	 * A true debug flag picks the staging set and false picks the production set.
	 * Utils.isApkDebugable returns a boolean that fits this flag.
	 */
	public static void initUri(Context context,boolean debug){
		if(debug){
			implicitHost ="http://staging.example/oauth2/errorDefine";	
			host = "http://staging.example/oauth2/authorize";
			longinHost = "http://staging.example/oauth2/login";
			accessHost = "http://staging.example/oauth2/access_token";
			reportHost ="http://203.0.113.10:443/report";
		}else{
			implicitHost ="https://auth.example/oauth2/errorDefine";
			host = "https://auth.example/oauth2/authorize";
			longinHost = "https://auth.example/oauth2/login";
			accessHost = "https://auth.example/oauth2/access_token";
			reportHost = "https://auth.example/report";
		}
	}

}
