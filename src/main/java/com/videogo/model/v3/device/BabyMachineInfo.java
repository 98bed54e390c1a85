/*
 * Holds the baby profile for one device: name, gender, birthday and avatar path, all as text.
 */
package com.videogo.model.v3.device;

public class BabyMachineInfo {
    public String avatarPath;
    public String babyName;
    /**
     * Kept as text, with no date format checked here.
     */
    public String birthday;
    public String gender;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String deviceSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
