/*
 * Tests YSHandRingManager's failure answers, using a fake band registered in LsBleManager. setUp
 * turns bluetooth on, drops the cached manager and adds a band with a random MAC, so getInstance
 * in each test builds a manager for the current adapter state. One test asks for a setting on a
 * MAC that was never added and reads the JSON result; the other switches bluetooth off before
 * searching.
 */
package com.videogo.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A wristband's error paths (the job itself: home/WristbandFromStartTest): a setting for a band not
 * connected fails, a search with bluetooth off reports false. The
 * package is instrumented so that Robolectric turns the manager's System.loadLibrary of the native
 * sleep analysis (which the stand-in replaces) into a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.videogo.bluetooth")
public class YSHandRingManagerTest {

    /**
     * Colon-separated form of the band's MAC, e.g. A1:B2:C3:D4:E5:F6.
     */
    private String mac;
    private String broadcastId;
    private final List<String> events = new ArrayList<>();

    /**
     * Logs found, info, state and voltage events; of the tests here, only the search test passes
     * it on.
     */
    private final YSHandRingManager.HandRingManagerListener listener = new YSHandRingManager.HandRingManagerListener() {
        @Override
        public void onSearchDevice(String mac, String json) {
            events.add("found " + json);
        }

        @Override
        public void onReceiveUserInfo(WeightUserInfo userInfo, String json) {
        }

        @Override
        public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
            events.add("info " + deviceInfo.getBroadcastID());
        }

        @Override
        public void onDeviceConnectStateChange(DeviceConnectState state, String id) {
            events.add("state " + state);
        }

        @Override
        public void onVoltageChanged(String id) {
            events.add("voltage " + id);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        BluetoothAdapter.getDefaultAdapter().enable();
        // Clearing the static instance makes getInstance build a fresh manager instead of reusing
        // one left by an earlier test.
        YSHandRingManager.instance = null;
        // a band in range, with a MAC of its own for this test
        String hex = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        // The regex puts a colon after each pair of characters except the last: A1B2C3D4E5F6
        // becomes A1:B2:C3:D4:E5:F6.
        mac = hex.replaceAll("(..)(?!$)", "$1:");
        // Dropping the first 4 of the 12 characters leaves 8, e.g. C3D4E5F6.
        broadcastId = hex.substring(4);
        LsDeviceInfo band = new LsDeviceInfo();
        band.setMacAddress(mac);
        band.setBroadcastID(broadcastId);
        band.setDeviceType("04");
        band.setDeviceName("Band");
        LsBleManager.getInstance().addDevice(band, 80);
    }

    @Test
    public void settingForAnUnknownBandFails() throws Exception {
        YSHandRingManager manager = YSHandRingManager.getInstance(RuntimeEnvironment.getApplication());
        final List<String> results = new ArrayList<>();
        manager.updateHeartRateDetectionMode(1, "UNKNOWN", new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                results.add(result);
            }
        });
        // Idling runs anything posted to the main looper, so the result is in results before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject result = new JSONObject(results.get(0));
        assertFalse(result.getBoolean("ret"));
        // ret false with ERROR_DEVICE_DISCONNECTED is the expected answer for a MAC never added,
        // and no device info is known for it.
        assertEquals(LsBleManager.ERROR_DEVICE_DISCONNECTED, result.getInt("errorCode"));
        assertEquals("", manager.getDeviceInfoStringWithDeviceMac("UNKNOWN"));
    }

    @Test
    public void searchWithBluetoothOffReportsFalse() {
        // Bluetooth is switched off before getInstance, so the manager is built with it already
        // off.
        BluetoothAdapter.getDefaultAdapter().disable();
        YSHandRingManager manager = YSHandRingManager.getInstance(RuntimeEnvironment.getApplication());
        // The search takes the MAC without colons; with bluetooth off it is expected to return
        // false.
        assertFalse(manager.startSearchingMac(mac.replace(":", ""), listener));
    }
}
