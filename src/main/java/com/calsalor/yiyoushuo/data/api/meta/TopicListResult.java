/*
 * Carries a list of topics, each an int id and a name; only getters exist, so the values come from
 * whatever fills the fields.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.util.List;

/**
 * A row of hot topics.
 */
public class TopicListResult {

    private List<TopicData> list;

    public List<TopicData> getList() {
        return list;
    }

    public static class TopicData {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
