/*
 * Holds a switch state as an int type and an on/off flag, serialized with Parceler; only the flag
 * has a setter.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceSwitchStatusInfo {
    public int type;
    public boolean enable;

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
