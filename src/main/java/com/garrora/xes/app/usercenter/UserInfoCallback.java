/*
 * Receives a login's resulting UserInfo, or the failure wrapped as an Exception.
 */
package com.garrora.xes.app.usercenter;

public interface UserInfoCallback {

    void success(UserInfo userInfo);
    
    void failure(Exception exception);
}
