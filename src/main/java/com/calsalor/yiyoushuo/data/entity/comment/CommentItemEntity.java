package com.calsalor.yiyoushuo.data.entity.comment;

import java.util.List;

/**
 * A comment with its first replies; replyCount is the total the server holds.
 */
public class CommentItemEntity {

    private long id;
    private int replyCount;
    /**
     * This may hold fewer replies than replyCount; compare the two to know whether more are left
     * to load.
     */
    private List<CommentReplyEntity> replyComments;

    public long getId() {
        return id;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<CommentReplyEntity> getReplyComments() {
        return replyComments;
    }
}
