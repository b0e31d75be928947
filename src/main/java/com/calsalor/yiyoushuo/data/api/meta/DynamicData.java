package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A post of the feed.
 */
public class DynamicData extends PostInfoData {
}
