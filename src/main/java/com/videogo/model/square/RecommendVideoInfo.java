package com.videogo.model.square;

public class RecommendVideoInfo {
    public String videoId;
    public String coverUrl;
    public String deviceIsOpenSound;
    public int deviceStatus;
    public String endDate;
    public String playUrl;
    public String prevue;
    public String startDate;
    public String title;
    public String videoType;
    public int viewCount;

    public String getVideoId() {
        return videoId;
    }

    public String realmGet$coverUrl() {
        return coverUrl;
    }

    public String realmGet$deviceIsOpenSound() {
        return deviceIsOpenSound;
    }

    public int realmGet$deviceStatus() {
        return deviceStatus;
    }

    public String realmGet$endDate() {
        return endDate;
    }

    public String realmGet$playUrl() {
        return playUrl;
    }

    public String realmGet$prevue() {
        return prevue;
    }

    public String realmGet$startDate() {
        return startDate;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$videoType() {
        return videoType;
    }

    public int realmGet$viewCount() {
        return viewCount;
    }

    public void realmSet$viewCount(int viewCount) {
        this.viewCount = viewCount;
    }

}
