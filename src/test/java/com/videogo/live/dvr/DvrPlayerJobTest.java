package com.videogo.live.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.dvr.item.DvrPlayerItemContract;
import com.videogo.live.dvr.operation.DvrPlayerActivity;
import com.videogo.live.dvr.operation.DvrPlayerOperationPresenter;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.LivePlayNavigator;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The DVR player as its route opens it: a recorder's two cameras of the home group open in four
 * windows, the asked camera's window is the selected one, and both windows play (the player SDK
 * is the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class DvrPlayerJobTest {

    private static PlayStatus waitForPlay(DvrPlayerItemContract.Presenter item) throws InterruptedException {
        PlayStatus status = null;
        for (long deadline = System.currentTimeMillis() + 10_000; status != PlayStatus.STATUS_PLAY && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            status = item.getPlayerDataHolder().getPlayStatus();
            Thread.sleep(20);
        }
        return status;
    }

    @Test
    public void recorderCamerasOpenInWindowsAndPlay() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        XRouter.init(app);
        String serial = "D" + (10000000 + new Random().nextInt(89999999));
        CameraInfo first = new CameraInfo(serial, 1);
        first.setCameraName("Gate");
        CameraInfo second = new CameraInfo(serial, 2);
        second.setCameraName("Yard");
        DeviceInfo recorder = new DeviceInfo(serial);
        recorder.setStatus(1);
        recorder.setStatusInfo(new DeviceStatusInfo());
        recorder.setCameraInfos(Arrays.asList(first, second));
        DeviceRepository.saveDevice(recorder).local();
        CameraRepository.saveCamera(first).local();
        CameraRepository.saveCamera(second).local();
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.DEFAULT_GROUP_ID)
                .setDeviceInfoList(new ArrayList<>(Collections.singletonList(recorder)));

        Robolectric.buildActivity(android.app.Activity.class).setup();
        XRouter.getRouter().create(LivePlayNavigator.class)
                .toDvrPlayerActivity(CameraGroupWrapper.DEFAULT_GROUP_ID, serial, 2, false, false);
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertTrue("nothing started", intent != null);
        assertEquals(DvrPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // the page starts its windows' play in onCreate, on Rx's io threads; on a phone the stream
        // comes later than the first drawing gives the windows their picture surfaces: the test holds
        // the io work until it has given the surfaces as the platform does
        List<Runnable> held = new ArrayList<>();
        ActivityController<DvrPlayerActivity> page;
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            page = Robolectric.buildActivity(DvrPlayerActivity.class, intent).create();
            giveSurfaces(page.get().getWindow().getDecorView());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(Schedulers.io()::scheduleDirect);
        page.start().postCreate(null).resume().visible();
        Field field = DvrPlayerActivity.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        DvrPlayerOperationPresenter presenter = (DvrPlayerOperationPresenter) field.get(page.get());

        DvrPlayerItemContract.Presenter selected = presenter.getCurrentPresenter();
        assertEquals(2, selected.getPlayerDataHolder().getChannelNo());
        List<Integer> played = new ArrayList<>();
        for (DvrPlayerItemContract.Presenter item : presenter.getAllPresenters()) {
            if (item.getPlayerDataHolder().isValid() && waitForPlay(item) == PlayStatus.STATUS_PLAY) {
                played.add(item.getPlayerDataHolder().getChannelNo());
            }
        }
        Collections.sort(played);
        assertEquals(Arrays.asList(1, 2), played);
        page.pause().stop().destroy();
    }

    /** The windows' picture surfaces, as the platform gives them once the page is drawn. */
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
