/*
 * Holds upgrade details, serialized with Parceler: avatar, extendInfoAnalysis and moduleVersion
 * strings plus preTime, recState and upgradeAvailable ints. Getters return the fields as stored.
 * Only avatar and upgradeAvailable have setters, so the other fields change only through direct
 * assignment or deserialization.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;


@Parcel
public class UpgradeExtInfo {
    public String avatar;
    public String extendInfoAnalysis;
    public String moduleVersion;
    public int preTime;
    public int recState;
    public int upgradeAvailable;

    public String getAvatar() {
        return avatar;
    }

    public String getExtendInfoAnalysis() {
        return extendInfoAnalysis;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public int getPreTime() {
        return preTime;
    }

    public int getRecState() {
        return recState;
    }

    public int getUpgradeAvailable() {
        return upgradeAvailable;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUpgradeAvailable(int upgradeAvailable) {
        this.upgradeAvailable = upgradeAvailable;
    }


}
