package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.router.RouterDeviceWifiInfoActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.RouterInfo;
import com.videogo.restful.bean.resp.WifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * A router's private Wi-Fi, edited on its page as the device page hands it the router's networks:
 * the new name and password reach the router through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterWifiJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void privateWifiIsRenamed() throws Exception {
        new SignedIn("rt");
        String serial = "RT" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        // the router's networks as the device page hands them on (plain maps)
        ArrayList<Object> wifis = new ArrayList<>();
        Gson gson = new Gson();
        for (WifiInfo wifi : VideoGoNetSDK.getInstance().getRouterInfo(serial).getRouterWifiInfo()) {
            wifis.add(gson.fromJson(gson.toJson(wifi), HashMap.class));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterDeviceWifiInfoActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra("com.videogo.EXTRA_IS_PRIVATE_WIFI", true)
                .putExtra("com.videogo.EXTRA_WIFI_INFO", wifis);
        RouterDeviceWifiInfoActivity page = Robolectric.buildActivity(RouterDeviceWifiInfoActivity.class, intent).setup().get();
        assertEquals(serial, ((EditText) page.findViewById(R.id.name_text)).getText().toString());
        ((EditText) page.findViewById(R.id.name_text)).setText("Home");
        ((EditText) page.findViewById(R.id.password_text)).setText("secret123");
        page.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SignedIn.waitUntil(page::isFinishing);
        RouterInfo router = VideoGoNetSDK.getInstance().getRouterInfo(serial);
        WifiInfo home = router.getRouterWifiInfo().get(0);
        assertEquals("Home", home.getSsid());
        assertEquals(4, home.getEncryptType());
    }
}
