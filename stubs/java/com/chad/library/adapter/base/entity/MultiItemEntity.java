// Stand-in for BaseRecyclerViewAdapterHelper 2.x's com.chad.library.adapter.base.entity.MultiItemEntity:
// an item that names its own view type (BaseMultiItemQuickAdapter picks the layout by it).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
