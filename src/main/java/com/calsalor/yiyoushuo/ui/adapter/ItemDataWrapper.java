/*
 * Pairs a row's data with an int row type, both fixed at construction. The data is an Object, so
 * readers cast it according to the type.
 */
package com.calsalor.yiyoushuo.ui.adapter;

/**
 * A row's data with its row type.
 */
public class ItemDataWrapper {

    private int type;
    private Object itemData;

    public ItemDataWrapper(int type, Object itemData) {
        this.type = type;
        this.itemData = itemData;
    }

    public int getType() {
        return type;
    }

    public Object getItemData() {
        return itemData;
    }
}
