package com.elbevio.america.activity.mvp.servicecenter.model;

/**
 * Parameters of one service-center list request (GET /v1/teachpoint/home/list). Compared by
 * identity: the fragment applies a reply only for the request it issued last.
 */
public class ListRequestBean {
    private String areaId;
    private String mode;
    private int page;
    private String count;
    private String lat;
    private String lng;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
