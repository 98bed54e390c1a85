package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.util.ActivityUtil;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$15$1 implements CloudFileItemClickListener.CloudFileItemListenerCallback {
    public final CloudVideoCalendarActivityEx$15 this$1;

    public CloudVideoCalendarActivityEx$15$1(CloudVideoCalendarActivityEx$15 cloudVideoCalendarActivityEx$15) {
        this.this$1 = cloudVideoCalendarActivityEx$15;
    }

    @Override // com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudFileItemClickListener.CloudFileItemListenerCallback
    public void onStartPlayback(long time) {
        if (this.this$1.this$0.fromPlayback) {
            YsPlaybackPlugin.playbackCalendarStaticInfo.setPlayTime(time);
            this.this$1.this$0.finish();
            return;
        }
        ActivityUtil.goToPlaybackActivity(this.this$1.this$0.playDataInfo.getPlayDeviceSerial(), this.this$1.this$0.playDataInfo.getPlayChannelNo(), time);
    }
}
