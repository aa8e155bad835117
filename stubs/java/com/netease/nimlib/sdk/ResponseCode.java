// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.ResponseCode: the codes the stand-in answers.
package com.netease.nimlib.sdk;

public class ResponseCode {

    public static final short RES_SUCCESS = 200;
    /** Wrong account or token. */
    public static final short RES_EUIDPASS = 302;
    /** The target (team, account) does not exist. */
    public static final short RES_ENONEXIST = 404;
    /** The request could not reach the server: the client is not logged in. */
    public static final short RES_ETIMEOUT = 408;
    public static final short RES_EXCEPTION = 1000;

    private ResponseCode() {
    }
}
