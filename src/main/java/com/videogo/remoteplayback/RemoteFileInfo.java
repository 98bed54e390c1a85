/*
 * Plain holder for one recording's data, with one getter and one setter per field and no checks;
 * RemoteFileSearch fills only the start, stop and name from each span the stream SDK returns, so
 * the other fields keep their defaults (0 or null) for those files.
 */
package com.videogo.remoteplayback;

import com.videogo.model.ai.DeviceRecordAIInfo;

import java.util.Calendar;

/**
 * One recording kept on a device's storage or in the cloud: its span, type, size, and whether it
 * is encrypted (with the checksum of the key that opens it).
 */
public class RemoteFileInfo {

    /**
     * RemoteFileSearch builds it as device serial, channel number and start millis joined by
     * underscores, so two spans of one channel differ only by their start.
     */
    private String fileName;
    private int fileSize;
    private int fileType;
    /**
     * The setters keep the Calendar passed in rather than a copy, so a caller that later changes
     * it also moves this file's span.
     */
    private Calendar startTime;
    private Calendar stopTime;
    private int isCrypt;
    /**
     * RemoteListUtil compares it with the double MD5 of a password; when it is empty, a cover is
     * shown with no password.
     */
    private String checkSum;
    private DeviceRecordAIInfo aiInfos;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }

    public int getIsCrypt() {
        return isCrypt;
    }

    public void setIsCrypt(int isCrypt) {
        this.isCrypt = isCrypt;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public DeviceRecordAIInfo getAIInfos() {
        return aiInfos;
    }

    public void setAIInfos(DeviceRecordAIInfo aiInfos) {
        this.aiInfos = aiInfos;
    }
}
