/*
 * Holds a SIM card's identifiers and state as public string fields, plus one int, simCardType.
 * Each getter and setter returns or stores a value as given, with no parsing, validation or null
 * handling. Values such as subscriptionState and lockState therefore stay as whatever text was
 * set.
 */
package com.videogo.model.v3.device;


/**
 * The SIM card in a cellular device.
 */
public class SimCardInfo {
    public String companyId;
    /**
     * icc, imei and imsi are kept as strings, so leading zeros and long digit runs survive, where
     * an int or long could lose them.
     */
    public String icc;
    public String imei;
    public String subscriptionState;
    /**
     * The only numeric field here; it is 0 until it is set.
     */
    public int simCardType;
    public String imsi;
    /**
     * lockState and lockReason are independent fields, and setting one never clears or updates the
     * other.
     */
    public String lockState;
    public String lockReason;
    public String subscriptionPackageName;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getIcc() {
        return icc;
    }

    public void setIcc(String icc) {
        this.icc = icc;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public int getSimCardType() {
        return simCardType;
    }

    public void setSimCardType(int simCardType) {
        this.simCardType = simCardType;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public String getLockReason() {
        return lockReason;
    }

    public void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }

    public String getSubscriptionPackageName() {
        return subscriptionPackageName;
    }

    public void setSubscriptionPackageName(String subscriptionPackageName) {
        this.subscriptionPackageName = subscriptionPackageName;
    }
}
