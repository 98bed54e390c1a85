/*
 * Keeps the app's pictures in one folder under LocalInfo's external path. It builds the system
 * intents for taking, recording, picking and cropping pictures, and moves pictures between files,
 * bitmaps and the media store. getPicturePath creates the folder on each call, so a path it
 * returns can be written at once. The album methods use the content resolver of LocalInfo's
 * application, so LocalInfo must have been initialised before they run. Most failures are logged
 * and returned as null, false or a negative code.
 */
package com.videogo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Pictures: where the app keeps them, the camera / gallery / crop intents, reading and saving
 * them, and the shared album.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    /** The app's picture folder (taken, cropped and avatar pictures). */
    public static final String PATH_IMAGE = LocalInfo.getExternalFilePath() + "/Image";
    /** A picture being shared. */
    public static final String PATH_CAMERA_TEMP = PATH_IMAGE + "/camera_temp.jpg";

    /**
     * mkdirs returns false both when the folder already exists and when it cannot be made, so a
     * failure only shows up at the later write.
     */
    public static void createSDCardFileDir() {
        new File(PATH_IMAGE).mkdirs();
    }

    public static String getPicturePath(String fileName) {
        createSDCardFileDir();
        return new File(PATH_IMAGE, fileName).getPath();
    }

    public static String newPicturePath() {
        // The name is the current time in milliseconds plus .jpg, so two calls in the same
        // millisecond share one path.
        return newPicturePath(String.valueOf(System.currentTimeMillis()));
    }

    public static String newPicturePath(String name) {
        return getPicturePath(name + ".jpg");
    }

    /** Moves the old cache folder of pictures into the picture folder. */
    public static void renameCacheDir() {
        // The source is the Image folder under the internal files path; the target is PATH_IMAGE
        // on shared storage.
        FileUtil.renameTo(LocalInfo.getFilePath() + "/Image", PATH_IMAGE);
    }

    // ---- intents

    public static Intent takeBigPicture(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        return intent;
    }

    public static Intent recordVideo(String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The video goes into the picture folder under fileName exactly as given, so the caller
        // supplies the extension.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPicturePath(fileName))));
        return intent;
    }

    /** A picture from the gallery. */
    public static Intent pickPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Setting data and type together limits the pick to the external images collection.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** A picture from any app that offers one. */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null title lets the system use its default chooser heading.
        return Intent.createChooser(intent, null);
    }

    /** Crops uri to aspectX:aspectY at outputX x outputY, returned as data. */
    public static Intent cropPicture(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        // The extras below are the keys that crop activities answering this action read. With
        // return-data true, the cropped bitmap comes back inside the result intent rather than in
        // a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        return intent;
    }

    /** Crops uri into the file output. */
    public static Intent cropPicture(Uri uri, int aspectX, int aspectY, int outputX, int outputY, File output) {
        Intent intent = cropPicture(uri, aspectX, aspectY, outputX, outputY);
        // return-data is switched off again so the crop is written to output as JPEG instead of
        // coming back inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /** The media store address of a picture file (it is added to the store when missing). */
    public static Uri getImageContentUri(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        // The store is searched by absolute path in the DATA column; the _ID of the first match is
        // appended to the collection address.
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[] {file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri != null ? uri : Uri.fromFile(file);
    }

    /** The file path behind a content address, or null. */
    public static String queryPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider that rejects the query or the projection ends in null, just as an empty
            // cursor does.
            LogUtil.warnLog(TAG, "no path for " + uri + ": " + e.getMessage());
        }
        return null;
    }

    /** Copies a content address into a file of the app (Android 10 gives no paths). */
    public static File uriToFileApiQ(Uri uri, Context context) {
        // Every call uses the same name, picked.jpg, so a new copy replaces the previous one.
        File file = new File(newPicturePath("picked"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } else {
                // A null stream is turned into an IOException so it takes the same cleanup path as
                // a failed read.
                throw new IOException("no stream for " + uri);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.warnLog(TAG, "cannot copy " + uri + ": " + e.getMessage());
            // The partial file is deleted but the File is still returned, so callers tell success
            // by whether it exists.
            file.delete();
        }
        return file;
    }

    // ---- bitmaps and files

    public static Bitmap getBitmapFromUri(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            // decodeStream returns null, not an error, when the data is not a picture.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            LogUtil.warnLog(TAG, "cannot read " + uri + ": " + e.getMessage());
            return null;
        }
    }

    public static boolean compressBmpToFileByOptions(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            // The parent folders are made first so that a file in a new folder can be opened.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // For JPEG, quality runs from 0 to 100. The result is compress's own answer, which is
            // false when encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtil.warnLog(TAG, "cannot write " + file + ": " + e.getMessage());
            return false;
        }
    }

    public static boolean fileCopy(String from, String to) {
        // An empty or null path gives false without calling FileUtil.
        return !TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && FileUtil.copyFile(new File(from), new File(to));
    }

    /**
     * The main picture cropped around its centre to widthRatio x heightRatio of its size, with the
     * second picture scaled to subScale of that width in its lower right corner, margin from the
     * edges, with rounded corners of radius.
     */
    public static Bitmap mergeWithCrop(Bitmap main, Bitmap sub, float widthRatio, float heightRatio, float subScale,
            int margin, int radius) {
        // Ratios above 1 are capped at 1, and each size is at least 1 pixel. Example: a 1920x1080
        // main picture with widthRatio 0.75 and heightRatio 1 gives a 1440x1080 result, with left
        // 240 and top 0.
        int width = Math.max(1, Math.round(main.getWidth() * Math.min(1f, widthRatio)));
        int height = Math.max(1, Math.round(main.getHeight() * Math.min(1f, heightRatio)));
        int left = (main.getWidth() - width) / 2;
        int top = (main.getHeight() - height) / 2;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(main, new Rect(left, top, left + width, top + height), new Rect(0, 0, width, height), paint);
        if (sub != null) {
            // The second picture keeps its aspect ratio. With subScale 0.25 on a width of 1440,
            // subWidth is 360, and a 640x480 sub gives subHeight 270. With margin 16 it spans from
            // (1064, 794) to (1424, 1064). The Math.max guards against a zero width.
            int subWidth = Math.round(width * subScale);
            int subHeight = Math.round(subWidth * (float) sub.getHeight() / Math.max(1, sub.getWidth()));
            RectF dst = new RectF(width - margin - subWidth, height - margin - subHeight, width - margin, height - margin);
            // The rounded clip is saved and restored around the draw so it applies only to the
            // second picture.
            int save = canvas.save();
            android.graphics.Path clip = new android.graphics.Path();
            clip.addRoundRect(dst, radius, radius, android.graphics.Path.Direction.CW);
            canvas.clipPath(clip);
            canvas.drawBitmap(sub, null, dst, paint);
            canvas.restoreToCount(save);
        }
        return result;
    }

    // ---- the shared album

    /** Saves a picture in the phone's album; gives its address, or null. */
    public static Uri saveImageToAlbum(Bitmap bitmap, String name) {
        Context context = LocalInfo.getInstance().getContext();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is inserted first to obtain an address, and the JPEG is then written into it at
        // quality 95.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        boolean saved = false;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException | RuntimeException e) {
            LogUtil.warnLog(TAG, "cannot save to album: " + e.getMessage());
        }
        if (saved) {
            return uri;
        }
        // A failed write deletes the inserted row, so no empty entry is left in the album.
        context.getContentResolver().delete(uri, null, null);
        return null;
    }

    /**
     * Downloads the picture at url and saves it in the phone's album under name: 0 when saved,
     * -1 when it could not be downloaded or read, -2 when it could not be saved.
     */
    public static int saveImageToAlbum(String url, String name) {
        Bitmap bitmap;
        // A malformed url raises an IOException here, so it gives -1 like a failed download.
        try (InputStream in = com.videogo.privacy.PrivacyMethod.openConnection(new URL(url)).getInputStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            LogUtil.warnLog(TAG, "cannot download " + url + ": " + e.getMessage());
            return -1;
        }
        // Data that downloads but does not decode also gives -1.
        if (bitmap == null) {
            return -1;
        }
        // -2 covers both a refused insert and a failed write.
        return saveImageToAlbum(bitmap, name) != null ? 0 : -2;
    }

    /** Adds a video file to the phone's album; gives its address, or null. */
    public static Uri saveVideoToAlbum(File video, int durationMs) {
        Context context = LocalInfo.getInstance().getContext();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        // The row points at the existing file through DATA and DURATION is in milliseconds;
        // nothing is copied.
        values.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Removes a video file from the phone's album. */
    public static void deleteVideoToAlbum(String path) {
        Context context = LocalInfo.getInstance().getContext();
        // Rows are matched by the exact path string given.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[] {path});
    }
}
