package com.videogo.videotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.HomeFromStart;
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

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.FormBody;

/**
 * A watch's video call from the app's start (signed in, the main screen has loaded the account's
 * watch): the push brings the call, the push service hands it on, and the call screen
 * opens as the answering side of the room the push names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class VideoCallPushTest {

    private HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void aWatchCallPushOpensTheCallScreen() throws Exception {
        // from the start: the account's watch on the server; signed in, the main screen loads it
        start = new HomeFromStart();
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", "W87654321")
                .add("validateCode", "ABCDEF").add("deviceCategory", "Watch").build(), start.setupSession);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        start.signIn();
        HomeFromStart.await(() -> DeviceRepository.getDevice("W87654321", DeviceDataSource.ALL_FILTER).local() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        // no call is on yet (an earlier test's call screen in this JVM may not have been destroyed)
        VideoTalkActivity.callActive = false;

        // the watch's call arrives as a push (notify type 14) naming the talk room
        String room = Base64.getEncoder().encodeToString(
                "{\"roomId\":42,\"address\":\"localhost\",\"port\":8765}".getBytes(StandardCharsets.UTF_8));
        String ext = new JSONObject().put("notifyType", 14).put("deviceSerial", "W87654321").put("channelNo", 1)
                .put("callingStatus", 1).put("callerName", "Kid").put("customInfo", room).toString();
        PushUtils.transmitNotification(app, new JSONObject().put("id", "n-call").put("message", "Kid is calling")
                .put("t", System.currentTimeMillis()).put("ext", ext).toString(), PushConsts.PROTO_TYPE_EZPUSH);
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        assertEquals(VideoTalkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("role", -1));
        assertEquals(42, intent.getIntExtra("room_id", -1));
        assertEquals(8765, intent.getIntExtra("server_port", -1));

        ActivityController<VideoTalkActivity> page = Robolectric.buildActivity(VideoTalkActivity.class, intent).setup();
        assertFalse(page.get().isFinishing());
        assertEquals(VideoTalkActivity.TalkStateEnum.ANSWER_BEING_CALLED, page.get().talkState);
        page.pause().stop().destroy();
    }
}
