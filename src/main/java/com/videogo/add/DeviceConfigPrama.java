/*
 * Carries the facts about a device being put on a network from one configuration screen to the
 * next. The Intent constructor reads each field from a fixed extra key, and toIntent writes the
 * same keys back, so the values survive a trip through an intent. The no-argument constructor and
 * the @Parcel annotation let Parceler rebuild the object from its fields alone. A missing extra
 * leaves a string null, a boolean false and fromPage 0, and a null intent leaves every field at
 * those defaults.
 */
package com.videogo.add;

import android.content.Intent;

import com.videogo.model.v3.device.DeviceConfigInfo;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * What the wifi-configuration screens hand each other about the device being added: its serial,
 * verify code, type and version, the wifi it goes on, its network capabilities and where the flow
 * began. Built from the add flow's intent extras, or passed whole (Parceler) under
 * "com.videogo.EXTRA_DEVICECONFIGPRAMA".
 */
@Parcel
public class DeviceConfigPrama {
    public String deviceId;
    public String verifycode;
    public String deviceType;
    public String deviceVersion;
    public String wiwiSSid;
    public String wifiPassword;
    public String wifiMac;
    /**
     * The server's network configuration for this device model; stays null unless the intent
     * carries the Parceler-wrapped config extra.
     */
    public DeviceConfigInfo deviceConfigration;
    public boolean supportWifi;
    public boolean supportLine;
    public boolean supportAp;
    public boolean supportSoudWave;
    public boolean fromDeviceSetting;
    public boolean manualVerifyCode;
    public boolean deviceWatch;
    /**
     * Neither the Intent constructor nor toIntent reads or writes this flag, so a trip through an
     * intent leaves it false; only a direct assignment or a Parceler wrap carries it.
     */
    public boolean debugSendSadp;
    /** 0: the add flow; 1 and 2: a device already added (settings pages), whose config steps are skipped. */
    public int fromPage;

    /**
     * Parceler needs this constructor to build the object when unwrapping; it leaves every field
     * at its default.
     */
    public DeviceConfigPrama() {
    }

    public DeviceConfigPrama(Intent intent) {
        // A null intent gives the same object as the no-argument constructor.
        if (intent == null) {
            return;
        }
        deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        verifycode = intent.getStringExtra("com.videogo.EXTRA_VERIFY_CODE");
        deviceType = intent.getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        deviceVersion = intent.getStringExtra("com.videogo.EXTRA_DEVICE_VERSION");
        wiwiSSid = intent.getStringExtra("com.videogo.EXTRA_WIFI_SSID");
        wifiPassword = intent.getStringExtra("com.videogo.EXTRA_WIFI_PWD");
        wifiMac = intent.getStringExtra("com.videogo.EXTRA_WIFI_MAC");
        // Without this extra the field stays null, which getSupportApMode then reports as 0.
        if (intent.hasExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO")) {
            deviceConfigration = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
        }
        supportWifi = intent.getBooleanExtra("com.videogo.EXTRA_SUPPORT_WIFI", false);
        supportLine = intent.getBooleanExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", false);
        supportAp = intent.getBooleanExtra("com.videogo.EXTRA_SUPPORT_AP", false);
        supportSoudWave = intent.getBooleanExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", false);
        fromDeviceSetting = intent.getBooleanExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", false);
        manualVerifyCode = intent.getBooleanExtra("com.videogo.MANUAL_VERIFY_CODE", false);
        deviceWatch = intent.getBooleanExtra("com.videogo.IS_DEVICE_WATCH", false);
        // toIntent writes this exact key, so the two spellings have to change together or fromPage
        // falls back to 0 on the next screen.
        fromPage = intent.getIntExtra("com.videogoEXTRA_FROM_PAGE", 0);
    }

    /** Puts the parameters back as the add flow's intent extras (the keys the constructor reads). */
    public Intent toIntent(Intent intent) {
        // Null strings are written too, so any value the intent already held under these keys is
        // replaced by null.
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifycode);
        intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
        intent.putExtra("com.videogo.EXTRA_DEVICE_VERSION", deviceVersion);
        intent.putExtra("com.videogo.EXTRA_WIFI_SSID", wiwiSSid);
        intent.putExtra("com.videogo.EXTRA_WIFI_PWD", wifiPassword);
        intent.putExtra("com.videogo.EXTRA_WIFI_MAC", wifiMac);
        // A null config writes nothing, leaving whatever the intent already held under that key.
        if (deviceConfigration != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigration));
        }
        intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", supportWifi);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", supportLine);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_AP", supportAp);
        intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", supportSoudWave);
        intent.putExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", fromDeviceSetting);
        intent.putExtra("com.videogo.MANUAL_VERIFY_CODE", manualVerifyCode);
        intent.putExtra("com.videogo.IS_DEVICE_WATCH", deviceWatch);
        intent.putExtra("com.videogoEXTRA_FROM_PAGE", fromPage);
        // Hands back the same intent it was given, so the call can be chained straight into
        // startActivity.
        return intent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getWiwiSSid() {
        return wiwiSSid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public DeviceConfigInfo getDeviceConfigration() {
        return deviceConfigration;
    }

    /** The device's AP mode from its config (0 when unknown). */
    public int getSupportApMode() {
        return deviceConfigration == null ? 0 : deviceConfigration.getSupportApMode();
    }

    public boolean isSupportAp() {
        return supportAp;
    }

    public void setSupportAp(boolean supportAp) {
        this.supportAp = supportAp;
    }

    public void setSupportWifi(boolean supportWifi) {
        this.supportWifi = supportWifi;
    }

    public void setSupportLine(boolean supportLine) {
        this.supportLine = supportLine;
    }

    public boolean isSupportSoudWave() {
        return supportSoudWave;
    }

    public boolean isFromDeviceSetting() {
        return fromDeviceSetting;
    }

    public boolean isManualVerifyCode() {
        return manualVerifyCode;
    }

    public void setManualVerifyCode(boolean manualVerifyCode) {
        this.manualVerifyCode = manualVerifyCode;
    }

    public boolean isDeviceWatch() {
        return deviceWatch;
    }

    public boolean isDebugSendSadp() {
        return debugSendSadp;
    }

    public int getFromPage() {
        return fromPage;
    }
}
