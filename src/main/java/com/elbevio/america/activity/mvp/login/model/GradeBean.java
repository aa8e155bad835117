package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;

/**
 * A grade of /v1/grid/list. selected is the picker's own mark and is not sent by the server.
 */
public class GradeBean implements Serializable {

    private String grid_id;
    private String grid_name;
    private boolean selected;

    public String getGrid_id() {
        return grid_id;
    }

    public void setGrid_id(String grid_id) {
        this.grid_id = grid_id;
    }

    public String getGrid_name() {
        return grid_name;
    }

    public void setGrid_name(String grid_name) {
        this.grid_name = grid_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
