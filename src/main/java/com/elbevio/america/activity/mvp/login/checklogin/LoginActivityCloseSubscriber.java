/*
 * Empty event type; nothing shown here posts or subscribes to it.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

public class LoginActivityCloseSubscriber {
}
