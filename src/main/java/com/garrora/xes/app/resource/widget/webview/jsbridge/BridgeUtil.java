package com.garrora.xes.app.resource.widget.webview.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The URL protocol of the bridge. The page signals queued messages by loading
 * yy://__QUEUE_MESSAGE__/ and hands them over as yy://return/_fetchQueue/[json]; Java reaches the
 * page with javascript: URLs.
 */
public class BridgeUtil {
    final static String YY_OVERRIDE_SCHEMA = "yy://";
    final static String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    /**
     * Return URLs under this prefix carry the page's message queue, a JSON array, as their whole
     * data part.
     */
    final static String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    final static String EMPTY_STR = "";
    final static String UNDERLINE_STR = "_";
    final static String SPLIT_MARK = "/";

    /**
     * Filled with a counter and a thread time joined by "_", for example JAVA_CB_3_1200.
     */
    final static String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    final static String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    final static String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    /**
     * Its length is used to strip this prefix from the filled template, so the rest can go to
     * evaluateJavascript.
     */
    public final static String JAVASCRIPT_STR = "javascript:";

    /**
     * The bridge script in the assets, injected into every page when it finishes loading.
     */
    public final static String TO_LOAD_JS = "WebViewJavascriptBridge.js";

    /**
     * javascript:WebViewJavascriptBridge._fetchQueue(); gives _fetchQueue.
     */
    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    /**
     * yy://return/_fetchQueue/[..] gives [..]; yy://return/name/data gives data.
     */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, EMPTY_STR);
        }
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] functionAndData = temp.split(SPLIT_MARK, 2);
        if (functionAndData.length >= 2) {
            return functionAndData[1];
        }
        return null;
    }

    /**
     * yy://return/_fetchQueue/[..] gives _fetchQueue.
     */
    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        // The array is empty only when what is left is nothing but slashes, such as "/", and only
        // then is null returned.
        String[] functionAndData = temp.split(SPLIT_MARK);
        if (functionAndData.length >= 1) {
            return functionAndData[0];
        }
        return null;
    }

    /**
     * Runs a script of the assets in the page.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String jsContent = assetFile2Str(view.getContext(), path);
        // assetFile2Str returns null when the asset can't be read, and in that case nothing is
        // run.
        if (jsContent != null) {
            view.evaluateJavascript(jsContent, null);
        }
    }

    /**
     * Reads an asset as text.
     */
    public static String assetFile2Str(Context c, String urlStr) {
        InputStream in = null;
        try {
            in = c.getAssets().open(urlStr);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line endings, so each line is written back followed by '\n'.
                sb.append(line).append('\n');
            }
            bufferedReader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
