package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.videogo.devicesetting.nightlight.LampSettingActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.home.HomeJobsFromStartTest;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;

/**
 * A story machine's breathing light, from the app's start: the device's function page (a React
 * Native page) opens the light page through the app's native module; the level picked there is
 * sent to the device through the cloud, and the page marks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LampSettingJobTest {

    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void levelPickedIsSentAndMarked() throws Exception {
        String serial = "LS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        start = new DeviceFromStart(serial).signIn();
        start.functionPage().openBabyLightSetting(serial);
        LampSettingActivity page = start.open(LampSettingActivity.class);
        assertFalse(page.isFinishing());
        CheckBox strong = page.findViewById(R.id.light_state_strong_ckb);
        CheckBox normal = page.findViewById(R.id.light_state_normal_ckb);
        // the light as the device reports it (level 0: strong)
        assertTrue(strong.isChecked());

        HomeJobsFromStartTest.tapText(page.getWindow().getDecorView(), page.getString(R.string.light_state_normal));
        for (int i = 0; i < 250 && !normal.isChecked(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(normal.isChecked());
        assertFalse(strong.isChecked());
        JSONObject sent = start.call("GET", "v3/devices/" + serial + "/config/storyMachineLight", null).getJSONObject("data");
        assertEquals("1", sent.getString("channelNo"));
    }
}
