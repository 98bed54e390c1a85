/*
 * Playback callback for a grid item's click listener. When a cloud file asks to start playback at
 * a time, it either stores that time and closes this screen, or opens a playback screen for it.
 * The activity's fromPlayback flag decides which.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.util.ActivityUtil;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$15$1 implements CloudFileItemClickListener.CloudFileItemListenerCallback {
    public final CloudVideoCalendarActivityEx$15 adapter;

    public CloudVideoCalendarActivityEx$15$1(CloudVideoCalendarActivityEx$15 cloudVideoCalendarActivityEx$15) {
        this.adapter = cloudVideoCalendarActivityEx$15;
    }

    @Override // com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudFileItemClickListener.CloudFileItemListenerCallback
    public void onStartPlayback(long time) {
        // With fromPlayback set, the time goes to the plugin's shared calendar info and the
        // activity finishes. Otherwise a playback activity is started with the activity's device
        // serial, its channel and the given time.
        if (this.adapter.activity.fromPlayback) {
            YsPlaybackPlugin.playbackCalendarStaticInfo.setPlayTime(time);
            this.adapter.activity.finish();
            return;
        }
        ActivityUtil.goToPlaybackActivity(this.adapter.activity.playDataInfo.getPlayDeviceSerial(), this.adapter.activity.playDataInfo.getPlayChannelNo(), time);
    }
}
