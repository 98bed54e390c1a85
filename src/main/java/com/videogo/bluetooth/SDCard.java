/*
 * Appends timestamped text lines to log files under the app's external file path. Each line is the
 * time, an optional tag and the text, ending in CRLF. Nothing is written unless logging is enabled
 * in Config and external storage is mounted.
 */
package com.videogo.bluetooth;

import android.os.Environment;
import android.text.TextUtils;

import com.videogo.constant.Config;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDCard {

	public final static String logfilename = "/testRing.log";

	public final static String gpsKogfilename = "/ringGps.log";

	/**
	 *
	 * @param fileName 文件名称
	 * @param tag tag
	 * @param text 内容
	 * 将文本写入sd卡 logFile目录
	 */
	public static void writeToFile(String fileName, String tag, String text) {
		if(!Config.LOGGING){
			return;
		}
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			try {
				// The file name is expected to start with a slash, as both constants do. A
				// separator is also added, so the path ends up with two.
				File sdFile = new File(LocalInfo.getExternalFilePath() + File.separator + fileName);
				if(!sdFile.exists()){
					sdFile.createNewFile();
				}
				String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				// Append mode keeps the earlier lines of the file.
				FileOutputStream out = new FileOutputStream(sdFile, true);
				try {
				out.write(timeStr.getBytes());
				// A non-empty tag is written with two spaces before it and three after. An empty
				// tag puts the text right after the time.
				if (!TextUtils.isEmpty(tag)) {
					out.write("  ".getBytes());
					out.write(tag.getBytes());
					out.write("   ".getBytes());
				}
				out.write(text.getBytes());
				out.write("\r\n".getBytes());
				} finally {
					// Closing in finally releases the file even when a write fails.
					out.close();
				}
			} catch (IOException e) {
				// I/O errors are only printed, and the caller is not told.
				e.printStackTrace();
			}
		}
	}

	public static void writeGpsLog(String text) {
		// GPS lines are written without a tag.
		writeToFile(gpsKogfilename,"",text);
	}

	public static void writeLog(String tag, String text) {
		writeToFile(logfilename,tag,text);
	}

	public static void writeLog(String text) {
		writeLog("",text);
	}
}
