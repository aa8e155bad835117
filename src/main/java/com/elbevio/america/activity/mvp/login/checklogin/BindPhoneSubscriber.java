/*
 * Empty Otto event; posting one makes CheckLoginWithResultAspect resume the held call.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

public class BindPhoneSubscriber {
}
