package com.garrora.xes.app.resource.widget.webview.jsbridge;

/**
 * 发送成功消息给web端的回调
 */
public interface CallBackFunction {

    /**
     * 发送成功消息给web端的回调
     *
     * @param data 发送给web端的数据字符串
     */
    void onCallBack(String data);
}
