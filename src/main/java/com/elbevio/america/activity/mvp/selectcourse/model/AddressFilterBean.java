/*
 * Serializable holder pairing a campus name and id with its list of FilterItem school entries.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * Explain：二级筛选，校区bean
 */
public class AddressFilterBean implements Serializable {
    public String name;
    public String id;
    public List<FilterItem> school;
}
