package com.garrora.xes.app.message.session.helper;

/**
 * Envelope of the evaluation service's answers: {"status": 0, "msg": "...", "data": ...}.
 */
public class BaseResponse {

    private String status;
    private String msg;
    private Object data;

    /**
     * The status as a number; -1 when it is missing or not a number.
     */
    public int getStatusCode() {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
