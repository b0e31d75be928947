/*
 * One page of a tribe's feed, as TribeApiClient's posts call returns it.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import java.util.List;

public class TribePosts {

    private List<TribePostEntry> list;

    public List<TribePostEntry> getList() {
        return list;
    }
}
