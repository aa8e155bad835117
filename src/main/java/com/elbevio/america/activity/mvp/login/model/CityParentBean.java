package com.elbevio.america.activity.mvp.login.model;

import java.util.List;

/**
 * A group of cities (a province or region) of /v1/py/provinceCity/list: its name and its cities.
 * selected marks the group holding the chosen city in the two-pane picker.
 */
public class CityParentBean {
    public String name;
    public boolean selected;
    public List<CityChildenBean> cityDtoList;
}
