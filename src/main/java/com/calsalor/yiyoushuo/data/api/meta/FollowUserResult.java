package com.calsalor.yiyoushuo.data.api.meta;

/**
 * The answer to a follow toggle: the new relation (as ActiveUserData's state) and the task it
 * completed, if any.
 */
public class FollowUserResult {

    private int state;
    private boolean followed;
    private DoTaskData doTaskData;

    /**
     * 0 not followed, 1 followed, 2 following each other, as in ActiveUserData.
     */
    public int getState() {
        return state;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Null when the toggle completed no task.
     */
    public DoTaskData getDoTaskData() {
        return doTaskData;
    }
}
