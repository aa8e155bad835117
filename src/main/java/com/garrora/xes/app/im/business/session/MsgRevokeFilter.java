/*
 * Per-message check that decides whether a message is ignored when revoking.
 */
package com.garrora.xes.app.im.business.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息撤回过滤器
 */

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
