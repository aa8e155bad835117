/*
 * Serializable paged city query made of a page number, a page size and a name.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class QueryCityParams implements Serializable {
    public int pageNo;

    public int pageSize;

    public String name;
}
