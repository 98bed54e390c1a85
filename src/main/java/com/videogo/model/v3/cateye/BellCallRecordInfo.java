package com.videogo.model.v3.cateye;

import com.videogo.alarm.AnalysisData;

import com.videogo.alarm.AnalysisData;
import java.io.File;

public class BellCallRecordInfo {
    public AnalysisData analysisData;
    public int analysisType;
    public String callingId;
    public String callingMessage;
    public int callingStatus;
    public String callingTime;
    public String checksum;
    public Object crypt;
    public String deviceSerial;
    public File picUrl;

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

    public Object getCrypt() {
        return crypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public File getPicUrl() {
        return picUrl;
    }


    public void setAnalysisData(AnalysisData analysisData) {
        this.analysisData = analysisData;
    }

}
