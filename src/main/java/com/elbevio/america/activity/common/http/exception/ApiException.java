/*
 * Wraps a failure with an ERROR code and picks the user-facing text and image from that code
 * alone. The msg argument only becomes getMessage() and never reaches showMsg.
 */
package com.elbevio.america.activity.common.http.exception;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

/**
 * <p>描述：自定义异常类</p>
 * 根据code确定展示给用户的提示文字和图片
 */

public class ApiException extends Exception {

    public int code;
    public String showMsg;
    public int showImg;

    public ApiException(Throwable throwable, int code, String msg) {
        super(msg, throwable);
        this.code = code;
        // Only NETWORK_CONNECT_ERROR gets the no-network string and image. Every other code,
        // including HTTP_ERROR and NETWORK_TIMEOUT, shows the server-error pair.
        if (code == ERROR.NETWORK_CONNECT_ERROR) {
            showMsg = XesAPP.getInstance().getString(R.string.network_connect_error);
            showImg = R.mipmap.common_error_no_network;
        } else {
            showMsg = XesAPP.getInstance().getString(R.string.network_service_error);
            showImg = R.drawable.ic_common_server_error;
        }
    }
}
