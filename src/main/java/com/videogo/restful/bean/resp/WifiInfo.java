package com.videogo.restful.bean.resp;

public class WifiInfo {
    public int encryptType;
    public int isPublic;
    public String ssidIndex;
    public String ssid;

    public int getEncryptType() {
        return encryptType;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public String getSsidIndex() {
        return ssidIndex;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public String getSsid() {
        return ssid;
    }

}
