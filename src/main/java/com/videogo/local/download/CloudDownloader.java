/*
 * Streams one cloud recording from a new stream client into the task's file, on the thread that
 * calls run(), and reports progress and then one of canceled, error or finished to the listener.
 * assignTask must come before run. run then waits on a shared lock until a stream callback calls
 * finish or another thread calls cancel. The first code given to finish decides between success
 * and error, and cancel outranks both. A failed or canceled download deletes its partial file, and
 * the client is destroyed once it has been created.
 */
package com.videogo.local.download;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamCallback;
import com.ez.stream.EZStreamClient;
import com.videogo.player.StreamClientManager;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads one cloud video (a TaskBean) from the cloud stream into the task's file, telling its
 * listener. Run it on a thread of its own; cancel() ends it early.
 */
public class CloudDownloader implements Runnable {
    private static final String TAG = "CloudDownloader";
    /** The stream client's error when it could not be created. */
    public static final int ERROR_NO_CLIENT = 400001;
    /** Writing the file failed. */
    public static final int ERROR_WRITE = 400002;

    /** 1: a video of the download list, 2: a video downloaded to share. */
    private final int type;
    private TaskBean bean;
    private MyDownloadListener listener;
    /**
     * Written by cancel() from other threads and read by run() and the callbacks, hence volatile;
     * it is never cleared.
     */
    private volatile boolean canceled;
    private final Object lock = new Object();
    /**
     * Guarded by lock: finish sets done and errorCode together and keeps only the first code, so a
     * later stream end cannot turn a failure into success.
     */
    private boolean done;
    private int errorCode;

    public CloudDownloader(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Must come before run(), which otherwise returns at once; ready fires here, on the caller's
     * thread.
     */
    public void assignTask(TaskBean bean, MyDownloadListener listener) {
        this.bean = bean;
        this.listener = listener;
        listener.ready(bean);
    }

    /** Stops the download; the listener hears canceled. */
    public void cancel() {
        canceled = true;
        // The flag is set before notifyAll, so the woken wait loop sees it and exits.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** Stops the download (as cancel). */
    public void kill() {
        cancel();
    }

    @Override
    public void run() {
        if (bean == null || listener == null) {
            return;
        }
        final EZStreamClient client = StreamClientManager.getInstance().getEZStreamClientManager().createCASClient();
        // Without a client the task fails with ERROR_NO_CLIENT before any file is opened.
        if (client == null) {
            bean.setState(TaskBean.STATE_ERROR);
            listener.error(bean, ERROR_NO_CLIENT);
            return;
        }
        File file = new File(bean.getFilePath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // An IOException on opening or closing the file becomes ERROR_WRITE.
        try (final OutputStream out = new FileOutputStream(file)) {
            bean.setState(TaskBean.STATE_DOWNLOADING);
            bean.setCompleteSize(0);
            listener.started(bean);
            client.setCallback(new EZStreamCallback() {
                @Override
                public void onMessageCallBack(int messageCode, int code) {
                    if (messageCode == EZStreamCallback.MESSAGE_DOWNLOAD_FAILED) {
                        finish(code);
                    }
                }

                @Override
                public void onDataCallBack(int dataType, byte[] data, int len) {
                    if (dataType == EZStreamCallback.DATA_STREAM_END) {
                        finish(0);
                        return;
                    }
                    // Stream end is checked first, so it still calls finish after a cancel; data
                    // after a cancel is dropped.
                    if (canceled || data == null) {
                        return;
                    }
                    try {
                        out.write(data, 0, len);
                    } catch (IOException e) {
                        finish(ERROR_WRITE);
                        return;
                    }
                    bean.setCompleteSize(bean.getCompleteSize() + len);
                    // The total is never below the bytes received: with 1000 received and a file
                    // size of 800, both values are 1000.
                    listener.onProgressChanged(bean, bean.getCompleteSize(),
                            Math.max(bean.getCompleteSize(), bean.getCloudFile().getFileSize()));
                }

                @Override
                public void onStatisticsCallBack(int statisticsType, String info) {
                }
            });
            DownloadCloudParam param = new DownloadCloudParam();
            param.szFileID = String.valueOf(bean.getCloudFile().getSeqId());
            param.iFileType = 4;
            int ret = client.startDownloadFromCloud(param);
            // A nonzero start result becomes the error code, so the wait below ends at once.
            if (ret != 0) {
                finish(ret);
            }
            synchronized (lock) {
                // The loop guards against spurious wakeups.
                while (!done && !canceled) {
                    lock.wait();
                }
            }
            client.stopDownloadFromCloud();
        } catch (IOException e) {
            LogUtil.errorLog(TAG, "write " + file + ": " + e);
            errorCode = ERROR_WRITE;
        } catch (InterruptedException e) {
            // An interrupt is handled as a cancel.
            canceled = true;
        } finally {
            StreamClientManager.getInstance().getEZStreamClientManager().destroyClient(client);
        }
        // Cancel wins over any error code; only success keeps the file.
        if (canceled) {
            bean.setState(TaskBean.STATE_CANCELED);
            file.delete();
            listener.canceled(bean);
        } else if (errorCode != 0) {
            bean.setState(TaskBean.STATE_ERROR);
            file.delete();
            listener.error(bean, errorCode);
        } else {
            bean.setState(TaskBean.STATE_FINISHED);
            listener.finished(bean);
        }
    }

    private void finish(int code) {
        synchronized (lock) {
            if (!done) {
                errorCode = code;
                done = true;
            }
            lock.notifyAll();
        }
    }
}
