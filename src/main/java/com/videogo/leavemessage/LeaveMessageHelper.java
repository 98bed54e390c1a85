/*
 * Runs leave message work for the pages on a shared cached thread pool, and reports back only by
 * posting messages to the handler each call is given. Recording is one session at a time, guarded
 * by the instance lock: a start opens a file and a 16 kHz mono record engine, the engine's
 * callback appends to that file, and a stop or cancel closes it. Downloads, uploads and playback
 * each get a LeaveMessageExecute with its own LeaveMediaPlayer, registered under the message id,
 * so that a newer call for the same id supersedes the older one and the stop, pause, resume and
 * time queries can find it. Workers that end remove their entry only if it is still theirs.
 */
package com.videogo.leavemessage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.mediaplayer.audio.AudioCodecParam;
import com.mediaplayer.audio.AudioEngine;
import com.mediaplayer.audio.AudioEngineCallBack;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.message.MessageCtrl;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs what the leave message pages ask for, each on a worker thread, and tells the page's handler
 * how it goes (the message codes its handleMessage knows): loading the list (207, or 232 for the
 * last page; 206 failed), marking read (209 / 208), deleting (213 / 212), recording a voice
 * message (244 speaking, 241 seconds left, 238 recorded; 235 too short, 236 no file, 237 write
 * failed, 239 no microphone), sending it (201 sending, 202 sent, 200 failed; 211 saved, 210 save
 * failed), downloading (204, 205 done, 203 failed) and playing (223 / 218 playing, 224 ended).
 * The running operations are kept by message id.
 */
public class LeaveMessageHelper {

    private static final String TAG = "LeaveMessageHelper";
    /** The longest voice message, in seconds; the last ten are counted down. */
    public static final int MAX_RECORD_SECONDS = 60;
    /**
     * With 60 seconds in all, the countdown messages carry 10 down to 1; the recording is stopped
     * before 0 is reported.
     */
    public static final int COUNTDOWN_SECONDS = 10;
    /** Shorter recordings are not sent. */
    public static final long MIN_RECORD_MILLIS = 1000;
    /** Free space a download needs; with less the message is only streamed. */
    public static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    /**
     * Created by the first getInstance call and kept for the life of the process, so the recording
     * fields below are shared by every page.
     */
    private static LeaveMessageHelper instance;

    private final Context context;
    /**
     * A cached pool gives each queued task a thread, reusing idle ones, so a long playback does
     * not hold up a list load.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Message id to the operation running on it; guarded by synchronizing on the map itself, not
     * on this object, so map lookups never wait on the recording lock.
     */
    private final Map<String, LeaveMessageExecute> executeItemMap = new HashMap<String, LeaveMessageExecute>();

    /**
     * The recording fields are read and written under synchronized(this); only the two volatile
     * flags are also read by the countdown thread without the lock.
     */
    private AudioEngine recordEngine;
    private FileOutputStream recordOut;
    private File recordFile;
    private long recordStart;
    private volatile boolean recording;
    private volatile boolean recordWriteFailed;
    private String recordSerial;
    private Handler recordHandler;

    private LeaveMessageHelper(Context context) {
        this.context = context;
    }

    /**
     * The first caller's application becomes the context for good; arguments to later calls are
     * ignored.
     */
    public static synchronized LeaveMessageHelper getInstance(Application application) {
        if (instance == null) {
            instance = new LeaveMessageHelper(application);
        }
        return instance;
    }

