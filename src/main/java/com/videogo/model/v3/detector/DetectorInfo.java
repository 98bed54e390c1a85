package com.videogo.model.v3.detector;

import com.videogo.device.DetectorType;

public class DetectorInfo {
    public String detectorSubSerial;
    public String detectorType;
    public String detectorTypeZh;
    public String devicePicPrefix;
    public String displayName;
    public String drawable;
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

    public String getDrawable() {
        return drawable;
    }

    public DetectorType getEnumType() {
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
