/*
 * Groups grades under the department they belong to, so a grade picker lists departments first and
 * each department's data second. The outer and inner ids use different JSON keys, id versus
 * grd_id, so they map to different fields.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One department of the grade list (GET /v1/py/grade/list): {"id","name","data":[{"grd_id","grd_name"}]}.
 */
public class PeiYouGradeItem implements Serializable {

    private String id;
    private String name;
    /**
     * Null until set; getData returns this list itself.
     */
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One grade of the department.
     */
    public static class DataBean implements Serializable {
        private String grd_id;
        private String grd_name;

        public String getGrd_id() {
            return grd_id;
        }

        public void setGrd_id(String grd_id) {
            this.grd_id = grd_id;
        }

        public String getGrd_name() {
            return grd_name;
        }

        public void setGrd_name(String grd_name) {
            this.grd_name = grd_name;
        }
    }
}
