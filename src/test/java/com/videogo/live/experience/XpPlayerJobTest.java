package com.videogo.live.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.experience.operation.XpPlayerActivity;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;
import java.util.Random;

/**
 * The experience player as the app opens it (ActivityUtil.goToExperiencePlayerActivity): a device
 * of the account's experience group opens in its own player, which plays it (the player SDK is
 * the stand-in) under the camera's name; full screen turns the page to landscape (no title), and
 * back turns it upright.
 */
@RunWith(RobolectricTestRunner.class)
public class XpPlayerJobTest {

    @Test
    public void experienceDeviceOpensInItsPlayerAndPlays() throws Exception {
        ActivityController<XpPlayerActivity> page = experiencePage();
        PlayerPages.playing(page.get());
        assertEquals("Showroom", ((TextView) page.get().findViewById(R.id.title_text)).getText().toString());
        page.pause().stop().destroy();
    }

    @Test
    public void fullScreenTurnsThePlayerToLandscapeAndBack() throws Exception {
        ActivityController<XpPlayerActivity> page = experiencePage();
        XpPlayerActivity player = page.get();
        player.findViewById(R.id.full_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        PlayerPages.turn(page, Configuration.ORIENTATION_LANDSCAPE);
        assertFalse(player.findViewById(R.id.title_layout).isShown());
        // back in landscape turns the page upright
        player.onBackPressed();
        PlayerPages.turn(page, Configuration.ORIENTATION_PORTRAIT);
        assertTrue(player.findViewById(R.id.title_layout).isShown());
        page.pause().stop().destroy();
    }

    /** An experience device of the account's experience group, its player opened as the app opens it. */
    private static ActivityController<XpPlayerActivity> experiencePage() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        XRouter.init(app);
        String serial = "X" + (10000000 + new Random().nextInt(89999999));
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.setCameraName("Showroom");
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        device.setStatusInfo(new DeviceStatusInfo());
        device.setCameraInfos(Collections.singletonList(camera));
        CameraGroupHelper.INSTANCE.setCameraGroups(Collections.singletonList(
                new CameraGroup(CameraGroupWrapper.EXPERIMENT_GROUP_ID, "")));
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.EXPERIMENT_GROUP_ID)
                .setDeviceInfoList(Collections.singletonList(device));

        Intent intent = PlayerPages.routed(() -> ActivityUtil.goToExperiencePlayerActivity(serial, 1));
        assertEquals(XpPlayerActivity.class.getName(), intent.getComponent().getClassName());

        return PlayerPages.shown(XpPlayerActivity.class, intent);
    }
}
