package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.message.detail.MessageImageActivity;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.videogo.playback.ui.history.HistoryPlaybackPlugin;
import com.videogo.playback.ui.message.MessagePlayBackActivity;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.xrouter.navigator.MessageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * A camera's recordings by date and time, as an alarm's picture leads to them: its video button plays
 * the recording around the alarm, whose "full videos" opens the camera's recordings from that time.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRecordingJobTest extends AccountTestBase {

    @Test
    public void anAlarmsPictureLeadsToTheCamerasRecordingsAtItsTime() throws Exception {
        PlaybackFromStart.signedIn();
        XRouter.init(app);
        DeviceInfo device = new DeviceInfo("AR1");
        // a device of the current firmware: it tells its abilities (the playback of messages needs them)
        device.supportExtShort = "1";
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo("AR1", 1)).local();
        long alarmTime = System.currentTimeMillis() - 3600_000L;
        PlaybackFromStart.post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", "AR1")
                .add("alarmTime", String.valueOf(alarmTime)).add("picUrl", StandIn.start() + "pics/AR1.jpg").build());
        List<AlarmLogInfoEx> alarms = new ArrayList<>();
        for (AlarmMessage message : MyAlarmMessageRepository.getAlarmMessage("").remote()) {
            alarms.add(new AlarmLogInfoEx(message));
        }
        // the router opens routes from the activity on top: the message list that asks for the pictures
        XRouter.getRouter().getActivityManager().setTopActivity(Robolectric.buildActivity(Activity.class).setup().get());
        XRouter.getRouter().create(MessageNavigator.class)
                .toMessageImageActivity(Parcels.wrap(alarms.get(0)), "AR1", 1, Parcels.wrap(alarms));
        MessageImageActivity picture = started(MessageImageActivity.class);

        picture.mVideoButton.performClick();
        MessagePlayBackActivity recording = started(MessagePlayBackActivity.class);
        assertFalse(recording.isFinishing());
        assertEquals("AR1", recording.alarmSearchEvent.deviceSerial);
        AlarmMessage alarm = alarms.get(0).getAlarmMessage();
        // the alarm tells no pre-time: the recording starts 10 s before it
        assertEquals(0, alarm.getPreTime());
        assertEquals(alarm.getAlarmStartTime() - 10_000L, recording.startTime.getTimeInMillis());

        reopenClicks();
        recording.mFullVideosTv.performClick();
        PlaybackActivity playback = started(PlaybackActivity.class);
        // the recordings of the source the alarm's clip played from: the cloud's (4) or the device's
        if (recording.playbackType == 4) {
            assertEquals(PlaybackActivity.PlaybackIndex.CLOUD, playback.playbackIndex);
            assertNotNull(playback.getPlugin(CloudPlaybackPlugin.class));
        } else {
            assertEquals(PlaybackActivity.PlaybackIndex.HISTORY, playback.playbackIndex);
            assertNotNull(playback.getPlugin(HistoryPlaybackPlugin.class));
        }
        assertEquals(recording.startTime.getTimeInMillis(),
                playback.getIntent().getLongExtra("com.videogo.EXTRA_CALENDAR_TIME", 0));
        assertFalse(playback.isFinishing());
    }
}
