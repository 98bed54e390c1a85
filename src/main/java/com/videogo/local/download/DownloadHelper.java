package com.videogo.local.download;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The queue of cloud video downloads: videos are downloaded one at a time, in the order added,
 * into the app's files ("YS" folder). Screens follow it through a MyDownloadListener (each
 * download's progress) and CloundDownloadListeners (how many downloads are still to finish).
 */
public class DownloadHelper {

    /** addTask: the video is added. */
    public static final int ADD_OK = 0;
    /** addTask: too many downloads are still to finish. */
    public static final int ADD_TOO_MANY = 1001;
    /** addTask: the video is already being downloaded. */
    public static final int ADD_ALREADY = 1002;
    /** Downloads that may wait or run at once. */
    public static final int MAX_DOWNLOAD_COUNT = 20;

    /** Told whenever the number of downloads still to finish changes. */
    public abstract static class CloundDownloadListener {
        /** type 1 (the download list), the channel of the download that changed, and the count. */
        public abstract void countChangged(int type, int channelNo, int downloadSize);

        /** A download finished; fileId names the recording it saved (its sequence number). */
        public void onCloudDownloadSuccess(String fileId) {
        }
    }

    private static DownloadHelper instance;

    private final List<TaskBean> tasks = new CopyOnWriteArrayList<>();
    private final List<CloundDownloadListener> countListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile MyDownloadListener listener;
    private volatile CloudDownloader current;
    private volatile TaskBean currentTask;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    /** Downloads waiting or running. */
    public int getDownloadCountInQueue() {
        int n = 0;
        for (TaskBean task : tasks) {
            if (task.getState() == TaskBean.STATE_WAITING || task.getState() == TaskBean.STATE_DOWNLOADING) {
                n++;
            }
        }
        return n;
    }

    /**
     * Adds the device's cloud video to the queue: ADD_ALREADY when it is waiting or running
     * already, ADD_TOO_MANY when MAX_DOWNLOAD_COUNT are, else ADD_OK.
     */
    public synchronized int addTask(String deviceSerial, CloudFile cloudFile) {
        for (TaskBean task : tasks) {
            if ((task.getState() == TaskBean.STATE_WAITING || task.getState() == TaskBean.STATE_DOWNLOADING)
                    && sameVideo(task.getCloudFile(), cloudFile)) {
                return ADD_ALREADY;
            }
        }
        if (getDownloadCountInQueue() >= MAX_DOWNLOAD_COUNT) {
            return ADD_TOO_MANY;
        }
        TaskBean task = new TaskBean(cloudFile.getChannelNo(), cloudFile);
        String base = folder() + File.separator + deviceSerial + "_" + cloudFile.getSeqId() + "_" + cloudFile.getStartTime();
        task.setFilePath(base + ".mp4");
        task.setThumbnailPath(base + ".jpg");
        tasks.add(task);
        schedule(task);
        return ADD_OK;
    }

    /**
     * Adds a video of the personal cloud space to the queue, as the recording it was kept from
     * (its file id is the recording's sequence number); the same answers as for a cloud video.
     */
    public int addTask(String deviceSerial, CloudSpaceFile spaceFile) {
        CloudFile cloudFile = new CloudFile();
        cloudFile.setCloud(true);
        cloudFile.setDeviceSerial(spaceFile.getDevId());
        cloudFile.setChannelNo(spaceFile.getChannelNo());
        cloudFile.setFileType(spaceFile.getFileType());
        cloudFile.setChecksum(spaceFile.getCheckSum());
        cloudFile.setCrypt(spaceFile.getCrypt());
        cloudFile.setFileSize(spaceFile.getFileSize());
        cloudFile.setStartTime(spaceFile.getVideoStartTime());
        cloudFile.setStopTime(spaceFile.getVideoStopTime());
        try {
            cloudFile.seqId = Long.parseLong(spaceFile.getFileId());
        } catch (NumberFormatException e) {
            cloudFile.seqId = spaceFile.getCloudSpaceFileId();
        }
        return addTask(TextUtils.isEmpty(deviceSerial) ? spaceFile.getDevId() : deviceSerial, cloudFile);
    }

