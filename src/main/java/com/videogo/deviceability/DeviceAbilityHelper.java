package com.videogo.deviceability;

import com.neutral.netsdk.HCNetSDK;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceAbilityHelper {
    public int hardDiskNum;
    public int SDNum;
    public int ptzSupport;

    public int getHardDiskNum() {
        return hardDiskNum;
    }

    public int getSDNum() {
        return SDNum;
    }


    /** The ability request type for a device's general abilities (disks, channels). */
    public static final int DEVICE_ABILITY_INFO = 0x011;

    private static final Map<String, DeviceAbilityHelper> ABILITIES = new HashMap<>();

    /**
     * Reads the ability of a logged-in LAN device for one of its channels (its hard disk and SD card
     * counts) and keeps it under "serial:channel"; null when the device gives none.
     */
    public static DeviceAbilityHelper getDeviceAbility(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        if (deviceInfoEx == null || deviceInfoEx.getLandevice() == null || cameraInfoEx == null) {
            return null;
        }
        int loginId = deviceInfoEx.getLandevice().getLoginId();
        byte[] in = ("<DeviceAbility version=\"2.0\"><channelNO>" + cameraInfoEx.getChannelNo()
                + "</channelNO></DeviceAbility>").getBytes();
        byte[] out = new byte[64 * 1024];
        if (!HCNetSDK.getInstance().NET_DVR_GetDeviceAbility(loginId, DEVICE_ABILITY_INFO, in, in.length, out, out.length)) {
            return null;
        }
        String xml = new String(out).trim();
        DeviceAbilityHelper helper = new DeviceAbilityHelper();
        helper.hardDiskNum = number(xml, "HardDiskNum");
        helper.SDNum = number(xml, "SDNum");
        synchronized (ABILITIES) {
            ABILITIES.put(deviceInfoEx.getLandevice().getSzSerialNO() + ":" + cameraInfoEx.getChannelNo(), helper);
        }
        return helper;
    }

    private static int number(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">\\s*(\\d+)\\s*</" + tag + ">").matcher(xml);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
