package com.elbevio.america.activity.mvp.widget.secondarylist;

import java.io.Serializable;

/**
 * One entry of the two-column picker: its id and text, and for a right-column entry the id and
 * text of the left-column entry it was picked under.
 */
public class MenuItem implements Serializable {
    private String id;
    private String text;
    private String parentId;
    private String parentText;

    public MenuItem(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentText() {
        return parentText;
    }

    public void setParentText(String parentText) {
        this.parentText = parentText;
    }
}
