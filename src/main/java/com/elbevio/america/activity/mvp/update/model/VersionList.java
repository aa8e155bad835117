/*
 * Update details as strings: is_force and is_pop are compared with "0" and "1", and version is
 * shown and stored.
 */
package com.elbevio.america.activity.mvp.update.model;

import java.io.Serializable;

public class VersionList implements Serializable{
    public String version;
    public String is_pop;//0 不弹窗  1 弹出窗口
    public String file_md5;
    public String is_force;// 更新形式：0 非强制，1：强制更新
    public String size;
    public String explain;
    public String upgrade_url;
    public String url_host;
}
