/*
 * Drives the hotspot reconfiguration of an offline camera under Robolectric. The test registers an
 * account, adds the camera on the server, saves a local DeviceInfo for the list screen, and moves
 * through list, Wi-Fi form, guide and config screens with next. ShadowHotspot replaces
 * WifiManager's hotspot state with a static value that the test switches to enabled before the
 * guide resumes. The camera then appears in Sadp and HCNetSDK at a hotspot address with the
 * account's user code as password. The test polls until the config screen shows success, checks
 * the SSID written to the camera and taps Done to reach live view.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.hikvision.sadp.Sadp;
import com.hikvision.wifi.configuration.BaseUtil;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_WIFI_CFG;
import com.oblatix.xrouter.XRouter;
import com.videogo.add.hotpot.ToolsHotPotConfigActivity;
import com.videogo.add.hotpot.ToolsHotPotDeviceListActivity;
import com.videogo.add.hotpot.ToolsHotPotGuidActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.HomeJobsFromStartTest;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Putting an added camera that went offline back on the Wi-Fi through the phone's hotspot: the
 * camera is picked from the list, the router's password typed, the phone's hotspot turned on under
 * the name the guide gives; the camera joins it, is found on it, logged in to and given the router's
 * Wi-Fi, and the screen reports it back online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotSpotConfigJobTest.ShadowHotspot.class)
public class HotSpotConfigJobTest {

    /** The phone's hotspot switch (the system's, read through WifiManager). */
    @Implements(WifiManager.class)
    public static class ShadowHotspot extends ShadowWifiManager {
        /**
         * Static, so it is shared by every WifiManager in the run; restore puts it back to 11
         * after the test sets 13.
         */
        static int state = 11; // disabled

        @Implementation
        protected int getWifiApState() {
            // The app reads the hotspot state from this field instead of the stock shadow.
            return state;
        }
    }

    private Application app;
    /**
     * Value of PRIVACY_POLICY_AGREE before the test forced it to true; restore writes it back.
     */
    private boolean privacyAgreed;

    /**
     * Adds the sessionId header only when a session is given, so register and login go out without
     * one.
     */
    private JSONObject post(String url, FormBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Same draining as in the other setup tests, but returns the controller so the caller can
     * pause and resume the screen later.
     */
    private <T extends Activity> ActivityController<T> next(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** The phone joins the Wi-Fi named (the system tells the app that the network changed). */
    private void onWifi(String ssid) throws InterruptedException {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        long deadline = System.currentTimeMillis() + 5_000;
        // Idles every 20 ms for up to 5 seconds until BaseUtil reports the SSID; on timeout the
        // loop ends without failing.
        while (!ssid.equals(BaseUtil.getWifiSSID(app)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void restore() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(privacyAgreed);
        // Turns the hotspot back off so the next test starts with it off.
        ShadowHotspot.state = 11;
    }

    @Test
    public void offlineCameraGetsTheWifiThroughThePhonesHotspot() throws Exception {
        String server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        String account = "hot" + UUID.randomUUID().toString().substring(0, 8);
        post(server + "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build(), null);
        String session = post(server + "v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw")
                .build(), null).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
        privacyAgreed = Boolean.TRUE.equals(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        onWifi("home");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        // a camera of the account, offline in the app's list, that can join a phone's hotspot
        String serial = "H" + (10000000 + new Random().nextInt(89999999));
        // Adds the serial to the account on the server with its validate code, using the session
        // header.
        post(server + "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").build(), session);
        // The user code is fetched from the server's system config and is used below as the
        // camera's admin password.
        String userCode = SystemConfigRepository.getSystemConfig().remote().getUserCode();
        DeviceInfo offline = new DeviceInfo();
        offline.setDeviceSerial(serial);
        offline.setDeviceType("CS-C6");
        // Builds 376 "0" entries and sets only the last to "1"; joined they read "0|0|...|0|1".
        String[] abilities = new String[376];
        Arrays.fill(abilities, "0");
        abilities[375] = "1";
        offline.setSupportExtShort(String.join("|", abilities));
        // Saved only locally, where the list screen reads it.
        DeviceRepository.saveDevice(offline).local();

        ActivityController<ToolsHotPotDeviceListActivity> list = Robolectric.buildActivity(ToolsHotPotDeviceListActivity.class,
                new Intent(app, ToolsHotPotDeviceListActivity.class)).setup();
        // The RecyclerView is measured and laid out on a 1080 by 1920 area so it creates its rows;
        // without that, getChildAt(0) would have nothing to click.
        list.get().mRecyclerView.measure(0, 0);
        list.get().mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals(1, list.get().adapter.getItemCount());
        list.get().mRecyclerView.getChildAt(0).performClick();

        AutoWifiNetConfigActivity wifi = next(AutoWifiNetConfigActivity.class).get();
        wifi.edtPassword.setText("secret12");
        wifi.btnNext.performClick();

        // the guide names the hotspot to turn on; the user does so in the settings and comes back
        ActivityController<ToolsHotPotGuidActivity> guide = next(ToolsHotPotGuidActivity.class);
        // The guide must show its apSsid in the ssid text view.
        assertEquals(guide.get().apSsid, ((TextView) guide.get().findViewById(R.id.ssid)).getText().toString());
        guide.get().findViewById(R.id.btnNext).performClick();
        WifiConfiguration hotspot = new WifiConfiguration();
        // The hotspot config gets the exact SSID the guide asked for, and the state is set to 13
        // before the guide is resumed below.
        hotspot.SSID = guide.get().apSsid;
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(hotspot);
        ShadowHotspot.state = 13; // enabled
        // the camera joins it, where the phone finds it; it logs in with the account's device password
        String ip = "192.168.43." + (2 + new Random().nextInt(200));
        Sadp.getInstance().addLanDevice(serial, "a4:14:37:00:00:02", ip);
        // The camera's admin password is the account's user code fetched above.
        HCNetSDK.getInstance().addDevice(ip, 8000, "admin", userCode);
        // Its Wi-Fi config 307 starts empty, so the later read shows what the app wrote.
        HCNetSDK.getInstance().setDeviceConfig(ip, 8000, 307, -1, new NET_DVR_WIFI_CFG().toBytes());
        // Pausing and resuming runs the guide's onResume again, as when the user comes back from
        // the settings.
        guide.pause().resume();

        ToolsHotPotConfigActivity config = next(ToolsHotPotConfigActivity.class).get();
        long deadline = System.currentTimeMillis() + 60_000;
        // Polls up to 60 seconds until the success pane becomes visible.
        while (config.containerSuccess.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, config.containerSuccess.getVisibility());
        NET_DVR_WIFI_CFG given = new NET_DVR_WIFI_CFG();
        given.fromBytes(HCNetSDK.getInstance().getDeviceConfig(ip, 8000, 307, -1));
        // The camera's config must now carry "home", the SSID the phone was on, with trailing zero
        // bytes trimmed.
        assertEquals("home", new String(given.sEssid, StandardCharsets.UTF_8).trim());

        // the success pane's Done opens the camera's live view
        XRouter.init(app);
        HomeJobsFromStartTest.tapText(config.containerSuccess, app.getString(R.string.add_done));
        // The earlier next calls drained the queue, so the first intent queued now is the one Done
        // started.
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewBackActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(serial, live.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }
}
