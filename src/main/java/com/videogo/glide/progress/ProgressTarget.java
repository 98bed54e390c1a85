package com.videogo.glide.progress;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows a picture in an ImageView and hears how much of it is downloaded: from the start of the
 * load to its end it listens, by its URL, to what the loader (EzvizFileLoader) reports, and gets
 * onProgress on the main thread.
 */
public abstract class ProgressTarget<Z> extends ImageViewTarget<Z> {

    private static final Map<String, ProgressTarget<?>> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String url;

    public ProgressTarget(String url, ImageView view) {
        super(view);
        this.url = url;
    }

    /** Called on the main thread as the picture of url downloads; totalBytes is -1 when unknown. */
    public abstract void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view);

    /** Called by the loader as it reads url's bytes, on its own thread. */
    public static void update(final String url, final long bytesRead, final long totalBytes, final boolean isDone) {
        if (url == null) {
            return;
        }
        final ProgressTarget<?> target = LISTENERS.get(url);
        if (target != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (LISTENERS.get(url) == target) {
                        target.onProgress(url, bytesRead, totalBytes, isDone, target.getView());
                    }
                }
            });
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (url != null) {
            LISTENERS.put(url, this);
        }
    }

    @Override
    public void onResourceReady(Z resource, @Nullable Transition<? super Z> transition) {
        stopListening();
        super.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        stopListening();
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        stopListening();
        super.onLoadCleared(placeholder);
    }

    @Override
    protected void setResource(@Nullable Z resource) {
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable || resource == null) {
            view.setImageDrawable((Drawable) resource);
        }
    }

    private void stopListening() {
        if (url != null) {
            LISTENERS.remove(url, this);
        }
    }
}
