package com.videogo.add.hcnetsdk.jna;

/** The add screens' name for the device network SDK's JNA binding (com.videogo.hcnetsdk.jna). */
public interface HCNetSDKByJNA extends com.videogo.hcnetsdk.jna.HCNetSDKByJNA {
}
