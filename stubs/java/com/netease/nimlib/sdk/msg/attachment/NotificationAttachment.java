// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.attachment.NotificationAttachment: the
// attachment of a team notification message (who did what to the team).
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAttachment implements MsgAttachment {

    private final NotificationType type;

    public NotificationAttachment(NotificationType type) {
        this.type = type == null ? NotificationType.undefined : type;
    }

    public NotificationType getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type.name()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
