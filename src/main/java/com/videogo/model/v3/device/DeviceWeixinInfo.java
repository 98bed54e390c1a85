/*
 * Holds one QR code string, serialized with Parceler and read through its getter.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceWeixinInfo {
    public String weixinQrcode;

    public String getWeixinQrcode() {
        return weixinQrcode;
    }

}
