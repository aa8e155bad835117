/*
 * Serializable page of city results: the paging counters and position, plus the AmericaCityBean
 * records for that page.
 */
package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;
import java.util.List;

public class SelectCityResponse implements Serializable {
    public boolean searchCount;

    public int pageNo;

    public int pageSize;

    public List<AmericaCityBean> records;

    public int total;

    public int pages;
}
