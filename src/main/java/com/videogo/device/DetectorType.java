package com.videogo.device;

public class DetectorType {
    public String drawableResId;
    public String key;
    public String type;

    public String getDrawableResId() {
        return drawableResId;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

}
