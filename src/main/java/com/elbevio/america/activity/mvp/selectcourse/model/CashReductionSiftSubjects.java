/*
 * Carries one subject's id and name through accessors, while its class levels sit in the public
 * childList field, which callers read and write directly because it has no getter or setter.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One subject of a grade level: {"id","name","childList":[class levels]}.
 */
public class CashReductionSiftSubjects implements Serializable {

    private String id;
    private String name;
    public List<CashReductionSiftClassLevels> childList;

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
}
