package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.videogo.data.device.CameraRepository;
import com.videogo.devicesetting.channel.CameraSettingActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.home.HomeFromStart;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;

/**
 * A channel's settings page, from the app's start: the device's function page (a React Native
 * page) opens it through the app's native module; it shows the camera's name, and its switch hides
 * the camera on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CameraSettingJobTest {

    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void pageShowsTheCameraAndHidesIt() throws Exception {
        String serial = "CS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        start = new DeviceFromStart(serial).signIn();
        start.functionPage().editSlaveIpcWith(serial, 1);
        CameraSettingActivity page = start.open(CameraSettingActivity.class);
        assertEquals(page.cameraInfo.getCameraName(), ((TextView) page.findViewById(R.id.camera_name)).getText().toString());
        int shown = page.cameraInfo.getIsShow();

        page.findViewById(R.id.camera_hide_button).performClick();
        for (int i = 0; i < 250 && CameraRepository.getCamera(serial, 1).remote().getIsShow() == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(shown == 1 ? 0 : 1, CameraRepository.getCamera(serial, 1).remote().getIsShow());
    }

    @Test
    public void cloudRowHiddenForACameraWithoutCloudStorage() throws Exception {
        String serial = "CS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // the platform lists no cloud storage (ability 11) for the camera
        start = new DeviceFromStart(serial, HomeFromStart.abilities(100)).signIn();
        start.functionPage().editSlaveIpcWith(serial, 1);
        CameraSettingActivity page = start.open(CameraSettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.cloud_layout).getVisibility());
    }

    @Test
    public void pageResumesAgainAfterItsCameraIsDeleted() throws Exception {
        String serial = "CS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        start = new DeviceFromStart(serial).signIn();
        start.functionPage().editSlaveIpcWith(serial, 1);
        CameraSettingActivity page = start.open(CameraSettingActivity.class);
        // the camera is deleted in a screen opened from here; the page comes back twice
        CameraRepository.deleteCamera(serial, 1).local();
        page.onResume();
        page.onResume();
        assertNull(page.cameraInfo);
    }
}
