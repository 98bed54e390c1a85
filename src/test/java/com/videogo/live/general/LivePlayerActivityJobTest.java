package com.videogo.live.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.live.PlayerPages;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.general.operation.LivePlayerActivity;
import com.videogo.live.general.operation.LivePlayerOperationPresenter;
import com.videogo.util.ActivityUtil;
import com.oblatix.xrouter.XRouter;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

        Intent intent = PlayerPages.routed(() -> ActivityUtil.goToLivePlayerActivity(serial, 1, true));
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(serial, intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertTrue(intent.getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false));

        ActivityController<LivePlayerActivity> page = PlayerPages.shown(LivePlayerActivity.class, intent);
        LivePlayerOperationPresenter presenter = PlayerPages.operationPresenter(page.get());
        assertFalse(page.get().isFinishing());
        assertEquals(serial, presenter.getCurrentPresenter().getPlayerDataHolder().getDeviceSerial());
        PlayerPages.frames(() -> presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        assertEquals(PlayStatus.STATUS_PLAY, presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
        page.pause().stop().destroy();
    }
}
