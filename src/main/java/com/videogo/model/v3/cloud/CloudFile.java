package com.videogo.model.v3.cloud;

import org.parceler.Parcel;

import java.util.List;

@Parcel
public class CloudFile implements Comparable<CloudFile> {
    public int channelNo;
    public String checksum;
    public String cloudType;
    public String coverPic;
    public int crypt;
    public String deviceSerial;
    public String fileName;
    public long fileSize;
    public int fileType;
    public String key;
    public List<CloudLabel> labelList;
    public long seqId;
    public long startTime;
    public String startTimeStr;
    public long stopTime;
    public String stopTimeStr;
    public int storageVersion;
    public String streamUrl;
    public int videoType;
    /** The day (yyyy-MM-dd) the file was listed under; the local store finds a day's files by it. */
    public String mCloudDateString;
    public boolean cloud;
    /** What the device's AI found in the recording (people and vehicles), when it says. */
    @org.parceler.Transient
    public com.videogo.model.ai.DeviceRecordAIInfo oldAIInfos;

    public int getChannelNo() {
        return channelNo;
    }

    public String getChecksum() {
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

    public long getFileSize() {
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

    public long getSeqId() {
        return seqId;
    }

    public String getStartTimeStr() {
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

    public int getStorageVersion() {
        return storageVersion;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setCloud(boolean cloud) {
        this.cloud = cloud;
    }

    /** Cover URL handed to the Flutter video list with the file. */
    public String coverPicFlutter;
    /** Set on files found by the device's own filter; their cover is taken from the first label. */
    public boolean localFilter;

    public boolean isCloud() {
        return cloud;
    }

    /** A file's detail (labels, cover) is in once it has been loaded. */
    public boolean hasDetail() {
        return isLoad;
    }

    public String toJson() {
        return com.videogo.util.JsonUtils.toJson(this);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public boolean isLoad;

    /** The file's index in the cloud store, which the local detail query asks for. */
    public String fileIndex;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLoad(boolean load) {
        this.isLoad = load;
    }


    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }


    public void setChecksum(String checksum) {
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

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setStopTimeStr(String stopTimeStr) {
        this.stopTimeStr = stopTimeStr;
    }

    /** Takes every field of other, so this file stands for the same recording. */
    public void copy(CloudFile other) {
        channelNo = other.channelNo;
        checksum = other.checksum;
        cloudType = other.cloudType;
        coverPic = other.coverPic;
        crypt = other.crypt;
        deviceSerial = other.deviceSerial;
        fileName = other.fileName;
        fileSize = other.fileSize;
        fileType = other.fileType;
        key = other.key;
        labelList = other.labelList;
        seqId = other.seqId;
        startTime = other.startTime;
        startTimeStr = other.startTimeStr;
        stopTime = other.stopTime;
        stopTimeStr = other.stopTimeStr;
        storageVersion = other.storageVersion;
        streamUrl = other.streamUrl;
        videoType = other.videoType;
        cloud = other.cloud;
        isLoad = other.isLoad;
    }

    /** Files order by start time, earliest first. */
    @Override
    public int compareTo(CloudFile other) {
        return Long.compare(startTime, other.startTime);
    }
}
