/*
 * Tests MessageRepository's alarm lookup by id and its newest push message query against the
 * server at the base URL from StandIn.start(). setUp registers and logs in a fresh account and
 * keeps the session id in two places: a field that post sends as a sessionId header, and
 * LocalInfo. Each test seeds alarms or push messages with post, then reads them through a
 * repository remote() call.
 */
package com.videogo.data.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The alarm a cat-eye record opens, by its id; the newest system notice. */
@RunWith(RobolectricTestRunner.class)
public class MessageRepositoryTest {

    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;

    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        // The field is null while setUp registers and logs in, so those two posts carry no header;
        // every seeding post in the tests does.
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random suffix after msg gives each test run its own account name.
        String account = "msg" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void alarmIsReadByItsIdAndAnUnknownIdFails() throws Exception {
        // Seeds alarm A7 on device CE0001; it is the only alarm the lookups below can find.
        post("v3/standin/alarms", new FormBody.Builder().add("alarmId", "A7").add("deviceSerial", "CE0001")
                .add("alarmName", "Doorbell").build());

        // A lookup by the seeded id gives back the device serial and alarm name exactly as they
        // were posted.
        AlarmMessage alarm = MessageRepository.getAlarmById("A7", -1, "CE0001").remote();
        assertEquals("CE0001", alarm.getDeviceSerial());
        assertEquals("Doorbell", alarm.getAlarmName());
        try {
            // The id nope was never seeded, so remote() must throw VideoGoNetSDKException;
            // returning normally reaches fail instead.
            MessageRepository.getAlarmById("nope", -1, "CE0001").remote();
            fail("no such alarm");
        } catch (VideoGoNetSDKException expected) {
            // refused by the server
        }
    }

    @Test
    public void newestPushMessageOfATypeIsGiven() throws Exception {
        // The two type-4 messages differ only in pushTime, 1000000 against 2000000. The type-3
        // message has a different type and no pushTime.
        post("v3/standin/pushmessages", new FormBody.Builder().add("msgType", "4").add("msg", "old").add("pushTime", "1000000").build());
        post("v3/standin/pushmessages", new FormBody.Builder().add("msgType", "4").add("msg", "new").add("pushTime", "2000000").build());
        post("v3/standin/pushmessages", new FormBody.Builder().add("msgType", "3").add("msg", "offline").build());

        // Asking for type 4 yields one message, the one with the later pushTime of 2000000. Both
        // the older type-4 message and the type-3 one are left out.
        List<PushMessage> notices = MessageRepository.getLastPushMessage(4, null).remote();
        assertEquals(1, notices.size());
        assertEquals("new", notices.get(0).getMsg());
    }
}
