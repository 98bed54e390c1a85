/*
 * Runs live-view work for a player manager off the caller's thread and reports the outcomes as
 * Handler messages. Most tasks check for a null manager, then schedule a Runnable on the RxJava io
 * scheduler, while talk start and stop go to the single scheduler. Results reach either a given
 * Handler or, through send(manager, ...), the sendMessage of a RealPlayerManager, with error codes
 * in arg1. recordFiles ties the recording tasks together: startRecordTask adds a path only after
 * recording starts, switchVideoLevelTask reads it to resume, and stopRecordTask or
 * stopRealPlayTask removes it.
 */
package com.videogo.realplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.player.StreamClientManager;
import com.videogo.ptz.IPtzControlManager;
import com.videogo.voicetalk.IVoiceTalkManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs the live-view tasks (play, record, capture, talk, PTZ, video level) off the main thread and
 * reports their outcome to the manager's handler.
 */
public class RealPlayerHelper {

    /** Where a finished recording and its thumbnail were written. */
    public static class RecordResult {
        /**
         * thumbnailPath is the video path itself when the thumbnail capture failed (see
         * startRecordTask).
         */
        public final String filePath;
        public final String thumbnailPath;

        public RecordResult(String filePath, String thumbnailPath) {
            this.filePath = filePath;
            this.thumbnailPath = thumbnailPath;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }
    }

    /**
     * These are the error codes the tasks put in arg1 of their failure messages.
     */
    public static final int ERROR_RECORD_NOT_PLAYING = 400101;
    public static final int ERROR_RECORD_START = 400102;
    public static final int ERROR_RECORD_STOP = 400103;
    public static final int ERROR_CAPTURE = 400104;
    public static final int ERROR_VIDEO_LEVEL = 400105;

    /**
     * Eager single instance; the private constructor below keeps it the only one, so recordFiles
     * is shared by all callers.
     */
    private static final RealPlayerHelper INSTANCE = new RealPlayerHelper();

    /** Recording file of each manager that is recording. */
    private final java.util.Map<IRealPlayerManager, String> recordFiles = new java.util.WeakHashMap<>();

    public static RealPlayerHelper getInstance() {
        return INSTANCE;
    }

    private RealPlayerHelper() {
    }

    /**
     * Schedulers.io() draws on a pool of threads, so tasks given here may run at the same time and
     * finish in any order.
     */
    private static void runTask(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }

