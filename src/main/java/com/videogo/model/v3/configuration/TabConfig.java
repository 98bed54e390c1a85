package com.videogo.model.v3.configuration;

public class TabConfig {
    public String startTime;
    public String stopTime;
    public String tabitems;
    public boolean isEnable;

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getTabitems() {
        return tabitems;
    }

    public boolean isEnable() {
        return isEnable;
    }

}
