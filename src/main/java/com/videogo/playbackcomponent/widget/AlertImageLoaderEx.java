/*
 * Loads alert pictures, each delivered as a map of one or more decoded bitmaps keyed by picture
 * index, optionally with face-detection rectangles drawn on them. A load checks the in-memory
 * LruCache first, then a disk file under "/VideoImage/" named by the MD5 of the URL's file id,
 * then downloads over OkHttp, decrypting each picture with AES when a decrypt mode is set. Worker
 * tasks (GetImageData) run on a shared download pool and post results as Messages to a main-looper
 * Handler, where code 1 means success, 2 failure and 3 decrypt failure. handleMessage delivers a
 * result only if the target view's tag still equals the packet's URL, so loaders must tag the view
 * before submitting, and clear() untags it so late results are dropped. A per-URL lock object
 * keeps concurrent tasks for the same URL from downloading it twice.
 */
package com.videogo.playbackcomponent.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.videogo.back.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playbackcomponent.util.AlertImageViewEx;
import com.videogo.restful.RestfulUtils;
import com.videogo.util.CommonUtils;
import com.videogo.util.FilePathUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own Handler callback so every worker result is applied on the main thread; one
 * shared instance is normally reached through getINSTANCE().
 */
public class AlertImageLoaderEx implements Handler.Callback {
    public static final String TAG = AlertImageLoaderEx.class.getName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Keyed by url.hashCode(), so at most one pending task is kept per key; a newer load replaces
     * and cancels the older one. cancel(false) never interrupts a task already running, it only
     * stops one that has not started.
     */
    public Map<Integer, Future> futureMap;//下载任务管理器
    /**
     * Fetched lazily from ThreadManager on the first load that needs a worker.
     */
    public ThreadManager.ThreadPoolProxy downloadPool;

    /**
     * Maps a URL to the password value carried by its last DecryptFailException; written in
     * handleMessage (code 3) and read by loadEncryptImage to decide whether a retry is allowed.
     */
    public Map<String, String> fileDecryptMap;//用于标记当前加密图是否解密失败

    /**
     * Builds the same disk path that loadFromCache reads and savePicture writes: the app file
     * directory, then "/VideoImage/", then the MD5 of the URL's file id.
     */
    public static String getImageFileName(String url) {
        // 重新指定打开文件的路径
        return FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/VideoImage/" + MD5Util.getMD5String(getFileId(url));
    }

    /**
     * Prefers the "fileId" query parameter and falls back to "fid" when that is empty; for
     * "...?fid=abc" the result is "abc". Returns null when neither parameter is present, and
     * callers then skip disk caching.
     */
    public static String getFileId(String url) {
        Uri uri = Uri.parse(url);
        String fileId = uri.getQueryParameter("fileId");
        if (TextUtils.isEmpty(fileId)) {
            fileId = uri.getQueryParameter("fid");
        }
        return fileId;
    }

    /**
     * Alias of getFileId used by the worker task.
     */
    public static String fileIdOf(String url) {
        return getFileId(url);
    }

    /**
     * 加载一个任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     */
    public void loadImage(AlertImageViewEx view, String url, AlertImageLoaderListener listener,
                          Map<String, List<FaceRect>> extendInfoAnalysis) {
        // Defaults to reading and writing caches; cacheOnly false means a cache miss goes to the
        // network.
        loadImage(view, url, listener, extendInfoAnalysis, false);
    }

    /**
     * 加载一个任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     * @param cacheOnly          仅仅从缓存中读取图片
     */
    public void loadImage(AlertImageViewEx view, String url, AlertImageLoaderListener listener,
                          Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly) {
        // Defaults cacheMode to 1; any non-zero mode lets the task read the disk copy and write a
        // new one, while 0 skips both.
        loadImage(view, url, listener, extendInfoAnalysis, cacheOnly, 1);
    }

    /**
     * 加载一个任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     * @param cacheOnly          仅仅从缓存中读取图片
     * @param cacheMode          缓存方式
     */
    public void loadImage(AlertImageViewEx view, String url, AlertImageLoaderListener listener,
                          Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly, int cacheMode) {
        // The tag must be set before any result can arrive, because handleMessage compares it with
        // the packet URL and drops mismatches, e.g. when a recycled view was rebound to another
        // URL.
        if (view != null) {
            view.setTag(url);
        }
        // url must be non-null, since LruCache rejects null keys. A memory hit is served
        // synchronously on the calling thread, and the listener is called unconditionally here, so
        // it must be non-null.
        Map<String, Bitmap> bitmaps = imageCache.get(url);
        // When the caller passes no detection data, reuse whatever an earlier load stored for this
        // URL so the view can still show it.
        if (extendInfoAnalysis == null) {
            extendInfoAnalysis = extendInfoCache.get(url);
        }
        if (bitmaps != null) {
            LogUtil.debugLog(TAG, "loadImage no encrypt memory cache exist");
            if (view != null) {
                view.setImageBitmaps(bitmaps, extendInfoAnalysis);
            }
            listener.onLoadSuccess(view, url, bitmaps);
        } else {
            if (downloadPool == null) {
                downloadPool = ThreadManager.getDownloadPool();
            }
            // Null serial and password with decryptMode 0 mean loadFromNetwork never decrypts for
            // this task.
            Future future = downloadPool.submit(new GetImageData(view, url, null, null, 0, listener, false, extendInfoAnalysis, cacheOnly, cacheMode));

            // 先从管理器中移除同一图片之前的任务然后取消
            Future oldFuture = futureMap.remove(url.hashCode());
            if (oldFuture != null) {
                oldFuture.cancel(false);
            }

            // Registered after the old task is removed, so the map ends with exactly the newest
            // task for this URL key.
            futureMap.put(url.hashCode(), future);
            LogUtil.d(TAG, url + " loadImage 任务:" + futureMap.size());
        }
    }

    /**
     * 加载一个加密任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     */
    public void loadEncryptImage(AlertImageViewEx view, String url, String deviceSerial, String password, int decryptMode,
                                 AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis) {
        // Defaults cacheOnly to false.
        loadEncryptImage(view, url, deviceSerial, password, decryptMode, listener, extendInfoAnalysis, false);
    }

    /**
     * 加载一个加密任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     * @param cacheOnly          仅仅从缓存中读取图片
     */
    public void loadEncryptImage(AlertImageViewEx view, String url, String deviceSerial, String password, int decryptMode,
                                 AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly) {
        // Defaults cacheMode to 1, so the disk cache is read and written.
        loadEncryptImage(view, url, deviceSerial, password, decryptMode, listener, extendInfoAnalysis, cacheOnly, 1);
    }


