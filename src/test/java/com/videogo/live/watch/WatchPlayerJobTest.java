/*
 * Seeds one Watch-category device that has the talk ability into the local stores and the home
 * group, and checks that the stored copy reports the Watch category. It then resolves
 * goToLivePlayerActivity through PlayerPages.routed, asserts that the intent targets
 * WatchPlayerActivity and shows that page. After that it checks that the page stays open and
 * plays, that LocalInfo notes talk support, and that the watch/talk switch is visible, before
 * ending the page's lifecycle.
 */
package com.videogo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.watch.operation.WatchPlayerActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.ActivityUtil;
import com.oblatix.xrouter.XRouter;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The watch player as the router picks it: a device of the Watch category asked for without talk
 * (ActivityUtil.goToLivePlayerActivity) opens the watch player instead of the preview screen; the
 * watch plays and, as it can talk, the page offers the switch between watching and talking.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchPlayerJobTest {

    @Test
    public void watchIsOpenedInItsOwnPlayerAndPlays() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // LocalInfo and the router are set up before any store write or route call uses them.
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        XRouter.init(app);
        // nextInt(89999999) yields 0 to 89999998, so the serial is W followed by 10000000 to
        // 99999998, always eight digits.
        String serial = "W" + (10000000 + new Random().nextInt(89999999));
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.setCameraName("Kid's watch");
        DeviceInfo watch = new DeviceInfo(serial);
        // This category string must come back from the store as YSDeviceCategory.Watch, which is
        // checked before routing.
        watch.deviceCategory = "Watch";
        watch.setStatus(1);
        watch.setStatusInfo(new DeviceStatusInfo());
        // Abilities by number, from 1: 2 is talk (1).
        String[] abilities = new String[40];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = "1";
        // Joining the 40 values with "|" gives 40 fields, where field i holds ability i+1.
        watch.setSupportExtShort(String.join("|", abilities));
        watch.setCameraInfos(Collections.singletonList(camera));
        DeviceRepository.saveDevice(watch).local();
        CameraRepository.saveCamera(camera).local();
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID)
                .setDeviceInfoList(new ArrayList<>(Collections.singletonList(watch)));

        // A missing local copy yields null, so the category assertion fails instead of throwing a
        // NullPointerException.
        DeviceInfo stored = (DeviceInfo) DeviceRepository.getDevice(serial).local();
        assertEquals(com.videogo.device.YSDeviceCategory.Watch, stored == null ? null : stored.getYsDeviceCategory());
        // The false argument asks for the player without talk; for this device the route picks
        // WatchPlayerActivity.
        Intent intent = PlayerPages.routed(() -> ActivityUtil.goToLivePlayerActivity(serial, 1, false));
        assertEquals(WatchPlayerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WatchPlayerActivity> page = PlayerPages.shown(WatchPlayerActivity.class, intent);
        // The page must not have closed itself while opening.
        assertFalse(page.get().isFinishing());
        PlayerPages.playing(page.get());
        // Once playing, LocalInfo reports that this watch supports talk.
        assertTrue(LocalInfo.getInstance().getWatchPlayerIsSupportTalk());
        // The switch row is visible because the watch can talk.
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_switch_root).getVisibility());
        // The page's lifecycle is ended so its work does not carry into later tests.
        page.pause().stop().destroy();
    }
}
