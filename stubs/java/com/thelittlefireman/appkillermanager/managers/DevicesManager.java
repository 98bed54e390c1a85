// Stand-in for AppKillerManager (see DeviceBase): the kinds of phone it knows, by maker.
package com.thelittlefireman.appkillermanager.managers;

import com.thelittlefireman.appkillermanager.devices.AndroidDevice;
import com.thelittlefireman.appkillermanager.devices.DeviceBase;

public class DevicesManager {
    private static final String[] MAKERS = {"xiaomi", "huawei", "honor", "oppo", "vivo", "oneplus",
            "samsung", "meizu", "asus", "letv", "htc", "sony", "zte", "lenovo", "nokia"};

    /** The kind of this phone, or null when its maker is not one of those known. */
    public static DeviceBase getDevice() {
        for (String maker : MAKERS) {
            DeviceBase device = new AndroidDevice(maker);
            if (device.isThatRom()) {
                return device;
            }
        }
        return null;
    }

    public static boolean isSupportDevice() {
        return getDevice() != null;
    }
}
