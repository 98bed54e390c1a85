package com.videogo.model.v3.device;

public class TfBlackListStatus {
    public String id;
    public int level;
    public int whiteTfLevel;

    public String realmGet$id() {
        return id;
    }

    public int realmGet$level() {
        return level;
    }

    public int realmGet$whiteTfLevel() {
        return whiteTfLevel;
    }

}
