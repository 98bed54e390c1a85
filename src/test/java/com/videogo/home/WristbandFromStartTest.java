package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.bluetooth.BluetoothAdapter;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A wristband from the app's start: the home page's add button opens the scan screen, the band's QR
 * code opens the wristband page (a React Native page), whose calls to the app's native module find
 * the band in range by its MAC, connect it, read its state and write its step goal to it. The
 * package com.videogo.bluetooth is instrumented so that Robolectric turns the manager's
 * System.loadLibrary of the native sleep analysis (which the stand-in replaces) into a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class, instrumentedPackages = "com.videogo.bluetooth")
public class WristbandFromStartTest {
    private HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void scannedBandIsFoundConnectedAndSet() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        // a band in range, with a MAC of its own
        BluetoothAdapter.getDefaultAdapter().enable();
        String hex = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        String mac = hex.replaceAll("(..)(?!$)", "$1:");
        String broadcastId = hex.substring(4);
        LsDeviceInfo band = new LsDeviceInfo();
        band.setMacAddress(mac);
        band.setBroadcastID(broadcastId);
        band.setDeviceType("04");
        band.setDeviceName("Band");
        LsBleManager.getInstance().addDevice(band, 80);

        CaptureActivity capture = start.scan();
        shadowOf(Looper.getMainLooper()).idle();
        capture.handleDecode("ZIVA\r\n" + hex, null);
        Intent toPage = start.started(EZReactBizActivity.class);
        assertEquals("DeviceSportsWristband", toPage.getStringExtra("biz"));
        assertEquals(hex, toPage.getStringExtra("name"));
        Robolectric.buildActivity(EZReactBizActivity.class, toPage).setup();
        ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        OblatixRNManager rn = new OblatixRNManager((ReactApplicationContext) context);

        // the page's calls: search by MAC (the find is an event to the page), connect, state, step goal
        List<Object> answers = new ArrayList<>();
        rn.searchDeviceWithMac(hex, args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", answers.get(0));
        ReactContext.JSCall found = null;
        for (ReactContext.JSCall call : context.getPendingJSCalls()) {
            if (call.args.length > 0 && "kHandRingDeviceSearchResult".equals(call.args[0])) {
                found = call;
            }
        }
        assertNotNull(found);
        String json = ((ReadableMap) found.args[1]).getMap("data").getString("jsonStr");
        assertEquals(broadcastId, new JSONObject(json).getString("broadcastId"));

        String rnBand = new JSONObject().put("broadcastId", broadcastId).put("macAddress", mac).put("deviceType", "04")
                .put("deviceName", "Band").put("deviceUserNumber", 0).put("maxUserQuantity", "1").toString();
        rn.connectDevice(rnBand, args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", answers.get(1));
        rn.getDeviceInfoStringWithDeviceMac(broadcastId, args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject state = new JSONObject((String) answers.get(2));
        assertEquals(6, state.getInt("connectState"));
        // the page's own check of the link reads the same code
        rn.checkDeviceConnectState(mac, args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((ReadableMap) answers.remove(3)).getInt("connectState"));
        assertEquals(80, new JSONObject(state.getString("voltageModel")).getInt("batteryPercent"));
        rn.updateStepGoal(8000, true, broadcastId, args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new JSONObject(String.valueOf(answers.get(3))).getBoolean("ret"));
        assertEquals(8000, LsBleManager.getInstance().getSetting(mac, "stepGoal"));
    }
}
