/*
 * Glide target for gallery pictures that writes download progress as a percentage into the row's
 * progress text.
 */
package com.videogo.cateye.recorddetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.videogo.glide.progress.ProgressTarget;

public class ImageProgressTarget extends ProgressTarget<Bitmap> {
    public final BellCallDetailActivity.ImageAdapter.ViewHolder holder;

    public ImageProgressTarget(BellCallDetailActivity.ImageAdapter adapter, String url, ImageView thumbView, BellCallDetailActivity.ImageAdapter.ViewHolder holder) {
        super(url, thumbView);
        this.holder = holder;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onProgress(String url, long bytesRead, long expectedLength, boolean isDone, View view) {
        // Multiplying before dividing keeps the integer percent from truncating to zero: 512 bytes
        // of 2048 gives 512 * 100 / 2048 = 25%.
        holder.mProgress.setText(bytesRead * 100L / expectedLength + "%");
    }
}
