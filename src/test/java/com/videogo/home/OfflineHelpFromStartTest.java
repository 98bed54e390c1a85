package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.videogo.add.ChooseDeviceConfigModeActivity;
import com.videogo.add.DeviceOfflineTipsActivity;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.ResetStepTwoActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Help for an offline camera from the app's start: the home page lists the switched-off camera, and
 * tapping it opens the offline tips, whose link leads to resetting the camera (both reset steps) and
 * from there to putting it on the network again: the configuration mode is chosen (Wi-Fi) and the
 * Wi-Fi page opens for it.
 */
public class OfflineHelpFromStartTest extends FromStartTestBase {
    @Test
    public void offlineCameraIsResetAndSetUpAgain() throws Exception {
        start = new HomeFromStart().offlineCamera("F10000001");
        HomeJobsFromStartTest.tapText(start.listing("F10000001"), "F10000001");
        Intent toTips = start.started(DeviceOfflineTipsActivity.class);
        assertEquals("F10000001", toTips.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        DeviceOfflineTipsActivity tips = Robolectric.buildActivity(DeviceOfflineTipsActivity.class, toTips).setup().get();
        ClickableSpan[] links = ((Spanned) tips.tip2.getText()).getSpans(0, tips.tip2.getText().length(), ClickableSpan.class);
        assertNotNull(links);
        links[0].onClick(tips.tip2);
        Intent toReset = start.started(ResetIntroduceActivity.class);
        assertEquals("F10000001", toReset.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        ResetIntroduceActivity reset = Robolectric.buildActivity(ResetIntroduceActivity.class, toReset).setup().get();
        reset.findViewById(com.videogo.add.R.id.btnNext).performClick();
        ResetStepTwoActivity stepTwo = Robolectric.buildActivity(ResetStepTwoActivity.class,
                start.started(ResetStepTwoActivity.class)).setup().get();
        stepTwo.findViewById(com.videogo.add.R.id.btnNext).performClick();

        // with the camera reset, the configuration mode is chosen for it
        Intent toModes = start.started(ChooseDeviceConfigModeActivity.class);
        assertEquals("F10000001", toModes.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        ChooseDeviceConfigModeActivity modes = Robolectric.buildActivity(ChooseDeviceConfigModeActivity.class, toModes).setup().get();
        modes.findViewById(com.videogo.add.R.id.config_mode_wifi).performClick();
        assertEquals("F10000001", start.started(AutoWifiNetConfigActivity.class).getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }
}
