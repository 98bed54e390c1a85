package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.videogo.add.AutoWifiLineConnectPrepareActivity;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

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
 * Setting up a new device by its typed serial from the app's start: the home page's add button opens
 * the scan screen, whose input button opens the serial entry page (a React Native page); the serial
 * the user types there is handed to the app (the page's call to the native module). The search finds
 * the new device offline, and Next leads to the cable page, whose Next hands the device to the
 * connecting screen to be found on the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AddDeviceTypedSerialFromStartTest {
    private HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void typedSerialOfNewDeviceGoesToCableSetUp() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        // a new device: never on the network, so the platform knows it only as offline
        String serial = "T" + (10000000 + new Random().nextInt(89999999));

        CaptureActivity capture = start.scan();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        // the title's input button opens the serial entry page
        capture.rightButton.performClick();
        Intent entry = start.started(EZReactBizActivity.class);
        assertEquals("YXModuleAddDevice", entry.getStringExtra("biz"));
        assertEquals("searchDevicePage", entry.getStringExtra("entry"));
        // the serial typed there comes back to the app, which searches for it: offline, to be set up
        new OblatixRNManager(new ReactApplicationContext(start.app)).deviceSearchPage(serial);
        Intent toSearch = start.started(SeriesNumSearchActivity.class);
        assertEquals(serial, toSearch.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        SeriesNumSearchActivity search = Robolectric.buildActivity(SeriesNumSearchActivity.class, toSearch).setup().get();
        // both buttons show until the search answers: not found leaves Next alone
        HomeFromStart.await(() -> search.nextButton.getVisibility() == View.VISIBLE
                && search.addButton.getVisibility() == View.GONE);

        // the device is powered on and cabled: Next, and the connecting screen looks for it
        search.llyElectricOnTip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.nextButton.performClick();
        AutoWifiLineConnectPrepareActivity cable = Robolectric.buildActivity(AutoWifiLineConnectPrepareActivity.class,
                start.started(AutoWifiLineConnectPrepareActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cable.findViewById(com.videogo.add.R.id.btnNext).performClick();
        Intent connecting = start.started(AutoWifiConnectingActivity.class);
        assertEquals(serial, connecting.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertFalse(connecting.getBooleanExtra("com.videogo.EXTRA_SUPPORT_WIFI", true));
        assertTrue(connecting.getBooleanExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", false));
    }

    @Test
    public void nextWaitsForThePowerOnBoxUnderACameraNeverOnline() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        new OblatixRNManager(new ReactApplicationContext(start.app)).deviceSearchPage("T" + (10000000 + new Random().nextInt(89999999)));
        SeriesNumSearchActivity search = Robolectric.buildActivity(SeriesNumSearchActivity.class,
                start.started(SeriesNumSearchActivity.class)).setup().get();
        HomeFromStart.await(() -> search.nextButton.isShown() && search.llyElectricOnTip.isShown());
        assertFalse(search.nextButton.isEnabled());
        search.llyElectricOnTip.performClick();
        assertTrue(search.nextButton.isEnabled());
    }

    @Test
    public void typedSerialOfACameraOnAnotherAccountIsRefused() throws Exception {
        // a neighbour's camera, on the neighbour's account
        String serial = "T" + (10000000 + new Random().nextInt(89999999));
        new HomeFromStart().camera(serial);
        start = new HomeFromStart();
        start.signIn();
        new OblatixRNManager(new ReactApplicationContext(start.app)).deviceSearchPage(serial);
        SeriesNumSearchActivity search = Robolectric.buildActivity(SeriesNumSearchActivity.class,
                start.started(SeriesNumSearchActivity.class)).setup().get();
        // the app's message, with nothing to add or set up
        HomeFromStart.await(() -> search.getString(com.videogo.add.R.string.scan_device_add_by_others)
                .equals(search.statusView.getText().toString()));
        assertTrue(search.statusView.isShown());
        assertFalse(search.addButton.isShown() || search.nextButton.isShown());
    }

    @Test
    public void searchAndRetryLookUpTheSerialTypedOnTheSearchPage() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        String unknown = "T" + (10000000 + new Random().nextInt(89999999));
        String known = "E" + (10000000 + new Random().nextInt(89999999));
        start.call("POST", "v3/devices/" + known + "/records/search", RequestBody.create(
                MediaType.parse("application/json"), new org.json.JSONObject().put("subSerial", known).put("model", "CS-C6N-A0")
                        .put("displayName", "C6N").put("status", 1).put("version", "V5.3.0").toString()),
                com.videogo.util.LocalInfo.getInstance().getSessionID());
        new OblatixRNManager(new ReactApplicationContext(start.app)).deviceSearchPage(unknown);
        SeriesNumSearchActivity search = Robolectric.buildActivity(SeriesNumSearchActivity.class,
                start.started(SeriesNumSearchActivity.class)).setup().get();
        HomeFromStart.await(() -> search.nextButton.getVisibility() == View.VISIBLE);

        // another serial typed, Search finds that device, to be added
        search.seriesNumberEdit.setText(known);
        search.findViewById(com.videogo.add.R.id.searchBtn).performClick();
        HomeFromStart.await(() -> "C6N".equals(search.deviceNameView.getText().toString())
                && search.addButton.getVisibility() == View.VISIBLE);
        // Retry searches the serial in the field again
        search.seriesNumberEdit.setText(unknown);
        search.retryButton.performClick();
        HomeFromStart.await(() -> search.addButton.getVisibility() == View.GONE);
        assertEquals(unknown, search.deviceSerial);
    }
}
