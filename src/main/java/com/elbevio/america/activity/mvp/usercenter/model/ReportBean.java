package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Body of the one-key cross report (/v1/py/kuaBao/oneKey): the wish group, the registration being
 * carried over, the comma-separated classes wished for and the class they come from.
 */
public class ReportBean implements Serializable {

    public String groupId;
    public String registId;
    public String classIds;
    public String sourceClassId;

}
