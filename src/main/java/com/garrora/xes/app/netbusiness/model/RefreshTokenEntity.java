/*
 * Token pair with expiry data; TokenManager stores it as JSON and uses exp_time, exp_duration and
 * exp_threshold to time the next refresh.
 */
package com.garrora.xes.app.netbusiness.model;

import java.io.Serializable;

public class RefreshTokenEntity implements Serializable {

    public String access_token;
    public String refresh_token;
    public long exp_duration;
    public long exp_time;
    public long timestamp;
    public float exp_threshold;
}
