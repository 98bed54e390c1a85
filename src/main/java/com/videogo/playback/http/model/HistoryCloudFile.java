/*
 * Holds one group of cloud recording files under a date header and an hour header, as plain fields
 * with getters and setters.
 */
package com.videogo.playback.http.model;

import com.videogo.model.v3.cloud.CloudFile;

import java.util.List;

/**
 * 历史云录像列表
 */

public class HistoryCloudFile {

    /***
     * 日期
     */
    public String headDate;

    /***
     * 小时
     */
    public String headHour;

    /**
     * Files grouped under headDate and headHour; starts null until set.
     */
    public List<CloudFile> cloudFileList;

    public List<CloudFile> getCloudFileList() {
        return cloudFileList;
    }

    public String getHeadDate() {
        return headDate;
    }

    public String getHeadHour() {
        return headHour;
    }

    public void setCloudFileList(List<CloudFile> cloudFileList) {
        this.cloudFileList = cloudFileList;
    }

    public void setHeadDate(String headDate) {
        this.headDate = headDate;
    }

    public void setHeadHour(String headHour) {
        this.headHour = headHour;
    }

}
