/*
 * Holds one selectable filter entry as public fields: an id, a display name, a selection flag, a
 * letter, two staff codes and a business type.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

public class FilterItem implements Serializable {

    public String id;
    public String name;
    public boolean isSelect;
    public String letter;
    public String tea_emp_no;
    public String tutor_tea_emp_no;
    public String biz_type;     // 业务类型
    public FilterItem() {}

    /**
     * Sets only name and selection; id and the other strings stay null.
     */
    public FilterItem(String name,boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
