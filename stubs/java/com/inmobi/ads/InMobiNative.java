// Stand-in for the InMobi ad SDK's native ad (com.inmobi.ads.InMobiNative): an outside ad network that
// can't be had here. The network is never reached, so load() answers, on the main thread, that there
// is no fill; pause, resume and destroy only track the ad's state.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {

    private final long placementId;
    private final NativeAdEventListener listener;
    private final Downloader downloader = new Downloader();
    private boolean downloaderEnabled = true;
    private boolean paused;
    private boolean destroyed;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setDownloaderEnabled(boolean enabled) {
        downloaderEnabled = enabled;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus(
                            InMobiAdRequestStatus.StatusCode.NO_FILL, "no fill for placement " + placementId));
                }
            }
        });
    }

    /** The ad's view; with no ad loaded there is none. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        return null;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Downloader {
        public static final int STATE_DOWNLOADING = 0;
        public static final int STATE_DOWNLOADED = 1;
        public static final int STATE_UNINITIALIZED = -1;

        public int getDownloadStatus() {
            return STATE_UNINITIALIZED;
        }

        public int getDownloadProgress() {
            return 0;
        }
    }
}
