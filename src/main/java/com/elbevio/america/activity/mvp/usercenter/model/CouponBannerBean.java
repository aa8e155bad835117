/*
 * Carries one banner entry as public fields: an image, an area code, a link URL and a show flag,
 * which defaults to false.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class CouponBannerBean implements Serializable{
    public String img;
    public String area_code;
    public String url;
    public boolean is_show;
}
