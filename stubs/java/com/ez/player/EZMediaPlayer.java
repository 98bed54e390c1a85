/*
 * Stand-in for the native media player SDK's EZMediaPlayer (com.ez.player.EZMediaPlayer). No stream
 * is pulled or decoded and nothing is drawn: the player keeps the display, sound and recording
 * state that the app sets, and reports the info and error events that the native player reports
 * for a device that answers (prepared, then playing; an error when no display is set).
 * Made with a DownloadCloudParam, it plays a file of the cloud store of EZStreamClient as time
 * passing over the file's length (Player.BYTES_PER_SECOND), and tells completion when it is up.
 */
package com.ez.player;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamClient;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;

public class EZMediaPlayer {

    public enum MediaInfo {
        MEDIA_INFO_PLAY_PREPARED,
        MEDIA_INFO_START_PLAYING,
        MEDIA_INFO_VIDEO_SIZE_CHANGED,
        MEDIA_INFO_CLOUD_IFRAME_CHANGE,
        MEDIA_INFO_NEED_TOKENS
    }

    public enum MediaError {
        MEDIA_ERROR_UNKNOWN,
        MEDIA_ERROR_NO_SURFACE,
        MEDIA_ERROR_OUTOF_MEMORY,
        MEDIA_ERROR_TIMEOUT,
        MEDIA_ERROR_INVALID_TOKEN,
        MEDIA_ERROR_SECRET_KEY
    }

