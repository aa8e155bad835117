/*
 * Forms the root of the extra-purchase options tree, which runs year, term, grade, grade level,
 * subject and class level. Each step keeps an id and a name except the grade, and terms is null
 * until set.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One year of the extra-purchase options (POST /v1/py/class/more): {"id","name","terms":[...]}.
 */
public class CashReductionSiftYears implements Serializable {

    private String id;
    private String name;
    private List<CashReductionSiftTerms> terms;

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

    public List<CashReductionSiftTerms> getTerms() {
        return terms;
    }

    public void setTerms(List<CashReductionSiftTerms> terms) {
        this.terms = terms;
    }
}
