/*
 * Serializable result holding an account id, a push-switch flag, a login token, and the user's id
 * and name.
 */
package com.elbevio.america.activity.common.http;

import java.io.Serializable;

public class NimTokenResult implements Serializable {

    public String netease_id;   // 网易云信id
    public int message_push_switch;     // 是否接受消息
    public String token;    // 登录token
    public String tal_id;   // 用户id
    public String name;     // 用户名称
}
