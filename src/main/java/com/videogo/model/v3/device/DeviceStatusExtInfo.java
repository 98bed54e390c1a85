/*
 * Holds two int status flags, serialized with Parceler and read through getters; the fields are
 * public and can also be written directly.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceStatusExtInfo {
    public int offlineNotify;
    public int upgradeAvailable;

    public int getOfflineNotify() {
        return offlineNotify;
    }

    public int getUpgradeAvailable() {
        return upgradeAvailable;
    }

}
