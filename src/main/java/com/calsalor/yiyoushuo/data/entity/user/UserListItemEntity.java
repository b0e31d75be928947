package com.calsalor.yiyoushuo.data.entity.user;

/**
 * A user in a list. state is the signed-in user's relation to them: 1 not followed, 2 followed,
 * 3 following each other.
 */
public class UserListItemEntity {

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

    /**
     * Lets a row take the relation returned by a follow toggle without reloading the list. Keep
     * the value to 1, 2 or 3.
     */
    public void setState(int state) {
        this.state = state;
    }
}
