package com.videogo.camera;

import com.videogo.R;

/**
 * What an account a camera is shared with may do: each permission is one bit of the share's
 * permission mask. BASEPERMISSION, HIGHPERMISSION and HIGHPERMISSIONHINT are the headings and the
 * hint of the permission list (a message, no bit).
 */
public enum CameraPermission {
    BASEPERMISSION(0, 0, "Basic permissions"),
    DETECTION_REMIND(1 << 6, R.string.share_permission_detection, null),
    HIGHPERMISSION(0, 0, "Advanced permissions"),
    HIGHPERMISSIONHINT(0, 0, "Advanced permissions let your friend change how the device works. Give them only to people you trust."),
    LOCAL_SETTING(1 << 7, R.string.share_permission_local_setting, null),
    MESSAGE(1 << 4, R.string.share_permission_message, null),
    PLAYBACK(1 << 1, R.string.share_permission_playback, null),
    PREVIEW(1, R.string.share_permission_preview, null),
    PTZ(1 << 3, R.string.share_permission_ptz, null),
    TAKEPHOTO(1 << 5, R.string.share_permission_photo, null),
    TALK(1 << 2, R.string.share_permission_talk, null);
    public int binary;
    public int longTextResId;
    public String permissionMsg;

    CameraPermission(int binary, int longTextResId, String permissionMsg) {
        this.binary = binary;
        this.longTextResId = longTextResId;
        this.permissionMsg = permissionMsg;
    }

    public int getBinary() {
        return binary;
    }

    public int getLongTextResId() {
        return longTextResId;
    }

    public String getPermissionMsg() {
        return permissionMsg;
    }

    /** Whether this permission's bit is set in the permission mask. */
    public boolean checkPermission(int permission) {
        return binary != 0 && (permission & binary) == binary;
    }
}
