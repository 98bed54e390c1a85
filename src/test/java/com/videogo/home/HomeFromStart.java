package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.R;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.view.HomePageActivity;
import com.videogo.live.PlayerPages;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.user.StandIn;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.user.login.UserLoginFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The home jobs' common start: an account with cameras (and groups) on the stand-in server, then the
 * app as it starts: the main screen, signed out, whose home tab offers the login; the login screen
 * signs in on the server and the main screen's home tab becomes the home page.
 */
public final class HomeFromStart {
    final Application app;
    final String server;
    final String account = "h" + UUID.randomUUID().toString().substring(0, 8);
    private final String password = MD5Util.md5Crypto("pw123456");
    public String setupSession;
    final java.util.Map<String, Integer> groupIds = new java.util.HashMap<>();
    public MainTabActivity main;
    HomePageActivity home;

    public HomeFromStart() throws Exception {
        server = StandIn.start();
        // an earlier test's click can leave ButterKnife's shared debounce shut (its reopening was
        // queued on a main looper that has been reset since)
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // the router follows this test's application's activities, as the app's start sets it up
        // once a process (its init is kept across tests, the application is not)
        com.oblatix.xrouter.XRouter.init(app);
        // signed out, as a new install starts
        LocalInfo.getInstance().setSessionID("");
        LocalInfo.getInstance().setAccountInfo("", "", "");
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
        call("POST", "v3/users/register", new FormBody.Builder().add("account", account).add("password", password)
                .add("oneKeyToken", "token").build(), null);
        setupSession = call("POST", "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", password).build(), null).getJSONObject("sessionInfo").getString("sessionId");
    }

    /** A camera (channel 1) added to the account on the server. */
    HomeFromStart camera(String serial) throws Exception {
        call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").build(), setupSession);
        return this;
    }

    /**
     * A camera (channel 1) with the abilities the platform lists for it ("|"-separated, from 1) and
     * more of its fields on the stand-in server, as name, value pairs.
     */
    public HomeFromStart camera(String serial, String supportExtShort, String... fields) throws Exception {
        FormBody.Builder device = new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", supportExtShort);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            device.add(fields[i], fields[i + 1]);
        }
        call("POST", "v3/userdevices/v1/devices", device.build(), setupSession);
        return this;
    }

    /** The abilities of a device that lists that many: "1" at each ability number given, "0" elsewhere. */
    public static String abilities(int count, int... on) {
        String[] values = new String[count];
        java.util.Arrays.fill(values, "0");
        for (int n : on) {
            values[n - 1] = "1";
        }
        return String.join("|", values);
    }

    /** A camera (channel 1) of the account that is switched off: the platform has it offline (status 2). */
    HomeFromStart offlineCamera(String serial) throws Exception {
        call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("status", "2").build(), setupSession);
        return this;
    }

    /** A group of the account's cameras (channel 1 of each serial), made on the server. */
    HomeFromStart group(String name, String... serials) throws Exception {
        StringBuilder cameras = new StringBuilder();
        for (String serial : serials) {
            cameras.append(cameras.length() > 0 ? "," : "").append(serial).append("-1");
        }
        groupIds.put(name, call("POST", "v3/userdevices/v1/groups", new FormBody.Builder().add("name", name)
                .add("cameras", cameras.toString()).build(), setupSession).getJSONObject("data").getInt("id"));
        return this;
    }

    /** The mall that the account's app shows, published on the server: its JSON (version and footer tabs). */
    HomeFromStart mall(String config) throws Exception {
        call("POST", "standin/mall", new FormBody.Builder().add("config", config).build(), setupSession);
        return this;
    }

    public JSONObject call(String method, String path, RequestBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).method(method, body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The main screen signed out, whose home tab's login button opens the login screen. */
    UserLoginActivity openLogin() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity signedOut = track(Robolectric.buildActivity(MainTabActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity loginTab = signedOut.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        loginTab.findViewById(R.id.login_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        UserLoginActivity login = track(Robolectric.buildActivity(UserLoginActivity.class, next)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** The main screen signed out, its login, and the home page it shows once signed in. */
    public HomePageActivity signIn() throws Exception {
        UserLoginActivity login = openLogin();
        UserLoginFragment fragment = login.loginFragment;
        fragment.mUserNameEt.setText(account);
        fragment.mPasswordEt.setText("pw123456");
        fragment.checkbox_agree.setChecked(true);
        fragment.mLoginButton.performClick();
        await(login::isFinishing);

        // the login goes back to the main screen (the router may start it a moment later)
        Intent[] toMain = new Intent[1];
        await(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (MainTabActivity.class.getName().equals(i.getComponent().getClassName())) {
                    toMain[0] = i;
                }
            }
            return toMain[0] != null;
        });
        main = track(Robolectric.buildActivity(MainTabActivity.class, toMain[0])).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomePageActivity) main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        return home;
    }

    /** Signed in, the home page's list once it shows the text (a camera's serial). */
    View listing(String text) throws Exception {
        View list = signIn().coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        await(() -> HomeJobsFromStartTest.texts(list).contains(text));
        return list;
    }

    /**
     * The player page the app starts next, shown as PlayerPages shows it and closed with the start's
     * screens; the Choreographer paused first (the player's performance profiler reposts its frame
     * callback forever on a running one).
     */
    <T extends Activity> T player(Class<T> screen) throws InterruptedException {
        Intent intent = started(screen);
        ShadowChoreographer.setPaused(true);
        return track(PlayerPages.shown(screen, intent)).get();
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    <T extends Activity> org.robolectric.android.controller.ActivityController<T> track(
            org.robolectric.android.controller.ActivityController<T> controller) {
        screens.add(controller);
        return controller;
    }

    /**
     * Closes the screens this start opened, as leaving the app does: a later test's sign-in must
     * not reach their event subscriptions.
     */
    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the screen had finished or closed itself
            }
        }
        screens.clear();
    }

    /** A screen covered by a page opened over it: paused and stopped, as Android does. */
    public void cover(Activity screen) {
        for (org.robolectric.android.controller.ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                controller.pause().stop();
            }
        }
    }

    /** The activity the app started last (from any of its activities), or null. */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The page of that class the app starts next (waited for); failing, what it started instead. */
    Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        java.util.List<String> others = new java.util.ArrayList<>();
        try {
            await(() -> {
                for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    } else {
                        others.add(String.valueOf(i));
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError notStarted) {
            throw new AssertionError(screen.getSimpleName() + " not started; started: " + others
                    + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return found[0];
    }

    /** That page (waited for), set up as Android sets it up; closed with the start's screens. */
    <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return track(Robolectric.buildActivity(screen, started(screen))).setup().get();
    }

    /** The home page's add button, the camera allowed: the scan screen. */
    com.videogo.add.scan.CaptureActivity scan() throws InterruptedException {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        home.findViewById(R.id.ad_device_btn).performClick();
        return open(com.videogo.add.scan.CaptureActivity.class);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not done in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
