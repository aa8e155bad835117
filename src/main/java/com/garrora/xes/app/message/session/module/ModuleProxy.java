/*
 * Contract a message-session module uses to send IM messages, expand or collapse the input panel,
 * and ask whether long-press is allowed.
 */
package com.garrora.xes.app.message.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /**
     * 发送消息。
     */
    boolean sendMessage(IMMessage message);

    /**
     * 输入面板展开。
     */
    void onInputPanelExpand();

    /**
     * 是否允许长按事件。
     */
    boolean isLongClickEnabled();

    /**
     * 此处可控制输入面板收起。
     */
    void shouldCollapseInputPanel();
}
