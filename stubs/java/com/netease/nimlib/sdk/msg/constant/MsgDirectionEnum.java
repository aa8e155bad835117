// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum: sent (Out) or
// received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
