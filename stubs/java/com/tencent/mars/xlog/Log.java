/*
 * Stand-in for Tencent Mars' xlog appender (native log writer, not served here). appenderOpen
 * opens a plain text file <namePrefix>_<yyyyMMdd>.xlog in the log directory; appenderClose
 * flushes and closes it.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static Writer writer;
    private static File logFile;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays) {
        appenderClose();
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        logFile = new File(dir, namePrefix + "_" + day + ".xlog");
        try {
            writer = new FileWriter(logFile, true);
            writer.write("xlog open level=" + level + " mode=" + mode + " at " + new Date() + "\n");
            writer.flush();
        } catch (IOException e) {
            writer = null;
            e.printStackTrace();
        }
    }

    public static synchronized File getLogFile() {
        return logFile;
    }

    public static synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            writer = null;
        }
    }
}
