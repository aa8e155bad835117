package com.garrora.xes.app.im.business.parser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attachment of the app's own (custom) messages. On the wire it is {"type": type, "data": {...}};
 * subclasses read and write the "data" part.
 */
public abstract class CustomAttachment implements MsgAttachment {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the "data" object of a received attachment.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return packData(type, packData());
    }

    /**
     * The wire form {"type": type, "data": data}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Text shown for the message in lists and the chat.
     */
    public String getContent() {
        return "";
    }

    /**
     * Text of the push / status-bar notification for the message.
     */
    public String getPushContent() {
        return getContent();
    }

    public abstract void parseData(JSONObject data);

    public abstract JSONObject packData();
}
