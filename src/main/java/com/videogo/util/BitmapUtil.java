/*
 * Static bitmap helpers with no shared state. They save JPEGs to a path or the picture MediaStore,
 * decode files at a reduced size, crop within bounds, convert drawables, shrink by a repeated
 * factor, and build marked thumbnails. Thumbnails are saved through the same file writer. Failures
 * come back as false or null, and I/O errors are logged under TAG, not thrown.
 */
package com.videogo.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmaps: saved to files or the album, read from files at a size, cropped, scaled, converted. */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /** Saves bitmap as a JPEG file (its folder made when missing). */
    public static boolean saveBitmapToFile(File file, Bitmap bitmap) {
        // A null file becomes a null path, which the writer answers with false.
        return saveBitmapToFile(bitmap, file == null ? null : file.getPath(), Bitmap.CompressFormat.JPEG);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        return saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are made first; if mkdirs fails, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG and WEBP; PNG ignores it. The stream is closed by
            // try-with-resources even when compress fails.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, "saveBitmapToFile " + path, e);
            return false;
        }
    }

    /** Puts bitmap into the phone's picture album as name.jpg; its content Uri, or null. */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert may return null when the store refuses the row, and then no bytes are written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? uri.toString() : null;
        } catch (IOException e) {
            LogUtil.errorLog(TAG, "saveBitmapToAlbum", e);
            return null;
        }
    }

    /** The picture of file, decoded at about width x height (no larger than needed); null if unreadable. */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // The sample doubles only while the next halving still covers the request. For
            // 4000×3000 asked at 1000×750: 2000×1500 passes, 1000×750 passes, 500 fails, so the
            // sample is 4. An unreadable file leaves outWidth at -1, the loop never runs, and the
            // next decode returns null.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** The part of bitmap inside rect (pixels), kept inside the bitmap. */
    public static Bitmap getRectBitmap(Bitmap bitmap, Rect rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(bitmap.getWidth(), rect.right);
        int bottom = Math.min(bitmap.getHeight(), rect.bottom);
        // A rectangle empty after clamping, or outside the bitmap, returns the original bitmap
        // itself, not a copy.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned as is and shared with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so the size is raised to 1×1 to keep
        // createBitmap valid.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmapToDrawble(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Shrinks bitmap by factor, again and again, until it takes at most maxBytes. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int factor, long maxBytes) {
        if (bitmap == null || factor < 2) {
            return bitmap;
        }
        Bitmap result = bitmap;
        // Each pass divides both sides by factor. A 1000×800 ARGB_8888 bitmap takes 3,200,000
        // bytes; with factor 2 and maxBytes 1,000,000, one pass gives 500×400 = 800,000 and stops.
        // The loop also stops once a side is smaller than factor, so the result can stay above
        // maxBytes.
        while (result.getByteCount() > maxBytes && result.getWidth() >= factor && result.getHeight() >= factor) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() / factor, result.getHeight() / factor, true);
        }
        return result;
    }

    /**
     * Saves a width x height thumbnail of bitmap at path, with the drawable resId (a mark such as a
     * play button) in its middle when given.
     */
    public static boolean decodeThumbnail(Bitmap bitmap, int width, int height, String path, Resources resources, int resId) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return false;
        }
        Bitmap thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);
        // A null source rectangle stretches the whole bitmap over the thumbnail, without keeping
        // its aspect ratio.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        if (resources != null && resId != 0) {
            Bitmap mark = BitmapFactory.decodeResource(resources, resId);
            if (mark != null) {
                // The mark is centred; one larger than the thumbnail gets negative offsets and is
                // clipped at the edges.
                canvas.drawBitmap(mark, (width - mark.getWidth()) / 2f, (height - mark.getHeight()) / 2f, null);
            }
        }
        return saveBitmapToFile(thumbnail, path, Bitmap.CompressFormat.JPEG);
    }
}
