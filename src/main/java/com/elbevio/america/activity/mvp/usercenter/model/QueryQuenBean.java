/*
 * Serializable holder for a changeClassId string, an int leftTime and an int changeClassType.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class QueryQuenBean implements Serializable {

    public String changeClassId;
    public int leftTime;
    public int changeClassType;

}
