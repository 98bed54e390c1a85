/*
 * Tests the two message picture screens as the router opens them, plus paging of the advanced
 * alarm search, against the StandIn server with a fresh account. Alarms are created through the
 * server, read back through the repositories, and handed to MessageNavigator. started() then polls
 * the host's shadow for the resulting Intent, since route interceptors run off the main thread,
 * and builds the target activity from it. The assertions look at the screen's alarm list and
 * adapter, or at the gallery's adapter.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.common.MsgType;
import com.videogo.data.message.AlarmMessageRepository;
import com.videogo.data.message.MsgRepository;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.message.detail.MessageImageActivity;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.message.list.MsgImageActivity;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.user.StandIn;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.zoomgallery.ZoomGallery;
import com.videogo.xrouter.navigator.MessageNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Message pictures: an alarm list's pictures (MessageImageActivity) and a message's gallery (MsgImageActivity), as their routes open them. */
@RunWith(RobolectricTestRunner.class)
public class MessageImageJobTest {

    /**
     * This is the base URL from StandIn.start(); both post and the alarms' picture URLs are built
     * from it.
     */
    private String server;
    private Activity host;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        // The server must be running before LocalInfo, the router and sign-in use it.
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        XRouter.init(RuntimeEnvironment.getApplication());
        // the router opens routes from the activity on top: the screen that asks for the route
        host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        // A random eight-character suffix gives each run its own account.
        String account = "i" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

    /**
     * Sends a form POST and returns the body as JSON; the sessionId header is added only once a
     * session id is stored.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        String session = LocalInfo.getInstance().getSessionID();
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Each alarm gets a picture URL under the server's pics/ path, made unique by serial and time,
     * for example pics/C1 followed by the millisecond time and .jpg.
     */
    private void alarm(String serial, long time) throws Exception {
        post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", serial)
                .add("alarmTime", String.valueOf(time)).add("picUrl", server + "pics/" + serial + time + ".jpg").build());
    }

    /**
     * Polls up to 100 rounds, each a 20 ms real sleep plus 20 ms of main-looper time (about 2 s in
     * all), for the next started Intent. The Intent must name cls, and the activity built from it
     * goes through full setup.
     */
    private <T extends Activity> T started(Class<T> cls) throws InterruptedException {
        // the route's interceptors run on a worker thread before the activity starts
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        // The router must have chosen exactly the requested screen, not just started something.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void anAlarmListsPicturesOpenFromItsRoute() throws Exception {
        long now = System.currentTimeMillis();
        alarm("C1", now - 60000);
        alarm("C1", now);
        List<AlarmLogInfoEx> infos = new ArrayList<>();
        // All alarms are fetched from the server and wrapped in AlarmLogInfoEx, the type the route
        // takes.
        for (AlarmMessage message : MyAlarmMessageRepository.getAlarmMessage("").remote()) {
            infos.add(new AlarmLogInfoEx(message));
        }

        // The first alarm is the selected one, and the whole list goes along; both are wrapped
        // with Parcels so they can travel in the Intent.
        XRouter.getRouter().create(MessageNavigator.class)
                .toMessageImageActivity(Parcels.wrap(infos.get(0)), "C1", 1, Parcels.wrap(infos));
        MessageImageActivity activity = started(MessageImageActivity.class);

        // Both alarms arrive through the route's list extra.
        assertEquals(2, activity.mAlarmList.size());
        // and the footer that loads the older ones
        assertEquals(3, activity.mImageAdapter.getCount());
        // The head of the screen's list must be the selected alarm, matched by id.
        assertEquals(infos.get(0).getAlarmMessage().getAlarmId(), activity.mAlarmList.get(0).getAlarmMessage().getAlarmId());
    }

    @Test
    public void theSearchPagesThroughOneCamerasAlarmsOfADay() throws Exception {
        long now = System.currentTimeMillis();
        // Seventeen alarms one second apart on C2, plus one on C3, give more than one page for C2.
        for (int i = 0; i < 17; i++) {
            alarm("C2", now - i * 1000L);
        }
        alarm("C3", now);
        // The search takes a day as yyyy-MM-dd; here it is today in the default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));

        // A query for C2_1 returns rows whose serial is plain C2.
        List<AlarmMessage> first = AlarmMessageRepository.advancedAlarmExtLogs("C2_1", today, -1, 0, "", "").remote();
        assertEquals(15, first.size());
        assertEquals("C2", first.get(14).getDeviceSerial());
        // Offset 15 gives the remaining 2 of the 17, and a day with no alarms gives none: 15 + 2 =
        // 17.
        assertEquals(2, AlarmMessageRepository.advancedAlarmExtLogs("C2_1", today, -1, 15, "", "").remote().size());
        assertEquals(0, AlarmMessageRepository.advancedAlarmExtLogs("C2", "2000-01-01", -1, 0, "", "").remote().size());
    }

    @Test
    public void aMessagesPictureOpensInTheGallery() throws Exception {
        int alarms = MsgType.ALARM_REMINDER.getType();
        // The message types are fetched before messages of a type are listed.
        MsgTypeRepository.getMsgTypeInfos().remote();
        alarm("C4", System.currentTimeMillis());
        // The single alarm on C4 is the first row of a first page of up to 15.
        MsgInfo message = MsgRepository.getMsgInfos(alarms, "", "C4", "", 0, 15).remote().get(0);

        // The message goes as JSON, with 0 as the position to show.
        XRouter.getRouter().create(MessageNavigator.class).toMsgImageActivity(JsonUtils.toJson(message), 0);
        MsgImageActivity activity = started(MsgImageActivity.class);

        ZoomGallery gallery = activity.findViewById(R.id.msgImageGallery);
        // The gallery must hold exactly that one message, matched by id.
        assertEquals(1, gallery.getAdapter().getCount());
        assertEquals(message.getMsgId(), ((MsgInfo) gallery.getAdapter().getItem(0)).getMsgId());
    }
}
