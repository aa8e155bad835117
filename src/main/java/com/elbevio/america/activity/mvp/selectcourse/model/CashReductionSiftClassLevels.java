/*
 * Serializable grade entry pairing a name and gradient code with its list of child entries, each
 * holding only an id and a name.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

public class CashReductionSiftClassLevels implements Serializable{
    public String name;//年级名：例如幼儿园、小学、初中
    public String id;//梯度代码
    public List<CashReductionSiftClassLevelsInner> childList;//年级下的学期信息
    public static class CashReductionSiftClassLevelsInner implements Serializable{
        public String id; //	学级ID
        public String name;//	学级名称
    }

}
