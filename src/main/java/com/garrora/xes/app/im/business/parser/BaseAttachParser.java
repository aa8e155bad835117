package com.garrora.xes.app.im.business.parser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 附件解析抽象类
 */
public interface BaseAttachParser {

    /**
     * 附件解析
     *
     * @param data 消息附件
     * @return 附件的内容
     */
    MsgAttachment parse(String data);

}
