package com.videogo.model.v3.airdetector;

public class AirDetectionThresholdInfo {
    public int enable;

    public int getEnable() {
        return enable;
    }

}
