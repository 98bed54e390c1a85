/*
 * Each test gets a device that setUp has just signed in, then drives one settings page: the alarm
 * light's flicker switch, the plug page opened by route link, and the cover page's custom cover
 * with its retry row. After each click the test polls up to 250 rounds, each sleeping 20 ms and
 * advancing the main looper 20 ms (about five seconds at most), until the change shows, then
 * asserts it. The switchOn helper reads one switch type's state from the server for the shared
 * serial.
 */
package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.devicesetting.cover.DeviceCoverSettingActivity;
import com.videogo.devicesetting.light.LightSettingActivity;
import com.videogo.devicesetting.plug.PlugSettingActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;

/**
 * Three of a device's settings, each reached from the app's start and reaching the stand-in cloud:
 * the alarm light's flicker and a smart plug's indicator light (pages that the device's function
 * page, a React Native page, opens through the app's native module), and a camera's custom cover
 * (the settings page's cover row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LightPlugCoverJobTest {

    private DeviceFromStart start;
    /**
     * Set in setUp before every test; switchOn and the route link both read it.
     */
    private String serial;

    /**
     * Reads the switch state from the server; a missing status counts as off, so the polling loops
     * keep waiting instead of throwing.
     */
    private boolean switchOn(int type) throws Exception {
        DeviceSwitchStatusInfo status = SwitchStatusRepository.getSwitchStatus(serial, type).remote();
        return status != null && status.isEnable();
    }

    @Before
    public void setUp() throws Exception {
        // "LP" plus six upper-cased hex characters of a random UUID, giving a new serial for each
        // test.
        serial = "LP" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        start = new DeviceFromStart(serial).signIn();
    }

    @After
    public void close() {
        // Closes the session that setUp opened.
        start.close();
    }

    @Test
    public void alarmLightFlickerIsSwitchedOn() throws Exception {
        start.functionPage().loadAlarmLightSetting(serial);
        LightSettingActivity page = start.open(LightSettingActivity.class);

        page.findViewById(R.id.light_flicker_button).performClick();
        // Polls the page's own device info, stopping once relevance becomes 1 or after 250 rounds.
        for (int i = 0; i < 250 && page.deviceInfo.getAlarmLightRelevance() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, page.deviceInfo.getAlarmLightRelevance());
        // With flicker on, the page shows its alert area.
        assertEquals(View.VISIBLE, page.alertAreaLayout.getVisibility());
        // The page's state alone is not enough: switch type 305 must also be enabled on the
        // server.
        assertTrue(switchOn(305));
    }

    @Test
    public void plugIndicatorLightIsSwitchedOn() throws Exception {
        // The device id goes in as a query parameter named after the extra key the page reads.
        start.functionPage().openRouterPage(DeviceSettingNavigator._PlugSettingActivity
                + "?com.videogo.EXTRA_DEVICE_ID=" + serial);
        PlugSettingActivity page = start.open(PlugSettingActivity.class);

        page.findViewById(R.id.indicator_light_button).performClick();
        // Polls the server directly, since this test checks no page field.
        for (int i = 0; i < 250 && !switchOn(3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(switchOn(3));
    }

    @Test
    public void customCoverIsUploaded() throws Exception {
        start.settings().findViewById(R.id.cover_layout).performClick();
        DeviceCoverSettingActivity cover = start.open(DeviceCoverSettingActivity.class);

        cover.findViewById(R.id.custom_cover_layout).performClick();
        // Tapping the custom row checks its box and reveals the layout for setting a cover.
        assertTrue(cover.customCoverCheckBox.isChecked());
        assertEquals(View.VISIBLE, cover.setCoverLayout.getVisibility());
        // a picture picked for the cover that did not get through yet is sent again from the retry row
        cover.coverBitmap = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        // Retry sends the coverBitmap set just above, a 32 by 18 ARGB image; the upload runs in
        // the background.
        cover.findViewById(R.id.cover_retry_layout).performClick();
        String url = null;
        // Ends as soon as the camera read from the server carries a cover URL, meaning the upload
        // landed, or after 250 rounds.
        for (int i = 0; i < 250 && url == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            url = CameraRepository.getCamera(serial, 1).remote().getCameraCover();
        }
        assertNotNull(url);
    }
}
