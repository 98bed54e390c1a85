/*
 * Holds two strings, a key and its version label, serialized with Parceler; it has getters but no
 * setters.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceSecretKeyInfo {
    public String version;
    public String secretKey;

    public String getVersion() {
        return version;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
