/*
 * Backend environments from which the simulated logins choose a host.
 */
package com.garrora.xes.app.usercenter;

public enum Env {

    BETA,
    GAMMA,
    RELEASE
}
