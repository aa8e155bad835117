/*
 * Looks a profile up in the IM's user service, answering null for a null account or when the
 * service cannot be had.
 */
package com.garrora.xes.app.im.impl.provider;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garrora.xes.app.im.api.model.user.IUserInfoProvider;

/**
 * Profiles from the IM's user service.
 */
public class NimUserInfoProvider implements IUserInfoProvider {

    @Override
    public UserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        UserService service = NIMClient.getService(UserService.class);
        return service == null ? null : service.getUserInfo(account);
    }
}
