/*
 * Checks the notice center and the two lists it leads to. Each test signs in a new account, posts
 * messages through the server and opens NoticeCenterActivity. It waits for the wanted category
 * row, clicks it, and builds the target activity from the intent the shadow recorded. Push notices
 * must load newest first, ten on the first page. Square messages must load with their video
 * address and then reflect read and delete calls made through VideoGoNetSDK.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.videogo.message.notice.NoticeCenterActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The notice center lists the kinds of notices there are; a click opens that kind's list, paged from the server. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    private String server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        String account = "n" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

    /**
     * Posts a form and parses the response body as JSON, sending the sessionId header only when
     * LocalInfo has one.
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
     * Polls the condition up to 100 times. Each round sleeps 30 ms for background work, then
     * advances the paused main looper by 20 ms so posted callbacks run. The final assertion checks
     * the condition once more, so a timeout fails with "timed out".
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    @Test
    public void theNoticeRowOpensTheSystemNotices() throws Exception {
        long now = System.currentTimeMillis();
        // Twelve notices of msgType 4 are posted one second apart: notice 0 is dated 12 s before
        // now and notice 11 is dated 1 s before, so notice 11 is the newest.
        for (int i = 0; i < 12; i++) {
            post("v3/standin/pushmessages", new FormBody.Builder().add("msgType", "4").add("msg", "notice " + i)
                    .add("pushTime", String.valueOf(now - (12 - i) * 1000L)).build());
        }
        NoticeCenterActivity center = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        // The rows are read from the ListView that getRefreshableView returns.
        final ListView list = center.mMessageList.getRefreshableView();
        // Rows arrive asynchronously, so the category's position is looked up only once its row
        // exists.
        waitUntil(() -> position(list, NoticeCenterActivity.MessageCategory.NOTICE_MESSAGE) >= 0);

        int row = position(list, NoticeCenterActivity.MessageCategory.NOTICE_MESSAGE);
        // performItemClick calls the list's item-click listener with the row and its id even
        // though the view is null.
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        Intent next = shadowOf(center).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NoticeMessageActivity.class.getName(), next.getComponent().getClassName());

        final NoticeMessageActivity notices = Robolectric.buildActivity(NoticeMessageActivity.class, next).setup().get();
        // the first page: the newest ten
        waitUntil(() -> notices.mMessageList.size() == 10);
        // With twelve notices and ten on the first page, the two oldest are left out and notice 11
        // comes first.
        assertEquals("notice 11", notices.mMessageList.get(0).getMsg());
    }

    @Test
    public void theSquareRowListsTheSquaresMessagesWhichAreReadAndDeleted() throws Exception {
        post("v3/standin/squaremessages", new FormBody.Builder().add("title", "first").build());
        post("v3/standin/squaremessages", new FormBody.Builder().add("title", "second").add("video", "http://localhost/v?x=1").build());
        NoticeCenterActivity center = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        final ListView list = center.mMessageList.getRefreshableView();
        waitUntil(() -> position(list, NoticeCenterActivity.MessageCategory.LIVE_MESSAGE) >= 0);

        int row = position(list, NoticeCenterActivity.MessageCategory.LIVE_MESSAGE);
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(SquareMessageActivity.class.getName(), next.getComponent().getClassName());
        final SquareMessageActivity square = Robolectric.buildActivity(SquareMessageActivity.class, next).setup().get();
        // The null check keeps the condition from throwing while the list has not yet been set.
        waitUntil(() -> square.mMessageList != null && square.mMessageList.size() == 2);
        SquareMessage newest = square.mMessageList.get(0);
        assertEquals("second", newest.title);
        assertEquals("http://localhost/v?x=1", newest.video.videoFileUrl);

        // The SDK uses the session set in signIn. After each call the list is fetched again:
        // marking the message read must set targetStatus to 1, and deleting it must leave one
        // message.
        VideoGoNetSDK sdk = VideoGoNetSDK.getInstance();
        sdk.setSquareMessageRead(newest.id);
        assertEquals(1, sdk.getSquareMessageList("", 10).get(0).targetStatus);
        sdk.deleteSquareMessage(new String[]{newest.id});
        assertEquals(1, sdk.getSquareMessageList("", 10).size());
    }

    /**
     * Returns the index of the first row whose item is a MessageInfo of the given category, or -1
     * if there is none. The instanceof test skips items of any other type.
     */
    private static int position(ListView list, NoticeCenterActivity.MessageCategory category) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof NoticeCenterActivity.MessageInfo && ((NoticeCenterActivity.MessageInfo) item).category == category) {
                return i;
            }
        }
        return -1;
    }
}
