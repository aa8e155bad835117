package com.garrora.xes.app.resource.widget.webview.jsbridge;

/**
 * Answers messages the page sends without a handler name (or to a name nobody registered).
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