    /**
     * 加载一个加密任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     * @param cacheMode          缓存方式
     */
    public void loadEncryptImage(AlertImageViewEx view, String url, String deviceSerial, String password, int decryptMode,
                                 AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis,
                                 int cacheMode) {
        // Defaults cacheOnly to false while keeping the caller's cache mode.
        loadEncryptImage(view, url, deviceSerial, password, decryptMode, listener, extendInfoAnalysis, false, cacheMode);
    }


    /**
     * 加载一个加密任务
     *
     * @param view
     * @param url
     * @param listener
     * @param extendInfoAnalysis 存放了多图的检测框信息
     * @param cacheOnly          仅仅从缓存中读取图片
     */
    public void loadEncryptImage(AlertImageViewEx view, String url, String deviceSerial, String password, int decryptMode,
                                 AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis,
                                 boolean cacheOnly, int cacheMode) {
        // A null URL returns without any listener callback.
        if (url == null) {
            return;
        }

        if (view != null) {
            view.setTag(url);
        }
        Map<String, Bitmap> bitmaps = imageCache.get(url);
        if (extendInfoAnalysis == null) {
            extendInfoAnalysis = extendInfoCache.get(url);
        }
        // A memory hit needs no decryption, because cached bitmaps were decoded from bytes that
        // were already decrypted.
        if (bitmaps != null) {
            if (view != null) {
                view.setImageBitmaps(bitmaps, extendInfoAnalysis);
            }
            LogUtil.debugLog(TAG, "loadEncryptImage encrypt memory cache exist");
            listener.onLoadSuccess(view, url, bitmaps);
        } else {
            // 如果此加密图已经解密失败过，并且使用新的密码加载图片
            if (fileDecryptMap.get(url) != null) {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial,
                        new DeviceDataSource.DeviceFilter[0]).local();
                if (deviceInfo != null) {
                    DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                    String deviceSerialPwdMd5 = MD5Util.getTwiceMD5String(deviceInfoEx.getImagePwd());
                    String userPwdMd5 = MD5Util.getTwiceMD5String(deviceInfoEx.getPassword());
                    if (deviceSerialPwdMd5 == null) {
                        // Replacing null with "" keeps the equals comparison below from matching a
                        // null value.
                        deviceSerialPwdMd5 = "";
                    }
                    String mFilePwd = fileDecryptMap.get(url);
                    if (!mFilePwd.equals(userPwdMd5) && !mFilePwd.equals(deviceSerialPwdMd5)) {
                        // 解密失败，并且加载图片使用的密码不是用户密码和设备密码，则拒绝加载图片
                        listener.onDecryptFail(view, url, mFilePwd);
                        return;
                    }
                }
            }

            if (downloadPool == null) {
                downloadPool = ThreadManager.getDownloadPool();
            }
            // The password and decryptMode travel with the task; decryption happens per picture
            // inside loadFromNetwork only when decryptMode is greater than 0.
            Future future = downloadPool.submit(new GetImageData(view, url, deviceSerial, password, decryptMode,
                    listener, true, extendInfoAnalysis, cacheOnly, cacheMode));

            // 先从管理器中移除同一图片之前的任务然后取消
            Future oldFuture = futureMap.remove(url.hashCode());
            if (oldFuture != null) {
                oldFuture.cancel(false);
            }

            futureMap.put(url.hashCode(), future);
            LogUtil.d(TAG, url + " loadEncryptImage 任务:" + futureMap.size());
        }
    }

    /**
     * 加载图片文件到该控件
     */
    public void loadCachedFile(AlertImageViewEx view, File file, AlertImageLoaderListener listener) {
        // A null or missing file does nothing and gives no callback.
        if (file != null && file.exists()) {
            if (downloadPool == null) {
                downloadPool = ThreadManager.getDownloadPool();
            }

            if (view != null) {
                // Tagged with the file path because loadFromFile reports its packet under
                // file.getPath(), and handleMessage requires the two to match.
                view.setTag(file.getPath());
            }

            // This path is not recorded in futureMap, so clear() cannot cancel it, and its bitmaps
            // are not put into the memory cache.
            downloadPool.submit(new GetImageData(view, file, listener, null));
        }
    }

    /**
     * Runs on the main looper. Packets whose view is null are always delivered; a view whose tag
     * is null or not a String is treated as tag "" and so never matches. Always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        ImagePacket imagePacket = (ImagePacket) msg.obj;
        if (imagePacket == null) {
            return false;
        }
        if (imagePacket.imageView != null) {
            String tag = "";
            if (imagePacket.imageView.getTag() != null && imagePacket.imageView.getTag() instanceof String) {
                tag = (String) imagePacket.imageView.getTag();
            }
            if (!tag.equals(imagePacket.url)) {
                return false;
            }
        }
        switch (msg.what) {
            // Success: the bitmaps are shown with the packet's detection data, then the listener
            // is told.
            case 1:
                if (imagePacket.imageView != null) {
                    imagePacket.imageView.setImageBitmaps(imagePacket.bitmaps, getExtendInfo(imagePacket));
                }
                if (imagePacket.listener != null) {
                    imagePacket.listener.onLoadSuccess(imagePacket.imageView, imagePacket.url, imagePacket.bitmaps);
                }
                break;
            // Failure with no decrypt detail, used for network errors, bad headers, empty parses
            // and cache-only misses.
            case 2:
                if (imagePacket.listener != null) {
                    imagePacket.listener.onLoadFail(imagePacket.imageView, imagePacket.url);
                }
                break;
            // The failing value is recorded only when a listener is present; loadEncryptImage
            // later compares it with the device's password hashes before retrying.
            case 3:
                if (imagePacket.listener != null) {
                    // 记录解密失败的图片
                    fileDecryptMap.put(imagePacket.url, imagePacket.password);
                    imagePacket.listener.onDecryptFail(imagePacket.imageView, imagePacket.url,imagePacket.password);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 清除图片资源并取消任务
     */
    public void clear(final AlertImageViewEx view) {
        clear(view, null);
    }

    /**
     * 清除图片资源并结束任务
     */
    public void clear(AlertImageViewEx view, final String url) {
        // Untagging comes first so that a result already queued on the handler is dropped even if
        // its task can no longer be cancelled.
        if (view != null) {
            view.setTag(null);
        }
        if (url != null) {
            // Removes by the same url.hashCode() key that the load methods use.
            Future future = futureMap.remove(url.hashCode());
            if (future != null) {
                future.cancel(false);
            }
            LogUtil.d(TAG, url + " clear 任务:" + futureMap.size());
        }
    }

    public Handler handler;
    /**
     * Volatile so the double-checked locking in getINSTANCE publishes a fully built instance.
     */
    public static volatile AlertImageLoaderEx instance = null;
    /**
     * Keyed by URL (or file path via loadFromFile's callers); each value is the full
     * index-to-bitmap map of one alert.
     */
    public LruCache<String, Map<String, Bitmap>> imageCache;//普通图片缓存
    public LruCache<String, Bitmap> bitmapCache;//单张bitmap缓存
    /**
     * Holds the per-URL detection map ("pic" + index to rectangles) so a later memory hit can
     * redraw them on the view.
     */
    public Map<String, Map<String, List<FaceRect>>> extendInfoCache;//用于存放图片的检测信息
    /**
     * Holds one lock object per URL; GetImageData synchronizes on it around the cache check and
     * the download.
     */
    public Map<String, Object> mutextMap;//下载动作锁，防止相同图片请求多次下载

    /**
     * The memory budget is one sixteenth of the maximum heap, measured in KB to match sizeOf. For
     * a 256 MB heap that is 262144 / 16 = 16384 KB; one alert with two 1920×1080 ARGB_8888 bitmaps
     * costs 2 × 8100 KB = 16200 KB, nearly the whole budget.
     */
    public AlertImageLoaderEx() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        int maxSize = (int) (maxMemory / 1024) / 16;
        imageCache = new LruCache<String, Map<String, Bitmap>>(maxSize) {
            @Override
            public int sizeOf(String key, Map<String, Bitmap> value) {
                // Sums every bitmap of the alert so eviction accounts for multi-picture entries;
                // integer division drops under-1 KB remainders per bitmap.
                int sumSize = 0;
                for (Map.Entry<String, Bitmap> entry : value.entrySet()) {
                    Bitmap bitmap = entry.getValue();
                    sumSize += bitmap.getByteCount() / 1024;
                }
                return sumSize;
            }
        };
        // Unlike imageCache this one counts entries, holding at most 15 bitmaps.
        bitmapCache = new LruCache<>(15);
        // Synchronized because worker threads write it and the main thread reads it.
        extendInfoCache = Collections.synchronizedMap(new HashMap<String, Map<String, List<FaceRect>>>());
        // Bound to the main looper with this object as callback, so worker messages are handled by
        // handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        // Weak keys let a URL's lock entry be dropped once nothing else references that key
        // string.
        mutextMap = new WeakHashMap<>();
        futureMap = new HashMap<>();
        // Plain map, read in loadEncryptImage and written in handleMessage on the main thread.
        fileDecryptMap = new HashMap<>();
    }

    /**
     * 设置单张bitmap缓存
     */
    public void setCacheBitmap(String url, Bitmap bitmap) {
        // Exceptions, such as LruCache rejecting a null key or value, are printed and swallowed.
        try {
            bitmapCache.put(url, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存的单张bitmap
     *
     * @param url
     * @return
     */
    public Bitmap getCacheBitmap(String url) {
        // Returns null both on a miss and when the lookup throws.
        try {
            return bitmapCache.get(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取普通图片bitmaps集合
     *
     * @param url
     * @return
     */
    public Map<String, Bitmap> getCacheBitmaps(String url) {
        return imageCache.get(url);
    }

    /**
     * 获取本地磁盘缓存文件
     * @param url
     * @return
     */
    @Nullable
    public File getCachedFile(String url) {
        // The file is named by the MD5 of the argument exactly as given, while savePicture names
        // files by the MD5 of fileIdOf(url); the two agree only when the argument is that file id.
        // Returns null when no such file exists.
        File file = new File(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext())
                + "/VideoImage/" + MD5Util.getMD5String(url));
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Only the two memory caches are emptied; disk files, extendInfoCache and fileDecryptMap are
     * left as they are.
     */
    public void clearCache() {
        if (imageCache != null) {
            imageCache.evictAll();
        }

        if (bitmapCache != null) {
            bitmapCache.evictAll();
        }
    }

    /**
     * Double-checked locking: the unsynchronized read keeps later calls cheap, and the second
     * check under the class lock stops two threads from each building an instance.
     */
    public static AlertImageLoaderEx getINSTANCE() {
        if (instance == null) {
            synchronized (AlertImageLoaderEx.class) {
                if (instance == null) {
                    instance = new AlertImageLoaderEx();
                }
            }
        }
        return instance;
    }

    /**
     * 有写存储权限时重命名缓存目录
     *
     * @param sync 是否在当前线程执行
     */
    public static void renameCacheDir(boolean sync) {
        // Runs below API 23, where there is no runtime permission check, or when
        // WRITE_EXTERNAL_STORAGE is granted (checkSelfPermission returns 0, PERMISSION_GRANTED).
        // Otherwise it returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // sync true does the work on the calling thread, which is how each worker calls it;
            // false hands it to the download pool.
            if (sync) {
                FileUtil.renameTo(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/VideoImage/",
                        FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/VideoImage/");
            } else {
                ThreadManager.getDownloadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.renameTo(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext())
                                        + "/VideoImage/",
                                FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/VideoImage/");
                    }
                });
            }
        }
    }

    /**
     * One unit of loading work. It runs in file mode when file is set (from loadCachedFile) and
     * otherwise in URL mode, going from the memory cache to disk to network under the URL's lock.
     */
    public class GetImageData implements Runnable {
        public String url;
        public String password;
        public String deviceSerial;
        public int decryptMode;
        public AlertImageViewEx imageView;
        public AlertImageLoaderListener listener;
        public File file;//要解析的文件
        /**
         * When true, a miss in both the memory and disk caches ends in a code-2 failure instead of
         * a download.
         */
        public boolean cacheOnly;//是否仅仅从缓存中读取图片，而不去下载

        /**
         * 0 disables the disk cache for both reading (loadFromCache) and writing (savePicture).
         */
        public int cacheMode;//缓存方式

        /**
         * Also written by analysysDetection while parsing, which creates the map if it is null, so
         * a map passed in by a caller can gain entries.
         */
        public Map<String, List<FaceRect>> extendInfoAnalysis;//从多图中解析出来的检测信息组要单独存储起来 key是"pic" + index  value是当前索引对应图片的检测信息集合

        public GetImageData(AlertImageViewEx imageView, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this(imageView, url, null, null, 0, listener, false, extendInfoAnalysis);
        }

        private GetImageData(AlertImageViewEx imageView, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly) {
            this(imageView, url, null, null, 0, listener, false, extendInfoAnalysis, cacheOnly);
        }

        public GetImageData(AlertImageViewEx imageView, String url, String deviceSerial, String password, int decryptMode,
                             AlertImageLoaderListener listener, boolean isEncrypt, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this(imageView, url, null, null, 0, listener, false, extendInfoAnalysis, false);

        }

        /**
         * Delegates with cacheMode 1.
         */
        public GetImageData(AlertImageViewEx imageView, String url, String deviceSerial, String password, int decryptMode,
                             AlertImageLoaderListener listener, boolean isEncrypt, Map<String, List<FaceRect>> extendInfoAnalysis,
                             boolean cacheOnly) {
            this(imageView, url, deviceSerial, password, decryptMode, listener, isEncrypt, extendInfoAnalysis, cacheOnly, 1);
        }

        /**
         * Every URL-mode load from the outer class comes through here; isEncrypt is not stored,
         * and decryption is decided only by decryptMode.
         */
        private GetImageData(AlertImageViewEx imageView, String url, String deviceSerial, String password, int decryptMode,
                             AlertImageLoaderListener listener, boolean isEncrypt, Map<String, List<FaceRect>> extendInfoAnalysis,
                             boolean cacheOnly, int cacheMode) {
            this.imageView = imageView;
            this.url = url;
            this.decryptMode = decryptMode;
            this.deviceSerial = deviceSerial;
            this.password = password;
            this.listener = listener;
            this.extendInfoAnalysis = extendInfoAnalysis;
            this.cacheOnly = cacheOnly;
            this.cacheMode = cacheMode;
        }

        /**
         * File mode: url stays null and cacheMode stays 0, and run() branches on file being
         * non-null.
         */
        private GetImageData(AlertImageViewEx imageView, File file, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this.imageView = imageView;
            this.file = file;
            this.listener = listener;
            this.extendInfoAnalysis = extendInfoAnalysis;
        }

        @Override
        public void run() {
            // Runs on the worker thread at the start of every task, before any disk access.
            renameCacheDir(true);
            if (file != null) {
                loadFromFile(file);
            } else {
                // Tasks for the same URL share one lock, so a second task waits while the first
                // downloads, then finds the memory cache filled and posts success without fetching
                // again.
                Object mutex = mutexOf(AlertImageLoaderEx.this, url);//对相同URL任务加锁,防止下载相同图片
                synchronized (mutex) {
                    // Re-checked inside the lock because another task may have filled the cache
                    // after loadImage saw a miss.
                    if (getImageCache(AlertImageLoaderEx.this).get(url) != null) {
                        LogUtil.debugLog(TAG, "memory cache exist with other thread download");
                        Message message = getHandler(AlertImageLoaderEx.this).obtainMessage();
                        if (extendInfoAnalysis == null) {
                            extendInfoAnalysis = getExtendInfoCache(AlertImageLoaderEx.this).get(url);
                        }
                        ImagePacket imagePacket = new ImagePacket(imageView, url, getImageCache(AlertImageLoaderEx.this).get(url), listener, null, extendInfoAnalysis);
                        message.what = 1;
                        message.obj = imagePacket;
                        message.sendToTarget();
                    } else {
                        // loadFromCache posts its own success message when it returns true, so
                        // nothing more is sent on that branch.
                        if (!loadFromCache(url)) {
                            if (!cacheOnly) {
                                LogUtil.debugLog(TAG, "start download");
                                loadFromNetwork();
                            } else {
                                // Cache-only miss: reported as code 2 with no bitmaps.
                                Message message = getHandler(AlertImageLoaderEx.this).obtainMessage();
                                ImagePacket imagePacket = new ImagePacket(imageView, url, null, listener, null, extendInfoAnalysis);
                                message.what = 2;
                                message.obj = imagePacket;
                                message.sendToTarget();
                            }
                        } else {
                            LogUtil.debugLog(TAG, "file cache exist");
                        }
                    }
                }
            }
        }


        /**
         * 从文件加载图片
         */
        public final void loadFromFile(File file) {
            // Tries the versioned layout first and, if that yields no bitmap, reparses the same
            // file from the start with the older length-prefixed layout. A DecryptFailException
            // from either pass marks the failure as code 3; any other empty result is code 2.
            Message message = getHandler(AlertImageLoaderEx.this).obtainMessage();
            Map<String, Bitmap> bitmaps = new HashMap<>();
            InputStream is = null;
            String password = null;
            try {
                is = new FileInputStream(file);
                analisysData(bitmaps, is);
            } catch (DecryptFailException e) {
                e.printStackTrace();
                password = e.password;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 如果按照新的解析算法，出现解析不出图片的情况，再试一次用旧的方法走一遍
            if (bitmaps.size() == 0) {
                try {
                    is = new FileInputStream(file);
                    analisysDataOld(bitmaps, is);
                } catch (DecryptFailException e) {
                    e.printStackTrace();
                    password = e.password;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (bitmaps.size() != 0) {
                message.what = 1;
                // The packet URL is the file path, matching the tag set in loadCachedFile. The
                // result is not put into imageCache.
                message.obj = new ImagePacket(imageView, file.getPath(), bitmaps, listener, password, extendInfoAnalysis);
                message.sendToTarget();
            } else {
                message.what = password != null ? 3 : 2;
                message.obj = new ImagePacket(imageView, file.getPath(), bitmaps, listener, password, extendInfoAnalysis);
                message.sendToTarget();
            }
        }


        /**
         * 从文件缓存加载图片
         */
        public final boolean loadFromCache(String url) {
            // Returns true only when at least one bitmap was decoded and a success message was
            // posted. A missing file id, a missing file or a parse that yields nothing returns
            // false; the message obtained here is then never sent, and run() goes on to the
            // network unless cacheOnly is set.
            if (cacheMode == 0) {
                return false;
            } else {
                Message message = getHandler(AlertImageLoaderEx.this).obtainMessage();
                Map<String, Bitmap> bitmaps = new HashMap<>();
                InputStream is = null;
                String password = null;
                boolean result = false;
                try {
                    String fileId = fileIdOf(url);
                    if (TextUtils.isEmpty(fileId)) {
                        return false;
                    }
                    // Disk copies are written by savePicture from bytes that were already
                    // decrypted, so this path never decrypts.
                    File file = new File(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext())
                            + "/VideoImage/" + MD5Util.getMD5String(fileId));
                    if (!file.exists()) {
                        return false;
                    } else {
                        is = new FileInputStream(file);
                        analisysData(bitmaps, is);
                    }
                } catch (DecryptFailException e) {
                    e.printStackTrace();
                    password = e.password;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bitmaps.size() != 0) {
                    // The decoded alert goes into memory so later loads and same-URL tasks waiting
                    // on the lock are served without disk access.
                    getImageCache(AlertImageLoaderEx.this).put(url, bitmaps);
                    if (extendInfoAnalysis != null) {
                        getExtendInfoCache(AlertImageLoaderEx.this).put(url, extendInfoAnalysis);//把检测信息放入缓存
                    }
                    result = true;
                    message.what = 1;
                    message.obj = new ImagePacket(imageView, url, bitmaps, listener, password, extendInfoAnalysis);
                    message.sendToTarget();
                }
                return result;
            }
        }

        /**
         * 从网络加载图片
         */
        public final void loadFromNetwork() {
            InputStream is = null;
            Map<String, Bitmap> bitmaps = new HashMap<>();
            Map<Short, byte[]> savePictures = new HashMap<>();
            String password = null;
            Message message = getHandler(AlertImageLoaderEx.this).obtainMessage();
            try {
                LogUtil.debugLog(TAG, "url:httpPost=" + url);
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                LogUtil.d(TAG + " url:", url);
                Response response = RestfulUtils.getInstance().getHttpClient(true).newCall(request)
                        .execute();
                // contentLength() is -1 when the server gives no length; Long.MAX_VALUE then makes
                // the length bounds below accept any non-negative value.
                long fileSize = response.body().contentLength();
                if (fileSize < 0) fileSize = Long.MAX_VALUE;
                is = response.body().byteStream();
                //PATH 头是hiklittlepic
                String path = new String(getByteWithOffset(is, 12));
                if ("hiklittlepic".equals(path)) {
                    // 版本号(2字节)，之后每组：组长度(4) 索引(2) 图片长度(4) 图片数据，
                    // 版本为3时每组再追加：检测类型(2) 检测数据长度(4) 检测数据
                    byte[] vByte = getByteWithOffset(is, 2);
                    short version = bytesToShort(vByte);

                    byte[] lengthByte;
                    // The loop ends cleanly when the stream runs out exactly at a group boundary,
                    // since the 4-byte read returns null.
                    while ((lengthByte = getByteWithOffset(is, 4)) != null) {
                        int groupDataLength = bytesToInt(lengthByte);
                        // The group length only bounds the data; the parts inside the group are
                        // read field by field, not skipped by this length.
                        if (groupDataLength > fileSize) {
                            break;
                        }

                        byte[] indexByte = getByteWithOffset(is, 2);
                        if (indexByte == null) {
                            break;
                        }

                        short index = bytesToShort(indexByte);

                        byte[] imageLengthByte = getByteWithOffset(is, 4);
                        if (imageLengthByte == null) {
                            break;
                        }

                        int imageLength = bytesToInt(imageLengthByte);
                        if (imageLength > fileSize) {
                            break;
                        }

                        // A stream that ends early returns null here, so no bitmap is made; a
                        // negative length throws and ends parsing through the generic catch.
                        byte[] imageByte = getByteWithOffset(is, imageLength);
                        if (decryptMode > 0) {
                            // Uses the task's input password field, not the local password
                            // variable, which only records the value from a decrypt failure.
                            imageByte = getContentForDecrypt(imageByte, deviceSerial, this.password, decryptMode);
                        }
                        Bitmap bitmap = null;
                        if (imageByte != null) {
                            bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                        }
                        //检测信息

                        byte[] dt;//检测类型
                        byte[] dl;//检测数据长度
                        byte[] dc;//检测数据
                        // Empty arrays let concatAll build the same record shape for versions
                        // without detection data.
                        dt = new byte[0];
                        dl = new byte[0];
                        dc = new byte[0];
                        if (version == 3) {
                            dt = getByteWithOffset(is, 2);
                            short dataType = bytesToShort(dt);
                            dl = getByteWithOffset(is, 4);
                            int detectionLenth = bytesToInt(dl);
                            // A null detection-length read gives -1 from bytesToInt and also stops
                            // the loop here.
                            if (detectionLenth < 0 || detectionLenth > fileSize) {
                                break;
                            }
                            dc = getByteWithOffset(is, detectionLenth);
                            // Face data is parsed only with a decoded bitmap, because the
                            // coordinates are turned into fractions of its width and height.
                            if (dataType == 1 && bitmap != null) {// 人脸检测数据
                                analysysDetection(dc, index, bitmap.getWidth(), bitmap.getHeight());
                            }
                            LogUtil.debugLog(TAG, "网络下载..版本号：" + bytesToShort(vByte) + ",组数据长度:" + groupDataLength + ",index:" + index + ",图片长度：" + imageLength
                                    + ",dataType:" + dataType + ",detectionLenth：" + detectionLenth + ",httpPost:" + url);
                        }

                        // The detection bytes were already consumed above, so skipping an
                        // undecodable picture keeps the stream aligned on the next group.
                        if (bitmap == null) {
                            LogUtil.debugLog(TAG, "图片解析失败就继续");
                            continue;
                        }
                        // analysysDetection has just stored this picture's rectangles under "pic"
                        // + index, so they are drawn on a copy of the bitmap before it is stored.
                        bitmaps.put(String.valueOf(index), faceRectBitmapOf(AlertImageLoaderEx.this, bitmap,
                                extendInfoAnalysis != null ? extendInfoAnalysis.get("pic" + index) : null));
                        //缓存要保存的数据
                        savePictures.put(index, concatAll(intToBytes(imageByte.length), imageByte,
                                dt, dl, dc));
                    }
                    // The disk copy is written only when at least one picture decoded.
                    if (bitmaps.size() > 0) {
                        savePicture(savePictures, url, vByte);
                    } else {
                        message.what = 2;
                    }
                } else {
                    LogUtil.errorLog(TAG, "协议头应该是：hiklittlepic，但是返回了：" + path);
                    message.what = 2;
                }
            } catch (DecryptFailException e) {
                e.printStackTrace();
                password = e.password;
                message.what = 3;

            } catch (Exception e) {
                message.what = 2;
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any bitmaps decoded before an exception still turn the result into success and are
            // cached in memory, even though savePicture was skipped in that case.
            if (bitmaps.size() != 0) {
                getImageCache(AlertImageLoaderEx.this).put(url, bitmaps);
                if (extendInfoAnalysis != null) {
                    getExtendInfoCache(AlertImageLoaderEx.this).put(url, extendInfoAnalysis);
                }
                message.what = 1;
            }
            // A packet is always sent; on failure it carries an empty map and, for code 3, the
            // failing value.
            message.obj = new ImagePacket(imageView, url, bitmaps, listener, password, extendInfoAnalysis);
            message.sendToTarget();
        }

        //将整形转换成4个字节大小的字节数组（大端）
        public final byte[] intToBytes(int num) {
            byte[] bytes = new byte[4];
            bytes[0] = (byte) (0xff & (num >> 24));
            bytes[1] = (byte) (0xff & (num >> 16));
            bytes[2] = (byte) (0xff & (num >> 8));
            bytes[3] = (byte) (0xff & num);
            return bytes;
        }

        //将字节数组转换成整形（大端）
        public final int bytesToInt(byte[] src) {
            if (src == null) {
                return -1;
            }
            return (src[0] & 0xFF) << 24
                    | (src[1] & 0xFF) << 16
                    | (src[2] & 0xFF) << 8
                    | (src[3] & 0xFF);
        }

        //将字节数组转换成整形（小端）
        public final int bytesToIntLe(byte[] src) {
            return (src[0] & 0xFF)
                    | (src[1] << 8 & 0xFF00)
                    | (src[2] << 24 >>> 8)
                    | (src[3] << 24);
        }


        /**
         * Throws IndexOutOfBoundsException when from is shorter than offset + size, which ends the
         * surrounding parse.
         */
        public final byte[] copyRange(byte[] from, int offset, int size) {
            byte[] bytes = new byte[size];
            System.arraycopy(from, offset, bytes, 0, size);
            return bytes;
        }

        /**
         * 解析图片数据和大小
         *
         * @param bitmaps 传入进来的图片集合
         * @param is      要解析的流输入对象
         */
        private void analisysData(Map<String, Bitmap> bitmaps, InputStream is) throws IOException, DecryptFailException {
            // 版本号(2字节)，之后每组：索引(2) 图片长度(4) 图片数据，
            // 版本为3时每组再追加：检测类型(2) 检测数据长度(4) 检测数据
            long streamLength = is.available();

            byte[] vByte = getByteWithOffset(is, 2);
            short version = bytesToShort(vByte);

            byte[] indexByte;
            // Ends when the stream is exhausted at a picture boundary.
            while ((indexByte = getByteWithOffset(is, 2)) != null) {
                short index = bytesToShort(indexByte);
                byte[] lengthByte = getByteWithOffset(is, 4);
                if (lengthByte == null) {
                    break;
                }
                int length = bytesToInt(lengthByte);
                if (length > streamLength) {
                    break;
                }
                byte[] contentByte = getByteWithOffset(is, length);
                Bitmap bitmap = null;
                if (contentByte != null) {
                    bitmap = BitmapFactory.decodeByteArray(contentByte, 0, contentByte.length);
                }

                // Detection data is consumed even when the bitmap failed to decode so the next
                // index is read from the right place.
                if (version == 3) {
                    byte[] dt = getByteWithOffset(is, 2);
                    short dataType = bytesToShort(dt);
                    byte[] dl = getByteWithOffset(is, 4);
                    int detectionLenth = bytesToInt(dl);
                    if (detectionLenth < 0 || detectionLenth > streamLength) {
                        break;
                    }
                    byte[] dc = getByteWithOffset(is, detectionLenth);
                    if (dataType == 1 && bitmap != null) {// 人脸检测数据
                        analysysDetection(dc, index, bitmap.getWidth(), bitmap.getHeight());
                    }
                    LogUtil.debugLog(TAG, "网络下载..版本号：" + bytesToShort(vByte) + ",index:" + index + ",图片长度：" + length
                            + ",dataType:" + dataType + ",detectionLenth：" + detectionLenth + ",httpPost:" + url);
                } else {
                    LogUtil.debugLog(TAG, "文件缓存：版本号：" + version + ",index:" + index + ",图片长度：" + length + ",is:" + is);
                }

                // Undecodable pictures are left out of the map, so indices in the result may have
                // gaps.
                if (bitmap == null) {
                    LogUtil.debugLog(TAG, "图片解析失败就继续");
                    continue;
                }
                bitmaps.put(String.valueOf(index), faceRectBitmapOf(AlertImageLoaderEx.this, bitmap,
                        extendInfoAnalysis != null ? extendInfoAnalysis.get("pic" + index) : null));
            }
        }

        /**
         * 解析图片数据和大小
         *
         * @param bitmaps 传入进来的图片集合
         * @param is      要解析的流输入对象
         */
        private void analisysDataOld(Map<String, Bitmap> bitmaps, InputStream is) throws IOException, DecryptFailException {
            // byte[0,1,2,3] length
            long streamLength = is.available();

            int index = 1;
            byte[] lengthByte;
            while ((lengthByte = getByteWithOffsetOld(is, 4)) != null) {
                int length = bytesToIntLe(lengthByte);
                if (length > streamLength) {
                    break;
                }
                // A zero or negative length gives null here, so that record is counted as an
                // undecodable picture and reading goes on with the next length.
                byte[] contentByte = getByteWithOffsetOld(is, length);
                Bitmap bitmap = null;
                if (contentByte != null) {
                    bitmap = BitmapFactory.decodeByteArray(contentByte, 0, contentByte.length);
                }
                if (bitmap == null) {
                    LogUtil.debugLog(TAG, "图片解析失败就继续");
                } else {
                    bitmaps.put(String.valueOf(index), faceRectBitmapOf(AlertImageLoaderEx.this, bitmap,
                            extendInfoAnalysis != null ? extendInfoAnalysis.get("pic" + index) : null));
                }
                index++;
            }
        }

        /**
         * 解析图片检测信息
         *
         * @param contentByte 要解析的检测数据
         * @param index       当前解析的图片在总图片集中的索引值
         */
        private Map<String, List<FaceRect>> analysysDetection(byte[] contentByte, short index, int w, int h) {
            int point = 0;
            int offset = 4;
            int objCount = bytesToInt(copyRange(contentByte, point, offset));
            LogUtil.debugLog(TAG, "obj_num:" + objCount);
            List<FaceRect> faceRects = null;
            if (objCount > 0) {
                faceRects = new ArrayList<>();
            }

            // The objCount < 10 test is part of the loop condition, so a count of 10 or more runs
            // no iterations and leaves an empty list, which is not stored.
            for (int i = 0; i < objCount && objCount < 10; i++) {
                short x = bytesToShort(copyRange(contentByte, point + offset, 2));
                point += 2;
                // point counts bytes consumed from the object records; offset adds the fixed
                // 4-byte count prefix.
                short y = bytesToShort(copyRange(contentByte, point + offset, 2));
                point += 2;
                short width = bytesToShort(copyRange(contentByte, point + offset, 2));
                point += 2;
                short hight = bytesToShort(copyRange(contentByte, point + offset, 2));
                point += 2;
                FaceRect faceRect = new FaceRect();
                faceRect.setX(x * 1.0 / w);
                faceRect.setY(y * 1.0 / h);
                faceRect.setWidth(width * 1.0 / w);
                faceRect.setHeight(hight * 1.0 / h);
                faceRects.add(faceRect);
                LogUtil.debugLog(TAG, "x:" + x + ",y:" + y + ",w:" + width + ",h," + hight + ",bw=" + w + ",bh=" + h + ",url:" + url);
            }
            if (faceRects != null && faceRects.size() > 0) {
                if (extendInfoAnalysis == null) {
                    extendInfoAnalysis = new HashMap<>();
                }
                extendInfoAnalysis.put("pic" + index, faceRects);
            }
            return extendInfoAnalysis;
        }


        /**
         * 从输入流中读出指定大小的字节
         */
        private byte[] getByteWithOffset(InputStream inputStream, int offset) throws IOException {
            byte[] bytes = new byte[offset];
            int off = 0;
            while (offset > 0) {
                int i = inputStream.read(bytes, off, offset);
                if (i == -1) {
                    bytes = null;
                    break;
                }
                off += i;
                offset -= i;
            }
            return bytes;
        }

        /**
         * 从输入流中读出指定大小的字节
         */
        private byte[] getByteWithOffsetOld(InputStream inputStream, int offset) throws IOException {
            if (offset <= 0) {
                return null;
            }
            byte[] bytes = new byte[offset];
            int off = 0;
            while (offset > 0) {
                int i = inputStream.read(bytes, off, offset);
                if (i == -1) {
                    bytes = null;
                    break;
                }
                off += i;
                offset -= i;
            }
            return bytes;
        }

        /**
         * Writes the version bytes, then for each index its 2-byte index followed by the record
         * built in loadFromNetwork, replacing any existing file. Entries follow HashMap order,
         * which analisysData does not depend on because each record carries its own index. Skipped
         * when cacheMode is 0 or the URL has no file id.
         */
        private void savePicture(Map<Short, byte[]> savePictures, String originUrl, byte[] version) {
            if (cacheMode == 0) {
                return;
            }
            OutputStream ou = null;
            try {
                String fileId = fileIdOf(originUrl);
                if (TextUtils.isEmpty(fileId)) {
                    return;
                }
                File file = new File(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext())
                        + "/VideoImage/");
                if (!file.exists()) {
                    // mkdir creates only the last directory level.
                    file.mkdir();
                }
                file = new File(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext())
                        + "/VideoImage/" + MD5Util.getMD5String(fileId));
                ou = new FileOutputStream(file);
                ou.write(version);
                for (Map.Entry<Short, byte[]> entry : savePictures.entrySet()) {
                    ou.write(shortToBytes(entry.getKey()));
                    ou.write(entry.getValue());
                }
                ou.close();
            } catch (Exception ex) {
                LogUtil.errorLog(TAG, "下载小视频解析失败.." + ex.getMessage());
            } finally {
                if (ou != null) {
                    try {
                        ou.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 把多个数组组合并在一起
     */
    public static byte[] concatAll(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        byte[] result = new byte[first.length + second.length + third.length + fourth.length + fifth.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        System.arraycopy(third, 0, result, first.length + second.length, third.length);
        System.arraycopy(fourth, 0, result, first.length + second.length + third.length, fourth.length);
        System.arraycopy(fifth, 0, result, first.length + second.length + third.length + fourth.length, fifth.length);
        return result;
    }

    //2个字节转换成一个短整数
    public static short decodeShort(byte[] s) {
        short s1 = (short) (s[0] & 0xff);
        short s2 = (short) (s[1] & 0xff);
        s1 <<= 8;
        return (short) (s1 | s2);
    }

    //字节数组转换成短整型
    public static short bytesToShort(byte[] b) {
        return decodeShort(b);
    }

    //把两个字节的短整数转换成字节数组
    public static byte[] encodeShort(short value) {
        byte[] dest = new byte[2];
        dest[1] = (byte) (value & 0xff);// 低位
        dest[0] = (byte) ((value >> 8) & 0xff); // 高位
        return dest;
    }

    //短整型转换成字节数组
    public static byte[] shortToBytes(short value) {
        return encodeShort(value);
    }

    /**
     * 获取一个图片缓存对象
     */
    public static LruCache<String, Map<String, Bitmap>> getImageCache(AlertImageLoaderEx loader) {
        return loader.imageCache;
    }

    /**
     * 获取一个检测信息缓存对象
     */
    public static Map<String, Map<String, List<FaceRect>>> getExtendInfoCache(AlertImageLoaderEx loader) {
        return loader.extendInfoCache;
    }

    /**
     * 获取数据包中的检测信息
     */
    public static Map getExtendInfo(ImagePacket imagePacket) {
        return imagePacket.extendInfoAnalysis;
    }

    public static Handler getHandler(AlertImageLoaderEx loader) {
        return loader.handler;
    }

    /**
     * 获取一个对象锁
     */
    public final synchronized Object getMutex(String key) {
        Object mutex;
        if (mutextMap.get(key) == null) {
            mutex = new Object();
            mutextMap.put(key, mutex);
        } else {
            mutex = mutextMap.get(key);
        }
        return mutex;
    }

    public static Object mutexOf(AlertImageLoaderEx loader, String key) {
        return loader.getMutex(key);
    }

    /**
     * 加载结果的数据包
     */
    public class ImagePacket {
        public final AlertImageViewEx imageView;
        public final String url;
        public final Map<String, Bitmap> bitmaps;
        public final AlertImageLoaderListener listener;
        public final String password;
        public final Map<String, List<FaceRect>> extendInfoAnalysis;//图片的检测信息

        private ImagePacket(AlertImageViewEx imageView, String url, Map<String, Bitmap> bitmaps,
                            AlertImageLoaderListener listener, String password, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this.imageView = imageView;
            this.url = url;
            this.bitmaps = bitmaps;
            this.listener = listener;
            this.password = password;
            this.extendInfoAnalysis = extendInfoAnalysis;
        }
    }

    /**
     * Callbacks routed through the handler run on the main thread, but onLoadSuccess for a memory
     * hit and onDecryptFail from loadEncryptImage's pre-check run on the caller's thread.
     */
    public interface AlertImageLoaderListener {

        void onLoadSuccess(AlertImageViewEx imageView, String url, Map<String, Bitmap> bitmapList);

        void onLoadFail(AlertImageViewEx imageView, String url);

        void onDecryptFail(AlertImageViewEx imageView, String url, String fitPwd);
    }


    /****************************************加密功能*****************************************/

    private byte[] getContentForDecrypt(byte[] src, String deviceSerial, String password, int decryptMode) throws DecryptFailException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException {
        if (src == null) {
            return null;
        }
        // Mode 2 uses the password the user typed, read as hex; an empty password fails at once
        // with "" as the reported value.
        if (decryptMode == 2) {
            // 根据用户输入密码解密
            if (TextUtils.isEmpty(password)) {
                throw new DecryptFailException("password is not correct!", "");
            }
            try {
                // 直接用用户输入的密码解密
                char[] pwdChar = password.toCharArray();
                byte[] pwdByte = new byte[16];
                // Each pair of hex characters becomes one key byte, for at most 16 bytes; "0a1b"
                // gives 0x0a, 0x1b followed by 14 zero bytes, and an odd trailing character is
                // ignored.
                for (int i = 0; i < pwdChar.length / 2; i++) {
                    if (i >= 16) {
                        break;
                    }
                    pwdByte[i] = (byte) ((CommonUtils.hexToInt(pwdChar[i * 2]) << 4) + CommonUtils.hexToInt(pwdChar[i * 2 + 1]));
                }

                SecretKeySpec key = new SecretKeySpec(pwdByte, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] iv = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0, 0, 0, 0, 0, 0, 0, 0};
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] newContent = new byte[src.length - 48];
                System.arraycopy(src, 48, newContent, 0, src.length - 48);

                return cipher.doFinal(newContent);
            } catch (InvalidKeyException e) {
                // 无效的密码
                throw new DecryptFailException("password is not correct!", "");
            }
        } else {
            // 根据设备密码和用户密码解密
            String[] pwd = DecryptFileOpener.getSafePassword(deviceSerial, password);
            String urlPwd = pwd[0];
            String devPwd = pwd[1];
            String urlPwd2 = pwd[2];
            String devPwd2 = pwd[3];
            String imageKey = new String(src, 16, 32);
            String fitPwd = DecryptFileOpener.checkDecryptPassword(imageKey, urlPwd, devPwd2, devPwd);
            // With no matching candidate the key-check string becomes the failure value, which
            // handleMessage then stores in fileDecryptMap.
            if (TextUtils.isEmpty(fitPwd)) {
                // 没有匹配的密钥
                throw new DecryptFailException("password is not correct!", imageKey);
            }

            try {
                // The matched password's bytes in the platform charset are cut or zero-padded to
                // 16 bytes; a 6-character ASCII password gives its 6 bytes followed by 10 zeros.
                byte[] desKeyData = Arrays.copyOf(fitPwd.getBytes(), 16);
                SecretKeySpec key = new SecretKeySpec(desKeyData, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] iv = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0, 0, 0, 0, 0, 0, 0, 0};
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] newContent = new byte[src.length - 48];
                System.arraycopy(src, 48, newContent, 0, src.length - 48);

                return cipher.doFinal(newContent);
            } catch (InvalidKeyException e) {
                // 无效的密钥
                throw new DecryptFailException("password is not correct!", imageKey);
            }
        }
    }

    /**
     * 解密失败异常
     */
    public class DecryptFailException extends Exception {

        // 解密失败的密码
        public final String password;

        private DecryptFailException(String message, String password) {
            super(message);
            this.password = password;
        }
    }

    /************************人脸检测功能*****************************/

    //faceRect资源图
    public static Bitmap faceRectBitmap = null;

    /**
     * 在图片上绘制多人脸矩形集合
     *
     * @param oldBitmap
     * @param faceRects
     * @return
     */
    private Bitmap getFaceRectBitmap(Bitmap oldBitmap, List<FaceRect> faceRects) {
        if (faceRects != null) {
            Bitmap newBitmap = oldBitmap.copy(oldBitmap.getConfig(), true);
            Canvas canvas = new Canvas(newBitmap);
            drawAnalysisFaceRect(canvas, faceRects);
            return newBitmap;
        } else {
            return oldBitmap;
        }
    }

    public static Bitmap faceRectBitmapOf(AlertImageLoaderEx loader, Bitmap bitmap, List<FaceRect> faceRects) {
        return loader.getFaceRectBitmap(bitmap, faceRects);
    }

    /**
     * 在画布上绘制多人脸矩形集合
     *
     * @param canvas
     * @param faceRects
     */
    public static void drawAnalysisFaceRect(Canvas canvas, List<FaceRect> faceRects) {
        float[] eventInfo = new float[9];
        if (faceRects != null) {
            float left, top;
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            /*左上角*/
            for (FaceRect rect : faceRects) {
                left = (float) (rect.getX() * canvasWidth * 1) + eventInfo[2];
                top = (float) (rect.getY() * canvasHeight * 1 + eventInfo[5]);
                drawFaceRect(canvas, left, top, 0);
                /*右上角*/
                left = (float) ((rect.getX() + rect.getWidth()) * canvasWidth * 1) + eventInfo[2];
                drawFaceRect(canvas, left, top, 90);
                /*左下角*/
                left = (float) (rect.getX() * canvasWidth * 1) + eventInfo[2];
                // top is now the bottom edge and stays so for the bottom-right corner drawn next.
                top = (float) (rect.getY() + rect.getHeight()) * canvasHeight * 1 + eventInfo[5];
                drawFaceRect(canvas, left, top, 270);
                /*右下角*/
                left = (float) (rect.getX() + rect.getWidth()) * canvasWidth * 1 + eventInfo[2];
                drawFaceRect(canvas, left, top, 180);
            }
        }
    }

    /**
     * Same corner drawing as drawAnalysisFaceRect, but the rectangles come from DetectionInfoCache
     * by URL; an empty URL or no cached entry draws nothing.
     */
    public static void drawDetectionFaceRect(Canvas canvas, String url) {
        float[] eventInfo = new float[9];
        if (!TextUtils.isEmpty(url)) {
            List<FaceRect> faceRects = DetectionInfoCache.getDetection(url);
            float left, top;
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            if (faceRects != null) {
                /*左上角*/
                for (FaceRect rect : faceRects) {
                    left = (float) (rect.getX() * canvasWidth * 1) + eventInfo[2];
                    top = (float) (rect.getY() * canvasHeight * 1 + eventInfo[5]);
                    drawFaceRect(canvas, left, top, 0);
                    /*右上角*/
                    left = (float) ((rect.getX() + rect.getWidth()) * canvasWidth * 1) + eventInfo[2];
                    drawFaceRect(canvas, left, top, 90);
                    /*左下角*/
                    left = (float) (rect.getX() * canvasWidth * 1) + eventInfo[2];
                    top = (float) (rect.getY() + rect.getHeight()) * canvasHeight * 1 + eventInfo[5];
                    drawFaceRect(canvas, left, top, 270);
                    /*右下角*/
                    left = (float) (rect.getX() + rect.getWidth()) * canvasWidth * 1 + eventInfo[2];
                    drawFaceRect(canvas, left, top, 180);
                }
            }
        }
    }

    /**
     * 绘制单人脸矩形
     *
     * @param canvas
     * @param left   经过计算后的x坐标
     * @param top    经过计算后的y坐标
     * @param drgree 绘制图片时旋转的角度
     */
    public static void drawFaceRect(Canvas canvas, float left, float top, int drgree) {
        // The matrix moves the graphic's origin to the anchor point, then scales and rotates about
        // that same point, so the anchor stays fixed while the graphic turns for each corner.
        Matrix matrix = new Matrix();
        matrix.setTranslate(left, top);
        int width = LocalInfo.getInstance().getScreenWidth();
        // 画布宽度小于屏幕一半时缩小绘制
        if (canvas.getWidth() < width / 2) {
            matrix.postScale(0.5f, 0.5f, left, top);
        }
        matrix.postRotate(drgree, left, top);
        if (faceRectBitmap == null) {
            faceRectBitmap = BitmapFactory.decodeResource(LocalInfo.getInstance().getContext().getResources(), R.drawable.face_rect);
        }
        canvas.drawBitmap(faceRectBitmap, matrix, null);
    }
}
