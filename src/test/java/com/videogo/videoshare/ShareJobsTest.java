/*
 * Drives the camera-sharing presenter and screens under Robolectric against a server that
 * StandIn.start() runs for each test, and checks what the owner's share settings make the app
 * show. setUp registers and signs in a fresh account over OkHttp and stores its session in
 * LocalInfo, so it must run first: call and the app's repositories act as whoever holds that
 * session. Tests that act as the friend switch the session by logging the friend in. Screen
 * records presenter callbacks in arrival order. await and awaitTrue pump the main looper while
 * polling because results are delivered there, and started builds the activity the app last
 * launched from its own intent.
 */
package com.videogo.videoshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.ActivityUtil;
import com.videogo.videoshare.friendshare.FriendShareActivity;
import com.videogo.videoshare.myshare.MyShareActivity;
import com.videogo.videoshare.myshare.MyShareAdapter;
import com.videogo.videoshare.myshare.MySharedAdapter;
import com.videogo.data.share.ShareRepository;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.data.VideoShareRepository;
import com.videogo.videoshare.sharepermission.SharePermissionActivity;
import com.videogo.videoshare.sharepermission.SharePermissionContract;
import com.videogo.videoshare.sharepermission.SharePermissionPresenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sharing a camera with friends: the permission the owner sets is what the share then shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class ShareJobsTest {

    /**
     * Base URL returned by StandIn.start(); paths such as "v3/users/register" are appended with no
     * separator, so the value has to end with one.
     */
    private String server;
    /**
     * A new name for each test, so accounts never collide between runs; the shared-with-me row is
     * expected to show this name as the sharer.
     */
    private String account;
    /** A camera of this test's own: the stand-in refuses one that another account holds. */
    private final String serial = "D" + (1000000 + new java.util.Random().nextInt(8999999));
    /**
     * One client serves both post and call.
     */
    private final OkHttpClient http = new OkHttpClient();

    /**
     * Order matters: the server must be up before post, and LocalInfo must be initialised before
     * its session can be set.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The first 8 characters of a random UUID keep the account short but unique in practice.
        account = "s" + UUID.randomUUID().toString().substring(0, 8);
        // The registration answer is parsed but not used; only the login answer's
        // sessionInfo.sessionId is kept.
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // If the login answer lacks sessionInfo, getJSONObject throws and setUp fails before any
        // test runs.
        String session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw")
                .build()).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    /**
     * Sends a form POST with no session header; try-with-resources closes the response, and a body
     * that is not a JSON object throws.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The view's answers, in order. */
    private static class Screen implements SharePermissionContract.View {
        /**
         * Holds payload objects or marker strings such as "set" and "loadFail", so a test checks
         * both what came back and in which position.
         */
        final List<Object> answers = new ArrayList<>();

        @Override public void displayShareCameraInfoPermission(ShareCameraInfo info) { answers.add(info); }
        @Override public void getServiceInfoFail() { answers.add("serviceFail"); }
        @Override public void getServiceInfoSuccess(ServiceInfo serviceInfo) { answers.add(serviceInfo); }
        @Override public void loadFriendShareFailedPermission() { answers.add("loadFail"); }
        @Override public void setSharePermissionFail(VideoGoNetSDKException e) { answers.add(e); }
        @Override public void setSharePermissionSuccess() { answers.add("set"); }
        @Override public void setSharedUserPermissionFail(VideoGoNetSDKException e) { answers.add(e); }
        @Override public void setSharedUserPermissionSuccess() { answers.add("userSet"); }
        @Override public void showLoadingView() { }
        @Override public void showLoadingView(int messageId, int messageTip) { }
        @Override public void showRetryView(android.view.View.OnClickListener listener) { }
        @Override public void showRetryView(int messageId, int messageTip, android.view.View.OnClickListener listener) { }
        @Override public void dismissLoadingRetryView() { }
        @Override public void showWaitingDialog(String message) { }
        @Override public void dismissWaitingDialog() { }
        @Override public void showToast(String tips) { }
        @Override public void showToast(int strId) { }
        /**
         * Of the toast and loading methods, only the exception toast is recorded, so an error
         * shown this way still counts toward await.
         */
        @Override public void showToast(com.videogo.exception.BaseException e) { answers.add(e); }
        /**
         * Returns null; the presenter under test is created directly in the test, not fetched
         * through the view.
         */
        @Override public SharePermissionContract.Presenter getPresenter() { return null; }
        @Override public void setPresenter(SharePermissionContract.Presenter presenter) { }
    }

    /**
     * Runs at most 500 rounds of idling the main looper and then sleeping 10 ms, which is a little
     * over 5 s, and stops early once count answers exist. The final assertion is exact, so an
     * extra answer fails as well.
     */
    private static void await(Screen screen, int count) throws InterruptedException {
        for (int i = 0; i < 500 && screen.answers.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, screen.answers.size());
    }

    @Test
    public void thePermissionSetForASharedCameraIsWhatItsShareShows() throws Exception {
        Screen screen = new Screen();
        SharePermissionPresenter presenter = new SharePermissionPresenter(RuntimeEnvironment.getApplication(), screen);

        // await runs before the load so the set's answer is index 0 and the load's answer is index
        // 1; the load then has to report permission 7 for the same sub-serial.
        presenter.setSharePermission("C0001", 1, 7);
        await(screen, 1);
        assertEquals("set", screen.answers.get(0));

        presenter.loadFriendSharePermission("C0001", 1);
        await(screen, 2);
        assertTrue(screen.answers.get(1) instanceof ShareCameraInfo);
        ShareCameraInfo camera = (ShareCameraInfo) screen.answers.get(1);
        assertEquals(7, camera.getPermission());
        assertEquals("C0001", camera.getSubSerial());
    }

    /** A call as the signed-in user. */
    private JSONObject call(String path, RequestBody body) throws Exception {
        // The session is read when the request is built, so after a test switches LocalInfo's
        // session, calls act as the new user.
        Request request = new Request.Builder().url(server + path).post(body)
                .header("sessionId", LocalInfo.getInstance().getSessionID()).build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Sleeps 25 ms before each looper idle, for at most 400 rounds (about 10 s), and then asserts
     * the condition one last time.
     */
    private static void awaitTrue(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static <T extends Activity> T started(Class<T> type) {
        // Idling first lets pending startActivity calls be recorded before the queue is read.
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        // Drains every recorded start and keeps only the last one, so earlier launches, such as
        // the main screen's own, are skipped.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        assertTrue("nothing started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the captured intent's extras, and the idle
        // that follows runs work posted during those steps.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /** The "Me" tab's page asks the native side for the user's shares, as its script does. */
    private MyShareActivity myShares() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Tapping the tab makes MainTabActivity host the MORE page in its LocalActivityManager
        // under the enum's name, which the next line looks up.
        main.findViewById(com.videogo.R.id.tab_more_layout).performClick();
        ShadowLooper.idleMainLooper();
        Activity me = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        assertTrue(me instanceof EZReactBizActivity);
        // Calls the native module as the page's script would; it must start MyShareActivity, which
        // started checks by class name.
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(me)).showMyShareViewController();
        return started(MyShareActivity.class);
    }

    @Test
    public void theFriendsSharedWithMeTabShowsTheSharerAndTheCameraMayBeViewed() throws Exception {
        String friend = "f" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", friend).add("password", "pw").add("oneKeyToken", "t").build());
        call("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("name", "Porch").build());
        // Fetches all of the owner's devices so the local store holds the new camera's resources;
        // the lookup on the next line reads only local data, and get(0) throws if nothing was
        // stored.
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        // shared with one friend as the friend picker shares it: by the camera's resource
        String localIndex = DeviceRepository.getResourceListBySerial(serial).local().get(0).getLocalIndex();
        // The friend is passed as the only ShareFriendReq, and the empty lists and null add no
        // other targets.
        ShareRepository.shareToGroup(serial, localIndex, Collections.singletonList(new ShareFriendReq(null, friend, null)),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null).remote();

        // the friend signs in: "Me", the shares, the "shared with me" tab
        LocalInfo.getInstance().setSessionID(post("v3/users/login", new FormBody.Builder().add("account", friend)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
        final MyShareActivity shares = myShares();
        // Switches to the "shared with me" tab, which loads the cameras shared with the signed-in
        // friend.
        shares.findViewById(R.id.title_right_layout).performClick();
        awaitTrue(() -> shares.otherShareFragment.mSharedCameras.size() == 1);
        assertEquals(1, shares.otherShareFragment.mSharedCameras.get(0).getChannelNo());
        MySharedAdapter adapter = shares.otherShareFragment.adapter;
        // Creates and binds row 0 by hand, so the row text is checked without depending on
        // RecyclerView layout.
        MySharedAdapter.ViewHolder row = (MySharedAdapter.ViewHolder) adapter.onCreateViewHolder(shares.otherShareFragment.recyclerView, 0);
        adapter.onBindViewHolder(row, 0);
        // The expected text is share_by_someone formatted with the owner's account, which is the
        // sharer as seen by the friend.
        assertEquals(shares.getString(R.string.share_by_someone, account), row.listItem.getValueText().toString());
        // the friend's permission on that channel
        assertEquals(1, ShareRepository.checkSharePermission(serial, 1).remote().channelNo);
    }

    @Test
    public void theMoreMenuOffersBatchRenewalForAListOfShares() throws Exception {
        String friend = "f" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", friend).add("password", "pw").add("oneKeyToken", "t").build());
        call("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("name", "Porch").build());
        // Shares channel 1 directly through the share-modify endpoint with a JSON body that lists
        // the friend under "mobile", without going through the friend picker.
        call("v3/sharemng/share/operate/user/" + serial + "/1/modify", RequestBody.create(MediaType.parse("application/json"),
                "{\"addUsers\":[{\"mobile\":\"" + friend + "\"}]}"));
        // Refreshes this camera from the server so the share list sees it.
        DeviceRepository.getDevice(serial).remote();

        // Builds the share page directly, without the main tab.
        ActivityController<MyShareActivity> controller = Robolectric.buildActivity(MyShareActivity.class).setup();
        try {
            final MyShareActivity shares = controller.get();
            awaitTrue(() -> shares.myShareFragment.mShareCameras.size() == 1);
            assertEquals(android.view.View.VISIBLE, shares.batchRenewalText.getVisibility());
        } finally {
            // Tears the activity down even when an assertion fails, so it does not carry into
            // later tests.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theMeTabListsACameraSharedWithAFriendAndOpensItsShare() throws Exception {
        String friend = "f" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", friend).add("password", "pw").add("oneKeyToken", "t").build());
        call("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("name", "Porch").build());
        call("v3/sharemng/share/operate/user/" + serial + "/1/modify", RequestBody.create(MediaType.parse("application/json"),
                "{\"addUsers\":[{\"mobile\":\"" + friend + "\"}]}"));
        DeviceRepository.getDevice(serial).remote();

        final MyShareActivity shares = myShares();
        awaitTrue(() -> shares.myShareFragment.mShareCameras.size() == 1);
        ShareCameraInfo camera = shares.myShareFragment.mShareCameras.get(0);
        assertEquals(serial, camera.getSubSerial());
        // A count of 1 matches the single friend added above.
        assertEquals(1, camera.getCount());
        // the row tells how many may share it free (the stand-in's limit, 10)
        MyShareAdapter.ViewHolder row = (MyShareAdapter.ViewHolder) shares.myShareFragment.adapter
                .onCreateViewHolder(shares.myShareFragment.recyclerView, 0);
        shares.myShareFragment.adapter.onBindViewHolder(row, 0);
        // Compared against a literal English string, so the check relies on the default English
        // resources.
        assertEquals("Up to 10 people free", row.item.subValueTextView.getText().toString());

        // Invokes the adapter's listener with the camera instead of tapping a row, and started
        // then checks that the share page opened.
        shares.myShareFragment.adapter.onItemClickListener.onItemClick(camera);
        FriendShareActivity share = started(FriendShareActivity.class);
        // The share page takes its device and channel from the clicked camera: the serial and
        // channel 1 shared above.
        assertEquals(serial, share.deviceId);
        assertEquals(1, share.channelNo);

        // the friend is a member of the share, and the share's permissions are listed to set
        awaitTrue(() -> share.mFriendShareInfos != null && share.mFriendShareInfos.size() == 1);
        // Opens the permission page, whose list must offer at least one permission to set.
        share.findViewById(R.id.share_permission).performClick();
        SharePermissionActivity permission = started(SharePermissionActivity.class);
        assertTrue(((ListView) permission.findViewById(R.id.permission_list)).getAdapter().getCount() > 0);
    }
}
