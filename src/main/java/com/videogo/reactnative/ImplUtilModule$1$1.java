package com.videogo.reactnative;

/**
 * Hands the downloaded file ("file://" path, or "" on failure) to the callback, on the main thread.
 */
public class ImplUtilModule$1$1 implements Runnable {
    public final ImplUtilModule$1 this$0;
    public final String val$file;

    public ImplUtilModule$1$1(ImplUtilModule$1 outer, String file) {
        this.this$0 = outer;
        this.val$file = file;
    }

    @Override
    public void run() {
        this.this$0.val$callback.onDownloaded(this.val$file);
    }
}
