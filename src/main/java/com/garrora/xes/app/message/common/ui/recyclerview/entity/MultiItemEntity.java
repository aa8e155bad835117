/*
 * List item that reports an int type used to pick its view type.
 */
package com.garrora.xes.app.message.common.ui.recyclerview.entity;

public interface MultiItemEntity {
    int getItemType();
}
