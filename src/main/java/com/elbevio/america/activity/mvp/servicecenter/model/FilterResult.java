/*
 * Wraps the list of areas; the list stays null until setArea is called.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * Service-center filter (POST /v1/teachpoint/filter): {"area":[{"area_id","name"}]}.
 */
public class FilterResult implements Serializable {
    private List<AreaBean> area;

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }
}
