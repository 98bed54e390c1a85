/*
 * Drives playback of a recorded file on one port of the shared local player and keeps its own
 * position clock instead of asking the player. The clock is a base position plus wall time elapsed
 * since clockSetAt, scaled by speed while playing; pause, seek and speed changes rebase it. A
 * daemon Timer fires when the clock reaches the file's end, marks the play stopped and reports
 * PLAY_FINISHED. Surfaces and the sound flag are remembered so they take effect when a file
 * starts, and the static downloadVideo copies a file in chunks under an optional deadline.
 */
package com.videogo.fileplay;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.fecplay.FecMediaPlayer;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.player.StreamClientManager;

import org.MediaPlayer.PlayM4.Player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays and saves the video files the app recorded. One control plays one file on a port of the
 * local player; it keeps the play position itself (paused, sought and sped up), tells the
 * listener what happens, and holds the fisheye player that corrects the picture of fisheye files.
 */
public class PlaybackControl {

    public static final int PLAY_STATUS_INIT = 0;
    public static final int PLAY_STATUS_STOP = 2;
    public static final int PLAY_STATUS_PLAY = 3;
    public static final int PLAY_STATUS_PAUSE = 4;

    /** What the control tells its listener. */
    public enum PlaybackMessage {
        START_PLAY_FAILED,
        PAUSE_PLAY_FAILED,
        PLAY_FINISHED,
        WINDOW_NOT_ON_PLAY,
        AUDIO_START_FAILED,
        AUDIO_STOP_FAILED,
        FILE_TOTAL_TIME,
        CAPTURE_FAILED,
        SDCARD_UNUSABLED,
        VIDEO_SIZE_CHANGED,
        ENCRYPT_PASSWORD_ERROR
    }

    public interface PlaybackMessageListener {
        void onPlaybackMessage(PlaybackMessage message, Bundle data);
    }

    private final Context context;
    private final PlaybackMessageListener listener;
    private final Player player;
    private final IFecMediaPlayer fecMediaPlayer = new FecMediaPlayer();

    /**
     * -1 while no port is held.
     */
    private int port = -1;
    private int status = PLAY_STATUS_INIT;
    private String password;
    private boolean soundOn;
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    /** Length of the file in seconds. */
    private long fileTime;
    /** Position in milliseconds when the clock was last set. */
    private long positionMillis;
    /** When the clock was last set (playing), in the system's milliseconds. */
    private long clockSetAt;
    /**
     * BigDecimal keeps repeated halving exact, so values such as 0.25 compare equal in
     * setPlaySpeed's step loops.
     */
    private BigDecimal speed = BigDecimal.ONE;
    /**
     * Null when no end is pending; replaced each time the clock is rebased while playing.
     */
    private Timer endTimer;

    public PlaybackControl(Context context, PlaybackMessageListener listener) {
        this.context = context;
        this.listener = listener;
        this.player = StreamClientManager.getInstance().getPlayer();
    }

