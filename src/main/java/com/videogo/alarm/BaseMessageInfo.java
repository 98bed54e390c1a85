package com.videogo.alarm;

import android.text.TextUtils;

/**
 * What every message with a picture shares: a picture URL marked "isDevVideo=1" belongs to a
 * device that recorded a short video, whose frames load from the video image URL.
 */
public class BaseMessageInfo {

    /** Mark that AlarmPicUrlManager adds to the picture URL of a video alarm. */
    public static final String DEV_VIDEO_FLAG = "isDevVideo=1";

    /** Parameter that asks the picture server for the video's frames instead of the picture. */
    public static final String VIDEO_IMAGE_PARAM = "videoImage=1";

    public static boolean isVideoPicUrl(String picUrl) {
        return picUrl != null && picUrl.contains(DEV_VIDEO_FLAG);
    }

    /** The URL of the video frames that go with a picture URL; null for none. */
    public static String getVideoImageUrl(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return null;
        }
        if (picUrl.contains(VIDEO_IMAGE_PARAM)) {
            return picUrl;
        }
        return picUrl + (picUrl.contains("?") ? "&" : "?") + VIDEO_IMAGE_PARAM;
    }
}
