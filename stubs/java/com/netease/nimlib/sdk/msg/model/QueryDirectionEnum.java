// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.QueryDirectionEnum: page messages
// older or newer than an anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