    /** The time shown on the picture. */
    public static class EZOSDTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
    }

    public interface OnInfoListener {
        boolean onInfo(EZMediaPlayer mp, MediaInfo info);
    }

    public interface OnErrorListener {
        boolean onError(EZMediaPlayer mp, MediaError error, int detailErrorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(EZMediaPlayer mp);
    }

    private final EZStreamClientManager manager;
    private final InitParam initParam;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private Object display;
    private boolean playing;
    private boolean soundOn;
    private String recordingPath;
    private boolean released;
    private final DownloadCloudParam cloudParam;
    private String secretKey;
    private long fileTime;
    private long startedAt = -1;
    private long pausedAt = -1;
    private long pausedFor;
    private Thread ender;

    public EZMediaPlayer(EZStreamClientManager manager, InitParam initParam) {
        this.manager = manager;
        this.initParam = initParam;
        this.cloudParam = null;
        if (manager != null) {
            manager.attachPlayer();
        }
    }

    /** A player of a cloud file (leave messages, cloud records). */
    public EZMediaPlayer(EZStreamClientManager manager, DownloadCloudParam cloudParam) {
        this.manager = manager;
        this.initParam = null;
        this.cloudParam = cloudParam;
        if (manager != null) {
            manager.attachPlayer();
        }
    }

    /** The key that decrypts an encrypted stream. */
    public synchronized void setSecretKey(String secretKey) {
        // This stub only stores the key and decrypts nothing with it, whereas the real player uses
        // it to decode an encrypted stream.
        this.secretKey = secretKey;
    }

    public InitParam getInitParam() {
        return initParam;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public synchronized void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public synchronized void setDisplayEx(SurfaceTexture texture) {
        display = texture;
    }

    /** Starts the stream; without a display the native player reports MEDIA_ERROR_NO_SURFACE. */
    public int start() {
        if (released) {
            return -1;
        }
        if (display == null) {
            if (errorListener != null) {
                errorListener.onError(this, MediaError.MEDIA_ERROR_NO_SURFACE, 0);
            }
            return -1;
        }
        byte[] cloudFile = null;
        if (cloudParam != null) {
            cloudFile = cloudParam.szFileID == null ? null : EZStreamClient.getCloudFile(cloudParam.szFileID);
            if (cloudFile == null) {
                if (errorListener != null) {
                    errorListener.onError(this, MediaError.MEDIA_ERROR_UNKNOWN, EZStreamClient.ERROR_FILE_NOT_FOUND);
                }
                return -1;
            }
        }
        if (infoListener != null) {
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_PLAY_PREPARED);
        }
        synchronized (this) {
            playing = true;
            startedAt = System.currentTimeMillis();
            pausedAt = -1;
            pausedFor = 0;
        }
        if (infoListener != null) {
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED);
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_START_PLAYING);
        }
        if (cloudFile != null) {
            synchronized (this) {
                fileTime = cloudFile.length / Player.BYTES_PER_SECOND;
                scheduleEnd();
            }
        }
        return 0;
    }

    /** Tells completion when the rest of the cloud file has played. */
    private void scheduleEnd() {
        final long left = fileTime * 1000 - playedMillis();
        ender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(Math.max(0, left));
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (EZMediaPlayer.this) {
                    if (ender != Thread.currentThread()) {
                        return;
                    }
                    ender = null;
                }
                if (completionListener != null) {
                    completionListener.onCompletion(EZMediaPlayer.this);
                }
            }
        }, "ezplayer-end");
        ender.start();
    }

    private synchronized long playedMillis() {
        if (startedAt < 0) {
            return 0;
        }
        long now = pausedAt >= 0 ? pausedAt : System.currentTimeMillis();
        return Math.min(fileTime * 1000, now - startedAt - pausedFor);
    }

    public synchronized int pausePlayback() {
        if (!playing || pausedAt >= 0) {
            return -1;
        }
        pausedAt = System.currentTimeMillis();
        if (ender != null) {
            ender.interrupt();
            ender = null;
        }
        return 0;
    }

    public synchronized int resumePlayback() {
        if (!playing || pausedAt < 0) {
            return -1;
        }
        pausedFor += System.currentTimeMillis() - pausedAt;
        pausedAt = -1;
        if (cloudParam != null) {
            scheduleEnd();
        }
        return 0;
    }

    /** Seconds played. */
    public int getPlayTime() {
        return (int) (playedMillis() / 1000);
    }

    /** Bytes of the cloud file not played yet. */
    public synchronized int getSourceBufferRemain() {
        if (cloudParam == null || startedAt < 0) {
            return 0;
        }
        return (int) Math.max(0, (fileTime - getPlayTime()) * Player.BYTES_PER_SECOND);
    }

    /** The start of playing plus the time played, or null before start. */
    public synchronized EZOSDTime getOSDTime() {
        if (startedAt < 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startedAt + getPlayTime() * 1000L);
        EZOSDTime time = new EZOSDTime();
        time.year = c.get(Calendar.YEAR);
        time.month = c.get(Calendar.MONTH) + 1;
        time.day = c.get(Calendar.DAY_OF_MONTH);
        time.hour = c.get(Calendar.HOUR_OF_DAY);
        time.min = c.get(Calendar.MINUTE);
        time.sec = c.get(Calendar.SECOND);
        return time;
    }

    public int stop() {
        synchronized (this) {
            if (!playing) {
                return 0;
            }
            playing = false;
            recordingPath = null;
            startedAt = -1;
            if (ender != null) {
                ender.interrupt();
                ender = null;
            }
        }
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
        return 0;
    }

    public void release() {
        stop();
        synchronized (this) {
            if (!released && manager != null) {
                manager.detachPlayer();
            }
            released = true;
            display = null;
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized boolean playSound() {
        soundOn = true;
        return true;
    }

    public synchronized boolean stopSound() {
        soundOn = false;
        return true;
    }

    public synchronized boolean isSoundOn() {
        return soundOn;
    }

    /**
     * This stub gives a fixed size: 640 by 360 when iStreamType is 2, and 1920 by 1080 for any
     * other type or with no InitParam. A real player reports the size of the picture it decoded.
     */
    public int getVideoWidth() {
        return initParam != null && initParam.iStreamType == 2 ? 640 : 1920;
    }

    public int getVideoHeight() {
        return initParam != null && initParam.iStreamType == 2 ? 360 : 1080;
    }

    /** Bytes pulled so far: none, since no stream is pulled. */
    public long getStreamFlow() {
        return 0L;
    }

    /** Writes the current frame as JPEG; nothing is drawn, so the frame is black. */
    public int capture(String filePath) {
        if (!isPlaying() || filePath == null) {
            return -1;
        }
        Bitmap frame = Bitmap.createBitmap(getVideoWidth(), getVideoHeight(), Bitmap.Config.RGB_565);
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            frame.recycle();
        }
    }

    /** Starts writing the stream to a file; the file is created at once. */
    public synchronized int startRecordingEx(String filePath) {
        if (!playing || filePath == null || recordingPath != null) {
            return -1;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                return -1;
            }
        } catch (IOException e) {
            return -1;
        }
        recordingPath = filePath;
        return 0;
    }

    public synchronized int stopRecordingEx() {
        if (recordingPath == null) {
            return -1;
        }
        recordingPath = null;
        return 0;
    }

    public synchronized boolean isRecording() {
        return recordingPath != null;
    }
}
