package com.videogo.device;

/**
 * The kinds of detector (sub-device of an alarm hub) the app knows; a detector's QR code names its
 * kind by key in its fifth line.
 */
public enum DetectorType {
    PIR("pir", "infrared", R.drawable.devdetail_detector),
    MAGNETOMETER("magnetometer", "door_magnetic", R.drawable.devdetail_detector),
    SMOKE("smoke", "smoke", R.drawable.devdetail_detector),
    GAS("gas", "gas", R.drawable.devdetail_detector),
    WATERLOGGING("waterlogging", "water", R.drawable.devdetail_detector),
    CALLHELP("callhelp", "emergency_button", R.drawable.devdetail_detector),
    TELECONTROL("telecontrol", "remote_control", R.drawable.devdetail_detector),
    FIRE("fire", "fire", R.drawable.devdetail_detector),
    CURTAIN("curtain", "curtain", R.drawable.devdetail_detector),
    MOVE_MAGNETOMETER("move_magnetometer", "move_magnetometer", R.drawable.devdetail_detector),
    ALERTOR("alertor", "alertor", R.drawable.devdetail_detector);

    public String key;
    public String type;
    public int drawableResId;

    DetectorType(String key, String type, int drawableResId) {
        this.key = key;
        this.type = type;
        this.drawableResId = drawableResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    /** The kind a probe's type names (by key, type or name); a type naming none shows as an infrared detector. */
    public static DetectorType getDetectorTypeByType(String probeType) {
        if (probeType != null) {
            for (DetectorType t : values()) {
                if (t.key.equalsIgnoreCase(probeType.trim()) || t.type.equalsIgnoreCase(probeType.trim())
                        || t.name().equalsIgnoreCase(probeType.trim())) {
                    return t;
                }
            }
        }
        return PIR;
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
