/*
 * Plain public-field holder for one feature item: icon, title, content and link, with no
 * behaviour.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

public class FeatureBean implements Serializable {
    public String icon;
    public String title;
    public String content;
    public String url;
}
