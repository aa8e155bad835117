/*
 * Holds one grade level of the extra-purchase tree, below CashReductionSiftGrades and above its
 * subjects. id and name are plain strings; subjects stays null until set, so callers check it
 * before looping over it.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One grade level: {"id","name","subjects":[...]}.
 */
public class CashReductionSiftGradeLevel implements Serializable {

    private String id;
    private String name;
    private List<CashReductionSiftSubjects> subjects;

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

    public List<CashReductionSiftSubjects> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<CashReductionSiftSubjects> subjects) {
        this.subjects = subjects;
    }
}
