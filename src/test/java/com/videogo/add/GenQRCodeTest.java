/*
 * Builds GenQRCode with the SSID and password extras that the Wi-Fi form passes, then runs the
 * main looper until it is idle. The test checks that the code image view holds a drawable and that
 * the latest dialog is a showing GenQRCodeDialog whose animation is running.
 */
package com.videogo.add;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.videogo.add.confwifi.GatherWifiInfoActivity;
import com.videogo.add.confwifi.GenQRCode;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Wi-Fi code page that the Wi-Fi form opens: the network's code, and over it the dialog that shows the scan running. */
@RunWith(RobolectricTestRunner.class)
public class GenQRCodeTest {

    @Test
    public void wifiCodePageShowsTheCodeAndTheRunningScanDialog() {
        // LocalInfo is set up with the package name before the screen is built.
        LocalInfo.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        // what GatherWifiInfoActivity.startQrCode hands on for a typed network
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenQRCode.class)
                .putExtra(GatherWifiInfoActivity.WIFI_SSID_KEY, "home")
                .putExtra(GatherWifiInfoActivity.WIFI_PWD_KEY, "pw123456");
        GenQRCode page = Robolectric.buildActivity(GenQRCode.class, intent).setup().get();
        // Idling runs the work the screen posted during setup, such as showing the dialog and
        // starting its animation.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(((ImageView) page.findViewById(R.id.qr_code)).getDrawable());
        // ShadowDialog returns the most recently created dialog; the instanceof check also fails
        // if it is null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GenQRCodeDialog && dialog.isShowing());
        assertTrue(((AnimationDrawable) ((ImageView) dialog.findViewById(R.id.animation_iv)).getDrawable()).isRunning());
    }
}
