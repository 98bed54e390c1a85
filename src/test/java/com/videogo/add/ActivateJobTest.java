/*
 * Screens are driven by running Robolectric's main looper in bounded loops with real sleeps, while
 * the SADP singleton holds a fake LAN camera with a random serial. started drains the app's
 * started-intent queue until an intent for a given screen shows up. The first test starts from the
 * React Native bridge; the second opens the activation screen directly and takes it through stop
 * and restart before activating. Both end by checking the intent back to the serial search and the
 * camera's activation field.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.sadp.Sadp;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Random;

/**
 * Activating a new camera: the adding page (React Native) hands the found device to the app, whose
 * activation screen finds the camera on the LAN, sees it not yet activated, activates it with the
 * password typed, and goes back to the serial search for adding it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateJobTest {

    /**
     * Set by each test before started is called, which reads the started-activity queue from it.
     */
    private Application app;

    /**
     * Each round runs pending main-looper tasks, then drains every started intent and keeps the
     * last one for the wanted screen; intents for other screens are discarded. After 15 seconds it
     * gives up.
     */
    private Intent started(Class<?> screen) throws InterruptedException {
        Intent found = null;
        long deadline = System.currentTimeMillis() + 15_000;
        while (found == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found = i;
                }
            }
            Thread.sleep(20);
        }
        // Comparing names, not just asserting non-null, makes a timeout report the expected class
        // against null.
        assertEquals(screen.getName(), found == null ? null : found.getComponent().getClassName());
        return found;
    }

    @Test
    public void cameraOnTheLanIsActivated() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        com.oblatix.xrouter.XRouter.init(app);
        // Gives the app an active, connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // nextInt(89999999) gives 0 to 89999998, so the serial is V plus eight digits, from
        // V10000000 to V99999998.
        String serial = "V" + (10000000 + new Random().nextInt(89999999));
        // a new camera on the LAN, without the platform's code: it is activated on the LAN
        SADP_DEVICE_INFO camera = Sadp.getInstance().addLanDevice(serial, "a4:14:37:00:00:03", "192.168.1.65");
        camera.byOBLATIXCode = 0;

        // The React Native bridge method takes the serial and starts the activation screen, whose
        // intent started() picks up.
        new OblatixRNManager(new ReactApplicationContext(app)).HikDeviceSmartConfigPage(serial);
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class, started(ActivateActivity.class)).setup().get();

        // the LAN search finds it not activated: the password form shows
        long deadline = System.currentTimeMillis() + 15_000;
        // The password form appears only after the LAN search has reported the camera, so the
        // looper runs until the fragment is in the container or 15 seconds pass.
        while (!(activate.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ActivateFragment)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ActivateFragment form = (ActivateFragment) activate.getSupportFragmentManager().findFragmentById(R.id.container);
        form.passwordEditText.setText("Camera#2024");
        form.activateButton.performClick();
        // once activated, the screen waits (ten seconds) for the camera to register on the platform
        deadline = System.currentTimeMillis() + 15_000;
        while (!activate.isFinishing() && System.currentTimeMillis() < deadline) {
            // idleFor moves the main looper's clock one second per round, so the ten-second wait
            // ends in about ten rounds, inside the 15-second real deadline.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(20);
        }

        // The intent to the serial search screen must carry the serial and the activated flag as
        // true.
        Intent toSearch = started(SeriesNumSearchActivity.class);
        assertEquals(serial, toSearch.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertTrue(toSearch.getBooleanExtra("com.videogo.EXTRA_ACTIVATED", false));
        // byActivated is expected to read 0 once activation is done.
        assertEquals(0, camera.byActivated);
        assertTrue(activate.isFinishing());
    }

    @Test
    public void cameraIsActivatedAfterTheScreenWasLeftAndReopened() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        com.oblatix.xrouter.XRouter.init(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        String serial = "V" + (10000000 + new Random().nextInt(89999999));
        // Its own MAC and IP keep it apart from the first test's camera in the shared singleton.
        SADP_DEVICE_INFO camera = Sadp.getInstance().addLanDevice(serial, "a4:14:37:00:00:04", "192.168.1.66");
        camera.byOBLATIXCode = 0;

        // opened as the device-add route opens it (ARouter keeps the first test's application)
        Intent open = new Intent(app, ActivateActivity.class).putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        ActivityController<ActivateActivity> screen = Robolectric.buildActivity(ActivateActivity.class, open).setup();
        ActivateActivity activate = screen.get();
        long deadline = System.currentTimeMillis() + 15_000;
        while (!(activate.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ActivateFragment)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the user leaves the app and comes back to the password form
        screen.pause().stop();
        screen.restart().resume();

        ActivateFragment form = (ActivateFragment) activate.getSupportFragmentManager().findFragmentById(R.id.container);
        form.passwordEditText.setText("Camera#2024");
        form.activateButton.performClick();
        deadline = System.currentTimeMillis() + 15_000;
        while (!activate.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(20);
        }

        Intent toSearch = started(SeriesNumSearchActivity.class);
        assertEquals(serial, toSearch.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(0, camera.byActivated);
    }
}
