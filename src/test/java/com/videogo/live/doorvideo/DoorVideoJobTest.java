package com.videogo.live.doorvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.HomeFromStart;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.base.item.OperationStatus;
import com.videogo.live.base.item.OperationType;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.doorvideo.item.DoorItemDataHolder;
import com.videogo.live.doorvideo.operation.DoorVideoOperationPresenter;
import com.videogo.push.PushConsts;
import com.videogo.push.PushUtils;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import android.app.Activity;

import java.util.Arrays;
import java.util.Random;

import okhttp3.FormBody;

/**
 * A doorbell's call from the app's start (signed in, the main screen has loaded the account's door
 * bell): the push brings the call, the push service hands it on to the door video service, the call
 * page opens, and answering it plays the door's video and starts the talk (the
 * player and talk SDKs are the stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DoorVideoJobTest {

    private HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void doorbellCallOpensAndAnswerPlaysAndTalks() throws Exception {
        String serial = "B" + (10000000 + new Random().nextInt(89999999));
        // Abilities by number, from 1: 2 is talk (1).
        String[] abilities = new String[40];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = "1";
        // from the start: the account's door bell on the server; signed in, the main screen loads it
        start = new HomeFromStart();
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("deviceType", "CS-DH1").add("name", "Front door")
                .add("supportExtShort", String.join("|", abilities)).build(), start.setupSession);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start.signIn();
        HomeFromStart.await(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local() != null);
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }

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
        assertEquals(app.getString(R.string.live_door_bell_talking), ((TextView) page.get().findViewById(R.id.status)).getText().toString());
        page.pause().stop().destroy();
    }

    @Test
    public void callAfterASecondPageClosedStillOpensThePage() throws Exception {
        String serial = "B" + (10000000 + new Random().nextInt(89999999));
        start = new HomeFromStart();
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("deviceType", "CS-DH1").add("name", "Front door").build(),
                start.setupSession);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start.signIn();
        HomeFromStart.await(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local() != null);
        ShadowChoreographer.setPaused(true);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }

        // a call rings and its page opens; a second page (say, the notification tapped) opens on top
        // of it and closes at once, then the call ends
        Intent intent = ring(app, serial, 1);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> pageClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> page = Robolectric.buildActivity(pageClass, intent).setup();
        ActivityController<? extends Activity> second = Robolectric.buildActivity(pageClass, intent).create();
        assertTrue(second.get().isFinishing());
        second.destroy();
        page.pause().stop().destroy();

        // the next call opens the page again
        assertEquals("com.videogo.live.doorvideo.operation.DoorVideoActivity",
                ring(app, serial, 2).getComponent().getClassName());
        Robolectric.buildActivity(pageClass, intent).setup().pause().stop().destroy();
    }

    private static Intent ring(Application app, String serial, int n) throws Exception {
        String ext = new JSONObject().put("notifyType", 14).put("deviceSerial", serial).put("channelNo", 1)
                .put("callingId", "call" + n + "-" + serial).put("callingType", 1).put("callingStatus", 1).toString();
        return PlayerPages.routed(() -> PushUtils.transmitNotification(app, new JSONObject().put("id", "n" + n + "-" + serial)
                .put("message", "Front door is calling").put("t", System.currentTimeMillis()).put("ext", ext).toString(),
                PushConsts.PROTO_TYPE_EZPUSH));
    }
}
