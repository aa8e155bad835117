/*
 * Integer codes that ExceptionEngine stores in ApiException.code. Of these, only
 * NETWORK_CONNECT_ERROR changes ApiException's shown text and image.
 */
package com.elbevio.america.activity.common.http.exception;

/**
 * <p>描述：</p>
 * 异常处理的code码定义
 */

public class ERROR {


    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络超时
     */
    public static final int NETWORK_TIMEOUT = 1002;

    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * ExceptionEngine assigns this to both ConnectException and UnknownHostException.
     */
    public static final int NETWORK_CONNECT_ERROR = 1004;
}
