/*
 * A filter option with an id, a name and a selection flag.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;

public class ScFilterBean implements Serializable {
    public String id;
    public String name;
    public boolean isSelected;
}
