/*
 * Exercises RealPlayerManager through RealPlayerHelper, together with VoiceTalkManager,
 * PtzControlManager and SquarePlayerManager. Each reports progress by sending Messages to one
 * main-looper handler. The handler copies every message into a list, and the asserts read what,
 * arg1, arg2 and obj from it. The IO scheduler runs on the calling thread, so a task's messages
 * are already queued when its start call returns, and idling the main looper delivers them. Each
 * test gets a random serial, so nothing kept per serial carries over between tests.
 */
package com.videogo.realplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.ptz.PtzControlManager;
import com.videogo.voicetalk.VoiceTalkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The live-view engine the player items rest on: play states, encryption check, talk, PTZ limits
 * and recording, with the device side played by the stream SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayEngineTest {

    private final List<Message> messages = new ArrayList<>();
    /**
     * Copies each message, because the looper recycles the original once handling returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        messages.add(Message.obtain(msg));
        return true;
    });
    private Context context;
    private CameraInfoEx camera;
    private DeviceInfoEx device;

    @Before
    public void setUp() {
        // Makes IO-scheduled work run at once on the caller's thread, so no background thread has
        // to be awaited.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        // An eight-character random suffix gives each test its own serial.
        String serial = "C" + UUID.randomUUID().toString().substring(0, 8);
        CameraInfo cameraInfo = new CameraInfo(serial, 1);
        cameraInfo.setVideoLevel(2);
        camera = new CameraInfoEx(cameraInfo);
        DeviceInfo deviceInfo = new DeviceInfo(serial);
        // Status 1 lets play go ahead. offlineDeviceFailsWithItsCode changes it to 2.
        deviceInfo.setStatus(1);
        deviceInfo.setStatusInfo(new DeviceStatusInfo());
        device = new DeviceInfoEx(deviceInfo);
    }

    @After
    public void tearDown() {
        // Resets the scheduler hook so it does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Idles the main looper first so all queued handler messages are delivered, then returns their
     * what codes in order.
     */
    private List<Integer> whats() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> whats = new ArrayList<>();
        for (Message message : messages) {
            whats.add(message.what);
        }
        return whats;
    }

    /**
     * The handler, surface and camera must be set before startRealPlayTask, because the task
     * reports to the handler and plays onto the surface.
     */
    private RealPlayerManager playingManager() {
        RealPlayerManager manager = new RealPlayerManager(context, 0, false);
        manager.setHandler(handler);
        manager.setPlaySurfaceEx(new SurfaceTexture(1));
        manager.setCameraInfo(camera, device);
        RealPlayerHelper.getInstance().startRealPlayTask(manager, null, "log");
        return manager;
    }

    @Test
    public void liveViewReportsLoadingStepsThenSuccess() {
        RealPlayerManager manager = playingManager();

        List<Integer> whats = whats();
        // Four messages: connection start first, success fourth. The two loading steps in between
        // are not checked.
        assertEquals(4, whats.size());
        assertEquals(Integer.valueOf(RealPlayerManager.MSG_REALPLAY_CONNECTION_START), whats.get(0));
        assertEquals(Integer.valueOf(RealPlayerManager.MSG_REALPLAY_PLAY_SUCCESS), whats.get(3));
        assertFalse(manager.getStopStatus());
        // A device outside the phone's LAN is relayed, which is the time-limited route
        assertEquals(RealPlayerManager.REALPLAY_TYPE_RELAY, manager.getRealPlayType());
    }

    @Test
    public void offlineDeviceFailsWithItsCode() {
        // Status 2 makes the last message PLAY_FAIL, with ERROR_DEVICE_OFFLINE in arg1.
        device.getDeviceInfo().setStatus(2);
        playingManager();

        whats();
        Message last = messages.get(messages.size() - 1);
        assertEquals(RealPlayerManager.MSG_REALPLAY_PLAY_FAIL, last.what);
        assertEquals(RealPlayerManager.ERROR_DEVICE_OFFLINE, last.arg1);
    }

    @Test
    public void encryptedDeviceWithoutKeyAsksForPassword() {
        // The device is marked encrypted and has no stored password.
        device.setIsEncrypt(1);
        RealPlayerManager manager = new RealPlayerManager(context);
        manager.setHandler(handler);
        manager.setCameraInfo(camera, device);

        // Without a key the check returns false and posts PASSWORD_ERROR. With "ABCDEF" it returns
        // true and stores that key as the device password.
        assertFalse(RealPlayerHelper.getInstance().checkRealPlay(manager, null, true, false));
        assertEquals(Integer.valueOf(RealPlayerManager.MSG_REALPLAY_PASSWORD_ERROR), whats().get(0));
        assertTrue(RealPlayerHelper.getInstance().checkRealPlay(manager, "ABCDEF", false, true));
        assertEquals("ABCDEF", device.getPassword());
    }

    @Test
    public void secondTalkOnTheSameChannelIsRefused() {
        VoiceTalkManager first = new VoiceTalkManager(context, false);
        first.setHandler(handler);
        first.setCameraInfo(camera, device);
        VoiceTalkManager second = new VoiceTalkManager(context, false);
        second.setHandler(handler);
        second.setCameraInfo(camera, device);

        // Two managers on the same camera. The first start succeeds (what at index 1), the second
        // is refused (index 3), and the first stop posts STOP (index 4). Indexes 0 and 2 are not
        // checked.
        first.startVoiceTalk();
        second.startVoiceTalk();
        first.stopVoiceTalk();

        List<Integer> whats = whats();
        assertEquals(Integer.valueOf(VoiceTalkManager.MSG_REALPLAY_VOICETALK_SUCCESS), whats.get(1));
        assertEquals(Integer.valueOf(VoiceTalkManager.MSG_REALPLAY_VOICETALK_FAIL), whats.get(3));
        assertEquals(Integer.valueOf(VoiceTalkManager.MSG_REALPLAY_VOICETALK_STOP), whats.get(4));
        assertFalse(first.isTalking());
    }

    @Test
    public void ptzStopsAtTheTopLimit() {
        PtzControlManager ptz = new PtzControlManager(0, null);
        ptz.setHandler(handler);
        ptz.setCameraInfo(camera, device);
        // Before startPtz, a control call is refused with ERROR_NOT_STARTED in arg2.
        ptz.ptzControl(0, 5, true);
        whats();
        // Not started yet: refused
        assertEquals(PtzControlManager.ERROR_NOT_STARTED, messages.get(0).arg2);
        messages.clear();

        ptz.startPtz();
        // Twenty steps of 5 with the same command. The first accepted step reports angle 5, and
        // once the limit is hit the last message is PTZ_FAIL with arg1 0 and arg2 380515.
        for (int i = 0; i < 20; i++) {
            ptz.ptzControl(0, 5, true);
        }
        whats();
        Message last = messages.get(messages.size() - 1);
        assertEquals(PtzControlManager.MSG_REALPLAY_PTZ_FAIL, last.what);
        assertEquals(0, last.arg1);
        assertEquals(380515, last.arg2);
        // Each accepted move reports the head's angles
        RealPlayerAdditionalInfo angles = (RealPlayerAdditionalInfo) messages.get(0).obj;
        assertEquals(5, angles.verCurAng);
    }

    @Test
    public void recordingStartReportsFileAndThumbnailThenStopWritesIt() {
        RealPlayerManager manager = playingManager();
        // Drops the play messages so the list holds only recording messages.
        messages.clear();

        // Recording state is set at once. RECORD_SUCCESS carries a RecordResult whose thumbnail
        // file is already written.
        RealPlayerHelper.getInstance().startRecordTask(manager, context.getResources(), 0);
        assertTrue(manager.isRecording());
        whats();
        Message started = messages.get(messages.size() - 1);
        assertEquals(RealPlayerManager.MSG_REALPLAY_RECORD_SUCCESS, started.what);
        RealPlayerHelper.RecordResult result = (RealPlayerHelper.RecordResult) started.obj;
        assertNotNull(result.thumbnailPath);
        assertTrue(new File(result.thumbnailPath).exists());
        messages.clear();

        // Stopping posts no message, but the recorded file exists at filePath afterwards.
        RealPlayerHelper.getInstance().stopRecordTask(manager);

        whats();
        assertTrue(messages.isEmpty());
        assertTrue(new File(result.filePath).exists());
    }

    @Test
    public void recordingWhileStoppedFails() {
        RealPlayerManager manager = new RealPlayerManager(context);
        manager.setHandler(handler);
        manager.setCameraInfo(camera, device);

        // The manager never started playing, so the first message is RECORD_FAIL with
        // ERROR_RECORD_NOT_PLAYING in arg1.
        RealPlayerHelper.getInstance().startRecordTask(manager, context.getResources(), 0);

        whats();
        assertEquals(RealPlayerManager.MSG_REALPLAY_RECORD_FAIL, messages.get(0).what);
        assertEquals(RealPlayerHelper.ERROR_RECORD_NOT_PLAYING, messages.get(0).arg1);
    }

    @Test
    public void squareVideoPlaysByAddressAndNeedsOne() {
        SquarePlayerManager square = new SquarePlayerManager(context);
        square.setHandler(handler);
        square.setPlaySurfaceEx(new SurfaceTexture(2));
        // With an address, the square manager plays and reports success at index 3, as live view
        // does.
        RealPlayerHelper.getInstance().startSquareRealPlayTask(square, "rtsp://square/1", false);
        SquarePlayerManager empty = new SquarePlayerManager(context);
        empty.setHandler(handler);
        // An empty address fails with ERROR_NO_URL. Both managers share the handler, and every
        // message of the first task is queued before this one starts, so the last message is this
        // failure.
        RealPlayerHelper.getInstance().startSquareRealPlayTask(empty, "", false);

        List<Integer> whats = whats();
        assertEquals(Integer.valueOf(RealPlayerManager.MSG_REALPLAY_PLAY_SUCCESS), whats.get(3));
        Message last = messages.get(messages.size() - 1);
        assertEquals(RealPlayerManager.MSG_REALPLAY_PLAY_FAIL, last.what);
        assertEquals(SquarePlayerManager.ERROR_NO_URL, last.arg1);
    }
}
