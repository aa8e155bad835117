// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.uinfo.model.UserInfo: an account's name and avatar.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {

    String getAccount();

    String getName();

    String getAvatar();
}
