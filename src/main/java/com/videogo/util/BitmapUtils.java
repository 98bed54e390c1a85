package com.videogo.util;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaMetadataRetriever;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.videogo.model.v3.device.DeviceInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Bitmaps cut to a circle or to rounded corners, drawn through a shader; a video's frame. */
public class BitmapUtils {

    private static Paint shaderPaint(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        return paint;
    }

    /** The bitmap's centred square, cut to a circle; null for a null bitmap. */
    public static Bitmap getCircleBitmapByShader(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, shaderPaint(square));
        return out;
    }

    /** The bitmap with its corners rounded by radius pixels; null for a null bitmap. */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, shaderPaint(bitmap));
        return out;
    }

    /** The frame of the video (a raw resource's descriptor) at positionMs; null when it can't be read. */
    public static Bitmap getCurrentVideoBitmap(AssetFileDescriptor afd, int positionMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            return retriever.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The device's pictures at urls, read in the background and handed over on the main thread. */
    public static Single<Bitmap[]> download(Context context, final DeviceInfo deviceInfo, final List<String> urls) {
        return Single.fromCallable(() -> {
            Bitmap[] bitmaps = new Bitmap[urls == null ? 0 : urls.size()];
            for (int i = 0; i < bitmaps.length; i++) {
                try (InputStream in = new URL(urls.get(i)).openStream()) {
                    bitmaps[i] = BitmapFactory.decodeStream(in);
                }
                if (bitmaps[i] == null) {
                    throw new java.io.IOException("not a picture: " + urls.get(i));
                }
            }
            return bitmaps;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
