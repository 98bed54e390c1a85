/*
 * Runs one cloud recording download per thread and turns the received stream into a local file. A
 * caller assigns a task and listener with assignTask, then starts the thread. run checks storage,
 * network, cover image, path and free space, then hands the stream URL to the subclass's
 * startDownload. The subclass feeds bytes back through receiveHead, receiveData, receiveEnd or
 * receiveError, which create, feed and close the shared SystemTransformSim converter and update
 * the task's state and progress. After each attempt the thread reports the result through
 * downloadEnd and waits until recovery starts another attempt or kill ends the loop.
 */
package com.videogo.message.leavemsgdetail;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.ez.stream.SystemTransformSim;
import com.videogo.local.DatabaseUtil;
import com.videogo.main.AppManager;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MemoryUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PlayUtils;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.IOException;

public abstract class Downloader extends Thread implements ICloudDownloader {

    private static final String TAG = "Downloader";

	public LeaveDownloadListener listener;

	public DownLoadTaskBean bean;

	public boolean isAlive = true;

	/**
	 * Set by recovery and read by run under this object's lock. A resume requested after run
	 * clears the flag, just before it reports a result, makes the loop skip its wait and retry at
	 * once.
	 */
	private boolean resumeRequested = false;

	/**
	 * Passed to the listener's error callback when a task ends neither finished nor canceled. run
	 * resets it to 0 at the start of each attempt.
	 */
	public int errorCode = 0;
	/**
	 * Last whole percentage reported to the listener. A new report is sent only when the
	 * percentage has grown by at least one point.
	 */
	public int progress;

    public AppManager mAppManager = null;
    // 是否空闲, isAlive 代表下载任务存活标志
    public boolean idle = true;
    public Downloader() {
        mAppManager = AppManager.getInstance();
        // Overrides the field initializer of 0, because initializers run before this body, so
        // startSave looks up a decryption password by default.
        streamMode = 4;
    }

