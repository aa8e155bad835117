package com.garrora.xes.app.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 消息推送自定义内容提供者。
 */
public interface CustomPushContentProvider {
    /**
     * 获取推送文字
     *
     * @param message 消息内容
     */
    String getPushContent(IMMessage message);

    /**
     * 获取推送附加字段
     */
    Map<String, Object> getPushPayload(IMMessage message);
}