    private static boolean sameVideo(CloudFile a, CloudFile b) {
        return a.getStartTime() == b.getStartTime() && a.getStopTime() == b.getStopTime()
                && String.valueOf(a.getSeqId()).equals(String.valueOf(b.getSeqId()));
    }

    private static String folder() {
        Context context = LocalInfo.getInstance().getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath() + File.separator + "YS";
    }

    private void schedule(final TaskBean task) {
        task.setState(TaskBean.STATE_WAITING);
        notifyCount(task);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                CloudDownloader downloader;
                synchronized (DownloadHelper.this) {
                    if (task.getState() != TaskBean.STATE_WAITING) {
                        return;
                    }
                    downloader = new CloudDownloader(1);
                    downloader.assignTask(task, relay);
                    current = downloader;
                    currentTask = task;
                }
                downloader.run();
                current = null;
                currentTask = null;
                notifyCount(task);
                if (task.getState() == TaskBean.STATE_FINISHED) {
                    for (CloundDownloadListener l : countListeners) {
                        l.onCloudDownloadSuccess(String.valueOf(task.getCloudFile().getSeqId()));
                    }
                }
            }
        });
    }

    /** Hands each event to the screen's listener, if one is set. */
    private final MyDownloadListener relay = new MyDownloadListener() {
        @Override
        public void ready(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.ready(task);
            }
        }

        @Override
        public void started(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.started(task);
            }
        }

        @Override
        public void onProgressChanged(TaskBean task, long processedBytes, long totalBytes) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.onProgressChanged(task, processedBytes, totalBytes);
            }
        }

        @Override
        public void finished(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.finished(task);
            }
        }

        @Override
        public void paused(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.paused(task);
            }
        }

        @Override
        public void resumed(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.resumed(task);
            }
        }

        @Override
        public void canceled(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.canceled(task);
            }
        }

        @Override
        public void onCoverDownloadFinished(TaskBean task) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.onCoverDownloadFinished(task);
            }
        }

        @Override
        public void error(TaskBean task, int errorCode) {
            MyDownloadListener l = listener;
            if (l != null) {
                l.error(task, errorCode);
            }
        }
    };

    /** Takes the download out of the queue; a running one stops. */
    public synchronized void removeTask(TaskBean task) {
        tasks.remove(task);
        CloudDownloader running = current;
        if (task == currentTask && running != null) {
            running.cancel();
        } else if (task.getState() == TaskBean.STATE_WAITING) {
            task.setState(TaskBean.STATE_CANCELED);
        }
        notifyCount(task);
    }

    /** Takes every download out of the queue (the user signed out); a running one stops. */
    public synchronized void removeAllTasks() {
        for (TaskBean task : tasks) {
            removeTask(task);
        }
    }

    /** Queues a failed or canceled download again. */
    public synchronized void reDownLoad(TaskBean task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        task.setCompleteSize(0);
        schedule(task);
    }

    /** The download saving to filePath, or null. */
    public TaskBean getTaskBean(String filePath) {
        for (TaskBean task : tasks) {
            if (task.getFilePath() != null && task.getFilePath().equals(filePath)) {
                return task;
            }
        }
        return null;
    }

    public void setListener(MyDownloadListener listener) {
        this.listener = listener;
    }

    public void setCloundDownloadListener(CloundDownloadListener countListener) {
        if (countListener != null && !countListeners.contains(countListener)) {
            countListeners.add(countListener);
        }
    }

    public void removeCloundDownloadListener(CloundDownloadListener countListener) {
        countListeners.remove(countListener);
    }

    private void notifyCount(TaskBean task) {
        int count = getDownloadCountInQueue();
        for (CloundDownloadListener l : countListeners) {
            l.countChangged(1, task.getChannelNo(), count);
        }
    }
}