    /**
     * A null handler drops the message; Message.obtain takes one from the system pool.
     */
    private static void send(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, arg1, arg2, obj));
        }
    }

    /**
     * Only a RealPlayerManager can be told; for any other manager the message is dropped.
     */
    private static void send(IRealPlayerManager manager, int what, int arg1, int arg2, Object obj) {
        if (manager instanceof RealPlayerManager) {
            ((RealPlayerManager) manager).sendMessage(what, arg1, arg2, obj);
        }
    }

    /**
     * Tells whether the stream can be opened: an encrypted device needs a key, given now or saved
     * on the device info. With {@code notify} the handler hears MSG_REALPLAY_PASSWORD_ERROR when none
     * is at hand; with {@code save} an accepted key given now is kept on the device info.
     */
    public boolean checkRealPlay(IRealPlayerManager manager, String password, boolean notify, boolean save) {
        if (manager == null) {
            return false;
        }
        DeviceInfoEx deviceInfoEx = manager.getDeviceInfoEx();
        // No device info, or an encrypt flag other than 1, means no key is needed.
        if (deviceInfoEx == null || deviceInfoEx.getIsEncrypt() != 1) {
            return true;
        }
        // A password given now wins; otherwise the key saved on the device info is used.
        String key = !TextUtils.isEmpty(password) ? password : deviceInfoEx.getPassword();
        if (TextUtils.isEmpty(key)) {
            if (notify) {
                send(manager, RealPlayerManager.MSG_REALPLAY_PASSWORD_ERROR, 0, 0, null);
            }
            return false;
        }
        // The chosen key is set on a RealPlayerManager; other manager types only get the true or
        // false result.
        if (manager instanceof RealPlayerManager) {
            ((RealPlayerManager) manager).setSecretKey(key);
        }
        // Only a password passed in is written back; reusing the saved key changes nothing.
        if (save && !TextUtils.isEmpty(password)) {
            deviceInfoEx.setPassword(password);
        }
        return true;
    }

    /**
     * Shorthand that reports a missing key and saves an accepted new one.
     */
    public boolean checkRealPlay(IRealPlayerManager manager, String password) {
        return checkRealPlay(manager, password, true, true);
    }

    public void startRealPlayTask(final IRealPlayerManager manager, final String password) {
        startRealPlayTask(manager, password, null);
    }

    public void startRealPlayTask(final IRealPlayerManager manager, final String password, final String logId) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // save is false here, so a password passed to this task is used but not kept on
                // the device info.
                if (!checkRealPlay(manager, password, true, false)) {
                    return;
                }
                try {
                    manager.startRealPlay(null);
                } catch (Exception e) {
                    // Any exception from the start is reported as MSG_REALPLAY_PLAY_FAIL with
                    // ERROR_PLAYER in arg1.
                    send(manager, RealPlayerManager.MSG_REALPLAY_PLAY_FAIL, RealPlayerManager.ERROR_PLAYER, 0, null);
                }
            }
        });
    }

    public void stopRealPlayTask(final IRealPlayerManager manager) {
        if (manager == null) {
            return;
        }
        // The entry is removed at once on the caller's thread, so a later stopRecordTask finds no
        // path and does not call stopRecord.
        synchronized (recordFiles) {
            recordFiles.remove(manager);
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.stopRealPlay();
            }
        });
    }

    private static File mediaDir(IRealPlayerManager manager, String name) {
        Context context = manager instanceof RealPlayerManager ? ((RealPlayerManager) manager).getContext() : null;
        // Falls back to the JVM temp folder when no Context is at hand; for example, name "record"
        // gives the record folder under the app's files dir.
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    private static String fileName(IRealPlayerManager manager) {
        CameraInfoEx cameraInfoEx = manager.getCameraInfoEx();
        String prefix = cameraInfoEx != null && cameraInfoEx.getDeviceID() != null
                ? cameraInfoEx.getDeviceID() + "_" + cameraInfoEx.getChannelNo() + "_" : "";
        // Gives deviceId_channelNo_ plus a 17-digit timestamp down to milliseconds, or the
        // timestamp alone when there is no device id; Locale.US keeps the digits ASCII whatever
        // the phone's language.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /** Captures the current frame into the pictures folder; the handler hears the path or the failure. */
    public void capturePictureTask(final IRealPlayerManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                String path = null;
                // Only a RealPlayerManager can write a frame to a file; any other manager always
                // ends in the failure message.
                if (manager instanceof RealPlayerManager) {
                    path = ((RealPlayerManager) manager).captureToFile(
                            new File(mediaDir(manager, "capture"), fileName(manager) + ".jpg").getPath());
                }
                if (path != null) {
                    // A success carries the written path in obj; a failure carries ERROR_CAPTURE
                    // in arg1.
                    send(manager, RealPlayerManager.MSG_REALPLAY_CAPTURE_PICTURE_SUCCESS, 0, 0, path);
                } else {
                    send(manager, RealPlayerManager.MSG_REALPLAY_CAPTURE_PICTURE_FAIL, ERROR_CAPTURE, 0, null);
                }
            }
        });
    }

    /** Captures the current frame as the camera's cover, without telling the handler. */
    public void captureCoverPictureTask(final IRealPlayerManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                if (!(manager instanceof RealPlayerManager)) {
                    return;
                }
                CameraInfoEx cameraInfoEx = manager.getCameraInfoEx();
                // The name holds no time, so each cover of a channel overwrites the last one; with
                // no camera info the file is cover.jpg.
                String name = cameraInfoEx != null ? cameraInfoEx.getDeviceID() + "_" + cameraInfoEx.getChannelNo() : "cover";
                String path = ((RealPlayerManager) manager).captureToFile(
                        new File(mediaDir(manager, "cover"), name + ".jpg").getPath());
                // The captured flag is set only when the file was written and there is camera info
                // to mark.
                if (path != null && cameraInfoEx != null) {
                    cameraInfoEx.setRealPlayCaptured(true);
                }
            }
        });
    }

    /** Starts recording the stream; the watermark is drawn into the file by the player. */
    public void startRecordTask(final IRealPlayerManager manager, Resources resources, int watermarkResId) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // A true stop status fails at once with ERROR_RECORD_NOT_PLAYING, before any file
                // is chosen.
                if (manager.getStopStatus()) {
                    send(manager, RealPlayerManager.MSG_REALPLAY_RECORD_FAIL, ERROR_RECORD_NOT_PLAYING, 0, null);
                    return;
                }
                String path = new File(mediaDir(manager, "record"), fileName(manager) + ".mp4").getPath();
                if (!manager.startRecord(path)) {
                    send(manager, RealPlayerManager.MSG_REALPLAY_RECORD_FAIL, ERROR_RECORD_START, 0, null);
                    return;
                }
                synchronized (recordFiles) {
                    // The path is kept only after startRecord has succeeded; stopRecordTask and
                    // switchVideoLevelTask look it up here.
                    recordFiles.put(manager, path);
                }
                // the recording has started: the handler hears where the file and its thumbnail are
                String thumbnail = null;
                if (manager instanceof RealPlayerManager) {
                    // The thumbnail sits beside the video with .mp4 swapped for .jpg; for example,
                    // a.mp4 gives a.jpg.
                    thumbnail = ((RealPlayerManager) manager).captureToFile(path.replaceAll("\\.mp4$", ".jpg"));
                }
                send(manager, RealPlayerManager.MSG_REALPLAY_RECORD_SUCCESS, 0, 0,
                        new RecordResult(path, thumbnail != null ? thumbnail : path));
            }
        });
    }

    /** Ends the recording, if one runs; only a failure is reported. */
    public void stopRecordTask(final IRealPlayerManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                String path;
                synchronized (recordFiles) {
                    // Removing under the lock lets only one of two racing stop tasks get the path
                    // and call stopRecord.
                    path = recordFiles.remove(manager);
                }
                // With no path, nothing is stopped and nothing is sent; a successful stop is not
                // reported either.
                if (path != null && !manager.stopRecord()) {
                    send(manager, RealPlayerManager.MSG_REALPLAY_RECORD_FAIL, ERROR_RECORD_STOP, 0, null);
                }
            }
        });
    }

    /** Switches the stream's quality (0 = fluent sub stream, higher = main stream) and restarts it. */
    public void setVideoModeTask(final IRealPlayerManager manager, final Handler handler, final int videoLevel) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // A negative level is refused before the stream type is touched.
                if (videoLevel < 0) {
                    send(handler, RealPlayerManager.MSG_SET_VEDIOMODE_FAIL, ERROR_VIDEO_LEVEL, 0, null);
                    return;
                }
                // Level 0 forces stream type 2 and any positive level forces type 1; for example,
                // level 2 also gives 1.
                manager.setForceStreamType(videoLevel == 0 ? 2 : 1);
                // A stopped stream is only given the new type and is not started, yet success is
                // still sent with the level in arg1.
                if (!manager.getStopStatus()) {
                    manager.stopRealPlay();
                    // A playing stream is stopped and started again; if the start throws,
                    // ERROR_VIDEO_LEVEL is sent to the handler and no success follows.
                    try {
                        manager.startRealPlay(null);
                    } catch (Exception e) {
                        send(handler, RealPlayerManager.MSG_SET_VEDIOMODE_FAIL, ERROR_VIDEO_LEVEL, 0, null);
                        return;
                    }
                }
                send(handler, RealPlayerManager.MSG_SET_VEDIOMODE_SUCCESS, videoLevel, 0, null);
            }
        });
    }

    /**
     * Switches the stream's quality and reopens it from {@code streamUrl} (null: from the camera
     * info); a recording that is running goes on into the same file after the reopen.
     */
    public void switchVideoLevelTask(final IRealPlayerManager manager, final int videoLevel, final String streamUrl,
                                     final boolean recording) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                if (videoLevel < 0) {
                    // Unlike setVideoModeTask, results go to the manager's own handler, and
                    // streamUrl is passed on as given, null included.
                    send(manager, RealPlayerManager.MSG_SET_VEDIOMODE_FAIL, ERROR_VIDEO_LEVEL, 0, null);
                    return;
                }
                manager.setForceStreamType(videoLevel == 0 ? 2 : 1);
                if (!manager.getStopStatus()) {
                    String recordPath;
                    synchronized (recordFiles) {
                        // The path is read, not removed, and only when the caller says a recording
                        // runs, so stopRecordTask can still end it later.
                        recordPath = recording ? recordFiles.get(manager) : null;
                    }
                    if (recordPath != null) {
                        // Recording is stopped before the stream, and started again into the same
                        // path only once the new stream has opened.
                        manager.stopRecord();
                    }
                    manager.stopRealPlay();
                    try {
                        manager.startRealPlay(streamUrl);
                    } catch (Exception e) {
                        send(manager, RealPlayerManager.MSG_SET_VEDIOMODE_FAIL, ERROR_VIDEO_LEVEL, 0, null);
                        return;
                    }
                    if (recordPath != null) {
                        manager.startRecord(recordPath);
                    }
                }
                send(manager, RealPlayerManager.MSG_SET_VEDIOMODE_SUCCESS, videoLevel, 0, null);
            }
        });
    }

    /** Puts a finished recording into the system's media store. */
    public void storeRecordTask(final Context context, final String srcPath, final String cameraId) {
        // Nothing is scheduled for a null context or an empty path.
        if (context == null || TextUtils.isEmpty(srcPath)) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                com.videogo.util.MediaStoreInterUtils.insertMediaStore(context, srcPath, "video/mp4");
            }
        });
    }

    /** Enlarges the picture around its centre by {@code zoom} (1 or less shows it whole). */
    public void setZoomTask(final IRealPlayerManager manager, final float zoom) {
        if (manager == null) {
            return;
        }
        final RectF original = new RectF(0f, 0f, 1f, 1f);
        // Sizes are fractions of the picture: zoom 2 gives half 0.25 and the centre box
        // 0.25..0.75, while any zoom of 1 or less gives the whole 0..1 box with the region turned
        // off.
        final float half = zoom > 1f ? 0.5f / zoom : 0.5f;
        final RectF current = new RectF(0.5f - half, 0.5f - half, 0.5f + half, 0.5f + half);
        setDisplayRegionTask(manager, zoom > 1f, original, current);
    }

    /** Hands the target frame data of super resolution to the player. */
    public void sendSRTargetFrameData(final IRealPlayerManager manager, final byte[] frameData) {
        // Runs on the caller's thread; null data, or a manager other than RealPlayerManager, is
        // ignored.
        if (manager instanceof RealPlayerManager && frameData != null) {
            ((RealPlayerManager) manager).setSRTargetFrameData(frameData);
        }
    }

    /**
     * Captures the frame the view shows through {@code call}, which checks it, and saves it as a
     * JPEG in {@code folder}, named by the date pattern; returns the file's path.
     */
    public String capturePicture(final android.view.TextureView view, String folder, String namePattern,
                                 com.videogo.play.component.base.item.Call<android.graphics.Bitmap> call) throws java.io.IOException {
        // The call is given a source that grabs the view's current bitmap, or null for a null
        // view, and the bitmap its invoke returns is what gets saved.
        call.setSource(new kotlin.jvm.functions.Function0<android.graphics.Bitmap>() {
            @Override
            public android.graphics.Bitmap invoke() {
                return view != null ? view.getBitmap() : null;
            }
        });
        android.graphics.Bitmap bitmap = call.invoke();
        // Runs on the caller's thread; a null folder means the JVM temp folder.
        File dir = new File(folder != null ? folder : System.getProperty("java.io.tmpdir"));
        dir.mkdirs();
        // namePattern is a SimpleDateFormat pattern, so two captures that format to the same text
        // write the same file; for example, a pattern down to seconds, used twice within one
        // second.
        File file = new File(dir, new SimpleDateFormat(namePattern, Locale.US).format(new Date()) + ".jpg");
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        // The stream is closed even when compress throws; JPEG quality is 90 of 100.
        try {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    /** Logs the LAN user of a player out of the device; a negative id is no login. */
    public void clearPlayerUserID(final long playerUserID) {
        if (playerUserID < 0) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // The long id is narrowed to int for the SDK's logout call.
                com.neutral.netsdk.HCNetSDK.getInstance().NET_DVR_Logout_V30((int) playerUserID);
            }
        });
    }

    public void setDisplayRegionTask(final IRealPlayerManager manager, final boolean enable, final RectF original,
                                     final RectF current) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // The region is applied on a worker thread; see setZoomTask for how fractions map
                // to a centred box.
                manager.setDisplayRegion(enable, original, current);
            }
        });
    }

    /**
     * Same as the form above but for window regionNum; note that the index comes first here.
     */
    public void setDisplayRegionTask(final int regionNum, final IRealPlayerManager manager, final boolean enable,
                                     final RectF original, final RectF current) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.setDisplayRegion(regionNum, enable, original, current);
            }
        });
    }

    public void startVoiceTalkTask(final IVoiceTalkManager manager, Handler handler) {
        startVoiceTalkTask(manager, (String) null);
    }

    /**
     * Schedulers.single() is one shared thread, so a start that blocks also holds back every later
     * talk task.
     */
    public void startVoiceTalkTask(final IVoiceTalkManager manager, final String logId) {
        if (manager == null) {
            return;
        }
        // talk tasks run one after another, as asked: a talk's stop must not overtake the next one's start
        Schedulers.single().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                manager.startVoiceTalk();
            }
        });
    }

    public void stopVoiceTalkTask(final IVoiceTalkManager manager, final boolean byUser) {
        if (manager == null) {
            return;
        }
        Schedulers.single().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                manager.stopVoiceTalk();
            }
        });
    }

    /**
     * Runs on the caller's thread, not as a task.
     */
    public void setVoiceTalkMode(final IVoiceTalkManager manager, final boolean duplexMode) {
        if (manager != null) {
            manager.switchTalkMode(duplexMode);
        }
    }

    public void switchTalkMode(final IVoiceTalkManager manager, final int talkMode) {
        if (manager != null) {
            // Only TALK_MODE_DUPLEX selects duplex; any other value passes false.
            manager.switchTalkMode(talkMode == IVoiceTalkManager.TALK_MODE_DUPLEX);
        }
    }

    /**
     * PTZ start, stop and commands go to the io pool, so unlike the talk tasks they keep no order
     * between them.
     */
    public void startPtzControl(final IPtzControlManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.startPtz();
            }
        });
    }

    public void stopPtzControl(final IPtzControlManager manager) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.stopPtz();
            }
        });
    }

    /**
     * start true begins the move and false ends it; RealPlayServiceImpl passes !isStop here.
     */
    public void setPtzCommand(final IPtzControlManager manager, final int command, final int speed,
                              final boolean start, final String logId) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                manager.ptzControl(command, speed, start);
            }
        });
    }

    /**
     * Message codes of the switch and microscope tasks; ERROR_NO_CAMERA goes in arg1 when no
     * camera info is given.
     */
    public static final int MSG_SWITCH_SET_SUCCESS = 128;
    public static final int MSG_SWITCH_SET_FAIL = 129;
    public static final int MSG_SET_MICROSCOPE_SUCCESS = 132;
    public static final int MSG_SET_MICROSCOPE_FAIL = 133;
    public static final int ERROR_NO_CAMERA = 400106;

    /**
     * Turns a device switch (type 7 privacy, 21 sleep, ...) on (enable 1) or off; the handler hears
     * MSG_SWITCH_SET_SUCCESS or _FAIL with the error in arg1, the type in arg2 and enable in obj.
     */
    public void switchOperateTask(final CameraInfoEx cameraInfoEx, final Handler handler, final int enable,
                                  final int switchType) {
        runTask(new Runnable() {
            @Override
            public void run() {
                if (cameraInfoEx == null) {
                    // arg2 carries the switch type and obj the enable value boxed as an Integer,
                    // so the handler can tell which request failed.
                    send(handler, MSG_SWITCH_SET_FAIL, ERROR_NO_CAMERA, switchType, enable);
                    return;
                }
                // enable 1 turns the switch on and any other value turns it off; a result of 0 is
                // success, and any other result is sent as the error in arg1.
                int result = StreamClientManager.getInstance().getEZStreamClientManager()
                        .setSwitchStatus(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(), switchType, enable == 1);
                send(handler, result == 0 ? MSG_SWITCH_SET_SUCCESS : MSG_SWITCH_SET_FAIL, result, switchType, enable);
            }
        });
    }

    /** Points the microscope lens; the handler hears MSG_SET_MICROSCOPE_SUCCESS or _FAIL. */
    public void microscopeConfigTask(final CameraInfoEx cameraInfoEx, final Handler handler, final int operationType,
                                     final int centerX, final int centerY, final int videoLevel) {
        runTask(new Runnable() {
            @Override
            public void run() {
                if (cameraInfoEx == null) {
                    send(handler, MSG_SET_MICROSCOPE_FAIL, ERROR_NO_CAMERA, 0, null);
                    return;
                }
                // A result of 0 is treated as success; any other result is sent as the error in
                // arg1.
                int result = StreamClientManager.getInstance().getEZStreamClientManager()
                        .microscopeControl(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(), operationType,
                                centerX, centerY);
                send(handler, result == 0 ? MSG_SET_MICROSCOPE_SUCCESS : MSG_SET_MICROSCOPE_FAIL, result, 0, null);
            }
        });
    }

    public static final int MSG_REMOTE_QUIET_SUCCESS = 149;
    public static final int MSG_REMOTE_QUIET_FAIL = 150;

    /**
     * Quiets the device of the manager's camera from afar; the handler hears
     * MSG_REMOTE_QUIET_SUCCESS or _FAIL with the error in arg1.
     */
    public void startRemoteQuietTask(final IRealPlayerManager manager, final Handler handler) {
        runTask(new Runnable() {
            @Override
            public void run() {
                // The camera is read from the manager on the worker thread, when the task runs
                // rather than when it is given.
                CameraInfoEx cameraInfoEx = manager.getCameraInfoEx();
                if (cameraInfoEx == null) {
                    send(handler, MSG_REMOTE_QUIET_FAIL, ERROR_NO_CAMERA, 0, null);
                    return;
                }
                int result = StreamClientManager.getInstance().getEZStreamClientManager()
                        .remoteQuiet(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo());
                send(handler, result == 0 ? MSG_REMOTE_QUIET_SUCCESS : MSG_REMOTE_QUIET_FAIL, result, 0, null);
            }
        });
    }

    /** Plays the square video at {@code url}. */
    public void startSquareRealPlayTask(final SquarePlayerManager manager, final String url, final boolean hardDecode) {
        if (manager == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                // The decoding mode is set in the same task, right before the start call.
                manager.setHardDecode(hardDecode);
                manager.startRealPlay(url);
            }
        });
    }

    public void stopSquareRealPlayTask(final SquarePlayerManager manager) {
        // A square manager goes through the common stop, which also drops any recordFiles entry it
        // has.
        stopRealPlayTask(manager);
    }
}
