/*
 * One selectable grade or subject option: an id, a name and a mutable selected flag that starts
 * false.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

public class ScFilterBean implements Serializable
{
    /**
     * id : 7
     * name : 初中
     */
   public boolean isSelected;//是否选择
    public String id;
    public String name;
}
