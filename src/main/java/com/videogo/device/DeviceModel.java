package com.videogo.device;

import android.text.TextUtils;

import com.videogo.device.R;

/**
 * Device models that the app shows or handles in their own way, found from a device's type
 * (its model code, e.g. "CS-A1-32W"); every other type is OTHER.
 */
public enum DeviceModel {
    A1("A1", "A1", DeviceCategory.ALARM_BOX, false, "CS-A1"),
    A1C("A1C", "A1C", DeviceCategory.ALARM_BOX, false, "CS-A1C"),
    R1("R1", "R1", DeviceCategory.ALARM_BOX, false, "CS-R1"),
    R2("R2", "R2", DeviceCategory.ALARM_BOX, false, "CS-R2"),
    W1("W1", "W1", DeviceCategory.CAMERA, false, "CS-W1"),
    W3("W3", "W3", DeviceCategory.CAMERA, false, "CS-W3"),
    F3("F3", "F3", DeviceCategory.CAMERA, false, "CS-F3"),
    HAC("HAC", "HAC", DeviceCategory.CAMERA, true, "CS-HAC"),
    DH1("DH1", "DH1", DeviceCategory.DoorBell, true, "CS-DH1"),
    CARDVR("CARDVR", "", DeviceCategory.CAMERA, true, "CS-CMT", "CS-DP1"),
    CURTAIN("CURTAIN", "", DeviceCategory.OTHER, false, "CS-CT"),
    OTHER("", "", DeviceCategory.CAMERA, true);

    private final String key;
    private final String display;
    private final DeviceCategory category;
    private final boolean isCamera;
    private final String[] typePrefixes;

    DeviceModel(String key, String display, DeviceCategory category, boolean isCamera, String... typePrefixes) {
        this.key = key;
        this.display = display;
        this.category = category;
        this.isCamera = isCamera;
        this.typePrefixes = typePrefixes;
    }

    /** The model of a device type: the model whose type prefix the type starts with, or OTHER. */
    public static DeviceModel getDeviceModel(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return OTHER;
        }
        DeviceModel best = OTHER;
        int bestLength = 0;
        String type = deviceType.toUpperCase();
        for (DeviceModel model : values()) {
            for (String prefix : model.typePrefixes) {
                if (type.startsWith(prefix) && prefix.length() > bestLength) {
                    best = model;
                    bestLength = prefix.length();
                }
            }
        }
        return best;
    }

    /** Alarm boxes and story machines keep no recordings of their own to relate to a storage. */
    public static boolean isSupportRelatedStorage(DeviceModel model) {
        DeviceCategory category = model == null ? DeviceCategory.CAMERA : model.getCategory();
        return category != DeviceCategory.ALARM_BOX && category != DeviceCategory.STORY_MACHINE;
    }

    public String getKey() {
        return key;
    }

    /** The model's name as shown, or "" to show the device's type. */
    public String getDisplay() {
        return display;
    }

    public DeviceCategory getCategory() {
        return category;
    }

    public boolean isCamera() {
        return isCamera;
    }

    /** The picture shown for devices of this model (one picture serves every model here). */
    public int getDrawable1ResId() {
        return R.drawable.default_cover_01;
    }

    public int getDrawable2ResId() {
        return getDrawable1ResId();
    }

    public int getDetailDrawableResId() {
        return getDrawable1ResId();
    }

    public int getMyDrawableResId() {
        return getDrawable1ResId();
    }
}
