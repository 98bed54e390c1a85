/*
 * Provider interface reached through the router. Each of its methods takes the activity to start
 * from, plus a camera or device and its channel.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the playback pages of a camera: its SD card, cloud and private cloud recordings.
 */
public interface PlayBackService extends IProvider {
    void startHistoryPlayBack(Activity activity, String cameraId, int channelNo, boolean lanFlag);

    void startPrivateCloudPlayBack(Activity activity, String deviceSerial, int channelNumber);

    /**
     * This overload adds a calendarTime to open the history at; the other form takes no time.
     */
    void startHistoryPlayBack(Activity activity, String cameraId, int channelNo, long calendarTime, boolean lanFlag);

    void startCloudPlayBack(Activity activity, String cameraId, int channelNo, long calendarTime, boolean lanFlag);

    void startCloudDownloadShare(Activity activity, String deviceSerial, int channelNo, Parcelable cloudFileListener,
                                 String srcSerial, long channelId);
}
