/*
 * Builds request strings for the auth flow from a TALBean: a JSON data-report body, an auth-list
 * query, form bodies for implicit login and for the code request, and the form that exchanges a
 * code for an access token. Plain values are joined by concatenation, and only selected values
 * pass through encode. JSON bodies are serialized through the instrumentation wrapper.
 * postDataReportParams also normalizes the bean's user name and error code in place before reading
 * them.
 */
package com.garrora.net;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garrora.bean.TALBean;
import com.garrora.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

@NBSInstrumented
public class URLParam {
    public static String postDataReportParams(TALBean authBean) {
        JSONObject json = new JSONObject();
        JSONObject jsonData = new JSONObject();
        // A null user name becomes "0", and spaces are removed, so "a b" becomes "ab"; both
        // changes are written back to the bean, so callers see them.
        if (authBean.getUserName() == null) {
            authBean.setUserName("0");
        } else {
            authBean.setUserName(authBean.getUserName().replaceAll(" ", ""));
        }
        if (authBean.getErrorCode() == null) {
            authBean.setErrorCode("0");
        }
        try {
            json.put("part_id", "109");
            json.put("project_id", "17");
            json.put("cmd_id", "100");
            json.put("uid", authBean.getUserName());

            // data is attached before it is filled; the outer object holds the same instance, so
            // later puts still appear in the output.
            json.put("data", jsonData);

            // A null from a Utils.authConf lookup throws on trim. The catch only prints, so the
            // report is still built with the fields set so far.
            jsonData.put("identity_type", Utils.authConf.get("identityType").trim());
            jsonData.put("login_style", authBean.getLoginStyle());
            jsonData.put("business_type", Utils.authConf.get("businessType").trim());

            // For an explicit login style the two app ids swap places: the bean's toAppId becomes
            // business and the configured appId becomes business_to.
            if (authBean.getLoginStyle().contains("explicit")) {
                jsonData.put("business", authBean.getToAppId());
                jsonData.put("business_to", Utils.authConf.get("appId").trim());

            } else {
                jsonData.put("business", Utils.authConf.get("appId").trim());
                jsonData.put("business_to", authBean.getToAppId());
            }
            jsonData.put("sdk_type", "android");
            jsonData.put("sdk_version", Utils.getSdkVersion(authBean.getmContext()));
            jsonData.put("action", authBean.getAction());
            jsonData.put("guid", Utils.getDeviceId(authBean.getmContext()));
        } catch (Exception e) {
            e.printStackTrace();

        }

        // result stays null for an action not listed below. A null action throws from the first
        // equals, which is outside any try.
        String result = null;
        if (authBean.getAction().equals("login")) {
            try {
                jsonData.put("unique_id", Utils.getDeviceId(authBean.getmContext()));
                jsonData.put("status", authBean.getStatus());
                jsonData.put("error_code", authBean.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // json is always a JSONObject, so the instrumentation's toString is the branch that
            // runs.
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        } else if (authBean.getAction().equals("clicklogin")) {

            try {
                jsonData.put("unique_id", Utils.getDeviceId(authBean.getmContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);

        } else if (authBean.getAction().equals("verify")) {
            try {
                jsonData.put("unique_id", Utils.getDeviceId(authBean.getmContext()));
                jsonData.put("py_installed", "1");
                jsonData.put("py_logined", authBean.isLoginStatus() ? "1" : "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);

        } else if (authBean.getAction().equals("openauth")) {

            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);

        } else if (authBean.getAction().equals("clickauth")) {

            try {
                jsonData.put("status", authBean.getStatus());
                jsonData.put("error_code", authBean.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);

        } else if (authBean.getAction().equals("getstatus")) {

            try {
                jsonData.put("status", authBean.getStatus());
                jsonData.put("error_code", authBean.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        } else if (authBean.getAction().equals("verify_other")) {

            try {
                jsonData.put("unique_id", Utils.getDeviceId(authBean.getmContext()));
                jsonData.put("other_installed", authBean.getOtherInstalled());
                // In org.json a null value removes the key, so other_logined never appears in the
                // output.
                jsonData.put("other_logined", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        } else if (authBean.getAction().equals("receive_code_data")) {

            // receive_code_data and receive_token_data are the actions set by NetworkError; they
            // carry its "failed" status and error code.
            try {
                jsonData.put("status", authBean.getStatus());
                jsonData.put("error_code", authBean.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        } else if (authBean.getAction().equals("receive_token_data")) {

            try {
                jsonData.put("status", authBean.getStatus());
                jsonData.put("error_code", authBean.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        } else if (authBean.getAction().equals("refuseauth")) {

            result = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        }
        return result;
    }

    /**
     * Values other than the redirect URL are concatenated without URL encoding, and a null becomes "null". from_appid carries
     * the bean's toAppId and to_appid carries its appId.
     */
    public static String getAuthListParams(TALBean authBean) {

        // With a null redirect URL the encoded value is the text "null"; response_type and scope
        // are fixed between it and to_appid.
        return new StringBuilder().append("from_appid")
                .append("=").append(authBean.getToAppId())
                .append("&redirect_uri")
                .append("=").append(encode(authBean.getRedirectUrl()))
                .append("&response_type=code&scope=snsapi_login&")
                .append("to_appid").append("=")
                .append(authBean.getAppId()).toString();
    }

    /**
     * Form body built by plain concatenation. Credentials are URL-encoded; ids go in unencoded.
     */
    public static String postImplicitParams(TALBean authBean) {

        // The ids, version and login style go in as they are, so a null becomes "null";
        // client_type is always "2".
        return "from_appid" + "=" + (authBean.getAppId()) +
                "&" + "to_appid" + "=" + (authBean.getToAppId()) +
                "&" + "u" + "=" + encode(authBean.getUserName()) +
                "&" + "p" + "=" + encode(authBean.getPassword()) +
                "&" + "v" + "=" + (Utils.getSdkVersion(authBean.getmContext())) +
                "&" + "client_type" + "=" + "2" +
                "&" + "login_style" + "=" + (authBean.getLoginStyle()) +
                "";
    }

    /**
     * Returns null when there is no redirect URL. The JSON follows "p=" URL-encoded.
     */
    public static String postCodeAndRedirectUrlParams(TALBean authBean, String scope) {
        String result = null;
        if (authBean.getRedirectUrl() != null) {
            JSONObject json = new JSONObject();
            Random random = new SecureRandom();
            try {
                json.put("from_appid", authBean.getToAppId());
                json.put("redirect_uri", authBean.getRedirectUrl());
                json.put("response_type", "code");
                try {
                    // drop the trailing separator of the scope list
                    json.put("scope", scope.substring(0, scope.length() - 1));
                } catch (Exception e) {
                    // A null scope throws NullPointerException and an empty one
                    // StringIndexOutOfBoundsException; both fall back to this default pair. A
                    // scope such as "snsapi_login," becomes "snsapi_login".
                    json.put("scope", "snsapi_login,snsapi_userinfo");
                }
                json.put("to", "1");
                // state is a fresh random int on each call and may be negative.
                json.put("state", random.nextInt());
                json.put("username", authBean.getUserName());
                json.put("password", authBean.getPassword());
                json.put("to_appid", authBean.getAppId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The whole JSON is URL-encoded under the single form key "p".
            result = "p" + "=" + encode(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json));
        }
        return result;
    }

    public static String getAccessTokenParams(String dataAndCode, TALBean authBean) {

        String redirectUrl = "";
        String code = "";
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(dataAndCode);
            JSONObject jsonData = json.getJSONObject("data");
            // With a redirect_uri of "R?code=X&state=1", the redirect URL is "R" and code is
            // "code=X", the first query pair including its name, which is why code is placed after
            // "&" without a key of its own.
            redirectUrl = jsonData.get("redirect_uri").toString().split("\\u003F")[0];
            code = jsonData.get("redirect_uri").toString().split("\\u003F")[1].split("&")[0];
        } catch (Exception e) {
            // On any parse failure both values stay "", which gives "&&grant_type" and an empty
            // redirect_uri.
            e.printStackTrace();
        }

        return "from_appid=" +
                (authBean.getToAppId()) + "&secret=" +
                (authBean.getSecret()) + "&" +
                (code) + "&grant_type=authorization_code&redirect_uri=" +
                encode(redirectUrl) + "&to_appid=" +
                (authBean.getAppId());
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns null into "null", so a null encodes as those four letters;
            // spaces become "+".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
