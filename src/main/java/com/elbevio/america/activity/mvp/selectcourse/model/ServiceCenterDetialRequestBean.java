/*
 * Request naming a service center by id, plus longitude and latitude, all as strings.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

public class ServiceCenterDetialRequestBean implements Serializable
{
    public String serviceCenterId;
    public String lng;
    public String lat;
}
