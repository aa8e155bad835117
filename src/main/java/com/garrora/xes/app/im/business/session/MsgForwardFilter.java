/*
 * Per-message check that decides whether a message is ignored when forwarding.
 */
package com.garrora.xes.app.im.business.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 本地消息转发过滤器
 */

public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
