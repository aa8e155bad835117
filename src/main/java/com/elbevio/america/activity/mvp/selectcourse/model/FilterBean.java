package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

/**
 * One option of the course filters (subject, term, level, venue ...), as the server sends it:
 * {"id","name"}. selected and object are kept on the client: the pick shown in a list and a
 * payload the option carries along (the extra-purchase subjects carry their class levels).
 */
public class FilterBean implements Serializable {

    private String id;
    private String name;
    private boolean selected;
    private Object object;

    public FilterBean() {
    }

    public FilterBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
