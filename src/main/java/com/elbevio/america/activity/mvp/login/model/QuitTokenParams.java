/*
 * Plain holder that pairs a username with its password as public fields.
 */
package com.elbevio.america.activity.mvp.login.model;

public class QuitTokenParams {
    public String password; //用户密码
    public String username;//用户名

}
