/*
 * Holds displayName, model, subSerial and version strings plus an int status. The fields are
 * public and read through getters; there are no setters or checks.
 */
package com.videogo.model.v3.device;

public class SearchDeviceInfo {
    public String displayName;
    public String model;
    public int status;
    public String subSerial;
    public String version;

    public String getDisplayName() {
        return displayName;
    }

    public String getModel() {
        return model;
    }

    public int getStatus() {
        return status;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public String getVersion() {
        return version;
    }

}
