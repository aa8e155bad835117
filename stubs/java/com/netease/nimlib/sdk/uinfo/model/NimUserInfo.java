// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.uinfo.model.NimUserInfo: the profile the IM
// keeps for an account.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
