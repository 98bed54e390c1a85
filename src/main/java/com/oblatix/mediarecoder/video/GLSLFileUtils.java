package com.oblatix.mediarecoder.video;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads shader sources from the app's assets. */
public class GLSLFileUtils {

    /** The text of the asset; null when it cannot be read. */
    public static String getFileContextFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("GLSLFileUtils", "cannot read " + path, e);
            return null;
        }
    }
}
