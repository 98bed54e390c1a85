package com.videogo.model.v3.configuration;

/**
 * One gray (staged roll-out) switch as the server hands it: whether it is on for this user and the
 * value that goes with it.
 */
public class GrayConfigInfo {
    /** The switch's name (a GrayConfigType name). */
    public String key;
    public int grayType;
    public int switchStatusInt;
    /** The switch's value, as text (a number, a word or JSON). */
    public String config;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The switch's number: as the server sent it, else the number of its key's GrayConfigType (0 if none). */
    public int getGrayType() {
        if (grayType != 0 || key == null) {
            return grayType;
        }
        try {
            return GrayConfigType.valueOf(key).getGrayType();
        } catch (IllegalArgumentException e) {
            return grayType;
        }
    }

    public int getSwitchStatusInt() {
        return switchStatusInt;
    }

    /** The switch's value as text (callers read a number, a list or JSON from it). */
    public String getSwitchStatus() {
        return config;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
