/*
 * Runs a background service that works through DeviceUpgradeManager's queue of devices waiting for
 * a firmware upgrade, one device at a time. For each online device it checks or downloads the
 * upgrade package over HTTP or FTP, verifies it by MD5, then pushes it to the device through
 * HCNetSDK and polls progress until success, failure or a stall. Worker pools do the blocking
 * steps and report by sending codes to the shared handler, whose cases report the outcome and call
 * prepareUpgrade again. Every end state removes the device from the manager's queue, so the next
 * prepareUpgrade moves on. The service stops once no online device is left.
 */
package com.videogo.devicesetting.upgrade;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.neutral.netsdk.HCNetSDK;
import com.videogo.common.HikHandler;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.exception.HCNetSDKException;
import com.videogo.hook.HookLifeCycle;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.restful.bean.resp.FtpInfo;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.restful.bean.resp.VersionItem;
import com.videogo.util.DESHelper;
import com.videogo.util.FTPContinue;
import com.videogo.util.FileUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.NotificationUtils;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceUpgradeService extends Service {

	/**
	 * Intent flag value that onStartCommand requires before starting the upgrade chain.
	 */
	public static final int DEVICE_UPGRADE_START = 1000;

	public static JoinPoint.StaticPart ajc$tjp_0;

	public Context context = null;
	public DeviceUpgradeManager upgradeManager = null;
	public FTPContinue ftpContinue = null;

	/**
	 * Last connection type read from NetworkUtil; each stage fails unless it equals 3.
	 */
	public int netType = -1;
	/**
	 * Set when a chain starts and cleared by stopUpgrade or when no device is found; it blocks a
	 * second chain and ends the HTTP read loop.
	 */
	public boolean started = false;
	public boolean unmounted = false;

	public HCNetSDK netSdk = null;

	public DeviceInfoEx upgradeDevice = null;
	public VersionItem versionItem = null;
	public UpgradeData upgradeData = null;

	/**
	 * Toggles across the two FTP passes: set true when the interim package is being fetched, so
	 * the next download-complete message fetches the main package.
	 */
	public boolean needInterimUpgrade = false;
	/**
	 * SDK upgrade handle, -1 when none is open; an open handle is closed before a new upgrade and
	 * on every failure in checkUpgradeProgress.
	 */
	public int upgradeHandle = -1;
	/**
	 * Counts consecutive polls that returned the same progress; see checkUpgradeProgress for the
	 * stall limit.
	 */
	public int unchangedProgressCount = 0;

	static {
		ajc$preClinit();
	}

	/**
	 * Builds the static join point describing onCreate's execution, which onCreate wraps in a join
	 * point for this instance.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("DeviceUpgradeService.java", DeviceUpgradeService.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.videogo.devicesetting.upgrade.DeviceUpgradeService", "", "",
						"", "void"), 86);
	}

	@Override
	public void onCreate() {
		// Setup is not done here; it lives in handleOnCreate, which the closure's run method calls
		// with this service and the join point.
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			HookLifeCycle hookLifeCycle = HookLifeCycle.aspectOf();
			hookLifeCycle.hookService(new DeviceUpgradeService$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows any Throwable unchanged, including checked ones, without declaring it on
			// onCreate.
			throw sneakyThrow(throwable);
		}
	}

	public static final void handleOnCreate(DeviceUpgradeService service, JoinPoint point) {
		LogUtil.debugLog("DeviceUpgradeService", "onCreate");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				// The notification id is the current time in milliseconds modulo 10000, so it
				// falls in 0 to 9999; a time ending in 12345 gives 2345. Any exception is printed
				// and setup continues.
				service.startForeground((int) (System.currentTimeMillis() % 10000L),
						NotificationUtils.getServiceNotification(service));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		service.context = service;
		service.upgradeManager = DeviceUpgradeManager.getInstance(service.getApplication());
		service.started = false;
		// The FTP helper gets the same handler whose cases 1 to 9 handle download progress,
		// completion and errors.
		service.ftpContinue = new FTPContinue(service.handler);
		service.netSdk = HCNetSDK.getInstance();
		// Sets the SDK receive timeout to 15000, passed before any device login or upgrade call.
		service.netSdk.NET_DVR_SetRecvTimeOut(15000);
	}

	/**
	 * A null intent, a flag other than 1000, or an already started chain is ignored;
	 * START_NOT_STICKY is returned in every case.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return Service.START_NOT_STICKY;
		}

		if (intent.getFlags() == DEVICE_UPGRADE_START && !started) {
			started = true;
			// Finding no online device here resets started so a later start command can try again.
			if (getOnlineUpgradeDevice() == null) {
				started = false;
			} else {
				prepareUpgrade();
			}
		}

		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public final void prepareUpgrade() {
		// Re-reads the head of the queue on each call; callers rely on the previous device having
		// been removed.
		upgradeDevice = getOnlineUpgradeDevice();

		if (upgradeDevice == null) {
			// With no device left, cleanup runs and its message 1004 ends up in stopUpgrade.
			loadUpgradeVersions();
			return;
		}

		versionItem = upgradeManager.getDeviceVersionInfo(upgradeDevice);

		// No version info counts as a failure; message 1001 reports it and re-enters
		// prepareUpgrade for the next device.
		if (versionItem == null) {
			failUpgrade(400003);
			handler.sendEmptyMessage(1001);
		} else {
			String deviceFileName = DeviceUpgradeManager.getLocalFilePath(versionItem);
			// A matching local package skips the download; checkFileMd5 deletes a mismatching
			// file, so the download starts from nothing.
			boolean equalMD5 = checkFileMd5(deviceFileName, versionItem.getMd5());
			// Resetting needInterimUpgrade makes the first FTP pass fetch the interim package when
			// the device needs one.
			if (!equalMD5) {
				needInterimUpgrade = false;
				if (versionItem.isHttp()) {
					startHttpDownload();
				} else {
					startFtpDownload();
				}
			} else {
				handler.sendEmptyMessage(1002);
			}
		}
	}

	/**
	 * Does nothing unless a chain is running; otherwise it ends the FTP transfer and stops the
	 * service.
	 */
	public final void stopUpgrade() {
		if (!started) {
			return;
		}
		started = false;
		handler.removeMessages(0);
		ftpContinue.stopDownload();

		stopSelf();
	}

	/**
	 * Runs on the long pool because the progress loop below sleeps 5 seconds between polls for as
	 * long as the upgrade lasts.
	 */
	public final void startSdkUpgrade() {
		ThreadManager.getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				unchangedProgressCount = 0;
				// Progress starts at 0, so a first poll that also reports 0 already counts as
				// unchanged.
				setUpgradeProgress(0);
				unmounted = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

				netType = NetworkUtil.getConnectionType(context);
				LogUtil.debugLog("DeviceUpgradeService", "onStartCommand mUnmounted:" + unmounted
						+ ", mNetType:" + netType);
				if(netType != 3){ // 非Wi-Fi
					failUpgrade(400014);
					handler.sendEmptyMessage(1001);
					return;
				}

				if (unmounted) {
					failUpgrade(400024);
					handler.sendEmptyMessage(1001);
					return;
				}

				LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread upgradeDeviceInfo:"
						+ upgradeDevice.getDeviceID() +"/"+upgradeDevice.getModel()
						+ "/" + upgradeDevice.getDeviceIP()
						+"/" + upgradeDevice.getLocalDeviceIp()
						+"/" + upgradeDevice.getLocalCmdPort());

				// A stored login ID of -1 means not logged in; a login is tried only when the
				// device reports itself online.
				long loginID = upgradeDevice.getLoginID();
				int loginError;
				LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread deiviceInfo.getLoginID:" + loginID);
				if (loginID == -1 && upgradeDevice.isOnline()) {
					try {
						loginID = upgradeDevice.loginDevice();
						LogUtil.debugLog("DeviceUpgradeService", "get loginID:"+loginID);

						// 330000 is the error value kept when no SDK exception occurs; it is only
						// logged.
						loginError = 330000;
					} catch (HCNetSDKException e) {
						e.printStackTrace();
						loginError = e.getErrorCode();
					}

					LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread getLoginID:" + loginID);
				} else {
					loginError = 330000;
				}

				// The package pushed is the interim one whenever the device needs an interim
				// upgrade, otherwise the main package.
				String localPackFile;
				if (upgradeDevice.isNeedUpgradeInterim()) {
					localPackFile = DeviceUpgradeManager.getLocalInterimFilePath(versionItem);
				} else {
					localPackFile = DeviceUpgradeManager.getLocalFilePath(versionItem);
				}

				if (loginID != -1) {
					LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread deivice localFile:" + localPackFile);

					if(upgradeHandle != -1){
						boolean closeRet = netSdk.NET_DVR_CloseUpgradeHandle(upgradeHandle);
						upgradeHandle = -1;
						LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_CloseUpgradeHandle:" + closeRet);
					}

					// A return of -1 means the SDK refused the upgrade; its last error plus 330000
					// becomes the failure code, so SDK error 7 gives 330007.
					int handle = netSdk.NET_DVR_Upgrade((int) loginID, localPackFile);

					if (handle == -1) {
						int errorCode = netSdk.NET_DVR_GetLastError() + 330000;
						LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread NET_DVR_GetLastError:" + errorCode);
						failUpgrade(errorCode);
						handler.sendEmptyMessage(1001);
					} else {
						upgradeHandle = handle;
						LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread mUpgradeHandle:" + upgradeHandle);

						// Polls every 5 seconds while checkUpgradeProgress returns true; it
						// returns false after sending a success or failure message.
						while (checkUpgradeProgress()) {
							try {
								Thread.sleep(5000L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					LogUtil.debugLog("DeviceUpgradeService", "startUpgradeThread loginID is -1:" + loginError);
					// The failure code depends on whether the device reports itself online when
					// login produced no ID.
					if(upgradeDevice.isOnline()){
						failUpgrade(400010);
					}else{
						failUpgrade(400020);
					}
					handler.sendEmptyMessage(1001);
				}
			}
		});
	}

	/**
	 * FTP download on the download pool. Each check failure marks the device failed and sends
	 * 1005, which reports a download failure and moves to the next device.
	 */
	public final void startFtpDownload() {
		ThreadManager.getDownloadPool().execute(new Runnable() {
			@Override
			public void run() {
				// On the second pass needInterimUpgrade is true, so null keeps the interim package
				// just fetched and only the main file is deleted.
				String deviceFileName = needInterimUpgrade ? null : DeviceUpgradeManager.getLocalInterimFilePath(versionItem);
				deleteLocalFiles(deviceFileName, DeviceUpgradeManager.getLocalFilePath(versionItem));

				setDownProgress(0);
				unmounted = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

				netType = NetworkUtil.getConnectionType(context);
				LogUtil.debugLog("DeviceUpgradeService", "onStartCommand mUnmounted:" + unmounted
						+ ", mNetType:" + netType);

				if(netType != 3){ // 非Wi-Fi
					failUpgrade(400014);
					handler.sendEmptyMessage(1005);
					return;
				}

				if (unmounted){
					failUpgrade(400024);
					handler.sendEmptyMessage(1005);
					return;
				}

				// Fetched fresh on each pass; a null result fails the device with 400023.
				upgradeData = upgradeManager.getDeviceUpgradeInfo();
				if(upgradeData == null){
					failUpgrade(400023);
					handler.sendEmptyMessage(1005);
					return;
				}

				boolean isConnect = ftpContinue.isConnected();
				if(!isConnect){
					FtpInfo ftpInfo = upgradeData.getFtpinfo();
					LogUtil.debugLog("DeviceUpgradeService", "mDeviceUpgradeInfo.getPassword isEmpty:" + TextUtils.isEmpty(ftpInfo.getPassword()));
					String password = DESHelper.decryptWithBase64(ftpInfo.getPassword(), "DES_KEY_PLACEHOLDER");

					if(password == null || ftpInfo.getUserName() == null){
						failUpgrade(400013);
						handler.sendEmptyMessage(1005);
						return;
					}
					ftpContinue.setConnectInfo(ftpInfo.getDomain(), ftpInfo.getPort(), ftpInfo.getUserName(), password);

					try {
						isConnect = ftpContinue.connect();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// One attempt plus up to three retries 3 seconds apart, so four tries in all;
					// an exception counts as a failed try.
					int num = 0;
					while(!isConnect && num < 3){
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						try {
							isConnect = ftpContinue.connect();
						} catch (Exception e) {
							e.printStackTrace();
						}
						num++;
					}
				}

				if(!isConnect){
					LogUtil.debugLog("DeviceUpgradeService", "downloadFile Exception");
					failUpgrade(400013);
					handler.sendEmptyMessage(1005);
					return;
				}

				FtpInfo ftpInfo = upgradeData.getFtpinfo();
				// A null FTP path becomes an empty prefix, so the remote name is the version's URL
				// alone.
				String path = "";
				if(ftpInfo.getPath() != null) {
					path = ftpInfo.getPath();
				}
				String remoteFileName;
				String localFileName;
				// First pass for a device needing an interim package fetches that package; the
				// following pass, or any device without one, fetches the main package.
				if(!needInterimUpgrade && upgradeDevice.isNeedUpgradeInterim()){
					needInterimUpgrade = true;
					remoteFileName = path + versionItem.getInterimUrl();
					localFileName = DeviceUpgradeManager.getLocalInterimFilePath(versionItem);
				}else{
					needInterimUpgrade = false;
					remoteFileName = path + versionItem.getUrl();
					localFileName = DeviceUpgradeManager.getLocalFilePath(versionItem);
				}

				// Only an IOException is turned into a failure here; other outcomes are left to
				// the handler's cases 1 to 9.
				try {
					ftpContinue.download(remoteFileName, localFileName);
				} catch (IOException e) {
					e.printStackTrace();

					LogUtil.debugLog("DeviceUpgradeService", "downloadFile IOException");
					failUpgrade(400005);
					handler.sendEmptyMessage(1005);
				}
			}
		});
	}

	/**
	 * HTTP download on the download pool: it writes to a temp path, renames it to the final
	 * package path at end of stream, then verifies it with verifyLocalFiles.
	 */
	public final void startHttpDownload() {
		ThreadManager.getDownloadPool().execute(new Runnable() {
			@Override
			public void run() {
				// With isHasVersion set, the whole model path is passed to FileUtil.deleteFiles;
				// otherwise only the interim and main package files are deleted.
				if (versionItem.isHasVersion()) {
					String localModelPath = DeviceUpgradeManager.getLocalModelPath(versionItem);
					FileUtil.deleteFiles(localModelPath);
				} else {
					String deleteFileName = DeviceUpgradeManager.getLocalInterimFilePath(versionItem);
					deleteLocalFiles(deleteFileName, DeviceUpgradeManager.getLocalFilePath(versionItem));
				}
				setDownProgress(0);
				unmounted = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				netType = NetworkUtil.getConnectionType(context);
				LogUtil.debugLog("DeviceUpgradeService", "onStartCommand mUnmounted:" + unmounted
						+ ", mNetType:" + netType);

				if (netType != 3) { // 非Wi-Fi
					failUpgrade(400014);
					handler.sendEmptyMessage(1005);
					return;
				}

				if (unmounted) {
					failUpgrade(400024);
					handler.sendEmptyMessage(1005);
					return;
				}

				String urlStr = versionItem.getUrl();
				// Writing to a temp path means the final package path only appears once the stream
				// has ended.
				String deviceFileName = DeviceUpgradeManager.getLocalTempFilePath(versionItem);
				InputStream input = null;
				FileOutputStream output = null;

				try {
					URL url = new URL(urlStr);
					HttpURLConnection urlConn = (HttpURLConnection) PrivacyMethod.openConnection(url);
					urlConn.connect();
					input = urlConn.getInputStream();

					File tempFile = new File(deviceFileName);
					File parent = new File(tempFile.getParent());
					if (!parent.exists()) {
						if (!parent.mkdirs()) {
							LogUtil.debugLog("DeviceUpgradeService", "mkdirs fail");
							failUpgrade(400007);
							handler.sendEmptyMessage(1005);
							// The finally block still closes the input stream on this early
							// return.
							return;
						}
					}
					output = new FileOutputStream(tempFile);

					long total = 0;
					byte buffer[] = new byte[4 * 1024];
					long startTime = System.currentTimeMillis();
					int count;
					// Ends at end of stream or once stopUpgrade clears started; a stop leaves the
					// temp file, skips verification and sends no message.
					do {
						count = input.read(buffer);
						total += count;
						// 更新当前下载状态
						long curTime = System.currentTimeMillis();
						// Progress is published at most every 500 ms as a percentage of the
						// expected size; 500000 of 2000000 bytes gives 25.
						if (curTime - startTime > 500) {
							setDownProgress((int) (total * 100 / versionItem.getSize()));
							startTime = curTime;
						}

						if (count <= 0) {
							setDownProgress(100);
							// A failed rename is only logged; verifyLocalFiles then finds no
							// matching file, deletes what remains and reports a download failure.
							if (!tempFile.renameTo(new File(DeviceUpgradeManager.getLocalFilePath(versionItem)))) {
								LogUtil.debugLog("DeviceUpgradeService", "renameTo fail");
							}
							verifyLocalFiles();
							break;
						}
						output.write(buffer, 0, count);
					} while (started);
				} catch (Exception e) {
					e.printStackTrace();

					failUpgrade(400005);
					handler.sendEmptyMessage(1005);
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (output != null) {
						try {
							output.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Checks the downloaded packages on the short pool and sends 1002 when they match, or deletes
	 * both packages and sends 1005.
	 */
	public final void verifyLocalFiles() {
		ThreadManager.getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				boolean equalMD5;
				// The interim package is checked only when needInterimUpgrade is still true here
				// and the device needs one; otherwise only the main package is checked.
				if (needInterimUpgrade && upgradeDevice.isNeedUpgradeInterim()) {
					equalMD5 = checkFileMd5(DeviceUpgradeManager.getLocalInterimFilePath(versionItem), versionItem.getInterimMd5());
				} else {
					equalMD5 = true;
				}
				if (equalMD5) {
					equalMD5 = checkFileMd5(DeviceUpgradeManager.getLocalFilePath(versionItem), versionItem.getMd5());
				}

				if (!equalMD5) {
					deleteLocalFiles(DeviceUpgradeManager.getLocalInterimFilePath(versionItem), DeviceUpgradeManager.getLocalFilePath(versionItem));

					failUpgrade(400004);
					handler.sendEmptyMessage(1005);
				} else {
					handler.sendEmptyMessage(1002);
				}
			}
		});
	}

	/**
	 * Runs when no online device is left; it deletes local packages whose model matches no device
	 * in the download list, then sends 1004 in every path.
	 */
	public final void loadUpgradeVersions() {
		if (upgradeData == null) {
			handler.sendEmptyMessage(1004);
			return;
		}

		ThreadManager.getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				// Checked again inside the task because the field can change between scheduling
				// and running.
				if (upgradeData == null) {
					handler.sendEmptyMessage(1004);
					return;
				}

				List<VersionItem> items = upgradeData.getVersionItems();
				List<DeviceInfoEx> upgradeList = DeviceManager.getInstance().getDownloadUpgradeDeviceList();
				// With an empty device list nothing matches, so every version item's packages are
				// deleted.
				for (int i = 0; i < items.size(); i++) {
					VersionItem versionItem = items.get(i);
					// 不包含，则删除
					boolean contains = false;
					for (int j = 0; j < upgradeList.size(); j++) {
						DeviceInfoEx deviceInfo = upgradeList.get(j);
						if (deviceInfo == null || versionItem == null) {
							continue;
						}
						// Models are compared ignoring case; null entries on either side are
						// skipped and never match.
						if (deviceInfo.getModel().equalsIgnoreCase(versionItem.getModel())) {
							contains = true;
							break;
						}
					}

					// 删除本地多余升级包
					if (!contains) {
						String deviceFileName = DeviceUpgradeManager.getLocalInterimFilePath(versionItem);
						deleteLocalFiles(deviceFileName, DeviceUpgradeManager.getLocalFilePath(versionItem));
					}
				}

				handler.sendEmptyMessage(1004);
			}
		});
	}

	/**
	 * The hub of the chain: worker tasks and the FTP helper post codes here, and each end-state
	 * case reports and calls prepareUpgrade again, which reaches the next queued device.
	 */
	public final Handler handler = new HikHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}

			LogUtil.debugLog("DeviceUpgradeService", "handleMessage:" + msg.what);

			switch (msg.what) {
				// 下载进度
				case 1:
					setDownProgress(msg.arg1);
					break;
				// 下载完成
				case 2:
				case 9:
					// After the interim package arrives, needInterimUpgrade is true and a second
					// FTP pass fetches the main package; after that pass the packages are
					// verified.
					if (needInterimUpgrade) {
						startFtpDownload();
					} else {
						verifyLocalFiles();
					}
					break;
				// 下载出错
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					int errorCode = msg.arg1;
					// 400012 and 400014 are passed through as they are; any other error becomes
					// 400007 for message 6 and 400006 otherwise.
					if (errorCode == 400012 || errorCode == 400014) {
						failUpgrade(msg.arg1);
					} else {
						if (msg.what == 6) {
							failUpgrade(400007);
						}else{
							failUpgrade(400006);
						}
					}

					handler.sendEmptyMessage(1005);
					break;
				// 升级失败
				case 1001:
					reportUpgradeOperation(upgradeDevice, DeviceUpgradeManager.UPGRADE_STATE_FAIL);
					prepareUpgrade();
					break;
				// 升级包已就绪
				case 1002:
					// Upgrade mode 2 devices are not upgraded through the SDK; their state is
					// reset, they are dropped from the queue and the next device is taken.
					if (upgradeDevice.getUpgradeMode() == 2) {
						resetUpgradeState();
						prepareUpgrade();
					} else {
						startSdkUpgrade();
					}
					break;
				// 升级成功
				case 1003:
					reportUpgradeOperation(upgradeDevice, DeviceUpgradeManager.UPGRADE_STATE_SUCCESS);
					prepareUpgrade();
					break;
				// 本地升级包已清理
				case 1004:
					// The device is re-read so the service stops only when the queue holds no
					// online device.
					upgradeDevice = getOnlineUpgradeDevice();
					if (upgradeDevice == null) {
						stopUpgrade();
					} else {
						prepareUpgrade();
					}
					break;
				// 下载失败
				case 1005:
					reportUpgradeOperation(upgradeDevice, DeviceUpgradeManager.UPGRADE_STATE_DOWNLOAD);
					prepareUpgrade();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 重置设备版本更新进度
	 */
	public final void resetUpgradeState() {
		// Status 16 with zero progress and no error, then removal from the queue so prepareUpgrade
		// moves on.
		upgradeDevice.setUpgradeProgress(0);
		upgradeDevice.setUpgradeErrorCode(0);
		upgradeDevice.setUpgradeStatus(16);
		upgradeManager.removeUpgradeDevice(upgradeDevice);
	}

	/**
	 * 升级成功
	 */
	public final void setUpgradeSuccess() {
		// Clears the upgrade flag and records the target version with status 2 before leaving the
		// queue.
		upgradeDevice.setUpgradeProgress(0);
		upgradeDevice.setNeedUpgrade(0);
		upgradeDevice.setUpgradeErrorCode(0);
		upgradeDevice.setVersion(versionItem.getVersion());
		upgradeDevice.setUpgradeStatus(2);
		upgradeManager.removeUpgradeDevice(upgradeDevice);
	}

	/**
	 * 检查升级结果
	 *
	 * @return 是否继续需要更新
	 */

	public final boolean checkUpgradeProgress() {
		// Each poll rechecks the network first; leaving type 3 aborts with 400014 and closes no
		// handle.
		netType = NetworkUtil.getConnectionType(context);
		LogUtil.debugLog("DeviceUpgradeService", "onStartCommand mNetType:" + netType);
		if(netType != 3){ // 非Wi-Fi
			failUpgrade(400014);
			handler.sendEmptyMessage(1001);
			return false;
		}

		// Only states 1 and 2 read progress; any other state, or a progress of -1, takes the
		// failure branch at the end.
		int state = netSdk.NET_DVR_GetUpgradeState(upgradeHandle);
		int process = 0;
		LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_GetUpgradeState:" + state);
		if (state == 1 || state == 2) {
			process = netSdk.NET_DVR_GetUpgradeProgress(upgradeHandle);
			LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_GetUpgradeProgress:" + process);
		}
		if (process != -1 && (state == 1 || state == 2)) {
			LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask mUpgradeProcess:" + upgradeDevice.getUpgradeProgress());
			// Progress equal to the device's stored value counts as unchanged. Since each poll
			// stores it, the count rises by one per unchanged 5-second poll.
			if (process == upgradeDevice.getUpgradeProgress()) {
				unchangedProgressCount++;
			} else {
				unchangedProgressCount = 0;
			}

			// 升级进度更新
			setUpgradeProgress(process);

			// The 31st unchanged poll in a row, about 155 seconds after the last change, closes
			// the handle and fails with the SDK's last error plus 330000.
			if (unchangedProgressCount > 30) {
				LogUtil.debugLog("DeviceUpgradeService", "progressNoChanges:" + unchangedProgressCount);
				unchangedProgressCount = 0;

				int errorCode = netSdk.NET_DVR_GetLastError() + 330000;
				LogUtil.errorLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_GetLastError:" + errorCode);

				if(upgradeHandle != -1) {
					boolean closeUpgradeHandle = netSdk.NET_DVR_CloseUpgradeHandle(upgradeHandle);
					upgradeHandle = -1;
					LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_CloseUpgradeHandle:" + closeUpgradeHandle);
				}
				failUpgrade(errorCode);
				handler.sendEmptyMessage(1001);
				return false;
			}
			// 写完，需要重启
			if (process != 100 || state != 1) {
				return true;
			}
			// 升级成功
			boolean rebootRet = false;
			// Up to three reboot calls, 1 second apart after each failure; success is recorded
			// even if every reboot call fails.
			int num = 0;
			while(!rebootRet && num < 3){
				num++;
				rebootRet = netSdk.NET_DVR_RebootDVR(upgradeDevice.getLoginID());
				LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_RebootDVR:" + rebootRet);
				if(!rebootRet){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			setUpgradeSuccess();

			// Packages are removed only when no upgrade data is loaded and DeviceUpgradeManager
			// reports no other device needing the package.
			if (upgradeData == null && !DeviceUpgradeManager.hasDeviceNeedUpgrade(upgradeDevice)) {
				String deviceFileName = DeviceUpgradeManager.getLocalInterimFilePath(versionItem);
				deleteLocalFiles(deviceFileName, DeviceUpgradeManager.getLocalFilePath(versionItem));
			}
			handler.sendEmptyMessage(1003);
		} else {
			// The handle is closed before the failure is recorded; states 4 and 6 get fixed codes,
			// others the SDK's last error plus 330000.
			int errorCode = netSdk.NET_DVR_GetLastError() + 330000;
			LogUtil.errorLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_GetLastError:" + errorCode);

			if(upgradeHandle != -1) {
				boolean closeUpgradeHandle = netSdk.NET_DVR_CloseUpgradeHandle(upgradeHandle);
				upgradeHandle = -1;
				LogUtil.debugLog("DeviceUpgradeService", "mUpdateProgressTask NET_DVR_CloseUpgradeHandle:" + closeUpgradeHandle);
			}
			if(state == 4){
				failUpgrade(400022);
				handler.sendEmptyMessage(1001);
			} else if(state == 6){
				failUpgrade(330048);
				handler.sendEmptyMessage(1001);
			} else{
				failUpgrade(errorCode);
				handler.sendEmptyMessage(1001);
			}
		}
		return false;
	}

	/**
	 * 设置设备的升级进度
	 * @param process
	 */
	public final void setUpgradeProgress(int process) {
		// Status 0 marks the SDK write phase, as opposed to 15 set by setDownProgress during
		// download.
		upgradeDevice.setUpgradeProgress(process);
		upgradeDevice.setUpgradeErrorCode(0);
		upgradeDevice.setUpgradeStatus(0);
		LogUtil.infoLog("DeviceUpgradeService", upgradeDevice.getModel() + " setUpgradeProgress: " + process);
	}

	/**
	 * 设置设备的下载进度
	 * @param process
	 */
	public final void setDownProgress(int process) {
		// Status 15 marks the download phase; progress here is the download percentage.
		upgradeDevice.setUpgradeProgress(process);
		upgradeDevice.setUpgradeErrorCode(0);
		upgradeDevice.setUpgradeStatus(15);
		LogUtil.infoLog("DeviceUpgradeService", upgradeDevice.getModel() + " setDownProgress: " + process);
	}

	/**
	 *  上报升级操作信息
	 */
	public final void reportUpgradeOperation(final DeviceInfoEx deviceInfo, final int op) {
		// The device is passed in, so a later change to upgradeDevice does not affect which device
		// is reported and logged out.
		ThreadManager.getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				upgradeManager.reportUpgradeOperationInfo(deviceInfo, op);

				// The device is logged out only after success, failure and download reports; any
				// other op is just reported.
				if (op == DeviceUpgradeManager.UPGRADE_STATE_SUCCESS || op == DeviceUpgradeManager.UPGRADE_STATE_FAIL || op == DeviceUpgradeManager.UPGRADE_STATE_DOWNLOAD) {
					deviceInfo.logoutDevice();
				}
			}
		});
	}

	/**
	 * 从列表中找到一个可以升级的设备升级
	 */
	public final DeviceInfoEx getOnlineUpgradeDevice() {
		// Offline devices at the head of the queue are removed as they are met, so the loop either
		// returns the first online device or null with the queue empty.
		DeviceInfoEx device = upgradeManager.getUpgradeDevice(0);

		while (device != null) {
			if (device.isOnline()) {
				break;
			} else {
				upgradeManager.removeUpgradeDevice(device);
			}
			device = upgradeManager.getUpgradeDevice(0);
		}
		return device;
	}

	/**
	 * @param localPath
	 *            本地文件路径
	 * @param deviceMd5
	 *            升过级包的MD5
	 */
	public final boolean checkFileMd5(String localPath, String deviceMd5) {
		// Returns true only when the file exists, its MD5 is computed and it equals the expected
		// value trimmed and ignoring case; any other outcome deletes the existing file.
		String fileMd5 = "";
		// 只需要验证MD5
		boolean failed;
		LogUtil.debugLog("DeviceUpgradeService", "checkFileMD5:" + localPath);
		LogUtil.debugLog("DeviceUpgradeService", "deviceMD5:" + deviceMd5);
		File file = new File(localPath);
		if (file.exists()) {
			failed = false;
			try {
				fileMd5 = MD5Util.getFileMD5String(file);
				LogUtil.debugLog("DeviceUpgradeService", "fileMD5:" + fileMd5);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.debugLog("DeviceUpgradeService", "checkUpgradeLocalFiles Exception");
				failed = true;
			}
		} else {
			LogUtil.debugLog("DeviceUpgradeService", "file not exists");
			failed = true;
		}
		boolean equal = false;
		// A null expected MD5 never matches, so the file counts as failed and is deleted.
		if(null != deviceMd5 && null != fileMd5 && fileMd5.equalsIgnoreCase(deviceMd5.trim())){
			equal = true;
		}
		if (!equal) {
			failed = true;
		}
		if (failed && file.exists()) {
			boolean delRet = file.delete();
			LogUtil.debugLog("DeviceUpgradeService", "checkUpgradeLocalFiles MD5 not equal,so delete:" + delRet);
		}
		return !failed;
	}

	/**
	 * 升级失败
	 *
	 * @param errorCode
	 */
	public final void failUpgrade(int errorCode) {
		// Needs a non-null upgradeDevice; it records the code with status 3 and removes the device
		// so the next prepareUpgrade picks another.
		upgradeDevice.setUpgradeProgress(0);
		upgradeDevice.setUpgradeErrorCode(errorCode);
		upgradeDevice.setUpgradeStatus(3);
		upgradeManager.removeUpgradeDevice(upgradeDevice);
	}

	/**
	 * 删除文件
	 */
	public final void deleteLocalFiles(String interimPathName, String pathName) {
		// Null or empty paths are skipped, which lets startFtpDownload keep the interim package by
		// passing null.
		if (!TextUtils.isEmpty(interimPathName)) {
			File file = new File(interimPathName);
			if (file.exists()) {
				boolean result = file.delete();
				LogUtil.debugLog("DeviceUpgradeService", "deleteLocalFile delete:" + result);
			}
		}
		if (!TextUtils.isEmpty(pathName)) {
			File fileName = new File(pathName);
			if (fileName.exists()) {
				boolean result = fileName.delete();
				LogUtil.debugLog("DeviceUpgradeService", "deleteLocalFile delete:" + result);
			}
		}
	}

	/**
	 * The unchecked cast to a type parameter lets a checked Throwable be thrown without a throws
	 * clause; the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
