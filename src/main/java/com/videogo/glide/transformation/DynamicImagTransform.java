/*
 * Produces a cropped bitmap with optionally rounded corners for Glide, sized to the crop rather
 * than to the requested output size. Each public constructor funnels into the private one, which
 * fixes the face rectangle, a key string, the ratio and the radius. transform reads only these
 * four and the input picture. id() joins all four into one string that equals, hashCode and
 * updateDiskCacheKey all use, so two instances with the same fields share Glide's memory and disk
 * cache entries.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.model.v3.cateye.FaceRect;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops a detection picture to the face in it: the face rectangle (fractions of the picture) grown
 * to the wanted width:height ratio around its centre and kept inside the picture. Square crops may
 * get round corners (radius in pixels); without a face rectangle the picture's centre is taken.
 */
public class DynamicImagTransform extends BitmapTransformation {

    /**
     * Prefix of id(), which keeps this transformation's cache keys apart from other
     * transformations' keys.
     */
    private static final String ID = "com.videogo.glide.transformation.DynamicImagTransform";

    public final FaceRect faceRect;
    public final String key;
    public final float ratio;
    public final int radius;

    public DynamicImagTransform(Context context, FaceRect faceRect, String url) {
        this(faceRect, url, 1f, 0);
    }

    public DynamicImagTransform(Context context, FaceRect faceRect, String url, float ratio) {
        this(faceRect, url, ratio, 0);
    }

    public DynamicImagTransform(Context context, FaceRect faceRect, String url, boolean square, int radius) {
        // A ratio of 0 means the crop keeps the picture's own width:height ratio (see transform).
        this(faceRect, url, square ? 1f : 0f, radius);
    }

    public DynamicImagTransform(Context context, String msgId, String url, boolean square, int radius) {
        // There is no face rectangle here, so the crop centres on the picture. The key joins msgId
        // and url, e.g. msgId m1 and url u give m1_u.
        this(null, msgId + "_" + url, square ? 1f : 0f, radius);
    }

    private DynamicImagTransform(FaceRect faceRect, String key, float ratio, int radius) {
        this.faceRect = faceRect;
        this.key = key;
        this.ratio = ratio;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A ratio of 0 or less falls back to the picture's own ratio, e.g. a 400x300 picture gives
        // 1.333.
        float ratio = this.ratio > 0 ? this.ratio : (float) width / height;
        double cx = faceRect != null ? (faceRect.getX() + faceRect.getWidth() / 2) * width : width / 2.0;
        double cy = faceRect != null ? (faceRect.getY() + faceRect.getHeight() / 2) * height : height / 2.0;
        // The crop starts at twice the face's size, centred on the face.
        double cropW = faceRect != null ? faceRect.getWidth() * width * 2 : width;
        double cropH = faceRect != null ? faceRect.getHeight() * height * 2 : height;
        // The side that is short for the ratio is grown to reach it. E.g. a 400x300 picture with a
        // face at (0.4, 0.3) sized 0.1x0.2 and ratio 1 gives centre (180, 120) and an 80x120
        // start, which grows to 120x120.
        if (cropW / cropH < ratio) {
            cropW = cropH * ratio;
        } else {
            cropH = cropW / ratio;
        }
        // If the crop outgrows the picture, both sides shrink by the same factor so the ratio
        // holds. A crop that already fits keeps its size (scale 1).
        double scale = Math.min(1.0, Math.min(width / cropW, height / cropH));
        cropW *= scale;
        cropH *= scale;
        // The crop is shifted back inside the picture where needed. In the example, left = 180 −
        // 60 = 120 and top = 120 − 60 = 60, both already inside.
        double left = Math.max(0, Math.min(width - cropW, cx - cropW / 2));
        double top = Math.max(0, Math.min(height - cropH, cy - cropH / 2));

        // Each side is rounded and kept at least 1 pixel, so the pool is never asked for a zero
        // size.
        int w = Math.max(1, (int) Math.round(cropW));
        int h = Math.max(1, (int) Math.round(cropH));
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Moving the shader by (−left, −top) puts the crop's corner at the bitmap's origin, so
        // filling the whole bitmap paints only the crop. A radius of 0 gives square corners.
        matrix.setTranslate((float) -left, (float) -top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return result;
    }

    private String id() {
        // The face rectangle enters the key as its four numbers, or as nothing when there is no
        // rectangle.
        String rect = faceRect == null ? "" : faceRect.getX() + "," + faceRect.getY() + "," + faceRect.getWidth() + "," + faceRect.getHeight();
        return ID + key + rect + ratio + radius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicImagTransform && id().equals(((DynamicImagTransform) o).id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(Charset.forName("UTF-8")));
    }
}
