package com.garrora.xes.app.usercenter.model;

import java.io.Serializable;

/**
 * The server's answer envelope {"status": 0, "msg": "...", "data": ...}; status 0 is success.
 */
public class BaseResponse<T> implements Serializable {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    /**
     * status as a number; -1 when it is missing or not a number.
     */
    public int getStatusCode() {
        try {
            return status == null ? -1 : Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{status=" + status + ", msg=" + msg + ", data=" + data + "}";
    }
}
