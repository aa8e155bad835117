/*
 * Adds a list-only step between a term and its grade levels, with no id or name of its own, so a
 * grade level is reached only through gradeLevel.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One grade of a term: {"gradeLevel":[...]}.
 */
public class CashReductionSiftGrades implements Serializable {

    private List<CashReductionSiftGradeLevel> gradeLevel;

    public List<CashReductionSiftGradeLevel> getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(List<CashReductionSiftGradeLevel> gradeLevel) {
        this.gradeLevel = gradeLevel;
    }
}
