package com.videogo.playbackcomponent.data.filter;

/**
 * The filters of a device's (SD card) recordings, as CloudFilterEnum is for cloud videos; the video
 * type is the label type the device gives its records.
 */
public enum LocalFilterEnum {

    LOCAL_ALL_VIDEOS("local_all_videos", -1),

    LOCAL_PERSON_VIDEOS("local_person_videos", 3);

    public String localItem;
    public int videoType;

    LocalFilterEnum(String localItem, int videoType) {
        this.localItem = localItem;
        this.videoType = videoType;
    }

    public String getLocalItem() {
        return localItem;
    }

    public int getVideoType() {
        return videoType;
    }
}
