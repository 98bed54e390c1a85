/*
 * Holds a user's avatar and nickname, set and read through plain accessors that store values
 * without checks.
 */
package com.videogo.model.v3.share;

public class ShareUserInfo {
    public String avatar;
    public String nickname;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

}
