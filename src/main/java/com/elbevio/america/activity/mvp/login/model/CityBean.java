package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;

/**
 * A city. city_id/city_name are the keys of the city list endpoint; the public fields are the
 * choice the two-pane city picker hands back (area id and name, local city name and id).
 */
public class CityBean implements Serializable {

    private String city_id;
    private String city_name;

    public String areaId;
    public String areaName;
    public String localCity;
    public String localCityId;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
