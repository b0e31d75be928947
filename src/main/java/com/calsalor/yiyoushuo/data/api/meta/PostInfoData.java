/*
 * Holds one post with its author and an optional video cover. No field has a setter except the
 * like flag, like count, share count and the author's follow flag. Those four are therefore the
 * only values client code can change on a post it has already received; the rest stay as the
 * server gave them.
 */
package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A post as the server gives it; isLike is 1 when the signed-in user likes it.
 */
public class PostInfoData {

    private long id;
    private String title;
    private String content;
    /**
     * Null when the answer has no images field, so check it before reading its length.
     */
    private ImageData[] images;
    private Video video;
    private Author author;
    private String tribeName;
    private int isLike;
    private int likeCount;
    private int commentCount;
    private int shareCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ImageData[] getImages() {
        return images;
    }

    public Video getVideo() {
        return video;
    }

    public Author getAuthor() {
        return author;
    }

    public String getTribeName() {
        return tribeName;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Changes only the flag, because likeCount is a separate value; a like toggle has to set both.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public static class Author {
        private long id;
        private String nickname;
        private String avatar;
        private boolean follow;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }

    /**
     * Keeps only the video's cover image.
     */
    public static class Video {
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
