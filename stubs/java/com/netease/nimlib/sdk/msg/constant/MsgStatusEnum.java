// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.constant.MsgStatusEnum: a message's state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft,
    sending,
    success,
    fail,
    read,
    unread
}
