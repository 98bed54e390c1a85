package com.videogo.message.leavemsgdetail;

import java.io.IOException;

/**
 * A worker that downloads one leave message file (a DownLoadTaskBean) at a time and reports to a
 * LeaveDownloadListener.
 */
public interface ICloudDownloader {

    /** Hands the worker its next task and the listener told about it. */
    void assignTask(DownLoadTaskBean bean, LeaveDownloadListener listener);

    /** Whether the worker thread still runs. */
    boolean isActive();

    /** Whether the worker waits for a task. */
    boolean isIdle();

    /** Ends the worker thread. */
    void kill();

    /** Resumes the paused task. */
    void recovery();

    void startDownload(String url) throws IOException;

    void stopDownload();
}
