package com.garrora.xes.app.im.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Where the IM kit gets an account's profile (name, avatar) from.
 */
public interface IUserInfoProvider {
    /**
     * The profile, or null when it is not known.
     */
    UserInfo getUserInfo(String account);
}
