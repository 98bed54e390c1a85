/*
 * Checks push handling, calling the push code directly wherever a screen is not needed. The
 * broadcasts recorded by the application's shadow show whether transmitNotification passed a push
 * on. EzPushUtils and AnalyzePushMessageManager are fed hand-written JSON.
 * LeaveMessageListActivity is built from a push-style intent to check its back navigation.
 * PushAccount's token registration is checked through PushCache after a new account signs in on
 * the server.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalyzePushMessageManager;
import com.videogo.restful.VideoGoNetSDK;
import com.oblatix.xrouter.XRouter;
import com.videogo.main.MainTabActivity;
import com.videogo.user.StandIn;
import com.videogo.push.EzPushReceiverInfo;
import com.videogo.push.EzPushUtils;
import com.videogo.push.PushAccount;
import com.videogo.push.PushCache;
import com.videogo.push.PushConsts;
import com.videogo.push.PushUtils;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Pushes reaching the app: incomplete ones dropped, a click parsed, an alarm's picture address made, and the phone's push token registered once. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Robolectric's application, used to initialize LocalInfo and to read the record of
     * broadcasts.
     */
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
    }

    /**
     * Returns every broadcast the application has sent so far. Tests compare its size before and
     * after a call instead of expecting it to be empty.
     */
    private List<Intent> sent() {
        return Shadows.shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void incompletePushOrSwitchedOffChannelIsDropped() throws Exception {
        int before = sent().size();
        // This push has no "ext" field and must not be passed on. The next one is not JSON at all.
        PushUtils.transmitNotification(app, "{\"id\":\"n2\",\"message\":\"m\"}", PushConsts.PROTO_TYPE_EZPUSH);
        PushUtils.transmitNotification(app, "not json", PushConsts.PROTO_TYPE_EZPUSH);
        // With ROM push switched off, even a complete OPPO push must be dropped. The switch is
        // turned back on straight away so other tests are not affected.
        PushCache.setRomPushEnable(false);
        PushUtils.transmitNotification(app, "{\"id\":\"n3\",\"message\":\"m\",\"ext\":\"{}\"}", PushConsts.PROTO_TYPE_OPPO);
        PushCache.setRomPushEnable(true);
        assertEquals(before, sent().size());
    }

    @Test
    public void notificationClickCarriesItsPush() {
        Intent click = new Intent();
        // The push comes in as a JSON string in the EZ_PUSH_DATA extra, and its pushTime of 7 must
        // come back as a long.
        click.putExtra("EZ_PUSH_DATA", "{\"id\":\"n4\",\"alert\":\"Hi\",\"ext\":\"{}\",\"pushTime\":7}");
        EzPushReceiverInfo info = EzPushUtils.parseIntentFromSystemNotificationClick(click);
        assertEquals("n4", info.getId());
        assertEquals("Hi", info.getAlert());
        assertEquals(7L, info.getPushTime());
        // An intent without that extra must yield null.
        assertNull(EzPushUtils.parseIntentFromSystemNotificationClick(new Intent()));
    }

    @Test
    public void alarmPushPictureWithoutSchemeIsFetchedOverHttps() {
        // The expected addresses use whatever session id the SDK reports, so the test does not
        // depend on how the value set in LocalInfo reaches it.
        LocalInfo.getInstance().setSessionID("s1");
        String session = VideoGoNetSDK.getInstance().getSessionID();
        AlarmLogInfoEx info = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg("Motion",
                "{\"notifyType\":1,\"alarmId\":\"a1\",\"picUrl\":\"pic.example/p/7\",\"picUrlGroup\":\"pic.example/p/8\"}", 7);
        assertEquals("https://pic.example/p/7_a1_" + session, info.getAlarmMessage().getPicUrl());
        assertEquals("https://pic.example/p/7_a1_" + session + ",https://pic.example/p/8_a1_" + session,
                info.getAlarmMessage().picUrlGroup);
    }

    @Test
    public void backFromAListOpenedByAnAlarmPushOpensTheMainTab() {
        XRouter.init(app);
        // The comma-separated NOTIFICATION_EXT value is passed as it stands, and with it pressing
        // back must start MainTabActivity.
        Intent pushed = new Intent(app, LeaveMessageListActivity.class).putExtra("NOTIFICATION_EXT", "a,b,X1,1");
        LeaveMessageListActivity list = Robolectric.buildActivity(LeaveMessageListActivity.class, pushed).setup().get();
        list.onBackPressed();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushTokenIsRegisteredWithTheServerOnce() throws Exception {
        String server = StandIn.start();
        String account = "p" + UUID.randomUUID().toString().substring(0, 8);
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "t").build()).build()).execute().close();
        try (Response response = http.newCall(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build()).build()).execute()) {
            LocalInfo.getInstance().setSessionID(new JSONObject(response.body().string())
                    .getJSONObject("sessionInfo").getString("sessionId"));
        }

        // The cache records a token per channel: after registerThridPush, only tok1 on OPPO counts
        // as registered, as the tok2 and VIVO checks show.
        assertFalse(PushCache.isRegistered(PushConsts.PROTO_TYPE_OPPO, "tok1"));
        PushAccount.registerThridPush("tok1", PushConsts.PROTO_TYPE_OPPO);
        assertTrue(PushCache.isRegistered(PushConsts.PROTO_TYPE_OPPO, "tok1"));
        assertFalse(PushCache.isRegistered(PushConsts.PROTO_TYPE_OPPO, "tok2"));
        assertFalse(PushCache.isRegistered(PushConsts.PROTO_TYPE_VIVO, "tok1"));
        // logging out forgets it: the next account registers again
        PushCache.clearRegistered();
        assertFalse(PushCache.isRegistered(PushConsts.PROTO_TYPE_OPPO, "tok1"));
    }
}
