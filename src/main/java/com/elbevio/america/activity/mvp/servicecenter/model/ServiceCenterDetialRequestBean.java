/*
 * Request data for one service center's detail: its id plus latitude and longitude strings.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;

public class ServiceCenterDetialRequestBean implements Serializable {
    public String serviceCenterId;
    public String lat;
    public String lng;
}
