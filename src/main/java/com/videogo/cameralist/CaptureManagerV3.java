/*
 * Fetches, stores, and displays camera cover snapshots for a camera list. A capture request asks
 * the server for a snapshot URL, downloads the image with Glide on a background pool, and saves it
 * under CAPTURE_IMAGE_DIR. It then hands the bitmap to the main thread, either to a listener or to
 * an ImageView. The setCover, getCover and getOffLinePic paths read the saved file, or fall back
 * to the camera's cover URL or a drawable resource. Pending tasks are tracked per camera id in a
 * map guarded by the instance lock, and the ImageView tag (a CameraInfo or a URL string) decides
 * whether a late result is still wanted. International builds (Config.IS_INTL) keep two files per
 * camera, an old "_1" and a new "_2", and rotate the new one into the old slot after a refresh.
 */
package com.videogo.cameralist;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraInfoEx;
import com.videogo.constant.Config;
import com.videogo.data.device.CameraRepository;
import com.videogo.exception.BaseException;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.CaptureInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.BitmapUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Most members are instance methods that share the pending-task map, the lazily created pool and
 * the main-thread handler. Callers are expected to go through getInstance so that those pieces of
 * state are shared.
 */
public class CaptureManagerV3 {
    /**
     * Built once at class load from the external file path. Every capture file name is derived
     * from this directory.
     */
    public static final String CAPTURE_IMAGE_DIR = LocalInfo.getExternalFilePath() + "/CaptureImage";
    private static final String           TAG               = "CaptureManager";
    public static final int DEVICE_SUPPORT_CAPTURE = 1;
    /**
     * Lazily set by getInstance. The constructor is public, so other instances can exist, each
     * with its own task map and pool.
     */
    public static        CaptureManagerV3     instance          = null;
    /**
     * Bound to the main looper so that results from pool threads can touch views and listeners.
     */
    public Handler mainHandler = null;
    /**
     * Map<String  cameraid,Future<?> task>
     */
    public HashMap<String, Future<?>> mapTaskFetures = new HashMap<>();

    /**
     * Supplies the context, the logout flag and the storage paths that the capture tasks check.
     */
    public LocalInfo                localInfo         = null;
    /**
     * Null until the first addTask and set back to null by shutDownExecutorService, so the next
     * addTask obtains a new pool.
     */
    public ThreadManager.ThreadPoolProxy executorProxy;

