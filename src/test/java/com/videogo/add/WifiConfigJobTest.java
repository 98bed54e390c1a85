/*
 * Robolectric tests for adding a camera through smart Wi-Fi configuration, with no sound wave
 * involved. sendWifi drives the shared path: it registers the serial as waiting, chooses Wi-Fi
 * mode, checks the SSID field and types the password. It then reports the camera to the platform
 * and returns the connecting screen. signIn gives each test a new account, a connected Wi-Fi named
 * home and location access, and restorePrivacy puts the global privacy flag back afterwards. One
 * test expects the camera to be added; the other expects a refusal when a different account
 * already owns the serial.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.home.HomeFromStart;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Putting a new camera on the phone's Wi-Fi by smart config: the configuration mode is chosen, the
 * Wi-Fi password is typed, the connecting screen sends it to the camera waiting on the LAN, and
 * once the camera reaches the platform it is added to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigJobTest {

    private Application app;
    private String server;
    /**
     * Keeps the process-wide privacy flag's value from before the test, so it can be restored
     * afterwards.
     */
    private boolean privacyAgreed;

    /**
     * Blocking form POST whose reply body must be a JSON object.
     */
    private JSONObject post(String server, String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        String account = "wifi" + UUID.randomUUID().toString().substring(0, 8);
        post(server, "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        LocalInfo.getInstance().setSessionID(post(server, "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
        // the user agreed to the privacy policy; the phone is on the home Wi-Fi, with location on (Wi-Fi names are read through it)
        privacyAgreed = Boolean.TRUE.equals(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Location permission and a high-accuracy location mode let the screens read the Wi-Fi
        // name.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    @After
    public void restorePrivacy() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(privacyAgreed);
    }

    private <T extends Activity> T next(Class<T> screen) {
        // Runs queued main-looper tasks first, so any activity starts they post are recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // Consumes every queued intent and keeps the last one aimed at the wanted class.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        // Fails with the class name when no matching screen was started, before the build below
        // would get a null intent.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Returns the first device serial on the signed-in account, or null when the account has no
     * devices.
     */
    private String addedSerial() throws Exception {
        Request request = new Request.Builder().url(server + "v3/userdevices/v1/devices")
                .header("sessionId", LocalInfo.getInstance().getSessionID()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            org.json.JSONArray devices = new JSONObject(response.body().string()).getJSONArray("deviceInfos");
            return devices.length() == 0 ? null : devices.getJSONObject(0).getString("deviceSerial");
        }
    }

    /**
     * Posts a JSON record for the serial, with model CS-C6N-A0 and status 1, using the current
     * session. The reply is closed unread.
     */
    private void reportsToPlatform(String serial) throws Exception {
        Request request = new Request.Builder().url(server + "v3/devices/" + serial + "/records/search")
                .header("sessionId", LocalInfo.getInstance().getSessionID())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new JSONObject()
                        .put("subSerial", serial).put("model", "CS-C6N-A0").put("status", 1).toString())).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** The connecting screen once the camera waiting on the LAN is sent the home Wi-Fi and reports to the platform. */
    private AutoWifiConnectingActivity sendWifi(String serial) throws Exception {
        // The serial has to be waiting with the configuration manager before the connecting screen
        // sends the Wi-Fi details.
        OneStepWifiConfigurationManager.addWaitingDevice(serial);

        Intent choose = new Intent(app, ChooseDeviceConfigModeActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial).putExtra("com.videogo.EXTRA_VERIFY_CODE", "ABCDEF");
        ChooseDeviceConfigModeActivity modes = Robolectric.buildActivity(ChooseDeviceConfigModeActivity.class, choose).setup().get();
        modes.findViewById(R.id.config_mode_wifi).performClick();

        AutoWifiNetConfigActivity wifi = next(AutoWifiNetConfigActivity.class);
        // The SSID field shows home, taken from the shadow Wi-Fi connection set up in signIn.
        assertEquals("home", wifi.tvSSID.getText().toString());
        wifi.edtPassword.setText("secret12");
        wifi.btnNext.performClick();

        // the camera that takes the Wi-Fi reports to the platform, whose search then finds it
        reportsToPlatform(serial);
        // The connecting screen is built only after the report, so the platform already knows the
        // camera when the screen starts looking.
        return next(AutoWifiConnectingActivity.class);
    }

    @Test
    public void cameraJoinsTheWifiAndIsAdded() throws Exception {
        // The serial is W plus a number from 10000000 to 99999998, so it always has eight digits.
        String serial = "W" + (10000000 + new Random().nextInt(89999999));
        AutoWifiConnectingActivity connecting = sendWifi(serial);
        String nextStep = app.getString(R.string.next_step);
        // Waits until the finish button's text becomes next step.
        HomeFromStart.await(() -> nextStep.equals(connecting.mBtnFinish.getText().toString()));
        // the camera is on the account, and the screen goes on to naming it
        assertEquals(nextStep, connecting.mBtnFinish.getText().toString());
        assertEquals(serial, addedSerial());
    }

    @Test
    public void cameraOfAnotherAccountIsRefusedAndOneBackLeaves() throws Exception {
        // a neighbour's camera, on the neighbour's account
        String serial = "W" + (10000000 + new Random().nextInt(89999999));
        // The second account uses the same validate code, ABCDEF, that the flow sends, so
        // ownership is the only difference from the success case.
        String neighbour = "wifi" + UUID.randomUUID().toString().substring(0, 8);
        post(server, "v3/users/register", new FormBody.Builder().add("account", neighbour).add("password", "pw")
                .add("oneKeyToken", "t").build());
        String session = post(server, "v3/users/login", new FormBody.Builder().add("account", neighbour)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId");
        // The neighbour's session adds the serial to the neighbour's account before this user's
        // flow begins.
        new OkHttpClient().newCall(new Request.Builder().url(server + "v3/userdevices/v1/devices").header("sessionId", session)
                .post(new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF").build()).build()).execute().close();

        AutoWifiConnectingActivity connecting = sendWifi(serial);
        // Waits until the tip layout for an already-added device is shown.
        HomeFromStart.await(() -> connecting.mDeviceAddedTipLayout.isShown());
        // the app's message alone: nothing to retry, finish or cancel
        assertEquals("This device was added by another account.", connecting.mTvStatus.getText().toString());
        assertTrue(connecting.mDeviceAddedTipLayout.isShown() && connecting.mTvStatus.isShown());
        // None of the finish, cancel or retry controls is shown alongside the message.
        assertFalse(connecting.mBtnFinish.isShown() || connecting.mCancelBtn.isShown() || connecting.mErrorPageRetry.isShown());
        // The signed-in account still has no device.
        assertNull(addedSerial());
        // A single back press is enough to finish the connecting screen.
        connecting.onBackPressed();
        assertTrue(connecting.isFinishing());
    }
}
