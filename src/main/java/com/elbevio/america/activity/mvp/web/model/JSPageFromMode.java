package com.elbevio.america.activity.mvp.web.model;

import java.io.Serializable;

/**
 * pageFrom is a raw string and stays null when not set.
 */
public class JSPageFromMode implements Serializable{
    // 来源页  首页home_page , 个人中心center (app)
    public String pageFrom;
}
