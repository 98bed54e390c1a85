package com.videogo.devicesetting;

import static com.videogo.devicesetting.SignedIn.nextStarted;
import static com.videogo.devicesetting.SignedIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.detail.NoVideoDeviceInfoActivity;
import com.videogo.devicesetting.detector.DetectorGuardSettingActivity;
import com.videogo.devicesetting.detector.DetectorSettingActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A device's detectors: the camera's settings page (its route, as the home list opens it) shows the
 * protection row for a device with protection modes, which opens the device's details; they list the
 * detectors the cloud holds for it; a detector's row opens its settings, whose guard row opens
 * the guard modes, and a mode switched there reaches the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectorJobTest {

    @Test
    public void detectorListedOpenedAndGuardModeSent() throws Exception {
        SignedIn account = new SignedIn("det");
        Activity host = SignedIn.top();
        String serial = "DH" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        String detector = "PIR" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // the device's abilities as it reports them: protection modes (64), detectors added and
        // deleted (19), renamed (21), guard modes per kind of detector (23: all three for each)
        String[] abilities = new String[64];
        java.util.Arrays.fill(abilities, "0");
        abilities[18] = "1";
        abilities[20] = "1";
        abilities[22] = "7,7,7,7,7,7,7,7,7,7";
        abilities[63] = "1";
        account.post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", String.join("|", abilities)).build());
        account.post("v3/devices/" + serial + "/detectors", new FormBody.Builder().add("detectorSubSerial", detector)
                .add("detectorType", "infrared").add("location", "Hall").build());
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        // the settings page, as the home list's camera opens it: its protection row opens the details
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSettingActivity(serial);
        Intent intent = nextStarted(host);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        View protection = settings.findViewById(R.id.defence_mode_layout);
        assertEquals(View.VISIBLE, protection.getVisibility());
        protection.performClick();
        intent = nextStarted(settings);
        assertEquals(NoVideoDeviceInfoActivity.class.getName(), intent.getComponent().getClassName());

        NoVideoDeviceInfoActivity details = Robolectric.buildActivity(NoVideoDeviceInfoActivity.class, intent).setup().get();
        waitUntil(() -> !details.adapter.mDetectors.isEmpty());
        assertEquals(1, details.adapter.mDetectors.size());
        ListView list = details.findViewById(R.id.related_device_list);
        int row = 1 + details.adapter.mDevices.size() + details.adapter.mCameras.size();
        assertTrue(details.adapter.getItem(row) instanceof DetectorInfo);
        list.performItemClick(details.adapter.getView(row, null, list), row, row);

        intent = nextStarted(details);
        DetectorSettingActivity page = Robolectric.buildActivity(DetectorSettingActivity.class, intent).setup().get();
        assertEquals(detector, ((TextView) page.findViewById(R.id.detector_sn)).getText().toString());
        page.findViewById(R.id.guard_layout).performClick();

        intent = nextStarted(page);
        DetectorGuardSettingActivity guard = Robolectric.buildActivity(DetectorGuardSettingActivity.class, intent).setup().get();
        guard.findViewById(R.id.sleep_mode_button).performClick();
        waitUntil(() -> account.call(new Request.Builder().url(account.server + "v3/devices/" + serial + "/detectors").get())
                .getJSONArray("data").getJSONObject(0).getBoolean("sleepEnable"));
        assertTrue(guard.sleepModeButton.isChecked());
    }
}
