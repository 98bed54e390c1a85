package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.configdevice.ConfigDeviceNameActivity;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.LocalInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Adding a device from the app's start, continued: after the search finds the device, Add adds it,
 * the connecting screen shows it added, it is named with one of the names the platform recommends
 * for its model, and the group setting page opens for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AddDeviceAddAndNameFromStartTest {
    private HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void scannedDeviceIsFoundAddedAndNamed() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        String session = LocalInfo.getInstance().getSessionID();
        String serial = "E" + (10000000 + new Random().nextInt(89999999));
        // the device is on the platform, not yet added: what the search finds for its serial
        // the names the platform recommends for the model the new device is added as
        start.call("POST", "v3/devices/CS-C6/records/recommendNames", RequestBody.create(MediaType.parse("application/json"),
                new JSONObject().put("deviceNames", new JSONArray().put("Hall").put("Garden")).toString()), session);
        start.call("POST", "v3/devices/" + serial + "/records/search", RequestBody.create(
                MediaType.parse("application/json"), new JSONObject().put("subSerial", serial).put("model", "CS-C6N-A0")
                        .put("displayName", "C6N").put("status", 1).put("version", "V5.3.0").toString()), session);

        CaptureActivity capture = start.scan();
        shadowOf(Looper.getMainLooper()).idle();

        // the camera reads the device label's QR code: a header line, serial, verify code, model
        capture.handleDecode("vendor.example\r\n" + serial + "\r\nABCDEF\r\nCS-C6N-A0", null);
        Intent toSearch = start.started(SeriesNumSearchActivity.class);
        assertEquals(serial, toSearch.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        SeriesNumSearchActivity search = Robolectric.buildActivity(SeriesNumSearchActivity.class, toSearch).setup().get();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!"C6N".equals(search.deviceNameView.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        search.addButton.performClick();
        // the device is added to the account
        HomeFromStart.await(() -> {
            try {
                return start.call("GET", "v3/userdevices/v1/devices", null, session).getJSONArray("deviceInfos").length() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        AutoWifiConnectingActivity done = Robolectric.buildActivity(AutoWifiConnectingActivity.class,
                start.started(AutoWifiConnectingActivity.class)).setup().get();
        JSONArray devices = start.call("GET", "v3/userdevices/v1/devices", null, session).getJSONArray("deviceInfos");
        assertEquals(serial, devices.getJSONObject(0).getString("deviceSerial"));

        // the added screen shows its result only: no failure, retry, other set-up or cancel beside it
        assertEquals(done.getString(com.videogo.R.string.device_wifi_connecting_success), done.mTvStatus.getText().toString());
        assertTrue(done.mTvStatus.isShown() && done.mBtnFinish.isShown());
        assertFalse(done.mErrorPageRetry.isShown() || done.mTvStatusFailed.isShown() || done.btnConfigModeAp.isShown()
                || done.mCancelBtn.isShown() || done.findViewById(com.videogo.R.id.ap_complex_reset).isShown());
        done.findViewById(com.videogo.R.id.btnFinish).performClick();
        ConfigDeviceNameActivity naming = Robolectric.buildActivity(ConfigDeviceNameActivity.class,
                start.started(ConfigDeviceNameActivity.class)).setup().get();
        HomeFromStart.await(() -> naming.commonNameAdapter != null);
        naming.mCommonNameGridview.getAdapter().getView(0, null, naming.mCommonNameGridview).performClick();
        assertEquals("Hall", naming.mNameText.getText().toString());
        naming.findViewById(com.videogo.R.id.btnNext).performClick();
        HomeFromStart.await(() -> {
            try {
                JSONObject device = start.call("GET", "v3/userdevices/v1/devices", null, session)
                        .getJSONArray("deviceInfos").getJSONObject(0);
                return "Hall".equals(device.getString("name"));
            } catch (Exception e) {
                return false;
            }
        });
        // grouping goes on in the group setting page, for the named device
        Intent grouping = start.started(com.videogo.reactnative.activity.EZReactBizActivity.class);
        assertEquals("YXModuleGroupSetting", grouping.getStringExtra("biz"));
        assertEquals(serial, grouping.getStringExtra("subSerial"));
        assertNotNull(capture);
    }
}
