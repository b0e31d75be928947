package com.calsalor.yiyoushuo.data.entity.comment;

/**
 * A reply to a comment; replyUser is the nickname it answers, if any, and replyUserId that user's id.
 */
public class CommentReplyEntity {

    private long id;
    private User user;
    private String replyUser;
    /**
     * Gson leaves this at 0 when it is absent, so test replyUser, not this id, to tell whether the
     * reply answers someone.
     */
    private long replyUserId;
    private String content;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public String getContent() {
        return content;
    }

    public static class User {
        private long id;
        private String nickname;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
