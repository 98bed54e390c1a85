/*
 * Holds a shared square video's id, title, cover URL, statPlay count and status. The accessors
 * return the fields as stored; only videoStatus has a setter, so the status can change after
 * loading.
 */
package com.videogo.model.square;

public class SquareShareInfo {
    public int statPlay;
    public String title;
    public String videoCoverUrl;
    public String videoId;
    public int videoStatus;

    public int realmGet$statPlay() {
        return statPlay;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$videoCoverUrl() {
        return videoCoverUrl;
    }

    public String realmGet$videoId() {
        return videoId;
    }

    public int realmGet$videoStatus() {
        return videoStatus;
    }

    public void realmSet$videoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

}
