package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the playback of an alarm message's video and the cloud space pages.
 */
public interface MessagePlayBackService extends IProvider {
    void goToMessageVideoActivity(Activity activity, long alarmTime, String alarmId, String alarmType, int local,
                                  int networkEnd, String deviceId, int channelNo, boolean isNetTips);

    void goToCloudSpaceActivity(Activity activity);

    void goToCloudSpaceDetailActivity(Activity activity, String cloudFileJson);
}
