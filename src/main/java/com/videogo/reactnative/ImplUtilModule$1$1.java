package com.videogo.reactnative;

/**
 * Hands the downloaded file ("file://" path, or "" on failure) to the callback, on the main thread.
 */
public class ImplUtilModule$1$1 implements Runnable {
    public final ImplUtilModule$1 download;
    public final String file;

    public ImplUtilModule$1$1(ImplUtilModule$1 outer, String file) {
        this.download = outer;
        this.file = file;
    }

    @Override
    public void run() {
        this.download.callback.onDownloaded(this.file);
    }
}
