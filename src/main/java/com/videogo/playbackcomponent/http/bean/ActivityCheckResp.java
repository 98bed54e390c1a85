package com.videogo.playbackcomponent.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playbackcomponent.http.model.ActivityInfo;

import java.util.List;

/**
 * Answer of the activity check: the activities asked for, with the user's state in each.
 */
public class ActivityCheckResp extends BaseRespV3 {
    public List<ActivityInfo> activities;
}
