/*
 * Integration tests of MyAlarmMessageRepository against the local server that StandIn.start()
 * brings up. Each test registers and logs in a fresh account, and stores its session id in
 * LocalInfo so repository calls are authorised. Alarms are raised by posting to the server
 * directly. The tests then check paging order and size, read marks, deletion, the tag list and the
 * error for an unknown alarm.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.alarm.AlarmType;
import com.videogo.user.StandIn;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The alarm message list: pages from the server, read marks, deleting, and the filter's tags. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListJobTest {

    /**
     * Base URL returned by StandIn.start(); request paths are appended to it, so it is expected to
     * end with a slash.
     */
    private String server;
    /**
     * One client is reused for every post in a test.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // "a" plus the first 8 characters of a random UUID gives a new account each run, so
        // registration never meets an existing name.
        String account = "a" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        // Stored in LocalInfo, so both this class's post and the repository calls send the
        // logged-in session.
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        // The header is added only when a session exists, so a call made before login goes out
        // without it.
        String session = LocalInfo.getInstance().getSessionID();
        if (session != null) {
            request.header("sessionId", session);
        }
        // try-with-resources closes the response; the body is expected to be a JSON object, or the
        // JSONObject constructor throws.
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A camera raises an alarm (the devices' side of the stand-in). */
    private void alarm(String serial, long time) throws Exception {
        // Each alarm is a body alarm for the given serial, with the given time as its alarm time.
        post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", serial)
                .add("alarmType", String.valueOf(AlarmType.BODY_ALARM.getId()))
                .add("alarmTime", String.valueOf(time)).build());
    }

    @Test
    public void alarmsArePagedReadAndDeleted() throws Exception {
        // 17 alarms with times 1000 to 1016, one apart.
        for (int i = 0; i < 17; i++) {
            alarm("C7", 1000L + i);
        }
        List<AlarmMessage> first = MyAlarmMessageRepository.getAlarmMessage("").remote();
        // A page holds 15 messages, newest first, so the first page runs from 1016 down to 1002.
        assertEquals(15, first.size());
        // newest first
        assertEquals(1016L, first.get(0).getAlarmStartTime());
        assertEquals(AlarmType.BODY_ALARM.getId(), first.get(0).getAlarmType());
        // Paging continues after the last id of the first page (time 1002), which leaves 1001 and
        // 1000.
        List<AlarmMessage> next = MyAlarmMessageRepository.getAlarmMessage(first.get(14).getAlarmId()).remote();
        assertEquals(2, next.size());
        assertEquals(1000L, next.get(1).getAlarmStartTime());
        assertEquals(1, MyAlarmMessageRepository.getLastAlarmMessage().remote().size());

        MyAlarmMessageRepository.setAlarmMessageRead(first.get(0).getAlarmId()).remote();
        // Several ids are sent as one comma-joined string.
        MyAlarmMessageRepository.setReadsAlarms(first.get(1).getAlarmId() + "," + first.get(2).getAlarmId()).remote();
        List<AlarmMessage> again = MyAlarmMessageRepository.getAlarmMessage("").remote();
        // Indexes 0 to 2 were marked and index 3 was not; this assumes the list order is unchanged
        // between the two fetches.
        assertEquals(1, again.get(0).getIsCheck());
        assertEquals(1, again.get(2).getIsCheck());
        assertEquals(0, again.get(3).getIsCheck());

        MyAlarmMessageRepository.deleteAlarmMessage(Arrays.asList(first.get(0).getAlarmId(), first.get(1).getAlarmId())).remote();
        // 17 minus the 2 deleted leaves 15, so the first page is still full.
        assertEquals(15, MyAlarmMessageRepository.getAlarmMessage("").remote().size());
        MyAlarmMessageRepository.deleteAllAlarm().remote();
        assertTrue(MyAlarmMessageRepository.getAlarmMessage("").remote().isEmpty());
    }

    @Test
    public void filterOffersTheServersTags() throws Exception {
        List<AlarmTagInfo> tags = MyAlarmMessageRepository.getAlarmTagInfoList().remote();
        assertFalse(tags.isEmpty());
        assertEquals("human", tags.get(0).getTagCode());
    }

    @Test
    public void readingAnUnknownAlarmIsRefused() {
        try {
            MyAlarmMessageRepository.setAlarmMessageRead("nope").remote();
            // An AssertionError is not a VideoGoNetSDKException, so if no error is raised it
            // escapes the catch and fails the test.
            throw new AssertionError("no error");
        } catch (VideoGoNetSDKException e) {
            assertTrue(e.getErrorCode() != 0);
        }
    }
}
