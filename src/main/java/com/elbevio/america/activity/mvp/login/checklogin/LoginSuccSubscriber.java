/*
 * Login success event with an optional type code, which stays null when built without arguments.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

public class LoginSuccSubscriber {

    public Integer type;

    public LoginSuccSubscriber() {
    }

    public LoginSuccSubscriber(Integer type) {
        this.type = type;
    }

}
