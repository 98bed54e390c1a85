/*
 * Holds one channel's service data, keyed by subSerial and channelNo, as public fields with plain
 * getters and setters that store and return values unchanged.
 */
package com.videogo.videoshare.http.bean;

public class ShareServiceInfo {

    public String subSerial;
    public int channelNo;
    public int limitCount;
    public int bfNum;
    public String materialNo;
    /**
     * Both dates are kept as raw long values exactly as set. Nothing here checks that effectDate
     * comes before expireDate.
     */
    public long effectDate;
    public long expireDate;

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setBfNum(int bfNum) {
        this.bfNum = bfNum;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public void setEffectDate(long effectDate) {
        this.effectDate = effectDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getBfNum() {
        return bfNum;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public long getEffectDate() {
        return effectDate;
    }

    public long getExpireDate() {
        return expireDate;
    }
}
