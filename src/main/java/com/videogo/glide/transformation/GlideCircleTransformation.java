/*
 * Wraps BitmapUtils.getCircleBitmapByShader as a Glide transformation; the pool and the output
 * size are not passed on to it.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.util.BitmapUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Cuts a Glide picture to a circle (its centred square). */
public class GlideCircleTransformation extends BitmapTransformation {

    private static final String ID = "com.videogo.glide.transformation.GlideCircleTransformation";

    public GlideCircleTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.getCircleBitmapByShader(toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // The class has no fields, so any two instances are equal. hashCode and the disk key come
        // from ID alone, so Glide keeps one circle result per source picture.
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
