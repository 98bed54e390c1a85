package com.videogo.util;

import android.os.Bundle;

import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * What the screens of one device adding pass along to one another: the device scanned or typed
 * (serial, type, verify code, QR code line 5), how it is configured (configMode, its config info),
 * where the adding started (entry) and what the steps found. reset() starts a new adding.
 */
public class AddStaticPrama {

    /** The screen the adding started from (CaptureActivity's fromActivity). */
    public static int entry;
    /** How the device joins the network: 1 wifi config, 2 or 6 AP, 3, 4, 7 ... per device kind. */
    public static int configMode;
    public static int addType;
    public static DeviceConfigInfo devceConfigInfo;
    /** The extras of the screen that started the adding, handed on to the next screens. */
    public static Bundle bundle;

    public static String deviceSN;
    public static String mDeviceType;
    public static String mVerifyCode;
    /** The fifth line of the device's QR code (its config capabilities). */
    public static String mExtraQrcodeLine5;
    public static String deviceCategory;
    public static DeviceInfo nvrDeviceInfo;

    public static String lbsIp;
    public static String devToken;
    public static String devRegisterUrl;
    public static String dealerId;
    public static String friendSerial;
    public static String meshName;

    public static boolean isJoinMeshMode;
    public static boolean isSetUpMeshMode;
    public static boolean isScanFromBatchAddDevice;
    public static boolean isAddFromScanQrcode;
    public static boolean showSaveQrcode;
    public static boolean isFreeToOpenCloudService;
    public static boolean idCloudServerOpened;

    /** Forgets the last adding. */
    public static void reset() {
        entry = 0;
        configMode = 0;
        addType = 0;
        devceConfigInfo = null;
        bundle = null;
        deviceSN = null;
        mDeviceType = null;
        mVerifyCode = null;
        mExtraQrcodeLine5 = null;
        deviceCategory = null;
        nvrDeviceInfo = null;
        lbsIp = null;
        devToken = null;
        devRegisterUrl = null;
        dealerId = null;
        friendSerial = null;
        meshName = null;
        isJoinMeshMode = false;
        isSetUpMeshMode = false;
        isScanFromBatchAddDevice = false;
        isAddFromScanQrcode = false;
        showSaveQrcode = false;
        isFreeToOpenCloudService = false;
        idCloudServerOpened = false;
    }
}
