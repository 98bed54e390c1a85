package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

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
 * Finding a device from the app's start: the home page's add button opens the scan screen, the
 * device's QR code is read, and the serial search finds the device on the platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AddDeviceFromStartTest {
    private HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void scannedDeviceIsFound() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        String session = LocalInfo.getInstance().getSessionID();
        String serial = "E" + (10000000 + new Random().nextInt(89999999));
        // the device is on the platform, not yet added: what the search finds for its serial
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
        // the found device is shown under the name the platform gives, ready to be added
        HomeFromStart.await(() -> search.addButton.getVisibility() == View.VISIBLE
                && "C6N".equals(search.deviceNameView.getText().toString()));
        // only the found device's card shows: no failure, retry or activation beside it
        assertTrue(search.addButton.isShown());
        assertFalse(search.failedMsgView.isShown() || search.retryButton.isShown()
                || search.activateButton.isShown() || search.activateHintView.isShown());
        assertNotNull(capture);
    }

    @Test
    public void loginCodeOfAnotherSiteGetsNoSession() throws Exception {
        start = new HomeFromStart();
        start.signIn();
        String session = LocalInfo.getInstance().getSessionID();
        CaptureActivity capture = start.scan();
        shadowOf(Looper.getMainLooper()).idle();

        // a web login's code, its page on a site that is not the app's server
        capture.handleDecode("https://login.elsewhere.example/qr?type=qrcodeLogin&client=R2&code=42", null);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started = start.nextStarted(); started != null; started = start.nextStarted()) {
            String postData = started.getStringExtra(WebUtil.EXTRA_POST_DATA);
            assertFalse(postData, postData != null && postData.contains(session));
        }
    }
}
