/*
 * Holds two strings, serialized with Parceler; profile is read through a realmGet$-named getter
 * rather than getProfile.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class ProductInfo {
    public String rnPackage;
    public String profile;

    public String getRnPackage() {
        return rnPackage;
    }

    public String realmGet$profile() {
        return profile;
    }

}
