/*
 * A tribe's cover image and introduction, read-only, as the tribe detail call returns them.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

public class TribeDetailEntity {

    private String cover;
    private String introduce;

    public String getCover() {
        return cover;
    }

    public String getIntroduce() {
        return introduce;
    }
}
