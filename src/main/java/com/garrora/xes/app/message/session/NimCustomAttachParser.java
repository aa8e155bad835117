/*
 * Parses the JSON of a custom IM attachment. It reads the numeric type and the data object, picks
 * the attachment class from the type, and lets that object read its own data. Input that is not
 * valid JSON yields null instead of an attachment.
 */
package com.garrora.xes.app.message.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.garrora.xes.app.im.business.parser.BaseAttachParser;
import com.garrora.xes.app.im.business.parser.CustomAttachment;
import com.garrora.xes.app.im.business.parser.CustomAttachmentType;
import com.garrora.xes.app.im.business.parser.DefaultCustomAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON of the app's custom attachments ({"type": n, "data": {...}}) back into objects:
 * type 8 is a pushed notice card, any other type keeps its "content" text.
 */
public class NimCustomAttachParser implements BaseAttachParser, MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        try {
            JSONObject object = new JSONObject(json);
            // A missing type counts as 0, which takes the default branch.
            int type = object.optInt(CustomAttachment.KEY_TYPE, 0);
            JSONObject data = object.optJSONObject(CustomAttachment.KEY_DATA);
            switch (type) {
                case CustomAttachmentType.NOTICE_PUSH:
                    attachment = new CustomPushNoticeAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // The data object may be absent here, because optJSONObject gives null for a missing
            // key.
            attachment.fromJson(data);
        } catch (JSONException e) {
            return null;
        }
        return attachment;
    }
}
