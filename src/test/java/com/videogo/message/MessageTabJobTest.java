/*
 * Walks from MainTabActivity's Messages tab to a type's message list under Robolectric, with a
 * fresh account on the StandIn server and two alarms made in setup. Views inside the tab get no
 * real screen, so the test measures and lays out the content at 1080 by 1920 itself. waitUntil
 * also advances the main looper, and it polls until the type rows exist as child views. A click on
 * the first row must start MsgListActivity, whose list is then awaited until it shows a day header
 * and the two alarms.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.common.MsgType;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.data.message.impl.MsgLocalDataSource;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.message.list.MsgListActivity;
import com.videogo.message.type.MsgTypeActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.StandIn;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** From the main screen's Messages tab: the message types, and a type's list of alarms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MessageTabJobTest {

    private String server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        // The server must be running before sign-in and the type fetch below.
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random eight-character suffix gives each run its own account.
        String account = "t" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        // the message types the sign-in fetches
        MsgTypeRepository.getMsgTypeInfos().remote();
        // Stored alarm messages are cleared so the list shows only the two alarms made below.
        MsgLocalDataSource.clearMsgInfos(MsgType.ALARM_REMINDER.getType());
        long now = System.currentTimeMillis();
        // i runs from 2 down to 1, so T2 is posted two minutes ago and then T1 one minute ago.
        for (int i = 2; i >= 1; i--) {
            post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", "T" + i)
                    .add("alarmTime", String.valueOf(now - i * 60000L)).build());
        }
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
     * Checks up to 100 times, sleeping 30 ms and running 20 ms of looper time each round, then
     * checks once more so a timeout fails with its message.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Exact 1080 by 1920 measure specs and a layout at the origin give the view a screen-sized
     * frame; a RecyclerView only creates child views when it is laid out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Counts the wrapped adapter's rows, so header and footer views added by the list are left
     * out; no adapter counts as 0.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void theMessagesTabOpensTheAlarmTypesList() throws Exception {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_msg_layout).performClick();
        // The tab hosts its page as a child activity in the LocalActivityManager, keyed by the
        // menu entry's name.
        final Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MESSAGE.name());
        assertTrue(page instanceof MsgTypeActivity);
        // the page's first frame comes before the stored types arrive, as on a screen
        layOut(page.findViewById(R.id.recyclerView));
        // the type groups are rows of the page's list: laid out as a screen would
        waitUntil(() -> {
            layOut(page.findViewById(R.id.recyclerView));
            RecyclerView types = page.findViewById(R.id.item_group_recycler);
            // Both the adapter count and the laid-out child count must reach 2, because the click
            // below needs a real child view.
            return types != null && types.getAdapter() != null && types.getAdapter().getItemCount() >= 2 && types.getChildCount() >= 2;
        });
        RecyclerView types = page.findViewById(R.id.item_group_recycler);
        // the alarm reminders come first
        assertEquals(MsgType.ALARM_REMINDER.getType(), MsgTypeRepository.getMsgTypeInfos().local().get(0).getType());
        // Child 0 is the alarm group, by the order checked just above.
        types.getChildAt(0).performClick();

        // The start may be recorded on the child page, on the tab host, or on the application, so
        // the three shadows are tried in that order.
        Intent next = shadowOf(page).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the type's list was not opened", next);
        assertEquals(MsgListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen is built from the captured Intent, so it gets the same extras the click
        // put in.
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, next).setup().get();
        final ListView rowsView = ((PullToRefreshPinnedSectionListView) list.findViewById(R.id.message_list)).getRefreshableView();
        // a day header and the two alarms
        waitUntil(() -> rows(rowsView) == 3);
    }
}
