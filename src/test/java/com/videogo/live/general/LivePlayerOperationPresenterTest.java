/*
 * Builds the general live page's presenter directly, against java.lang.reflect.Proxy views that
 * record their calls into pageCalls, itemCalls and pagePlayStates. setUp makes RxJava's io and
 * single schedulers run inline, starts the local server through StandIn.start, and registers and
 * logs in a fresh account over OkHttp, keeping its session ids. It then saves one camera device
 * with talk and pan abilities, both locally and in the home group. Tests call openPage or playing,
 * drive the presenter, idle the main looper so that posted work runs, and then read state back
 * from the presenter, the recording lists, the stream client manager or the server. tearDown
 * resets the RxJava hooks.
 */
package com.videogo.live.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.ez.stream.EZStreamClientManager;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.base.item.OperationStatus;
import com.videogo.live.base.item.OperationType;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.base.item.PlayerItemContract;
import com.videogo.live.base.operation.BasePlayerActivity;
import com.videogo.live.base.operation.PlayerMode;
import com.videogo.live.base.operation.PlayerOperationContract;
import com.videogo.live.general.item.LivePlayerItemContract;
import com.videogo.live.general.operation.LivePlayerOperationContract;
import com.videogo.live.general.operation.LivePlayerOperationDataHolder;
import com.videogo.live.general.operation.LivePlayerOperationPresenter;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.player.StreamClientManager;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The general live player's page logic as LivePlayerActivity joins it: the page opens on the asked
 * camera among the account's cameras, the camera's window is added and plays (the player and talk
 * SDKs are the stand-ins), the page shows the play states and title, talk and PTZ reach the device,
 * and the talk mode is set on the device through the stand-in cloud API. The page's views are
 * recording fakes; the data holder, presenters and stores are the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerOperationPresenterTest {

    /** A page to hand the presenters, with no views of its own. */
    public static class PlainPlayerActivity extends BasePlayerActivity {
        @Override
        public PlayerOperationContract.OperationView getOperationView() {
            // The presenters take their views from the fakes handed to them, so the page supplies
            // none.
            return null;
        }

        @Override
        public boolean isPerformanceMonitorEnable() {
            // The performance monitor is kept off for this page.
            return false;
        }
    }

    /**
     * Holds the name of each call on the page fake, in order; a setTitle call adds a second entry,
     * "title:" followed by the title.
     */
    private final List<String> pageCalls = new ArrayList<>();
    /**
     * Holds each argument given to updatePlayStatus, in order, so the last entry is the latest
     * state.
     */
    private final List<Object> pagePlayStates = new ArrayList<>();
    /**
     * Holds the name of every call made on the item fake.
     */
    private final List<String> itemCalls = new ArrayList<>();
    /**
     * The same texture is returned by every getSurfaceTexture call, so the window has a surface to
     * play on.
     */
    private final SurfaceTexture surface = new SurfaceTexture(false);
    private String serial;
    /**
     * Built in setUp; both fakes return it from getActivity, so it must be set before any fake is
     * used.
     */
    private BasePlayerActivity activity;

    /**
     * Gives the default result for calls the fakes do not handle. Only boolean, int, long and
     * float get a zero value; every other return type gets null.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // The proxy implements only the given interface, loaded through that interface's class
        // loader, and sends every call to the handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /**
     * The one-element array lets the lambda keep the presenter handed to setPlayerPresenter, so a
     * later getPlayerPresenter returns that same presenter.
     */
    private LivePlayerItemContract.View<?> itemView() {
        final Object[] presenter = new Object[1];
        return fake(LivePlayerItemContract.View.class, (proxy, method, args) -> {
            itemCalls.add(method.getName());
            switch (method.getName()) {
                case "getActivity": return activity;
                case "isTextureView": return true;
                case "getSurfaceTexture": return surface;
                case "setPlayerPresenter":
                    presenter[0] = args[0];
                    // A non-null presenter is initialised as soon as it is attached; a null
                    // argument only clears the slot.
                    if (args[0] != null) ((PlayerItemContract.ItemPresenter) args[0]).init();
                    return null;
                case "getPlayerPresenter": return presenter[0];
                default: return zero(method.getReturnType());
            }
        });
    }

    /**
     * One item view is made per page view, and it is returned both alone and as the only element
     * of the item list.
     */
    private LivePlayerOperationContract.View<?, ?> pageView() {
        final LivePlayerItemContract.View<?> item = itemView();
        return fake(LivePlayerOperationContract.View.class, (proxy, method, args) -> {
            pageCalls.add(method.getName());
            switch (method.getName()) {
                case "getActivity": return activity;
                case "getPlayerItemView": return item;
                case "getPlayerItemViewList": return Collections.singletonList(item);
                case "updatePlayStatus": pagePlayStates.add(args[0]); return null;
                // The call name "setTitle" is already recorded above, so a title adds two entries.
                case "setTitle": pageCalls.add("title:" + args[0]); return null;
                default: return zero(method.getReturnType());
            }
        });
    }

    /**
     * The server's base URL, to which request paths such as "v3/users/register" are appended
     * directly.
     */
    private String server;

    /**
     * Executes the request synchronously and parses the body as a JSON object; try-with-resources
     * closes the response. A body that is not a JSON object makes the call throw.
     */
    private static JSONObject call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        // With trampoline schedulers, repository and network work runs on the calling thread, so
        // each call is done before the next line.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The Realm stores are cleared so that devices from earlier tests do not remain.
        RealmSession.clearAll();
        // Audio recording is granted so that a talk can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // For example, "u" followed by the first 8 characters of a random UUID gives a 9-character
        // account.
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        call(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "token").build()));
        // The sessionInfo of the login reply holds the ids saved into LocalInfo, so later cloud
        // calls carry this account's session.
        JSONObject session = call(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build())).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(session.getString("refreshSessionId"));
        activity = Robolectric.buildActivity(PlainPlayerActivity.class).create().get();
        // Math.random() times 800000000, truncated, gives 0 to 799999999, so the serial is C
        // followed by 100000000 to 899999999, nine digits.
        serial = "C" + (100000000 + (int) (Math.random() * 800000000));
        // The device is added to the account on the server before its local copy is written.
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.setCameraName("Front door");
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        device.setStatusInfo(new DeviceStatusInfo());
        // Abilities by number, from 1: 2 is talk (1), 31 is the head's left-right turn.
        String[] abilities = new String[40];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = "1";
        abilities[31 - 1] = "1";
        // Joining the 40 values with "|" gives 40 fields, where field i holds ability i+1.
        device.setSupportExtShort(String.join("|", abilities));
        device.setCameraInfos(Collections.singletonList(camera));
        DeviceRepository.saveDevice(device).local();
        CameraRepository.saveCamera(camera).local();
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID)
                .setDeviceInfoList(new ArrayList<>(Collections.singletonList(device)));
    }

    @After
    public void tearDown() {
        // The reset undoes both scheduler hooks, so later tests get the default schedulers.
        RxJavaPlugins.reset();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private LivePlayerOperationPresenter openPage() {
        // The page data is opened on camera 1 of this serial, in CLOUD_ONLY mode.
        LivePlayerOperationDataHolder dataHolder =
                new LivePlayerOperationDataHolder(PlayerMode.CLOUD_ONLY, serial, 1, true);
        LivePlayerOperationPresenter presenter =
                new LivePlayerOperationPresenter(dataHolder, (LivePlayerOperationContract.View) pageView());
        // checkItem looks up the camera among the account's cameras and tells the view where to
        // locate, through locateToPosition.
        presenter.checkItem(serial, 1);
        return presenter;
    }

    /** The window the view lays out for the located camera is added, selected and played. */
    private LivePlayerOperationPresenter playing() {
        LivePlayerOperationPresenter presenter = openPage();
        // Adds and plays the window at position 0; the idle runs the main-thread work that the
        // play posts, until it reaches its state.
        presenter.addPlayItem(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    @Test
    public void openedCameraIsAddedPlayedAndTitled() {
        LivePlayerOperationPresenter presenter = playing();

        assertTrue(pageCalls.contains("initPlayItemAdapter"));
        assertTrue(pageCalls.contains("locateToPosition"));
        assertEquals(PlayStatus.STATUS_PLAY, presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
        assertTrue(itemCalls.contains("playSuccess"));
        // The last recorded state is checked, so earlier states on the way to play do not matter.
        assertEquals(PlayStatus.STATUS_PLAY, pagePlayStates.get(pagePlayStates.size() - 1));
        // The title comes from the camera name saved in setUp.
        assertTrue(pageCalls.contains("title:Front door"));
    }

    @Test
    public void talkStartsOnTheDeviceAndStopsAgain() {
        LivePlayerOperationPresenter presenter = playing();
        // This manager object keeps the talking and PTZ state the assertions read back.
        EZStreamClientManager device = StreamClientManager.getInstance().getEZStreamClientManager();

        // performTalk toggles: the first call starts a talk, and the second call stops it.
        presenter.performTalk();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OperationStatus.OPERATING,
                presenter.getCurrentPresenter().getPlayerDataHolder().getOperationStatus(OperationType.TALK));
        assertTrue(presenter.isOnTalk());
        assertTrue(device.isTalking(serial, 1));

        presenter.performTalk();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(presenter.isOnTalk());
        assertFalse(device.isTalking(serial, 1));
    }

    @Test
    public void talkModeIsSetOnTheDeviceDuringATalk() throws Exception {
        LivePlayerOperationPresenter presenter = playing();
        presenter.performTalk();
        shadowOf(Looper.getMainLooper()).idle();

        // The mode is set during a talk; the result is checked in the data holder, in the page's
        // dialog calls and on the server.
        presenter.setTalkMode(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(presenter.getCurrentPresenter().getPlayerDataHolder()
                .getOperationInfo(OperationType.TALK).isDuplexTalk());
        assertTrue(pageCalls.contains("dismissWaitingDialog"));
        // The server's stored talkMode for camera 1 is read with this account's session, and its
        // value string must match exactly.
        JSONObject stored = call(new Request.Builder().url(server + "v3/standin/devices/" + serial + "/config/1/talkMode")
                .header("sessionId", LocalInfo.getInstance().getSessionID()));
        assertEquals("{\"mode\": 1}", stored.getString("value"));
    }

    @Test
    public void ptzDragTurnsTheHeadUntilReleased() {
        LivePlayerOperationPresenter presenter = playing();
        EZStreamClientManager device = StreamClientManager.getInstance().getEZStreamClientManager();

        // PTZ must be OPERATING before a drag can turn the head.
        presenter.performPtz();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OperationStatus.OPERATING,
                presenter.getCurrentPresenter().getPlayerDataHolder().getOperationStatus(OperationType.PTZ));
        // The head is dragged right and then released, idling after each step so the commands
        // reach the device.
        presenter.startPtzDrag(EZStreamClientManager.PTZ_RIGHT);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.stopPtzDrag();
        shadowOf(Looper.getMainLooper()).idle();

        // After the right drag, the first component of the reported position is above zero.
        assertTrue(device.getPtzPosition(serial, 1)[0] > 0);
        // After release, the last command reads -1.
        assertEquals(-1, presenter.getCurrentPresenter().getPlayerDataHolder()
                .getOperationInfo(OperationType.PTZ).getLastPtzCommand());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unknownCameraOpensTheFirstOne() {
        LivePlayerOperationDataHolder dataHolder =
                new LivePlayerOperationDataHolder(PlayerMode.CLOUD_ONLY, "NOPE", 1, true);
        List<Object> located = new ArrayList<>();
        // This fake records only the position passed to locateToPosition and returns the page for
        // getActivity.
        LivePlayerOperationContract.View<?, ?> view = fake(LivePlayerOperationContract.View.class,
                (proxy, method, args) -> {
                    if (method.getName().equals("locateToPosition")) located.add(args[0]);
                    if (method.getName().equals("getActivity")) return activity;
                    return zero(method.getReturnType());
                });
        new LivePlayerOperationPresenter(dataHolder, (LivePlayerOperationContract.View) view).checkItem("NOPE", 1);
        // Exactly one locate, to position 0, the first camera.
        assertEquals(Collections.singletonList(0), located);
    }
}
