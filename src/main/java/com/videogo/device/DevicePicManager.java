/*
 * Keeps device pictures for each model in seven numbered size files under an external DevicePic
 * directory, downloads missing ones in the background and otherwise falls back to bundled
 * resources. The drawable getters call getDevicePicDrawable, which reads the cached file. If the
 * file is absent, it finds the model's picture prefix among locally stored devices and detectors
 * and calls submitDownloadTask. That method deduplicates work through the executing and executed
 * model lists, runs downloadAllSizes on the download pool, then posts a DevicePicEvent so
 * listeners can reload. getDevicePicDrawable resolves paths through the static instance, so
 * getInstance must have run first.
 */
package com.videogo.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.DevicePicEvent;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.BitmapUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * (设备赚盘实体图)下载
 */
public class DevicePicManager {
    private final String TAG = "DevicePicManager";

    /**
     * Models with a download in progress. Together with the executed list, it is checked and
     * updated under synchronized(this) in submitDownloadTask.
     */
    public List<String> mExecutingDeviceModelList = null;
    /**
     * Models whose task has finished, whether or not every size was saved. An entry blocks new
     * tasks until clearDeviceModelList runs, or until getDevicePicDrawable finds a file missing.
     */
    public List<String> mExecutedDeviceModelList = null;

    public final ThreadManager.ThreadPoolProxy downloadPool;
    public LocalInfo localInfo;

    /**
     * 海外不需要下载设备图标和探测器缩略图
     */
    public final boolean picDownloadEnabled = !Config.IS_INTL;

    public DevicePicManager() {
        mExecutingDeviceModelList = Collections.synchronizedList(new ArrayList<String>());
        mExecutedDeviceModelList = Collections.synchronizedList(new ArrayList<String>());

        localInfo = LocalInfo.getInstance();
        // Uses one named single-thread pool when LocalInfo asks for single threading, and
        // otherwise the shared download pool.
        downloadPool = localInfo.isNeedSingleThread() ? ThreadManager.getSinglePool("DevicePicManager") : ThreadManager.getDownloadPool();
    }

    /**
     * Lazily creates one shared manager. It is synchronized so that concurrent first calls build
     * only one.
     */
    public static synchronized DevicePicManager getInstance() {
        if (instance == null) {
            instance = new DevicePicManager();
        }
        return instance;
    }
    public static DevicePicManager instance;

