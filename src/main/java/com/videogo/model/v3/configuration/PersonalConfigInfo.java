/*
 * Describes one personal-config entry: name, entry, type and biz text, picture and click URLs, an
 * int key, needLogin and redConfig as ints, umKey, and a start and stop time held as text. All
 * fields are public, with getters only.
 */
package com.videogo.model.v3.configuration;

public class PersonalConfigInfo {
    public String biz;
    public String clickUrl;
    public String entry;
    public int key;
    public String name;
    public int needLogin;
    public String picUrl;
    public int redConfig;
    public String startTime;
    public String stopTime;
    public String type;
    public String umKey;
    /**
     * showNotice is the only field with a setter, so it is the one value that can be changed
     * through a method after the entry is built.
     */
    public boolean showNotice;

    public String getBiz() {
        return biz;
    }

    public String getClickUrl() {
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

    public String getPicUrl() {
        return picUrl;
    }

    public int getRedConfig() {
        return redConfig;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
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
