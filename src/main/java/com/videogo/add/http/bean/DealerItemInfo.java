package com.videogo.add.http.bean;

/** A dealer's record of a device added online: sent as the JSON body of device-dealer-add-online. */
public class DealerItemInfo {
    public String dealerId;
    public String deviceSN;
    public long regTime;
    public String userName;

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
