/*
 * Loads multi-image alert snapshots for message views. Each request is looked up first in an
 * in-memory LRU of index-to-bitmap maps, then in a per-fileId file under the external VideoImage
 * folder, and finally downloaded over HTTP as a length-prefixed container whose images may be
 * AES-encrypted and may carry detection rectangles. Callers use the singleton's load methods,
 * which submit a GetImageData task to the shared download pool. Tasks are keyed by url hash, so a
 * newer request for the same url cancels a queued one. Tasks post ImagePacket results to a
 * main-looper Handler, which drops results whose view tag no longer equals the url and otherwise
 * calls the listener. Decrypt failures are remembered per url in fileDecryptMap, so later requests
 * can fail fast until the device password changes.
 */
package com.videogo.message;

import android.Manifest;
import android.content.pm.PackageManager;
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

import androidx.core.content.ContextCompat;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.RestfulUtils;
import com.videogo.util.CommonUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;
import com.videogo.widget.AlertImageView;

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
 * 消息中心Loader
 */
public class AlertImageLoader implements Handler.Callback {

    public static final String TAG = AlertImageLoader.class.getName();

    //单例
    public static volatile AlertImageLoader instance = null;

    /**
     * Marker drawn at each corner of a detection box; it is decoded from resources on first use by
     * drawRotatedMarker and then shared by every canvas.
     */
    public static Bitmap faceRectBitmap;

    /**
     * Memory cache keyed by url; each value maps an image index, as a string, to its decoded
     * bitmap. Capacity and entry sizes are both measured in kilobytes, as set up in the
     * constructor.
     */
    public LruCache<String, Map<String, Bitmap>> imageCache;
    /**
     * Single-bitmap cache holding at most 15 entries, because the default sizeOf counts each entry
     * as 1; it is only reached through getCacheBitmap and setCacheBitmap.
     */
    public LruCache<String, Bitmap> bitmapCache;
    /**
     * Detection rectangles per url, keyed "pic"+index. It is wrapped synchronized because worker
     * threads write it while callers read it; clearCache leaves it untouched.
     */
    public Map<String, Map<String, List<FaceRect>>> extendInfoCache;
    /**
     * Bound to the main looper, so handleMessage, and with it every listener callback coming from
     * a background task, runs on the UI thread.
     */
    public Handler handler;
    /**
     * Obtained lazily on the first load call rather than in the constructor.
     */
    public ThreadManager.ThreadPoolProxy downloadPool;
    /**
     * 用于加载图片时，如果有此url的加载任务已开始，则阻塞
     */
    public Map<String, Object> mutextMap;
    /**
     * 用于加载图片时，如果有此url的加载任务，则先取消
     */
    public Map<Integer, Future> futureMap;

    /**
     * Maps a url to the string carried by the last DecryptFailException for it. It is written only
     * on the main thread in handleMessage, and loadEncryptImage reads it to skip downloads that
     * would fail again.
     */
    public Map<String, String> fileDecryptMap;

    public AlertImageLoader() {
        // Heap limit in kilobytes; a 256 MB heap gives 262144 here and a cache budget of 16384 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 16;    //1/16
        imageCache = new LruCache<String, Map<String, Bitmap>>(cacheSize) {

            // Weighs an entry as the summed kilobytes of its bitmaps, matching the kilobyte
            // budget; two 640x360 ARGB_8888 images of 921600 bytes each weigh 1800.
            @Override
            public int sizeOf(String key, Map<String, Bitmap> value) {
                // 重写此方法来衡量每张图片的大小，默认返回图片数量。
                int size = 0;
                for (Map.Entry<String, Bitmap> entry : value.entrySet()) {
                    Bitmap bitmap = entry.getValue();
                    size += bitmap.getByteCount() / 1024;
                }
                return size;
            }
        };

        bitmapCache = new LruCache<String, Bitmap>(15);
        extendInfoCache = Collections.synchronizedMap(new HashMap<String, Map<String, List<FaceRect>>>());
        // Passing this as the callback routes every posted Message to handleMessage.
        handler = new Handler(Looper.getMainLooper(), this);
        // Weak keys let a per-url lock object disappear once nothing else holds the url string
        // that was stored as its key.
        mutextMap = new WeakHashMap<>();
        futureMap = new HashMap<>();
        fileDecryptMap = new HashMap<>();
    }

