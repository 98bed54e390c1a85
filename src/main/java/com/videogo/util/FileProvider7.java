package com.videogo.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The address of an app file to hand to other apps (camera, cropper, player): a content address
 * of the app's file provider, which Android 7 and later require.
 */
public class FileProvider7 {
    public static Uri getUriForFile(File file) {
        Context context = LocalInfo.getInstance().getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", file);
    }
}
