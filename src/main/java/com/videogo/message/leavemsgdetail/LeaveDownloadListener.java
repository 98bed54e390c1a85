/*
 * Callbacks through which a downloader reports each step of a DownLoadTaskBean's download, from
 * readiness through progress to its end or error code. Every callback carries the bean, so one
 * listener can follow several tasks.
 */
package com.videogo.message.leavemsgdetail;

/** What happens to a leave message download, told by the Downloader. */
public interface LeaveDownloadListener {

    void ready(DownLoadTaskBean bean);

    void started(DownLoadTaskBean bean);

    void onProgressChanged(DownLoadTaskBean bean, long downLoadProgress, long downLoadSize);

    void finished(DownLoadTaskBean bean);

    void paused(DownLoadTaskBean bean);

    void resumed(DownLoadTaskBean bean);

    void canceled(DownLoadTaskBean bean);

    void onCoverDownloadFinished(DownLoadTaskBean bean);

    void error(DownLoadTaskBean bean, int errorCode);
}
