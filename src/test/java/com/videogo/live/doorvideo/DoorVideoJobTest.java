package com.videogo.live.doorvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.base.item.OperationStatus;
import com.videogo.live.base.item.OperationType;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.doorvideo.item.DoorItemDataHolder;
import com.videogo.live.doorvideo.operation.DoorVideoOperationPresenter;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.push.PushConsts;
import com.videogo.push.PushUtils;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * A doorbell's call as the push brings it (the push service hands the call on to the door video
 * service): the call page opens, and answering it plays the door's video and starts the talk (the
 * player and talk SDKs are the stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class DoorVideoJobTest {

    @Test
    public void doorbellCallOpensAndAnswerPlaysAndTalks() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the main process: a push goes straight to the push service (AndroidpnReceiver)
        LocalInfo.init(app, app.getPackageName());
        XRouter.init(app);
        String serial = "B" + (10000000 + new Random().nextInt(89999999));
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.setCameraName("Front door");
        DeviceInfo doorbell = new DeviceInfo(serial);
        doorbell.setName("Front door");
        doorbell.setStatus(1);
        doorbell.setStatusInfo(new DeviceStatusInfo());
        // Abilities by number, from 1: 2 is talk (1).
        String[] abilities = new String[40];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = "1";
        doorbell.setSupportExtShort(String.join("|", abilities));
        doorbell.setCameraInfos(Collections.singletonList(camera));
        DeviceRepository.saveDevice(doorbell).local();
        CameraRepository.saveCamera(camera).local();

        // signed in: the app takes pushes only for an account
        LocalInfo.getInstance().setUserName("door-owner");
        LocalInfo.getInstance().setRfSessionID("session-" + serial);

        // the door bell's call arrives as a push (notify type 14, a call that rings now)
        String ext = new JSONObject().put("notifyType", 14).put("deviceSerial", serial).put("channelNo", 1)
                .put("callingId", "call-" + serial).put("callingType", 1).put("callingStatus", 1).toString();
        Intent intent = PlayerPages.routed(() -> PushUtils.transmitNotification(app, new JSONObject().put("id", "n-" + serial)
                .put("message", "Front door is calling").put("t", System.currentTimeMillis()).put("ext", ext).toString(),
                PushConsts.PROTO_TYPE_EZPUSH));
        assertEquals("com.videogo.live.doorvideo.operation.DoorVideoActivity", intent.getComponent().getClassName());

        @SuppressWarnings("unchecked")
        Class<? extends Activity> pageClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> page = Robolectric.buildActivity(pageClass, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        DoorVideoOperationPresenter presenter = PlayerPages.operationPresenter(page.get());
        DoorItemDataHolder dataHolder = presenter.getCurrentPresenter().getPlayerDataHolder();
        assertEquals(PlayStatus.STATUS_INIT, dataHolder.getPlayStatus());
        PlayerPages.giveSurfaces(page.get().getWindow().getDecorView());

        page.get().findViewById(R.id.answer).performClick();
        PlayerPages.frames(() -> dataHolder.getPlayStatus() == PlayStatus.STATUS_PLAY
                && dataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING);
        assertEquals(PlayStatus.STATUS_PLAY, dataHolder.getPlayStatus());
        assertEquals(OperationStatus.OPERATING, dataHolder.getOperationStatus(OperationType.TALK));
        page.pause().stop().destroy();
        LocalInfo.getInstance().setRfSessionID(null);
        LocalInfo.getInstance().setUserName(null);
    }
}
