package com.garrora.xes.app.resource.widget.webview.jsbridge;

/**
 * Js回调Java
 */
public interface BridgeHandler {

    /**
     * 在此方法中处理js发送过来的数据
     *
     * @param data     js发送的数据字符串
     * @param function 发送成功消息给web端的回调
     */
    void handler(String data, CallBackFunction function);
}
