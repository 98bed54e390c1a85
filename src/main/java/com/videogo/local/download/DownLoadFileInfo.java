/*
 * Describes one downloadable recording as plain public fields with getters and setters. No method
 * does more than read or write a single field, so nothing is checked or converted here, and any
 * caller can change any field directly.
 */
package com.videogo.local.download;

import android.graphics.Bitmap;

public class DownLoadFileInfo {
    public int channelNo;
    public int crypt;
    public long startTime;
    public long stopTime;
    public int storageVersion;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

    /**
     * Fields with no setter here, such as fileName, fileSize and coverBitmap, are written through
     * the public field itself.
     */
    public String checksum;
    /**
     * The object keeps the decoded image in memory, so every instance that is held also keeps its
     * bitmap.
     */
    public Bitmap coverBitmap;
    public String coverPic;
    public String deviceSerial;
    public String fileName;
    public int fileSize;
    public String seqId;
    public String streamUrl;

    public String getChecksum() {
        return checksum;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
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

    public String getSeqId() {
        return seqId;
    }

    public long getStartTime() {
        return startTime;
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


    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * createTime has a setter but no getter, so it is read through the field.
     */
    public long createTime;

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
