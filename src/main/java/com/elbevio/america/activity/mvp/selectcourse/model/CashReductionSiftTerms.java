/*
 * Sits between a year and its grades in the extra-purchase tree. getGrades returns the stored list
 * itself, so changes made through it show in the term; the list is null until set.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One term of a year: {"id","name","grades":[...]}.
 */
public class CashReductionSiftTerms implements Serializable {

    private String id;
    private String name;
    private List<CashReductionSiftGrades> grades;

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

    public List<CashReductionSiftGrades> getGrades() {
        return grades;
    }

    public void setGrades(List<CashReductionSiftGrades> grades) {
        this.grades = grades;
    }
}