    /**
     * Every report goes through here: a null handler drops it silently, and resultDes, when given,
     * travels in the message's data bundle under the key resultDes.
     */
    private static void send(Handler handler, int what, int arg1, int arg2, Object obj, String resultDes) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        if (resultDes != null) {
            Bundle data = new Bundle();
            data.putString("resultDes", resultDes);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    /**
     * Short form for reports with a single int argument: arg2 is 0 and no description is attached.
     */
    private static void send(Handler handler, int what, int arg1, Object obj) {
        send(handler, what, arg1, 0, obj, null);
    }

    // --- the list ------------------------------------------------------------------------------

    /**
     * Loads a page of the device's leave messages older than beginTime (empty: the newest) into
     * LeaveMessageManager and hands it to the page.
     */
    public void getLeaveMessageListBySerial(final String deviceSerial, final String beginTime, int startIndex,
                                            final int interactiveMode, String deviceSn, boolean fromPush,
                                            final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only beginTime, interactiveMode and the serial reach the server; startIndex,
                    // deviceSn and fromPush do not change the request.
                    List<LeaveMessageItem> list = MessageCtrl.getInstance().getLeaveMessageList(beginTime, 1,
                            interactiveMode, deviceSerial);
                    // The list is stored before the page hears of it, so the manager already holds
                    // these items when 207 or 232 arrives.
                    LeaveMessageManager.getInstance().insertLeaveMessageList(list);
                    // A page shorter than PAGE_SIZE is reported as 232 so the page stops asking
                    // for more; a full page is reported as 207 even when nothing older remains.
                    send(handler, list.size() < LeaveMessageManager.PAGE_SIZE ? 232 : 207, 0, 0, list, null);
                } catch (VideoGoNetSDKException e) {
                    // On failure obj carries the error description rather than a list, and arg1
                    // the error code.
                    send(handler, 206, e.getErrorCode(), 0, e.getResultDes(), null);
                }
            }
        });
    }

    public void setLeaveMessageAlreadyRead(final LeaveMessageItem item, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MessageCtrl.getInstance().setLeaveMessageChecked(item.getLeaveMessage().getMessageId());
                    // On success obj is the same item, so the page can update that row.
                    send(handler, 209, 0, item);
                } catch (VideoGoNetSDKException e) {
                    send(handler, 208, e.getErrorCode(), 0, item, e.getResultDes());
                }
            }
        });
    }

    public void deleteLeaveMessage(final LeaveMessageItem item, final Handler handler) {
        final String messageId = item.getLeaveMessage().getMessageId();
        // Playback or download on this message is stopped on the calling thread before the server
        // delete is queued.
        stopPlayLeave(messageId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MessageCtrl.getInstance().deleteLeaveMessage(messageId);
                    // The cached entry and the local file are dropped only after the server
                    // confirmed the delete; the result of File.delete is ignored.
                    LeaveMessageManager.getInstance().removeLeaveMessage(messageId);
                    if (item.getLocalFilePath() != null) {
                        new File(item.getLocalFilePath()).delete();
                    }
                    send(handler, 213, 0, item);
                } catch (VideoGoNetSDKException e) {
                    send(handler, 212, e.getErrorCode(), 0, item, e.getResultDes());
                }
            }
        });
    }

    /** Saves a sent message on the server (its voice is in the cloud under its file id). */
    public void saveLeaveMessage(final LeaveMessageItem item, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveNow(item, handler);
            }
        });
    }

    /**
     * Builds the message URL as the server address, a slash and the cloud file id, and records it
     * on the item only after the server accepted it. Sends 211 or 210 itself and returns whether
     * it worked, so uploadLeaveMessage can add 202 after a successful save.
     */
    private boolean saveNow(LeaveMessageItem item, Handler handler) {
        try {
            String msgUrl = LocalInfo.getInstance().getServAddr(false, false) + "/" + item.getCloudFileId();
            MessageCtrl.getInstance().saveLeaveMessage(item, msgUrl);
            item.getLeaveMessage().setMsgUrl(msgUrl);
            send(handler, 211, 0, item);
            return true;
        } catch (VideoGoNetSDKException e) {
            send(handler, 210, e.getErrorCode(), 0, item, e.getResultDes());
            return false;
        }
    }

    // --- recording and sending -----------------------------------------------------------------

    /** Starts recording a voice message for the device; the page hears the seconds left. */
    public void startRecordLeaveVoice(Activity activity, DeviceInfoEx deviceInfoEx, boolean fromQuickReply,
                                      final Handler handler) {
        // The lock makes start, stop, cancel and the engine's write callback mutually exclusive; a
        // second start while recording is ignored without any message.
        synchronized (this) {
            if (recording) {
                return;
            }
            File dir = new File(LeaveMessageManager.getLeaveVoiceFolderName(context));
            // A random UUID without dashes names the file, and stopRecordLeaveVoice reuses that
            // name as the new message's id.
            recordFile = new File(dir, UUID.randomUUID().toString().replace("-", ""));
            try {
                // A folder that is missing and cannot be made is turned into an IOException so it
                // takes the same 236 path as a file that cannot be opened.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("no folder " + dir);
                }
                recordOut = new FileOutputStream(recordFile);
            } catch (IOException e) {
                LogUtil.errorLog(TAG, "record file: " + e.getMessage());
                send(handler, 236, 0, null);
                return;
            }
            recordSerial = deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null;
            recordHandler = handler;
            recordWriteFailed = false;
            recordEngine = new AudioEngine(AudioEngine.MODE_RECORD);
            AudioCodecParam param = new AudioCodecParam();
            // 16 kHz, 2 bytes a sample, one channel: 32000 bytes a second, the rate
            // startPlayLeaveVoice plays its files back at.
            param.nSampleRate = 16000;
            param.nBitWidth = 2;
            param.nChannel = 1;
            recordEngine.open();
            recordEngine.setAudioParam(param, 1);
            // The callback runs on the engine's thread and only appends data through writeRecord.
            recordEngine.setAudioCallBack(new AudioEngineCallBack.RecordDataCallBack() {
                @Override
                public void onRecordDataCallBack(byte[] data, int length) {
                    writeRecord(data, length);
                }
            }, 2);
            // A non-zero result means the microphone did not start: the engine is closed and the
            // empty file deleted before 239 is sent, and recording stays false.
            if (recordEngine.startRecord() != 0) {
                recordEngine.close();
                closeRecordFile(true);
                send(handler, 239, 0, null);
                return;
            }
            // recording is set only after startRecord succeeded, so stop and cancel return at once
            // after any failed start.
            recording = true;
            recordStart = System.currentTimeMillis();
        }
        // 244 and the countdown thread start outside the lock, so the page's handler and a quick
        // stop call are not held up by it.
        send(handler, 244, 0, null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Starting at -1 makes the first value that falls in the countdown window get
                // sent.
                int lastLeft = -1;
                while (recording) {
                    // Example: 52.3 s after the start the whole seconds elapsed are 52, so left is
                    // 8 and 241 with arg1 8 is sent once; polling every 200 ms catches each new
                    // second.
                    int left = MAX_RECORD_SECONDS - (int) ((System.currentTimeMillis() - recordStart) / 1000);
                    if (left <= 0) {
                        // At 60 seconds the thread ends the recording itself, exactly as if the
                        // user had pressed stop.
                        stopRecordLeaveVoice();
                        return;
                    }
                    if (left <= COUNTDOWN_SECONDS && left != lastLeft) {
                        lastLeft = left;
                        send(handler, 241, left, null);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt ends the countdown only; the recording goes on until stop
                        // or cancel.
                        return;
                    }
                }
            }
        });
    }

    /**
     * Runs on the audio engine's thread; the lock orders it against closeRecordFile, so once
     * recordOut is null any late chunk is dropped.
     */
    private void writeRecord(byte[] data, int length) {
        synchronized (this) {
            if (recordOut == null) {
                return;
            }
            try {
                recordOut.write(data, 0, length);
            } catch (IOException e) {
                // A write error is only remembered; stopRecordLeaveVoice then discards the file
                // and reports 237.
                recordWriteFailed = true;
            }
        }
    }

    /**
     * Callers hold the lock. Close errors are ignored, and with delete set a partly written file
     * is removed too.
     */
    private void closeRecordFile(boolean delete) {
        if (recordOut != null) {
            try {
                recordOut.close();
            } catch (IOException ignored) {
            }
            recordOut = null;
        }
        if (delete && recordFile != null) {
            recordFile.delete();
        }
    }

    /** Ends the recording: a long enough one becomes a message the page then sends (238). */
    public void stopRecordLeaveVoice() {
        LeaveMessageItem item;
        Handler handler;
        synchronized (this) {
            if (!recording) {
                return;
            }
            // Cleared first so the countdown loop exits on its next poll and cannot call stop
            // again.
            recording = false;
            recordEngine.stopRecord();
            recordEngine.close();
            long millis = System.currentTimeMillis() - recordStart;
            // The handler is copied so the 238 report can be sent after the lock is released.
            handler = recordHandler;
            // A write failure is checked before the length, so it reports 237 even for a long
            // recording; both failure cases delete the file.
            if (recordWriteFailed) {
                closeRecordFile(true);
                send(handler, 237, 0, null);
                return;
            }
            // Example: stopping at 800 ms is below the 1000 ms minimum, so 235 is sent and no
            // message is made.
            if (millis < MIN_RECORD_MILLIS) {
                closeRecordFile(true);
                send(handler, 235, 0, null);
                return;
            }
            closeRecordFile(false);
            item = new LeaveMessageItem();
            item.getLeaveMessage().setMessageId(recordFile.getName());
            item.getLeaveMessage().setDeviceSerial(recordSerial);
            // Content type 1 here, while sendVoiceMessage builds its items with 3.
            item.getLeaveMessage().setContentType(1);
            // Whole seconds rounded down, at least 1: 1999 ms gives 1, 45600 ms gives 45.
            item.getLeaveMessage().setDuration((int) Math.max(1, millis / 1000));
            item.getLeaveMessage().setCreateTime(System.currentTimeMillis());
            item.setLocalFilePath(recordFile.getAbsolutePath());
            item.setItemStatus(1);
        }
        // The new item has only a local file; the page is expected to pass it to
        // uploadLeaveMessage to send it.
        send(handler, 238, 0, item);
    }

    /** Drops the recording in progress. */
    public void cancelRecordLeaveVoice() {
        synchronized (this) {
            if (!recording) {
                return;
            }
            // Unlike stop, nothing is reported to the page and the file is deleted whatever its
            // length.
            recording = false;
            recordEngine.stopRecord();
            recordEngine.close();
            closeRecordFile(true);
        }
    }

    /**
     * Sends a message: a recorded one's voice to the cloud, then the message to the server (a text
     * message has no file and is only saved).
     */
    public void uploadLeaveMessage(final LeaveMessageItem item, final Handler handler) {
        // With no local file only the save runs: the page hears 201, then 211 or 210 from saveNow,
        // then 202 if the save worked.
        if (item.getLocalFilePath() == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    send(handler, 201, 0, item);
                    if (saveNow(item, handler)) {
                        send(handler, 202, 0, item);
                    }
                }
            });
            return;
        }
        // Registered before the thread starts, so stopPlayLeave on this id can stop the upload.
        final LeaveMessageExecute execute = newExecute(item, handler);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The upload blocks this thread; the save runs only if the player marked the
                    // whole file as uploaded, so a stopped upload ends with no save and no further
                    // message.
                    execute.player.startUploadCloud(new File(item.getLocalFilePath()));
                    if (execute.saveLeaveMessage && saveNow(item, handler)) {
                        send(handler, 202, 0, item);
                    }
                } catch (BaseException e) {
                    // An upload failure reports 200 with the error code; the local recording is
                    // kept.
                    send(handler, 200, e.getErrorCode(), item);
                } finally {
                    removeExecute(item, execute);
                }
            }
        });
    }

    /** A quick reply: a text message to the device, saved on the server like a sent message. */
    public void sendVoiceMessage(DeviceInfoEx deviceInfoEx, String text, final Handler handler) {
        // Nothing is sent to the server here: the text item is built and handed to the page with
        // 243, and having no local file it would take the save-only path in uploadLeaveMessage.
        final LeaveMessageItem item = new LeaveMessageItem();
        item.getLeaveMessage().setMessageId(UUID.randomUUID().toString().replace("-", ""));
        item.getLeaveMessage().setDeviceSerial(deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null);
        item.getLeaveMessage().setContentType(3);
        item.getLeaveMessage().setTextMessage(text);
        item.getLeaveMessage().setCreateTime(System.currentTimeMillis());
        item.setItemStatus(1);
        send(handler, 243, 0, item);
    }

    // --- downloading and playing ---------------------------------------------------------------

    private LeaveMessageExecute newExecute(LeaveMessageItem item, Handler handler) {
        LeaveMessageExecute execute = new LeaveMessageExecute(item, handler);
        // Each operation gets its own player, wired back to this execute so it can reach the
        // handler and the shared fields.
        execute.player = new LeaveMediaPlayer(context);
        execute.player.setLeaveMessageInfo(execute);
        synchronized (executeItemMap) {
            // A newer operation on the same id takes the map slot and clears the old one's
            // mExcuting, so the old worker stops at its next check while the new one runs.
            LeaveMessageExecute old = executeItemMap.put(item.getLeaveMessage().getMessageId(), execute);
            if (old != null) {
                old.mExcuting = false;
            }
        }
        return execute;
    }

    private void removeExecute(LeaveMessageItem item, LeaveMessageExecute execute) {
        synchronized (executeItemMap) {
            // Removes the entry only while it is still this execute, so an older worker that
            // finishes late does not drop a newer operation's entry.
            if (executeItemMap.get(item.getLeaveMessage().getMessageId()) == execute) {
                executeItemMap.remove(item.getLeaveMessage().getMessageId());
            }
        }
    }

    private LeaveMessageExecute getExecute(String messageId) {
        synchronized (executeItemMap) {
            return executeItemMap.get(messageId);
        }
    }

    public boolean messageIsInExecuteItemMap(String messageId) {
        return getExecute(messageId) != null;
    }

    /** Downloads the message's file into the leave message folder (203 failed, 205 done). */
    public void downloadLeaveMessage(final LeaveMessageItem item, final Handler handler) {
        final LeaveMessageExecute execute = newExecute(item, handler);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(LeaveMessageManager.getLeaveMessageFolderName());
                // The file is named with a # before the message id, inside the shared leave
                // message folder.
                File file = new File(dir, "#" + item.getLeaveMessage().getMessageId());
                try {
                    if (!dir.exists()) {
                        // The result of mkdirs is not checked; a folder that cannot be made
                        // surfaces as a failure of the download itself.
                        dir.mkdirs();
                    }
                    execute.player.startDownloadCloud(file);
                    // The path is recorded only when the player marked the download complete, so a
                    // stopped download leaves the item without a local file.
                    if (execute.downloadOver) {
                        item.setLocalFilePath(file.getAbsolutePath());
                    }
                } catch (BaseException e) {
                    send(handler, 203, e.getErrorCode(), item);
                } finally {
                    removeExecute(item, execute);
                }
            }
        });
    }

    /** Plays a voice message as it comes from the cloud, without keeping it. */
    public void downloadAndPlayLeaveVoice(final LeaveMessageItem item, final Handler handler) {
        final LeaveMessageExecute execute = newExecute(item, handler);
        // The play engine is opened on the calling thread before the worker starts, and the
        // finally block stops and closes it however the stream ends.
        execute.audioEngine = new AudioEngine(AudioEngine.MODE_PLAY);
        execute.audioEngine.open();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    execute.player.startCloudVoicePlay();
                } catch (BaseException e) {
                    send(handler, 203, e.getErrorCode(), item);
                } finally {
                    execute.audioEngine.stopPlay();
                    execute.audioEngine.close();
                    removeExecute(item, execute);
                }
            }
        });
    }

    /** Plays a downloaded (or recorded) voice message from its file. */
    public void startPlayLeaveVoice(final LeaveMessageItem item, final Handler handler) {
        final LeaveMessageExecute execute = newExecute(item, handler);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The engine is made inside the worker and stored on the execute, so the execute's
                // audio engine is set only once this task runs.
                AudioEngine engine = new AudioEngine(AudioEngine.MODE_PLAY);
                execute.audioEngine = engine;
                java.io.FileInputStream in = null;
                try {
                    String path = item.getLocalFilePath();
                    // 214 when the item has no path or its file is gone, for example after
                    // clearFolder; the finally block still closes the unopened engine and removes
                    // the entry.
                    if (path == null || !new File(path).exists()) {
                        send(handler, 214, 0, item);
                        return;
                    }
                    in = new java.io.FileInputStream(path);
                    engine.open();
                    engine.startPlay();
                    // Cleared by stopPlayLeave or by a newer operation on this id, which ends the
                    // loop before the next chunk.
                    execute.mExcuting = true;
                    send(handler, 223, 0, item);
                    byte[] buffer = new byte[1280];
                    int n;
                    // A read of 0 or -1 ends the loop; 224 follows whether the file ran out or
                    // playback was stopped.
                    while (execute.mExcuting && (n = in.read(buffer)) > 0) {
                        engine.inputData(buffer, n);
                        execute.readCount++;
                        // 1280 bytes are 40 ms of 16 kHz 16-bit sound
                        Thread.sleep(40);
                    }
                    send(handler, 224, 0, item);
                } catch (IOException e) {
                    // A read error reports 216; an interrupt ends playback without a message and
                    // restores the thread's interrupt flag.
                    send(handler, 216, 0, item);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    execute.mExcuting = false;
                    engine.stopPlay();
                    engine.close();
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    removeExecute(item, execute);
                }
            }
        });
    }

    /** Plays a downloaded video message from its file. */
    public void startPlayLeaveVideo(final LeaveMessageItem item, final Handler handler) {
        final LeaveMessageExecute execute = newExecute(item, handler);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // On success the entry stays registered for setPlaySurface, pause, resume and
                    // stopPlayLeave to find; only a failure removes it here.
                    execute.mExcuting = true;
                    execute.player.startVideoPlay(item.getLocalFilePath());
                } catch (BaseException e) {
                    send(handler, 215, e.getErrorCode(), item);
                    removeExecute(item, execute);
                }
            }
        });
    }

    /** Plays a video message as it comes from the cloud (password: the device's, when encrypted). */
    public void downloadAndPlayLeaveVideo(final LeaveMessageItem item, String password, final Handler handler) {
        final LeaveMessageExecute execute = newExecute(item, handler);
        // Kept on the execute for the player to read when the stream is encrypted.
        execute.password = password;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    execute.player.startCloudVideoPlay();
                } catch (BaseException e) {
                    send(handler, 203, e.getErrorCode(), item);
                    removeExecute(item, execute);
                }
            }
        });
    }

    public void setPlaySurface(String messageId, SurfaceHolder holder) {
        LeaveMessageExecute execute = getExecute(messageId);
        if (execute != null) {
            // Kept on the execute as well as passed to the player; for an id with nothing running
            // the call does nothing.
            execute.playSurface = holder;
            execute.player.setPlaySurface(holder);
        }
    }

    public void pauseLeaveVideo(String messageId) {
        LeaveMessageExecute execute = getExecute(messageId);
        if (execute == null) {
            return;
        }
        try {
            execute.player.pausePlay();
        } catch (BaseException e) {
            // Pause and resume failures are only logged; the page is not told.
            LogUtil.errorLog(TAG, "pause " + messageId + ": " + e.getErrorCode());
        }
    }

    public void resumeLeaveVideo(String messageId) {
        LeaveMessageExecute execute = getExecute(messageId);
        if (execute == null) {
            return;
        }
        try {
            execute.player.resumePlay();
        } catch (BaseException e) {
            LogUtil.errorLog(TAG, "resume " + messageId + ": " + e.getErrorCode());
        }
    }

    public long getFileTime(String messageId) {
        LeaveMessageExecute execute = getExecute(messageId);
        // With nothing running on the id this gives -1, while play time and buffer remain give 0.
        return execute == null ? -1 : execute.player.getFileTime();
    }

    public int getPlayTime(String messageId) {
        LeaveMessageExecute execute = getExecute(messageId);
        return execute == null ? 0 : execute.player.getPlayTime();
    }

    public int getSourceBufferRemain(String messageId) {
        LeaveMessageExecute execute = getExecute(messageId);
        return execute == null ? 0 : execute.player.getSourceBufferRemain();
    }

    /** Stops whatever runs on the message. */
    public void stopPlayLeave(String messageId) {
        LeaveMessageExecute execute;
        synchronized (executeItemMap) {
            // The entry is taken out under the lock and the player is stopped outside it; each
            // stop method is called since the kind of operation is not recorded.
            execute = executeItemMap.remove(messageId);
        }
        if (execute == null) {
            return;
        }
        // Clearing the flag is what stops the file voice loop, which plays through its own engine
        // rather than the player.
        execute.mExcuting = false;
        execute.player.stopCloudVoicePlay();
        execute.player.stopCloudVideoPlay();
        execute.player.stopDownloadCloud();
        execute.player.stopVideoPlay();
    }

    /** Stops every running operation (the type is kept for the callers; all kinds stop). */
    public void stopAllPlayLeave(int type) {
        List<String> ids;
        synchronized (executeItemMap) {
            // The ids are copied under the lock because stopPlayLeave removes entries; iterating
            // the live key set while removing would fail.
            ids = new ArrayList<String>(executeItemMap.keySet());
        }
        for (String id : ids) {
            stopPlayLeave(id);
        }
    }

    /** The page closes: everything stops, recording too. */
    public void disableAllLeaveMessage() {
        // Cancel rather than stop, so an unfinished recording is deleted and nothing is reported.
        cancelRecordLeaveVoice();
        stopAllPlayLeave(0);
    }

    /** Deletes the files in a folder (the folder stays). */
    public void clearFolder(String path) {
        // A null path or a missing or unreadable folder makes listFiles return null and nothing is
        // done; subfolders are left as they are.
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** Whether the folder's storage has room to keep a downloaded message. */
    public boolean hasEnoughFreeSpaceOnSd(String path) {
        File file = new File(path);
        // Walks up to the nearest existing folder, so a folder not yet made is measured on the
        // storage that holds it; with 8 MB usable, 8 MB is below 10 MB and the result is false.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file != null && file.getUsableSpace() >= MIN_FREE_SPACE;
    }

    /** Logs what the user did with a device's leave messages (operation and result). */
    public static void reportDeviceOperationInfo(DeviceInfoEx deviceInfoEx, int operation, int result) {
        // Only writes a log line; nothing is sent anywhere.
        LogUtil.infoLog(TAG, "device " + (deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null)
                + " operation " + operation + " result " + result);
    }
}
