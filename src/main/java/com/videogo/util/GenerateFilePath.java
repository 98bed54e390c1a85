package com.videogo.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the files of captures, recordings and downloads: root/yyyyMMdd/name, the name made of the
 * device (or camera), the time, any playback key (fisheye, car recorder, alarm light ...) and the
 * device's picture ratio, parts joined by "_"; thumbnails go to the "thumbnails" folder beside.
 * The keys in a name tell the album how to play the file back.
 */
public class GenerateFilePath {

    /** A car recorder's file: kept under its own name. */
    public static final String CAR_FILE_NAME_KEY = "_carfile";
    /** A fisheye file corrected for the ceiling. */
    public static final String FEC_FILE_NAME_KEY = "_fecfile";
    /** A fisheye file corrected for the wall (horizontal). */
    public static final String HORIZ_FILE_NAME_KEY = "_horizfile";
    /** A fisheye file whose masks follow the key: KEY-ceiling-wall, decimal. */
    public static final String FEC_DYNAMIC_FILE_NAME_KEY = "_fecdynamic";
    /** A file of an alarm light camera. */
    public static final String ALARMLIGHT_FILE_NAME_KEY = "_alarmlight";

    private static final String THUMBNAILS = "thumbnails";

    public static String generateFilePath(String rootPath, String cameraId, String deviceSerial, String resolution) {
        return generateFilePath(rootPath, cameraId, deviceSerial, null, resolution);
    }

    /** A new file's path (no extension), or null when its folder can't be made. */
    public static String generateFilePath(String rootPath, String cameraId, String deviceSerial, String fileKey, String resolution) {
        String device = TextUtils.isEmpty(cameraId) ? deviceSerial : cameraId;
        StringBuilder name = new StringBuilder(TextUtils.isEmpty(device) ? "file" : device);
        name.append('_').append(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()));
        if (!TextUtils.isEmpty(fileKey)) {
            name.append(fileKey.startsWith("_") ? "" : "_").append(fileKey);
        }
        if (!TextUtils.isEmpty(resolution)) {
            name.append('_').append(resolution);
        }
        File dir = dayFolder(rootPath);
        return dir == null ? null : new File(dir, name.toString()).getPath();
    }

    /** A new download's path: seqId (a file key or sequence number), time, ratio and ext. */
    public static String createFilePath(String rootPath, String seqId, String resolution, String ext) throws IOException {
        File dir = dayFolder(rootPath);
        if (dir == null) {
            throw new IOException("cannot make folder under " + rootPath);
        }
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(seqId)) {
            name.append(seqId).append('_');
        }
        name.append(System.currentTimeMillis());
        if (!TextUtils.isEmpty(resolution)) {
            name.append('_').append(resolution);
        }
        if (!TextUtils.isEmpty(ext)) {
            name.append(ext.startsWith(".") ? "" : ".").append(ext);
        }
        return new File(dir, name.toString()).getPath();
    }

    /** The thumbnail path of filePath, in the "thumbnails" folder beside it; null when it can't be made. */
    public static String generateThumbnailPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        File dir = new File(file.getParentFile(), THUMBNAILS);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, file.getName()).getPath();
    }

    /** Saves bitmap at filePath and a quarter-size copy at thumbnailPath. */
    public static boolean saveBitmap2file(Bitmap bitmap, String filePath, String thumbnailPath) {
        if (bitmap == null || !BitmapUtil.saveBitmapToFile(bitmap, filePath)) {
            return false;
        }
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
        return BitmapUtil.saveBitmapToFile(thumbnail, thumbnailPath);
    }

    private static File dayFolder(String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            return null;
        }
        File dir = new File(rootPath, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
