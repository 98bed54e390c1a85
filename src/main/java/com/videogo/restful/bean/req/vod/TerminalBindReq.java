/*
 * Carries terminal binding details: a user name, a feature code, an SMS code and a phone number,
 * all strings set through setters.
 */
package com.videogo.restful.bean.req.vod;

public class TerminalBindReq {
    public String cuName;
    public String featureCode;
    public String smsCode;

    public String getCuName() {
        return cuName;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Write-only: set through setPhoneNumber, with no getter, unlike the other three fields.
     */
    public String phoneNumber;

    public void setCuName(String cuName) {
        this.cuName = cuName;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
