package com.videogo.add.http.bean;

/** The token a new device registers with, and the address it registers at. */
public class DeviceTokenInfo {
    public String token;
    public String registerUrl;

    public String getToken() {
        return token;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }
}
