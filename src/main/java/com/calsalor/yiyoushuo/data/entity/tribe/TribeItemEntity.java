/*
 * A tribe found by search: its id, name, icon and number of posts. The class is read-only, since
 * every field has just a getter.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

/**
 * A tribe in search results.
 */
public class TribeItemEntity {

    private long id;
    private String name;
    private String icon;
    private int postCount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPostCount() {
        return postCount;
    }
}
