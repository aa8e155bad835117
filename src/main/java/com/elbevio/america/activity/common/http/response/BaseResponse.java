package com.elbevio.america.activity.common.http.response;

import java.io.Serializable;

/**
 * The envelope every app API answers with: {"status": ..., "msg": ..., "data": ...}.
 * status is kept as text (callers compare it with "0", "6001"... and set "-9999"); a status of 0
 * means success.
 *
 * @param <T> type of data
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
     * status as a number; -1 when there is none or it is not a number, so an empty response never
     * counts as success.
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

    public boolean isSuccess() {
        return getStatusCode() == 0;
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
        return "BaseResponse{status='" + status + "', msg='" + msg + "', data=" + data + "}";
    }
}
