// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.avchat.model.AVChatAttachment: the attachment of
// a call record message (no calls happen here).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AVChatAttachment implements MsgAttachment {

    private final AVChatType type;

    public AVChatAttachment(AVChatType type) {
        this.type = type;
    }

    public AVChatType getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type == null ? 0 : type.getValue()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
