/*
 * Runs a manager's playback steps on the RxJava io pool, with one shared instance per process.
 * Every task method returns at once on a null manager and otherwise hands a Runnable to runTask;
 * results reach the caller only through manager.sendMessage. The recordFiles map links each
 * recording manager to its output path from a successful startRecordTask until stopRecordTask or
 * stopRemotePlayBackTask removes it. Because the pool may run tasks in parallel, nothing here
 * orders one task after another.
 */
package com.videogo.remoteplayback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;

import com.videogo.camera.CameraInfoEx;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.player.PlayState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs the playback work of a {@link RemotePlayBackManager} off the main thread: start, stop,
 * pause, resume, seek, speed, capture and recording; the manager's handler hears the outcome.
 */
public class RemotePlayBackHelper {

    /**
     * These codes travel as the first argument of MSG_REMOTEPLAYBACK_RECORD_FAIL: not in
     * PLAYING_STAGE, startRecord refused, or a stop with no recorded path or a refused stopRecord.
     */
    public static final int ERROR_RECORD_NOT_PLAYING = 400101;
    public static final int ERROR_RECORD_START = 400102;
    public static final int ERROR_RECORD_STOP = 400103;

    /**
     * Created by the first getInstance call, and later calls ignore the context they pass.
     */
    private static RemotePlayBackHelper instance;

    /**
     * The fallback base for the media folders when a manager has no context of its own; it may be
     * null if the first caller passed null.
     */
    private final Context context;
    private String traceId;
    /** Recording file of each manager that is recording. */
    private final Map<RemotePlayBackManager, String> recordFiles = new WeakHashMap<>();

