package com.videogo.devicemgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.devicemgt.cardvr.CarDvrSettingActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

/**
 * A car recorder from the app's start: the recorder joined the account as the home page's scan
 * adds it (scanned from the start in DeviceJobsFromStartTest), the device's function page (a React
 * Native page) opens the recorder's settings page through the app's native module, which shows it;
 * deleting it (after the confirmation) removes it from the cloud and the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CarDvrJobTest {

    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void recorderIsShownAndDeleted() throws Exception {
        String camera = "CD" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        String serial = "DV" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        start = new DeviceFromStart(camera).signIn();
        // the call the scan's connect page makes: on the account's cloud, then on the phone
        CarDvrRepository.addCarDvr(serial, "CS-DP1", "DVR-" + serial, "DVR-" + serial, "ABCDEF").remote();

        start.functionPage().pushDashcamViewController(serial);
        CarDvrSettingActivity page = start.open(CarDvrSettingActivity.class);
        assertEquals("DVR-" + serial, ((TextView) page.findViewById(R.id.cardvr_name)).getText().toString());
        assertEquals(serial, ((TextView) page.findViewById(R.id.cardvr_sn)).getText().toString());

        page.findViewById(R.id.device_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // deleted, the page closes for the main tab
        DeviceFromStart.await(page::isFinishing);
        assertNull(CarDvrRepository.getCarDvr(serial).local());
        // gone from the account's cloud: deleting it again finds no such device
        assertEquals(120020, start.call("DELETE", "v3/cardvr/devices/" + serial, null).getJSONObject("meta").getInt("code"));
    }
}
