/*
 * Registered with ARouter as PlayBackService, so other modules can open playback screens without
 * depending on this package directly. Each start method builds an Intent for PlaybackActivity with
 * the static builders below and launches it from the given activity. The extras carry the device
 * serial, channel number, an optional calendar time or cloud file, a LAN flag, and an EXTRA_INDEX
 * tab selector taken from a PlaybackActivity.PlaybackIndex ordinal. startCloudDownloadShare
 * instead sends a cloud clip either to a trimming screen or to a download dialog, depending on the
 * clip's length.
 */
package com.videogo.playback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.downloadshare.DownloadShareDialog;
import com.videogo.playback.ui.timeslice.TimeSliceCutActivity;
import com.videogo.util.CommonUtils;
import com.videogo.xrouter.service.PlayBackService;

import org.parceler.Parcels;

@Route(path = "/playback/PlayBackService", name = "PlayBackService", extras = 9)
public final class PlaybackNavigation implements PlayBackService {
    @Override
    public void startHistoryPlayBack(Activity activity, String cameraId, int channelNo, boolean lanFlag) {
        // A null activity makes the call a no-op instead of throwing.
        if (activity == null) {
            return;
        }
        activity.startActivity(historyPlayback(activity, cameraId, channelNo, lanFlag));
    }

    @Override
    public void startPrivateCloudPlayBack(Activity activity, String deviceSerial, int channelNumber) {
        // Marks the private-cloud case with IS_PRIVATE_CLOUD and opens the HISTORY index.
        activity.startActivity(new Intent(activity, PlaybackActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNumber)
                .putExtra("com.videogo.IS_PRIVATE_CLOUD", true)
                .putExtra("com.videogo.EXTRA_INDEX", PlaybackActivity.PlaybackIndex.HISTORY.ordinal()));
    }

    @Override
    public void startHistoryPlayBack(Activity activity, String cameraId, int channelNo, long calendarTime, boolean lanFlag) {
        if (activity == null) {
            return;
        }
        activity.startActivity(historyPlayback(activity, cameraId, channelNo, calendarTime, lanFlag));
    }

    @Override
    public void startCloudPlayBack(Activity activity, String cameraId, int channelNo, long calendarTime, boolean lanFlag) {
        activity.startActivity(cloudPlayback(activity, cameraId, channelNo, calendarTime, lanFlag));
    }

    @Override
    public void startCloudDownloadShare(Activity activity, String deviceSerial, int channelNo, Parcelable cloudFileListener, String srcSerial, long channelId) {
        // Unwraps the Parceler wrapper back into a CloudFile; a null result makes the whole method
        // do nothing.
        CloudFile item = Parcels.unwrap(cloudFileListener);
        final PlaybackDeviceCameraInfo bundle = new PlaybackDeviceCameraInfo(deviceSerial, channelNo, false);
        if (item != null) {
            // Only shows a warning; the share flow still continues below.
            if (bundle.isSupportFecPlay() || bundle.isSupportVerticalPanoramic()) {
                CommonUtils.showToast(activity, R.string.share_support_fec_tip);
            }

            // The clip length is stopTime minus startTime. For example, start 0 and stop 90000
            // give 90000 > 60000, which opens the cut screen. A length of exactly 60000 goes to
            // the dialog.
            if (item.getStopTime() - item.getStartTime() > 60 * 1000L) {
                Intent intent = new Intent(activity, TimeSliceCutActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", bundle.getDeviceSerial());
                intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", bundle.getChannelNo());
                // The receiving screen must read channelId from EXTRA_CLOUDFILE_INFO and srcSerial
                // from EXTRA_PICTURE_PATH, since those are the keys used here.
                intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", channelId);
                intent.putExtra("com.videogo.EXTRA_PICTURE_PATH", srcSerial);
                intent.putExtra("com.videogo.EXTRA_CLOUD_VIDEO", Parcels.wrap(item));
                // The index is sent as an ordinal, so reordering TimeSliceIndex would change which
                // entry the cut screen sees.
                intent.putExtra("com.videogo.EXTRA_INDEX", TimeSliceCutActivity.TimeSliceIndex.SHARE.ordinal());
                activity.startActivity(intent);
            } else {
                final DownloadShareDialog dialog = new DownloadShareDialog(activity, bundle);
                dialog.show();
                // The download starts as soon as the dialog is shown, with no further user step.
                dialog.startDownloadVideo(item);

            }
        }
    }

    public static Intent cloudPlayback(Context activity, String cameraId, int channelNo, long calendarTime, boolean lanFlag) {
        // Cloud intents carry the LAN flag under EXTRA_FLAG, while the history builders use
        // EXTRA_LAN_FLAG, so the reader must check the key that matches the index.
        return new Intent(activity, PlaybackActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", cameraId)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_CALENDAR_TIME", calendarTime)
                .putExtra("com.videogo.EXTRA_FLAG", lanFlag)
                .putExtra("com.videogo.EXTRA_INDEX", PlaybackActivity.PlaybackIndex.CLOUD.ordinal());
    }

    public static Intent historyPlayback(Context activity, String cameraId, int channelNo, long calendarTime, boolean lanFlag) {
        return new Intent(activity, PlaybackActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", cameraId)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_CALENDAR_TIME", calendarTime)
                .putExtra("com.videogo.EXTRA_LAN_FLAG", lanFlag)
                .putExtra("com.videogo.EXTRA_INDEX", PlaybackActivity.PlaybackIndex.HISTORY.ordinal());
    }

    /**
     * No EXTRA_CALENDAR_TIME is put here, so the reading side gets whatever default it asks for.
     */
    public static Intent historyPlayback(Context activity, String cameraId, int channelNo, boolean lanFlag) {
        return new Intent(activity, PlaybackActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", cameraId)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_LAN_FLAG", lanFlag)
                .putExtra("com.videogo.EXTRA_INDEX", PlaybackActivity.PlaybackIndex.HISTORY.ordinal());
    }

    public static Intent cloudPlayback(Context activity, String cameraId, int channelNo, CloudFile cloudFile) {
        // Defaults lanMode to false.
        return cloudPlayback(activity, cameraId, channelNo, cloudFile, false);
    }

    public static Intent cloudPlayback(Context activity, String deviceSerial, int channelNo, CloudFile cloudFile, boolean lanMode) {
        return new Intent(activity, PlaybackActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", Parcels.wrap(cloudFile))
                .putExtra("com.videogo.EXTRA_FLAG", lanMode)
                .putExtra("com.videogo.EXTRA_INDEX", PlaybackActivity.PlaybackIndex.CLOUD.ordinal());
    }

    /**
     * Nothing to set up: ARouter calls init when it creates the service, and this class keeps no
     * state.
     */
    @Override
    public void init(Context context) {

    }
}
