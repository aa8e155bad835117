/*
 * Item type codes: plain label is 0, and the inherited contact codes are 1 and 2.
 */
package com.garrora.xes.app.message.ait.selector.model;

import com.garrora.xes.app.message.ait.AitContactType;

/**
 * Item 类型
 * 定义int
 */
public interface ItemType extends AitContactType {
    int SIMPLE_LABEL = 0;
}
