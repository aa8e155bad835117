/*
 * A serializable record of one stage: its name, start and end dates, remaining price and position,
 * all as Strings.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class FenQiBean implements Serializable {
    public String stageName;
    public String xesclassStartDate;
    public String originalRemainingPrice;
    public String xesclassEndDate;
    public String position;
}
