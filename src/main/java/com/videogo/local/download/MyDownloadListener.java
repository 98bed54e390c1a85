package com.videogo.local.download;

/**
 * What happens to a cloud video download, told by its CloudDownloader on the download thread.
 */
public abstract class MyDownloadListener {

    public abstract void ready(TaskBean task);

    public abstract void started(TaskBean task);

    public abstract void onProgressChanged(TaskBean task, long processedBytes, long totalBytes);

    public abstract void finished(TaskBean task);

    public abstract void paused(TaskBean task);

    public abstract void resumed(TaskBean task);

    public abstract void canceled(TaskBean task);

    public abstract void onCoverDownloadFinished(TaskBean task);

    public abstract void error(TaskBean task, int errorCode);
}
