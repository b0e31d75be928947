package com.calsalor.yiyoushuo.data.api.meta;

/**
 * An active user; state is the signed-in user's relation to them: 0 not followed, 1 followed,
 * 2 following each other.
 */
public class ActiveUserData {

    private long id;
    private String nickname;
    private String avatar;
    private int gender;
    private String medalData;
    private int state;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getMedalData() {
        return medalData;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isFollowed() {
        return state != 0;
    }
}
