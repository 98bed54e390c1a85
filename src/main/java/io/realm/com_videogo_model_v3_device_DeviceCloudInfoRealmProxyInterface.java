/*
 * Declares a realmGet$/realmSet$ pair for each of twelve stored values. Seven pairs use String and
 * five use int, with no boolean values.
 */
package io.realm;

/**
 * Within each pair, the getter's return type and the setter's parameter type match; both must
 * change together if a value's type changes.
 */
public interface com_videogo_model_v3_device_DeviceCloudInfoRealmProxyInterface {
    public String realmGet$cameraId();
    public void realmSet$cameraId(String value);
    public String realmGet$deviceSerial();
    public void realmSet$deviceSerial(String value);
    public int realmGet$channelNo();
    public void realmSet$channelNo(int value);
    public String realmGet$promotionLogo();
    public void realmSet$promotionLogo(String value);
    public String realmGet$expiredLogo();
    public void realmSet$expiredLogo(String value);
    public String realmGet$timerLogo();
    public void realmSet$timerLogo(String value);
    public String realmGet$cloudClickUrl();
    public void realmSet$cloudClickUrl(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$recycleBinStatus();
    public void realmSet$recycleBinStatus(int value);
    public int realmGet$totalDays();
    public void realmSet$totalDays(int value);
    public int realmGet$validDays();
    public void realmSet$validDays(int value);
    public String realmGet$ext();
    public void realmSet$ext(String value);
}
