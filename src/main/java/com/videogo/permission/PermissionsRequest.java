package com.videogo.permission;

import android.Manifest;
import android.text.TextUtils;

import com.videogo.R;

/**
 * The runtime permissions the app asks for: the Android permission, the request code its answer
 * comes back with, the settings page that turns it on (pageType 0: the permission's own page,
 * else the app's page), the name of that page, and whether the app asks for it at start (force).
 */
public enum PermissionsRequest {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4101, 1, R.string.permission_page_storage, true),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, 4102, 1, R.string.permission_page_storage, false),
    PHONE_STATE(Manifest.permission.READ_PHONE_STATE, 4103, 1, R.string.permission_page_phone, false),
    CAMERA(Manifest.permission.CAMERA, 4104, 1, R.string.permission_page_camera, false),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, 4105, 1, R.string.permission_page_microphone, false),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 4106, 0, R.string.permission_page_location, false),
    ACCESS_WIFI_STATE(Manifest.permission.ACCESS_WIFI_STATE, 4107, 1, R.string.permission_page_wifi, false),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS, 4108, 1, R.string.permission_page_contacts, false),
    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS, 4109, 1, R.string.permission_page_contacts, false),
    SEND_SMS(Manifest.permission.SEND_SMS, 4110, 1, R.string.permission_page_sms, false),
    READ_SMS(Manifest.permission.READ_SMS, 4111, 1, R.string.permission_page_sms, false),
    CALL_PHONE(Manifest.permission.CALL_PHONE, 4112, 1, R.string.permission_page_phone, false),
    BLUETOOTH_SCAN("android.permission.BLUETOOTH_SCAN", 4113, 1, R.string.permission_page_bluetooth, false),
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT", 4114, 1, R.string.permission_page_bluetooth, false),
    REQUEST_INSTALL_PACKAGES(Manifest.permission.REQUEST_INSTALL_PACKAGES, 4115, 1, R.string.permission_page_install, false);

    private final String permission;
    private final int requestCode;
    private final int pageType;
    private final int pageResId;
    private final boolean force;

    PermissionsRequest(String permission, int requestCode, int pageType, int pageResId, boolean force) {
        this.permission = permission;
        this.requestCode = requestCode;
        this.pageType = pageType;
        this.pageResId = pageResId;
        this.force = force;
    }

    public String getPermission() {
        return permission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPageResId() {
        return pageResId;
    }

    public boolean isForce() {
        return force;
    }

    /** The entry of a request code, or null. */
    public static PermissionsRequest getPermissionsRequest(int requestCode) {
        for (PermissionsRequest request : values()) {
            if (request.requestCode == requestCode) {
                return request;
            }
        }
        return null;
    }

    /** The entry of an Android permission, or null. */
    public static PermissionsRequest getPermissionsRequest(String permission) {
        for (PermissionsRequest request : values()) {
            if (TextUtils.equals(request.permission, permission)) {
                return request;
            }
        }
        return null;
    }
}
