/*
 * Plays, downloads and uploads leave messages for one LeaveMessageExecute. Cloud video goes
 * through an EZMediaPlayer; voice playback, file download and upload go through an EZStreamClient.
 * Each start method runs on the caller's thread and blocks, checking the shared mExcuting flag
 * every 200 ms or after each chunk. Meanwhile callbacks and listeners on other threads feed data,
 * report errors and clear that flag, and the start method then does its own teardown. Progress and
 * errors reach the UI as Handler messages: what is a status code, arg1 an error code and obj the
 * message item. setLeaveMessageInfo must come before any start method, and a surface must be set
 * before cloud video playback.
 */
package com.videogo.leavemessage;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.ez.player.EZMediaPlayer;
import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamCallback;
import com.ez.stream.EZStreamClient;
import com.ez.stream.UploadVoiceParam;
import com.videogo.exception.BaseException;
import com.videogo.exception.EZStreamClientException;
import com.videogo.exception.InnerException;
import com.videogo.main.AppManager;
import com.videogo.player.StreamClientManager;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * 留言播放控制类
 * 分2种方式，一是使用EZMediaPlayer播放
 * 二是使用传统方式播放
 */
public class LeaveMediaPlayer extends LeaveMessagePlayer {
    /**
     * Set by setLeaveMessageInfo; every start method throws InnerException 400001 while it is
     * null, and the callbacks and listeners skip their work when it is null.
     */
    public LeaveMessageExecute leaveMessageExecute = null;

    /**
     * Created by createCasClient at the start of each voice, download or upload run and destroyed
     * by releaseStreamClient at its end, so it is null between runs.
     */
    public EZStreamClient streamClient = null;
    /**
     * Built once in the constructor and attached to each new stream client through setCallback.
     */
    public EZStreamCallback streamCallback = null;
    /**
     * Non-null only from startCloudVideoPlay until stopCloudVideoPlay releases it; while it is
     * null the getters fall back to the superclass.
     */
    public EZMediaPlayer mediaPlayer = null;
    /**
     * Volatile because the surface setters write it on the caller's thread and startCloudVideoPlay
     * reads it under the lock; it holds a SurfaceHolder or a SurfaceTexture, and applyDisplay
     * picks the player call by type.
     */
    public volatile Object playSurface = null;
    /**
     * Reused across getOSDTime calls, so the same Calendar instance is returned each time and
     * keeps the last known time when the player reports none.
     */
    public Calendar osdCalendar = null;

    /**
     * The three listeners are built in initCallbacks2 and handed to each new player by
     * attachListeners.
     */
    public EZMediaPlayer.OnErrorListener onErrorListener;
    public EZMediaPlayer.OnInfoListener onInfoListener;
    public EZMediaPlayer.OnCompletionListener onCompletionListener;

    public LeaveMediaPlayer(Context context) {
        super(context);
        AppManager.getInstance();
        // Runs here so the stream callback and the listeners exist before any start method
        // attaches them.
        initCallbacks2();
    }

    /**
     * Needs a non-null mediaPlayer, so it is called right after the player is created in
     * startCloudVideoPlay.
     */
    public final void attachListeners() {
        mediaPlayer.setOnErrorListener(onErrorListener);
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setCompletionListener(onCompletionListener);
    }

    @Override
    public void setLeaveMessageInfo(LeaveMessageExecute leaveMessageExecute) {
        // Passes the execute on to the superclass and also keeps it in this class's own field,
        // which every method here reads.
        super.setLeaveMessageInfo(leaveMessageExecute);
        this.leaveMessageExecute = leaveMessageExecute;
    }

    @Override
    public Calendar getOSDTime() {
        if (mediaPlayer != null) {
            EZMediaPlayer.EZOSDTime osdTime = mediaPlayer.getOSDTime();
            // With no OSD time from the player, the previous Calendar is returned unchanged, or
            // null if none was built yet.
            if (osdTime == null) {
                return osdCalendar;
            }
            if (osdCalendar == null) {
                osdCalendar = Calendar.getInstance();
            }
            // Calendar months are zero-based while the OSD month is treated as one-based, so an
            // OSD month of 3 becomes Calendar.MARCH, value 2.
            osdCalendar.set(osdTime.year, osdTime.month - 1, osdTime.day, osdTime.hour, osdTime.min, osdTime.sec);
            return osdCalendar;
        } else {
            return super.getOSDTime();
        }
    }

