package com.garrora.xes.app.netbusiness.model;

import java.io.Serializable;

/**
 * Certificate record; the snake_case field names are kept as written, one per key listed above.
 */
public class CertificateEntity implements Serializable {
    /**
     * certificate_version : 证书版本号
     * certificate_md5 : 证书MD5值
     * down_url : 证书下载地址
     * domain : 证书domain
     * id : 证书id
     */

    public String certificate_version;
    public String certificate_md5;
    public String down_url;
    public String domain;
    public int id;
}
