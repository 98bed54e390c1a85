package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.videogo.devicesetting.bind.AddProbeActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.home.HomeFromStart;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import okhttp3.FormBody;

/**
 * Adding a probe (a detector) to a hub, from the app's start: the device's function page (a React
 * Native page) opens the probe page by its route link with the probe's serial, through the app's
 * native module; the page finds the user's one hub that takes detectors, not yet linked to the
 * probe; linking it there reaches the cloud, and the page then offers to finish with the hub as its
 * result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AddProbeJobTest {

    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void probeLinkedToTheOnlyHubThatTakesDetectors() throws Exception {
        String hub = "HB" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        String probe = "PR" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        start = new DeviceFromStart("CM" + probe);
        // the hub reports that detectors can be added to it (ability 19); the camera does not
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", hub)
                .add("validateCode", "ABCDEF").add("deviceType", "CS-A1-32W")
                .add("supportExtShort", HomeFromStart.abilities(19, 19)).build());

        start.signIn().functionPage().openRouterPage(DeviceSettingNavigator._AddProbeActivity + "?probe_series=" + probe
                + "&probe_very_code=VCODE1&probe_ex=CS-T1-A/" + probe + "&probe_type=pir");
        AddProbeActivity page = start.open(AddProbeActivity.class);
        View connect = page.findViewById(R.id.btnConnect);
        DeviceFromStart.await(() -> connect.getVisibility() == View.VISIBLE);
        assertTrue(connect.isEnabled());
        assertEquals(hub, page.selectedDevice.getDeviceSerial());

        connect.performClick();
        View finish = page.findViewById(R.id.btnFinish);
        DeviceFromStart.await(() -> finish.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.probe_all_device_connected),
                ((TextView) page.findViewById(R.id.tvInfo)).getText().toString());
        JSONArray detectors = start.call("GET", "v3/devices/" + hub + "/detectors", null).getJSONArray("data");
        assertEquals(1, detectors.length());
        assertEquals(probe, detectors.getJSONObject(0).getString("detectorSubSerial"));

        finish.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(hub, shadowOf(page).getResultIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }
}
