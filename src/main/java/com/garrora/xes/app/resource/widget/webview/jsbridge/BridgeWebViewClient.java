package com.garrora.xes.app.resource.widget.webview.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Client that keeps the bridge running: it catches the yy:// URLs the bridge script loads and,
 * when a page has finished, puts the script into it and sends the messages waiting for it.
 */
public class BridgeWebViewClient extends WebViewClient {

    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = url;
        try {
            // If decoding fails, the raw URL is used instead; a successful decode also turns any
            // '+' into a space.
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (decoded.startsWith(BridgeUtil.YY_RETURN_DATA)) {
            webView.handlerReturnData(decoded);
            return true;
        } else if (decoded.startsWith(BridgeUtil.YY_OVERRIDE_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        BridgeUtil.webViewLoadLocalJs(view, BridgeUtil.TO_LOAD_JS);

        if (webView.getStartupMessage() != null) {
            List<Message> startupMessage = webView.getStartupMessage();
            // Clearing the list before dispatching means later sends bypass it, and a later
            // finished page finds null and sends nothing again.
            webView.setStartupMessage(null);
            for (Message m : startupMessage) {
                webView.dispatchMessage(m);
            }
        }
    }
}
