package com.garrora.xes.app.message.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息撤回过滤器。
 */
public interface MsgRevokeFilter {
    /**
     * 消息撤回过滤规则。
     * @param message 即将被撤回的消息对象。
     * @return 消息是否需要被过滤，true代表需要被过滤，反之则不。
     */
    boolean shouldIgnore(IMMessage message);
}
