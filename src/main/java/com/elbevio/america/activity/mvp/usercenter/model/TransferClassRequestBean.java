/*
 * Extends CommonRequestParam with a courseStatus string and an isTarget flag that defaults to
 * false.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

public class TransferClassRequestBean extends CommonRequestParam {
    public String courseStatus;

    public boolean isTarget = false;
}
