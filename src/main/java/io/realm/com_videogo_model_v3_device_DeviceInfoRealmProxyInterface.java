/*
 * Declares a realmGet$/realmSet$ accessor pair for each of thirty-five stored device values, and
 * nothing else. Each pair uses one type for both getter and setter: String, int or boolean. The
 * interface holds no fields or logic, so every behaviour comes from the classes that implement it,
 * and adding, renaming or retyping a value means changing its getter and setter together.
 */
package io.realm;

/**
 * Method names carry the value name after the $ exactly, so the value name and the accessor names
 * cannot be renamed apart.
 */
public interface com_videogo_model_v3_device_DeviceInfoRealmProxyInterface {
    public String realmGet$deviceCoverUrl();
    public void realmSet$deviceCoverUrl(String value);
    public String realmGet$devicePicPrefix();
    public void realmSet$devicePicPrefix(String value);
    public String realmGet$deviceSerial();
    public void realmSet$deviceSerial(String value);
    public String realmGet$casIp();
    public void realmSet$casIp(String value);
    /**
     * The port is an int while the address in the pair above is a String, so the two are read and
     * written separately.
     */
    public int realmGet$casPort();
    public void realmSet$casPort(int value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    /**
     * Values with an "is" prefix do not share one type: this one and several others are boolean,
     * while isRelated, isSupportDetector and isGroupDisable are int and can hold values other than
     * 0 and 1.
     */
    public boolean realmGet$isExperience();
    public void realmSet$isExperience(boolean value);
    public int realmGet$channelNumber();
    public void realmSet$channelNumber(int value);
    public String realmGet$channelCapacity();
    public void realmSet$channelCapacity(String value);
    public int realmGet$isRelated();
    public void realmSet$isRelated(int value);
    public int realmGet$riskLevel();
    public void realmSet$riskLevel(int value);
    public String realmGet$deviceCategory();
    public void realmSet$deviceCategory(String value);
    public String realmGet$deviceType();
    public void realmSet$deviceType(String value);
    public String realmGet$supportExtShort();
    public void realmSet$supportExtShort(String value);
    public int realmGet$isSupportDetector();
    public void realmSet$isSupportDetector(int value);
    public String realmGet$firmwareCode();
    public void realmSet$firmwareCode(String value);
    public String realmGet$buyLink();
    public void realmSet$buyLink(String value);
    public String realmGet$instructionBook();
    public void realmSet$instructionBook(String value);
    public String realmGet$ezDeviceCapability();
    public void realmSet$ezDeviceCapability(String value);
    public boolean realmGet$isChild();
    public void realmSet$isChild(boolean value);
    public int realmGet$classify();
    public void realmSet$classify(int value);
    public boolean realmGet$isNvrRelatedIpc();
    public void realmSet$isNvrRelatedIpc(boolean value);
    public boolean realmGet$isForceUpgrade();
    public void realmSet$isForceUpgrade(boolean value);
    public String realmGet$configuredPermission();
    public void realmSet$configuredPermission(String value);
    public int realmGet$isGroupDisable();
    public void realmSet$isGroupDisable(int value);
    public boolean realmGet$isMP();
    public void realmSet$isMP(boolean value);
    /**
     * Both time values here and below are stored as String, not as a numeric or date type, so any
     * parsing or comparison happens outside this interface.
     */
    public String realmGet$userDeviceCreateTime();
    public void realmSet$userDeviceCreateTime(String value);
    public String realmGet$offlineTime();
    public void realmSet$offlineTime(String value);
    public String realmGet$customType();
    public void realmSet$customType(String value);
    public String realmGet$fullSerial();
    public void realmSet$fullSerial(String value);
    public String realmGet$featureValues();
    public void realmSet$featureValues(String value);
}
