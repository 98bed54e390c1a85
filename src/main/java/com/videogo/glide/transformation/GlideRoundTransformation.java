/*
 * Wraps BitmapUtils.getRoundBitmapByShader as a Glide transformation whose only state is the
 * corner radius in pixels.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.util.BitmapUtils;
import com.videogo.util.CommonUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Gives a Glide picture round corners (radius in dp, 5 when not given). */
public class GlideRoundTransformation extends BitmapTransformation {

    private static final String ID = "com.videogo.glide.transformation.GlideRoundTransformation";

    private final int radius;

    public GlideRoundTransformation(Context context) {
        this(context, 5);
    }

    public GlideRoundTransformation(Context context, int radiusDp) {
        // The radius is converted to pixels once, here, so equality and cache keys follow the
        // pixel value on this screen.
        this.radius = CommonUtils.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.getRoundBitmapByShader(toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances whose dp radii map to the same number of pixels are equal and share cache
        // entries.
        return o instanceof GlideRoundTransformation && ((GlideRoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is appended as text, e.g. a 15 px radius gives the ID followed by 15.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
