/*
 * Carries three filter lists, subject, term and level, each of FilterBean entries, behind plain
 * getters and setters. The getters return the stored lists themselves, and each list is null until
 * it is set.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

public class PYFirstFilterResponse implements Serializable {

    private List<FilterBean> subject;
    private List<FilterBean> term;
    private List<FilterBean> level;

    public List<FilterBean> getSubject() {
        return subject;
    }

    public void setSubject(List<FilterBean> subject) {
        this.subject = subject;
    }

    public List<FilterBean> getTerm() {
        return term;
    }

    public void setTerm(List<FilterBean> term) {
        this.term = term;
    }

    public List<FilterBean> getLevel() {
        return level;
    }

    public void setLevel(List<FilterBean> level) {
        this.level = level;
    }
}
