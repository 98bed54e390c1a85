/*
 * Appends timestamped lines to text files in the external storage directory, doing nothing unless
 * Config.LOGGING is on. e writes to a file whose name carries the date taken when the class loads,
 * and tm writes to one fixed temporary file. Both go through appendLog, which also echoes the
 * message through LogUtil.errorLog.
 */
package com.videogo.add.log;

import android.util.Log;

import com.videogo.constant.Config;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SDLogUtil {

    public static final String className  = SDLogUtil.class.getName();

    /**
     * Both paths are computed once at class load, so a process running past midnight keeps writing
     * to the file named for the earlier day.
     */
    public static final String logFilePath   = PrivacyMethod.getExternalStorageDirectory().getAbsolutePath() +"/deviceAddLog"+ getDateString() +".txt" ; // 本次保存文件
    public static final String tempLogFilePath   = PrivacyMethod.getExternalStorageDirectory().getAbsolutePath() +"/deviceAddLogT.txt" ; // 临时保存文件

    /** 写入程序错误日志*/
    public static void e(String log) {
        appendLog(logFilePath, log,"e");
    }

    /** debug 模式日志写入文件**/
    public static void tm(String log){
        appendLog(tempLogFilePath, log,"w");
    }

    /** 写入日志文件**/
    public static void appendLog(String fileName,String log ,String level){
        if (!Config.LOGGING) {
            return;
        }
        try {
            LogUtil.errorLog(className,log);
            String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss",
                    Locale.getDefault()).format(new Date());
            // Each record is the time, four spaces, the level, two spaces, the message and a CRLF
            // line end.
            String sb = time + "    "+level+"  " + log
                    + "\r\n";
            File file = new File(fileName);
            if (!file.exists())
                file.createNewFile();
            // 打开一个随机访问文件流，按读写方式
            RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
            // 文件长度，字节数
            long fileLength = file.length();
            // 将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            // The seek to the file length above makes this write an append; getBytes uses the
            // platform default charset.
            randomFile.write(sb.getBytes());
            randomFile.close();
        } catch (Exception e) {
            // Any exception is only logged to the Android log, so callers never see a write
            // failure.
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    /** 日期**/
    public static String getDateString(){
        return new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date());
    }
}
