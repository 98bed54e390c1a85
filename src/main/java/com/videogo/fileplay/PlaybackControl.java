package com.videogo.fileplay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays and saves the video files the app recorded.
 */
public class PlaybackControl {

    /**
     * Writes the recorded file {@code srcPath} to {@code destPath} as a video the gallery plays,
     * on the caller's thread; the listener hears the outcome. A failed write leaves no file behind.
     */
    public static void downloadVideo(String srcPath, String destPath, OnDownloadVideoListener listener) {
        downloadVideo(srcPath, destPath, listener, 0);
    }

    /** The same, failing when the write takes longer than timeoutMillis (no limit when 0 or less). */
    public static void downloadVideo(String srcPath, String destPath, OnDownloadVideoListener listener, long timeoutMillis) {
        long deadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : Long.MAX_VALUE;
        boolean saved = false;
        if (srcPath != null && destPath != null) {
            File src = new File(srcPath);
            File dest = new File(destPath);
            if (src.isFile()) {
                File parent = dest.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    boolean timedOut = false;
                    while ((read = in.read(buffer)) != -1) {
                        if (System.currentTimeMillis() > deadline) {
                            timedOut = true;
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    saved = !timedOut;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    dest.delete();
                }
            }
        }
        if (listener != null) {
            if (saved) {
                listener.onDownloadVideoSuccess();
            } else {
                listener.onDownloadVideoFailure();
            }
        }
    }
}
