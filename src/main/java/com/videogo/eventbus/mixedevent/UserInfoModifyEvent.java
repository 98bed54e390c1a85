package com.videogo.eventbus.mixedevent;

/**
 * One item of the user's information changed: the birthday, the sex (0 none) or the tags of a scene (JSON).
 */
public class UserInfoModifyEvent {
    public String birthday;
    public int sex;
    public String scene;

    public UserInfoModifyEvent(String birthday, int sex, String scene) {
        this.birthday = birthday;
        this.sex = sex;
        this.scene = scene;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getScene() {
        return scene;
    }
}
