package com.garrora.xes.app.message.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Returning true leaves this message out of the forwarded set.
 */
public interface MsgForwardFilter {
    /**
     * 消息体过滤规则，决定转发的消息是否包含该条消息。
     *
     * @param message 即将被转发消息对象。
     * @return 消息是否需要被过滤，true代表需要被过滤，反之则不。
     */
    boolean shouldIgnore(IMMessage message);
}
