package com.videogo.remoteplayback;

import com.videogo.model.v3.cloud.CloudFile;

import java.util.Calendar;

/**
 * The recording a playback session plays: a cloud file or a span of the device's own recordings,
 * with the position of the file in the day's list and the span played.
 */
public class RemotePlayBackFile {

    private int index = -1;
    private CloudFile cloudFile;
    private RemoteFileInfo remoteFileInfo;
    private Calendar startTime;
    private Calendar stopTime;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public CloudFile getCloudFile() {
        return cloudFile;
    }

    public void setCloudFile(CloudFile cloudFile) {
        this.cloudFile = cloudFile;
    }

    public RemoteFileInfo getRemoteFileInfo() {
        return remoteFileInfo;
    }

    public void setRemoteFileInfo(RemoteFileInfo remoteFileInfo) {
        this.remoteFileInfo = remoteFileInfo;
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

    /** Whether the file is played from the cloud store. */
    public boolean isCloudFile() {
        return cloudFile != null;
    }
}
