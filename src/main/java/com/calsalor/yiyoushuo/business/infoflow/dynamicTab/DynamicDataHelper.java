package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;

/**
 * The feed's paging: after each page the next request asks for posts newer than the newest seen
 * (minId), or else older than the oldest seen (maxId).
 */
public class DynamicDataHelper {

    /**
     * update replaces this object rather than changing it, so a caller holding the old one keeps
     * the old ids.
     */
    public WrapperParam currentParam = new WrapperParam();

    public static class WrapperParam {
        public boolean isFirstRun = true;
        public long minId;
        public long maxId;
        public int limit = 5;
    }

    /**
     * For example, from minId 0 and maxId 0, ids 12, 9 and 15 give minId 15 and maxId 9. An empty
     * page keeps both ids and the limit, and only clears isFirstRun.
     */
    public void update(DynamicResult result) {
        WrapperParam next = new WrapperParam();
        next.isFirstRun = false;
        next.limit = currentParam.limit;
        next.minId = currentParam.minId;
        next.maxId = currentParam.maxId;
        for (DynamicData data : result.getList()) {
            next.minId = Math.max(next.minId, data.getId());
            // A maxId of 0 means no post has been seen yet, so the first id is taken as it is.
            next.maxId = next.maxId == 0 ? data.getId() : Math.min(next.maxId, data.getId());
        }
        currentParam = next;
    }
}
