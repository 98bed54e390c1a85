/*
 * Downloads one image over HTTP on its own thread, stores it as an 80-quality JPEG under an app
 * external-files subfolder and reports the outcome. run first moves the avatar and ad folders from
 * internal to external storage, then downPicture fetches the stream, decodes it, writes it through
 * saveFile and calls notifySuccess or notifyFailure. Each notification goes to the optional
 * Handler as message 52 or 53 and, when action is non-empty, also as a local broadcast. The static
 * helpers read, write, test and delete files using the same folder-plus-name layout, so they find
 * files the thread wrote when given the same fileName and path.
 */
package com.videogo.thread;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownPictureThread extends Thread {
	public static final String AVATAR_FOLDER = "/avatar/";
	public static final String AD_FOLDER = "/AdPic/";
	public static final int DOWN_PICTURE_SUCCESS = 52;
	public static final int DOWN_PICTURE_FAILURE = 53;
	public String imageUrl;
	/**
	 * Built as the external files path joined directly with path, and files are addressed as
	 * savePath + fileName with no separator added, so path must begin and end with '/', as
	 * AVATAR_FOLDER and AD_FOLDER do; for example "/avatar/" and "a.jpg" give
	 * <external>/avatar/a.jpg.
	 */
	public String savePath;
	public String fileName;
	public Handler handler;
	public String action;

	public DownPictureThread(String imagePath, String fileName, String path) {
		this(imagePath, fileName, path, null, null);
	}
	
	public DownPictureThread(String imagePath, String fileName, String path, String action) {
		this(imagePath, fileName, path, null, action);
	}

	public DownPictureThread(String imagePath, String fileName, String path,
			Handler handler, String action) {
		super();
		this.imageUrl = imagePath;
		this.fileName = fileName;
		this.handler = handler;
		this.savePath = LocalInfo.getExternalFilePath() + path;
		this.action = action;
	}

	/**
	 * Opens a GET request with 15-second connect and read timeouts. Only a 200 response yields the
	 * stream; any other status disconnects and returns null, so callers must cope with a null
	 * stream.
	 */
	private InputStream getImageStream(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) PrivacyMethod
				.openConnection(url);
		conn.setConnectTimeout(15 * 1000);
		conn.setReadTimeout(15 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		}
		conn.disconnect();
		return null;
	}

	/**
	 * A null or empty name returns at once, so a blank name never resolves to the folder path
	 * itself.
	 */
	public static void deleteFileName(String fileName, String path) {
		if (fileName == null || fileName.equals("")) {
			return;
		}
		String fatherPath = LocalInfo.getExternalFilePath() + path;
		File afile = new File(fatherPath + fileName);
		if (afile.exists()) {
			afile.delete();
		}
	}

	public static boolean isExists(String fileName, String path) {
		if (fileName == null || fileName.equals("")) {
			return false;
		}
		String fatherPath = LocalInfo.getExternalFilePath() + path;
		File afile = new File(fatherPath + fileName);
		if (afile.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * Returns null when the name is blank, the file is absent or decoding fails. OutOfMemoryError
	 * is caught as well, so an oversized image gives null instead of ending the process.
	 */
	public static Bitmap getBitmap(String absoFilePath, String path) {
		if (absoFilePath == null || absoFilePath.equals("")) {
			return null;
		}

		Bitmap bookImage = null;
		String bookPath = LocalInfo.getExternalFilePath() + path;
		File bookImageFile = new File(bookPath + absoFilePath);
		if (bookImageFile.exists()) {
			try {
				bookImage = BitmapFactory.decodeFile(bookPath + absoFilePath);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError oom) {
				oom.printStackTrace();
			}
		}
		return bookImage;
	}

	/**
	 * mkdir creates only the last folder level, so the external files directory must already
	 * exist. Write errors are rethrown as IOException, so downPicture reports failure instead of
	 * success.
	 */
	private void saveFile(Bitmap bm, String fileName) throws IOException {
		Bitmap img = bm;
		if (img == null || img.isRecycled()) {
			return;
		}
		File parentFile = new File(savePath);
		if (!parentFile.exists()) {
			parentFile.mkdir();
		}
		File file = new File(savePath + fileName);

		try (BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file))) {
			img.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
	}

	/**
	 * Performs the same JPEG write as saveFile but for any folder. Errors are only printed, so
	 * callers get no signal when the file was not written.
	 */
	public static void saveBitmap(Bitmap bm, String fileName, String path) {
		if (bm != null && !bm.isRecycled()) {
			String bookPath = LocalInfo.getExternalFilePath() + path;
			File parentFile = new File(bookPath);
			if (!parentFile.exists()) {
				parentFile.mkdir();
			}
			File file = new File(bookPath + fileName);
			try (BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file))) {
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both channels are optional. The Handler receives what = 53, and the broadcast uses action
	 * both as its action and as the extra key, with 53 as the value.
	 */
	public final void notifyFailure() {
		if (null != handler) {
			Message msg = handler.obtainMessage();
			msg.what = DOWN_PICTURE_FAILURE;
			handler.sendMessage(msg);
		}
		if (!TextUtils.isEmpty(action)) {
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra(action, DOWN_PICTURE_FAILURE);
			LocalBroadcastManager.getInstance(LocalInfo.getInstance().getContext()).
					sendBroadcast(intent);
		}
	}

	/**
	 * Mirrors notifyFailure, but sends 52 on both channels.
	 */
	public final void notifySuccess() {
		if (null != handler) {
			Message msg = handler.obtainMessage();
			msg.what = DOWN_PICTURE_SUCCESS;
			handler.sendMessage(msg);
		}
		if (!TextUtils.isEmpty(action)) {
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra(action, DOWN_PICTURE_SUCCESS);
			LocalBroadcastManager.getInstance(LocalInfo.getInstance().getContext()).
					sendBroadcast(intent);
		}
	}

	public void downPicture() {
		InputStream is = null;
		try {
			is = getImageStream(imageUrl);
			Bitmap bm = BitmapFactory.decodeStream(is);
			// The stream is closed right after decoding; the finally block closes it when an
			// exception skipped this step.
			if (is != null) {
				is.close();
			}

			// A null bitmap covers both a non-200 response and undecodable data. It is reported as
			// failure and no file is written.
			if (bm == null) {
				notifyFailure();
			} else {
				saveFile(bm, fileName);
				notifySuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyFailure();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void run() {
		super.run();
		// Runs synchronously so the cached folders are moved to external storage before the
		// download writes there.
		renameCacheDir(true);
		downPicture();
	}

	/**
	 * On API 23 and later the move is skipped unless WRITE_EXTERNAL_STORAGE is granted at run
	 * time. With sync false, both moves run on the shared download pool and this method returns at
	 * once.
	 */
	public static void renameCacheDir(boolean sync) {
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				&& (ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			return;
		}
		if (sync) {
			FileUtil.renameTo(LocalInfo.getFilePath() + AVATAR_FOLDER, LocalInfo.getExternalFilePath() + AVATAR_FOLDER);
			FileUtil.renameTo(LocalInfo.getFilePath() + AD_FOLDER, LocalInfo.getExternalFilePath() + AD_FOLDER);
		} else {
			ThreadManager.getDownloadPool().execute(new Runnable() {
				@Override
				public void run() {
					FileUtil.renameTo(LocalInfo.getFilePath() + AVATAR_FOLDER, LocalInfo.getExternalFilePath() + AVATAR_FOLDER);
					FileUtil.renameTo(LocalInfo.getFilePath() + AD_FOLDER, LocalInfo.getExternalFilePath() + AD_FOLDER);
				}
			});
		}
	}

}
