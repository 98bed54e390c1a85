package com.videogo.local.download;

import android.view.View;
import com.videogo.model.v3.cloud.CloudFile;

public class TaskBean {
    public CloudFile cloudFile;
    public int completeSize;
    public View filePath;
    public int state;
    public String thumbnailPath;

    public CloudFile getCloudFile() {
        return cloudFile;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public View getFilePath() {
        return filePath;
    }

    public int getState() {
        return state;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setState(int state) {
        this.state = state;
    }

}