    private RemotePlayBackHelper(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot each build an instance. It keeps the application
     * context when there is one, so the process-wide object does not hold on to a caller such as
     * an Activity.
     */
    public static synchronized RemotePlayBackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RemotePlayBackHelper(context == null ? null : context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The id that the next sessions are logged under. */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Each task is handed straight to the io scheduler's thread pool, so two tasks sent one after
     * the other may overlap or finish in either order.
     */
    private static void runTask(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }

    public void startRemotePlayBackTask(final RemotePlayBackManager manager, final String password,
                                        final Calendar beginTime, final Calendar endTime, final int quality) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.startRemotePlayBack(password, beginTime, endTime, quality);
            }
        });
    }

    public void startCloudPlayBackTask(final RemotePlayBackManager manager, final String password,
                                       final CloudFile cloudFile, final Calendar beginTime, final int quality) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.startCloudPlayBack(password, cloudFile, beginTime, quality);
            }
        });
    }

    public void startCloudSpacePlayBackTask(final RemotePlayBackManager manager, final String password,
                                            final CloudSpaceFile spaceFile, final int quality) {
        // Passes a null begin time, leaving the starting point to the manager.
        startCloudSpacePlayBackTask(manager, password, spaceFile, null, quality);
    }

    public void startCloudSpacePlayBackTask(final RemotePlayBackManager manager, final String password,
                                            final CloudSpaceFile spaceFile, final Calendar beginTime, final int quality) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.startCloudSpacePlayBack(password, spaceFile, beginTime, quality);
            }
        });
    }

    public void stopRemotePlayBackTask(final RemotePlayBackManager manager) {
        if (manager == null) {
            return;
        }
        // The entry is dropped at once, before the stop runs. A stopRecordTask sent afterwards
        // then finds no path and reports ERROR_RECORD_STOP instead of a file.
        synchronized (recordFiles) {
            recordFiles.remove(manager);
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.stopRemotePlayBack();
            }
        });
    }

    public void pauseRemotePlayBackTask(final RemotePlayBackManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // Only a pause that succeeds is reported; a failed one sends no message from here.
                if (manager.pauseRemotePlayBack()) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_PAUSE_SUCCESS, 0, 0, null);
                }
            }
        });
    }

    public void resumeRemotePlayBackTask(final RemotePlayBackManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                if (manager.resumeRemotePlayBack()) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RESUME_SUCCESS, 0, 0, null);
                }
            }
        });
    }

    /**
     * Moves the playing session to {@code seekTime}: a cloud session plays the day's cloud file
     * that holds it (or the file playing), a device session plays its recordings from there.
     */
    public void seekCloudPlayBackTask(final RemotePlayBackManager manager, final Calendar seekTime) {
        if (manager == null || seekTime == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // A cloud lookup is done when there is a search and the session is either empty or
                // already playing a cloud file. The scan takes the first file whose start is at or
                // before the seek time and whose stop is after it. For example, with a file from
                // 10:00 to 10:30, a seek to 10:30 does not match it. When nothing matches, the
                // file playing is kept; with no file at all, the seek falls through to device
                // playback.
                RemotePlayBackFile file = manager.getRemotePlayBackFile();
                CloudFile cloudFile = file == null ? null : file.getCloudFile();
                RemoteFileSearch search = manager.getRemoteFileSearch();
                if (search != null && (file == null || cloudFile != null)) {
                    List<CloudFile> cloudFiles = search.getCloudFileList();
                    for (CloudFile candidate : cloudFiles) {
                        if (candidate.getStartTime() <= seekTime.getTimeInMillis()
                                && candidate.getStopTime() > seekTime.getTimeInMillis()) {
                            cloudFile = candidate;
                            break;
                        }
                    }
                }
                // The quality is read before the stop, so the restarted session keeps the one in
                // use.
                int quality = manager.getQuality();
                // The same manager is stopped and then restarted from the seek time, with a null
                // password in both branches.
                manager.stopRemotePlayBack();
                if (cloudFile != null) {
                    manager.startCloudPlayBack(null, cloudFile, seekTime, quality);
                } else {
                    manager.startRemotePlayBack(null, seekTime, null, quality);
                }
                // Success is reported only if the restart left the manager out of STOP_STAGE; a
                // failed restart sends nothing from here.
                if (manager.getCurrentState() != PlayState.STOP_STAGE) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_SEEK_SUCCESS, 0, 0, null);
                }
            }
        });
    }

    /** Sets the playing speed; the handler hears the speed set, or the failure when nothing plays. */
    public void adjustPlaySpeed(final RemotePlayBackManager manager, final PlaybackSpeedEnum speed) {
        if (manager == null || speed == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                PlayState state = manager.getCurrentState();
                // A speed can change only while playing or paused; in any other state the speed is
                // left as it was.
                if (state != PlayState.PLAYING_STAGE && state != PlayState.PAUSED_STAGE) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RATE_FAIL, 0, 0, null);
                    return;
                }
                manager.setPlaybackSpeed(speed);
                manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RATE_SUCCESS, 0, 0, speed);
            }
        });
    }

    public void setDisplayRegionTask(final RemotePlayBackManager manager, final boolean enable,
                                     final RectF original, final RectF current) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.setDisplayRegion(enable, original, current);
            }
        });
    }

    private File mediaDir(RemotePlayBackManager manager, String name) {
        // The manager's context is used first, then this helper's, and last the system temp
        // folder. The result of mkdirs is not checked, so a folder that cannot be made shows up
        // only when the capture or the recording fails.
        Context base = manager.getContext() != null ? manager.getContext() : context;
        File dir = new File(base != null ? base.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), name);
        dir.mkdirs();
        return dir;
    }

    private static String fileName(RemotePlayBackManager manager) {
        CameraInfoEx cameraInfoEx = manager.getCameraInfoEx();
        // The name is device ID and channel number with underscores, then 17 digits of local time
        // down to the millisecond. Two captures in the same millisecond get the same name.
        String prefix = cameraInfoEx != null && cameraInfoEx.getDeviceID() != null
                ? cameraInfoEx.getDeviceID() + "_" + cameraInfoEx.getChannelNo() + "_" : "";
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /** Captures the current frame into the pictures folder; the handler hears the path or the failure. */
    public void capturePictureTask(final RemotePlayBackManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                String path = new File(mediaDir(manager, "capture"), fileName(manager) + ".jpg").getPath();
                boolean captured;
                try {
                    // An exception thrown by the capture counts as a failure, so the handler
                    // always hears one of the two outcomes.
                    captured = manager.capturePicture(path);
                } catch (Exception e) {
                    captured = false;
                }
                if (captured) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_CAPTURE_PICTURE_SUCCESS, 0, 0, path);
                } else {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_CAPTURE_PICTURE_FAIL, 0, 0, null);
                }
            }
        });
    }

    /** Starts recording what plays; the watermark is drawn into the file by the player. */
    public void startRecordTask(final RemotePlayBackManager manager, Resources resources, int watermarkResId) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // A paused session counts as not playing here, so a recording can only start
                // during PLAYING_STAGE.
                if (manager.getCurrentState() != PlayState.PLAYING_STAGE) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RECORD_FAIL, ERROR_RECORD_NOT_PLAYING, 0, null);
                    return;
                }
                String path = new File(mediaDir(manager, "record"), fileName(manager) + ".mp4").getPath();
                if (!manager.startRecord(path)) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RECORD_FAIL, ERROR_RECORD_START, 0, null);
                    return;
                }
                // The path is stored only after startRecord succeeds, so a failed start leaves
                // nothing for stopRecordTask to find.
                synchronized (recordFiles) {
                    recordFiles.put(manager, path);
                }
                manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RECORD_SUCCESS, 0, 0, path);
            }
        });
    }

    /** Ends the recording; the handler hears where the file is. */
    public void stopRecordTask(final RemotePlayBackManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                String path;
                synchronized (recordFiles) {
                    // Removing the entry means a second stop of the same recording reports
                    // failure. When no path is found, the && short-circuit skips stopRecord
                    // entirely.
                    path = recordFiles.remove(manager);
                }
                if (path == null || !manager.stopRecord()) {
                    manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RECORD_FAIL, ERROR_RECORD_STOP, 0, null);
                    return;
                }
                manager.sendMessage(RemotePlayBackManager.MSG_REMOTEPLAYBACK_RECORD_FILE_AVAILABLE, 0, 0, path);
            }
        });
    }
}
