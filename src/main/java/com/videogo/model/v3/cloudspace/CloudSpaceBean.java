/*
 * Describes one device channel's set of cloud recordings: the serial, channel number, file name
 * and storage version, plus a list of recordings. Each recording is given by a sequence id and
 * text start and stop times. Values come in through setters and are stored as given, with no
 * checks on format or order.
 */
package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceBean {
    public int channelNo;
    public String deviceSerial;
    public String fileName;
    public int storageVersion;
    /** The cloud recordings collected, one entry a file. */
    public List<Videos> videos;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }


    /**
     * Keeps the caller's list reference, so later changes to that list show here too.
     */
    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    /** One cloud recording to collect: its sequence id and its start and stop times. */
    public static class Videos {
        public long seqId;
        public String startTime;
        public String stopTime;

        public void setSeqId(long seqId) {
            this.seqId = seqId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }
    }
}
