package com.videogo.model.v3.device;

import org.parceler.Parcel;

/** One storage card's entry in the device's card blacklist: the card's index and its levels as the server sends them. */
@Parcel
public class TfBlackListStatus {
    public int id;
    public String level;
    public String whiteTfLevel;

    public int realmGet$id() {
        return id;
    }

    public String realmGet$level() {
        return level;
    }

    public String realmGet$whiteTfLevel() {
        return whiteTfLevel;
    }

}
