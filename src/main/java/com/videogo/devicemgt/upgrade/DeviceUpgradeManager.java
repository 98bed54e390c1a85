/*
 * Manages device firmware upgrades. It builds local paths for upgrade packages under external
 * storage and turns server upgrade configs and package records into VersionItem objects. It also
 * maps device-reported upgrade statuses to local states, fetches upgrade info with retries, starts
 * upgrades and reports their outcomes. Car DVR changes (through initListener) and
 * checkDeviceUpgrade feed checkCarDvrUpgradePackage, which looks up one package per model on a
 * background pool, queues a download entry in mUpgradeDeviceList when the local file is missing,
 * then posts a DeviceUpgradeConfigEvent. The upgradeData cache is filled by a device-less
 * getDeviceUpgradeInfoFromServer call, and while it is non-null getDeviceVersionInfo reads only
 * from it.
 */
package com.videogo.devicemgt.upgrade;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.data.cardvr.impl.CarDvrRealmDataSource;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.mixedevent.DeviceUpgradeConfigEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.restful.BeanConverter;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.DataReport;
import com.videogo.restful.bean.req.InfoDevOp;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.restful.bean.resp.VersionItem;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeviceUpgradeManager {

    /**
     * Queue of devices whose packages need downloading or upgrading. Single calls are synchronized
     * by the wrapper list; the compound checks in getUpgradeDevice and addUpgradeDevice lock on
     * the list itself.
     */
    public List<DeviceInfoEx> mUpgradeDeviceList;
    public static DeviceUpgradeManager instance;
    /**
     * Client-level upgrade info cache. Only getDeviceUpgradeInfoFromServer called with a null
     * device writes it, and once non-null it replaces every fallback in getDeviceVersionInfo.
     */
    public UpgradeData upgradeData = null;
    public VideoGoNetSDK netSdk = null;

    /**
     * Values passed as upgradeState to reportUpgradeOperationInfo, where they choose the reported
     * detail. They are separate from the numeric upgradeStatus codes kept on DeviceInfoEx (2
     * success, 3 failure, 14 queued).
     */
    public static final int UPGRADE_STATE_BEGIN = 1;
    public static final int UPGRADE_STATE_SUCCESS = 2;
    public static final int UPGRADE_STATE_FAIL = 3;
    public static final int UPGRADE_STATE_DOWNLOAD = 4;

    /**
     * The context argument is not stored or used.
     */
    public DeviceUpgradeManager(Context mContext) {
        mUpgradeDeviceList = null;
        netSdk = VideoGoNetSDK.getInstance();
        mUpgradeDeviceList = Collections.synchronizedList(new ArrayList<DeviceInfoEx>());
    }

    /**
     * The first call creates the shared instance; later calls return it whatever context they
     * pass.
     */
    public static DeviceUpgradeManager getInstance(Context mContext) {
        if (instance == null) {
            instance = new DeviceUpgradeManager(mContext.getApplicationContext());
        }
        return instance;
    }

    public static String getDeviceUpgradePackageDir() {
        return getUpgradeDirPath(false);
    }

    /**
     * Per-model directory, e.g. model "M1" with a versioned item gives "<external>/firmware/M1".
     */
    public static String getLocalModelPath(VersionItem item) {
        if (item == null) {
            return null;
        }
        return getUpgradeDirPath(item.isHasVersion()) + "/" + item.getModel();
    }

    /**
     * 获取本地固件包保存路径
     */
    public static String getLocalFilePath(VersionItem item) {
        if (item == null) {
            return null;
        }
        String path = "";
        // HTTP items map to /model/version/digicap.dav when versioned and to /model/md5 otherwise;
        // non-HTTP items use their url as the relative path. Example: model "M1", version "V2",
        // versioned gives "<external>/firmware/M1/V2/digicap.dav".
        if (item.isHttp()) {
            path = "/" + item.getModel() + "/"
                    + (item.isHasVersion() ? item.getVersion() + "/digicap.dav" : item.getMd5());
        } else {
            path = item.getUrl();
        }
        return getUpgradeDirPath(item.isHasVersion()) + path;
    }

    /**
     * 获取本地临时包保存路径
     */
    public static String getLocalTempFilePath(VersionItem item) {
        if (item == null) {
            return null;
        }
        // Example: model "M1", version "V2" gives "<external>/firmware/M1/V2/Temp" when versioned,
        // and "<external>/Device/M1/Temp" when not.
        return getUpgradeDirPath(item.isHasVersion()) + "/" + item.getModel() +
                (item.isHasVersion() ? "/" + item.getVersion() + "/Temp" : "/Temp");
    }

    /**
     * 获取本地中间版本保存路径
     */
    public static String getLocalInterimFilePath(VersionItem item) {
        if (item == null) {
            return null;
        }
        // The interim path always sits under the unversioned "/Device" directory. It is an empty
        // string, not null, when the item has no interim URL.
        return TextUtils.isEmpty(item.getInterimUrl()) ? "" : getDeviceUpgradePackageDir() + item.getInterimUrl();
    }

    /**
     * 获取升级包保存路径
     *
     * @param hasVersion
     */
    public static String getUpgradeDirPath(boolean hasVersion) {
        // hasVersion selects "/firmware", otherwise "/Device", under LocalInfo's external file
        // path. Every path helper above builds on this root.
        return LocalInfo.getExternalFilePath() + (hasVersion ? "/firmware" : "/Device");
    }

    public static boolean isDeviceUpgradefileExists(UpgradePackageInfo upgradePackageInfo) {
        if (upgradePackageInfo == null) {
            return false;
        }
        // A package counts as present only when FileUtil reports the file at its computed path as
        // non-empty. Package info is converted with hasVersion set, so the versioned layout is
        // checked.
        return !FileUtil.isFileEmpty(getLocalFilePath(convertUpgradePackageInfo(upgradePackageInfo)));
    }

    public static boolean isDeviceUpgradefileExists(DeviceUpgradeConfig upgradeConfig) {
        if (upgradeConfig == null) {
            return false;
        }
        return !FileUtil.isFileEmpty(getLocalFilePath(convertDeviceUpgradeConfig(upgradeConfig)));
    }

    /**
     * Copies the config into a VersionItem without setting hasVersion or the HTTP flag, so the
     * paths built from it follow VersionItem's defaults.
     */
    public static VersionItem convertDeviceUpgradeConfig(DeviceUpgradeConfig upgradeConfig) {
        if (upgradeConfig == null) {
            return null;
        }
        VersionItem versionItem = new VersionItem();
        versionItem.setModel(upgradeConfig.getDeviceType());
        versionItem.setVersion(upgradeConfig.getPackageVersion());
        versionItem.setUrl(upgradeConfig.getPackageUrl());
        versionItem.setMd5(upgradeConfig.getPackageMd5());
        versionItem.setDesc(upgradeConfig.getUpgadeDesc());
        versionItem.setSize(upgradeConfig.getFullPackSize());
        versionItem.setSupportYsUpgrade(upgradeConfig.getSupportYsUpgrade());
        return versionItem;
    }

    public static VersionItem convertUpgradePackageInfo(UpgradePackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        VersionItem versionItem = new VersionItem();
        versionItem.setModel(packageInfo.getDevType());
        versionItem.setVersion(packageInfo.getVersion());
        versionItem.setUrl(packageInfo.getPackageUrl());
        versionItem.setMd5(packageInfo.getMd5());
        versionItem.setDesc(packageInfo.getDesc());
        versionItem.setSize(packageInfo.getPackageSize());
        // Package records are forced to non-auto-upgrade and to the versioned "/firmware" layout.
        versionItem.setSupportYsUpgrade(0);
        versionItem.setHasVersion(true);
        return versionItem;
    }

    /**
     * Folds the device-reported upgradeStatus into local state. For server packages, status 2
     * clears needUpgrade only when the versions match; otherwise it sets needUpgrade 3 and status
     * -1. Statuses 0, 1, 14, 15 and 17 stay as they are, and any other becomes -1. For local
     * packages, status 2 adopts the item's version; 3, 14, 15 and 17 stay, and other statuses
     * become an error code with status 3.
     */
    public static void setDeviceUpgradeStatus(DeviceInfoEx deviceInfo, VersionItem versionItem, boolean isPackageFromServer) {
        if (deviceInfo == null) {
            return;
        }

        int upgradeStatus = deviceInfo.getUpgradeStatus();
        if (isPackageFromServer) {
            switch (upgradeStatus) {
                case 0:
                case 1:
                    break;
                case 2:
                    // 升级成功，清除版本接口的升级状态
                    if (versionItem != null && deviceInfo.getVersion() != null && deviceInfo.getVersion().equalsIgnoreCase(versionItem.getVersion())) {
                        deviceInfo.setNeedUpgrade(0);
                    } else {
                        deviceInfo.setNeedUpgrade(3);
                        deviceInfo.setUpgradeStatus(-1);
                    }
                    break;
                case 14:
                case 15:
                case 17:
                    break;
                default:
                    deviceInfo.setUpgradeStatus(-1);
                    break;
            }
        } else {
            switch (upgradeStatus) {
                case 0:
                case 1:
                    break;
                case 2://升级成功
                    deviceInfo.setNeedUpgrade(0);
                    if (versionItem != null) {
                        deviceInfo.setVersion(versionItem.getVersion());
                    }
                    break;
                case 3://升级失败
                case 14:
                case 15:
                case 17:
                    break;
                default:
                    // 转换为本地升级错误码
                    if (upgradeStatus > 1048576) {
                        deviceInfo.setUpgradeErrorCode(200000+upgradeStatus-1048576);
                    } else {
                        deviceInfo.setUpgradeErrorCode(200000+upgradeStatus);
                    }
                    deviceInfo.setUpgradeStatus(3);
                    break;
            }
        }
    }

    public static void startDeviceUpgradeFail(DeviceInfoEx upgradeDeviceInfo, int errorCode) {
        // No null check, so callers must pass a device. Status 3 is the same failure state that
        // setDeviceUpgradeStatus produces.
        upgradeDeviceInfo.setUpgradeProgress(0);
        upgradeDeviceInfo.setUpgradeStatus(3);
        upgradeDeviceInfo.setUpgradeErrorCode(errorCode);
    }

    public static void startDeviceUpgradeSuccess(DeviceInfoEx upgradeDeviceInfo) {
        // Status 14 with progress and error cleared marks an entry as queued.
        // setDeviceUpgradeStatus leaves status 14 untouched.
        upgradeDeviceInfo.setUpgradeProgress(0);
        upgradeDeviceInfo.setUpgradeStatus(14);
        upgradeDeviceInfo.setUpgradeErrorCode(0);
    }

    /**
     * 支持设备自动升级
     */
    public static boolean isSupportYsUpgrade(DeviceInfo deviceInfo, VersionItem item) {
        // Returns true only when the device is null or supports V17 and the item is null or
        // flagged 1. A known device without V17 always returns false.
        if (deviceInfo == null || deviceInfo.isSupportV17()) {
            return item == null || item.getSupportYsUpgrade() == 1;
        }
        return false;
    }

    /**
     * Scans locally cached upgrade configs for another device, with a different serial and a
     * matching model, whose locally stored version differs from the package version. The passed
     * device's own serial is skipped.
     */
    public static boolean hasDeviceNeedUpgrade(DeviceInfoEx deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }

        String model = deviceInfo.getModel();
        List<DeviceUpgradeConfig> deviceUpgradeInfoList = SystemConfigRepository.getDeviceUpgradeInfos().local();
        if (deviceUpgradeInfoList != null && !deviceUpgradeInfoList.isEmpty()) {
            for (DeviceUpgradeConfig deviceUpgradeConfig : deviceUpgradeInfoList) {
                String deviceType = deviceUpgradeConfig.getDeviceType();
                // Model matching is by substring, e.g. model "CS-C6N" matches config type "C6N".
                if (deviceType != null && model != null && model.contains(deviceType) &&
                        !TextUtils.equals(deviceInfo.getDeviceID(), deviceUpgradeConfig.getDeviceSerial())) {
                    DeviceInfo device = DeviceRepository
                            .getDevice(deviceUpgradeConfig.getDeviceSerial(), DeviceDataSource.ALL_FILTER)
                            .local();
                    if (device != null && device.getVersion() != null && !device.getVersion().equalsIgnoreCase(deviceUpgradeConfig.getPackageVersion())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Moves the "/firmware" and "/Device" package directories from internal to external storage.
     * It does nothing on API 23+ without write permission. With immediately set it runs on the
     * caller's thread; otherwise it runs on the download pool.
     */
    public static void renameCacheDir(final boolean immediately) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (immediately) {
            FileUtil.renameTo(LocalInfo.getFilePath() + "/firmware", LocalInfo.getExternalFilePath() + "/firmware");
            FileUtil.renameTo(LocalInfo.getFilePath() + "/Device", LocalInfo.getExternalFilePath() + "/Device");
        } else {
            ThreadManager.getDownloadPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtil.renameTo(LocalInfo.getFilePath() + "/firmware", LocalInfo.getExternalFilePath() + "/firmware");
                    FileUtil.renameTo(LocalInfo.getFilePath() + "/Device", LocalInfo.getExternalFilePath() + "/Device");
                }
            });
        }
    }

    public void initListener() {
        // Only changes trigger a package check; deletions are ignored.
        CarDvrRepository.registerListener(CarDvrRealmDataSource.CarDvrChangeListener.class, new CarDvrRealmDataSource.CarDvrChangeListener() {
            @Override
            public void onChanged(List<CarDvrInfo> list) {
                handleCarDvrChanged(DeviceUpgradeManager.this, list);
            }

            @Override
            public void onDeleted(List<CarDvrInfo> list) {

            }
        });
    }

    /**
     * Does nothing for a null list or when no DVR has a model.
     */
    private void checkCarDvrUpgradePackage(List<CarDvrInfo> carDvrInfoList) {
        if (carDvrInfoList == null) {
            return;
        }

        // Keeps the first serial seen for each non-empty model, so each model is looked up once.
        final Map<String, String> modelSerials = new HashMap<>();
        for (CarDvrInfo carDvrInfo : carDvrInfoList) {
            if (!TextUtils.isEmpty(carDvrInfo.getModel()) &&
                    !modelSerials.containsKey(carDvrInfo.getModel())) {
                modelSerials.put(carDvrInfo.getModel(), carDvrInfo.getDeviceSerial());
            }
        }
        if (modelSerials.size() == 0) {
            return;
        }

        // Network lookups run on the long pool. The cache directories are moved first, so
        // existence checks see files at their external paths.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean changed = false;
                renameCacheDir(true);
                for (Map.Entry<String, String> eachModelSerial : modelSerials.entrySet()) {
                    try {
                        // Fetches package info synchronously on the pool thread for this model and
                        // serial.
                        UpgradePackageInfo packageInfo = DeviceRepository.getUpgradePackageInfo(eachModelSerial.getKey(), eachModelSerial.getValue()).get();
                        if (packageInfo == null) {
                            continue;
                        }
                        // Skips records that lack type, URL, version or MD5, since the local path
                        // and the download need all four.
                        if (TextUtils.isEmpty(packageInfo.getDevType()) ||
                                TextUtils.isEmpty(packageInfo.getPackageUrl()) ||
                                TextUtils.isEmpty(packageInfo.getVersion()) ||
                                TextUtils.isEmpty(packageInfo.getMd5())) {
                            continue;
                        }
                        boolean upgradefileExists = isDeviceUpgradefileExists(packageInfo);
                        if (!upgradefileExists) {
                            // Builds a synthetic entry. Mode 2 makes addUpgradeDevice deduplicate
                            // by model, and startDeviceUpgradeSuccess marks it queued with status
                            // 14.
                            DeviceInfoEx upgradeDeviceInfo = new DeviceInfoEx();
                            upgradeDeviceInfo.setDeviceID(eachModelSerial.getValue());
                            upgradeDeviceInfo.setDeviceStatus(1);
                            upgradeDeviceInfo.setModel(packageInfo.getDevType());
                            upgradeDeviceInfo.setUpgradeMode(2);
                            addUpgradeDevice(upgradeDeviceInfo);
                            startDeviceUpgradeSuccess(upgradeDeviceInfo);
                            changed = true;
                        }

                    } catch (Exception e) {
                        // A failure for one model is only logged; the loop goes on with the
                        // remaining models.
                        e.printStackTrace();
                    }
                }
                if (changed) {
                    // Posts a single event after all models if any entry was queued.
                    EventBus.getDefault().post(new DeviceUpgradeConfigEvent());
                }
            }
        });
    }

    /**
     * Static bridge that lets the anonymous listener reach the private check.
     */
    public static void handleCarDvrChanged(DeviceUpgradeManager manager, List<CarDvrInfo> list) {
        manager.checkCarDvrUpgradePackage(list);
    }

    /**
     * start to upgrade device
     * @param deviceInfo device to upgrade
     * @return 0 upgrade success, otherwise the error code
     */
    public int startDeviceUpgrade(DeviceInfoEx deviceInfo) {
        // The Retrofit call runs synchronously, so this must run off the main thread. It returns 0
        // when the call finishes without a VideoGoNetSDKException.
        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            deviceApi.deviceUpgrade(deviceInfo.getDeviceID(), 0).execute();
            return 0;
        } catch (VideoGoNetSDKException e) {
            // For error 102004 with a V3 body, the DEVICE_EXCEPTION detail is shifted into the
            // 380000 range; e.g. detail 121 gives 380121, which reportUpgradeOperationInfo skips.
            // A detail of 0 falls back to the raw error code.
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                int moreInfoInt = ((BaseRespV3) e.getObject()).meta.getMoreInfoInt("DEVICE_EXCEPTION");
                int errorCode = moreInfoInt + 380000;
                if (errorCode != 380000) {
                    return errorCode;
                }
            }
            return e.getErrorCode();
        }
    }

    public UpgradeData getDeviceUpgradeInfo() {
        // May be null until a device-less fetch has run.
        return upgradeData;
    }

    /**
     * 获取设备升级信息
     */
    public UpgradeData getDeviceUpgradeInfoFromServer(DeviceInfo deviceInfo) {
        // Makes up to 3 attempts, sleeping 1 s after each failure except the last. The result is
        // null if all attempts fail, and an interrupted sleep is logged and the retries go on.
        UpgradeData result = null;
        boolean isSucess = false;
        int tryTime = 0;
        while (!isSucess && tryTime < 3) {
            tryTime++;
            try {  //重试机制
                result = netSdk.getChildDeviceUpgradeInfo(deviceInfo);
                isSucess = true;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                LogUtil.debugLog("DeviceUpgradeManager", "getDeviceUpgradeInfo VideoGoNetSDKException:" + e.getErrorCode());
            }
            if (!isSucess && tryTime < 3) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // When all attempts fail, a device-less call resets the cache to null.
        if (deviceInfo == null) {  //防止通过主设备获取的版本信息，顶掉掉客户端的版本信息
            upgradeData = result;
        }
        return result;
    }

    /**
     * 获取模块升级包信息
     *
     */
    public UpgradeData getModuleUpgradeInfoFromServer(DeviceInfo deviceInfo) {
        // Uses the same three-attempt retry as the device fetch, but never touches upgradeData.
        UpgradeData result = null;
        boolean isSucess = false;
        int tryTime = 0;
        while (!isSucess && tryTime < 3) {
            tryTime++;
            try {  //重试机制
                result = netSdk.getModuleUpgradeInfo(deviceInfo);
                isSucess = true;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                LogUtil.debugLog("DeviceUpgradeManager", "getModuleUpgradeInfo VideoGoNetSDKException:" + e.getErrorCode());
            }
            if (!isSucess && tryTime < 3) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public UpgradeData getDeviceUpgradeInfoFromServer() {
        return getDeviceUpgradeInfoFromServer(null);
    }

    /**
     * With the cache present, only an exact case-insensitive model match is returned, with no
     * fallback. Without it, local configs are tried by model substring, then the locally stored
     * package info for this model and serial.
     */
    public VersionItem getDeviceVersionInfo(DeviceInfoEx deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }

        String model = deviceInfo.getModel();
        if (upgradeData != null && upgradeData.getVersionItems() != null) {
            List<VersionItem> versionItems = upgradeData.getVersionItems();
            int size = versionItems.size();
            for (int i = 0; i < size; i++) {
                VersionItem versionItem = versionItems.get(i);
                String itemModel = versionItem.getModel();
                if (itemModel != null && model != null && itemModel.equalsIgnoreCase(model)) {
                    return versionItem;
                }
            }
        } else {
            List<DeviceUpgradeConfig> deviceUpgradeInfoList = SystemConfigRepository.getDeviceUpgradeInfos().local();
            if (deviceUpgradeInfoList != null && !deviceUpgradeInfoList.isEmpty()) {
                for (DeviceUpgradeConfig deviceUpgradeConfig : deviceUpgradeInfoList) {
                    String deviceType = deviceUpgradeConfig.getDeviceType();
                    if (deviceType != null && model != null && model.contains(deviceType)) {
                        return convertDeviceUpgradeConfig(deviceUpgradeConfig);
                    }
                }
            }
            UpgradePackageInfo packageInfo = DeviceRepository.getUpgradePackageInfo(deviceInfo.getModel(), deviceInfo.getDeviceID()).local();
            if (packageInfo != null) {
                return convertUpgradePackageInfo(packageInfo);
            }
        }
        return null;
    }



    /**
     * Queues a download entry for each config with supportYsUpgrade 0, non-empty type, URL and
     * MD5, and no local file. It returns true when any file was missing, even if addUpgradeDevice
     * dropped that entry as a duplicate model.
     */
    public boolean startDeviceUpgradeDownload(List<DeviceUpgradeConfig> deviceUpgradeInfos) {
        boolean changed = false;
        if (deviceUpgradeInfos != null && !deviceUpgradeInfos.isEmpty()) {
            for (DeviceUpgradeConfig deviceUpgradeConfig : deviceUpgradeInfos) {
                if (deviceUpgradeConfig.getSupportYsUpgrade() == 0 &&
                        !TextUtils.isEmpty(deviceUpgradeConfig.getDeviceType()) &&
                        !TextUtils.isEmpty(deviceUpgradeConfig.getPackageUrl()) &&
                        !TextUtils.isEmpty(deviceUpgradeConfig.getPackageMd5())) {
                    boolean upgradefileExists = isDeviceUpgradefileExists(deviceUpgradeConfig);
                    if (!upgradefileExists) {
                        DeviceInfoEx upgradeDeviceInfo = new DeviceInfoEx();
                        upgradeDeviceInfo.setDeviceID(deviceUpgradeConfig.getDeviceSerial());
                        upgradeDeviceInfo.setDeviceStatus(1);
                        upgradeDeviceInfo.setModel(deviceUpgradeConfig.getDeviceType());
                        upgradeDeviceInfo.setUpgradeMode(2);
                        addUpgradeDevice(upgradeDeviceInfo);
                        startDeviceUpgradeSuccess(upgradeDeviceInfo);
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }


    public DeviceInfoEx getUpgradeDevice(int index) {
        // The bounds check and the read happen under one lock, so the list cannot shrink between
        // them; an out-of-range index returns null.
        synchronized (mUpgradeDeviceList) {
            if (index < 0 || index >= mUpgradeDeviceList.size()) {
                return null;
            }
            return mUpgradeDeviceList.get(index);
        }
    }

    public void addUpgradeDevice(DeviceInfoEx upgradeDeviceInfo) {
        if (upgradeDeviceInfo == null) {
            return;
        }
        // Holding the lock across the scan and the add keeps two threads from both adding the same
        // key.
        synchronized (mUpgradeDeviceList) {
            boolean exist = false;
            for (int i = 0, len = mUpgradeDeviceList.size(); i < len; i++) {
                DeviceInfoEx deviceInfo = mUpgradeDeviceList.get(i);
                // Mode 2 entries match an existing entry by model, others by device ID; an
                // existing entry with an empty key never matches. Example: two DVRs of model "X"
                // produce a single entry.
                exist = upgradeDeviceInfo.getUpgradeMode() == 2 ?
                        !TextUtils.isEmpty(deviceInfo.getModel()) && TextUtils.equals(deviceInfo.getModel(), upgradeDeviceInfo.getModel()) :
                        !TextUtils.isEmpty(deviceInfo.getDeviceID()) && TextUtils.equals(deviceInfo.getDeviceID(), upgradeDeviceInfo.getDeviceID());
                if (exist) {
                    break;
                }
            }
            if (!exist) {
                mUpgradeDeviceList.add(upgradeDeviceInfo);
            }
        }
    }

    public void removeUpgradeDevice(DeviceInfoEx deviceInfoEx) {
        if (deviceInfoEx == null) {
            return;
        }
        // Removal uses DeviceInfoEx equality; the synchronized wrapper locks this single call.
        mUpgradeDeviceList.remove(deviceInfoEx);
    }

    public void checkDeviceUpgrade() {
        // Uses only the locally stored DVR list.
        List<CarDvrInfo> carDvrList = CarDvrRepository.getCarDvr().local();
        checkCarDvrUpgradePackage(carDvrList);
    }

    public void reportUpgradeOperationInfo(DeviceInfoEx upgradeDeviceInfo, int upgradeState) {
        // Nothing is reported without a device serial.
        if (upgradeDeviceInfo == null || TextUtils.isEmpty(upgradeDeviceInfo.getDeviceID())) {
            return;
        }

        int errorCode = upgradeDeviceInfo.getUpgradeErrorCode();
        // 这些错误码不上报
        switch (errorCode) {
            // Entries carrying these codes are not reported in any state, including success.
            case 400010:
            case 400014:
            case 400020:
            case 380121:
                return;
            default:
                break;
        }

        InfoDevOp infoDevOp = new InfoDevOp();
        // Serial and state are joined, e.g. "ABC123,3" for a failure.
        infoDevOp.setDeviceSerial(upgradeDeviceInfo.getDeviceID() + "," + upgradeState);
        infoDevOp.setOperationType(4);
        StringBuffer sb = new StringBuffer();
        // Detail is "0" for success, the error code for upgrade failure or download failure, and
        // empty for begin and any other state.
        switch (upgradeState) {
            case UPGRADE_STATE_SUCCESS: //升级成功
                sb.append("0");
                break;
            case UPGRADE_STATE_DOWNLOAD: //下载升级包失败
            case UPGRADE_STATE_FAIL: //升级失败
                sb.append(errorCode);
                break;
            case UPGRADE_STATE_BEGIN:
            default:
                break;
        }
        infoDevOp.setDetail(sb.toString());

        // The operation is serialized to JSON and sent as a type 3 data report; a send failure is
        // only logged.
        String infoDetail = BeanConverter.toJSON(infoDevOp).toString();
        DataReport dataReport = new DataReport();
        dataReport.setInfoType(3);
        dataReport.setInfoDetail(infoDetail);
        try {
            netSdk.addVideoRequestInfo(dataReport);
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
    }
}
