/*
 * Serializable holder for one city entry, with public fields for ids, names, area data, a
 * selection flag and canReg kept as a string.
 */
package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;

public class AmericaCityBean implements Serializable {
    public String id;
    public String name;
    public String provinceName;
    public String areaCode;
    public String fullName;
    public String cityId;
    public String provinceId;
    public String area;
    public boolean selected;
    public String cityName;
    public String local_city;
    public String letters;
    public String canReg;
}