    /**
     * The handler is created here, so the first construction needs an Android environment where
     * the main looper exists.
     */
    public CaptureManagerV3() {
        localInfo = LocalInfo.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance. The constructor
     * already allocates the task map, and this replaces it with a fresh, equally empty one.
     */
    public static synchronized CaptureManagerV3 getInstance() {
        if (instance == null) {
            instance = new CaptureManagerV3();
            instance.mapTaskFetures = new HashMap<>();
        }
        return instance;
    }

    /**
     * Moves the CaptureImage directory from the internal file path to the external one. On Android
     * M and later it silently does nothing when write-storage permission is missing.
     */
    public static void renameCacheDir(boolean isSyncEnd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // With true, the move runs on the calling thread, which the capture task relies on so that
        // the directory is in place before it reads or writes files. With false, the move is
        // queued on the download pool and returns at once.
        if (isSyncEnd) {
            FileUtil.renameTo(LocalInfo.getFilePath() + "/CaptureImage", LocalInfo.getExternalFilePath() + "/CaptureImage");
        }else {
            ThreadManager.getDownloadPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtil.renameTo(LocalInfo.getFilePath() + "/CaptureImage", LocalInfo.getExternalFilePath() + "/CaptureImage");
                }
            });
        }
    }

    /**
     * Blocking server call, so it must run off the main thread. It returns the snapshot URL, or
     * null when the response has no captureInfo.
     */
    final String capturePicture(DeviceInfo deviceInfo, CameraInfo cameraInfo)
            throws CASClientSDKException, VideoGoNetSDKException {
        DeviceApi api = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            CaptureInfoResp resp =
                    api.capturePicture(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo()).execute();
            return null != resp.captureInfo ? resp.captureInfo.picUrl : null;
        } catch (VideoGoNetSDKException e) {
            // The special case applies only to error 102004 when it carries a BaseRespV3 body. The
            // DEVICE_EXCEPTION value from the response meta is offset by 380000 to form a client
            // error code.
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                BaseRespV3 o = (BaseRespV3) e.getObject();
                int errorCode = 380000 + o.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                // Example: a DEVICE_EXCEPTION value of 12 gives 380012, which is thrown as a
                // CASClientSDKException. A value of 0 leaves 380000, and the original exception is
                // rethrown instead.
                if (errorCode != 380000) {
                    throw new CASClientSDKException("capturePicture fail", errorCode);
                }
            }
            throw e;
        }
    }

    /**
     * Fades from half opacity to full over 500 ms. It is used as the second half of the cross-fade
     * in displayBitmap.
     */
    public static Animation getAnimationIn() {
        AlphaAnimation alpAni = new AlphaAnimation(0.5F, 1.0F);
        alpAni.setDuration(500);
        return alpAni;
    }

    /**
     * Fades from full to half opacity over 500 ms. With fillAfter set, the view stays at half
     * opacity after the end, until the listener swaps the image and starts the fade-in.
     */
    public static Animation getAnimationOut(Animation.AnimationListener animationListener) {
        AlphaAnimation alpAni = new AlphaAnimation(1.0F, 0.5F);
        alpAni.setDuration(500);
        alpAni.setAnimationListener(animationListener);
        alpAni.setFillBefore(false);
        alpAni.setFillAfter(true);
        return alpAni;
    }

    /**
     * The base capture file path. Example: serial "ABC" on channel 1 gives CAPTURE_IMAGE_DIR +
     * "/ABC_1".
     */
    public static String getCapturePath(String cameraId, int channelNo) {
        return CAPTURE_IMAGE_DIR + "/" + cameraId + "_" + channelNo;
    }

    public static String getCapturePath(CameraInfo camera) {
        // Despite the parameter name in the two-argument overload, the device serial, not the
        // camera id, forms the file name.
        return getCapturePath(camera.getDeviceSerial(), camera.getChannelNo());
    }

    public static String getCarDvrCapturePath(CarDvrInfo carDvr) {
        // Car DVR snapshots always use channel 1.
        return getCapturePath(carDvr.getDeviceSerial(), 1);
    }

    /**
     * The "_1" file holds the current cover in international builds, for example ".../ABC_1_1".
     */
    public static String getOldCapturePath(CameraInfo camera) {
        return getCapturePath(camera) + "_1";
    }

    /**
     * The "_2" file receives a freshly downloaded cover in international builds, before
     * deleOldCapture moves it to the "_1" name.
     */
    public static String getNewCapturePath(CameraInfo camera) {
        return getCapturePath(camera) + "_2";
    }

    /**
     * Returns null for a null camera, otherwise applies the URL filtering of the String overload
     * to the camera's cover.
     */
    public static String getOffLinePicUrl(CameraInfo camera) {
        if (camera == null) {
            return null;
        }

        String coverUrl = camera.getCameraCover();
        return getOffLinePicUrl(coverUrl);
    }

    public static String getOffLinePicUrl(String coverUrl) {
        // Null or empty URLs mean there is no remote cover, and callers then use their default
        // resource.
        if (coverUrl == null || coverUrl.length() <= 0) {
            return null;
        }

        // URLs pointing at these two public asset image paths are treated like a missing cover, so
        // callers show their own default resource instead of loading them.
        if (coverUrl.indexOf("/assets/imgs/public/yxHomeDevice") != -1
                || coverUrl.indexOf("/assets/imgs/public/yxCompanyDevice") != -1) {
            return null;
        }

        return coverUrl;
    }

    /**
     * 向任务队列里添加抓图任务.
     *
     * @param task runnable.
     * @param cameraId cameraid.
     * @return Future<?>.
     */
    public Future<?> addTask(Runnable task, String cameraId) {
        // The lock pairs with the map reads and removals in getCameraPic and
        // shutDownExecutorService. After logout, no task is queued and null is returned, so
        // callers must accept a null Future.
        synchronized (this) {
            if (localInfo.isLogout()) {
                return null;
            }
            if (executorProxy == null) {
                executorProxy = ThreadManager.getSinglePool("CaptureManager");
            }
            // Storing the Future under the camera id is what lets getCameraPic skip a second
            // request for the same camera while this one is pending.
            Future<?> retFeture = (Future<?>) executorProxy.submit(task);
            LogUtil.infoLog(TAG, "executorService.submit ret:" + retFeture);
            mapTaskFetures.put(cameraId, retFeture);
            return retFeture;
        }
    }

    /**
     * 添加抓图任务，返回该任务的Future.
     */
    public Future<?> getCameraPic(CameraInfo camera, final DeviceInfo deviceInfo,
                                  final ImageView imgView, final boolean needRefresh) {
        // Passing no listener means the result is drawn into imgView through refreshView.
        return getCameraPic(camera, deviceInfo, imgView, needRefresh, null);
    }

    public Future<?> getCameraPic(final CameraInfo camera, final DeviceInfo deviceInfo, final ImageView imgView,
                                  final boolean needRefresh, final OnCameraCoverLoadListener coverLoadListener) {
        // Null camera or deviceInfo returns null without queuing anything.
        if (camera != null && deviceInfo != null) {
            // 进入抓图前统计点
            HikStat.onCoreEvent(6004, 0, System.currentTimeMillis(), 0);
            //判断此camera是否在抓图列表中，如果在，return 否则add

            if (imgView != null) {
                // Tagging the view with the camera lets refreshView and isStaleView later detect
                // whether the view was recycled for another camera before the snapshot arrived.
                imgView.setTag(camera);
            }
            Future<?> curFeture;
            // Only the lookup is locked. A camera that already has a pending task gets back that
            // task's Future, and no duplicate capture is made.
            synchronized (this) {
                curFeture = mapTaskFetures.get(camera.getCameraId());
            }
            if (curFeture != null) {
                return curFeture;
            }
            LogUtil.debugLog(TAG, "添加抓图任务:" + camera.getCameraName());
            Future<?> feture = addTask(new Runnable() {
                @Override
                public void run() {
                    // Runs synchronously so the directory move finishes before any capture file is
                    // checked or written on this pool thread.
                    renameCacheDir(true);
                    try {
                        // No network, or a logout since queuing, ends the task early. A listener,
                        // if any, then receives onError on the main thread.
                        if (NetworkUtil.isNetworkUnavailable(localInfo.getContext())) {
                            postCoverErrorOnMain(coverLoadListener);
                            return;
                        }
                        if (localInfo.isLogout()) {
                            LogUtil.infoLog(TAG, "抓图任务已取消:" + camera.getCameraName());
                            postCoverErrorOnMain(coverLoadListener);
                            return;
                        }
                        // When a refresh is not forced, the capture is skipped if a local file
                        // already exists and the player service reports a pre-connection for this
                        // device. Any failure in that check is only printed, and the capture goes
                        // ahead.
                        if (!needRefresh) {
                            // 判断此任务是否需要取消-如果本地该camera的抓图文件已经存在且有正在打洞预连接,则取消本次抓图任务
                            try {
                                String picSavePath = resolveCoverPath(camera);
                                File capFile = new File(picSavePath);
                                boolean isPreConnecting = XRouter.getRouter().create(PlayerManagerNavigator.class)
                                        .getRealPlayService().isPreConnecting(camera.getDeviceSerial());
                                if (capFile.exists() && isPreConnecting) {
                                    LogUtil.infoLog(TAG, "打洞取消抓图任务:" + camera.getCameraName());
                                    postCoverErrorOnMain(coverLoadListener);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // CAS 非局域网抓图
                        String picUrl = capturePicture(deviceInfo,camera);
                        if(!TextUtils.isEmpty(picUrl)) {
                            LogUtil.debugLog(TAG, "CAS抓图" + picUrl);
                            // downloadBitmap also saves the bitmap to disk and marks the camera as
                            // captured before returning.
                            final Bitmap bitmap = downloadBitmap(camera, picUrl);
                            if (null != mainHandler) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With a listener, the bitmap goes only to the listener,
                                        // and refreshView is skipped. Without one, refreshView
                                        // checks that the view still shows this camera before
                                        // drawing.
                                        if (bitmap != null) {
                                            if (coverLoadListener != null) {
                                                coverLoadListener.onResult(bitmap);
                                            } else {
                                                refreshView(camera, picUrl, imgView, bitmap);
                                            }
                                        } else {// 图片下载错误
                                            // A failed download both posts onError, which does
                                            // nothing when there is no listener, and runs
                                            // refreshView with a null bitmap, which takes its
                                            // non-drawing branch.
                                            postCoverErrorOnMain(coverLoadListener);
                                            CaptureManagerV3.this.refreshView(camera, picUrl, imgView, null);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (BaseException e) {
                        postCoverErrorOnMain(coverLoadListener);
                        e.printStackTrace();
                        LogUtil.errorLog(TAG, e.toString() + "," + e.getErrorCode());
                    } finally {
                        // Removing the entry in finally, on every exit path, is what lets a later
                        // getCameraPic for this camera queue a new task.
                        synchronized (CaptureManagerV3.this) {
                            mapTaskFetures.remove(camera.getCameraId());
                        }
                        LogUtil.infoLog(TAG, "完成抓图任务:" + camera.getCameraName());
                    }
                }
            }, camera.getCameraId());
            return feture;
        }
        return null;
    }

    /**
     * 关闭线程池.
     */
    public void shutDownExecutorService() {
        // Stops the pool and drops the reference, so the next addTask obtains a new one.
        if (executorProxy != null) {
            executorProxy.stop();
            executorProxy = null;
        }
        if (mapTaskFetures != null) {
            synchronized (this) {
                // Forgets all pending Futures, so new requests for any camera are accepted
                // afterwards.
                mapTaskFetures.clear();
            }
        }
    }

    /**
     * 清除本地图片缓存.
     */
    public void clearImageCache() {
        // Only stops the pool and clears pending tasks. No files on disk are removed here.
        shutDownExecutorService();
    }

    /**
     * 获取本地图片.
     */
    public Bitmap getLocalImage(CameraInfo camera) {
        if (camera == null) {
            return null;
        }
        // Reads the base path directly, not resolveCoverPath, so the "_1"/"_2" files of
        // international builds are not consulted. Decoding runs on the calling thread.
        String picSavePath = getCapturePath(camera);
        try {
            return BitmapFactory.decodeFile(picSavePath);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 设置封面.
     */
    public void setCover(final CameraInfo camera, ImageView imgView, int resId) {
        // Delegates to the listener overload with no listener, so the result is drawn into
        // imgView.
        setCover(camera, imgView, resId, (OnCameraCoverLoadListener) null);
    }

    /**
     * 设置封面.
     */
    public void setCover(final CameraInfo camera, ImageView imgView, int resId, boolean onlineRefresh) {
        // Null camera or view does nothing.
        if (camera == null || imgView == null) {
            return;
        }

        CameraInfoEx cameraEx = CameraInfoEx.getInstance(camera);
        // Cover mode 1 always uses the remote cover URL and ignores any local snapshot.
        if (cameraEx.getCoverMode() == 1) {
            getOffLinePic(camera, imgView, resId, false);
        } else {
            String picSavePath = resolveCoverPath(camera);
            File capFile = new File(picSavePath);
            // A saved snapshot takes priority. Without one, onlineRefresh chooses between fetching
            // the remote cover and showing the resource right away.
            if (capFile.exists()) {
                applyLocalCover(camera, imgView, resId, null, null);
            } else if (onlineRefresh) {
                getOffLinePic(camera, imgView, resId, false);
            } else {
                imgView.setImageResource(resId);
            }
        }
    }

    /**
     * 设置封面.
     */
    public void setCover(final CameraInfo camera, ImageView imgView, int resId, OnCameraCoverLoadListener coverLoadListener) {
        // Unlike the boolean overload, a missing local file always falls back to the remote cover,
        // and the listener receives the outcome.
        if (camera == null || imgView == null)
            return;

        CameraInfoEx cameraEx = CameraInfoEx.getInstance(camera);
        if (cameraEx.getCoverMode() == 1) {
            getOffLinePic(camera, imgView, resId, false, coverLoadListener);
        } else {
            String picSavePath = resolveCoverPath(camera);
            File capFile = new File(picSavePath);
            if (capFile.exists()) {
                applyLocalCover(camera, imgView, resId, coverLoadListener, null);
            } else {
                getOffLinePic(camera, imgView, resId, false, coverLoadListener);
            }
        }
    }

    /**
     * 获取封面.
     */
    public void getCover(final CameraInfo camera, OnCoverloadListener coverloadListener, int resId) {
        // Produces a Bitmap for a callback instead of filling a view. Every branch calls finish
        // once, and it gets the resource bitmap, which may be null, whenever nothing better loads.
        if (camera == null || coverloadListener == null)
            return;

        String cover = getOffLinePicUrl(camera);
        CameraInfoEx cameraEx = CameraInfoEx.getInstance(camera);
        // Cover mode 1 loads only the remote URL. submit() loads without a view target, so the
        // bitmap reaches the caller only through finish.
        if (cameraEx.getCoverMode() == 1) {
            if (!TextUtils.isEmpty(cover)) {
                LogUtil.debugLog(TAG, "取封面url = " + cover);
                Glide
                        .with(LocalInfo.getInstance().getContext())
                        .asBitmap()
                        .load(cover)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                coverloadListener.finish(loadResourceBitmap(resId));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                coverloadListener.finish(resource);
                                return false;
                            }
                        }).submit();
            } else {
                coverloadListener.finish(loadResourceBitmap(resId));
            }
        } else {
            String picSavePath = resolveCoverPath(camera);
            File capFile = new File(picSavePath);
            if (capFile.exists()) {
                // A local file is decoded through finishCoverLoad. With a null fallback, a missing
                // file there would end in the resource bitmap.
                finishCoverLoad(camera, coverloadListener, resId, null);
            } else {
                // International builds never load the remote cover on this path. They use the
                // resource when there is no local file.
                if (Config.IS_INTL || TextUtils.isEmpty(cover)) {
                    coverloadListener.finish(loadResourceBitmap(resId));
                } else {
                    LogUtil.debugLog(TAG, "取封面url = " + cover);
                    Glide
                            .with(LocalInfo.getInstance().getContext())
                            .asBitmap()
                            .load(cover)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    coverloadListener.finish(loadResourceBitmap(resId));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    coverloadListener.finish(resource);
                                    return false;
                                }
                            }).submit();
                }
            }

        }
    }

    /**
     * Synchronous decode of the resolved path. It returns null when there is no file or when
     * memory runs out.
     */
    public Bitmap getCoverBitmap(CameraInfo camera) {
        if (camera == null) {
            return null;
        }

        String picSavePath = resolveCoverPath(camera);
        File capFile = new File(picSavePath);
        if (capFile.exists()) {
            try {
                return BitmapFactory.decodeFile(picSavePath);
            } catch (OutOfMemoryError e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取摄像头封面图片.
     */
    public void getOffLinePic(CameraInfo camera,final ImageView imgView) {
        // Uses the module's default cover drawable and fetches online, so results pass through
        // imageLoaderListener and refreshView.
        getOffLinePic(camera, imgView, com.videogo.device.R.drawable.default_cover_01, true);
    }

    /**
     * Both convenience overloads forward to the fuller versions with no listener.
     */
    public void getOffLinePic(CameraInfo camera, final ImageView imgView, int resId, boolean onlineRefresh) {
        getOffLinePic(camera, imgView, resId, onlineRefresh, null);
    }

    public void getOffLinePic(CameraInfo camera, final ImageView imgView, int resId, boolean onlineRefresh, boolean isOnlineCache) {
        getOffLinePic(camera, imgView, resId, onlineRefresh, isOnlineCache, null);
    }

    /**
     * Tagging the view with the URL lets imageLoaderListener, via isStaleView, drop the result if
     * the view has since been given another URL or camera.
     */
    public void getOffLinePic(CameraInfo camera, ImageView imgView, int resId, final boolean onlineRefresh, final OnCameraCoverLoadListener coverLoadListener) {
        if (camera == null || imgView == null)
            return;

        String coverUrl = getOffLinePicUrl(camera);
        LogUtil.debugLog(TAG, "取封面url = " + coverUrl);
        if (!TextUtils.isEmpty(coverUrl)) {
            imgView.setTag(coverUrl);
            // Online mode loads into the view through imageLoaderListener. That listener returns
            // true on success, so Glide does not set the bitmap itself, and refreshView draws it
            // instead.
            if (onlineRefresh) {
                Glide.with(imgView.getContext())
                        .asBitmap()
                        .load(coverUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId))
                        .listener(imageLoaderListener)
                        .into(imgView);
            } else {
                // With a listener, both callbacks return true, which tells Glide the event is
                // handled, so the target below is skipped and the listener alone gets the result.
                Glide.with(imgView.getContext())
                        .asBitmap()
                        .load(coverUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (coverLoadListener != null) {
                                    coverLoadListener.onError();
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (coverLoadListener != null) {
                                    coverLoadListener.onResult(resource);
                                    return true;
                                }
                                return false;
                            }
                        }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Reached only without a listener. The null check guards the draw in that
                        // case.
                        if (null == coverLoadListener) {
                            imgView.setImageBitmap(resource);
                        }
                    }
                });
            }
        } else {
            // No usable cover URL: show the resource and report an error to the listener.
            LogUtil.debugLog(TAG, "图片大小 w:" + imgView.getWidth() + ",h:" + imgView.getHeight());
            imgView.setImageResource(resId);
            if (null != coverLoadListener) {
                coverLoadListener.onError();
            }
        }
    }

    public void setCameraCoverLoadListener(OnCameraCoverLoadListener callback) {
    }

    /**
     * Draws through refreshViewWithListener without a listener, so a fresh bitmap goes to
     * showCaptureImage.
     */
    public final void refreshView(CameraInfo camera, String url, final ImageView imgView, Bitmap bmpResult) {
        refreshViewWithListener(camera, url, imgView, bmpResult, null);
    }

    /**
     * Delivers a snapshot only if the view still belongs to this camera or URL. After delivering,
     * it rotates the capture files and stores the bitmap in the memory cache.
     */
    public final void refreshViewWithListener(CameraInfo camera, String url, final ImageView imgView, Bitmap bmpResult, final OnCameraCoverLoadListener coverloadListener) {
        if (imgView != null && bmpResult != null) {
            // A stale view counts as a failure for the listener, and nothing is drawn.
            if (isStaleView(camera, url, imgView)) {
                if (coverloadListener != null) {
                    coverloadListener.onError();
                }
                LogUtil.debugLog(TAG, "图片已经过期无需再刷");
                return;
            }
            if (coverloadListener != null) {
                coverloadListener.onResult(bmpResult);
            } else {
                showCaptureImage(imgView, bmpResult);
            }

            //封面加载完成后删除过期的图片文件
            deleOldCapture(camera);
            // Caching needs the view's tag camera, so URL-tagged views from the online path are
            // not cached here.
            if (imgView.getTag() != null && imgView.getTag() instanceof CameraInfo) {
                CameraInfo cameraInfo = (CameraInfo) imgView.getTag();
                if (cameraInfo != null && bmpResult != null) {
                    CaptureImageCache.INSTANCE.cacheCoverBitmap(cameraInfo, bmpResult);
                }
            }
            LogUtil.debugLog(TAG, "刷新图片成功");
        } else {
            // A missing view or bitmap still hands the given bitmap to the cache, and the listener
            // is told the load failed.
            LogUtil.debugLog(TAG, "只下载图 不刷新");
            CaptureImageCache.INSTANCE.cacheCoverBitmap(camera, bmpResult);
            if (coverloadListener != null) {
                coverloadListener.onError();
            }
        }
    }

    /**
     * Square snapshots are letterboxed onto a 16:9 canvas, and any other shape is shown as it is.
     */
    public static void showCaptureImage(final ImageView imgView, Bitmap bmp) {
        if (imgView == null || bmp == null) {
            return;
        }
        if (bmp.getHeight() == bmp.getWidth()) {
            // Example: a 360x360 bitmap gets a 640x360 canvas, because 360 * 16 / 9 = 640.
            Bitmap b_top = Bitmap.createBitmap(bmp.getWidth() * 16 / 9, bmp.getHeight(),
                    bmp.getConfig());
            Canvas canvas = new Canvas(b_top);
            Paint p_a = new Paint();
            // Fills the whole new canvas before drawing, so the side areas are painted rather than
            // left empty.
            canvas.drawPaint(p_a);
            p_a.setColor(Color.BLACK);
            Matrix m_a = new Matrix();
            // Shifting by width * 7 / 18 centres the square. For 360 that is 140, which equals
            // (640 - 360) / 2.
            m_a.preTranslate(bmp.getWidth() * 7 / 18, 0);
            canvas.drawBitmap(bmp, m_a, p_a);
            imgView.setImageBitmap(b_top);
        } else {
            imgView.setImageBitmap(bmp);
        }
    }

    /**
     * Shared by the onlineRefresh loads. Returning false on failure lets Glide show the error
     * drawable. Returning true on success stops Glide from setting the bitmap, because refreshView
     * does it after the staleness check against the URL in model.
     */
    public RequestListener<Bitmap> imageLoaderListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (target != null && target instanceof ImageViewTarget) {
                View targetView = ((ImageViewTarget<?>) target).getView();
                if (targetView != null && targetView instanceof ImageView && model instanceof String) {
                    // The camera is passed as null, so staleness is decided by the view's String
                    // tag alone, and refreshView skips the file rotation.
                    refreshView(null, (String) model, (ImageView) targetView, resource);
                }
            }
            return true;
        }
    };

    /**
     * Receives a cover bitmap or an error. The pool-based capture path posts both to the main
     * thread.
     */
    public interface OnCameraCoverLoadListener {
        void onResult(Bitmap coverBitmap);

        void onError();
    }

    /**
     * Single callback for getCover and finishCoverLoad. The bitmap can be null if decoding the
     * fallback resource ran out of memory.
     */
    public interface OnCoverloadListener {
        void finish(Bitmap coverBitmap);
    }

    /**
     * 封面加载是否过期，即返回结果回来的时候，封面的camera已经换了.
     */
    public final boolean isStaleView(CameraInfo camera, String url, ImageView imgView) {
        // Not stale when the tag is a CameraInfo with the same camera id. Otherwise it is stale
        // unless the tag is a String equal to url. Example: with url null, as from displayBitmap,
        // a String tag always counts as stale.
        Object tag = imgView.getTag();
        if (camera != null && tag instanceof CameraInfo
                && camera.getCameraId().equals(((CameraInfo) tag).getCameraId())) {
            return false;
        }
        return !(tag instanceof String) || !tag.equals(url);
    }


    /**
     * Same as the five-argument overload, except that with no cover URL and isOnlineCache set, a
     * bitmap in CaptureImageCache is used before the resource.
     */
    public void getOffLinePic(CameraInfo camera, ImageView imgView, int resId, boolean onlineRefresh, boolean isOnlineCache, final OnCameraCoverLoadListener listener) {
        if (camera == null || imgView == null)
            return;

        String coverUrl = getOffLinePicUrl(camera);
        LogUtil.debugLog(TAG, "取封面url = " + coverUrl);
        if (!TextUtils.isEmpty(coverUrl)) {
            // The URL tag is what imageLoaderListener later checks before refreshView draws.
            imgView.setTag(coverUrl);
            if (onlineRefresh) {
                //从网络获取图片
                Glide.with(imgView.getContext())
                        .asBitmap()
                        .load(coverUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId))
                        .listener(imageLoaderListener)
                        .into(imgView);
            } else {
                Glide.with(imgView.getContext())
                        .asBitmap()
                        .load(coverUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.onError();
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.onResult(resource);
                                    return true;
                                }
                                return false;
                            }
                        }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (null == listener) {
                            imgView.setImageBitmap(resource);
                        }
                    }
                });
            }
        } else {
            LogUtil.debugLog(TAG, "图片大小 w:" + imgView.getWidth() + ",h:" + imgView.getHeight());
            if (isOnlineCache) {
                // The cached bitmap goes to the listener when there is one, otherwise into the
                // view, and the method returns without calling onError.
                if (camera != null && CaptureImageCache.INSTANCE.getCoverCache(camera) != null) {
                    if (listener != null) {
                        listener.onResult(CaptureImageCache.INSTANCE.getCoverCache(camera));
                    } else {
                        imgView.setImageBitmap(CaptureImageCache.INSTANCE.getCoverCache(camera));
                    }
                    return;
                }
            }
            imgView.setImageResource(resId);

            if (null != listener) {
                listener.onError();
            }
        }
    }

    /**
     * Decodes a drawable on the calling thread. Running out of memory gives null, so callers must
     * pass on a possibly null bitmap.
     */
    public final Bitmap loadResourceBitmap(int resId) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeResource(localInfo.getContext().getResources(), resId);
        } catch (OutOfMemoryError e) {
            bmp = null;
        }
        return bmp;
    }

    /**
     * 显示抓图结果，带渐变动画.
     *
     * @param info camera.
     * @param imgView tag ImageView.
     * @param bmp 先显示的图片.
     * @param coverBitmap 动画结束后显示的图片.
     */
    public void displayBitmap(final CameraInfo info, final ImageView imgView, final Bitmap bmp, final Bitmap coverBitmap) {
        // Nothing happens without a view or a final coverBitmap.
        if (imgView == null) {
            return;
        }
        if (coverBitmap == null) {
            return;
        }
        // bmp is shown right away, even if the staleness check below then skips the animation.
        imgView.setImageBitmap(bmp);

        // Any running fade is reset so the fade-out below starts from full opacity.
        if (imgView.getAnimation() != null) {
            imgView.getAnimation().reset();
            imgView.clearAnimation();
        }
        // url is null here, so the animation runs only when the view's tag is a CameraInfo with
        // the same id as info.
        if (!isStaleView(info, null, imgView)) {
            imgView.startAnimation(getAnimationOut(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view may be rebound during the 500 ms fade. Staleness is checked again,
                    // and the new cover is shown only if the same camera still owns the view.
                    if (isStaleView(info, null, imgView)) {
                        imgView.getAnimation().reset();
                        imgView.clearAnimation();
                    } else {
                        imgView.setImageBitmap(coverBitmap);
                        imgView.startAnimation(getAnimationIn());
                    }
                    // File rotation happens whether or not the cover was shown.
                    deleOldCapture(info);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            }));
            imgView.setVisibility(View.VISIBLE);
            LogUtil.debugLog(TAG, "刷新图片成功");
        } else {
            LogUtil.debugLog(TAG, "图片已经过期无需再刷");
        }

    }

    /**
     * 下载图片
     * @param info 摄像头信息
     * @param capUrl 下载链接
     * @return bitmap
     */
    public final Bitmap downloadBitmap(CameraInfo info, String capUrl) {
        // Blocks on Glide's get(), so it must not run on the main thread. Any load failure is
        // printed and gives null.
        Bitmap ret = null;
        try {
            ret = Glide
                    .with(localInfo.getContext())
                    .asBitmap()
                    .load(capUrl)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret != null) {
            LogUtil.debugLog(TAG,
                    "cameraid:" + info.getDeviceSerial() + ",CAS非局域网取图   with = " + ret.getWidth() + ",height = " + ret.getHeight());
        }
        if (ret != null) {
            // The camera is marked as captured only when a bitmap was obtained.
            CameraInfoEx cameraEx = CameraInfoEx.getInstance(info);
            cameraEx.setCaptured(true);

            // International builds write to the "_2" path, and deleOldCapture later moves it to
            // "_1". Other builds overwrite the single base file.
            if (Config.IS_INTL) {
                BitmapUtil.saveBitmapToFile(ret, getNewCapturePath(info));
            } else {
                BitmapUtil.saveBitmapToFile(ret, getCapturePath(info));
            }
        }
        return ret;
    }

    /**
     * Loads the resolved cover file into the listener or view. Without a file it uses
     * defaultBitmap, and failing that the resource together with onError.
     */
    public final void applyLocalCover(CameraInfo info, ImageView imgView, int resId, OnCameraCoverLoadListener listener, Bitmap defaultBitmap) {
        final String path = resolveCoverPath(info);
        final File coverFile = new File(path);
        if (coverFile.exists()) {
            Glide
                    .with(LocalInfo.getInstance().getContext())
                    .asBitmap()
                    .load(coverFile)
                    .apply(new RequestOptions().error(resId))
                    .listener(new RequestListener<Bitmap>() {
                        // Returning false lets Glide go on with its normal failure handling after
                        // the listener is told.
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onError();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets the SimpleTarget below receive the bitmap.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onResult(resource);
                            } else {
                                // imgView is not final here, and the anonymous class relies on it
                                // being effectively final, so it must not be reassigned in this
                                // method.
                                imgView.setImageBitmap(resource);
                            }
                        }
                    });
        } else if (null != defaultBitmap) {
            if (listener != null) {
                listener.onResult(defaultBitmap);
            } else {
                imgView.setImageBitmap(defaultBitmap);
            }
        } else {
            imgView.setImageResource(resId);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Does nothing without a handler or a listener. Otherwise onError runs on the main thread even
     * when this is called from a pool thread.
     */
    public final void postCoverErrorOnMain(final OnCameraCoverLoadListener listener) {
        if (null != mainHandler && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * Counterpart of applyLocalCover for OnCoverloadListener. The file is decoded by Glide with
     * submit(), so the result arrives only through finish.
     */
    public final void finishCoverLoad(CameraInfo info, OnCoverloadListener listener, int resId, Bitmap fallback) {
        final String path = resolveCoverPath(info);
        final File coverFile = new File(path);
        if (coverFile.exists()) {
            Glide
                    .with(LocalInfo.getInstance().getContext())
                    .asBitmap()
                    .load(coverFile)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            listener.finish(loadResourceBitmap(resId));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            listener.finish(resource);
                            return false;
                        }
                    }).submit();
        } else if (null != fallback) {
            listener.finish(fallback);
        } else {
            listener.finish(loadResourceBitmap(resId));
        }
    }

    /**
     * Domestic builds remove the single base file, and international builds remove both the "_1"
     * and "_2" files. The result is true in every case, whether or not anything was deleted.
     */
    public final boolean deleteCaptureFiles(CameraInfo camera) {
        File capFile;
        if (!Config.IS_INTL) {
            capFile = new File(getCapturePath(camera));
            if (capFile.exists() && capFile.delete()) {
                LogUtil.debugLog(TAG, "删除新图文件成功.path = " + getCapturePath(camera));
            }
        } else {
            capFile = new File(getOldCapturePath(camera));
            if (capFile.exists()) {
                if (capFile.delete()) {
                    LogUtil.debugLog(TAG, "删除旧图文件成功.path = " + getOldCapturePath(camera));
                }
            }

            capFile = new File(getNewCapturePath(camera));
            if (capFile.exists()) {
                if (capFile.delete()) {
                    LogUtil.debugLog(TAG, "删除新图文件成功.path = " + getOldCapturePath(camera));
                }
            }
        }
        return true;
    }

    /**
     * International builds prefer the "_1" file and use the "_2" path when "_1" is missing, even
     * if "_2" does not exist either. Callers therefore still test the returned path for existence.
     */
    public final String resolveCoverPath(CameraInfo camera) {
        String picSavePath;
        if (Config.IS_INTL) {
            picSavePath = getOldCapturePath(camera);
            File capFile = new File(picSavePath);
            if (!capFile.exists()) {
                picSavePath = getNewCapturePath(camera);
            }
        } else {
            picSavePath = getCapturePath(camera);
        }
        return picSavePath;
    }

    /**
     * 换新的截图.
     *
     * @param camera camera.
     */
    public boolean deleOldCapture(CameraInfo camera) {
        // Returns true only when a "_2" file existed and was renamed to the "_1" name. Any
        // previous "_1" file is deleted first, and a failed deletion is only logged.
        if (camera == null) {
            return false;
        }
        boolean result = false;
        File capFile = new File(getNewCapturePath(camera));
        if (!capFile.exists()) {
            return false;
        }

        File oldFile = new File(getOldCapturePath(camera));
        if (oldFile != null && oldFile.exists()) {
            if (!oldFile.delete()) {
                LogUtil.debugLog(TAG, "oldFile.delete fail");
            }
        }

        if (capFile.exists()) {
            // On a successful rename, the "_2" path is then also passed to delete, and a false
            // result from that is only logged.
            result = capFile.renameTo(new File(getOldCapturePath(camera)));
            if (result) {
                if (!capFile.delete()) {
                    LogUtil.debugLog(TAG, "newFile.delete fail");
                }
            }
        }

        if (result) {
            LogUtil.debugLog(TAG, "删除老图，换新图成功.." + getOldCapturePath(camera));
        } else {
            LogUtil.debugLog(TAG, "换新图失败..");
        }

        return result;
    }

    /**
     * 删除设备的截图文件.
     *
     * @param cameraId cameraId.
     */
    public void deleteCapureFile(String cameraId) {
        // Looks up the locally stored cameras for this id and removes the capture files of each
        // one. A null list does nothing.
        List<CameraInfo> listCamera = CameraRepository.getCamera(cameraId).local();

        if (listCamera != null) {
            for (int i = 0; i < listCamera.size(); i++) {
                deleteCaptureFiles(listCamera.get(i));
            }
        }
    }

    /**
     * Clears the captured flag on every given camera so that a later run treats them as not yet
     * captured. A null list is ignored.
     */
    public synchronized void resetCapture(final List<CameraInfoEx> cameraList) {
        if (cameraList != null) {
            for (CameraInfoEx camera : cameraList) {
                camera.setCaptured(false);
            }
        }
    }
}
