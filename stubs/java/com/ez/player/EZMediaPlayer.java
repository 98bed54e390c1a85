/*
 * Stand-in for the native media player SDK's EZMediaPlayer (com.ez.player.EZMediaPlayer). No stream
 * is pulled or decoded and nothing is drawn: the player keeps the display, sound and recording
 * state that the app sets, and reports the info and error events that the native player reports
 * for a device that answers (prepared, then playing; an error when no display is set).
 */
package com.ez.player;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EZMediaPlayer {

    public static final class MediaInfo {
        public static final int MEDIA_INFO_PLAY_PREPARED = 1;
        public static final int MEDIA_INFO_START_PLAYING = 2;
        public static final int MEDIA_INFO_CLOUD_IFRAME_CHANGE = 3;
        public static final int MEDIA_INFO_NEED_TOKENS = 4;

        private MediaInfo() {
        }
    }

    public static final class MediaError {
        public static final int MEDIA_ERROR_UNKNOWN = 1;
        public static final int MEDIA_ERROR_NO_SURFACE = 2;
        public static final int MEDIA_ERROR_OUTOF_MEMORY = 3;
        public static final int MEDIA_ERROR_TIMEOUT = 4;
        public static final int MEDIA_ERROR_INVALID_TOKEN = 5;
        public static final int MEDIA_ERROR_SECRET_KEY = 6;

        private MediaError() {
        }
    }

    public interface OnInfoListener {
        boolean onInfo(EZMediaPlayer mp, int info);
    }

    public interface OnErrorListener {
        boolean onError(EZMediaPlayer mp, int error, int detailErrorCode);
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

    public EZMediaPlayer(EZStreamClientManager manager, InitParam initParam) {
        this.manager = manager;
        this.initParam = initParam;
        if (manager != null) {
            manager.attachPlayer();
        }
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
        if (infoListener != null) {
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_PLAY_PREPARED);
        }
        synchronized (this) {
            playing = true;
        }
        if (infoListener != null) {
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_START_PLAYING);
        }
        return 0;
    }

    public int stop() {
        synchronized (this) {
            if (!playing) {
                return 0;
            }
            playing = false;
            recordingPath = null;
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
