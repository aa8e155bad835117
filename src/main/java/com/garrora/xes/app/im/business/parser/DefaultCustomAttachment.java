/*
 * Fallback attachment that carries one text field. parseData reads the "content" key, packData
 * writes it back, and both getters return it.
 */
package com.garrora.xes.app.im.business.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认类
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        // Type 0 is none of the CustomAttachmentType codes.
        super(0);
    }

    @Override
    public void parseData(JSONObject data) {
        try {
            // If the key is missing, the exception is printed and content keeps its old value.
            content = data.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("content", content);
        } catch (Exception e) {
        }
        return data;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public String getPushContent() {
        return this.content;
    }
}
