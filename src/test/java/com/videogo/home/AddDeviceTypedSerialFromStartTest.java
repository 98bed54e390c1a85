package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.home.view.HomePageActivity;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.LocalInfo;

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
 * Finding a device by its typed serial from the app's start: the home page's add button opens the
 * scan screen, whose input button opens the serial entry page (a React Native page); the serial the
 * user types there is handed to the app (the page's call to the native module), and the serial
 * search finds the device on the platform.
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

    private Intent awaitStarted(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        java.util.List<String> others = new java.util.ArrayList<>();
        try {
            HomeFromStart.await(() -> {
                for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    } else {
                        others.add(String.valueOf(i));
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError notStarted) {
            throw new AssertionError(screen.getSimpleName() + " not started; started: " + others
                    + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return found[0];
    }

    @Test
    public void typedSerialIsFound() throws Exception {
        start = new HomeFromStart();
        HomePageActivity home = start.signIn();
        String session = LocalInfo.getInstance().getSessionID();
        String serial = "T" + (10000000 + new Random().nextInt(89999999));
        // the device is on the platform, not yet added: what the search finds for its serial
        start.call("POST", "v3/devices/" + serial + "/records/search", RequestBody.create(
                MediaType.parse("application/json"), new JSONObject().put("subSerial", serial).put("model", "CS-C6N-A0")
                        .put("displayName", "C6N").put("status", 1).put("version", "V5.3.0").toString()), session);

        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(com.videogo.R.id.ad_device_btn).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, awaitStarted(CaptureActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        // the title's input button opens the serial entry page
        capture.rightButton.performClick();
        Intent entry = awaitStarted(EZReactBizActivity.class);
        assertEquals("YXModuleAddDevice", entry.getStringExtra("biz"));
        assertEquals("searchDevicePage", entry.getStringExtra("entry"));
        // the serial typed there comes back to the app, which searches for it
        new OblatixRNManager(new ReactApplicationContext(start.app)).deviceSearchPage(serial);
        Intent toSearch = awaitStarted(SeriesNumSearchActivity.class);
        assertEquals(serial, toSearch.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        SeriesNumSearchActivity search = Robolectric.buildActivity(SeriesNumSearchActivity.class, toSearch).setup().get();
        HomeFromStart.await(() -> search.addButton.getVisibility() == View.VISIBLE
                && "C6N".equals(search.deviceNameView.getText().toString()));
    }
}
