/*
 * Item that holds child items, a nesting level and an expanded flag that can be set.
 */
package com.garrora.xes.app.message.common.ui.recyclerview.entity;

import java.util.List;

public interface IExpandable<T> {

    int getLevel();

    List<T> getSubItems();

    boolean isExpanded();

    void setExpanded(boolean expanded);

}
