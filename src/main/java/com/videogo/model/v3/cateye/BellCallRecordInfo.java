/*
 * Holds one call record: the calling id, message, status and time, the device serial, and a
 * picture URL with its checksum and crypt value. analysisData and analysisType carry analysis
 * results from the alarm package. Only callingMessage and analysisData have setters, so just these
 * two can be filled in or replaced after the record is built; every other field is read through
 * its getter.
 */
package com.videogo.model.v3.cateye;

import com.videogo.alarm.AnalysisData;

import com.videogo.alarm.AnalysisData;

public class BellCallRecordInfo {
    public AnalysisData analysisData;
    public int analysisType;
    public String callingId;
    public String callingMessage;
    public int callingStatus;
    public String callingTime;
    public String checksum;
    public int crypt;
    public String deviceSerial;
    public String picUrl;

    public AnalysisData getAnalysisData() {
        return analysisData;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public String getCallingId() {
        return callingId;
    }

    public String getCallingMessage() {
        return callingMessage;
    }

    public int getCallingStatus() {
        return callingStatus;
    }

    public String getCallingTime() {
        return callingTime;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getCrypt() {
        return crypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getPicUrl() {
        return picUrl;
    }


    public void setCallingMessage(String callingMessage) {
        this.callingMessage = callingMessage;
    }

    /**
     * Lets analysis results be attached once they are available, after the rest of the record is
     * filled.
     */
    public void setAnalysisData(AnalysisData analysisData) {
        this.analysisData = analysisData;
    }

}
