package com.videogo.local.download;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;

/**
 * One cloud video download: the file, where it is saved, how much has arrived and its state
 * (5 waiting, 1 downloading, 3 finished, 4 canceled, 6 failed).
 */
public class TaskBean {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_CANCELED = 4;
    public static final int STATE_WAITING = 5;
    public static final int STATE_ERROR = 6;

    public CloudFile cloudFile;
    public int channelNo;
    public long completeSize;
    public String filePath;
    public String thumbnailPath;
    public int state = STATE_WAITING;

    public TaskBean() {
    }

    public TaskBean(int channelNo, CloudFile cloudFile) {
        this.channelNo = channelNo;
        this.cloudFile = cloudFile;
    }

    /** The cloud-space file being downloaded, when the download is one; cloudFile then stands for it. */
    public CloudSpaceFile spaceVideo;

    /** A cloud-space video: downloaded as the cloud file with the same device, time, key and address. */
    public TaskBean(int channelNo, CloudSpaceFile spaceFile) {
        this.channelNo = channelNo;
        this.spaceVideo = spaceFile;
        cloudFile = new CloudFile();
        cloudFile.deviceSerial = spaceFile.getDevId();
        cloudFile.channelNo = spaceFile.getChannelNo();
        cloudFile.checksum = spaceFile.getCheckSum();
        cloudFile.crypt = spaceFile.getCrypt();
        cloudFile.fileName = spaceFile.getFileName();
        cloudFile.fileSize = spaceFile.getFileSize();
        cloudFile.startTime = spaceFile.getVideoStartTime();
        cloudFile.stopTime = spaceFile.getVideoStopTime();
        cloudFile.streamUrl = spaceFile.getFileUrl();
        cloudFile.coverPic = spaceFile.getCoverPicUrl();
        cloudFile.seqId = spaceFile.getCloudSpaceFileId();
    }

    public CloudFile getCloudFile() {
        return cloudFile;
    }

    /** The video being downloaded (the same as getCloudFile). */
    public CloudFile getCloudVideo() {
        return cloudFile;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
