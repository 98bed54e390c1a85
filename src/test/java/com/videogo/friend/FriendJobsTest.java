/*
 * Exercises the friend features end to end against the HTTP server whose base URL StandIn.start()
 * returns. Accounts are registered and logged in with raw OkHttp posts, then the app's SDK, caches
 * and screens are driven as one of those accounts. VideoGoNetSDK acts as whichever session
 * LocalInfo holds, so each case sets it before an SDK call and switches it when the other account
 * must act. Screen cases build activities with Robolectric, pump the main looper and poll until
 * results arrive. ShareInfoManager's invite list and FriendInfoCache are shared singletons,
 * emptied in setUp and in a finally block.
 */
package com.videogo.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.ActivityUtil;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.videoshare.friendshare.FriendShareActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** New friends: an invitation shows on the new friend list, and accepting it makes a friend; a friend is picked to share a camera with. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class FriendJobsTest {

    /**
     * Paths are appended with no leading slash, so this base URL must end with one.
     */
    private String server;
    /**
     * One client serves every raw request in a case.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * This plain activity only serves as the context for adapters and intents built outside the
     * app's own screens.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Emptied before each case so that invitation counts start from zero.
        ShareInfoManager.getInstance().clearReceiveInviteList();
    }

    /**
     * The sessionId header is added only when a session is given, because register and login run
     * before any session exists. The response body is parsed as JSON, and try-with-resources
     * closes the response.
     */
    private JSONObject post(String path, FormBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Unlike post, the method is chosen by the caller and the session header is always sent. The
     * body is null for GET.
     */
    private JSONObject call(String method, String path, RequestBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).method(method, body).header("sessionId", session);
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A new account; returns its name and session. */
    private String[] signUp(String prefix) throws Exception {
        // Eight characters of a random UUID follow the prefix, so each case gets fresh accounts.
        // For example, prefix "a" gives "a3f2a9c1b".
        String account = prefix + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build(), null);
        // The session is read from sessionInfo.sessionId in the login response.
        String session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw")
                .build(), null).getJSONObject("sessionInfo").getString("sessionId");
        return new String[]{account, session};
    }

    @Test
    public void acceptingAnInvitationMakesAFriend() throws Exception {
        String[] alice = signUp("a");
        String[] bob = signUp("b");
        // Alice sends the request under her own session, with requestDesc as the text Bob will
        // see.
        post("v3/friends", new FormBody.Builder().add("account", bob[0]).add("requestDesc", "It's Alice").build(), alice[1]);

        // From here on the SDK acts as Bob, the invitee.
        LocalInfo.getInstance().setSessionID(bob[1]);
        List<FriendInfo> invites = VideoGoNetSDK.getInstance().getInviteFriendList();
        ShareInfoManager.getInstance().updateInviteFriendList(invites);
        // After the update, one pending invitation is counted and the friend count is flagged as
        // changed.
        assertEquals(1, ShareInfoManager.getInstance().getInvitationCount());
        assertTrue(ShareInfoManager.getInstance().isFriendCountChanged());

        // A one-element array lets the anonymous listener hand back the clicked invitation.
        final FriendInfo[] clicked = new FriendInfo[1];
        NewFriendAdapter adapter = new NewFriendAdapter(activity, invites, new NewFriendAdapter.FriendClickListener() {
            @Override
            public void onButtonClick(FriendInfo info) {
                clicked[0] = info;
            }

            @Override
            public void onLogoClick(FriendInfo info) {
            }
        });
        View row = adapter.getView(0, null, new FrameLayout(activity));
        TextView button = row.findViewById(R.id.friend_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(activity.getString(R.string.accept), button.getText().toString());
        // For an invitation, the friend_mobile view shows the request's description rather than
        // the account.
        assertEquals("It's Alice", ((TextView) row.findViewById(R.id.friend_mobile)).getText().toString());
        button.performClick();
        assertSame(invites.get(0), clicked[0]);

        // The invitation is accepted by its shareFriendId. The returned record is typed
        // FRIEND_ACCEPT.
        FriendInfo friend = VideoGoNetSDK.getInstance().acceptFriend(clicked[0].getShareFriendId());
        assertEquals(FriendType.FRIEND_ACCEPT, friend.getFriendType());
        // The local invite list is keyed by friend mobile, so removing Alice's entry brings the
        // count back to zero.
        ShareInfoManager.getInstance().removeInvitation(clicked[0].getFriendMobile());
        assertEquals(0, ShareInfoManager.getInstance().getInvitationCount());

        List<FriendInfo> friends = VideoGoNetSDK.getInstance().getFriendList(1, 1, 20, "");
        // On the server, Bob's friend list now holds only Alice, and no invitation is left
        // pending.
        assertEquals(1, friends.size());
        assertEquals(alice[0], friends.get(0).getFriendMobile());
        assertTrue(VideoGoNetSDK.getInstance().getInviteFriendList().isEmpty());
    }

    @Test
    public void aTurnedDownInvitationCannotBeAccepted() throws Exception {
        String[] alice = signUp("a");
        String[] bob = signUp("b");
        post("v3/friends", new FormBody.Builder().add("account", bob[0]).build(), alice[1]);
        LocalInfo.getInstance().setSessionID(bob[1]);
        FriendInfo invite = VideoGoNetSDK.getInstance().getInviteFriendList().get(0);
        // After the rejection, accepting must throw. If it does not, assertFalse(..., true) fails
        // the case, and the thrown exception must carry error code 120004.
        VideoGoNetSDK.getInstance().rejectFriend(invite.getShareFriendId());
        try {
            VideoGoNetSDK.getInstance().acceptFriend(invite.getShareFriendId());
            assertFalse("accepted a declined invitation", true);
        } catch (VideoGoNetSDKException expected) {
            assertEquals(120004, expected.getErrorCode());
        }
        // The rejected invitation adds no friend.
        assertTrue(VideoGoNetSDK.getInstance().getFriendList(1, 1, 20, "").isEmpty());
    }

    @Test
    public void aFriendRequestWithARemarkReachesTheInvitee() throws Exception {
        String[] alice = signUp("a");
        String[] bob = signUp("b");
        LocalInfo.getInstance().setSessionID(alice[1]);
        // RxJava's io scheduler is swapped for trampoline, so work scheduled on io runs on the
        // calling thread. The finally block resets the plugins so later cases get the real
        // schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            FriendAddCommitActivity commit = Robolectric.buildActivity(FriendAddCommitActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FriendAddCommitActivity.class)
                            .putExtra("com.videogo.EXTRA_MOBILE", bob[0])
                            .putExtra("com.videogo.EXTRA_FRIEND_VERIFY", "It's Alice")).setup().get();
            EditText remark = commit.findViewById(R.id.remark_name);
            remark.setText("Bob, from work!");
            // The field keeps only the letters of this input, dropping the comma, spaces and
            // exclamation mark.
            assertEquals("Bobfromwork", remark.getText().toString());

            // onClick is called on FriendAddCommitActivity$3, built on the activity, with a null
            // view to start the send.
            new FriendAddCommitActivity$3(commit).onClick(null);
            ShadowLooper.idleMainLooper();
            // After the looper idles, the activity is finishing, which is the case's sign that the
            // send succeeded.
            assertTrue(commit.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }

        // Switching to Bob's session shows the request arrived as one invitation from Alice.
        LocalInfo.getInstance().setSessionID(bob[1]);
        List<FriendInfo> invites = VideoGoNetSDK.getInstance().getInviteFriendList();
        assertEquals(1, invites.size());
        assertEquals(alice[0], invites.get(0).getFriendMobile());
    }

    @Test
    public void aFriendRequestThatCannotReachTheServerSaysItFailed() throws Exception {
        String[] alice = signUp("a");
        LocalInfo.getInstance().setSessionID(alice[1]);
        // Port 1 on the loopback address refuses connections. The cache is cleared so
        // RetrofitFactory builds its next client with this address.
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, "http://127.0.0.1:1/");
        RetrofitFactory.clearCache();
        ActivityController<FriendAddCommitActivity> controller = Robolectric.buildActivity(FriendAddCommitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendAddCommitActivity.class)
                        .putExtra("com.videogo.EXTRA_MOBILE", "b" + UUID.randomUUID().toString().substring(0, 8))).setup();
        try {
            new FriendAddCommitActivity$3(controller.get()).onClick(null);
            // The loop polls up to 200 times at 25 ms each, about 5 seconds, and stops as soon as
            // a toast appears.
            for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // The failure toast is the send_verify_message_fail text followed by " (99999)".
            assertEquals(controller.get().getString(R.string.send_verify_message_fail) + " (99999)",
                    ShadowToast.getTextOfLatestToast());
        } finally {
            controller.pause().stop().destroy();
            // StandIn.start() runs again once the failure has been checked; it is the same call
            // setUp makes before each case.
            StandIn.start();
        }
    }

    /** Brings up the activity the app asked to start last, which must be of that type. */
    private static <T extends Activity> T started(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        // All started intents are drained, and only the last one is kept.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        assertTrue("nothing started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent found is launched as the expected activity type, then the looper idles again
        // so its first work runs.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /**
     * The helper polls up to 400 times at 25 ms each, about 10 seconds, idling the looper between
     * checks. It then asserts the condition so that a timeout fails the case.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The main screen's "Me" tab as the app opens it. */
    private static Activity meTab() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The More layout is clicked, and the hosted activity is looked up in the local activity
        // manager by the name of the MORE menu entry.
        main.findViewById(com.videogo.R.id.tab_more_layout).performClick();
        ShadowLooper.idleMainLooper();
        return main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
    }

    @Test
    public void theMeTabOpensTheFriendsWhereANewFriendIsAccepted() throws Exception {
        String[] alice = signUp("a");
        String[] bob = signUp("b");
        post("v3/friends", new FormBody.Builder().add("account", bob[0]).add("requestDesc", "It's Alice").build(), alice[1]);
        LocalInfo.getInstance().setSessionID(bob[1]);

        // the "Me" tab's page asks the native side for the friends, as its script does
        Activity me = meTab();
        // The Me tab is hosted by an EZReactBizActivity. friendPage is then called on an
        // OblatixRNManager wrapped around it.
        assertTrue(me instanceof EZReactBizActivity);
        new OblatixRNManager(new ReactApplicationContext(me)).friendPage();

        FriendListActivity friends = started(FriendListActivity.class);
        // Tapping the new-friend entry on the friend list opens NewFriendActivity.
        friends.newFriendLayout.performClick();
        final NewFriendActivity newFriends = started(NewFriendActivity.class);
        // The adapter is set only after the load, so the wait covers both its creation and its
        // single invitation.
        await(() -> newFriends.adapter != null && newFriends.adapter.getCount() == 1);
        FriendInfo invitation = (FriendInfo) newFriends.adapter.getItem(0);
        assertEquals(alice[0], invitation.getFriendMobile());

        // The invitation is accepted through the activity's own button handler. Success is then
        // checked on the server, acting as Bob.
        newFriends.onButtonClick(invitation);
        await(() -> {
            try {
                return VideoGoNetSDK.getInstance().getFriendList(1, 1, 20, "").size() == 1;
            } catch (VideoGoNetSDKException e) {
                return false;
            }
        });
    }

    @Test
    public void aCameraIsSharedWithAFriendPickedByTappingTheRow() throws Exception {
        String[] alice = signUp("a");
        String[] bob = signUp("b");
        // The new invitation's shareFriendId is read from the friend object in the response. Bob
        // accepts it with a PUT under his own session.
        int invitation = post("v3/friends", new FormBody.Builder().add("account", bob[0]).build(), alice[1])
                .getJSONObject("friend").getInt("shareFriendId");
        call("PUT", "v3/friends/" + invitation + "/accept", new FormBody.Builder().build(), bob[1]);
        LocalInfo.getInstance().setSessionID(alice[1]);
        // The serial is derived from Alice's fresh account name, so it is new each case. For
        // example, "a3f2a9c1b" gives "FA3F2A9C1B".
        String serial = ("F" + alice[0]).toUpperCase();
        post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("name", "Porch").build(), alice[1]);
        // The device is fetched by serial through DeviceRepository's remote call before the share
        // screen opens.
        DeviceRepository.getDevice(serial).remote();

        // the camera's page asks the native side to share it with friends; the share's add tile opens the picker
        Activity me = meTab();
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(me)).openFriendShare(serial, 1);
        final FriendShareActivity share = started(FriendShareActivity.class);
        // The wait lasts until the share screen has loaded the camera's share list.
        await(() -> share.mFriendShareInfos != null);
        // Position getShownCount() is the first slot after the friends shown. With no friends
        // shown, it is position 0.
        share.friendAdapter.getView(share.friendAdapter.getShownCount(), null, share.mGridView).performClick();
        // The share screen starts the picker for a result, so the intent is read from the
        // for-result record and then launched directly.
        Intent next = Shadows.shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(SelectFriendActivity.class.getName(), next.getComponent().getClassName());
        final SelectFriendActivity picker = Robolectric.buildActivity(SelectFriendActivity.class, next).setup().get();
        final RecyclerView rows = picker.mFriendListView;
        // The value -1 means the row has not been found yet.
        final int[] row = {-1};
        await(() -> {
            for (int i = 0; picker.friendAdapter != null && i < picker.friendAdapter.getCount(); i++) {
                // the list shown first may be an earlier account's, until the page's own load replaces it
                Object item = picker.friendAdapter.getItem(i);
                if (item instanceof FriendInfo && bob[0].equals(((FriendInfo) item).getFriendMobile())
                        && rows.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });

        // a tap on the friend's row, not on its check box, picks the friend
        SelectFriendActivity.FriendViewHolder friend = (SelectFriendActivity.FriendViewHolder) rows.findViewHolderForAdapterPosition(row[0]);
        friend.itemView.performClick();
        // Tapping the row checks its box and adds Bob as the first selected friend.
        assertTrue(friend.check.isChecked());
        assertEquals(bob[0], picker.mSelectedFriendInfos.get(0).getFriendMobile());

        // Pressing complete sends the share. The poll below then reads Alice's shared cameras on
        // the server.
        picker.completeButton.performClick();
        await(() -> {
            try {
                // the camera is shared with the one friend picked
                JSONObject cameras = call("GET", "v3/sharemng/resource/share/query", null, alice[1]);
                return cameras.getJSONArray("shareCameras").length() == 1
                        && cameras.getJSONArray("shareCameras").getJSONObject(0).getInt("count") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aCameraNotSharedYetOffersTheFriendsToPick() throws Exception {
        String[] alice = signUp("a");
        String[] bob = signUp("b");
        int invitation = post("v3/friends", new FormBody.Builder().add("account", bob[0]).build(), alice[1])
                .getJSONObject("friend").getInt("shareFriendId");
        call("PUT", "v3/friends/" + invitation + "/accept", new FormBody.Builder().build(), bob[1]);
        LocalInfo.getInstance().setSessionID(alice[1]);
        // The "N" prefix keeps this serial apart from the one used in the share case.
        String serial = ("N" + alice[0]).toUpperCase();
        post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("name", "Gate").build(), alice[1]);
        DeviceRepository.getDevice(serial).remote();

        // a camera shared with nobody yet comes with no list of the friends it is shared with
        Intent intent = SelectFriendActivity.createIntent(activity, serial, 1, null, null, false, true);
        final SelectFriendActivity picker = Robolectric.buildActivity(SelectFriendActivity.class, intent).setup().get();
        // The wait ends once Bob is offered among the friends to pick.
        await(() -> {
            for (int i = 0; picker.friendAdapter != null && i < picker.friendAdapter.getCount(); i++) {
                Object item = picker.friendAdapter.getItem(i);
                if (item instanceof FriendInfo && bob[0].equals(((FriendInfo) item).getFriendMobile())) {
                    return true;
                }
            }
            return false;
        });
        // The camera starts with no share records.
        assertEquals(0, picker.mFriendShareInfos.size());
    }

    @Test
    public void aLoadThatBringsNoListKeepsTheCachedFriends() {
        FriendInfo friend = new FriendInfo();
        friend.setFriendMobile("13800000001");
        friend.setShareFriendId(7);
        List<FriendInfo> loaded = new ArrayList<>();
        loaded.add(friend);
        // The cache is loaded with one friend whose shareFriendId is 7.
        FriendInfoCache.INSTANCE.setFriendAllListCache(loaded, new ArrayList<>());

        // A load with null lists leaves the earlier friend in place, so the lookup by id 7 still
        // finds the same object.
        FriendInfoCache.INSTANCE.setFriendAllListCache(null, null);
        try {
            assertSame(friend, FriendInfoCache.INSTANCE.getFriendInfoByShareFriendId(7));
        } finally {
            // an empty list first, so the cache is emptied for the other cases even when it was lost
            FriendInfoCache.INSTANCE.setFriendAllListCache(new ArrayList<>(), null);
            // releaseCache runs after the empty list has been stored.
            FriendInfoCache.INSTANCE.releaseCache();
        }
    }
}
