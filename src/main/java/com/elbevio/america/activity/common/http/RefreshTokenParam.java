/*
 * Serializable pair of an access token and a refresh token.
 */
package com.elbevio.america.activity.common.http;

import java.io.Serializable;

public class RefreshTokenParam implements Serializable{

    public String access_token;
    public String refresh_token;
}
