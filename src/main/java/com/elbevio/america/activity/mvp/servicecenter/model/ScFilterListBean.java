/*
 * Groups filter options into two serializable lists, subjects and grades.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;
import java.util.List;

public class ScFilterListBean implements Serializable {
    public List<ScFilterBean> subjects;
    public List<ScFilterBean> grades;

}