    /**
     * 公共的获取对象接口
     */
    public static AlertImageLoader getINSTANCE() {
        // Double-checked locking; the field is volatile, so a thread that sees a non-null instance
        // also sees its fully built caches.
        if (instance == null) {
            synchronized (AlertImageLoader.class) {
                if (instance == null) {
                    instance = new AlertImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Convenience overload with network loading allowed and disk caching on (saveFlag 1).
     */
    public void loadImage(AlertImageView imageView, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo) {
        loadImage(imageView, url, listener, extendInfo, false);
    }

    /**
     * @param imageView
     * @param url
     * @param listener
     * @param extendInfo 画检测框时需要的分析数据
     * @param isRunOnCurrentThread 是否只加载缓存
     */
    public void loadImage(AlertImageView imageView, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo, boolean isRunOnCurrentThread) {
        loadImage(imageView, url, listener, extendInfo, isRunOnCurrentThread, 1);
    }

    /**
     * @param imageView
     * @param url
     * @param listener
     * @param extendInfo 画检测框时需要的分析数据
     * @param isRunOnCurrentThread 是否只加载缓存
     */
    public void loadImage(AlertImageView imageView, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo, boolean isRunOnCurrentThread, int saveFlag) {
        // handleMessage compares against this tag, so a recycled view that was rebound to another
        // url ignores this load's late result.
        if (imageView != null) {
            imageView.setTag(url);
        }

        // A memory hit completes synchronously on the calling thread, so the listener is invoked
        // before this method returns and must not be null.
        Map<String, Bitmap> bitmaps = imageCache.get(url);
        // When no rectangles are passed in, the ones an earlier download cached for this url are
        // used.
        if (extendInfo == null) {
            extendInfo = extendInfoCache.get(url);
        }

        if (bitmaps != null) {
            //从内存缓存中获取到图片
            LogUtil.debugLog(TAG, "loadImage no encrypt memory cache exist");
            if (imageView != null) {
                imageView.setImageBitmaps(bitmaps, extendInfo);// 显示图片
            }
            listener.onLoadSuccess(imageView, url, bitmaps);
            return;
        }

        //启动新的线程去加载
        if (downloadPool == null) {
            downloadPool = ThreadManager.getDownloadPool();
        }

        // isRunOnCurrentThread goes into the task's cacheOnly slot: when true, the task checks
        // only memory and disk and reports a failure instead of downloading. A saveFlag of 0 turns
        // off both reading and writing the disk cache.
        Future future = downloadPool.submit(new GetImageData(imageView, url, null, null, 0, listener, false, extendInfo, isRunOnCurrentThread, saveFlag));

        // The new task is submitted before the old one is cancelled. cancel(false) stops a queued
        // task from starting but does not interrupt a running one, whose result is then filtered
        // out by the view tag. Keys are url.hashCode(), so urls with equal hash codes share one
        // slot.
        Future f = futureMap.remove(Integer.valueOf(url.hashCode()));
        if (f != null) {
            f.cancel(false);
        }
        futureMap.put(url.hashCode(), future);

        LogUtil.d(TAG, url + " loadImage 任务:" + futureMap.size());
    }

    /**
     * 加密视频图片加载
     *
     * @param imageView
     * @param url
     * @param deviceSerial
     * @param password
     * @param decryptType
     * @param listener
     * @param extendInfo
     */
    public void loadEncryptImage(AlertImageView imageView, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo) {
        // Defaults to network-enabled loading with disk caching on.
        loadEncryptImage(imageView, url, deviceSerial, password, decryptType, listener, extendInfo, false);
    }

    /**
     * 加密视频图片加载
     *
     * @param imageView
     * @param url
     * @param deviceSerial
     * @param password
     * @param decryptType
     * @param listener
     * @param extendInfo
     * @param saveFlag
     */
    public void loadEncryptImage(AlertImageView imageView, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo, int saveFlag) {
        loadEncryptImage(imageView, url, deviceSerial, password, decryptType, listener, extendInfo, false, saveFlag);
    }

    /**
     * 加密视频图片加载
     *
     * @param imageView
     * @param url
     * @param deviceSerial
     * @param password
     * @param decryptType
     * @param listener
     * @param extendInfo
     * @param isRunOnCurrentThread 是否只加载缓存
     */
    public void loadEncryptImage(AlertImageView imageView, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo, boolean isRunOnCurrentThread) {
        loadEncryptImage(imageView, url, deviceSerial, password, decryptType, listener, extendInfo, isRunOnCurrentThread, 1);
    }

    /**
     * 加密视频图片加载
     *
     * @param imageView
     * @param url
     * @param deviceSerial
     * @param password
     * @param decryptType
     * @param listener
     * @param extendInfo
     * @param isRunOnCurrentThread
     */
    public void loadEncryptImage(AlertImageView imageView, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfo, boolean isRunOnCurrentThread, int saveFlag) {
        // A null url returns without any callback.
        if (url == null) {
            return;
        }
        if (imageView != null) {
            imageView.setTag(url);
        }
        Map<String, Bitmap> bitmaps = imageCache.get(url);
        if (extendInfo == null) {
            extendInfo = extendInfoCache.get(url);
        }
        // The memory cache holds bitmaps that are already decrypted, so a hit needs no password.
        if (bitmaps != null) {
            //从内存缓存中获取到图片
            //绘制框
            if (imageView != null) {
                imageView.setImageBitmaps(bitmaps, extendInfo);// 显示图片
            }
            LogUtil.debugLog(TAG, "loadEncryptImage encrypt memory cache exist");
            listener.onLoadSuccess(imageView, url, bitmaps);
            return;
        }
        // A recorded value means an earlier attempt for this url failed to decrypt. The device is
        // read from local storage, and the request fails at once through onDecryptFail only if the
        // recorded string matches neither the twice-MD5 image password nor the twice-MD5 device
        // password. A match, or no local device, falls through to a fresh download.
        if (fileDecryptMap.get(url) != null) {
            //证明已经解密失败
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
            if (deviceInfo != null) {
                DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                //图片密码和设备密码
                String deviceMd5Two = MD5Util.getTwiceMD5String(deviceInfoEx.getImagePwd());
                String pwdMd5Two = MD5Util.getTwiceMD5String(deviceInfoEx.getPassword());
                if (deviceMd5Two == null) {
                    deviceMd5Two = "";
                }
                String password_md5_two = fileDecryptMap.get(url);
                if (!password_md5_two.equals(pwdMd5Two) && !password_md5_two.equals(deviceMd5Two)) {
                    listener.onDecryptFail(imageView, url, password_md5_two);
                    return;
                }
            }
        }


        //启动新的线程去加载
        if (downloadPool == null) {
            downloadPool = ThreadManager.getDownloadPool();
        }

        // Encrypted tasks carry deviceSerial, password and decryptType through to
        // getContentForDecrypt; cancelling an older task for the same url works as in loadImage.
        Future future = downloadPool.submit(new GetImageData(imageView, url, deviceSerial, password, decryptType, listener, true, extendInfo, isRunOnCurrentThread, saveFlag));
        Future f = futureMap.remove(Integer.valueOf(url.hashCode()));
        if (f != null) {
            f.cancel(false);
        }

        futureMap.put(url.hashCode(), future);
        LogUtil.d(TAG, url + " loadEncryptImage 任务:" + futureMap.size());
    }

    /**
     * 加载文件缓存
     *
     * @param mAlertImageView
     * @param file
     * @param listener
     */
    public void loadCachedFile(AlertImageView mAlertImageView, File file, AlertImageLoaderListener listener) {
        // A null or missing file returns with no callback.
        if (file == null || !file.exists()) {
            return;
        }

        //启动新的线程去加载
        if (downloadPool == null) {
            downloadPool = ThreadManager.getDownloadPool();
        }

        if (mAlertImageView != null) {
            // The path becomes both the view tag and the packet url in loadFromFile, so the tag
            // check in handleMessage matches. This task is not recorded in futureMap, so clear
            // cannot cancel it.
            mAlertImageView.setTag(file.getPath());
        }
        downloadPool.submit(new GetImageData(mAlertImageView, file, listener, null));
    }

    /**
     * Only the two memory caches are emptied; detection info, recorded decrypt failures and files
     * on disk remain.
     */
    public void clearCache() {
        if (imageCache != null) {
            imageCache.evictAll();
        }
        if (bitmapCache != null) {
            bitmapCache.evictAll();
        }
    }

    public Map<String, Bitmap> getCacheBitmaps(String url) {
        return imageCache.get(url);
    }

    public Bitmap getCacheBitmap(String url) {
        // LruCache rejects a null key with NullPointerException; the catch turns that into a null
        // result.
        try {
            return bitmapCache.get(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCacheBitmap(String url, Bitmap bitmap) {
        // A null key or bitmap makes LruCache.put throw; the exception is logged and nothing is
        // stored.
        try {
            bitmapCache.put(url, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks from background loads arrive on the main thread via handleMessage, while a memory
     * hit in the load methods calls onLoadSuccess directly on the caller's thread.
     */
    public interface AlertImageLoaderListener {
        void onLoadSuccess(AlertImageView alertImageView, String url, Map<String, Bitmap> bitmaps);

        void onLoadFail(AlertImageView alertImageView, String url);

        void onDecryptFail(AlertImageView alertImageView, String url, String password);
    }

    /**
     * Synchronized on the loader, so two threads asking for the same url at once get the same lock
     * object, and equal strings share one entry. The entry can vanish once its first key string is
     * no longer referenced, after which a new lock is created.
     */
    public final synchronized Object getMutex(String s) {
        if (mutextMap.get(s) == null) {
            Object mutex = new Object();
            mutextMap.put(s, mutex);
        }
        return mutextMap.get(s);
    }

    /**
     * 对图片进行检测框绘制
     *
     * @param src
     * @param analysisList
     */
    private Bitmap getFaceRectBitmap(Bitmap src, List<FaceRect> analysisList) {
        // Decoded bitmaps are immutable and a Canvas needs a mutable one, so rectangles are drawn
        // on a mutable copy; with a null list the original bitmap is returned unchanged.
        if (analysisList != null) {
            Canvas canvas = null;
            src = src.copy(src.getConfig(), true);
            canvas = new Canvas(src);
            drawAnalysisFaceRect(canvas, analysisList);
        }
        return src;
    }

    /**
     * 对图片进行检测框绘制
     *
     * @param canvas
     * @param fileUrl
     */
    public static void drawDetectionFaceRect(Canvas canvas, String fileUrl) {
        // Rectangles come from DetectionInfoCache for this file url. Their coordinates are
        // fractions of the image, as analysysDetection produces them, and are scaled here to the
        // canvas size.
        float[] matrixValues = new float[9];
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        List<FaceRect> faceRectList = DetectionInfoCache.getDetection(fileUrl);
        int srcWidth = canvas.getWidth();
        int srcHeight = canvas.getHeight();

        if (faceRectList != null) {
            // Four corner markers are drawn per rectangle, rotated 0 at top-left, 90 at top-right,
            // 270 at bottom-left and 180 at bottom-right. On a 400x300 canvas, a rect with x 0.25,
            // y 0.5, width 0.5 and height 0.25 puts them at (100,150), (300,150), (100,225) and
            // (300,225).
            for (int i = 0; i < faceRectList.size(); i++) {
                FaceRect faceRect = faceRectList.get(i);
                float x1 = (float) (faceRect.getX() * srcWidth * 1.0f) + matrixValues[2];
                float y1 = (float) (faceRect.getY() * srcHeight * 1.0f) + matrixValues[5];
                drawRotatedMarker(canvas, x1, y1, 0);

                float x2 = (float) ((faceRect.getX() + faceRect.getWidth()) * srcWidth * 1.0f) + matrixValues[2];
                float y2 = (float) (faceRect.getY() * srcHeight * 1.0f) + matrixValues[5];
                drawRotatedMarker(canvas, x2, y2, 90);

                float x3 = (float) (faceRect.getX() * srcWidth * 1.0f) + matrixValues[2];
                float y3 = (float) (faceRect.getY() + faceRect.getHeight()) * srcHeight * 1.0f + matrixValues[5];
                drawRotatedMarker(canvas, x3, y3, 270);

                float x4 = (float) (faceRect.getX() + faceRect.getWidth()) * srcWidth * 1.0f + matrixValues[2];
                float y4 = (float) (faceRect.getY() + faceRect.getHeight()) * srcHeight * 1.0f + matrixValues[5];
                drawRotatedMarker(canvas, x4, y4, 180);
            }
        }
    }

    /**
     * 画检测的框
     *
     * @param canvas
     * @param analysisList
     */
    public static void drawAnalysisFaceRect(Canvas canvas, List<FaceRect> analysisList) {
        // Draws corners the same way as drawDetectionFaceRect, but takes the rectangles directly;
        // getFaceRectBitmap calls this per image with the list stored under "pic"+index.
        float[] matrixValues = new float[9];
        if (analysisList != null) {
            int srcWidth = canvas.getWidth();
            int srcHeight = canvas.getHeight();
            for (int i = 0; i < analysisList.size(); i++) {
                FaceRect faceRect = analysisList.get(i);
                float x1 = (float) (faceRect.getX() * srcWidth * 1.0f) + matrixValues[2];
                float y1 = (float) (faceRect.getY() * srcHeight * 1.0f) + matrixValues[5];
                drawRotatedMarker(canvas, x1, y1, 0);

                float x2 = (float) ((faceRect.getX() + faceRect.getWidth()) * srcWidth * 1.0f) + matrixValues[2];
                float y2 = (float) (faceRect.getY() * srcHeight * 1.0f) + matrixValues[5];
                drawRotatedMarker(canvas, x2, y2, 90);

                float x3 = (float) (faceRect.getX() * srcWidth * 1.0f) + matrixValues[2];
                float y3 = (float) (faceRect.getY() + faceRect.getHeight()) * srcHeight * 1.0f + matrixValues[5];
                drawRotatedMarker(canvas, x3, y3, 270);

                float x4 = (float) (faceRect.getX() + faceRect.getWidth()) * srcWidth * 1.0f + matrixValues[2];
                float y4 = (float) (faceRect.getY() + faceRect.getHeight()) * srcHeight * 1.0f + matrixValues[5];
                drawRotatedMarker(canvas, x4, y4, 180);
            }
        }
    }

    /**
     * Places the marker bitmap's top-left origin at (x,y). Scaling and rotation both pivot on that
     * point, so the marker stays anchored at the corner while turning to face into the box.
     */
    public static void drawRotatedMarker(Canvas tempCanvas, float x,
                                         float y, int degree) {
        Matrix i = new Matrix();
        i.setTranslate(x, y);
        int screenWidth = LocalInfo.getInstance().getScreenWidth();
        // Canvases narrower than half the screen width get half-size markers; on a screen 1080
        // pixels wide, that is any canvas below 540 pixels.
        if(tempCanvas.getWidth() < screenWidth / 2){
            // 小图处理
            i.postScale(0.5f,0.5f, x, y);
        }
        i.postRotate(degree, x, y);
        // Decoded on first use and kept in the static field for later calls.
        if (faceRectBitmap == null) {
            faceRectBitmap = BitmapFactory.decodeResource(LocalInfo.getInstance().getContext().getResources(),
                    com.videogo.commonmsg.R.drawable.face_rect);
        }
        tempCanvas.drawBitmap(faceRectBitmap, i, null);
    }

    /**
     * 处理加载结果并显示图片
     *
     * @param msg
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main looper for every packet a task posts.
        ImagePacket imagePacket = (ImagePacket) msg.obj;
        if (imagePacket != null) {
            // If the view was cleared or rebound since the request, its tag no longer equals the
            // packet url, and the result is dropped without calling the listener.
            if (imagePacket.imageView != null) {
                // 检测ImageView是否被重用
                Object tag = imagePacket.imageView.getTag();
                String curTag = tag instanceof String ? (String) tag : "";
                if (!curTag.equals(imagePacket.url)) {
                    return false;
                }
            }
            // The what codes set by the tasks are 1 for images ready, 2 for load failed and 3 for
            // decryption failed.
            switch (msg.what) {
                case 1:
                    if (imagePacket.imageView != null) {
                        imagePacket.imageView.setImageBitmaps(imagePacket.bitmaps, imagePacket.extendInfoAnalysis);// 显示图片
                    }

                    if (imagePacket.listener != null) {
                        imagePacket.listener.onLoadSuccess(imagePacket.imageView, imagePacket.url, imagePacket.bitmaps);
                    }
                    break;

                case 2:
                    if (imagePacket.listener != null) {
                        imagePacket.listener.onLoadFail(imagePacket.imageView, imagePacket.url);
                    }
                    break;

                // Recording the failing string lets the next loadEncryptImage for this url fail
                // fast; it is recorded only when a listener exists.
                case 3:
                    if (imagePacket.listener != null) {
                        fileDecryptMap.put(imagePacket.url, imagePacket.password);
                        imagePacket.listener.onDecryptFail(imagePacket.imageView, imagePacket.url, imagePacket.password);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Immutable carrier from a worker task to handleMessage; password holds the string from a
     * DecryptFailException, or null.
     */
    public class ImagePacket {
        public final AlertImageView imageView;
        public final String url;
        public final Map<String, Bitmap> bitmaps;
        public final Map<String, List<FaceRect>> extendInfoAnalysis;
        public final AlertImageLoaderListener listener;

        public final String password;

        private ImagePacket(AlertImageView imageView, String url, Map<String, Bitmap> bitmaps, AlertImageLoaderListener listener, String password, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this.imageView = imageView;
            this.url = url;
            this.bitmaps = bitmaps;
            this.listener = listener;
            this.password = password;
            this.extendInfoAnalysis = extendInfoAnalysis;
        }
    }

    /**
     * 清除ImageView的标记
     *
     * @param imageView
     */
    public void clear(AlertImageView imageView) {
        // With a null url only the tag is reset, so any result still in flight for this view is
        // dropped by handleMessage.
        clear(imageView, null);
    }

    /**
     * 取消相同url的任务
     *
     * @param imageView
     * @param url
     */
    public void clear(AlertImageView imageView, String url) {
        // Clearing the tag makes handleMessage discard late results for this view; the url's task
        // is cancelled only if it has not started yet.
        if (imageView != null) {
            imageView.setTag(null);
        }
        if (url != null) {
            Future future = futureMap.remove(url.hashCode());
            if (future != null) {
                future.cancel(false);
            }

            LogUtil.d(TAG, url + " clear 任务:" + futureMap.size());
        }
    }

    /**
     * One load job, for either a url (memory, then disk, then network) or a local file. Its fields
     * are read on the pool thread, and extendInfoAnalysis is also updated there.
     */
    public class GetImageData implements Runnable {

        public AlertImageView view;
        public String url;
        public String deviceSerial;
        public String password;
        public AlertImageLoaderListener listener;
        public Map<String, List<FaceRect>> extendInfoAnalysis;
        public boolean cacheOnly;        //是否只加载缓存，默认false
        public int decryptType;
        /**
         * Non-null only for loadCachedFile tasks; it makes run take the loadFromFile path.
         */
        public File file;
        /**
         * A value of 0 turns off both reading and writing the disk cache. The url constructors
         * default it to 1, while the file constructor leaves it at 0.
         */
        public int saveFlag;

        public GetImageData(AlertImageView view, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this(view, url, null, null, 0, listener, false, extendInfoAnalysis);
        }

        private GetImageData(AlertImageView view, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly) {
            this(view, url, null, null, 0, listener, false, extendInfoAnalysis, cacheOnly);
        }

        public GetImageData(AlertImageView view, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, boolean unused, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this(view, url, null, null, 0, listener, false, extendInfoAnalysis, false);
        }

        public GetImageData(AlertImageView view, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, boolean unused, Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly) {
            this(view, url, deviceSerial, password, decryptType, listener, unused, extendInfoAnalysis, cacheOnly, 1);
        }

        /**
         * Full url constructor; file stays null, so run takes the url path.
         */
        private GetImageData(AlertImageView view, String url, String deviceSerial, String password, int decryptType, AlertImageLoaderListener listener, boolean unused, Map<String, List<FaceRect>> extendInfoAnalysis, boolean cacheOnly, int saveFlag) {
            this.view = view;
            this.url = url;
            this.decryptType = decryptType;
            this.deviceSerial = deviceSerial;
            this.password = password;
            this.listener = listener;
            this.extendInfoAnalysis = extendInfoAnalysis;
            this.cacheOnly = cacheOnly;
            this.saveFlag = saveFlag;
        }

        /**
         * File constructor; url stays null and saveFlag stays 0, so run goes straight to
         * loadFromFile.
         */
        private GetImageData(AlertImageView view, File file, AlertImageLoaderListener listener, Map<String, List<FaceRect>> extendInfoAnalysis) {
            this.view = view;
            this.file = file;
            this.listener = listener;
            this.extendInfoAnalysis = extendInfoAnalysis;
        }

        @Override
        public void run() {
            // Moves any snapshot folder from internal to external storage first, so the disk
            // lookups below can see files saved there earlier.
            renameCacheDir(true);
            if (file != null) {
                loadFromFile(file);
                return;
            }
            //添加同步处理，请勿删除
            synchronized (getMutex(url)) {
                // The lock serializes tasks for one url. A task that waited re-checks the memory
                // cache here and reuses the bitmaps the first task produced instead of downloading
                // again.
                Map<String, Bitmap> memoryCacheBitmaps = imageCache.get(url);
                if (memoryCacheBitmaps != null) {
                    //证明已经有其他线程下载好
                    LogUtil.debugLog(TAG, "memory cache exist with other thread download");
                    Message msg = handler.obtainMessage();
                    if (extendInfoAnalysis == null) {
                        extendInfoAnalysis = extendInfoCache.get(url);
                    }
                    ImagePacket ip = new ImagePacket(view, url, imageCache.get(url), listener, null, extendInfoAnalysis);
                    msg.what = 1;
                    msg.obj = ip;
                    msg.sendToTarget();
                } else if (loadFromDiskCache(url)) {
                    LogUtil.debugLog(TAG, "file cache exist");
                    //加载文件缓存
                } else {
                    // cacheOnly tasks report failure (what 2) rather than touching the network.
                    if (!cacheOnly) {
                        LogUtil.debugLog(TAG, "start download");
                        downloadImage();//从网络加载数据
                    } else {
                        //仅从缓存获取图片，不在联网
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        ImagePacket ip = new ImagePacket(view, url, null, listener, null, extendInfoAnalysis);
                        msg.obj = ip;
                        msg.sendToTarget();
                    }
                }
            }

        }

        /**
         * 从本地缓存中加载
         *
         * @param url
         * @return
         */
        public final boolean loadFromDiskCache(String url) {
            // With saveFlag 0 the disk cache is bypassed entirely.
            if (saveFlag == 0) {
                return false;
            }
            Message msg = handler.obtainMessage();
            Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
            String password = null;
            InputStream is = null;
            boolean isSuccess = false;
            try {
                // The cache file is named by the MD5 of the url's fileId (or fid) parameter, so
                // urls that differ only in other parameters share one file. A url with neither
                // parameter has no disk cache.
                String fileId = getFileIdFromUrl(url);
                if (TextUtils.isEmpty(fileId)) {
                    // 没有根据url解析出小图缓存，直接返回false
                    return isSuccess;
                }
                String name = MD5Util.getMD5String(fileId);
                File file = new File(LocalInfo.getExternalFilePath() + "/VideoImage/" + name);

                if (!file.exists()) {
                    return isSuccess;
                }

                is = new FileInputStream(file);
                // The saved file has the layout savePicture writes: a 2-byte version, then per
                // image a 2-byte index, a 4-byte length, the image bytes and, for version 3, the
                // detection fields. Images are stored after decryption, so no decryption happens
                // here.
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
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Any decoded image counts as a hit, even if parsing stopped early. An empty result
            // returns false without posting, which lets run fall through to the download.
            if (bitmaps.size() != 0) {
                isSuccess = true;
                imageCache.put(url, bitmaps);
                if (extendInfoAnalysis != null) {
                    extendInfoCache.put(url, extendInfoAnalysis);
                }
                msg.what = 1;
                ImagePacket ip = new ImagePacket(view, url, bitmaps, listener, password, extendInfoAnalysis);
                msg.obj = ip;
                msg.sendToTarget();
            }
            return isSuccess;
        }

        /**
         * 从网络获取
         */
        public final void downloadImage() {
            Message msg = handler.obtainMessage();
            Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
            Map<Short, byte[]> wholeBitmapByteMap = new HashMap<>();
            String password = null;
            InputStream is = null;
            try {
                LogUtil.debugLog(TAG, "url:httpPost=" + url);
                // Synchronous call on the pool thread.
                Request request = new Request.Builder().url(url).build();
                LogUtil.d(TAG + " url:", url);
                Response response = RestfulUtils.getInstance().getHttpClient(true).newCall(request).execute();
                // An unknown content length (-1) becomes Long.MAX_VALUE, so the length checks
                // below never reject a value for exceeding the body size.
                long length = response.body().contentLength();
                if (length < 0) length = Long.MAX_VALUE;
                is = response.body().byteStream();

                // 协议头
                byte[] headerBytes = getByteWithOffset(is, 12);
                // Anything other than the exact 12-byte header literal is reported as a failure
                // (what 2).
                String header = new String(headerBytes);
                if ("hiklittlepic".equals(header)) {
                    // 版本号
                    byte[] versionBytes = getByteWithOffset(is, 2);
                    // A stream that ends before the version yields null bytes and an exception,
                    // which is reported as what 2.
                    short version = readShort(versionBytes);

                    // Each group holds a 4-byte big-endian group length, a 2-byte index, a 4-byte
                    // big-endian image length and the image bytes, plus in version 3 a 2-byte data
                    // type, a 4-byte detection length and the detection bytes. The group length is
                    // only bounds-checked and never used to skip. The loop ends at the end of the
                    // stream or on an out-of-range length.
                    while (true) {
                        byte[] groupLengthBytes = getByteWithOffset(is, 4);

                        if (groupLengthBytes == null) {
                            break;
                        }
                        int groupLength = readIntBE(groupLengthBytes);
                        //如果取出的长度大于实际取值长度，跳出
                        if (groupLength > length) {
                            break;
                        }

                        byte[] indexBytes = getByteWithOffset(is, 2);
                        if (indexBytes == null) {
                            break;
                        }
                        short index = readShort(indexBytes);
                        byte[] imageLengthBytes = getByteWithOffset(is, 4);
                        if (imageLengthBytes == null) {
                            break;
                        }
                        int imageLength = readIntBE(imageLengthBytes);
                        //如果取出的长度大于实际取值长度，跳出
                        if (imageLength < 0 || imageLength > length)
                            break;

                        byte[] imageContent = getByteWithOffset(is, imageLength);
                        // decryptType 0 means plain images; any positive type goes through
                        // getContentForDecrypt using the task's password field, not the local
                        // password variable.
                        if (decryptType > 0) {
                            //证明是加密过的数据，需要做解密处理
                            imageContent = getContentForDecrypt(imageContent, deviceSerial, this.password, decryptType);
                        }

                        Bitmap bitmap = null;
                        if (imageContent != null) {
                            bitmap = BitmapFactory.decodeByteArray(imageContent, 0, imageContent.length);
                        }

                        // dataType
                        byte[] dataType = new byte[0];
                        // detectionLenth
                        byte[] detectionLenths = new byte[0];
                        // 检测区域数据
                        byte[] regions = new byte[0];

                        // The version 3 fields are read even when the image failed to decode,
                        // which keeps the stream aligned on the next group.
                        if (version == 3) {

                            dataType = getByteWithOffset(is, 2);

                            short dtype = readShort(dataType);
                            // 检测数据长度
                            detectionLenths = getByteWithOffset(is, 4);

                            int detectionLenth = readIntBE(detectionLenths);
                            if (detectionLenth < 0 || detectionLenth > length) {
                                break;
                            }
                            regions = getByteWithOffset(is, detectionLenth);
                            // Data type 1 marks detection rectangles. They are stored into
                            // extendInfoAnalysis under "pic"+index before this group's bitmap is
                            // drawn and stored below, so the boxes land on this image.
                            if (dtype == 1 && bitmap != null) {
                                analysysDetection(regions, index, bitmap.getWidth(), bitmap.getHeight());
                            }

                            LogUtil.debugLog(TAG, "网络下载.." + "版本号：" + version + "," + "组数据长度:" + groupLength + ","
                                    + "index:" + index + "," + "图片长度：" + imageLength + "," + "dataType:" + dtype + "," + "detectionLenth：" + detectionLenth + "," + "httpPost:" + url);

                        }
                        if (bitmap == null) {
                            // 图片解析失败就继续，使得能解析多少张就解析多少张的效果
                            LogUtil.debugLog(TAG, "图片解析失败就继续");
                            continue;
                        }
                        // Bitmaps are keyed by the index as text; index 1 becomes "1".
                        bitmaps.put(String.valueOf(index), getFaceRectBitmap(bitmap, extendInfoAnalysis != null ? extendInfoAnalysis.get("pic" + index) : null));

                        // Builds the disk record for this image: a 4-byte big-endian length, the
                        // decrypted image bytes, then the version 3 fields, which are empty arrays
                        // for older versions. For a 1000-byte version 2 image, that is 00 00 03 E8
                        // followed by the 1000 bytes.
                        wholeBitmapByteMap.put(index, concatAll(intToBytes(imageContent.length),
                                imageContent, dataType, detectionLenths, regions));

                    }

                    // Only a run that produced at least one image is written to disk.
                    if (bitmaps.size() > 0) {
                        //保存本地
                        savePicture(wholeBitmapByteMap, url, versionBytes);
                    } else {
                        msg.what = 2;
                    }
                } else {
                    LogUtil.errorLog(TAG, "协议头应该是：hiklittlepic，但是返回了：" + header);
                    msg.what = 2;
                }
            } catch (DecryptFailException e) {
                e.printStackTrace();
                password = e.password;
                msg.what = 3;
            } catch (Exception e) {
                msg.what = 2;
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Images decoded before an exception still win: the result is cached and what is
            // forced to 1, overriding 2 or 3.
            if (bitmaps.size() != 0) {
                imageCache.put(url, bitmaps);
                if (extendInfoAnalysis != null) {
                    extendInfoCache.put(url, extendInfoAnalysis);
                }
                msg.what = 1;
            }

            // A message is posted whether the load succeeded or failed.
            ImagePacket ip = new ImagePacket(view, url, bitmaps, listener, password, extendInfoAnalysis);
            msg.obj = ip;
            msg.sendToTarget();
        }


        /**
         * 本地文件加载
         *
         * @param file
         */
        public final void loadFromFile(File file) {
            // Results are not put into the memory cache, and the packet url is the file path so it
            // matches the tag set by loadCachedFile.
            Message msg = handler.obtainMessage();
            Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
            String password = null;
            InputStream is = null;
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
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // An empty result from the current format triggers a second pass, on a freshly opened
            // stream, using the older layout.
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
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }


            if (bitmaps.size() != 0) {
                msg.what = 1;
                ImagePacket ip = new ImagePacket(view, file.getPath(), bitmaps, listener, password, extendInfoAnalysis);
                msg.obj = ip;
                msg.sendToTarget();
            } else {
                // what is 3 only when a DecryptFailException supplied a password string; otherwise
                // it is 2.
                msg.what = password != null ? 3 : 2;
                msg.obj = new ImagePacket(view, file.getPath(), bitmaps, listener, password, extendInfoAnalysis);
                msg.sendToTarget();
            }
        }

        /**
         * 图片解析
         *
         * @param bitmaps
         * @param is
         * @throws IOException
         */
        private void analisysData(Map<String, Bitmap> bitmaps, InputStream is) throws IOException, DecryptFailException {

            byte[] imageLengthBytes;

            // For a file stream this is about the remaining file size, and it serves as the upper
            // bound for the lengths read below.
            long length = is.available();
            // 版本号
            byte[] versionBytes = getByteWithOffset(is, 2);
            short version = readShort(versionBytes);

            while (true) {
                // 图片数据索引
                byte[] indexBytes = getByteWithOffset(is, 2);
                if (indexBytes == null) {
                    break;
                }
                short index = readShort(indexBytes);
                imageLengthBytes = getByteWithOffset(is, 4);
                if (imageLengthBytes == null) {
                    break;
                }

                int imageLength = readIntBE(imageLengthBytes);
                //如果取出的长度大于实际取值长度，跳出
                if (imageLength < 0 || imageLength > length)
                    break;

                // A zero length yields an empty array, which decodes to no bitmap, so the image is
                // skipped.
                byte[] imageContent = getByteWithOffset(is, imageLength);
                Bitmap bitmap = null;
                if (imageContent != null) {
                    bitmap = BitmapFactory.decodeByteArray(imageContent, 0, imageContent.length);
                }

                byte[] dataType = new byte[0];

                byte[] detectionLenths = new byte[0];

                byte[] regions = new byte[0];

                // Same version 3 trailer as the network format; detection rectangles found here
                // are stored before the image is drawn.
                if (version == 3) {

                    dataType = getByteWithOffset(is, 2);

                    short dtype = readShort(dataType);
                    // 检测数据长度
                    detectionLenths = getByteWithOffset(is, 4);

                    int detectionLenth = readIntBE(detectionLenths);
                    if (detectionLenth < 0 || detectionLenth > length) {
                        break;
                    }
                    regions = getByteWithOffset(is, detectionLenth);
                    if (dtype == 1 && bitmap != null) {
                        analysysDetection(regions, index, bitmap.getWidth(), bitmap.getHeight());
                    }

                    LogUtil.debugLog(TAG, "网络下载..版本号：" + readShort(versionBytes) + ",index:" + index + "," + "图片长度：" + imageLength + ",dataType:" + dtype + ",detectionLenth：" + detectionLenth + ",httpPost:" + url);

                } else {
                    LogUtil.debugLog(TAG, "文件缓存：版本号：" + version + ",index:" + index + "," + "图片长度：" + imageLength + ",is:" + is);
                }
                if (bitmap == null) {
                    // 图片解析失败就继续，使得能解析多少张就解析多少张的效果
                    LogUtil.debugLog(TAG, "图片解析失败就继续");
                    continue;
                }
                bitmaps.put(String.valueOf(index), getFaceRectBitmap(bitmap, extendInfoAnalysis != null ? extendInfoAnalysis.get("pic" + index) : null));
            }
        }

        /**
         * 旧版本格式的快照解析
         *
         * @param bitmaps
         * @param is
         * @throws IOException
         */
        private void analisysDataOld(Map<String, Bitmap> bitmaps, InputStream is) throws IOException, DecryptFailException {
            // Old layout: a repeated 4-byte little-endian length plus image bytes, with no
            // version, index or detection data.
            byte[] imageLengthBytes;
            long length = is.available();
            // 图片序号，从1开始
            int i = 1;

            while (true) {
                imageLengthBytes = getByteWithOffsetOld(is, 4);
                if (imageLengthBytes == null) {
                    break;
                }
                int imageLength = readIntLE(imageLengthBytes);
                if (imageLength > length) {
                    break;
                }
                // A length of zero or less gives null bytes and so no bitmap, but the image number
                // is still consumed.
                byte[] imageContent = getByteWithOffsetOld(is, imageLength);
                Bitmap bitmap = null;
                if (imageContent != null) {
                    bitmap = BitmapFactory.decodeByteArray(imageContent, 0, imageContent.length);
                }

                if (bitmap == null) {
                    // 图片解析失败就继续，使得能解析多少张就解析多少张的效果
                    LogUtil.debugLog(TAG, "图片解析失败就继续");
                    // Numbers advance even for undecodable images, so with three images where the
                    // second is corrupt, the keys are "1" and "3".
                    i++;
                    continue;
                }
                // i++ yields the current number as the key, and i - 1 then refers to that same
                // number for the rectangle lookup.
                bitmaps.put(String.valueOf(i++), getFaceRectBitmap(bitmap, (extendInfoAnalysis == null) ? null : (extendInfoAnalysis.get("pic" + (i - 1)))));

            }
        }

        /**
         * Parses a detection block: a 4-byte big-endian object count, then 8 bytes per object
         * holding x, y, width and height as big-endian 16-bit pixel values. The values are
         * normalized by the bitmap size (x 160 on a 640-wide image gives 0.25) and stored in
         * extendInfoAnalysis under "pic"+index, creating the map if needed.
         */
        private Map<String, List<FaceRect>> analysysDetection(
                byte[] detectionBytes, short index, int w, int h) {
            int num = 0;
            FaceRect faceRect;
            List<FaceRect> detectionList;
            int obj_num = readIntBE(copyRange(detectionBytes, num, 4));
            num = num + 4;
            // After the count, num is 4, and (4 + 8k) / 8 equals k, so the loop reads exactly
            // obj_num objects. Counts of 10 or more read none, and such blocks add no rectangles.
            LogUtil.debugLog(TAG, "obj_num:" + obj_num);
            // 有检测目标时才创建列表
            if (obj_num <= 0)
                detectionList = null;
            else
                detectionList = new ArrayList<>();
            // 每个目标占8个字节：x、y、宽、高
            while (obj_num < 10 && (num / 8) < obj_num) {
                short x = readShort(copyRange(detectionBytes, num, 2));
                num = num + 2;
                short y = readShort(copyRange(detectionBytes, num, 2));
                num = num + 2;
                short w1 = readShort(copyRange(detectionBytes, num, 2));
                num = num + 2;
                short h1 = readShort(copyRange(detectionBytes, num, 2));
                num = num + 2;
                faceRect = new FaceRect();
                faceRect.setX(x * 1.0 / w);
                faceRect.setY(y * 1.0 / h);
                faceRect.setWidth(w1 * 1.0 / w);
                faceRect.setHeight(h1 * 1.0 / h);
                detectionList.add(faceRect);
                LogUtil.debugLog(TAG, "x:" + x + ",y:" + y + ",w:"
                        + w1 + ",h," + h1 + ",bw=" + w + ",bh=" + h +
                        ",url:" + url);
            }
            // Empty lists are not stored, so images without objects keep no "pic" entry.
            if (detectionList != null && detectionList.size() > 0) {
                if (extendInfoAnalysis == null) {
                    extendInfoAnalysis = new HashMap<>();
                }
                extendInfoAnalysis.put("pic" + index, detectionList);
            }
            return extendInfoAnalysis;
        }

        /**
         * 获取小图
         *
         * @param is
         * @param length
         * @return
         * @throws IOException
         */
        private byte[] getByteWithOffset(InputStream is, int length) throws IOException {

            // Reads exactly length bytes, looping because read may return fewer. Reaching the end
            // of the stream first returns null and discards what was read. A length of 0 returns
            // an empty array; callers check for negative lengths first, since a negative size
            // would throw.
            byte[] b = new byte[length];
            int tempLength = 0;
            while (tempLength < length) {
                int i = is.read(b, tempLength, length - tempLength);
                if (i == -1) {
                    return null;
                }
                tempLength += i;
            }

            return b;
        }

        /**
         * 旧版本获取小图
         *
         * @param is
         * @param length
         * @return
         * @throws IOException
         */
        private byte[] getByteWithOffsetOld(InputStream is, int length) throws IOException {
            // Same full read as getByteWithOffset, except that non-positive lengths return null
            // instead of an array.
            if (length <= 0) {
                return null;
            }
            byte[] b = new byte[length];
            int tempLength = 0;
            while (tempLength < length) {
                int i = is.read(b, tempLength, length - tempLength);
                if (i == -1) {
                    return null;
                }
                tempLength += i;
            }
            return b;
        }

        /**
         * 图片保存
         *
         * @param wholeBitmapByteMap
         * @param url
         * @param versionBytes
         */
        private void savePicture(Map<Short, byte[]> wholeBitmapByteMap, String url, byte[] versionBytes) {
            // The disk write is skipped for saveFlag 0 and for urls without a fileId or fid
            // parameter.
            if (0 == saveFlag) {
                return;
            }
            OutputStream out = null;
            try {
                String fileId = getFileIdFromUrl(url);
                if (TextUtils.isEmpty(fileId)) {
                    return;
                }
                File imagePath = new File(LocalInfo.getExternalFilePath() + "/VideoImage/");
                // mkdir creates only the last folder, so the external files directory must already
                // exist.
                if (!imagePath.exists())
                    imagePath.mkdir();
                String name = LocalInfo.getExternalFilePath() + "/VideoImage/" + MD5Util.getMD5String(fileId);
                out = new FileOutputStream(new File(name));

                // Writes the layout loadFromDiskCache reads: the version bytes, then per image its
                // 2-byte index and the record built in downloadImage. HashMap order is arbitrary,
                // which does not matter because readers key images by the stored index.
                out.write(versionBytes);
                for (Map.Entry<Short, byte[]> entry : wholeBitmapByteMap.entrySet()) {
                    out.write(shortToBytes(entry.getKey()));
                    out.write(entry.getValue());
                }
                out.close();
            } catch (Exception e) {
                // Errors are only logged; downloadImage carries on and still posts the decoded
                // images.
                LogUtil.errorLog(TAG, "下载小视频解析失败.." + e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        /**
         * Big-endian: 1000 gives 00 00 03 E8.
         */
        public final byte[] intToBytes(int n) {
            byte[] b = new byte[4];
            b[0] = (byte) ((n >> 24) & 0xff);
            b[1] = (byte) ((n >> 16) & 0xff);
            b[2] = (byte) ((n >> 8) & 0xff);
            b[3] = (byte) (n & 0xff);
            return b;
        }

        /**
         * Throws if the source holds fewer than offset + length bytes; the exception propagates to
         * the enclosing load's catch.
         */
        public final byte[] copyRange(byte[] is, int offset, int length) {
            byte[] b = new byte[length];
            System.arraycopy(is, offset, b, 0, length);
            return b;
        }

        // 读取文件长度
        public final int readIntLE(byte[] imageLengthBytes) {
            // Little-endian: bytes E8 03 00 00 give 1000. The third byte is shifted to the top and
            // back with >>>, so it lands in bits 16-23 without sign extension.
            return imageLengthBytes[0] & 0xFF |
                    (imageLengthBytes[1] << 8) & 0xFF00 |
                    (imageLengthBytes[2] << 24) >>> 8 |
                    (imageLengthBytes[3] << 24);
        }

        /**
         * Big-endian: bytes 00 00 03 E8 give 1000. A null input gives -1, which the callers'
         * negative-length checks treat as a stop.
         */
        public final int readIntBE(final byte[] lenthByte) {
            if (lenthByte == null) {
                return -1;
            }
            return ((lenthByte[0] & 0xFF) << 24) | ((lenthByte[1] & 0xFF) << 16) | ((lenthByte[2] & 0xFF) << 8) | (lenthByte[3] & 0xFF);
        }

    }

    /**
     * 获取解密内容
     *
     * @param imageContent
     * @param deviceSerial
     * @param password
     * @param DecryptType
     * @return
     * @throws DecryptFailException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    private byte[] getContentForDecrypt(byte[] imageContent, String deviceSerial, String password, int DecryptType) throws DecryptFailException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException {
        // Encrypted image layout: a 48-byte header whose bytes 16 to 47 hold a 32-character check
        // string, then AES/CBC/PKCS5 ciphertext decrypted with a fixed 16-byte IV. Null content
        // returns null, which downloadImage treats as an undecodable image.
        if (imageContent == null) {
            return null;
        }
        // Type 2 turns the hex-string password directly into the key, two hex characters per byte,
        // for at most 16 bytes; "0a1b" yields key bytes 0x0A and 0x1B followed by 14 zero bytes.
        // An odd trailing character is ignored.
        if (DecryptType == 2) {
            if (TextUtils.isEmpty(password)) {
                throw new DecryptFailException("password is not correct!", "");
            }
            //设备密码明文
            try {
                char temp[] = password.toCharArray();
                byte tmpKey[] = new byte[16];
                for (int i = 0; i < temp.length / 2; i++) {
                    if (i < 16) {
                        tmpKey[i] = (byte) ((CommonUtils.hexToInt(temp[2 * i]) << 4) + CommonUtils.hexToInt(temp[(2 * i) + 1]));
                    }
                }
                SecretKeySpec skeySpec = new SecretKeySpec(tmpKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte iv[] = new byte[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
                // Content shorter than 48 bytes makes this size negative, and the resulting
                // runtime exception is reported by downloadImage as an ordinary failure.
                byte[] content = new byte[imageContent.length - 48];
                System.arraycopy(imageContent, 48, content, 0, imageContent.length - 48);
                return cipher.doFinal(content);
            } catch (InvalidKeyException e) {
                throw new DecryptFailException("password is not correct!", "");
            }
        } else {
            // Other types derive four values from the serial and password, check them against the
            // header string, and use the returned key text, truncated or zero-padded to 16 bytes,
            // as the AES key. An empty check result throws DecryptFailException carrying the
            // header string, which becomes the value later compared in loadEncryptImage.
            String decKey[] = DecryptFileOpener.getSafePassword(deviceSerial, password);
            String free_checkPassword = decKey[0];
            String keyEncode = decKey[1];
            String sKey = decKey[2];
            String ak = decKey[3];
            String str = new String(imageContent, 16, 32);
            String pa = DecryptFileOpener.checkDecryptPassword(str, free_checkPassword, ak, keyEncode);
            if (TextUtils.isEmpty(pa)) {
                throw new DecryptFailException("password is not correct!", str);
            }
            try {
                byte[] key = Arrays.copyOf(pa.getBytes(), 16);
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte iv[] = new byte[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
                byte[] content = new byte[imageContent.length - 48];
                System.arraycopy(imageContent, 48, content, 0, imageContent.length - 48);
                return cipher.doFinal(content);
            } catch (InvalidKeyException e) {
                throw new DecryptFailException("password is not correct!", str);
            }
        }
    }

    /**
     * Carries the string recorded in fileDecryptMap; for type 2 failures it is empty.
     */
    public class DecryptFailException extends Exception {
        public final String password;

        private DecryptFailException(String message, String password) {
            super(message);
            this.password = password;
        }
    }

    /**
     * 获取FileId
     *
     * @param url
     * @return
     */
    public static String getFileIdFromUrl(String url) {
        // Prefers the fileId query parameter and falls back to fid; the result is null or empty
        // when neither is present.
        String fileId = Uri.parse(url).getQueryParameter("fileId");
        if (TextUtils.isEmpty(fileId)) {
            fileId = Uri.parse(url).getQueryParameter("fid");
        }
        return fileId;
    }

    /**
     * Big-endian 16-bit: bytes 01 02 give 258, and values of 0x8000 and up come out negative after
     * narrowing to short.
     */
    public static short decodeShort(byte[] data) {
        short i = 0;
        for (int j = 0; j < 2; j++) {
            i |= (data[j] & 0xFF) << (1 - j) * 8;
        }
        return i;
    }

    /**
     * Package-private alias used by the parsers.
     */
    static short readShort(byte[] data) {
        return decodeShort(data);
    }

    /**
     * Inverse of decodeShort: 258 gives 01 02.
     */
    public static byte[] shortToBytes(short n) {
        byte[] b = new byte[2];
        b[1] = (byte) (n & 0xff);
        b[0] = (byte) ((n >> 8) & 0xff);
        return b;
    }

    /**
     * Returns the five arrays end to end; every argument must be non-null, but empty arrays are
     * fine.
     */
    public static byte[] concatAll(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        byte[] result = Arrays.copyOf(first, first.length + second.length + third.length + fourth.length + fifth.length);
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        System.arraycopy(third, 0, result, first.length + second.length, third.length);
        System.arraycopy(fourth, 0, result, first.length + second.length + third.length, fourth.length);
        System.arraycopy(fifth, 0, result, first.length + second.length + third.length + fourth.length, fifth.length);
        return result;
    }

    /**
     * 将图片缓存目录迁移到外部存储
     */
    public static void renameCacheDir(boolean isRunOnCurrentThread) {
        boolean checkPermission = true;
        // Below API 23 the storage permission is granted at install, so the move is always
        // attempted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上做动态权限检测,拥有外置存储卡权限，则返回true，默认返回false
            if (ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                //有读写SD卡的权限
                checkPermission = true;
            } else {
                //缺少读写SD卡的权限
                checkPermission = false;
            }
        }
        // true moves the folder on the calling thread, as run does before touching the cache;
        // false hands the move to the download pool and returns immediately.
        if (isRunOnCurrentThread) {
            if (checkPermission) {
                FileUtil.renameTo(LocalInfo.getFilePath() + "/VideoImage/", LocalInfo.getExternalFilePath() + "/VideoImage/");
            }
        } else {
            if (checkPermission) {
                ThreadManager.getDownloadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.renameTo(LocalInfo.getFilePath() + "/VideoImage/", LocalInfo.getExternalFilePath() + "/VideoImage/");
                    }
                });
            }
        }
    }

    /**
     * 获取外部存储的VideoImage路径 及 MD5 的文件名
     *
     * @param url
     * @return
     */
    public static String getImageFileName(String url) {
        // Same path scheme as the disk cache, derived from the url's fileId or fid parameter.
        return LocalInfo.getExternalFilePath() + "/VideoImage/" + MD5Util.getMD5String(getFileIdFromUrl(url));
    }

    /**
     * 获取缓存的图片文件
     *
     * @param url
     * @return
     */
    public File getCachedFile(String url) {
        // Names the file by the MD5 of the given string itself, with no fileId extraction, and
        // returns null when no such file exists.
        File file = new File(LocalInfo.getExternalFilePath() + "/VideoImage/" + MD5Util.getMD5String(url));
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }
}
