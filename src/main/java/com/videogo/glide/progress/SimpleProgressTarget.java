package com.videogo.glide.progress;

import android.widget.ImageView;

/** A ProgressTarget for callers that write their own onProgress (the message part's). */
public abstract class SimpleProgressTarget<Z> extends ProgressTarget<Z> {

    public SimpleProgressTarget(String url, ImageView view) {
        super(url, view);
    }
}
