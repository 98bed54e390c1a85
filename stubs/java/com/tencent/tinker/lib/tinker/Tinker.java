/*
 * Stand-in for Tinker's runtime object (hot-patch framework, not served here). It is created by
 * TinkerInstaller.install and reports the load result; this stand-in never loads a patch, so no
 * patch is ever loaded and there is none to clean.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

public class Tinker {

    private static final String TAG = "Tinker.Tinker";

    private static Tinker sInstance;

    private final Context context;
    private final File patchDirectory;
    private boolean installed;

    private Tinker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchDirectory = new File(this.context.getFilesDir(), "tinker");
    }

    public static Tinker with(Context context) {
        synchronized (Tinker.class) {
            if (sInstance == null) {
                sInstance = new Tinker(context);
            }
        }
        return sInstance;
    }

    void install() {
        installed = true;
        TinkerLog.i(TAG, "tinker installed, patch directory %s, no patch loaded", patchDirectory.getPath());
    }

    public boolean isTinkerInstalled() {
        return installed;
    }

    /** Whether a patch was loaded at start: never, with this stand-in. */
    public boolean isTinkerLoaded() {
        return false;
    }

    public Context getContext() {
        return context;
    }

    public File getPatchDirectory() {
        return patchDirectory;
    }
}