    /**
     * 将目录：LocalInfo.getFilePath() + "/DevicePic/"的文件都转移到目录：LocalInfo.getExternalFilePath() + "/DevicePic/"
     * @param wait true：直接执行该操作，并等待执行完成
     */
    public static void renameCacheDir(boolean wait) {
        // Android 6.0以上，需要动态申请设备存储读写权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Without storage permission on Android 6.0 and later, nothing is moved. With wait
            // true the move runs on the calling thread, as downloadAllSizes needs before writing.
            // With wait false the move is queued on the download pool and the method returns at
            // once.
            if (wait) {
                FileUtil.renameTo(LocalInfo.getFilePath() + "/DevicePic/",
                        LocalInfo.getExternalFilePath() + "/DevicePic/");
            } else {
                ThreadManager.getDownloadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.renameTo(LocalInfo.getFilePath() + "/DevicePic/",
                                LocalInfo.getExternalFilePath() + "/DevicePic/");
                    }
                });
            }
        }
    }

    /**
     * 设备赚盘实体图文件是否存在
     */
    public final boolean isPicFileExists(String deviceModel, int drawableType) {
        // getPicFilePath also renames a legacy .png file to the extensionless name, so old cached
        // files still count as present.
        return FileUtil.isFileExists(getPicFilePath(deviceModel, drawableType));
    }

    public final boolean isExecuting(String deviceModel) {
        if (mExecutingDeviceModelList.contains(deviceModel)) {
            return true;
        }
        return false;
    }

    public final boolean isExecuted(String deviceModel) {
        if (mExecutedDeviceModelList.contains(deviceModel)) {
            return true;
        }
        return false;
    }

    public void clearDeviceModelList() {
        // Only the executed list is cleared, so finished models can be queued again while
        // in-progress ones stay blocked.
        mExecutedDeviceModelList.clear();;
    }

    /**
     * 获取详情页实体图
     */
    public Drawable getDetailDrawable(String deviceModel, String url, DeviceModel model) {
        // Type 4 is the detail picture. With no cached file and a null model, this returns null.
        Drawable drawable = getDevicePicDrawable(deviceModel, 4, url);
        if (drawable == null && model != null) {
            drawable = localInfo.getContext().getResources().getDrawable(model.getDetailDrawableResId());
        }
        return drawable;
    }

    /**
     * 获取设备赚盘实体缩略图
     */
    public Drawable getDrawable1(String deviceModel, String url, DeviceModel model) {
        // Falls back to the model's bundled thumbnail, then to the OTHER model's, so a null model
        // still gets a picture.
        Drawable drawable = getDevicePicDrawable(deviceModel, 1, url);
        if (drawable == null && model != null) {
            drawable = localInfo.getContext().getResources().getDrawable(model.getDrawable1ResId());
        }
        if (drawable == null) {
            drawable = localInfo.getContext().getResources().getDrawable(DeviceModel.OTHER.getDrawable1ResId());
        }
        return drawable;
    }

    /**
     * 获取设备赚盘实体缩略图
     */
    public Drawable getDrawable2(String deviceModel, String url, DeviceModel model) {
        Drawable drawable = getDevicePicDrawable(deviceModel, 2, url);
        if (drawable == null && model != null) {
            drawable = localInfo.getContext().getResources().getDrawable(model.getDrawable2ResId());
        }
        if (drawable == null) {
            drawable = localInfo.getContext().getResources().getDrawable(DeviceModel.OTHER.getDrawable2ResId());
        }
        return drawable;
    }

    /**
     * 获取设备赚盘实体缩略图
     */
    public Drawable getMyDrawable(String deviceModel, String url, DeviceModel model) {
        Drawable drawable = getDevicePicDrawable(deviceModel, 3, url);
        if (drawable == null && model != null) {
            drawable = localInfo.getContext().getResources().getDrawable(model.getMyDrawableResId());
        }
        return drawable;
    }

    /**
     * 设置设备实体图
     * @param view：ImageView，显示实体缩略图使用
     * @param deviceModel：设备型号
     * @param model：通过枚举类取实体图
     */
    public void showDrawable1(final ImageView view, String deviceModel, DeviceModel model) {
        // Does nothing for a null view or an empty model. The bundled picture serves as both
        // placeholder and error image, so the view shows it while loading or after a failed load.
        if (view != null && !TextUtils.isEmpty(deviceModel)) {
            Drawable devPicDr = null;
            Drawable defaultDr = null;
            if (model != null) {
                devPicDr = LocalInfo.getInstance().getContext().getResources().getDrawable(model.getDrawable1ResId());
            }
            if (devPicDr == null) {
                devPicDr = LocalInfo.getInstance().getContext().getResources().getDrawable(DeviceModel.OTHER.getDrawable1ResId());
            }
            if (devPicDr == null) {
                defaultDr = LocalInfo.getInstance().getContext().getResources().getDrawable(com.videogo.common.R.drawable.default_cover_02);
            }

            Drawable fallbackDr = devPicDr != null ? devPicDr : defaultDr;
            // Searches locally stored devices for the model's picture prefix. If none is found,
            // only the bundled image is shown.
            String picUrl = getDevicePreUrl(deviceModel);
            if (TextUtils.isEmpty(picUrl)) {
                view.setImageDrawable(fallbackDr);
                return;
            }
            // A relative prefix is joined to the statics base URL plus /device before the size-1
            // URL is built.
            String downloadUrl = getDownloadUrl(picUrl.startsWith("http") ? picUrl
                    : UrlManager.getInstance().getUrl(UrlManager.URL_STATICS) + "/device" + picUrl, 1);
            LogUtil.infoLog(TAG, model + " downloadDevicePics downloadUrl: " + downloadUrl);
            try {
                Glide.with(LocalInfo.getInstance().getApplication())
                        .asBitmap()
                        .apply(new RequestOptions().placeholder(fallbackDr).error(fallbackDr))
                        .load(downloadUrl).into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public Drawable getDrawable7(String deviceModel, String url, DeviceModel model) {
        // Types 6 and 7 both fall back to the drawable2 resource, and return null when the model
        // is null and no file is cached.
        Drawable drawable = getDevicePicDrawable(deviceModel, 7, url);
        if (drawable == null && model != null) {
            drawable = localInfo.getContext().getResources().getDrawable(model.getDrawable2ResId());
        }
        return drawable;
    }

    public Drawable getDrawable6(String deviceModel, String url, DeviceModel model) {
        Drawable drawable = getDevicePicDrawable(deviceModel, 6, url);
        if (drawable == null && model != null) {
            drawable = localInfo.getContext().getResources().getDrawable(model.getDrawable2ResId());
        }
        return drawable;
    }

    /**
     * 都存在DevicePic目录
     * @param deviceModel 设备型号
     * @param drawableType 赚盘实体图尺寸类型
     * @return 单个设备单个尺寸的图的存放路径
     */
    public final String getPicFilePath(String deviceModel, int drawableType) {
        if (TextUtils.isEmpty(deviceModel)) {
            return null;
        }

        // The replacement keeps one directory level per model: "A/B" with type 2 gives
        // .../DevicePic/A$B/2.
        if (deviceModel.contains("/")) {
            try {
                //设备型号有 / 会导致路径多出一级目录
                deviceModel = deviceModel.replace("/", "$");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String filePath = LocalInfo.getExternalFilePath() + "/DevicePic/" + deviceModel + "/" + drawableType;
        // Each call moves an older "<type>.png" file to the extensionless path, since pictures are
        // stored without an extension.
        FileUtil.renameTo(filePath + ".png", filePath);
        return filePath;
    }

    /**
     * 创建设备缩略图存放目录
     * LocalInfo.getExternalFilePath() + "/DevicePic/" + deviceModel
     * @param deviceModel
     */
    public final void createPicDir(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return ;
        }
        if (deviceModel.contains("/")) {
            try {
                deviceModel = deviceModel.replace("/", "$");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file = new File(LocalInfo.getExternalFilePath() + "/DevicePic/" + deviceModel);
        if(!file.exists()){
            file.mkdirs();
        }
    }

    /**
     * 获取赚盘实体图，本地不存在时提交下载任务
     */
    public Drawable getDevicePicDrawable(String deviceModel, int drawableType, String devicePrUrl) {
        // When downloads are disabled, no cached file is read either, and callers go straight to
        // bundled resources.
        if (!picDownloadEnabled) {
            return null;
        }
        Drawable drawable = null;
        String path = instance.getPicFilePath(deviceModel, drawableType);
        if (!TextUtils.isEmpty(path)) {
            if (FileUtil.isFileExists(path)) {
                try {
                    drawable = BitmapDrawable.createFromPath(path);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                //移除已下载记录，以便重新下载
                mExecutedDeviceModelList.remove(deviceModel);
                // Removing the executed mark first lets submitDownloadTask queue a retry. This
                // call still returns null, and the picture is available after the DevicePicEvent.
                if(TextUtils.isEmpty(devicePrUrl)){
                    devicePrUrl = getDevicePreUrl(deviceModel);
                }
                submitDownloadTask(deviceModel, devicePrUrl);
            }
        }
        return drawable;
    }
    public String getDevicePreUrl(String deviceModel){
        if(TextUtils.isEmpty(deviceModel)){
            return null;
        }
        LogUtil.debugLog(TAG,"getDevicePreUrl:"+deviceModel);
        // Devices are scanned in order. Each device's own type is compared before its detectors,
        // case-insensitively, and the first match wins.
        List<DeviceInfo> deviceInfos = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        for(int i = 0; i < deviceInfos.size(); i++){
            DeviceInfo deviceInfo = deviceInfos.get(i);

            List<DetectorInfo> detectorInfos = DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).local();
            if(deviceInfo.getDeviceType().equalsIgnoreCase(deviceModel)){
                return deviceInfo.getDevicePicPrefix();
            }
            if(detectorInfos != null) {
                for (int j = 0; j < detectorInfos.size(); j++) {
                    DetectorInfo detectorInfo = detectorInfos.get(j);
                    if (detectorInfo.getDetectorType().equalsIgnoreCase(deviceModel)) {
                        return detectorInfo.getDevicePicPrefix();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 拼接指定尺寸的赚盘实体图下载地址（去掉结尾的 1.png，再加上序号和 .png）
     * @param url
     * @param index
     * @return
     */
    public static String getDownloadUrl(String url, int index) {
        try {
            // Example: .../pic1.png with index 3 gives .../pic3.png. A URL not ending in 1.png
            // just has the index and .png appended, so .../pic with 3 also gives .../pic3.png.
            if (url.endsWith("1.png")) {
                url = url.substring(0, url.lastIndexOf("1.png"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url + index + ".png";
    }

    /**
     * 下载所有指定URL的赚盘实体图，包括缩略图，详情大图
     * @param deviceModel 设备型号
     * @param devicePicUrl 缩略图URL
     */
    public final void downloadAllSizes(String deviceModel, String devicePicUrl) {
        // Blocking. Moves the old cache directory on this thread and creates the model directory
        // before any file is written.
        renameCacheDir(true);
        createPicDir(deviceModel);
        Bitmap bitmap;
        // Sizes 1 to 7. Sizes already on disk are skipped, so a rerun fetches only the missing
        // ones.
        for(int i = 1; i < 8; i++) {
            if (isPicFileExists(deviceModel, i)) {
                continue;
            }

            String downloadUrl = getDownloadUrl(devicePicUrl, i);
            LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics downloadUrl: " + downloadUrl);
            bitmap = null;
            try {
                // get() blocks this worker until Glide finishes. Any failure leaves bitmap null,
                // and that size is skipped.
                bitmap = Glide.with(LocalInfo.getInstance().getApplication())
                        .asBitmap()
                        .load(downloadUrl)
                        .submit()
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap == null) {
                LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics fail: " + i);
                continue;
            }

            String devicePicPath = getPicFilePath(deviceModel, i);
            LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics devicePicPath: " + devicePicPath);
            // Saved as PNG under the extensionless path from getPicFilePath.
            BitmapUtil.saveBitmapToFile(bitmap, devicePicPath, Bitmap.CompressFormat.PNG);
        }
    }

    /**
     * 提交下载任务
     * 若未下载，则从网络下载，下载完成后发送 DevicePicEvent;若已正在下载或已下载，忽略本次请求
     * @param deviceModel 设备型号
     * @param devicePicUrl 缩略图URL
     */
    public void submitDownloadTask(final String deviceModel, final String devicePicUrl) {
        if (!picDownloadEnabled) {
            return;
        }

        // Both values are required. An empty URL means no prefix was found, so nothing is queued.
        if (TextUtils.isEmpty(deviceModel) || TextUtils.isEmpty(devicePicUrl)) {
            LogUtil.infoLog(TAG, "deviceModel or devicePicUrl is null");
            return;
        }

        // The check and the add form one step, so two callers cannot both queue the same model.
        synchronized (this) {
            if (isExecuting(deviceModel) || isExecuted(deviceModel)) {
                LogUtil.infoLog(TAG, deviceModel + " submitDownloadTask contains return: " + devicePicUrl);
                return;
            }

            mExecutingDeviceModelList.add(deviceModel);
        }
        downloadPool.submit(new Runnable() {
            @Override
            public void run() {
                // A relative URL gets the statics base plus /device, as in showDrawable1.
                downloadAllSizes(deviceModel, devicePicUrl.startsWith("http")?devicePicUrl: UrlManager.getInstance().getUrl(UrlManager.URL_STATICS) + "/device" + devicePicUrl);
                // The model moves to executed even if some sizes failed, so it is not retried
                // until that mark is removed.
                synchronized (DevicePicManager.this) {
                    mExecutingDeviceModelList.remove(deviceModel);
                    mExecutedDeviceModelList.add(deviceModel);
                }

                // Posted after every task, even when no size was saved. The event carries only the
                // model name.
                EventBus.getDefault().post(new DevicePicEvent(deviceModel));
                LogUtil.infoLog(TAG, "EventBus post DevicePicEvent deviceModel: " + deviceModel);
            }
        });
        LogUtil.infoLog(TAG, deviceModel + " submitDownloadTask: " + devicePicUrl);
    }
}
