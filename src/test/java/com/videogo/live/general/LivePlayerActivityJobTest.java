package com.videogo.live.general;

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

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.general.operation.LivePlayerActivity;
import com.videogo.live.general.operation.LivePlayerOperationPresenter;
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
import java.util.List;
import java.util.Random;

/**
 * The general live player as the LAN device list opens it: a camera logged in on the LAN is asked
 * for with talk (ActivityUtil.goToLivePlayerActivity, the router's choice), the player page opens
 * on it in LAN mode and its window plays (the player SDK is the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityJobTest {

    @Test
    public void lanCameraAskedWithTalkOpensTheLivePlayerAndPlays() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        XRouter.init(app);
        // the LAN device list has logged in to a one-camera device (on the stand-in LAN)
        String serial = "L" + (10000000 + new Random().nextInt(89999999));
        HCNetSDK.getInstance().addDevice("192.168.1.70", 8000, "admin", "Camera#2024");
        LanDeviceInfo found = new LanDeviceInfo();
        found.szSerialNO = serial;
        found.szIPv4Address = "192.168.1.70";
        found.dwPort = 8000;
        found.loginName = "admin";
        found.loginPwd = "Camera#2024";
        LanDeviceManage.getInstance().addDevice(found);
        NET_DVR_DEVICEINFO_V30 login = new NET_DVR_DEVICEINFO_V30();
        System.arraycopy(serial.getBytes(), 0, login.sSerialNumber, 0, serial.length());
        login.byChanNum = 1;
        login.byStartChan = 1;
        int loginId = HCNetSDK.getInstance().NET_DVR_Login_V30("192.168.1.70", 8000, "admin", "Camera#2024", login);
        LanDeviceManage.getInstance().updateDevice(login, loginId);

        // the screen the user asks from: the router starts the player from the top screen
        Robolectric.buildActivity(android.app.Activity.class).setup();
        ActivityUtil.goToLivePlayerActivity(serial, 1, true);
        // the router's interceptors run on their own thread before the screen is started
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(serial, intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertTrue(intent.getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false));

        // the page starts its window's play in onCreate, on Rx's io threads; on a phone the stream takes
        // longer to come than the first drawing gives the window its picture surface: the test holds
        // the io work until it has given the surfaces as the platform does
        List<Runnable> held = new ArrayList<>();
        ActivityController<LivePlayerActivity> page;
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            page = Robolectric.buildActivity(LivePlayerActivity.class, intent).create();
            giveSurfaces(page.get().getWindow().getDecorView());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(Schedulers.io()::scheduleDirect);
        page.start().postCreate(null).resume().visible();
        Field field = LivePlayerActivity.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        LivePlayerOperationPresenter presenter = (LivePlayerOperationPresenter) field.get(page.get());
        assertFalse(page.get().isFinishing());
        assertEquals(serial, presenter.getCurrentPresenter().getPlayerDataHolder().getDeviceSerial());
        // the player stand-in reports PLAY from the io thread; the clock advances so that frames come
        // (the Choreographer is paused) and the drawing's sync barrier lets the report through
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline
                && presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() != PlayStatus.STATUS_PLAY; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(PlayStatus.STATUS_PLAY, presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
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
