package com.ta.utdid2.cache;

import java.io.File;

/** A directory holding preference files, one a name ("name.xml"). */
public class PrefsDirectory {
    private final File dir;

    public PrefsDirectory(String path) {
        dir = new File(path);
    }

    /** The preference file of that name; the mode is kept for the caller's sake (files are private to the app's directory). */
    public PrefsFile getPrefsFile(String name, int mode) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new PrefsFile(new File(dir, name + ".xml"));
    }
}
