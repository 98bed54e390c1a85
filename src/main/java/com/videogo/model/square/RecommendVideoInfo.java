/*
 * Holds one video as listed by SquareVideoRecommendData and VideoChannelData: its id, cover and
 * play URLs, title, sound and device status flags, dates, type and view count. The realmGet$
 * accessors return the fields unchanged, and viewCount is the only field with a setter.
 */
package com.videogo.model.square;

public class RecommendVideoInfo {
    public String videoId;
    public String coverUrl;
    public int deviceIsOpenSound;
    public int deviceStatus;
    public String endDate;
    public String playUrl;
    public boolean prevue;
    /**
     * startDate is a long while endDate above is a string, so the two ends of the span are read
     * differently.
     */
    public long startDate;
    public String title;
    public int videoType;
    public int viewCount;

    public String getVideoId() {
        return videoId;
    }

    public String realmGet$coverUrl() {
        return coverUrl;
    }

    public int realmGet$deviceIsOpenSound() {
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

    public boolean realmGet$prevue() {
        return prevue;
    }

    public long realmGet$startDate() {
        return startDate;
    }

    public String realmGet$title() {
        return title;
    }

    public int realmGet$videoType() {
        return videoType;
    }

    public int realmGet$viewCount() {
        return viewCount;
    }

    /**
     * The only setter here, so a shown view count can be changed in place without refetching the
     * video.
     */
    public void realmSet$viewCount(int viewCount) {
        this.viewCount = viewCount;
    }

}
