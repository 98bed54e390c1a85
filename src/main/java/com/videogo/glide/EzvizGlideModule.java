package com.videogo.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's Glide setup (named in the manifest): pictures load through EzvizFileLoader. Also keeps
 * pictures that pages hand on as files (React Native), in the cache folder "glide_files".
 */
public class EzvizGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(GlideUrl.class, InputStream.class, new EzvizFileLoader.Factory());
    }

    /** The file that keeps the picture of key, as type ext (it may not exist yet). */
    public static File getCacheFile(String key, String ext) {
        File dir = new File(LocalInfo.getInstance().getContext().getCacheDir(), "glide_files");
        return new File(dir, MD5Util.getMD5String(key) + "." + ext);
    }

    /** Writes bitmap as key's cache file (jpg, else png); null when it can't be written. */
    public static File saveCacheFile(String key, Bitmap bitmap, String ext) {
        if (bitmap == null) {
            return null;
        }
        File file = getCacheFile(key, ext);
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        Bitmap.CompressFormat format = "jpg".equalsIgnoreCase(ext) || "jpeg".equalsIgnoreCase(ext)
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
