package com.videogo.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.R;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.home.view.HomePageActivity;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * The device pages' way from the app's start (part device): an account with a camera on the
 * stand-in server, the app's start to its home page, the camera card's more button to the camera's
 * settings page, and from there the device's function page (a React Native page, whose script the
 * stand-in engine does not run): the pages that only its script opens are opened by calling the
 * app's native module that the page's engine registered, as the script calls it.
 */
public final class DeviceFromStart {
    private final HomeFromStart start;
    private final String setupSession;
    private View list;
    public final String serial;
    public final String server;

    /** The account with the camera on the server (not yet signed in on the app). */
    public DeviceFromStart(String serial) throws Exception {
        this(serial, "");
    }

    /**
     * The same, the camera with the abilities the platform lists for it ("|"-separated, from 1) and
     * more of its fields on the server, as name, value pairs.
     */
    public DeviceFromStart(String serial, String supportExtShort, String... fields) throws Exception {
        this.serial = serial;
        start = new HomeFromStart().camera(serial, supportExtShort, fields);
        server = start.server;
        setupSession = start.call("POST", "v3/users/login", new FormBody.Builder().add("account", start.account)
                .add("password", MD5Util.md5Crypto("pw123456")).build(), null)
                .getJSONObject("sessionInfo").getString("sessionId");
    }

    /** A call to the server as the account (to set the devices' state or read it). */
    public JSONObject call(String method, String path, RequestBody body) throws Exception {
        return start.call(method, path, body, setupSession);
    }

    /** A group of the account's cameras (channel 1 of each serial), made on the server. */
    public DeviceFromStart group(String name, String... serials) throws Exception {
        start.group(name, serials);
        return this;
    }

    /** The app's start: signed in, its home page shows the camera's card. */
    public DeviceFromStart signIn() throws Exception {
        HomePageActivity home = start.signIn();
        list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        await(() -> HomeJobsFromStartTest.texts(list).contains(serial));
        return this;
    }

    /** Waits until the home list shows the text (a camera's name, say). */
    public void listShows(String text) throws InterruptedException {
        await(() -> HomeJobsFromStartTest.texts(list).contains(text));
    }

    /** The session the app signed in with. */
    public String session() {
        return LocalInfo.getInstance().getSessionID();
    }

    /** The camera card's more button: the camera's settings page. */
    public DeviceSettingActivity settings() throws Exception {
        return settings(serial);
    }

    /** The more button of the card of another of the account's devices: its settings page. */
    public DeviceSettingActivity settings(String device) throws Exception {
        await(() -> HomeJobsFromStartTest.texts(list).contains(device));
        inCardOf(list, device, R.id.more_operations_iv).performClick();
        return open(DeviceSettingActivity.class);
    }

    /** The view with the id inside the card (the nearest parent) that shows the text. */
    private static View inCardOf(View root, String text, int id) {
        View shown = find(root, text);
        for (View view = shown; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The settings page's device functions row: the device's function page (React Native); answers
     * the app's native module that the page's engine registered (the one its script calls).
     */
    public OblatixRNManager functionPage() throws Exception {
        settings().findViewById(R.id.device_function_layout).performClick();
        open(EZReactBizActivity.class);
        return OblatixRNManager.getInstance((ReactApplicationContext) EZReactContextManager.getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext());
    }

    /** The home list's card showing the text (once shown) tapped: the device's live view opens. */
    public void tapCard(String text) throws InterruptedException {
        await(() -> HomeJobsFromStartTest.texts(list).contains(text));
        HomeJobsFromStartTest.tapText(list, text);
    }

    /** The page the app starts next (waited for), set up as Android sets it up. */
    public <T extends Activity> T open(Class<T> screen) throws Exception {
        return start.open(screen);
    }

    /** A page covered by the page opened over it: paused and stopped, as Android does. */
    public void cover(Activity page) {
        start.cover(page);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        HomeFromStart.await(done);
    }

    /** Closes the pages and the start's screens, as leaving the app does. */
    public void close() {
        start.close();
    }
}
