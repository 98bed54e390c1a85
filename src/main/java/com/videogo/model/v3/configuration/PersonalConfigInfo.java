package com.videogo.model.v3.configuration;

public class PersonalConfigInfo {
    public String biz;
    public boolean clickUrl;
    public String entry;
    public int key;
    public String name;
    public int needLogin;
    public boolean picUrl;
    public int redConfig;
    public boolean startTime;
    public boolean stopTime;
    public String type;
    public String umKey;
    public boolean showNotice;

    public String getBiz() {
        return biz;
    }

    public boolean getClickUrl() {
        return clickUrl;
    }

    public String getEntry() {
        return entry;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public boolean getPicUrl() {
        return picUrl;
    }

    public int getRedConfig() {
        return redConfig;
    }

    public boolean getStartTime() {
        return startTime;
    }

    public boolean getStopTime() {
        return stopTime;
    }

    public String getType() {
        return type;
    }

    public String getUmKey() {
        return umKey;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

}
