package com.videogo.model.v3.device;

public class DeviceWeixinInfo {
    public String weixinQrcode;

    public String getWeixinQrcode() {
        return weixinQrcode;
    }

}
