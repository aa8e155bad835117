package com.garrora.xes.app.resource.widget.webview.jsbridge;

/**
 * Outgoing half of the bridge. The two-argument send also takes a callback for the reply.
 */
public interface WebViewJavascriptBridge {

    /**
     * Java向Js发送消息
     *
     * @param data 发送给Js端的数据字符串
     */
    void send(String data);

    /**
     * Java向Js发送消息
     *
     * @param data         发送的数据字符串
     * @param callBackFunc 发送完消息的回调
     */
    void send(String data, CallBackFunction callBackFunc);
}
