/*
 * Checks HcNetSdkUtils and TTLocalOperManager against devices registered on HCNetSDK's singleton.
 * Each case adds a device by address, port, user and password, and may preload raw config bytes
 * for a command and channel. It then logs in through apiLoginIp and reads or writes through the
 * utilities. Each case uses its own address.
 */
package com.videogo.hcnetsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.device.LanDeviceInfo;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.reactnative.moudle.TTLocalOperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HcNetSdkUtilsTest {

    /**
     * The result is read as soon as apiLoginIp returns, so the callback must already have run. The
     * helper fails unless the error code is 0 and returns the login id.
     */
    private static int login(String ip, String password) {
        int[] result = new int[2];
        TTLocalOperManager.apiLoginIp(ip, "8000", "admin", password, (loginId, errorCode, info) -> {
            result[0] = loginId;
            result[1] = errorCode;
        });
        assertEquals(0, result[1]);
        return result[0];
    }

    @Test
    public void hardDiskStatusOfLanDevice() {
        HCNetSDK.getInstance().addDevice("10.0.0.21", 8000, "admin", "pw");
        HCNetSDKByJNA.NET_DVR_HDCFG disk = new HCNetSDKByJNA.NET_DVR_HDCFG();
        // The struct carries its own byte size in dwSize.
        disk.dwSize = disk.size();
        disk.dwHDCount = 1;
        disk.struHDInfo[0] = new HCNetSDKByJNA.NET_DVR_SINGLE_HD();
        disk.struHDInfo[0].dwHDNo = 3;
        disk.struHDInfo[0].dwHdStatus = 1;
        // JNA's write() copies the Java fields into native memory, so getByteArray(0, size)
        // returns the bytes just set.
        disk.write();
        // The disk config is stored under NET_DVR_GET_HDCFG for channel -1.
        HCNetSDK.getInstance().setDeviceConfig("10.0.0.21", 8000, HCNetSDKByJNA.NET_DVR_GET_HDCFG, -1,
                disk.getPointer().getByteArray(0, disk.size()));
        int loginId = login("10.0.0.21", "pw");

        HCNetSDKByJNA.NET_DVR_SINGLE_HD[] read = new HCNetSDKByJNA.NET_DVR_SINGLE_HD[1];
        TTLocalOperManager.getHardDiskStatus(loginId, new TTLocalOperManager.HDCallBack() {
            @Override
            public void success(HCNetSDKByJNA.NET_DVR_SINGLE_HD data) {
                read[0] = data;
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
            }
        });
        // The single disk entry stored, number 3 with status 1, comes back through success.
        assertEquals(3, read[0].dwHDNo);
        assertEquals(1, read[0].dwHdStatus);
    }

    @Test
    public void cameraParamsSetAreReadBack() {
        HCNetSDK.getInstance().addDevice("10.0.0.22", 8000, "admin", "pw");
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG initial = new HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG();
        initial.dwSize = initial.size();
        initial.write();
        // The camera config is stored for channel 1 with all fields zero apart from its size.
        HCNetSDK.getInstance().setDeviceConfig("10.0.0.22", 8000, HCNetSDKByJNA.NET_DVR_GET_CCDPARAMCFG, 1,
                initial.getPointer().getByteArray(0, initial.size()));
        int loginId = login("10.0.0.22", "pw");
        LanDeviceInfo device = new LanDeviceInfo();
        // A start channel of 1 matches the channel the config was stored under.
        device.byStartChan = 1;

        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG cfg = HcNetSdkUtils.getCameraParamCfg(loginId, device);
        cfg.struVideoEffect.byBrightnessLevel = 70;
        cfg.struWdr.byWDREnabled = 1;
        // The brightness and WDR changes are written back, and the second read shows they were
        // kept.
        assertTrue(HcNetSdkUtils.setCameraParamCfg(loginId, cfg));

        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG again = HcNetSdkUtils.getCameraParamCfg(loginId, device);
        assertEquals(70, again.struVideoEffect.byBrightnessLevel);
        assertEquals(1, again.struWdr.byWDREnabled);
    }

    @Test
    public void configTheDeviceLacksGivesNullAndError() {
        HCNetSDK.getInstance().addDevice("10.0.0.23", 8000, "admin", "pw");
        int loginId = login("10.0.0.23", "pw");

        // No compression config was stored for this device, so the read gives null, and the SDK's
        // last error is NET_DVR_NOSUPPORT.
        assertNull(HcNetSdkUtils.getCompressionCfg(loginId, 1, new LanDeviceInfo()));
        assertEquals(HCNetSDK.NET_DVR_NOSUPPORT, HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
    }

    @Test
    public void modifiedPasswordLogsIn() {
        HCNetSDK.getInstance().addDevice("10.0.0.24", 8000, "admin", "old");
        int loginId = login("10.0.0.24", "old");

        // After the change, a direct NET_DVR_Login_V30 with the new password returns an id of zero
        // or more.
        assertTrue(HcNetSdkUtils.modifyLoginPwd(loginId, "new"));
        assertTrue(HCNetSDK.getInstance().NET_DVR_Login_V30("10.0.0.24", 8000, "admin", "new",
                new NET_DVR_DEVICEINFO_V30()) >= 0);
    }
}
