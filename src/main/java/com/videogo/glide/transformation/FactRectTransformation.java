/*
 * Draws a message picture onto a bitmap of the same size in one of three shapes, then overlays the
 * corner marks of the faces cached for that message. The faces are looked up by key in
 * DetectionInfoCache when transform runs. equals, hashCode and the disk cache key depend only on
 * key, circle and radius, so cached results are reused for the same message and shape.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.model.v3.cateye.FaceRect;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;

/**
 * Marks the faces detected in a message picture: the corners of each face rectangle cached for
 * the message (DetectionInfoCache, fractions of the picture) are drawn over it. The picture may be
 * cut round, or get round corners (radius in pixels).
 */
public class FactRectTransformation extends BitmapTransformation {

    private static final String ID = "com.videogo.glide.transformation.FactRectTransformation";
    private static final int CORNER_COLOR = Color.parseColor("#FF2DD6B4");

    public final String key;
    public final boolean circle;
    public final int radius;

    public FactRectTransformation(Context context, String key) {
        // The default is square corners: no circle and radius 0.
        this(context, key, false, 0);
    }

    public FactRectTransformation(Context context, String key, boolean circle, int radius) {
        this.key = key;
        this.circle = circle;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint picture = new Paint(Paint.ANTI_ALIAS_FLAG);
        picture.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF bounds = new RectF(0, 0, width, height);
        // circle takes precedence over radius. On a non-square picture it draws an ellipse that
        // fills the bounds.
        if (circle) {
            canvas.drawOval(bounds, picture);
        } else if (radius > 0) {
            canvas.drawRoundRect(bounds, radius, radius, picture);
        } else {
            canvas.drawRect(bounds, picture);
        }

        // When the cache returns null, no faces are known for the key and the picture is returned
        // without marks.
        List<FaceRect> faces = DetectionInfoCache.getDetection(key);
        if (faces != null) {
            Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
            corner.setColor(CORNER_COLOR);
            // The stroke scales with the picture at 1/160 of its width but never under 2 px: a 640
            // px wide picture gives 4, and a 200 px one gives 2.
            corner.setStrokeWidth(Math.max(2f, width / 160f));
            for (FaceRect face : faces) {
                // Fractions become pixels, e.g. x 0.25 and width 0.5 on a 400 px wide picture give
                // l 100 and r 300.
                drawCorners(canvas, corner, (float) (face.getX() * width), (float) (face.getY() * height),
                        (float) ((face.getX() + face.getWidth()) * width), (float) ((face.getY() + face.getHeight()) * height));
            }
        }
        return result;
    }

    /** The four corners of the rectangle, each a quarter of the shorter side long. */
    private static void drawCorners(Canvas canvas, Paint paint, float l, float t, float r, float b) {
        // Each corner is two lines running inward from its vertex; a 100x60 face gives 15 px arms.
        float len = Math.min(r - l, b - t) / 4;
        canvas.drawLine(l, t, l + len, t, paint);
        canvas.drawLine(l, t, l, t + len, paint);
        canvas.drawLine(r, t, r - len, t, paint);
        canvas.drawLine(r, t, r, t + len, paint);
        canvas.drawLine(l, b, l + len, b, paint);
        canvas.drawLine(l, b, l, b - len, paint);
        canvas.drawLine(r, b, r - len, b, paint);
        canvas.drawLine(r, b, r, b - len, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FactRectTransformation)) {
            return false;
        }
        FactRectTransformation other = (FactRectTransformation) o;
        // Two null keys count as equal. A null key enters hashCode and the disk key as the text
        // null.
        return circle == other.circle && radius == other.radius
                && (key == null ? other.key == null : key.equals(other.key));
    }

    @Override
    public int hashCode() {
        return (ID + key + circle + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + key + circle + radius).getBytes(Charset.forName("UTF-8")));
    }
}
