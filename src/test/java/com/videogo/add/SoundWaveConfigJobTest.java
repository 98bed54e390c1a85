/*
 * Robolectric tests that walk the sound-wave Wi-Fi setup through four screens: mode choice, Wi-Fi
 * password, volume preparation and connecting. Each screen after the first is built from the
 * intent that the previous screen started, which started() picks out of the application's queue of
 * started activities. signIn gives every test a fresh account and session, a connected Wi-Fi named
 * home, fine-location permission and high-accuracy location mode. It also sets the global privacy
 * flag, and restorePrivacy sets that flag back to its earlier value after each test. One test
 * checks the volume gate, the written wave file and the added device; the other checks that
 * sending again replaces the media player.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.home.HomeJobsFromStartTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Putting a new camera that listens for a sound wave on the phone's Wi-Fi: the Wi-Fi mode is chosen,
 * the password typed, the sound-wave page asks for full volume, the connecting screen plays the wave
 * (and sends the smart configuration beside it), and the camera that joined is added.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundWaveConfigJobTest {

    private Application app;
    private String server;
    /**
     * Holds the global privacy flag's value from before the test. The flag is process-wide, so
     * leaving it set would carry over into later tests.
     */
    private boolean privacyAgreed;

    /**
     * Blocking form POST whose body is parsed as a JSON object; the response is closed after
     * reading.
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
        // The shadow WifiInfo reports SSID home, and the connectivity shadow reports an active,
        // connected Wi-Fi network.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Wi-Fi names are read through location, so both the permission and a location mode other
        // than off are set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    @After
    public void restorePrivacy() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(privacyAgreed);
    }

    private <T extends Activity> T next(Class<T> screen) {
        // The screen goes through create, start and resume before it is returned, so its views are
        // ready to click.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent of the last screen of this class started. */
    private Intent started(Class<? extends Activity> screen) {
        // The idle comes first so that any startActivity calls posted to the main looper are
        // recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // The loop drains the whole queue. It keeps the last intent whose component names this
        // class and drops every other intent.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        // This assertion fails with the expected class name when no such intent was started,
        // instead of failing later on a null intent.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /**
     * Lists the signed-in account's devices and returns the serial of the first one, or null when
     * deviceInfos is empty.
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
     * Posts a JSON record such as {"subSerial":"S12345678","model":"CS-C6N-A0","status":1} for the
     * serial. The reply is closed without being checked.
     */
    private void reportsToPlatform(String serial) throws Exception {
        Request request = new Request.Builder().url(server + "v3/devices/" + serial + "/records/search")
                .header("sessionId", LocalInfo.getInstance().getSessionID())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new JSONObject()
                        .put("subSerial", serial).put("model", "CS-C6N-A0").put("status", 1).toString())).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void cameraHearsTheWifiAndIsAdded() throws Exception {
        // nextInt(89999999) yields 0 to 89999998, so the serial always has eight digits, from
        // S10000000 to S99999998.
        String serial = "S" + (10000000 + new Random().nextInt(89999999));
        // The serial is registered with the configuration manager before the flow starts, so that
        // the configuration sent later has a device waiting for it.
        OneStepWifiConfigurationManager.addWaitingDevice(serial);
        java.io.File wave = new java.io.File(LocalInfo.getFilePath(), "voicemsg.wav");
        // Any wave left over from an earlier run is deleted, so the size check below can only pass
        // on a file written during this run.
        wave.delete();

        Intent choose = new Intent(app, ChooseDeviceConfigModeActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial).putExtra("com.videogo.EXTRA_VERIFY_CODE", "ABCDEF")
                .putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", true);
        ChooseDeviceConfigModeActivity modes = Robolectric.buildActivity(ChooseDeviceConfigModeActivity.class, choose).setup().get();
        modes.findViewById(R.id.config_mode_wifi).performClick();
        AutoWifiNetConfigActivity wifi = next(AutoWifiNetConfigActivity.class);
        wifi.edtPassword.setText("secret12");
        wifi.btnNext.performClick();

        // the wave is sent only at full volume
        AutoWifiVoiceWavePrepareActivity prepare = next(AutoWifiVoiceWavePrepareActivity.class);
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 1 is below the stream's maximum, so the first tap on next must show the too-low
        // toast instead of moving on.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 1, 0);
        HomeJobsFromStartTest.tapText(prepare.getWindow().getDecorView(), app.getString(R.string.next_button_txt));
        assertEquals(app.getString(R.string.voice_too_low_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), 0);
        HomeJobsFromStartTest.tapText(prepare.getWindow().getDecorView(), app.getString(R.string.next_button_txt));

        // the camera that takes the Wi-Fi reports to the platform, whose search then finds it
        reportsToPlatform(serial);
        AutoWifiConnectingActivity connecting = next(AutoWifiConnectingActivity.class);
        // Polls for up to 30 seconds until the finish button reads next step, which is the text it
        // shows once the camera is found.
        long deadline = System.currentTimeMillis() + 30_000;
        String nextStep = app.getString(R.string.next_step);
        while (!nextStep.equals(connecting.mBtnFinish.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the wave with the Wi-Fi was made for playing, and the camera is on the account
        assertTrue(wave.length() > 44);
        assertEquals(nextStep, connecting.mBtnFinish.getText().toString());
        assertEquals(serial, addedSerial());
    }

    @Test
    public void sendingTheWaveAgainReleasesTheEarlierPlayer() throws Exception {
        String serial = "S" + (10000000 + new Random().nextInt(89999999));
        // the wave file plays for a second
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LocalInfo.getFilePath() + "/voicemsg.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent choose = new Intent(app, ChooseDeviceConfigModeActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial).putExtra("com.videogo.EXTRA_VERIFY_CODE", "ABCDEF")
                .putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", true);
        Robolectric.buildActivity(ChooseDeviceConfigModeActivity.class, choose).setup().get()
                .findViewById(R.id.config_mode_wifi).performClick();
        AutoWifiNetConfigActivity wifi = next(AutoWifiNetConfigActivity.class);
        wifi.edtPassword.setText("secret12");
        wifi.btnNext.performClick();
        AutoWifiVoiceWavePrepareActivity prepare = next(AutoWifiVoiceWavePrepareActivity.class);
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), 0);
        HomeJobsFromStartTest.tapText(prepare.getWindow().getDecorView(), app.getString(R.string.next_button_txt));
        // The controller is kept so that the activity can be paused, stopped and destroyed at the
        // end of the test.
        ActivityController<AutoWifiConnectingActivity> controller = Robolectric.buildActivity(AutoWifiConnectingActivity.class,
                started(AutoWifiConnectingActivity.class)).setup();
        AutoWifiConnectingActivity connecting = controller.get();
        waitFor(() -> connecting.mediaPlayer != null);
        // The first player is kept so that its state can be checked after the second send.
        MediaPlayer first = connecting.mediaPlayer;

        // the user taps send again: the new wave's player replaces the first, which no longer plays
        connecting.findViewById(R.id.send_voice_wave).performClick();
        // Waits for a player that is a different instance from the first one.
        waitFor(() -> connecting.mediaPlayer != null && connecting.mediaPlayer != first);
        // A shadow MediaPlayer reaches the END state after release, so this shows the earlier
        // player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Running the rest of the lifecycle ends the screen before the next test starts.
        controller.pause().stop().destroy();
    }

    /**
     * Checks the condition, then idles and sleeps for 20 ms, for up to 10 seconds. On timeout it
     * returns without failing, so the caller's next line shows the failure.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long deadline = System.currentTimeMillis() + 10_000; !done.call() && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
