package com.videogo.videotalk;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * The calling watch's details the video call screen shows: its wearer's picture.
 */
public class BabyWatchInfo extends BaseRespV3 {
    public String avatarPath;
}
