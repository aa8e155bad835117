/*
 * Generic indexed item source: lookup by index, item count, and reverse lookup.
 */
package com.elbevio.america.activity.common.widget.pickerview;

public interface WheelAdapter<T> {

   T getItem(int index);

    int getItemsCount();

    int indexOf(T item);
}
