package com.netease.nimlib.nos.core.upload.monitor;

import android.content.Context;

import com.netease.nimlib.log.LogHelper;

/** Counts failed uploads, for the report of the upload service's health. */
public class UploadMonitor {
    private static int errors;

    public static synchronized void onUploadError(Context context) {
        errors++;
        LogHelper.info("upload failed, failures so far: " + errors);
    }

    public static synchronized int getErrorCount() {
        return errors;
    }
}
