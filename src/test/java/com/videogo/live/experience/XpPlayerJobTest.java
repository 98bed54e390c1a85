package com.videogo.live.experience;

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
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.live.R;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.experience.operation.XpPlayerActivity;
import com.videogo.live.experience.operation.XpPlayerOperationPresenter;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;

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
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The experience player as the app opens it (ActivityUtil.goToExperiencePlayerActivity): a device
 * of the account's experience group opens in its own player, which plays it (the player SDK is
 * the stand-in) under the camera's name.
 */
@RunWith(RobolectricTestRunner.class)
public class XpPlayerJobTest {

    @Test
    public void experienceDeviceOpensInItsPlayerAndPlays() throws Exception {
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

        Robolectric.buildActivity(android.app.Activity.class).setup();
        ActivityUtil.goToExperiencePlayerActivity(serial, 1);
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertTrue("nothing started", intent != null);
        assertEquals(XpPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // the page starts its windows' play in onCreate, on Rx's io threads; on a phone the stream
        // comes later than the first drawing gives the windows their picture surfaces: the test holds
        // the io work until it has given the surfaces as the platform does
        List<Runnable> held = new ArrayList<>();
        ActivityController<XpPlayerActivity> page;
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            page = Robolectric.buildActivity(XpPlayerActivity.class, intent).create();
            giveSurfaces(page.get().getWindow().getDecorView());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(Schedulers.io()::scheduleDirect);
        page.start().postCreate(null).resume().visible();
        Field field = XpPlayerActivity.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        XpPlayerOperationPresenter presenter = (XpPlayerOperationPresenter) field.get(page.get());
        PlayStatus status = null;
        for (long deadline = System.currentTimeMillis() + 10_000; status != PlayStatus.STATUS_PLAY && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            status = presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus();
            Thread.sleep(20);
        }
        assertEquals(PlayStatus.STATUS_PLAY, status);
        assertEquals("Showroom", ((TextView) page.get().findViewById(R.id.title_text)).getText().toString());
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
