/*
 * Drives a YsPlaybackController against a camera saved in the local repositories and a record file
 * registered with the stream client manager, and records each PlaybackCallback event as a tag in
 * the heard list. Each test gets play data from camera(), then wires a controller to a new
 * YsPlaybackView through controller(). It then starts playback at a time inside a recording and
 * idles the main looper so posted callbacks and status changes land before asserting. The io
 * scheduler is swapped for trampoline in setUp and restored in tearDown.
 */
package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.playbackcomponent.ui.core.YsPlaybackController;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData;
import com.videogo.playbackcomponent.widget.YsPlaybackView;
import com.videogo.player.StreamClientManager;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The playback component plays a camera's recording from the asked time on the device's storage:
 * the play window's callback hears the start and the success, and pause, resume and stop follow.
 */
@RunWith(RobolectricTestRunner.class)
public class YsPlaybackControllerTest {

    /**
     * Callback tags in arrival order; JUnit makes a new test instance per method, so the list
     * starts empty in each test, and tests read its last entry for the latest outcome.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Work subscribed on Schedulers.io() runs inline on the calling thread, so one looper idle
        // is enough to settle a call.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Puts back the default schedulers so the trampoline override does not carry into later
        // test classes in the same run.
        RxJavaPlugins.reset();
    }

    /**
     * The device (status 1, empty status info) and its channel 1 camera are saved before the
     * lookup, so the manager has them to find; DataPolicy.MEMORY is the policy asked for.
     */
    private static IPlayDataInfo camera(String serial) {
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        device.setStatusInfo(new DeviceStatusInfo());
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
        return PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(serial, 1, DataPolicy.MEMORY);
    }

    private YsPlaybackController controller(IPlayDataInfo playDataInfo) {
        // The bare Activity is only a context for the view; the surface texture is set directly,
        // so the player gets a surface without a layout or drawing pass.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YsPlaybackView view = new YsPlaybackView(activity);
        view.playbackView.setSurfaceTexture(new SurfaceTexture(1));
        // Each event adds a tag; a failure carries its error code, as "failed " followed by the
        // code.
        YsPlaybackController controller = new YsPlaybackController(activity.getApplication(), new PlaybackCallback() {
            @Override
            public void onPlaybackStart(int progress) {
                heard.add("start");
            }

            @Override
            public void onPlaybackSuccess(float ratio) {
                heard.add("success");
            }

            @Override
            public void onPlaybackFailed(int errorCode) {
                heard.add("failed " + errorCode);
            }

            @Override
            public void onPlaybackStop() {
                heard.add("stop");
            }
        });
        // Binds the view and play data to the controller; its third argument is passed as null
        // here.
        controller.initPlayback(view, playDataInfo, null);
        return controller;
    }

    @Test
    public void recordingAtTheAskedTimePlaysPausesAndStops() {
        // A random serial keeps this test's device apart from others in the shared repositories.
        String serial = "P" + UUID.randomUUID().toString().substring(0, 8);
        IPlayDataInfo playDataInfo = camera(serial);

        // Only hour and minute are set, so seconds and milliseconds come from now: at 14:37:12.345
        // nineMillis is 09:00:12.345 today, which is why the OSD check compares whole seconds.
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        long nineMillis = nine.getTimeInMillis();
        // Registers a ten-minute recording for channel 1, from nineMillis to nineMillis + 600000.
        StreamClientManager.getInstance().getEZStreamClientManager()
                .addRecordFile(serial, 1, nineMillis, nineMillis + 600_000);

        YsPlaybackController controller = controller(playDataInfo);

        // One minute into the recording, e.g. 09:01 inside 09:00–09:10.
        long asked = nineMillis + 60_000;
        controller.startPlayback(asked, 0, PlaybackType.HISTORY_PLAYBACK, 1);
        // Idling runs the posted callbacks; "start" must appear and "success" must be the last
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains("start"));
        assertEquals(heard.toString(), "success", heard.get(heard.size() - 1));
        assertEquals(YsPlaybackStatus.PLAYING, controller.getPlaybackStatus());
        // the picture shows the recording's time, not the phone's
        assertEquals(asked / 1000, controller.getOSDTime().getTimeInMillis() / 1000);

        // Pause and resume each need an idle before the status changes are visible.
        controller.pausePlayback();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YsPlaybackStatus.PAUSE, controller.getPlaybackStatus());
        controller.resumePlayback();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YsPlaybackStatus.PLAYING, controller.getPlaybackStatus());

        // Stopping ends with "stop" as the last tag and the status at STOP.
        controller.stopPlayback();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YsPlaybackStatus.STOP, controller.getPlaybackStatus());
        assertEquals("stop", heard.get(heard.size() - 1));
    }

    /**
     * The storage card's recordings of the day the page shows (as the cloud API's search gave them)
     * are the ones played: a later day chosen plays its own recordings, not the first day's.
     */
    @Test
    public void aChosenDaysStorageRecordingPlaysFromTheDaysList() {
        // Here no record file is registered with the stream client manager; the recordings come
        // only from the days object.
        IPlayDataInfo playDataInfo = camera("P" + UUID.randomUUID().toString().substring(0, 8));
        YsPlaybackRecordData days = new YsPlaybackRecordData();
        YsPlaybackController controller = controller(playDataInfo);
        // The controller gets the record data's remote file search before any files are added;
        // both days' files go into that same days object later.
        controller.setRemoteFileSearch(days.getRemoteFileSearch());
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        long firstDay = nine.getTimeInMillis();
        // Exactly 24 hours later, e.g. 09:00 tomorrow when firstDay is 09:00 today.
        long nextDay = firstDay + 24 * 3600_000L;

        // The first day's ten-minute recording, played from one minute in.
        days.addLocalFiles(Collections.singletonList(recording(firstDay)));
        controller.startPlayback(firstDay + 60_000, 0, PlaybackType.HISTORY_PLAYBACK, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(heard.toString(), "success", heard.get(heard.size() - 1));

        // Adds the next day's recording next to the first one, then asks for a time inside it.
        days.addLocalFiles(Collections.singletonList(recording(nextDay)));
        controller.startPlayback(nextDay + 60_000, 0, PlaybackType.HISTORY_PLAYBACK, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(heard.toString(), "success", heard.get(heard.size() - 1));
        // The played file starts at the asked time, nextDay + 60000, not at the recording's own
        // start, which shows the second day's file was picked.
        assertEquals(nextDay + 60_000, controller.getRemotePlayBackFile().getStartTime().getTimeInMillis());
    }

    /** A ten-minute recording on the storage card, as the day's search lists it. */
    private static CloudFile recording(long start) {
        // Only start and stop are set; serial, channel and checksum stay unset.
        CloudFile file = new CloudFile();
        file.setStartTime(start);
        file.setStopTime(start + 600_000);
        return file;
    }
}
