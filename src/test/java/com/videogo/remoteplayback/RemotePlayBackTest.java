/*
 * Drives RemotePlayBackHelper against a RemotePlayBackManager whose messages arrive on a
 * main-looper handler. Recordings are registered on the singleton EZ stream client manager under a
 * fresh serial for each test. Each test starts a task, idles the looper through whats(), then
 * checks the message codes and the manager's play state. The last code received is the outcome of
 * the latest step. The IO scheduler is swapped for the whole test so that searches and plays
 * finish before the looper is idled.
 */
package com.videogo.remoteplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.player.PlayState;
import com.videogo.player.StreamClientManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Playback of a camera's recordings on the device's storage: the day's recordings are searched,
 * the one at the asked time plays, and pause and resume reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePlayBackTest {

    private final List<Message> messages = new ArrayList<>();
    /**
     * Copies each message with Message.obtain because the looper recycles the original after
     * dispatch; returning true marks it handled. The list keeps growing across calls to whats(),
     * so the later checks look at its end.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        messages.add(Message.obtain(msg));
        return true;
    });
    private Context context;
    private String serial;
    private CameraInfoEx camera;
    private DeviceInfoEx device;

    @Before
    public void setUp() {
        // With trampoline, work scheduled on the IO scheduler runs on the calling thread, so each
        // start, pause and seek completes before the next line. RxJavaPlugins.reset in tearDown
        // restores the default.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        // A random serial keeps record files that one test adds to the shared stream client
        // manager out of another test's search. dayWithoutRecordingsSaysNoFile relies on its
        // serial having none.
        serial = "C" + UUID.randomUUID().toString().substring(0, 8);
        camera = new CameraInfoEx(new CameraInfo(serial, 1));
        DeviceInfo deviceInfo = new DeviceInfo(serial);
        deviceInfo.setStatus(1);
        deviceInfo.setStatusInfo(new DeviceStatusInfo());
        device = new DeviceInfoEx(deviceInfo);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private List<Integer> whats() {
        // Delivers every message posted so far before the codes are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> whats = new ArrayList<>();
        for (Message message : messages) {
            whats.add(message.what);
        }
        return whats;
    }

    private RemotePlayBackManager manager() {
        RemotePlayBackManager manager = new RemotePlayBackManager(context, 0, false, false);
        manager.setHandler(handler);
        manager.setPlaySurfaceEx(new SurfaceTexture(1));
        manager.setCameraInfo(camera, device);
        return manager;
    }

    @Test
    public void recordingAtTheAskedTimePlaysAndPauses() {
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        long nineMillis = nine.getTimeInMillis();
        // Registers one ten-minute device recording (600 000 ms) from 9:00 today. The asked time
        // is one minute (60 000 ms) into it.
        StreamClientManager.getInstance().getEZStreamClientManager()
                .addRecordFile(serial, 1, nineMillis, nineMillis + 600_000);
        Calendar asked = Calendar.getInstance();
        asked.setTimeInMillis(nineMillis + 60_000);

        RemotePlayBackManager manager = manager();
        RemotePlayBackHelper helper = RemotePlayBackHelper.getInstance(context);
        helper.startRemotePlayBackTask(manager, null, asked, null, 1);

        List<Integer> whats = whats();
        assertTrue(whats.contains(RemotePlayBackManager.MSG_REMOTEPLAYBACK_SEARCH_FILE_SUCCESS));
        assertEquals(Integer.valueOf(RemotePlayBackManager.MSG_REMOTEPLAYBACK_PLAY_SUCCUSS), whats.get(whats.size() - 1));
        assertEquals(PlayState.PLAYING_STAGE, manager.getCurrentState());
        assertEquals(1, manager.getRemoteFileSearch().getFileList().size());
        // the picture shows the recording's time, not the phone's
        assertEquals(asked.getTimeInMillis() / 1000, manager.getOSDTime().getTimeInMillis() / 1000);
        assertNotNull(manager.getRemotePlayBackFile().getRemoteFileInfo());

        // Pause, then resume: the resume success must be the newest code, arriving after the pause
        // success.
        helper.pauseRemotePlayBackTask(manager);
        helper.resumeRemotePlayBackTask(manager);
        whats = whats();
        assertTrue(whats.contains(RemotePlayBackManager.MSG_REMOTEPLAYBACK_PAUSE_SUCCESS));
        assertEquals(Integer.valueOf(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RESUME_SUCCESS), whats.get(whats.size() - 1));

        helper.stopRemotePlayBackTask(manager);
        assertEquals(PlayState.STOP_STAGE, manager.getCurrentState());
    }

    @Test
    public void seekInADeviceSessionStaysOnTheDeviceRecording() {
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        long nineMillis = nine.getTimeInMillis();
        StreamClientManager.getInstance().getEZStreamClientManager()
                .addRecordFile(serial, 1, nineMillis, nineMillis + 600_000);
        Calendar asked = Calendar.getInstance();
        asked.setTimeInMillis(nineMillis + 60_000);
        RemotePlayBackManager manager = manager();
        RemotePlayBackHelper helper = RemotePlayBackHelper.getInstance(context);
        helper.startRemotePlayBackTask(manager, null, asked, null, 1);
        whats();
        assertEquals(PlayState.PLAYING_STAGE, manager.getCurrentState());

        // the day's cloud recording covers the same minutes
        CloudFile cloudFile = new CloudFile();
        cloudFile.setFileName("F" + serial);
        cloudFile.setStartTime(nineMillis);
        cloudFile.setStopTime(nineMillis + 600_000);
        List<CloudFile> cloudFiles = new ArrayList<>();
        cloudFiles.add(cloudFile);
        // Sets the cloud list by hand so that the seek target, 9:05 (300 000 ms after nine), is
        // covered by both the cloud file and the device file. The checks below require a remote
        // file to still be set and playback to continue.
        manager.getRemoteFileSearch().setCloudFiles(cloudFiles);
        Calendar seek = Calendar.getInstance();
        seek.setTimeInMillis(nineMillis + 300_000);
        helper.seekCloudPlayBackTask(manager, seek);
        whats();

        assertNotNull(manager.getRemotePlayBackFile().getRemoteFileInfo());
        assertEquals(PlayState.PLAYING_STAGE, manager.getCurrentState());
    }

    @Test
    public void dayWithoutRecordingsSaysNoFile() {
        RemotePlayBackManager manager = manager();
        RemotePlayBackHelper.getInstance(context).startRemotePlayBackTask(manager, null, Calendar.getInstance(), null, 1);

        List<Integer> whats = whats();
        // No recording was registered for this serial, so the search ends with the no-file code
        // and the manager is left stopped.
        assertEquals(Integer.valueOf(RemotePlayBackManager.MSG_REMOTEPLAYBACK_SEARCH_NO_FILE), whats.get(whats.size() - 1));
        assertEquals(PlayState.STOP_STAGE, manager.getCurrentState());
    }

    @Test
    public void encryptedDeviceWithoutKeyAsksForIt() {
        // Marks the device encrypted while no password is set on it. The last message is then
        // expected to be the password error rather than a search result.
        device.setIsEncrypt(1);
        RemotePlayBackManager manager = manager();
        RemotePlayBackHelper.getInstance(context).startRemotePlayBackTask(manager, null, Calendar.getInstance(), null, 1);

        List<Integer> whats = whats();
        assertEquals(Integer.valueOf(RemotePlayBackManager.MSG_REMOTEPLAYBACK_ENCRYPT_PASSWORD_ERROR), whats.get(whats.size() - 1));
    }
}
