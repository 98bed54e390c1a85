/*
 * Checks that a push arriving while the app is marked as in the background becomes a system
 * notification, and that its click opens the device's leave-message screen. signIn sets up the
 * main process and the router, signs in a new account for both session ids, saves device C9
 * locally and sets the background flag. signOut undoes the flag, the sessions and the device. The
 * test sends a leave-message push for C9, waits for the notification, fires its content intent and
 * builds the activity that opens.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.message.leavemessage.LeaveMessageActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.push.PushConsts;
import com.videogo.push.PushUtils;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A push reaching the app while it is in the background: it is notified, and its click opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationJobTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the main process: a push goes straight to the route's push service (AndroidpnReceiver)
        LocalInfo.init(app, app.getPackageName());
        XRouter.init(app);
        String server = StandIn.start();
        OkHttpClient http = new OkHttpClient();
        String account = "n" + UUID.randomUUID().toString().substring(0, 8);
        http.newCall(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "t").build()).build()).execute().close();
        try (Response response = http.newCall(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build()).build()).execute()) {
            JSONObject session = new JSONObject(response.body().string()).getJSONObject("sessionInfo");
            LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
            // The refresh session id is set to the same login session as the session id.
            LocalInfo.getInstance().setRfSessionID(session.getString("sessionId"));
        }
        // C9 is saved locally so the push's deviceSerial names a device the app holds.
        DeviceRepository.saveDevice(new DeviceInfo("C9"), DeviceDataSource.ALL_FILTER).local();
        // APP_IS_BACKGROUND is process-wide, which is why signOut sets it back to false for the
        // tests that run later.
        GlobalVariable.APP_IS_BACKGROUND.set(true);
    }

    @After
    public void signOut() {
        GlobalVariable.APP_IS_BACKGROUND.set(false);
        LocalInfo.getInstance().setSessionID(null);
        LocalInfo.getInstance().setRfSessionID(null);
        DeviceRepository.deleteDevice("C9").local();
    }

    @Test
    public void aLeaveMessagePushIsNotifiedAndItsClickOpensTheDevicesMessages() throws Exception {
        // The ext field is a JSON string nested inside the push JSON, hence the escaped quotes. It
        // carries notifyType 2, deviceSerial C9, channel 1 and a file id.
        PushUtils.transmitNotification(app, "{\"id\":\"n7\",\"message\":\"C9 left you a message\",\"t\":9,"
                + "\"ext\":\"{\\\"notifyType\\\":2,\\\"deviceSerial\\\":\\\"C9\\\",\\\"channelNo\\\":1,\\\"alarmFileId\\\":\\\"f7\\\"}\"}",
                PushConsts.PROTO_TYPE_EZPUSH);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may appear after transmitNotification returns, so this waits up to 100
        // rounds of 50 ms, about five seconds.
        for (int i = 0; i < 100 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("C9 left you a message", shadowOf(shown).getContentText().toString());

        // Sending the PendingIntent may queue work on the main looper, so the looper is idled
        // before the started activity is read from the application's shadow.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LeaveMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("C9", opened.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));

        LeaveMessageActivity board = Robolectric.buildActivity(LeaveMessageActivity.class, opened).setup().get();
        // The screen must stay open and take its device id from the intent's extra.
        assertFalse(board.isFinishing());
        assertEquals("C9", board.deviceId);
    }
}
