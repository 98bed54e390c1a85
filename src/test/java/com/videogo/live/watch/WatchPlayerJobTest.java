package com.videogo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.R;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.watch.operation.WatchPlayerActivity;
import com.videogo.live.watch.operation.WatchPlayerOperationPresenter;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.ActivityUtil;
import com.oblatix.xrouter.XRouter;
import com.videogo.util.LocalInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        XRouter.init(app);
        String serial = "W" + (10000000 + new Random().nextInt(89999999));
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.setCameraName("Kid's watch");
        DeviceInfo watch = new DeviceInfo(serial);
        watch.deviceCategory = "Watch";
        watch.setStatus(1);
        watch.setStatusInfo(new DeviceStatusInfo());
        // Abilities by number, from 1: 2 is talk (1).
        String[] abilities = new String[40];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = "1";
        watch.setSupportExtShort(String.join("|", abilities));
        watch.setCameraInfos(Collections.singletonList(camera));
        DeviceRepository.saveDevice(watch).local();
        CameraRepository.saveCamera(camera).local();
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID)
                .setDeviceInfoList(new ArrayList<>(Collections.singletonList(watch)));

        DeviceInfo stored = (DeviceInfo) DeviceRepository.getDevice(serial).local();
        assertEquals(com.videogo.device.YSDeviceCategory.Watch, stored == null ? null : stored.getYsDeviceCategory());
        // the screen the user asks from: the router starts the player from the top screen
        Robolectric.buildActivity(android.app.Activity.class).setup();
        ActivityUtil.goToLivePlayerActivity(serial, 1, false);
        // the router's interceptors run on their own thread before the screen is started
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertTrue("nothing started; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), intent != null);
        assertEquals(WatchPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // the page starts its window's play in onCreate, on Rx's io threads; on a phone the stream takes
        // longer to come than the first drawing gives the window its picture surface: the test holds
        // the io work until it has given the surfaces as the platform does
        List<Runnable> held = new ArrayList<>();
        ActivityController<WatchPlayerActivity> page;
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            page = Robolectric.buildActivity(WatchPlayerActivity.class, intent).create();
            giveSurfaces(page.get().getWindow().getDecorView());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(Schedulers.io()::scheduleDirect);
        page.start().postCreate(null).resume().visible();
        Field field = WatchPlayerActivity.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        WatchPlayerOperationPresenter presenter = (WatchPlayerOperationPresenter) field.get(page.get());
        assertFalse(page.get().isFinishing());
        // the player stand-in reports PLAY from the io thread; the clock advances so that frames come
        // (the Choreographer is paused) and the drawing's sync barrier lets the report through
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline
                && presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() != PlayStatus.STATUS_PLAY; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(PlayStatus.STATUS_PLAY, presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
        assertTrue(LocalInfo.getInstance().getWatchPlayerIsSupportTalk());
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_switch_root).getVisibility());
        page.pause().stop().destroy();
    }

    private static void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(false);
            ((TextureView) view).setSurfaceTexture(surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
