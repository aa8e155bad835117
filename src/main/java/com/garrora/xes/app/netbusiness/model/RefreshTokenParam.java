/*
 * Access and refresh token pair sent in the token refresh call.
 */
package com.garrora.xes.app.netbusiness.model;

import java.io.Serializable;

public class RefreshTokenParam implements Serializable {
    public String access_token;
    public String refresh_token;
}
