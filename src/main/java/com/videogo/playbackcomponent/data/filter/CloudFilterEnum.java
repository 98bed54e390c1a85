/*
 * Cloud space filter choices, each pairing a filter key string with the video type it narrows the
 * list to; the all-videos entry carries -1 instead of a type.
 */
package com.videogo.playbackcomponent.data.filter;

/**
 *@Description 云空间筛选
 */
public enum CloudFilterEnum {

    /**
     * 所有告警视频
     */
    CLOUD_ALL_VIDEOS("cloud_all_videos", -1),
    /**
     * 人体告警
     */
    CLOUD_PERSON_VIDEOS("cloud_person_videos", 3),
    /**
     * 人脸
     */
    CLOUD_FACE_VIDEOS("cloud_face_videos", 4),
    /**
     * 车辆告警
     */
    CLOUD_CAR_VIDEOS("cloud_car_videos", 5),
    /**
     * 宠物告警
     */
    CLOUD_PETS_VIDEOS("cloud_pets_videos", 6);

    /**
     * 筛选条件的类型
     */
    public String cloudItem;
    /**
     * 筛选条件的视频类型
     */
    public int videoType;

    CloudFilterEnum(String cloudItem, int videoType) {
        this.cloudItem = cloudItem;
        this.videoType = videoType;
    }

    public String getCloudItem() {
        return cloudItem;
    }

    /**
     * Returns 3 to 6 for person, face, car and pet, or -1 for all videos.
     */
    public int getVideoType() {
        return videoType;
    }
}
