/*
 * Describes a SIM card's data service for one device channel. It holds a subscription flag, a
 * service status, a zero-traffic flag and the nested SimCardInfo. The fields are public, and each
 * accessor reads or writes a single field.
 */
package com.videogo.model.v3.device;


/**
 * The data service of a cellular device's SIM card.
 */
public class SimCardServiceInfo {
    public boolean subscribed;
    /**
     * Null until set. getSimCardInfo returns this same object, so changes made through it affect
     * this instance.
     */
    public SimCardInfo simCardInfo;
    public String subSerial;
    public int channelNo;
    public int srvStatus;
    /**
     * false until it is set.
     */
    public boolean trafficVolumeIsZero;

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public SimCardInfo getSimCardInfo() {
        return simCardInfo;
    }

    public void setSimCardInfo(SimCardInfo simCardInfo) {
        this.simCardInfo = simCardInfo;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getSrvStatus() {
        return srvStatus;
    }

    public void setSrvStatus(int srvStatus) {
        this.srvStatus = srvStatus;
    }

    /** Whether the card is the platform's own, its data service subscribed through the app. */
    public boolean ysSimCard() {
        // Returns subscribed, the same value isSubscribed gives; the card itself is not checked.
        return subscribed;
    }

    public boolean isTrafficVolumeIsZero() {
        return trafficVolumeIsZero;
    }

    public void setTrafficVolumeIsZero(boolean trafficVolumeIsZero) {
        this.trafficVolumeIsZero = trafficVolumeIsZero;
    }
}
