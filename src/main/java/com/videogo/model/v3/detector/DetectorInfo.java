/*
 * Holds one detector linked to a device: its sub-serial, type text, names, location, three int
 * statuses (olStatus, uvStatus, zfStatus), mode switches for at home, outdoor and sleep, and a
 * panorama position. getEnumType turns the type text into a DetectorType and stores it in
 * enumType. getDrawable builds on that result to load the matching picture through the context
 * kept by LocalInfo.
 */
package com.videogo.model.v3.detector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.videogo.device.DetectorType;
import com.videogo.util.LocalInfo;

public class DetectorInfo {
    public String detectorSubSerial;
    public String detectorType;
    public String detectorTypeZh;
    public String devicePicPrefix;
    public String displayName;
    /**
     * A plain text field; getDrawable does not read it.
     */
    public String drawable;
    /**
     * If this is set directly, getEnumType returns it as is and never scans the type text.
     */
    public DetectorType enumType;
    public String location;
    public int olStatus;
    public int uvStatus;
    public int zfStatus;
    public boolean isSupportInterconnectivity;
    public boolean atHomeEnable;
    public boolean outDoorEnable;
    public boolean sleepEnable;
    /** The detector's place on its camera's panorama, "x,y" as fractions of the picture; empty when not placed. */
    public String ptzPos;
    public String detectorPicPath;

    public String getDetectorSubSerial() {
        return detectorSubSerial;
    }

    public String getDetectorTypeZh() {
        return detectorTypeZh;
    }

    public String getDetectorType() {
        return detectorType;
    }

    public String getDevicePicPrefix() {
        return devicePicPrefix;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The detector's picture: the drawable its kind names, else the plain detector picture. */
    public Drawable getDrawable() {
        // The context comes from LocalInfo rather than from the caller.
        Context context = LocalInfo.getInstance().getContext();
        DetectorType type = getEnumType();
        // When getEnumType finds no kind (null), the generic detector picture is used instead.
        return ContextCompat.getDrawable(context, type != null ? type.getDrawableResId() : com.videogo.device.R.drawable.devdetail_detector);
    }

    /** The detector's kind, read from its type (key, type or name) when the cloud sends no enumType. */
    public DetectorType getEnumType() {
        // The result is cached in enumType once a match is found. With no match it stays null, so
        // the scan runs again on every call. A null detectorType skips the scan.
        if (enumType == null && detectorType != null) {
            // The loop does not stop at a match, so if several constants match, the one declared
            // last wins.
            for (DetectorType type : DetectorType.values()) {
                // Case is ignored on each test. For example, a detectorType of "abc" matches a
                // constant whose key, type or name is "ABC".
                if (type.key.equalsIgnoreCase(detectorType) || type.type.equalsIgnoreCase(detectorType)
                        || type.name().equalsIgnoreCase(detectorType)) {
                    enumType = type;
                }
            }
        }
        return enumType;
    }

    public String getLocation() {
        return location;
    }

    public int getOlStatus() {
        return olStatus;
    }

    public int getUvStatus() {
        return uvStatus;
    }

    public int getZfStatus() {
        return zfStatus;
    }

    public boolean isAtHomeEnable() {
        return atHomeEnable;
    }

    public boolean isOutDoorEnable() {
        return outDoorEnable;
    }

    public boolean isSleepEnable() {
        return sleepEnable;
    }

    public boolean isSupportInterconnectivity() {
        return isSupportInterconnectivity;
    }

    public void setAtHomeEnable(boolean atHomeEnable) {
        this.atHomeEnable = atHomeEnable;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOutDoorEnable(boolean outDoorEnable) {
        this.outDoorEnable = outDoorEnable;
    }

    public void setSleepEnable(boolean sleepEnable) {
        this.sleepEnable = sleepEnable;
    }

}
