/*
 * Version-check reply: is_new is "0" when an update exists. Serializable so it can ride in an
 * Intent extra.
 */
package com.elbevio.america.activity.mvp.update.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.io.Serializable;

public class AppVersionModel extends CommonRequestParam implements Serializable {
    public String is_new;//判断是否更新
    public VersionList list;//需要更新的内容
}
