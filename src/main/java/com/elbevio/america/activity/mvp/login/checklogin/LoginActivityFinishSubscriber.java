/*
 * Empty event; both login aspects unregister from the bus on receiving it.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

public class LoginActivityFinishSubscriber {
}
