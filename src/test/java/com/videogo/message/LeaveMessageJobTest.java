/*
 * Exercises MessageCtrl and LeaveMessageManager for leave messages, signed in on the StandIn
 * server as a fresh account in setup. The first test saves a locally made message and has the
 * server add one from device C9. It then checks the list, the newest-message getter, the download
 * parameters built from the saved upload URL, unread counts before and after marking everything
 * read, and deletion. The second test feeds a received message twice straight into the manager
 * with no server call: the duplicate must collapse, and removal must match the id regardless of
 * case.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ez.stream.DownloadCloudParam;
import com.videogo.user.StandIn;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.leavemessage.LeaveMessageManager;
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

/** Leave messages: a sent one is saved, the list loads, read marks and deleting reach the counts. */
@RunWith(RobolectricTestRunner.class)
public class LeaveMessageJobTest {

    private String server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        // The StandIn server is started before LocalInfo and sign-in, because post needs its base
        // URL.
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random eight-character suffix gives each run its own account.
        String account = "l" + UUID.randomUUID().toString().substring(0, 8);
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

    @Test
    public void sentMessageIsSavedListedReadAndDeleted() throws Exception {
        MessageCtrl ctrl = MessageCtrl.getInstance();
        LeaveMessageItem sent = new LeaveMessageItem();
        // The local id local1 also feeds the cloud file id, checked below as leave_local1.
        sent.getLeaveMessage().setMessageId("local1");
        sent.getLeaveMessage().setDeviceSerial("C9");
        sent.getLeaveMessage().setContentType(1);
        sent.getLeaveMessage().setDuration(4);
        // The URL has the form host:port/fileId; the download parameters below split it back into
        // localhost and port 1.
        ctrl.saveLeaveMessage(sent, "localhost:1/" + sent.getCloudFileId());
        // the server's id replaces the local one
        assertNotNull(sent.getLeaveMessage().getMessageId());
        // the device leaves one too
        post("v3/standin/leavemsgs", new FormBody.Builder().add("deviceSerial", "C9").build());

        // The arguments 1, 1 and serial C9 fetch the device's list, which must hold two items: the
        // saved message and the device's.
        List<LeaveMessageItem> list = ctrl.getLeaveMessageList("", 1, 1, "C9");
        assertEquals(2, list.size());
        // The newest-message getter must return the very object at the head of the list.
        assertSame(list.get(0), ctrl.getNewLeaveMessage());
        // the saved one still finds its voice in the cloud
        LeaveMessageItem saved = list.get(0).getLeaveMessage().getSenderType() == 0 ? list.get(0) : list.get(1);
        DownloadCloudParam param = saved.createDownloadCloudParam();
        assertEquals("leave_local1", param.szFileID);
        assertEquals("localhost", param.szServerIP);
        assertEquals(1, param.iServerPort);

        // Of the two messages, one is expected to be unread before the read mark.
        ctrl.fetchUnreadMsgCount();
        assertEquals(1, ctrl.getUnreadLeaveMessageCount());
        // All of C9's messages are marked read, and the count is fetched again before it is read.
        ctrl.setAllLeaveMessageChecked(1, "C9");
        ctrl.fetchUnreadMsgCount();
        assertEquals(0, ctrl.getUnreadLeaveMessageCount());

        // Deleting the newest message by its server id must clear the newest-message getter and
        // leave one message in a fresh list.
        ctrl.deleteLeaveMessage(ctrl.getNewLeaveMessage().getLeaveMessage().getMessageId());
        assertNull(ctrl.getNewLeaveMessage());
        assertEquals(1, ctrl.getLeaveMessageList("", 1, 1, "C9").size());
    }

    @Test
    public void pushedLeaveMessageJoinsTheList() {
        LeaveMessageManager manager = LeaveMessageManager.getInstance();
        // The manager is a shared singleton, so it is emptied first to keep items from other tests
        // out of the counts.
        manager.clearLeaveMessageList();
        LeaveMessageItem item = new LeaveMessageItem();
        item.getLeaveMessage().setMessageId("M1");
        item.getLeaveMessage().setSenderType(1);
        // The same item goes in twice: the list keeps one, and with sender type 1 it also appears
        // among the received messages.
        manager.insertLeaveMessageList(java.util.Arrays.asList(item, item));
        assertEquals(1, manager.getLeaveMessageList().size());
        assertEquals(1, manager.getReceivedLeaveMessageList().size());
        // The item was inserted as M1 and is removed as m1, so the lookup ignores case and returns
        // the same object.
        assertSame(item, manager.removeLeaveMessage("m1"));
    }
}