    @Override
    public int getPlayTime() {
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayTime();
        } else {
            return super.getPlayTime();
        }
    }

    @Override
    public int getSourceBufferRemain() {
        if (mediaPlayer != null) {
            return mediaPlayer.getSourceBufferRemain();
        } else {
            return super.getSourceBufferRemain();
        }
    }

    @Override
    public double getVideoRatio() {
        if (mediaPlayer != null) {
            // Height over width, so a 1920x1080 stream gives 0.5625; a width of 0 yields Infinity,
            // or NaN when the height is also 0, since the division is done in double.
            return (double) mediaPlayer.getVideoHeight() / mediaPlayer.getVideoWidth();
        } else {
            return super.getVideoRatio();
        }
    }

    @Override
    public void pausePlay() throws BaseException {
        LogUtil.infoLog("LeaveMediaPlayer", "pausePlay");

        // Pause and resume act only on the media player, so they do nothing for voice playback,
        // download or upload.
        if (mediaPlayer != null) {
            mediaPlayer.pausePlayback();
        }
    }

    @Override
    public void resumePlay() throws BaseException {
        LogUtil.infoLog("LeaveMediaPlayer", "resumePlay");

        if (mediaPlayer != null) {
            mediaPlayer.resumePlayback();
        }
    }

    @Override
    public void setPlaySurface(final SurfaceHolder surface) {
        // Stored first so a later startCloudVideoPlay picks the surface up through applyDisplay;
        // the pool task applies it to a player that already exists.
        playSurface = surface;
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // Taking this object's lock orders the display change against startCloudVideoPlay
                // and stopCloudVideoPlay; the lock is free while startCloudVideoPlay sits in its
                // wait loop.
                synchronized (LeaveMediaPlayer.this) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(surface);
                    } else {
                        // No player yet: dispatch again until one exists
                        setPlaySurface(surface);
                    }
                }
            }
        });
    }

    @Override
    public void setPlaySurfaceEx(final SurfaceTexture surface) {
        // Same flow as setPlaySurface, for a SurfaceTexture applied with setDisplayEx.
        playSurface = surface;
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (LeaveMediaPlayer.this) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplayEx(surface);
                    } else {
                        // No player yet: dispatch again until one exists
                        setPlaySurfaceEx(surface);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void startCloudVideoPlay() throws BaseException {
        // Rejects the call when there is no execute or no surface, or when a player already
        // exists, clearing mExcuting and throwing InnerException 400001; a second call during a
        // running session is therefore refused.
        if (leaveMessageExecute == null || playSurface == null || mediaPlayer != null) {
            if (leaveMessageExecute != null) {
                leaveMessageExecute.mExcuting = false;
            }
            throw new InnerException("player is null", 400001);
        }
        // The player pulls the cloud stream itself from the item's download parameters and
        // decrypts it with the execute's password.
        DownloadCloudParam downloadCloudParam = leaveMessageExecute.leaveMessageItem.createDownloadCloudParam();
        mediaPlayer = new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), downloadCloudParam);
        attachListeners();
        mediaPlayer.setSecretKey(leaveMessageExecute.password);
        // Listeners, key and display are all set before start(); the stored surface is applied
        // here because the setters' pool tasks may not have run yet.
        applyDisplay(playSurface);
        mediaPlayer.start();
        // Status 204 tells the handler that playback has been started.
        sendStatus(leaveMessageExecute.handler, 204,
                0, leaveMessageExecute.leaveMessageItem);
        // Blocks the calling thread, polling every 200 ms, until mExcuting is cleared by a stop
        // method or an error listener. mExcuting is not set true here, so it must already be true
        // on entry, or playback stops at once. The method releases this object's lock during each
        // wait, so stopCloudVideoPlay and the surface tasks can run meanwhile. Other threads end
        // playback by clearing mExcuting.
        while (leaveMessageExecute.mExcuting) {
            try {
                wait(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtil.infoLog("LeaveMediaPlayer", "startCloudVideoPlay end");
        // Returns at once inside stopCloudVideoPlay when another thread already released the
        // player during the wait.
        stopCloudVideoPlay();
    }

    @Override
    public void startCloudVoicePlay() throws BaseException {
        if (leaveMessageExecute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        LogUtil.infoLog("LeaveMediaPlayer", "startCloudVoicePlay");
        int errorCode = 0;
        int playerStatus = 0;
        // Set before status 204 and client creation; a stop call during createCasClient clears it,
        // and the check below then skips the download entirely.
        leaveMessageExecute.mExcuting = true;
        sendStatus(leaveMessageExecute.handler, 204,
                0, leaveMessageExecute.leaveMessageItem);
        createCasClient();
        // A failed client creation clears the flag and throws without sending a final status.
        if (streamClient == null) {
            leaveMessageExecute.mExcuting = false;
            throw new InnerException("createCASClient fail", 400001);
        }
        if (leaveMessageExecute.mExcuting) {
            // flowSize counts bytes received in onDataCallBack; starting from 0 lets that callback
            // tell an end marker that arrives before any data from a real end of stream.
            leaveMessageExecute.flowSize = 0;
            // The callback is attached before the download starts so the first packets reach
            // onDataCallBack; the download starts only when setCallback returns 0.
            int downloadResult = streamClient.setCallback(streamCallback);
            DownloadCloudParam downloadCloudParam = leaveMessageExecute.leaveMessageItem.createDownloadCloudParam();
            LogUtil.infoLog("LeaveMediaPlayer", "startDownloadFromCloud:" + JsonUtils.toJson(downloadCloudParam));
            if (downloadResult == 0) {
                downloadResult = streamClient.startDownloadFromCloud(downloadCloudParam);
            }
            // The audio engine is started even when the download failed; the wait runs only when
            // both results are 0.
            int startPlayResult = leaveMessageExecute.audioEngine.startPlay();
            if (downloadResult == 0 && startPlayResult == 0) {
                sendStatus(leaveMessageExecute.handler, 223, 0, leaveMessageExecute.leaveMessageItem);
                // readCount then grows by one for each packet fed to the audio engine.
                leaveMessageExecute.readCount = 0;
                // Waits until stopCloudVoicePlay, an end-of-stream packet after data, or a stream
                // error message clears mExcuting.
                while (leaveMessageExecute.mExcuting) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                errorCode = 0;
                playerStatus = 0;
            } else {
                leaveMessageExecute.mExcuting = false;
                errorCode = 400016;
                LogUtil.infoLog("LeaveMediaPlayer", "startDownloadFromCloud fail:" + 400016);
                playerStatus = 203;
            }
            if (downloadResult == 0) {
                // The stop result is only logged, converted if non-zero. On the failure path the
                // value sent below stays 400016.
                int stopResult = streamClient.stopDownloadFromCloud();
                if (stopResult != 0) {
                    LogUtil.infoLog("LeaveMediaPlayer", "stopDownloadFromCloud fail:" + EZStreamClientException.convertErrorCode(stopResult));
                }
            }
        }
        // The final status is 224 with error 0 on success, or 203 with 400016 when the download or
        // the audio start failed; when the run was cancelled before the download began both stay 0
        // and 224 is sent.
        sendStatus(leaveMessageExecute.handler, playerStatus != 0 ? playerStatus : 224,
                playerStatus == 0 ? 0 : errorCode, leaveMessageExecute.leaveMessageItem);
        // Reached on every path that did not throw, so the client is destroyed after success,
        // failure and cancel alike.
        releaseStreamClient();
    }

    @Override
    public void startDownloadCloud(File voicemailFile) throws BaseException {
        if (leaveMessageExecute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        LogUtil.infoLog("LeaveMediaPlayer", "startDownloadCloud");
        int errorCode = 0;
        int errorCode1 = 0;
        FileOutputStream outLeaveMessageFile = null;
        try {
            // A missing or unwritable file is caught and logged here, then turned into
            // InnerException 400017 below.
            outLeaveMessageFile = new FileOutputStream(voicemailFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (outLeaveMessageFile == null) {
            throw new InnerException("voicemailFile open fail", 400017);
        }
        // Published on the execute so onDataCallBack writes each packet to it and, at end of
        // stream, reports download completion.
        leaveMessageExecute.outLeaveMessageFile = outLeaveMessageFile;
        leaveMessageExecute.mExcuting = true;
        sendStatus(leaveMessageExecute.handler, 204,
                0, leaveMessageExecute.leaveMessageItem);
        createCasClient();
        if (streamClient != null) {
            if (leaveMessageExecute.mExcuting) {
                leaveMessageExecute.flowSize = 0;
                // errorCode carries the raw client result: the download starts only if setCallback
                // returned 0.
                errorCode = streamClient.setCallback(streamCallback);
                DownloadCloudParam downloadCloudParam = leaveMessageExecute.leaveMessageItem.createDownloadCloudParam();
                LogUtil.infoLog("LeaveMediaPlayer", "startDownloadFromCloud:" + JsonUtils.toJson(downloadCloudParam));
                if (errorCode == 0) {
                    errorCode = streamClient.startDownloadFromCloud(downloadCloudParam);
                }
                if (errorCode == 0) {
                    // Ends when stopDownloadCloud or a callback clears mExcuting; a type-100
                    // packet after data also sends status 205 through notifyDownloadOver.
                    while (leaveMessageExecute.mExcuting) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A failed stop is only logged; no status is sent for it.
                    errorCode1 = streamClient.stopDownloadFromCloud();
                    if (errorCode1 != 0) {
                        LogUtil.infoLog("LeaveMediaPlayer", "stopDownloadFromCloud fail:" + EZStreamClientException.convertErrorCode(errorCode1));
                    }
                } else {
                    // A failed start sends status 203 with the converted error code.
                    errorCode1 = EZStreamClientException.convertErrorCode(errorCode);
                    LogUtil.infoLog("LeaveMediaPlayer", "startDownloadFromCloud fail:" + errorCode1);
                    leaveMessageExecute.mExcuting = false;
                    sendStatus(leaveMessageExecute.handler, 203, errorCode1, leaveMessageExecute.leaveMessageItem);
                }
            }
            // The file is closed and the client destroyed whether the run finished, failed or was
            // cancelled before starting.
            try {
                leaveMessageExecute.outLeaveMessageFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            releaseStreamClient();
            return;
        }
        // When no stream client could be created the file is still closed before throwing 400001.
        try {
            leaveMessageExecute.outLeaveMessageFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        leaveMessageExecute.mExcuting = false;
        throw new InnerException("createCASClient fail", 400001);
    }

    @Override
    public void startUploadCloud(File voicemailFile) throws BaseException {
        if (leaveMessageExecute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        LogUtil.infoLog("LeaveMediaPlayer", "startUploadCloud");
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(voicemailFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            throw new InnerException("voicemailFile open fail", 400017);
        }
        leaveMessageExecute.mExcuting = true;
        // Upload announces status 201 rather than the 204 used by playback and download.
        sendStatus(leaveMessageExecute.handler, 201,
                0, leaveMessageExecute.leaveMessageItem);
        createCasClient();
        if (streamClient != null) {
            // Becomes true only when the whole file has been read to its end, and stays true only
            // if stopUpload2Cloud then succeeds.
            leaveMessageExecute.saveLeaveMessage = false;
            if (leaveMessageExecute.mExcuting) {
                UploadVoiceParam uploadVoiceParam = leaveMessageExecute.leaveMessageItem.createUploadVoiceParam();
                LogUtil.infoLog("LeaveMediaPlayer", "startUpload2Cloud:" + JsonUtils.toJson(uploadVoiceParam));
                int errorCode = streamClient.startUpload2Cloud(uploadVoiceParam);
                if (errorCode == 0) {
                    int readCount = 0;
                    // The file is pushed in chunks of at most 4096 bytes: a 10000-byte file goes
                    // out as 4096, 4096 and 1808 bytes, then read returns -1 and the loop ends.
                    byte[] data = new byte[4096];
                    // Unlike playback and download, this loop does the transfer itself on the
                    // caller's thread, so a stop call takes effect after the current chunk.
                    while (leaveMessageExecute.mExcuting) {
                        try {
                            readCount = inputStream.read(data, 0, data.length);
                            if (readCount > 0) {
                                errorCode = streamClient.inputData2Cloud(data, readCount);
                                // A rejected chunk ends the upload with status 200 and the
                                // converted error.
                                if (errorCode != 0) {
                                    errorCode = EZStreamClientException.convertErrorCode(errorCode);
                                    LogUtil.infoLog("LeaveMediaPlayer", "inputData2Cloud fail:" + errorCode);
                                    leaveMessageExecute.mExcuting = false;
                                    sendStatus(leaveMessageExecute.handler, 200, errorCode, leaveMessageExecute.leaveMessageItem);
                                }
                            } else {
                                leaveMessageExecute.mExcuting = false;
                                leaveMessageExecute.saveLeaveMessage = true;
                            }
                        } catch (IOException e) {
                            // A read error ends the upload with status 200 and error 400018.
                            leaveMessageExecute.mExcuting = false;
                            sendStatus(leaveMessageExecute.handler, 200, 400018, leaveMessageExecute.leaveMessageItem);
                            e.printStackTrace();
                        }
                    }
                    LogUtil.infoLog("LeaveMediaPlayer", "stopUpload2Cloud");
                    // Runs after every loop exit, including a cancel or a rejected chunk; its
                    // failure sends another status 200 and clears saveLeaveMessage.
                    errorCode = streamClient.stopUpload2Cloud();
                    if (errorCode != 0) {
                        errorCode = EZStreamClientException.convertErrorCode(errorCode);
                        LogUtil.infoLog("LeaveMediaPlayer", "stopUpload2Cloud fail:" + errorCode);
                        sendStatus(leaveMessageExecute.handler, 200, errorCode, leaveMessageExecute.leaveMessageItem);
                        leaveMessageExecute.saveLeaveMessage = false;
                    }
                } else {
                    errorCode = EZStreamClientException.convertErrorCode(errorCode);
                    LogUtil.infoLog("LeaveMediaPlayer", "startUpload2Cloud fail:" + errorCode);
                    leaveMessageExecute.mExcuting = false;
                    sendStatus(leaveMessageExecute.handler, 200, errorCode, leaveMessageExecute.leaveMessageItem);
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            releaseStreamClient();
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        leaveMessageExecute.mExcuting = false;
        throw new InnerException("createCASClient fail", 400001);
    }

    @Override
    public synchronized void stopCloudVideoPlay() {
        if (mediaPlayer == null) {
            return;
        }
        LogUtil.infoLog("LeaveMediaPlayer", "stopCloudVideoPlay");
        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting) {
            leaveMessageExecute.mExcuting = false;
            // Sound is stopped only when playback was still marked as running.
            mediaPlayer.stopSound();
        }
        // The display is detached before the player is stopped and released.
        applyDisplay(null);
        // A recording started by the info listener is closed before the player stops.
        if (mediaPlayer.isRecording())
            mediaPlayer.stopRecordingEx();
        mediaPlayer.stop();
        mediaPlayer.release();
        // Clearing the field lets a later startCloudVideoPlay pass its check and makes the getters
        // fall back to the superclass.
        mediaPlayer = null;
    }

    @Override
    public void stopCloudVoicePlay() {
        // Stopping voice playback, download or upload only clears the flag; the blocked start
        // method notices within 200 ms, or after the current chunk for upload, and tears down
        // itself.
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
        }
    }

    @Override
    public void stopDownloadCloud() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
        }
    }

    @Override
    public void stopUploadCloud() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
        }
    }

    public final void initCallbacks2() {
        streamCallback = new EZStreamCallback() {
            @Override
            public void onMessageCallBack(int messageCode, int errorCode) {
                LogUtil.debugLog("LeaveMediaPlayer", "onMessageCallBack msg:" + messageCode + ", result:" + errorCode);
                // Only message code 1 is acted on; it ends the run with status 203 and the
                // converted error code.
                if (messageCode == 1) {
                    reportDownloadFailFor(LeaveMediaPlayer.this, EZStreamClientException.convertErrorCode(errorCode));
                }
            }

            @Override
            public void onDataCallBack(int dataType, byte[] data, int len) {
                LogUtil.debugLog("LeaveMediaPlayer", "onDataCallBack datatype:" + dataType + ", len:" + len);
                // Packets arriving after the run has stopped are dropped.
                if (leaveMessageExecute != null && leaveMessageExecute.mExcuting) {
                    // Data type 100 marks end of stream: before any bytes arrived it is only
                    // logged and the run goes on; after data it ends the run and, for a download,
                    // also sends status 205.
                    if (dataType == 100) {
                        if (leaveMessageExecute.flowSize == 0) {
                            LogUtil.infoLog("LeaveMediaPlayer", leaveMessageExecute.leaveMessageItem.getLeaveMessage().getMessageId() + " wait STREAM_TYPE_END");
                        } else {
                            leaveMessageExecute.mExcuting = false;
                            if (leaveMessageExecute.outLeaveMessageFile != null) {
                                notifyPlayerDownloadOver(LeaveMediaPlayer.this);
                            }
                        }
                    } else {
                        // Each non-empty packet goes to the audio engine when one is present and
                        // to the output file when one is open, so voice playback and download
                        // share this path.
                        if (data != null && len != 0) {
                            leaveMessageExecute.flowSize += len;
                            if (leaveMessageExecute.audioEngine != null) {
                                int errorCode = leaveMessageExecute.audioEngine.inputData(data, len);
                                if (errorCode != 0) {
                                    LogUtil.infoLog("LeaveMediaPlayer", "startPlayLeaveVoice processRemoteVoiceData fail");
                                }
                                leaveMessageExecute.readCount++;
                            }
                            if (leaveMessageExecute.outLeaveMessageFile != null) {
                                // Writes hold the stream object's lock, and each packet is flushed
                                // at once.
                                synchronized (leaveMessageExecute.outLeaveMessageFile) {
                                    try {
                                        leaveMessageExecute.outLeaveMessageFile.write(data, 0, len);
                                        leaveMessageExecute.outLeaveMessageFile.flush();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            LogUtil.debugLog("LeaveMediaPlayer", "onDataCallBack data null");
                        }
                    }
                }
            }

            @Override
            public void onStatisticsCallBack(int i, String s) {
            }
        };

        onErrorListener = new EZMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(EZMediaPlayer player, EZMediaPlayer.MediaError alarmType, final int errorCode) {
                // Token and secret-key errors send status 234 with 260021 through
                // reportDownloadError; unknown, out-of-memory and timeout errors send status 203
                // with the converted code, 269999 or 260015. Each of these clears mExcuting, which
                // ends startCloudVideoPlay's wait; other error types are ignored.
                switch (alarmType) {
                    case MEDIA_ERROR_UNKNOWN:
                        reportDownloadFailFor(LeaveMediaPlayer.this, EZStreamClientException.convertErrorCode(errorCode));
                        break;
                    case MEDIA_ERROR_OUTOF_MEMORY:
                        reportDownloadFailFor(LeaveMediaPlayer.this, 269999);
                        break;
                    case MEDIA_ERROR_TIMEOUT:
                        reportDownloadFailFor(LeaveMediaPlayer.this, 260015);
                        break;
                    case MEDIA_ERROR_INVALID_TOKEN:
                    case MEDIA_ERROR_SECRET_KEY:
                        reportDownloadErrorFor(LeaveMediaPlayer.this, 260021);
                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        onInfoListener = new EZMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(EZMediaPlayer player, EZMediaPlayer.MediaInfo info) {
                switch (info) {
                    case MEDIA_INFO_PLAY_PREPARED:
                        // Sound is turned on only once the player reports it is prepared and the
                        // run is still active.
                        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting && mediaPlayer != null) {
                            mediaPlayer.playSound();
                        }
                        break;

                    case MEDIA_INFO_VIDEO_SIZE_CHANGED:
                        // displayed makes status 242 go out once per execute, on the first size
                        // change.
                        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting && !leaveMessageExecute.displayed) {
                            leaveMessageExecute.displayed = true;
                            sendStatusTo(LeaveMediaPlayer.this, leaveMessageExecute.handler,
                                    242, 0, leaveMessageExecute.leaveMessageItem);
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // On every size change while the run is active, a recording is started
                        // into the leave-message folder under the message id.
                        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting && mediaPlayer != null) {
                            String filepath = LeaveMessageManager.getLeaveMessageFolderName() + "/" + leaveMessageExecute.leaveMessageItem.getLeaveMessage().getMessageId();
                            mediaPlayer.startRecordingEx(filepath);
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        };

        onCompletionListener = new EZMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(EZMediaPlayer ezMediaPlayer) {
                LogUtil.debugLog("LeaveMediaPlayer", "onCompletion");
                // Completion marks the download over with status 205, then sends 224; it does not
                // clear mExcuting itself.
                notifyPlayerDownloadOver(LeaveMediaPlayer.this);
                if (leaveMessageExecute != null) {
                    sendStatusTo(LeaveMediaPlayer.this, leaveMessageExecute.handler, 224,
                            0, leaveMessageExecute.leaveMessageItem);
                }
            }
        };

    }

    /**
     * Returns at once when no client exists; otherwise hands the client back to the shared manager
     * and clears the field, so repeated calls do nothing more.
     */
    public final void releaseStreamClient() {
        if (streamClient == null) {
            return;
        }
        StreamClientManager.getInstance().getEZStreamClientManager().destroyClient(streamClient);
        streamClient = null;
    }

    /**
     * Sets downloadOver and sends status 205, leaving mExcuting as it is.
     */
    public final void notifyDownloadOver() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.downloadOver = true;
            sendStatus(leaveMessageExecute.handler, 205,
                    0, leaveMessageExecute.leaveMessageItem);
        }
    }


    /**
     * A null surface detaches the display through setDisplay(null); objects of any other type are
     * ignored.
     */
    public final void applyDisplay(Object surface) {
        if (mediaPlayer == null) {
            return;
        }
        if (surface != null) {
            if (surface instanceof SurfaceTexture) {
                mediaPlayer.setDisplayEx((SurfaceTexture) surface);
            } else if (surface instanceof SurfaceHolder) {
                mediaPlayer.setDisplay((SurfaceHolder) surface);
            }
        } else {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Overwrites streamClient with a new client, which may be null; each start method checks it
     * right after this call.
     */
    public final void createCasClient() {
        streamClient = StreamClientManager.getInstance().getEZStreamClientManager().createCASClient();
    }

    /**
     * Both report methods clear mExcuting and send the error code as arg1; they differ only in the
     * status, 234 here and 203 in reportDownloadFail.
     */
    public final void reportDownloadError(final int errorCode) {
        LogUtil.debugLog("LeaveMediaPlayer", "handleDownloadFail:" + errorCode);
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
            sendStatus(leaveMessageExecute.handler, 234,
                    errorCode, leaveMessageExecute.leaveMessageItem);
        }
    }

    public final void reportDownloadFail(final int errorCode) {
        LogUtil.debugLog("LeaveMediaPlayer", "handleDownloadFail:" + errorCode);
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
            sendStatus(leaveMessageExecute.handler, 203,
                    errorCode, leaveMessageExecute.leaveMessageItem);
        }
    }

    private void sendStatus(Handler handler, int what, int arg1, Object obj) {
        // arg2 is always 0 on this path.
        sendStatus(handler, what, arg1, 0, obj);
    }

    private void sendStatus(Handler handler, int what, int arg1, int arg2, Object obj) {
        sendHandlerMessage(handler, what, arg1, arg2, obj, null);
    }

    private void sendHandlerMessage(Handler handler, int what, int arg1, int arg2, Object obj, Bundle bundle) {
        // Without a handler the status is dropped.
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * The anonymous callbacks above call this and the other forwarders that take a
     * LeaveMediaPlayer, passing the enclosing instance.
     */
    public static void reportDownloadFailFor(LeaveMediaPlayer leaveMediaPlayer, int errorCode) {
        leaveMediaPlayer.reportDownloadFail(errorCode);
    }

    public static void reportDownloadErrorFor(LeaveMediaPlayer leaveMediaPlayer, int errorCode) {
        leaveMediaPlayer.reportDownloadError(errorCode);
    }

    public static void sendStatusTo(LeaveMediaPlayer leaveMediaPlayer, Handler handler, int deviceStatus, int errorCode, Object activityInfo) {
        leaveMediaPlayer.sendStatus(handler, deviceStatus, errorCode, activityInfo);
    }

    /**
     * Returns the field as it stands, null before setLeaveMessageInfo.
     */
    public static LeaveMessageExecute getLeaveMessageExecute(LeaveMediaPlayer leaveMediaPlayer) {
        return leaveMediaPlayer.leaveMessageExecute;
    }

    public static void notifyPlayerDownloadOver(LeaveMediaPlayer leaveMediaPlayer) {
        leaveMediaPlayer.notifyDownloadOver();
    }

    /**
     * Returns null outside a video session.
     */
    public static EZMediaPlayer getMediaPlayer(LeaveMediaPlayer leaveMediaPlayer) {
        return leaveMediaPlayer.mediaPlayer;
    }
}
