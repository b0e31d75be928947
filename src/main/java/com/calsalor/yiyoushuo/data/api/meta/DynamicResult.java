/*
 * A list of feed posts as the follow-list request returns it.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.util.ArrayList;

public class DynamicResult {

    private ArrayList<DynamicData> list;

    public ArrayList<DynamicData> getList() {
        return list;
    }
}
