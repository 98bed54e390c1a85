package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.hikvision.wifi.configuration.BaseUtil;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_WIFI_CFG;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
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
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Putting a new camera on the Wi-Fi in AP mode: the mode is chosen, the router's password typed, the
 * phone joins the camera's own hotspot, logs in to the camera and gives it the router's Wi-Fi; the
 * camera joins it and reaches the platform, and the connecting screen adds it to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ApConfigJobTest {

    private Application app;
    private String server;
    /**
     * Value of PRIVACY_POLICY_AGREE before the test forced it to true; restorePrivacy writes it
     * back, and it stays false if the test fails before reading it.
     */
    private boolean privacyAgreed;

    /**
     * Runs the request on a new client, returns the reply body as a JSON object and closes the
     * response.
     */
    private JSONObject call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The phone leaves its Wi-Fi for the one named (the system tells the app that the network went). */
    private void onWifi(String ssid) throws InterruptedException {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared first, so when the broadcast below is handled the app sees
        // no connection yet.
        shadowOf(network).setActiveNetworkInfo(null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        long deadline = System.currentTimeMillis() + 5_000;
        // Idles the main looper every 20 ms for up to 5 seconds until BaseUtil reports the new
        // SSID; on timeout the loop simply ends without failing.
        while (!ssid.equals(BaseUtil.getWifiSSID(app)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Afterwards Wi-Fi is marked connected again, so the app's connectivity checks pass on the
        // new network.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Idles the looper, then reads every queued started intent and keeps the last one aimed at the
     * wanted screen; the others are dropped from the queue. The screen is built from that intent,
     * so its extras reach it.
     */
    private <T extends Activity> T next(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        // Fails with the wanted class name when no such intent was started, because the comparison
        // is then against null.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @After
    public void restorePrivacy() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(privacyAgreed);
    }

    @Test
    public void cameraGetsTheWifiThroughItsHotspotAndIsAdded() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        String account = "ap" + UUID.randomUUID().toString().substring(0, 8);
        call(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder().add("account", account)
                .add("password", "pw").add("oneKeyToken", "t").build()));
        String session = call(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build())).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
        // Boolean.TRUE.equals treats a null flag as false.
        privacyAgreed = Boolean.TRUE.equals(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        // The phone starts on "home", the SSID the camera is later expected to receive.
        onWifi("home");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission and the high-accuracy location mode are set before any screen is built.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        // the camera in AP mode answers on its hotspot, its login password being its verify code
        String serial = "A" + (10000000 + new Random().nextInt(89999999));
        // The password registered here has to match the verify code put in the intent below.
        HCNetSDK.getInstance().addDevice("192.168.8.1", 8000, "admin", "ABCDEF");
        // Config 307 starts as an empty NET_DVR_WIFI_CFG, so its sEssid stays blank until the app
        // writes the router's SSID.
        HCNetSDK.getInstance().setDeviceConfig("192.168.8.1", 8000, 307, -1, new NET_DVR_WIFI_CFG().toBytes());

        ChooseDeviceConfigModeActivity modes = Robolectric.buildActivity(ChooseDeviceConfigModeActivity.class,
                new Intent(app, ChooseDeviceConfigModeActivity.class).putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                        .putExtra("com.videogo.EXTRA_VERIFY_CODE", "ABCDEF")).setup().get();
        // the AP mode's words, tapped: the touch goes to the nearest clickable view holding them
        View tapped = modes.findViewById(R.id.config_mode_ap_tv);
        // Walks up the parents until one is clickable; if none is, the top view reached gets the
        // click.
        while (!tapped.isClickable() && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        AutoWifiNetConfigActivity wifi = next(AutoWifiNetConfigActivity.class);
        wifi.edtPassword.setText("secret12");
        wifi.btnNext.performClick();
        // Idles so the Next click's work has run before the phone switches networks.
        shadowOf(Looper.getMainLooper()).idle();

        // the phone joins the camera's hotspot that the screen asked for
        onWifi(wifi.getDeviceWifiName());
        // Keeps the last registered network callback whose class name starts with the
        // QWificonnector prefix, which also matches its nested classes.
        ConnectivityManager.NetworkCallback joined = null;
        for (ConnectivityManager.NetworkCallback callback
                : shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks()) {
            if (callback.getClass().getName().startsWith("com.videogo.add.wificonfig.QWificonnector")) {
                joined = callback;
            }
        }
        assertNotNull(joined);
        android.net.Network hotspot = ShadowNetwork.newInstance(7);
        org.robolectric.shadows.ShadowConnectivityManager network =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // All networks are cleared before the hotspot is added, so it is the only network known
        // when the callback fires.
        network.clearAllNetworks();
        network.addNetwork(hotspot, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Calling onAvailable directly delivers the join that the connector registered for.
        joined.onAvailable(hotspot);

        // the camera took the router's Wi-Fi: it joins it and reaches the platform
        long deadline = System.currentTimeMillis() + 60_000;
        // Starts blank so the loop runs. Each pass decodes config 307 and trims the SSID bytes;
        // trim strips trailing zero bytes because they are below U+0020, so "home" followed by
        // zero padding becomes "home". The loop stops after 60 seconds.
        String essid = "";
        while (!essid.equals("home") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            NET_DVR_WIFI_CFG given = new NET_DVR_WIFI_CFG();
            given.fromBytes(HCNetSDK.getInstance().getDeviceConfig("192.168.8.1", 8000, 307, -1));
            essid = new String(given.sEssid, StandardCharsets.UTF_8).trim();
            Thread.sleep(50);
        }
        assertEquals("home", essid);
        onWifi("home");
        // Posted with the account's session, for the same serial, before the connecting screen is
        // built.
        call(new Request.Builder().url(server + "v3/devices/" + serial + "/records/search").header("sessionId", session)
                .post(RequestBody.create(MediaType.parse("application/json"), new JSONObject().put("subSerial", serial)
                        .put("model", "CS-C6N-A0").put("displayName", "C6N").put("status", 1).toString())));

        AutoWifiConnectingActivity connecting = next(AutoWifiConnectingActivity.class);
        String nextStep = app.getString(R.string.next_step);
        deadline = System.currentTimeMillis() + 60_000;
        // Polls up to 60 seconds until the finish button reads the next_step string, the sign that
        // the connecting screen is done.
        while (!nextStep.equals(connecting.mBtnFinish.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(nextStep, connecting.mBtnFinish.getText().toString());
        // The device list fetched with the session must then have this serial as its first entry.
        org.json.JSONArray devices = call(new Request.Builder().url(server + "v3/userdevices/v1/devices").header("sessionId", session))
                .getJSONArray("deviceInfos");
        assertEquals(serial, devices.getJSONObject(0).getString("deviceSerial"));
    }
}