    public void downloadEnd() {
        // Listener callbacks run on a pool thread, not on the download thread. State 3 is reported
        // as finished, 4 as canceled, and any other state as an error with errorCode.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
		} catch (InterruptedException e) {
                    e.printStackTrace();
		}
                // The downloader is marked idle before any callback runs, so isIdle already
                // returns true while listeners are being told.
                idle = true;
                if (listener != null && bean != null) {
                    LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " downloadEnd: " + bean.getState());
                    if (bean.getState() == 3) {
                        listener.finished(bean);
                    } else if (bean.getState() == 4) {
                        listener.canceled(bean);
                    } else {
                        listener.error(bean, errorCode);
                        LogUtil.debugLog(TAG, "下载错误 " + errorCode);
                    }
                }
            }
        });
    }

	@Override
	public void assignTask(DownLoadTaskBean bean,
                           LeaveDownloadListener listener) {
		// Only records the task and listener and marks this downloader busy. The thread must still
		// be started, or resumed, before anything downloads.
		this.bean = bean;
		this.listener = listener;
        this.idle = false;
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " assignTask");
	}

	/** 是否处于运行状态 */
	@Override
	public boolean isActive() {
		return isAlive;
	}


    /** 是否处于空闲状态 */
    @Override
    public boolean isIdle() {
        return idle;
    }

	@Override
	public void kill() {
		LogUtil.debugLog(TAG, bean!=null?(bean.getCloudFile().getSeqId() + ""):" kill");
		synchronized (this) {
			// Clearing isAlive under the lock and notifying wakes run from its wait, so the loop
			// ends. A download already in progress is not stopped here; when startDownload returns
			// with the state still 1, run marks it 4.
			isAlive = false;
			notify();
		}
	}

	@Override
	public void start() {
		LogUtil.debugLog(TAG, bean!=null?(bean.getCloudFile().getSeqId() + ""):" start");
		super.start();
	}

	/**
	 * 继续任务
	 */
	@Override
	public void recovery() {
		LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " recovery");
		// The state and the resumed callback are set before run is woken, so resumed always comes
		// before the started callback of the next attempt.
		bean.setState(1);
		listener.resumed(bean);
		synchronized (this) {
			resumeRequested = true;
			notify();
		}
	}

	public byte[] header;
	public int headerLen;

    public SystemTransformSim converter = null;
    // 下载模式
    public int streamMode = 0;

    /**
     * The first call, made while no converter exists, creates one from the given header bytes and
     * starts it. Later calls pass the bytes to feedData instead. Returns false on a null buffer or
     * zero length, on a failed create, or on a failed start. After a failed start the converter is
     * released and cleared, so the next call tries to create it again.
     */
    public synchronized boolean startSave(byte[] inputHeader, int headerLen) {
        if (inputHeader == null || headerLen == 0) {
            LogUtil.debugLog(TAG, "startSave, hikHeader is null or headerLen is " + headerLen);
            return false;
        }
        if (converter == null) {
            converter = SystemTransformSim.create(inputHeader, headerLen, 5, bean.getFilePath());
            LogUtil.d("Downloader  startSave", "SystemTransformSim.create");
            if (converter == null) {
                LogUtil.debugLog(TAG, "StreamConvert Create failed!");
                return false;
            }
            String password = null;
            // A password is looked up only in stream mode 4, and only for a file with a non-zero
            // crypt flag and a checksum. The stored picture password for the device is tried
            // first, then the temporary cloud video password; if both are empty, an empty string
            // is used.
            if (streamMode == 4) {
                String checksum = bean.getCloudFile().getChecksum();
                if (bean.getCloudFile().getCrypt() != 0 && !TextUtils.isEmpty(checksum)) {
                    password = RemoteListUtil.getEncryptRemoteListPicPasswd(bean.getCloudFile().getDeviceSerial(), bean.getCloudFile().getChecksum());

                    if (TextUtils.isEmpty(password)) {
                        password = RemoteListUtil.getTempCloudVideoPassword(bean.getCloudFile().getDeviceSerial(), bean.getCloudFile().getChecksum());
                    }
                    if (TextUtils.isEmpty(password)) {
                        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " 下载云存储 startSave 错误...");
                        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " 未解密 云存储下载...");
                        password = "";
                    }
                }
            }

            // password stays null when no lookup was made.
            if (converter.start(password) != 0) {
                converter.release();
                converter = null;
                LogUtil.debugLog(TAG, "StreamConvert start failed");
                return false;
            }
        } else {
            LogUtil.d("Downloader  startSave", "inputData");
            return feedData(inputHeader, headerLen);
        }
        return true;
    }

    /**
     * Marks the task failed (state 6) and closes the converter. The listener learns of the error
     * only when run reaches downloadEnd.
     */
    public void receiveError(int code) {
        errorCode = code;
        bean.setState(6);
        LogUtil.errorLog(TAG, bean.getCloudFile().getSeqId() + " onMessageCallBack 云存储下载出错.. " + code);
        stopSave();
    }

    /**
     * Data that cannot be saved ends the task with error 9999.
     */
    public void receiveData(byte[] data, int len) {
	    // A failed save counts as an error only when the length is positive. A non-positive length
	    // that fails is ignored and still added to completeSize.
	    if (!startSave(data, len) && len > 0) {
            receiveError(9999);
            stopDownload();
            return;
        }
        // With a file size of 1000 and 15 bytes complete, 15*100/1000 = 1.5, and 1.5 - 0 >= 1, so
        // progress becomes 1 and the listener is told. At 24 bytes, 2.4 - 1 >= 1 gives progress 2.
        bean.setCompleteSize(bean.getCompleteSize() + len);
        //更新进度通知
        if (bean.getCompleteSize() * 1.0f * 100 / bean.getCloudFile().getFileSize() - progress >= 1) {
            progress = (int) (bean.getCompleteSize() * 1.0f * 100 / bean.getCloudFile().getFileSize());
            listener.onProgressChanged(bean, bean.getCompleteSize(), bean.getCloudFile().getFileSize());
            LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " percent:"
                    + progress + "%,complete " + bean.getCompleteSize()+ "/" +bean.getCloudFile().getFileSize());
        }
    }

    /**
     * Keeps the raw header and resets progress. The header rewritten by
     * PlayUtils.getHeaderForRecording goes to startSave, which creates the converter when none
     * exists, and the header length counts toward completeSize just as data does.
     */
    public void receiveHead(byte[] header, int headerLen) {
	    LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " data head");
        //更新进度通知
        progress = 0;
        this.header = header;
        this.headerLen = headerLen;
        byte[] head = PlayUtils.getHeaderForRecording(2, this.header);
        if (!startSave(head, headerLen)) {
            receiveError(9999);
            stopDownload();
            return;
        }
        bean.setCompleteSize(bean.getCompleteSize() + headerLen);
        //更新进度通知
        if (bean.getCompleteSize() * 1.0f * 100 / bean.getCloudFile().getFileSize() - progress >= 1) {
            progress = (int) (bean.getCompleteSize() * 1.0f * 100 / bean.getCloudFile().getFileSize());
            listener.onProgressChanged(bean, bean.getCompleteSize(), bean.getCloudFile().getFileSize());
            LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " percent:"
                    + progress + "%");
        }
    }

    public void receiveEnd() {
	    LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " receiveEnd ..");
        // The saved file path is registered in the image database before the task is marked
        // finished (state 3) and the converter is closed.
        LogUtil.debugLog(TAG, "update .." + DatabaseUtil.updateImageDatabase(LocalInfo.getInstance().getContext(), bean.getFilePath(), true));
        bean.setState(3);
        stopSave();
    }

	/**
	 * Blocks the calling thread while Glide fetches the cover as a bitmap. A failed fetch is only
	 * printed; bmp is then null when handed to saveBitmapToFile, and that call's result is
	 * returned.
	 */
	public boolean coverDownload(String filePath, String coverUrl) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(coverUrl)) {
            LogUtil.debugLog(TAG, "coverDownload .. failed.path or url 为空");
            return false;
        }
        LogUtil.debugLog(TAG, "coverDownload.path：" + filePath );
        LogUtil.debugLog(TAG, "coverDownload.coverUrl：" + coverUrl);
        Bitmap bmp = null;
        try {
            bmp = Glide.with(LocalInfo.getInstance().getApplication()).asBitmap().load(coverUrl).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BitmapUtil.saveBitmapToFile(bmp, filePath);
    }

    /**
     * Decides whether a cover URL should be built. An empty cover name gives false, an empty
     * checksum gives true, and otherwise a non-empty password is required.
     */
    public boolean needImageLoader(String coverPic, String checkSum, String password) {
	    if (TextUtils.isEmpty(coverPic)) {
            return false;
        } else if (TextUtils.isEmpty(checkSum)) {
            return true;
        }
        return !TextUtils.isEmpty(password);
    }

	@Override
	public void run() {
        idle = false;
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " isIdle: " + idle);
		errorCode = 0;
		// Each pass is one attempt. After it the thread waits for recovery or kill, so one thread
		// serves repeated attempts at the same task.
		while (isAlive) {
			errorCode = 0;
			try {
                LogUtil.infoLog(TAG, "Downloader : Thread start!");
				// 设置下载状态为正在下载
				bean.setState(1);
				listener.started(bean);

				// The checks run in order and throw IOException with errorCode set: 10002 when
				// external storage is not mounted, 10004 with no network, 10001 for an empty file
				// path, and 10002 again when free memory is at most the file size.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 内存卡未加载
					errorCode = 10002;
					throw new IOException("无内存卡 或内存卡未加载 " + errorCode);
				}
				// 网络可用
				if (!NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())) {
					errorCode = 10004;
					throw new IOException("当前无可用网络.." + errorCode);
				}
                final String key = bean.getCloudFile().getStreamUrl();
                //下载图片封面
                if (bean.getCloudFile().getCoverBitmap() != null) {
                    // The cover never fails the download. An in-memory bitmap is saved directly;
                    // otherwise a URL built from the cover name, checksum and password is fetched.
                    // Failures are only logged.
                    if (BitmapUtil.saveBitmapToFile(bean.getCloudFile().getCoverBitmap(), bean.getThumbnailPath())) {
                        LogUtil.debugLog(TAG, "图片封面保存成功...");
                        listener.onCoverDownloadFinished(bean);
                    } else {
                        LogUtil.debugLog(TAG, "图片封面保存失败...");
                    }
                } else if (!TextUtils.isEmpty(bean.getCloudFile().getCoverPic())) {
                    String coverUrl = null;
                    String password = RemoteListUtil.getEncryptRemoteListPicPasswd(bean.getCloudFile().getDeviceSerial(), bean.getCloudFile().getChecksum());
                    if (TextUtils.isEmpty(password)) {
                        password = RemoteListUtil.getTempCloudVideoPassword(bean.getCloudFile().getDeviceSerial(), bean.getCloudFile().getChecksum());
                    }
                    if (needImageLoader(bean.getCloudFile().getCoverPic(), bean.getCloudFile().getChecksum(), password)) {
                        coverUrl = RemoteListUtil.getCloudListItemPicUrl(bean.getCloudFile().getCoverPic(), bean.getCloudFile().getChecksum(),password);
                    }
                    if (!TextUtils.isEmpty(coverUrl)) {
                        if (coverDownload(bean.getThumbnailPath(), coverUrl)) {
                            LogUtil.debugLog(TAG, "图片封面下载成功...");
                            listener.onCoverDownloadFinished(bean);
                        } else {
                            LogUtil.debugLog(TAG, "图片封面下载失败...");
                        }
                    }
                } else {
                    LogUtil.debugLog(TAG, "该视频无封面图片..." + bean.getCloudFile().getFileName());
                }
				// 本地文件不能为空
				if (TextUtils.isEmpty(bean.getFilePath())) {
					// 存储路径创建失败
					errorCode = 10001;
					throw new IOException("本地文件创建失败..." + errorCode);
				}
				// 存储不足
				if (MemoryUtil.getUnusedMemoryByte() <= (bean.getCloudFile().getFileSize())) {
					errorCode = 10002;
					throw new IOException("内存卡未加载或者内存空间不足 " + errorCode);
				}
				final File file = new File(bean.getFilePath());
				// Creates the target file's parent directories. The result of mkdirs is not
				// checked.
				File newFile = new File(file.getParent());
				if (!newFile.exists()) {
					newFile.mkdirs();
				}
				listener.ready(bean);

				// 开始拉流
                startDownload(key);
                // If kill cleared isAlive during the download and the state is still 1, the
                // attempt counts as canceled (state 4).
                if (!isAlive && bean.getState() == 1) {
					bean.setState(4);
				}
			} catch (IOException e) {
                bean.setState(6);
                LogUtil.errorLog(TAG, e.toString());
			} catch (Exception e) {
                // Unexpected exceptions end the attempt as state 6 with errorCode 0. The
                // IOException paths keep their own code.
                errorCode = 0;
                bean.setState(6);
                LogUtil.errorLog(TAG, e.toString());
			}

			// stopDownload runs after every attempt, whether it succeeded or not, before the
			// result is reported.
			stopDownload();

            synchronized (this) {
                // Clearing the flag before reporting means only a recovery that arrives from here
                // on can skip the wait below.
                resumeRequested = false;
            }
            downloadEnd();

            synchronized (this) {
                // Waits only while still alive with no resume pending; kill and recovery both
                // notify to wake it. An interrupt is logged and the loop goes on to a new attempt
                // if still alive.
                if (isAlive && !resumeRequested) {
					try {
						wait();
					} catch (InterruptedException e) {
                        LogUtil.errorLog(TAG, e.toString());
					}
                }
                resumeRequested = false;
			}
        }
        LogUtil.infoLog(TAG, "Downloader : Thread exist!");
    }

	/**
	 * Returns true without writing anything when there is no converter. Otherwise returns true
	 * only if inputData returns 0.
	 */
	public final boolean feedData(byte[] buf, int len) {
		return converter == null || converter.inputData(0,buf, len)==0;
	}

	/**
	 * Synchronized with startSave, so the converter is not released while startSave is creating or
	 * feeding it. Returns true even when nothing was open.
	 */
	public synchronized boolean stopSave() {
		if (converter != null) {
            converter.stop();
            converter.release();
            converter = null;
        }
        return true;
    }

    /** 开始下载 */
    public abstract void startDownload(String url) throws IOException;

    /** 停止下载 */
    public abstract void stopDownload();
}
