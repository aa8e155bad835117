package com.garrora.xes.app.resource.widget.webview.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message between the page and Java. A call carries handlerName, data and, when the sender
 * wants an answer, callbackId; the answer carries responseId (the caller's callbackId) and
 * responseData. On the wire it is a JSON object with these five keys.
 */
public class Message {

    private static final String CALLBACK_ID_STR = "callbackId";
    private static final String RESPONSE_ID_STR = "responseId";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String DATA_STR = "data";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CALLBACK_ID_STR, getCallbackId());
            jsonObject.put(DATA_STR, getData());
            jsonObject.put(HANDLER_NAME_STR, getHandlerName());
            jsonObject.put(RESPONSE_DATA_STR, getResponseData());
            jsonObject.put(RESPONSE_ID_STR, getResponseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static Message toObject(String jsonStr) {
        Message m = new Message();
        try {
            fill(m, new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Parses the page's message queue, a JSON array of messages. Anything else gives an empty
     * list.
     */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                Message m = new Message();
                fill(m, jsonArray.getJSONObject(i));
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * data and responseData may come as a string or as a JSON value; either way the handler gets
     * its text.
     */
    private static void fill(Message m, JSONObject jsonObject) {
        m.setHandlerName(optText(jsonObject, HANDLER_NAME_STR));
        m.setCallbackId(optText(jsonObject, CALLBACK_ID_STR));
        m.setResponseData(optText(jsonObject, RESPONSE_DATA_STR));
        m.setResponseId(optText(jsonObject, RESPONSE_ID_STR));
        m.setData(optText(jsonObject, DATA_STR));
    }

    private static String optText(JSONObject jsonObject, String key) {
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        Object value = jsonObject.opt(key);
        return value == null ? null : value.toString();
    }
}
