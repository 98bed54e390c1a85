package com.videogo.model.v3.device;

import org.parceler.Parcel;

/**
 * A device's capability set as the device list reports it; the player reads its stream
 * encryption version (v3Sec) when an encrypted play fails.
 */
@Parcel
public class DeviceCapability {
    public int v3Sec = -1;

    public int getV3Sec() {
        return v3Sec;
    }
}