    public IFecMediaPlayer getFECMediaPlayer() {
        return fecMediaPlayer;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stored so a later startPlay can use it; applied at once only while a port is held.
     */
    public synchronized void setPlayerView(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (port >= 0) {
            player.setVideoWindow(port, 0, holder);
        }
    }

    public synchronized void setPlayerViewEx(SurfaceTexture texture) {
        surfaceTexture = texture;
        if (port >= 0) {
            player.setVideoWindowEx(port, 0, texture);
        }
    }

    public synchronized void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /**
     * Opens {@code filePath} on a free port and plays it from the start. Throws when the file can
     * not be opened or played; the port is given back then.
     */
    public synchronized void startPlay(String filePath, int fileType) throws InnerException, PlaySDKException {
        // Fails before touching the port, so a file already playing keeps playing when the new
        // path is missing.
        if (filePath == null || !new File(filePath).isFile()) {
            notifyListener(PlaybackMessage.START_PLAY_FAILED, null);
            throw new InnerException("file not exist", 400002);
        }
        // Starting again on the same control first stops, closes and frees the old port.
        if (port >= 0) {
            releasePort();
        }
        port = player.getPort();
        if (port == -1) {
            notifyListener(PlaybackMessage.START_PLAY_FAILED, null);
            throw new PlaySDKException("getPort fail", 329998);
        }
        // Short-circuits: play is tried only when the file opened, and a set texture wins over the
        // holder.
        boolean played = player.openFile(port, filePath)
                && (surfaceTexture != null ? player.playEx(port, surfaceTexture) : player.play(port, surfaceHolder));
        if (!played) {
            // Read before releasePort, while the port still holds the error; the code is the
            // player's last error plus 320000.
            int error = player.getLastError(port) + 320000;
            releasePort();
            status = PLAY_STATUS_STOP;
            notifyListener(PlaybackMessage.START_PLAY_FAILED, null);
            throw new PlaySDKException("startPlay fail", error);
        }
        // Each start rebases the clock to 0 at speed 1 and arms the end timer for the whole file.
        fileTime = player.getFileTime(port);
        positionMillis = 0;
        speed = BigDecimal.ONE;
        clockSetAt = System.currentTimeMillis();
        status = PLAY_STATUS_PLAY;
        scheduleEnd();
        // A sound failure does not stop playback; it is only reported.
        if (soundOn && !player.playSound(port)) {
            notifyListener(PlaybackMessage.AUDIO_START_FAILED, null);
        }
        Bundle timeData = new Bundle();
        timeData.putLong("fileTime", fileTime);
        notifyListener(PlaybackMessage.FILE_TOTAL_TIME, timeData);
        Bundle sizeData = new Bundle();
        sizeData.putInt("width", surfaceWidth);
        sizeData.putInt("height", surfaceHeight);
        notifyListener(PlaybackMessage.VIDEO_SIZE_CHANGED, sizeData);
    }

    public synchronized void pausePlay() throws PlaySDKException {
        if (status != PLAY_STATUS_PLAY) {
            notifyListener(PlaybackMessage.WINDOW_NOT_ON_PLAY, null);
            return;
        }
        // Taken while status is still PLAY so the clock counts time played since it was last set;
        // afterwards it stays frozen.
        positionMillis = currentPositionMillis();
        cancelEnd();
        if (!player.pause(port, 1)) {
            notifyListener(PlaybackMessage.PAUSE_PLAY_FAILED, null);
            throw new PlaySDKException("pausePlay fail", player.getLastError(port) + 320000);
        }
        status = PLAY_STATUS_PAUSE;
    }

    public synchronized void resumePlay() throws PlaySDKException {
        if (status != PLAY_STATUS_PAUSE) {
            return;
        }
        if (!player.pause(port, 0)) {
            throw new PlaySDKException("resumePlay fail", player.getLastError(port) + 320000);
        }
        // positionMillis still holds the paused position, so only the start of the running clock
        // moves.
        clockSetAt = System.currentTimeMillis();
        status = PLAY_STATUS_PLAY;
        scheduleEnd();
    }

    /** Stops playing and gives the port back; the control can start a file again. */
    public synchronized void stopPlay() throws PlaySDKException {
        cancelEnd();
        fecMediaPlayer.closeFecPlay();
        if (port >= 0) {
            releasePort();
        }
        status = PLAY_STATUS_STOP;
    }

    /** Moves the play position to {@code seconds} from the file's start. */
    public synchronized void setPlayProgress(int seconds) {
        if (status != PLAY_STATUS_PLAY && status != PLAY_STATUS_PAUSE) {
            return;
        }
        // Clamps to the file's length in milliseconds: 90 on a 60-second file seeks to 60000, -5
        // seeks to 0.
        long target = Math.max(0, Math.min((long) seconds, fileTime)) * 1000L;
        player.setPlayedTimeEx(port, (int) target);
        positionMillis = target;
        clockSetAt = System.currentTimeMillis();
        // A paused file gets its timer from resumePlay instead.
        if (status == PLAY_STATUS_PLAY) {
            scheduleEnd();
        }
    }

    public synchronized void setPlaySpeed(BigDecimal speed) throws InnerException, PlaySDKException {
        if (speed == null || speed.signum() <= 0) {
            throw new InnerException("bad speed", 400003);
        }
        if (status != PLAY_STATUS_PLAY) {
            throw new PlaySDKException("not playing", 320000 + Player.ERROR_STATE);
        }
        // Rebased at the old speed before it changes; otherwise time already played would be
        // scaled by the new speed.
        positionMillis = currentPositionMillis();
        clockSetAt = System.currentTimeMillis();
        // the player doubles or halves its speed a step at a time; the bar offers powers of two
        BigDecimal two = BigDecimal.valueOf(2);
        // Example: from 1 to 4 gives two fast calls (at 1 and 2); from 1 to 0.5 gives one slow
        // call.
        for (BigDecimal at = this.speed; at.compareTo(speed) < 0; at = at.multiply(two)) {
            player.fast(port);
        }
        for (BigDecimal at = this.speed; at.compareTo(speed) > 0; at = at.divide(two)) {
            player.slow(port);
        }
        this.speed = speed;
        scheduleEnd();
    }

    /** Turns the sound of a playing file on. */
    public synchronized void openSound() throws InnerException, PlaySDKException {
        if (port < 0) {
            throw new InnerException("not playing", 400001);
        }
        if (!player.playSound(port)) {
            notifyListener(PlaybackMessage.AUDIO_START_FAILED, null);
            throw new PlaySDKException("playSound fail", player.getLastError(port) + 320000);
        }
        soundOn = true;
    }

    /** Whether sound plays; takes effect at once on a playing file. */
    public synchronized void setSoundOn(boolean on) {
        soundOn = on;
        if (port < 0) {
            return;
        }
        if (on) {
            if (!player.playSound(port)) {
                notifyListener(PlaybackMessage.AUDIO_START_FAILED, null);
            }
        } else if (!player.stopSound()) {
            notifyListener(PlaybackMessage.AUDIO_STOP_FAILED, null);
        }
    }

    public synchronized boolean isOnPlay() {
        return status == PLAY_STATUS_PLAY;
    }

    public synchronized int getPlayStatus() {
        return status;
    }

    /** Length of the playing file in seconds. */
    public synchronized long getFileTime() {
        return fileTime;
    }

    /** Seconds played. */
    public synchronized int getPlayTime() {
        if (status != PLAY_STATUS_PLAY && status != PLAY_STATUS_PAUSE) {
            return 0;
        }
        // Truncates to whole seconds: 16999 ms reads as 16.
        return (int) (currentPositionMillis() / 1000);
    }

    /** Seconds played, held within the file's length. */
    public synchronized int getPlayProcess() {
        return (int) Math.max(0, Math.min(getPlayTime(), fileTime));
    }

    private long currentPositionMillis() {
        if (status != PLAY_STATUS_PLAY) {
            return positionMillis;
        }
        long elapsed = System.currentTimeMillis() - clockSetAt;
        // Example: base 10000 ms, 3000 ms elapsed at speed 2 gives 16000; the result never passes
        // the file's end.
        long position = positionMillis + BigDecimal.valueOf(elapsed).multiply(speed).longValue();
        return Math.min(position, fileTime * 1000L);
    }

    private void scheduleEnd() {
        cancelEnd();
        // Time left divided by speed, rounded up: at 16000 ms of a 60-second file at speed 2 it
        // fires after 22000 ms; at or past the end it fires at once.
        long left = fileTime * 1000L - currentPositionMillis();
        long delay = BigDecimal.valueOf(Math.max(0, left)).divide(speed, 0, BigDecimal.ROUND_UP).longValue();
        // Daemon thread, so a pending end does not keep the process alive.
        endTimer = new Timer("local-playback-end", true);
        endTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (PlaybackControl.this) {
                    // A pause, stop or seek may have come since the timer was armed; only a
                    // still-playing file finishes here.
                    if (status != PLAY_STATUS_PLAY) {
                        return;
                    }
                    positionMillis = fileTime * 1000L;
                    status = PLAY_STATUS_STOP;
                    cancelEnd();
                }
                // Runs outside the lock and on the timer's thread, not the caller's.
                notifyListener(PlaybackMessage.PLAY_FINISHED, null);
            }
        }, delay);
    }

    private void cancelEnd() {
        if (endTimer != null) {
            endTimer.cancel();
            endTimer = null;
        }
    }

    private void releasePort() {
        // Sound is stopped only if it was on; then the port is stopped, its file closed and the
        // port freed, in that order.
        if (soundOn) {
            player.stopSound();
        }
        player.stop(port);
        player.closeFile(port);
        player.freePort(port);
        port = -1;
    }

    private void notifyListener(PlaybackMessage message, Bundle data) {
        if (listener != null) {
            listener.onPlaybackMessage(message, data);
        }
    }

    /**
     * Writes the recorded file {@code srcPath} to {@code destPath} as a video the gallery plays,
     * on the caller's thread; the listener hears the outcome. A failed write leaves no file behind.
     */
    public static void downloadVideo(String srcPath, String destPath, OnDownloadVideoListener listener) {
        downloadVideo(srcPath, destPath, listener, 0);
    }

    /** The same, failing when the write takes longer than timeoutMillis (no limit when 0 or less). */
    public static void downloadVideo(String srcPath, String destPath, OnDownloadVideoListener listener, long timeoutMillis) {
        // Without a timeout the deadline is Long.MAX_VALUE, which the clock never passes.
        long deadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : Long.MAX_VALUE;
        boolean saved = false;
        if (srcPath != null && destPath != null) {
            File src = new File(srcPath);
            File dest = new File(destPath);
            if (src.isFile()) {
                File parent = dest.getParentFile();
                if (parent != null) {
                    // Result ignored; if the folder is still missing, opening the output throws
                    // and the copy fails.
                    parent.mkdirs();
                }
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    boolean timedOut = false;
                    // The deadline is checked after each 64 KiB read and before writing it, so a
                    // timed-out copy never writes that chunk.
                    while ((read = in.read(buffer)) != -1) {
                        if (System.currentTimeMillis() > deadline) {
                            timedOut = true;
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    // Reached only when the loop ends at end of file or by timeout; an IOException
                    // skips it and leaves saved false.
                    saved = !timedOut;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    // Runs after both streams are closed; a partial file is removed whether a
                    // timeout or an error caused the failure.
                    dest.delete();
                }
            }
        }
        // A missing source or null path arrives here with saved false and reports failure without
        // creating anything.
        if (listener != null) {
            if (saved) {
                listener.onDownloadVideoSuccess();
            } else {
                listener.onDownloadVideoFailure();
            }
        }
    }
}
