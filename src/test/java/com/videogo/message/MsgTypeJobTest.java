/*
 * Checks that the message-type list keeps the user's local choices when it is reloaded from the
 * server. signIn registers a new account against the address StandIn.start() returns and stores
 * the login session in LocalInfo, so later calls to post send it. The test marks the
 * system-reminder type as selected and saves it at index 1. It then posts an alarm through the
 * server and reloads the list remotely. Finally it compares the lists from before and after the
 * alarm with MsgTypeDiffCallBack, expecting only the alarm row's contents to differ.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.alarm.AlarmType;
import com.videogo.common.MsgType;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.message.type.MsgTypeDiffCallBack;
import com.videogo.model.v3.message.MsgTypeInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The message types: the server's list, the user's order kept over a refresh, and the rows it changes. */
@RunWith(RobolectricTestRunner.class)
public class MsgTypeJobTest {

    /**
     * Request paths are appended to this address with no separator added.
     */
    private String server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random eight-character suffix gives each run a new account, for example "a" +
        // "3f2b9c1d".
        String account = "a" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

    /**
     * Posts a form and parses the whole response body as a JSON object, so a body that is not JSON
     * makes the constructor throw. The sessionId header is added only when LocalInfo holds a
     * session.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        String session = LocalInfo.getInstance().getSessionID();
        if (session != null) {
            request.header("sessionId", session);
        }
        // try-with-resources closes the response after its body has been read.
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void typesKeepTheUsersOrderAndShowNewUnread() throws Exception {
        List<MsgTypeInfo> types = MsgTypeRepository.getMsgTypeInfos().remote();
        MsgTypeInfo system = null;
        for (MsgTypeInfo info : types) {
            // If several types match, the last one wins. If none matches, system stays null and
            // the setSelected call below throws.
            if (info.getType() == MsgType.SYSTEM_REMINDER.getType()) {
                system = info;
            }
        }
        // the user puts the system reminders first
        system.setSelected(true);
        // The assertions below expect this saved index of 1 to put the type at position 0 of the
        // refreshed list.
        system.setIndex(1);
        MsgTypeRepository.saveMsgTypeInfo(system).local();

        // The local list is copied, so the diff's old list stays as it was before the alarm.
        List<Object> before = new ArrayList<Object>(MsgTypeRepository.getMsgTypeInfos().local());
        post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", "C7")
                .add("alarmType", String.valueOf(AlarmType.BODY_ALARM.getId())).build());
        // For the assertions to hold, this remote reload must keep the locally saved order and
        // selection, and it must raise the alarm type's unread count to 1.
        List<MsgTypeInfo> after = MsgTypeRepository.getMsgTypeInfos().remote();

        assertEquals(MsgType.SYSTEM_REMINDER.getType(), after.get(0).getType());
        assertTrue(after.get(0).isSelected());
        MsgTypeInfo alarms = MsgTypeRepository.getMsgTypeInfo(MsgType.ALARM_REMINDER.getType()).local();
        assertEquals(1, alarms.getUnread());

        // only the alarm row changed: the same item, with new contents
        MsgTypeDiffCallBack diff = new MsgTypeDiffCallBack(before, new ArrayList<Object>(after));
        // Rows are compared pairwise at (i, i), which only makes sense because the order is the
        // same before and after. The alarm row must be the same item with new contents, and every
        // other row must be unchanged.
        for (int i = 0; i < after.size(); i++) {
            if (after.get(i).getType() == MsgType.ALARM_REMINDER.getType()) {
                assertTrue(diff.areItemsTheSame(i, i));
                assertFalse(diff.areContentsTheSame(i, i));
            } else {
                assertTrue(diff.areContentsTheSame(i, i));
            }
        }
    }
}
