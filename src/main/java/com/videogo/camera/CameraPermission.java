package com.videogo.camera;

public enum CameraPermission {
    BASEPERMISSION,
    DETECTION_REMIND,
    HIGHPERMISSION,
    HIGHPERMISSIONHINT,
    LOCAL_SETTING,
    MESSAGE,
    PLAYBACK,
    PREVIEW,
    PTZ,
    TAKEPHOTO,
    TALK;
    public int binary;
    public String longTextResId;
    public String permissionMsg;

    public int getBinary() {
        return binary;
    }

    public String getLongTextResId() {
        return longTextResId;
    }

    public String getPermissionMsg() {
        return permissionMsg;
    }








}
