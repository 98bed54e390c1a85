package com.videogo.glide;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.ThreadManager;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The face rectangles detected in a picture, kept on disk beside the picture cache: one JSON file
 * a picture, named after the picture's address (or its alarm id).
 */
public class DetectionInfoCache {
    private static final String FOLDER = "/DetectionInfo/";

    private static File cacheFile(String key) {
        return new File(LocalInfo.getExternalFilePath() + FOLDER + MD5Util.getMD5String(key));
    }

    /** The face rectangles cached for the picture, or null when none are. */
    public static List<FaceRect> getDetection(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File file = cacheFile(key);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<FaceRect>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Moves the cache from the internal folder to the external one, once storage may be written. */
    public static void renameCacheDir(boolean sync) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (sync) {
            FileUtil.renameTo(LocalInfo.getFilePath() + FOLDER, LocalInfo.getExternalFilePath() + FOLDER);
        } else {
            ThreadManager.getDownloadPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtil.renameTo(LocalInfo.getFilePath() + FOLDER, LocalInfo.getExternalFilePath() + FOLDER);
                }
            });
        }
    }
}
