package com.calsalor.yiyoushuo.business.comment.config;

/**
 * Which comment and reply a tap in the replies is about.
 */
public class CommentConfig {

    /**
     * Plain mutable fields; each stays 0 until a caller sets it.
     */
    public long commentId;
    public long toReplyId;
    public int replyPosition;
}
