/*
 * Serializable request parameters extending CommonRequestParam, held as public strings: target
 * login name and pass, sign token, grid id, area code, user name, family and given name, and sex.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.io.Serializable;

public class AddStudentBean extends CommonRequestParam implements Serializable {

    public String targetLoginName;
    public String signToken;
    public String gridId;
    public String userName;
    public String targetPass;
    public String areaCode;
    public String familyName;
    public String sex;
    public String givenName;
}
