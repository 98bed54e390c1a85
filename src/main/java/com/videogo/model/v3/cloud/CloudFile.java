package com.videogo.model.v3.cloud;

import java.util.List;

public class CloudFile {
    public int channelNo;
    public boolean checksum;
    public String cloudType;
    public String coverPic;
    public int crypt;
    public String deviceSerial;
    public String fileName;
    public int fileSize;
    public int fileType;
    public String key;
    public List<CloudLabel> labelList;
    public String seqId;
    public long startTime;
    public List<Object> startTimeStr;
    public long stopTime;
    public String stopTimeStr;
    public String storageVersion;
    public boolean streamUrl;
    public int videoType;
    public boolean cloud;

    public int getChannelNo() {
        return channelNo;
    }

    public boolean getChecksum() {
        return checksum;
    }

    public String getCloudType() {
        return cloudType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getCrypt() {
        return crypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public String getKey() {
        return key;
    }

    public List<CloudLabel> getLabelList() {
        return labelList;
    }

    public String getSeqId() {
        return seqId;
    }

    public List<Object> getStartTimeStr() {
        return startTimeStr;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStopTimeStr() {
        return stopTimeStr;
    }

    public long getStopTime() {
        return stopTime;
    }

    public String getStorageVersion() {
        return storageVersion;
    }

    public boolean getStreamUrl() {
        return streamUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setCloud(boolean cloud) {
        this.cloud = cloud;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public boolean load;

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }


    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }


    public void setChecksum(boolean checksum) {
        this.checksum = checksum;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setStartTimeStr(List<Object> startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setStopTimeStr(String stopTimeStr) {
        this.stopTimeStr = stopTimeStr;
    }

}
