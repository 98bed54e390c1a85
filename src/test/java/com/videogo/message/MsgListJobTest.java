/*
 * Tests the message centre's data layer and screens for the alarm type: paging and the device
 * filter, read marks, deleting all, lookup by id, the list screen with rows and with its empty
 * cover, the filter screen's row count, and the type screen's groups. Setup waits out leftover
 * repository work from earlier tests, signs in a fresh account, fetches the types, clears stored
 * alarm messages, subscribes this instance to EventBus, and has the server make three alarms one
 * minute apart. Some repository calls start a background fetch of unread counts that nothing waits
 * for; the alarmNews latch lets a test wait for it, so it cannot overwrite a count read later.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.videogo.common.MsgType;
import com.videogo.data.message.MsgRepository;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.data.message.impl.MsgLocalDataSource;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.videogo.eventbus.MsgNewsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.videogo.message.filter.MessageFilterActivity;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.message.list.MsgListActivity;
import com.videogo.message.type.MsgTypeActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.videogo.model.v3.message.MsgTypeInfo;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The message centre's list of a type (MsgListActivity's data): pages, the filter, read and delete. */
@RunWith(RobolectricTestRunner.class)
public class MsgListJobTest {

    /**
     * The alarm reminder type's id, passed as the type to the repository calls below.
     */
    private static final int ALARMS = MsgType.ALARM_REMINDER.getType();

    private String server;
    private final OkHttpClient http = new OkHttpClient();

    /** Posted when a fetch of the types' news that runs off the main thread has written the alarm type's count. */
    private final CountDownLatch alarmNews = new CountDownLatch(1);

    /**
     * With EventBus's default posting mode this runs on whichever thread posts. Only alarm-type
     * events that arrive off the main looper count, so an update posted on the main thread cannot
     * release the latch.
     */
    @Subscribe
    public void onEvent(MsgNewsEvent event) {
        if (event.type == ALARMS && Looper.myLooper() != Looper.getMainLooper()) {
            alarmNews.countDown();
        }
    }

