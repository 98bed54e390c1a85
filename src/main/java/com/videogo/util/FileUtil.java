package com.videogo.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files and folders: deleting (folders with their contents), moving, copying, saving pictures.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** True when the file is missing or has no bytes. */
    public static boolean isFileEmpty(String path) {
        return TextUtils.isEmpty(path) || !new File(path).isFile() || new File(path).length() == 0;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            LogUtil.warnLog(TAG, "cannot delete " + file);
        }
    }

    /** Deletes what a folder holds, keeping the folder. */
    public static void deleteFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    public static void createDirFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).mkdirs();
        }
    }

    /** Keeps the media scanner out of a folder (a ".nomedia" file in it). */
    public static void setNoMediaFlag(File dir) {
        if (dir == null) {
            return;
        }
        dir.mkdirs();
        File flag = new File(dir, ".nomedia");
        try {
            if (!flag.exists() && !flag.createNewFile()) {
                LogUtil.warnLog(TAG, "no .nomedia in " + dir);
            }
        } catch (IOException e) {
            LogUtil.warnLog(TAG, "no .nomedia in " + dir + ": " + e.getMessage());
        }
    }

    /** Moves a file or folder; a folder's contents are merged into an existing target folder. */
    public static boolean renameTo(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        if (!from.exists()) {
            return false;
        }
        if (from.isDirectory() && to.isDirectory()) {
            boolean all = true;
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    all &= renameTo(child.getPath(), new File(to, child.getName()).getPath());
                }
            }
            from.delete();
            return all;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return true;
        }
        if (from.isFile() && copyFile(from, to)) {
            from.delete();
            return true;
        }
        return false;
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtil.warnLog(TAG, "copy " + from + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Saves a picture as JPEG (PNG for a .png name) in dirPath under fileName; gives its path, or
     * null when there is nothing to save. A failed write is thrown.
     */
    public static String saveFileToSDCard(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        if (bitmap == null || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if (!bitmap.compress(format, 90, out)) {
                throw new IOException("cannot write " + file);
            }
            return file.getPath();
        }
    }
}
