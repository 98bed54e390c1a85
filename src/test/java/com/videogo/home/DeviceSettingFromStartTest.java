package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.videogo.R;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A camera's settings from the app's start: the camera card's "more" button in the home list opens
 * the camera's settings page, and a setting switched there (the offline notice) is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DeviceSettingFromStartTest {
    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void settingsOpenedFromTheHomeListKeepASettingInTheCloud() throws Exception {
        String serial = "S20000001";
        start = new DeviceFromStart(serial);
        DeviceSettingActivity settings = start.signIn().settings();
        assertEquals(serial, settings.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertTrue(((TextView) settings.findViewById(R.id.device_type_sn)).getText().toString().contains(serial));
        settings.findViewById(R.id.offline_notify_button).performClick();
        HomeFromStart.await(() -> {
            try {
                JSONObject values = start.call("GET", "v3/devices/" + serial + "/config/offlineNotify", null)
                        .optJSONObject("data");
                return values != null && "1".equals(values.optString("enable"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
