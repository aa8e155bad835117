package com.garrora.xes.app.netbusiness.model;

import java.io.Serializable;

/**
 * The server's answer envelope {"status": 0, "msg": "...", "data": ...}; status 0 is success.
 * status is kept as text (the server may send it as a number or a string).
 */
public class BaseResponse<T> implements Serializable {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status as a number; -1 when it is missing or not a number.
     */
    public int getStatusCode() {
        if (status == null) {
            return -1;
        }
        try {
            return Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{status=" + status + ", msg=" + msg + ", data=" + data + "}";
    }
}
