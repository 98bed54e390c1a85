package com.videogo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Intents that hand the app's files to other apps. */
public class IntentUtils {

    /** Opens the system chooser to share the video file; title heads the chooser. */
    public static void shareVideo(Context context, File file, String title) {
        Uri uri = FileProvider7.getUriForFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
