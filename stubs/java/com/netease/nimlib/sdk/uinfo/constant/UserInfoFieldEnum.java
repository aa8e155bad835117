// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum: the user
// profile fields UserService.updateUserInfo can set.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
