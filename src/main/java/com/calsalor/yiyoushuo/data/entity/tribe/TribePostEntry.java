package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;

/**
 * A post of a tribe's feed, with its cover picture.
 */
public class TribePostEntry extends PostInfoData {

    /**
     * This is the post's own cover, separate from the video cover in PostInfoData.
     */
    private String cover;

    public String getCover() {
        return cover;
    }
}
