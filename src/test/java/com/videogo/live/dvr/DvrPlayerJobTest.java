/*
 * Drives the DVR player through pages built by recorderPage. recorderPage seeds the local stores
 * and the home group with one recorder that holds two cameras, resolves the route's intent and
 * shows the activity. Each test then inspects the page and ends it through pause, stop and
 * destroy. The first test checks which windows reach the play state, and the second checks the
 * requested orientation and which operation layout is shown. Each test calls recorderPage itself,
 * so every test writes its own recorder under a fresh random serial.
 */
package com.videogo.live.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.dvr.item.DvrPlayerItemContract;
import com.videogo.live.dvr.operation.DvrPlayerActivity;
import com.videogo.live.dvr.operation.DvrPlayerOperationPresenter;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.LivePlayNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The DVR player as its route opens it: a recorder's two cameras of the home group open in four
 * windows, the asked camera's window is the selected one, and both windows play (the player SDK
 * is the stand-in); full screen turns the page to landscape, and back turns it upright.
 */
@RunWith(RobolectricTestRunner.class)
public class DvrPlayerJobTest {

    @Test
    public void recorderCamerasOpenInWindowsAndPlay() throws Exception {
        // The page is already shown when recorderPage returns, so its presenters exist from the
        // start.
        ActivityController<DvrPlayerActivity> page = recorderPage();
        DvrPlayerOperationPresenter presenter = PlayerPages.operationPresenter(page.get());

        // The selected window must carry channel 2 because the route asked for camera number 2 of
        // the recorder.
        DvrPlayerItemContract.Presenter selected = presenter.getCurrentPresenter();
        assertEquals(2, selected.getPlayerDataHolder().getChannelNo());
        List<Integer> played = new ArrayList<>();
        for (DvrPlayerItemContract.Presenter item : presenter.getAllPresenters()) {
            // Windows that are not valid are skipped before the play-state check, so the empty
            // windows among the four never enter played.
            if (item.getPlayerDataHolder().isValid()
                    && PlayerPages.frames(() -> item.getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY)) {
                played.add(item.getPlayerDataHolder().getChannelNo());
            }
        }
        // The order of getAllPresenters is not relied on; sorting turns either order of channels 2
        // and 1 into [1, 2].
        Collections.sort(played);
        assertEquals(Arrays.asList(1, 2), played);
        // The page's lifecycle is ended here so its work does not carry into the next test.
        page.pause().stop().destroy();
    }

    @Test
    public void fullScreenTurnsThePlayerToLandscapeAndBack() throws Exception {
        ActivityController<DvrPlayerActivity> page = recorderPage();
        DvrPlayerActivity player = page.get();
        // The click only requests sensor landscape; the configuration does not change by itself,
        // so turn applies landscape before the layouts are checked.
        player.findViewById(R.id.full_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        PlayerPages.turn(page, Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(player.findViewById(R.id.horizontal_operate_layout).isShown());
        assertFalse(player.findViewById(R.id.vertical_operate_layout).isShown());
        // back in landscape turns the page upright
        player.onBackPressed();
        // Back only requests upright; turn applies the portrait configuration so the layouts can
        // switch back.
        PlayerPages.turn(page, Configuration.ORIENTATION_PORTRAIT);
        assertFalse(player.findViewById(R.id.horizontal_operate_layout).isShown());
        assertTrue(player.findViewById(R.id.vertical_operate_layout).isShown());
        page.pause().stop().destroy();
    }

    /** A recorder with two cameras in the home group, its player opened by the route on the second. */
    private static ActivityController<DvrPlayerActivity> recorderPage() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        // LocalInfo and the router are set up before any store write or route call uses them.
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        XRouter.init(app);
        // nextInt(89999999) yields 0 to 89999998, so the serial is D followed by 10000000 to
        // 99999998, always eight digits.
        String serial = "D" + (10000000 + new Random().nextInt(89999999));
        CameraInfo first = new CameraInfo(serial, 1);
        first.setCameraName("Gate");
        CameraInfo second = new CameraInfo(serial, 2);
        second.setCameraName("Yard");
        DeviceInfo recorder = new DeviceInfo(serial);
        recorder.setStatus(1);
        recorder.setStatusInfo(new DeviceStatusInfo());
        // The recorder lists both cameras, and the recorder and each camera are saved to the local
        // store.
        recorder.setCameraInfos(Arrays.asList(first, second));
        DeviceRepository.saveDevice(recorder).local();
        CameraRepository.saveCamera(first).local();
        CameraRepository.saveCamera(second).local();
        // The home group's device list is replaced with a mutable list holding only this recorder.
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID)
                .setDeviceInfoList(new ArrayList<>(Collections.singletonList(recorder)));

        // The navigation call asks for camera 2 of this serial in the home group; routed hands
        // back the intent it produces.
        Intent intent = PlayerPages.routed(() -> XRouter.getRouter().create(LivePlayNavigator.class)
                .toDvrPlayerActivity(CameraGroupWrapper.DEFAULT_GROUP_ID, serial, 2, false, false));
        // Checking the target class first makes a routing failure show here rather than as a
        // broken page.
        assertEquals(DvrPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // shown starts the activity with the routed intent and returns its controller for the
        // tests to drive.
        return PlayerPages.shown(DvrPlayerActivity.class, intent);
    }
}
