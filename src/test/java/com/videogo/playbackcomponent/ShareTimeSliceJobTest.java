package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity;
import com.videogo.playbackcomponent.ui.share.downloadshare.ShareDownloadDialog;
import com.videogo.user.AccountTestBase;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/**
 * Cutting and sharing a slice of a cloud video longer than a minute: the player's share opens the
 * cutter on that video (as the playback view does), the time bar shows with the cut over it, and
 * sharing the cut starts its download for the share; a slice under ten seconds is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTimeSliceJobTest extends AccountTestBase {

    private ActivityController<ShareTimeSliceCutActivity> screen;

    @After
    public void closeCutter() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** The cutter opened on a cloud video of that length (from an hour ago), once its cut is placed. */
    private ShareTimeSliceCutActivity cutter(long durationMillis) throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        String serial = "S" + UUID.randomUUID().toString().substring(0, 8);
        DeviceRepository.saveDevice(new DeviceInfo(serial), DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
        long start = System.currentTimeMillis() - 3600_000L;
        CloudFile file = new CloudFile();
        file.deviceSerial = serial;
        file.channelNo = 1;
        file.startTime = start;
        file.stopTime = start + durationMillis;
        file.fileSize = 3_000_000L;
        file.fileName = serial;

        Intent intent = new Intent(app, ShareTimeSliceCutActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", 1)
                .putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", start)
                .putExtra("com.videogo.EXTRA_CLOUD_VIDEO", Parcels.wrap(file))
                .putExtra("com.videogo.EXTRA_SHARE_OPTION", 1);
        screen = Robolectric.buildActivity(ShareTimeSliceCutActivity.class, intent).setup();
        ShareTimeSliceCutActivity cutter = screen.get();
        View timeBar = cutter.findViewById(com.videogo.back.R.id.history_timebar_layout);
        await(() -> timeBar.getVisibility() == View.VISIBLE);
        // the window is drawn (with the Choreographer paused, frames come as the clock advances): the
        // cut bar's posted work places the cut
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        reopenClicks();
        return cutter;
    }

    @Test
    public void aCutOfALongVideoIsDownloadedToShare() throws Exception {
        cutter(300_000L).findViewById(com.videogo.back.R.id.share_button).performClick();
        await(() -> !ShadowDialog.getShownDialogs().isEmpty());
        boolean downloadShown = false;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            downloadShown |= shown instanceof ShareDownloadDialog;
        }
        assertTrue("the share download dialog is shown: " + ShadowDialog.getShownDialogs(), downloadShown);
    }

    /** Playing the cut, its share starts where the playing video is, not at the cut's start. */
    @Test
    public void aPlayingCutSharesFromThePlayingTime() throws Exception {
        ShareTimeSliceCutActivity cutter = cutter(300_000L);
        // a minute of the video's stream, in the stream client's own store
        com.ez.stream.EZStreamClient.putCloudFile(cutter.cloudFile.fileName, new byte[org.MediaPlayer.PlayM4.Player.BYTES_PER_SECOND * 60]);
        com.videogo.live.PlayerPages.giveSurfaces(cutter.playbackHolder);
        cutter.findViewById(com.videogo.back.R.id.play_button).performClick();
        // the player's start messages come on the looper's clock
        await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cutter.getPlaybackStatus() == YsPlaybackStatus.PLAYING;
        });
        // two seconds played; the screen reads the video's time every half second
        Thread.sleep(2_000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1_500));
        assertTrue(cutter.shareBusinessPlugin.getSelectedPlayTime() > cutter.shareBusinessPlugin.getSelectStartTime());
    }

    @Test
    public void aSixSecondVideoIsTooShortToShareAndTheTipNamesTenSeconds() throws Exception {
        cutter(6_000L).findViewById(com.videogo.back.R.id.share_button).performClick();
        await(() -> !ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("分享片段不能少于10秒", ((EZDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }
}
