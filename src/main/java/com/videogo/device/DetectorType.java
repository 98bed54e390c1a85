package com.videogo.device;

/**
 * The kinds of detector (sub-device of an alarm hub) the app knows; a detector's QR code names its
 * kind by key in its fifth line.
 */
public enum DetectorType {
    PIR("pir", "infrared", ""),
    MAGNETOMETER("magnetometer", "door_magnetic", ""),
    SMOKE("smoke", "smoke", ""),
    GAS("gas", "gas", ""),
    WATERLOGGING("waterlogging", "water", ""),
    CALLHELP("callhelp", "emergency_button", ""),
    TELECONTROL("telecontrol", "remote_control", ""),
    FIRE("fire", "fire", ""),
    CURTAIN("curtain", "curtain", ""),
    MOVE_MAGNETOMETER("move_magnetometer", "move_magnetometer", ""),
    ALERTOR("alertor", "alertor", "");

    public String key;
    public String type;
    public String drawableResId;

    DetectorType(String key, String type, String drawableResId) {
        this.key = key;
        this.type = type;
        this.drawableResId = drawableResId;
    }

    public String getDrawableResId() {
        return drawableResId;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    /** Whether subType (a QR code's fifth line) names one of these detectors, by key, type or name. */
    public static boolean isDetectorType(String subType) {
        if (subType == null) {
            return false;
        }
        String s = subType.trim();
        for (DetectorType t : values()) {
            if (t.key.equalsIgnoreCase(s) || t.type.equalsIgnoreCase(s) || t.name().equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }
}
