// Part of the NetEase NIM SDK stand-in (internal): an account's profile kept by the in-memory IM.
package com.netease.nimlib.user;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoImpl implements NimUserInfo {

    private final String account;
    private String name;
    private String avatar;

    public NimUserInfoImpl(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
