package com.videogo.util;

import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.HashMap;

/**
 * The last fisheye (fec) place and correct modes chosen for a camera, kept in
 * {@link GlobalVariable#FEC_PLAY_MODE} as the live view keeps them: key "serial:channel", value
 * "place:correct".
 */
public class FecUtils {

    private static String key(CameraInfo cameraInfo) {
        return cameraInfo.getDeviceSerial() + ":" + cameraInfo.getChannelNo();
    }

    /** The stored "place:correct" pair of the camera, or null when none is stored or it is malformed. */
    private static int[] storedModes(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        HashMap<String, String> map = GlobalVariable.FEC_PLAY_MODE.get();
        String value = map == null ? null : map.get(key(cameraInfo));
        if (value == null) {
            return null;
        }
        String[] parts = value.split(":");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean horizontalPanoramic(DeviceInfo deviceInfo) {
        return deviceInfo != null && deviceInfo.getSupports() != null && deviceInfo.getSupports().getSupportHorizontalPanoramic() == 1;
    }

    private static boolean verticalPanoramic(DeviceInfo deviceInfo) {
        return deviceInfo != null && deviceInfo.getSupports() != null && deviceInfo.getSupports().getSupportVerticalPanoramic() == 1;
    }

    /** Stored correct mode; else 3 for horizontal panoramic, 9 for vertical panoramic, -1 otherwise. */
    public static int getFecCorrectMode(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if (!verticalPanoramic(deviceInfo)) {
            int[] modes = storedModes(cameraInfo);
            if (modes != null) {
                return modes[1];
            }
        }
        return horizontalPanoramic(deviceInfo) ? 3 : verticalPanoramic(deviceInfo) ? 9 : -1;
    }

    /** 1 for panoramic devices and unknown cameras; else the stored place mode, 3 when none. */
    public static int getFecPlaceMode(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if (horizontalPanoramic(deviceInfo) || verticalPanoramic(deviceInfo) || cameraInfo == null) {
            return 1;
        }
        int[] modes = storedModes(cameraInfo);
        return modes != null ? modes[0] : 3;
    }

    public static void saveFecMode(CameraInfo cameraInfo, int fecCorrectMode, int fecPlaceMode) {
        if (cameraInfo == null) {
            return;
        }
        HashMap<String, String> map = GlobalVariable.FEC_PLAY_MODE.get();
        HashMap<String, String> copy = map == null ? new HashMap<String, String>() : new HashMap<>(map);
        copy.put(key(cameraInfo), fecPlaceMode + ":" + fecCorrectMode);
        GlobalVariable.FEC_PLAY_MODE.set(copy);
    }
}
