package com.videogo.add.hcnetsdk.jna;

/** The add screens' access to the device network SDK's JNA instance (com.videogo.hcnetsdk.jna). */
public class HCNetSDKJNAInstance {

    public static com.videogo.hcnetsdk.jna.HCNetSDKByJNA getInstance() {
        return com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance.getInstance();
    }
}
