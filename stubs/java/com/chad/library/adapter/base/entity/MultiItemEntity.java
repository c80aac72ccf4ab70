/** Stand-in for MultiItemEntity (com.chad.library BaseRecyclerViewAdapterHelper): an item that tells its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
