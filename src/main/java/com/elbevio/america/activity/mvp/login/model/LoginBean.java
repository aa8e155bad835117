/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.elbevio.america.activity.mvp.login.model;

public class LoginBean {
}