    @Before
    public void signIn() throws Exception {
        // fetches that an earlier test's screens or first pages started and nobody waits for write into
        // the same type store: let them land before this test's user is set up
        ThreadPoolExecutor requests = (ThreadPoolExecutor) BaseDataRequest.mExecutor;
        for (int i = 0; i < 200 && requests.getActiveCount() > 0; i++) {
            Thread.sleep(50);
        }
        // The server must be running before sign-in and the type fetch below.
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        String account = "a" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        // Types are fetched before anything else, since listing a type that is not yet known is
        // refused.
        MsgTypeRepository.getMsgTypeInfos().remote();
        // Stored alarm messages are cleared so each test starts from the three alarms made below.
        MsgLocalDataSource.clearMsgInfos(ALARMS);
        // Events posted before this point, such as any from the type fetch above, never reach
        // onEvent.
        EventBus.getDefault().register(this);
        long now = System.currentTimeMillis();
        // i runs from 3 down to 1: C3 three minutes ago, then C2, then C1 one minute ago.
        // Newest-first listing puts C1 at the top.
        for (int i = 3; i >= 1; i--) {
            post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", "C" + i)
                    .add("alarmTime", String.valueOf(now - i * 60000L)).build());
        }
    }

    @After
    public void stopListening() {
        // Unregistering keeps the EventBus singleton from holding on to a finished test instance.
        EventBus.getDefault().unregister(this);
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
    public void pagesFilterAndReadTheTypesMessages() throws Exception {
        // Offset 0 with page size 2 gives the newest two, C1 and C2.
        List<MsgInfo> first = MsgRepository.getMsgInfos(ALARMS, "", "", "", 0, 2).remote();
        assertEquals(2, first.size());
        // the first page's own fetch of the unread counts lands before the count is read below
        assertTrue(alarmNews.await(10, TimeUnit.SECONDS));
        assertEquals("C1", first.get(0).getDeviceSerial());
        // A full first page leaves the type with a non-zero list time; the short second page below
        // resets it to 0.
        assertTrue(MsgTypeRepository.getMsgTypeInfo(ALARMS).local().getListTime() != 0);

        // The time of the page's oldest row, C2's, is the cursor for the next page, which holds
        // only the oldest alarm, C3.
        List<MsgInfo> second = MsgRepository.getMsgInfos(ALARMS, "", "", "", first.get(1).getTime(), 2).remote();
        assertEquals(1, second.size());
        assertEquals("C3", second.get(0).getDeviceSerial());
        assertEquals(0, MsgTypeRepository.getMsgTypeInfo(ALARMS).local().getListTime());
        // Both pages are now stored, so the local store returns all 3 rows.
        assertEquals(3, MsgRepository.getMsgInfos(ALARMS, "", "", "", 0, 15).local().size());

        // the filter by device
        List<MsgInfo> filtered = MsgRepository.getMsgInfos(ALARMS, "", "C2", "", 0, 15).remote();
        assertEquals(1, filtered.size());
        assertEquals("C2", filtered.get(0).getDeviceSerial());

        // reading one: the server's unread count of the type follows
        MsgRepository.readMsgInfos(ALARMS, Collections.singletonList(first.get(0))).remote();
        // Unread counts are fetched again from the summary URLs stored for the type; reading one
        // of the three leaves 2.
        MsgTypeRepository.getMsgTypeNews(MsgTypeRepository.getMsgTypeSummaryUrls(ALARMS).local()).remote();
        assertEquals(2, MsgTypeRepository.getMsgTypeInfo(ALARMS).local().getUnread());
        // The stored copy of the read message, looked up by sub type and id, now has state 1.
        assertEquals(1, MsgRepository.getMsgInfo(first.get(0).getSubType(), first.get(0).getMsgId()).local().getState());
    }

    @Test
    public void deletingAllEmptiesTheType() throws Exception {
        // A first page from offset 0 is what starts the background fetch of unread counts.
        MsgRepository.getMsgInfos(ALARMS, "", "", "", 0, 15).remote();
        // a first page starts a fetch of the types' unread counts without waiting for it: had it read
        // the count (3) before the delete and written it after, the type would stay at 3
        assertTrue(alarmNews.await(10, TimeUnit.SECONDS));
        assertEquals(3, MsgTypeRepository.getMsgTypeInfo(ALARMS).local().getUnread());
        // All the type's sub types are deleted on the server; the store, a fresh fetch and the
        // unread count must then all be 0.
        MsgTypeRepository.deleteMsgSubTypes(ALARMS).remote();

        assertEquals(0, MsgRepository.getMsgInfos(ALARMS, "", "", "", 0, 15).local().size());
        assertEquals(0, MsgRepository.getMsgInfos(ALARMS, "", "", "", 0, 15).remote().size());
        assertEquals(0, MsgTypeRepository.getMsgTypeInfo(ALARMS).local().getUnread());
    }

    @Test(expected = VideoGoNetSDKException.class)
    public void aTypeNotListedYetIsRefused() throws Exception {
        MsgRepository.getMsgInfos(12345, "", "", "", 0, 15).remote();
    }

    @Test
    public void aMessageOfAnotherPageIsFoundByItsId() throws Exception {
        // Page size 1 returns only the newest; getMsgInfo then fetches that message again by sub
        // type and id.
        MsgInfo newest = MsgRepository.getMsgInfos(ALARMS, "", "", "", 0, 1).remote().get(0);
        MsgInfo fetched = MsgRepository.getMsgInfo(newest.getSubType(), newest.getMsgId()).remote();
        assertNotNull(fetched);
        assertEquals(newest.getMsgId(), fetched.getMsgId());
    }

    /** The list's rows, without the pull-to-refresh header and footer. */
    private static int rows(ListView list) {
        // A HeaderViewListAdapter wraps the real adapter when the list has header or footer views,
        // so its wrapped adapter is counted instead.
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void theListScreenShowsTheTypesMessages() throws Exception {
        // The screen is started directly with the stored type wrapped by Parcels, not through a
        // route.
        MsgTypeInfo alarms = MsgTypeRepository.getMsgTypeInfo(ALARMS).local();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)
                .putExtra("com.videogo.EXTRA_MSG_TYPE_INFO", Parcels.wrap(alarms));
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshPinnedSectionListView) activity.findViewById(R.id.message_list)).getRefreshableView();
        // Polls up to 50 × 100 ms, idling the main looper so results from background loads can
        // reach the adapter.
        for (int i = 0; i < 50 && rows(list) < 4; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // a day header and the three alarms
        assertEquals(4, rows(list));
    }

    @Test
    public void aTypeWithoutMessagesShowsItsEmptyCover() throws Exception {
        // All the type's messages are deleted before the screen opens, so its first load finds
        // none.
        MsgTypeRepository.deleteMsgSubTypes(ALARMS).remote();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)
                .putExtra("com.videogo.EXTRA_MSG_TYPE_INFO", Parcels.wrap(MsgTypeRepository.getMsgTypeInfo(ALARMS).local()));
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        android.view.View cover = activity.findViewById(R.id.no_message_layout);
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // the wait ends when the cover is really on screen.
        com.videogo.home.HomeFromStart.await(cover::isShown);
        // The cover's text must be the empty-list tip.
        assertEquals(activity.getString(R.string.msg_list_empty_tip),
                ((android.widget.TextView) activity.findViewById(R.id.no_message_text)).getText().toString());
    }

    @Test
    public void theFilterScreenOffersTheTagsAndTheLastWeek() throws Exception {
        // The tag count comes from a direct server fetch and is used to size the expected rows.
        int tags = MyAlarmMessageRepository.getAlarmTagInfoList().remote().size();
        MessageFilterActivity activity = Robolectric.buildActivity(MessageFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageFilterActivity.class)).setup().get();
        // filterAdapter stays null until the screen has its data, so it is polled for up to about
        // 5 s.
        for (int i = 0; i < 50 && activity.filterAdapter == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // a heading and the tags, the devices the app holds (a heading, up to five, else one "all devices" row),
        // a heading and seven days
        int devices = activity.mDeviceCameras == null ? 0 : activity.mDeviceCameras.size();
        // Worked numbers: 0 devices add no rows, 3 devices add 1 + 3 = 4, and 8 devices add 1 + 1
        // = 2.
        int deviceRows = devices == 0 ? 0 : 1 + (devices > 5 ? 1 : devices);
        // With 4 tags and no devices, for example, the screen must hold 4 + 1 + 0 + 8 = 13 rows.
        assertEquals(tags + 1 + deviceRows + 8, activity.filterAdapter.getItemCount());
    }

    @Test
    public void theMessageTabShowsTheAlarmAndSystemTypes() throws Exception {
        // Only create() runs here, so the manual layout below happens before start and resume.
        org.robolectric.android.controller.ActivityController<MsgTypeActivity> controller =
                Robolectric.buildActivity(MsgTypeActivity.class).create();
        MsgTypeActivity activity = controller.get();
        // the first frame lays the type groups out before the stored types arrive
        android.view.View content = activity.findViewById(R.id.recyclerView);
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView types = activity.findViewById(R.id.item_group_recycler);
        // The lifecycle goes on only after the group list has a laid-out frame.
        controller.start().resume();
        // Polls up to 50 × 100 ms for the two type groups, idling the main looper each round.
        for (int i = 0; i < 50 && types.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // the tip gives way to the alarm and system reminders
        assertEquals(2, types.getAdapter().getItemCount());
    }
}
