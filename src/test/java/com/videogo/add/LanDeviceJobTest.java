/*
 * Goes from the Me tab's React Native module to the tools screen and through the LAN screens to
 * activating a camera. Sadp holds one camera with a random serial on a connected Wi-Fi. A plain
 * activity is made the router's top activity, so the tools screen is started from it and read from
 * its shadow; later screens are found with started. The list is polled until the LAN search shows
 * the camera, and activation is polled until the screen finishes. The result code and the SADP
 * record's activation flag are then checked.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.sadp.Sadp;
import com.videogo.add.personal.landevice.LanDeviceListActivity;
import com.videogo.add.personal.landevice.LandeviceActivateActivity;
import com.videogo.add.personal.landevice.LandevicePrepareActivity;
import com.oblatix.xrouter.XRouter;
import com.videogo.personal.PersonalToolsActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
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
 * LAN devices from the tools screen (opened by the Me tab's page): the prepare page leads to the list of devices the LAN search
 * finds, and a device not yet activated is activated with the password typed for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceJobTest {

    private Application app;

    /**
     * Idles the looper, drains every queued started intent, keeps the last one for the wanted
     * screen and asserts that one was found; the caller builds the screen from it.
     */
    private Intent started(Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertEquals(screen.getName(), found == null ? null : found.getComponent().getClassName());
        return found;
    }

    @Test
    public void foundDeviceIsActivated() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        // the phone is on the Wi-Fi, where a new camera waits to be activated
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // The serial is "YX" plus 10000000 + nextInt(89999999), so the number always has 8 digits:
        // from 10000000 to 99999998.
        String serial = "YX" + (10000000 + new Random().nextInt(89999999));
        // The returned SADP record is kept so its byActivated field can be checked after
        // activation.
        SADP_DEVICE_INFO camera = Sadp.getInstance().addLanDevice(serial, "a4:14:37:00:00:01", "192.168.1.64");

        // the Me tab's page (React Native) opens the tools screen
        XRouter.init(app);
        // A plain activity is set as the router's top activity, so the tools screen is started
        // from it and shows up in its shadow rather than the application's.
        Activity meTab = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(meTab);
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(app)).showToolsViewController();
        Intent toTools = null;
        // Up to 250 rounds of 20 ms looper time, about 5 seconds, until the Me tab activity has
        // started something; idleFor advances the clock, so delayed posts also run.
        for (int i = 0; i < 250 && toTools == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            toTools = shadowOf(meTab).getNextStartedActivity();
        }
        assertEquals(PersonalToolsActivity.class.getName(), toTools.getComponent().getClassName());
        PersonalToolsActivity tools = Robolectric.buildActivity(PersonalToolsActivity.class, toTools).setup().get();
        // Each click starts the next screen, which started picks up and the test builds itself.
        tools.findViewById(R.id.lan_net_device_view).performClick();
        LandevicePrepareActivity prepare = Robolectric.buildActivity(LandevicePrepareActivity.class,
                started(LandevicePrepareActivity.class)).setup().get();
        prepare.findViewById(R.id.btnNext).performClick();
        LanDeviceListActivity list = Robolectric.buildActivity(LanDeviceListActivity.class,
                started(LanDeviceListActivity.class)).setup().get();

        // the search lists the camera; tapping it asks for its new password
        ListView rows = list.mDeviceView.getRefreshableView();
        long deadline = System.currentTimeMillis() + 15_000;
        // Polls up to 15 seconds until the search has filled the adapter; exactly one row is then
        // required.
        while (list.deviceAdapter.getCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.deviceAdapter.getCount());
        // The row is built from the adapter with no recycled view and clicked directly, which
        // starts the activation screen.
        list.deviceAdapter.getView(0, null, rows).performClick();
        ActivityController<LandeviceActivateActivity> activating = Robolectric.buildActivity(LandeviceActivateActivity.class,
                started(LandeviceActivateActivity.class)).setup();
        // The activation screen must have received the serial of the tapped camera.
        assertEquals(serial, activating.get().deviceId);
        activating.get().mPasswordETV.setText("Camera#2024");
        activating.get().mActivateBtn.performClick();
        deadline = System.currentTimeMillis() + 15_000;
        // Polls up to 15 seconds until the activation screen finishes itself.
        while (!activating.get().isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // the camera took the password (0: activated) and the screen reports success
        assertTrue(activating.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activating.get()).getResultCode());
        assertEquals(0, camera.byActivated);
    }
}
