package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.R;
import com.videogo.friend.FriendInfoActivity;
import com.videogo.friend.FriendListActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.message.leavemessage.LeaveMessageActivity;
import com.videogo.message.list.MsgListActivity;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.user.AccountTestBase;
import com.videogo.videoshare.selectdevices.SelectDeviceActivity;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;

/**
 * Lists whose rows are laid out from their own row layouts, from the app's start with what the
 * cloud (the stand-in server) holds: each list laid out as its screen lays it out shows its rows.
 */
public class ListRowsFromStartTest extends FromStartTestBase {

    /** The view laid out on a phone's screen, as the screen's frame lays it out. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The screen laid out (again) until its shown texts hold every one given. */
    private static void showsTexts(Activity screen, String... texts) throws InterruptedException {
        View content = screen.findViewById(android.R.id.content);
        try {
            HomeFromStart.await(() -> {
                layOut(content);
                return HomeJobsFromStartTest.texts(content).containsAll(List.of(texts));
            });
        } catch (AssertionError notShown) {
            throw new AssertionError(screen.getClass().getSimpleName() + " shows " + HomeJobsFromStartTest.texts(content));
        }
    }

    /** The main screen's tab, once tapped. */
    private Activity tab(int tab, MainTabActivity.MainMenu menu) throws ReflectiveOperationException {
        AccountTestBase.reopenClicks();
        start.main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return start.main.getLocalActivityManager().getActivity(menu.name());
    }

    /** A new account of the cloud: its name and its session. */
    private String[] account(String prefix) throws Exception {
        String name = prefix + UUID.randomUUID().toString().substring(0, 8);
        start.call("POST", "v3/users/register", new FormBody.Builder().add("account", name).add("password", "pw")
                .add("oneKeyToken", "token").build(), null);
        return new String[]{name, start.call("POST", "v3/users/login", new FormBody.Builder().add("account", name)
                .add("password", "pw").build(), null).getJSONObject("sessionInfo").getString("sessionId")};
    }

    /** A friend of the account, named by the account's remark: the account asked, the friend accepted. */
    private void friend(String remark) throws Exception {
        String[] friend = account("f");
        int id = start.call("POST", "v3/friends", new FormBody.Builder().add("account", friend[0]).add("remark", remark).build(),
                start.setupSession).getJSONObject("friend").getInt("shareFriendId");
        start.call("PUT", "v3/friends/" + id + "/accept", new FormBody.Builder().build(), friend[1]);
    }

    /** The Me tab's page asks the native side for the friends, as its script does: the friends list. */
    private FriendListActivity friendsList() throws Exception {
        new OblatixRNManager(new ReactApplicationContext(tab(R.id.tab_more_layout, MainTabActivity.MainMenu.MORE))).friendPage();
        return start.open(FriendListActivity.class);
    }

    @Test
    public void alarmListShowsTheDayRowAndTheAlarms() throws Exception {
        start = new HomeFromStart();
        start.call("POST", "v3/standin/alarms", new FormBody.Builder().add("deviceSerial", "LR0000001")
                .add("alarmTime", String.valueOf(System.currentTimeMillis() - 60000)).build(), start.setupSession);
        start.signIn();

        // the Messages tab lists the alarm reminders first: tapped, their list
        Activity types = tab(R.id.tab_msg_layout, MainTabActivity.MainMenu.MESSAGE);
        HomeFromStart.await(() -> {
            layOut(types.findViewById(R.id.recyclerView));
            RecyclerView groups = types.findViewById(R.id.item_group_recycler);
            return groups.getAdapter() != null && groups.getAdapter().getItemCount() >= 2 && groups.getChildCount() >= 2;
        });
        ((RecyclerView) types.findViewById(R.id.item_group_recycler)).getChildAt(0).performClick();
        MsgListActivity list = start.open(MsgListActivity.class);

        // today's row heads the alarm
        showsTexts(list, list.getString(R.string.today), "LR0000001");
        ListView rows = ((PullToRefreshPinnedSectionListView) list.findViewById(R.id.message_list)).getRefreshableView();
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void leaveMessagesShowTextImageVideoAndTheWatchsVoice() throws Exception {
        String watch = "LW" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        start = new HomeFromStart();
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", watch)
                .add("validateCode", "ABCDEF").add("deviceCategory", "Watch").build(), start.setupSession);
        // a text, a picture, a video, and the watch's own voice (contentType 0, 3, 2, 1)
        for (int type : new int[]{0, 3, 2, 1}) {
            start.call("POST", "v3/standin/leavemsgs", new FormBody.Builder().add("deviceSerial", watch)
                    .add("contentType", String.valueOf(type)).add("duration", "7")
                    .add("textMessage", type == 0 ? "See you at six" : "").build(), start.setupSession);
        }
        start.listing(watch);

        // the watch's page asks the native side for the watch's chat, as its script does
        new OblatixRNManager(new ReactApplicationContext(tab(R.id.tab_more_layout, MainTabActivity.MainMenu.MORE)))
                .openMicroChat(watch);
        LeaveMessageActivity board = start.open(LeaveMessageActivity.class);

        showsTexts(board, "See you at six", board.getString(R.string.leave_message_duration, 7));
        ListView list = ((PullToRefreshListView) board.findViewById(R.id.leavemessage_listview)).getRefreshableView();
        // each message a row of its own layout, laid out with a height
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0) {
                shown.add(row.findViewById(R.id.context_tv) != null ? 0 : row.findViewById(R.id.other_message_owner_name_tv) != null ? 1
                        : row.findViewById(R.id.video_content_ly) != null ? 2 : row.findViewById(R.id.image_content_ly) != null ? 3 : -1);
            }
        }
        assertTrue("rows shown: " + shown, shown.containsAll(List.of(0, 1, 2, 3)));
    }

    @Test
    public void friendsListShowsTheGroupAndTheFriend() throws Exception {
        start = new HomeFromStart().camera("LF0000001");
        friend("Grandma");
        start.call("POST", "v3/sharemng/resource/group/LF0000001/1", new FormBody.Builder().add("groupName", "Family")
                .add("friendIds", "[]").build(), start.setupSession);
        start.signIn();

        showsTexts(friendsList(), "Family", "Grandma");
    }

    @Test
    public void sharingOffersTheCamerasByGroupWithSelectAll() throws Exception {
        start = new HomeFromStart();
        // more than ten cameras in two groups: the list is grouped and its footer selects them all
        String[] cameras = new String[11];
        for (int i = 0; i < cameras.length; i++) {
            cameras[i] = String.format("LS%07d", i + 1);
            start.camera(cameras[i]);
        }
        start.group("Garden", Arrays.copyOfRange(cameras, 0, 5)).group("House", Arrays.copyOfRange(cameras, 5, 11));
        friend("Grandma");
        start.signIn();

        FriendListActivity friends = friendsList();
        showsTexts(friends, "Grandma");
        // the friend's row opens the friend's page, whose share button opens the camera choice
        ListView list = friends.friendListView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof FriendInfo) {
                AccountTestBase.reopenClicks();
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                break;
            }
        }
        AccountTestBase.reopenClicks();
        start.open(FriendInfoActivity.class).findViewById(R.id.friend_btn).performClick();
        SelectDeviceActivity share = start.open(SelectDeviceActivity.class);

        // a group's section heads its cameras; the footer offers them all
        showsTexts(share, "Garden", "LS0000001", share.getString(R.string.select_all));
    }
}
