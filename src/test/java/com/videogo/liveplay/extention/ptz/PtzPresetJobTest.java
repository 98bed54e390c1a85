/*
 * Registers and logs in a fresh random account against the server returned by StandIn.start,
 * stores its session ids in LocalInfo, then asks the PTZ presenter to add a preset on a serial
 * that account never added. The view is a dynamic proxy that records method names into viewCalls,
 * so the asserts check what the presenter told the view. IO work is forced onto the trampoline
 * scheduler, so the request runs on the calling thread and only main-looper posts are left for
 * idle to flush.
 */
package com.videogo.liveplay.extention.ptz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.restful.bean.req.PresetSet;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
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
 * The PTZ panel's presets, through the live view's preset presenter and the stand-in cloud API: a
 * preset on a device that is not the user's is refused (keeping, calling and deleting a preset run
 * from the start in home/LiveViewFromStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PtzPresetJobTest {

    /**
     * Each entry is a view method name; names ending in "Complete" get ":" plus their first
     * argument, so addDevicePresetComplete(false) is recorded as "addDevicePresetComplete:false".
     */
    private final List<String> viewCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Trampoline runs work scheduled on io inline, so the network call finishes inside
        // addDevicePreset instead of on a thread the test would have to wait for.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clears stored Realm data so nothing cached by an earlier test answers in place of the
        // server.
        RealmSession.clearAll();
        // The eight-character random suffix makes each run's account new, so register does not
        // meet an account left by another test.
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        post(server, "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post(server, "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        // With both ids set, later API calls from the presenter carry this login's session.
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(session.getString("refreshSessionId"));
    }

    @After
    public void tearDown() {
        // Drops the scheduler override so other test classes get the real schedulers.
        RxJavaPlugins.reset();
    }

    /**
     * Every view call returns null, and a proxy returning null for a primitive return type throws,
     * so only view methods returning void or objects can be called safely through this fake.
     */
    private PtzPresenter presenter() {
        PtzContract.View view = (PtzContract.View) Proxy.newProxyInstance(PtzContract.View.class.getClassLoader(),
                new Class<?>[]{PtzContract.View.class}, (proxy, method, args) -> {
                    String call = method.getName();
                    if (call.endsWith("Complete")) {
                        // Only the first argument is kept, so any further arguments of a Complete
                        // callback are not recorded.
                        call += ":" + args[0];
                    }
                    viewCalls.add(call);
                    return null;
                });
        return new PtzPresenter(view);
    }

    @Test
    public void presetOnAnotherAccountsDeviceIsRefused() {
        PtzPresenter presenter = presenter();
        PresetSet preset = new PresetSet();
        preset.setSubSerial("Q000000001");
        preset.setChannelNo(1);
        preset.setName("gate");

        presenter.addDevicePreset(preset, null);
        // The presenter reports to the view through the main looper; idle runs those posts so
        // viewCalls is filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Passing viewCalls.toString() as the message shows everything the view received when the
        // refusal is absent.
        assertTrue(viewCalls.toString(), viewCalls.contains("addDevicePresetComplete:false"));
        assertTrue(viewCalls.contains("dismissWaitingDialog"));
    }

    private static JSONObject post(String server, String path, FormBody body) throws Exception {
        // try-with-resources closes the response and frees its connection; a body that is not JSON
        // makes the constructor throw and fails setUp.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
