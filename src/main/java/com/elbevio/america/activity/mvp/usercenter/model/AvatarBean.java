package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Answer of the avatar upload (/v1/user/avatar/update): the new picture's address.
 */
public class AvatarBean implements Serializable {

    private String avatar_url;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
