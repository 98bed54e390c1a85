package com.videogo.multiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.view.HomePageActivity;
import com.videogo.live.PlayerPages;
import com.videogo.liveplay.LiveViewJobTest;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.multiplay.operation.MultiPlayOperationPresenter;
import com.videogo.multiplay.operation.MultiPlayOperationViewController;
import com.videogo.multiplay.ui.MultiPlayActivity;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerItemContract;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.videogo.util.WebUtil;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.widget.WaitDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Multi-screen play from the start: an account with three cameras signs in, the home page lists
 * them, and the camera list header's multi-screen button opens the multi-screen page, whose
 * windows (one a camera) all play through the player stand-in. Two taps on the mode button switch
 * the grid from two columns to one and back. A quality picked shows the wait until the selected
 * window's stream has reopened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MultiPlayFromHomeTest {

    /** Serials of this test's own (no other account holds a device twice). */
    private final String unique = UUID.randomUUID().toString().substring(0, 7).toUpperCase();
    private final String[] CAMERAS = {"M" + unique + "1", "M" + unique + "2", "M" + unique + "3"};

    private String server;
    /** A camera of the account that is switched off, added before the others, if any. */
    private String offline;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends android.app.Activity> ActivityController<T> track(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** The screens closed as leaving the app does (a later test's sign-in must not reach them). */
    @After
    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the screen had finished or closed itself
            }
        }
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    private JSONObject call(String path, FormBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeHeaderOpensMultiScreenWhereEveryCameraPlays() throws Exception {
        MultiPlayActivity page = multiScreenPlaying();
        MultiPlayOperationPresenter presenter = presenter(page);
        List<String> serials = new ArrayList<>();
        for (PlayerItemContract.ItemPresenter item : presenter.getAllPresenters()) {
            serials.add(item.getPlayerDataHolder().getDeviceSerial());
        }
        assertTrue(serials.toString(), serials.containsAll(java.util.Arrays.asList(CAMERAS)));

        // the mode button switches two columns to one
        RecyclerView grid = page.findViewById(com.videogo.mutilplay.R.id.multi_view_rv);
        androidx.recyclerview.widget.GridLayoutManager grid2 =
                (androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager();
        int columns = grid2.getSpanCount();
        AccountTestBase.reopenClicks();
        page.findViewById(com.videogo.mutilplay.R.id.mode_change_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(columns == 2 ? 1 : 2, grid2.getSpanCount());
    }

    @Test
    public void qualityPickedShowsTheWaitUntilTheStreamReopens() throws Exception {
        MultiPlayActivity page = multiScreenPlaying();
        MultiPlayOperationPresenter presenter = presenter(page);
        // the quality menu's pick reaches the page's presenter; the selected window's stream reopens
        // on Rx's io threads (held here while the wait shows)
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            presenter.setVideoLevel(1);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(wait), wait instanceof WaitDialog && wait.isShowing());
        held.forEach(Schedulers.io()::scheduleDirect);
        AccountTestBase.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return !wait.isShowing();
        });
    }

    @Test
    public void passengerFlowEntryOpensTheSelectedCamerasPage() throws Exception {
        MultiPlayActivity page = multiScreenPlaying();
        MultiPlayOperationPresenter presenter = presenter(page);
        tapBar(page, com.videogo.mutilplay.R.drawable.selector_flow_statistic_btn, "Passenger flow");
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        String serial = presenter.getCurrentPresenter().getPlayerDataHolder().getDeviceSerial();
        assertTrue(URLDecoder.decode(web.getStringExtra(WebUtil.EXTRA_POST_DATA), "UTF-8")
                .contains("/h5/mobile/page/passengers/index.jsp?deviceSerial=" + serial + "&channelNo=1"));
    }

    @Test
    public void remoteQuietShowsTheWaitUntilTheDeviceIsQuiet() throws Exception {
        MultiPlayActivity page = multiScreenPlaying();
        // the device is told on Rx's io threads
        tapBar(page, com.videogo.mutilplay.R.drawable.selector_remote_quiet_btn, "Remote mute");
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(wait), wait instanceof WaitDialog && wait.isShowing());
        AccountTestBase.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return !wait.isShowing();
        });
        assertEquals(page.getString(com.videogo.mutilplay.R.string.live_open_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineCamerasNotifyMeInItsLiveViewIsNotOfferedAgainOnceOn() throws Exception {
        offline = "M10000000";
        MultiPlayOperationPresenter presenter = presenter(multiScreenPlaying());
        // its window's double tap opens its live view, which shows it offline with "Notify me"
        for (int index : presenter.getAllItemIndex()) {
            if (offline.equals(presenter.getItemPresenter(index).getPlayerDataHolder().getDeviceSerial())) {
                presenter.setSelectPlayItem(index);
            }
        }
        presenter.jumpToPreviewPage(false, "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewBackActivity.class.getName(), next.getComponent().getClassName());
        PreviewBackActivity live = track(PlayerPages.shown(PreviewBackActivity.class, next)).get();
        View notify = live.findViewById(com.videogo.liveplay.R.id.offline_notice);
        assertTrue(PlayerPages.frames(notify::isShown));
        notify.performClick();
        ((EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertTrue(PlayerPages.frames(() -> !notify.isShown()));
        assertEquals(live.getString(com.videogo.liveplay.R.string.liveplay_open_success), ShadowToast.getTextOfLatestToast());
        // tried again, it is not offered again
        live.findViewById(com.videogo.liveplay.R.id.liveplay_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notify.isShown());
    }

    /**
     * Signed in with the three cameras, the home header's multi-screen button opens the page,
     * where every camera plays in a window of its own.
     */
    private MultiPlayActivity multiScreenPlaying() throws Exception {
        server = StandIn.start();
        AccountTestBase.reopenClicks();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        com.oblatix.xrouter.XRouter.init(app);
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
        String account = "m" + UUID.randomUUID().toString().substring(0, 8);
        String password = MD5Util.md5Crypto("pw123456");
        call("v3/users/register", new FormBody.Builder().add("account", account).add("password", password)
                .add("oneKeyToken", "token").build(), null);
        String session = call("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", password).build(), null).getJSONObject("sessionInfo").getString("sessionId");
        if (offline != null) {
            call("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", offline)
                    .add("validateCode", "ABCDEF").add("status", "2").build(), session);
        }
        // each a shop camera (passenger flow, ability 53) that can be muted remotely (55)
        String abilities = String.join("|", java.util.Collections.nCopies(52, "0")) + "|1|0|1";
        for (String serial : CAMERAS) {
            call("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                    .add("validateCode", "ABCDEF").add("supportExtShort", abilities).build(), session);
        }
        // the app starts signed out, then the account signs in
        LocalInfo.getInstance().setSessionID("");
        LocalInfo.getInstance().setAccountInfo("", "", "");
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        track(Robolectric.buildActivity(MainTabActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserOperationRepository.login(account, password, "", "").get();

        // the main screen's home tab lists the cameras under the camera list header
        MainTabActivity main = track(Robolectric.buildActivity(MainTabActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.videogo.R.id.tab_myvstone_layout).performClick();
        AccountTestBase.await(() -> main.getLocalActivityManager()
                .getActivity(MainTabActivity.MainMenu.OBLATIX.name()) instanceof HomePageActivity);
        HomePageActivity home = (HomePageActivity) main.getLocalActivityManager()
                .getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        View[] button = new View[1];
        AccountTestBase.await(() -> (button[0] = find(home.getWindow().getDecorView(),
                com.videogo.homepage.R.id.cameras_number_btn)) != null);

        // its multi-screen button opens the multi-screen page on the first camera
        button[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !MultiPlayActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the multi-screen page was not opened", next);
        // the player page's performance profiler reposts its frame callback forever on a running
        // Choreographer: from here frames come as the test advances the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // the page starts the windows on screen a moment after the list is laid out, their play on Rx's
        // io threads; on a phone the streams take longer to come than the drawing gives the windows
        // their picture surfaces: the test holds the io work until it has given the surfaces
        List<Runnable> held = new ArrayList<>();
        MultiPlayActivity page;
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            page = track(Robolectric.buildActivity(MultiPlayActivity.class, next)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            giveSurfaces(page.getWindow().getDecorView());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(Schedulers.io()::scheduleDirect);

        // one window a camera, each playing
        RecyclerView grid = page.findViewById(com.videogo.mutilplay.R.id.multi_view_rv);
        assertEquals(CAMERAS.length + (offline == null ? 2 : 3), grid.getAdapter().getItemCount());
        MultiPlayOperationPresenter presenter = presenter(page);
        AccountTestBase.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            List<PlayStatus> states = new ArrayList<>();
            for (PlayerItemContract.ItemPresenter item : presenter.getAllPresenters()) {
                if (!item.getPlayerDataHolder().getDeviceSerial().equals(offline)) {
                    states.add(item.getPlayerDataHolder().getPlayStatus());
                }
            }
            // (with the switched-off camera first, the last may be off screen)
            return (offline == null ? states.size() == CAMERAS.length : !states.isEmpty()) && !states.contains(null)
                    && states.stream().allMatch(s -> s == PlayStatus.STATUS_PLAY);
        });
        return page;
    }

    /** The page's operation presenter (its view controller's). */
    private static MultiPlayOperationPresenter presenter(MultiPlayActivity page) throws ReflectiveOperationException {
        java.lang.reflect.Field field = MultiPlayActivity.class.getDeclaredField("operationViewController");
        field.setAccessible(true);
        return (MultiPlayOperationPresenter) ((MultiPlayOperationViewController) field.get(page)).getOperationPresenter();
    }

    /** Taps the operation bar's button drawn with the icon, checking the word under it. */
    private static void tapBar(MultiPlayActivity page, int icon, String word) throws InterruptedException {
        View[] button = new View[1];
        AccountTestBase.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            View found = LiveViewJobTest.findIcon(page.findViewById(com.videogo.mutilplay.R.id.play_control), icon);
            return found != null && (button[0] = (View) found.getParent()).isShown();
        });
        TextView text = button[0].findViewById(com.videogo.mutilplay.R.id.operation_text);
        assertEquals(word, text.getText().toString());
        button[0].performClick();
    }

    private static void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(false);
            ((TextureView) view).setSurfaceTexture(surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }
}
