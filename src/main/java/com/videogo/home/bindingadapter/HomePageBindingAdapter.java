/*
 * Static data-binding adapters that fill home page device-list views: camera cover images, empty
 * and error images and texts, local drawables, icons, margins, ratios and titles. Generated
 * binding code calls each annotated method when its layout attributes change; the methods hold no
 * state and share only the TAG constant. The two cover adapters pick one of two paths. In the
 * refresh path a capture is read from disk and, for picture-in-picture devices, merged with a
 * sub-channel capture on a worker thread. Otherwise HomePageUtils.setCameraBg loads the cover and
 * a listener shows it, blurring it through loadBlurredBitmap when the camera status is non-zero.
 */
package com.videogo.home.bindingadapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraImageLoader;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.device.DeviceInfoEx;
import com.videogo.home.data.BitMapBlurConfig;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.NvrDeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 首页绑定的部分
 *
 */
@BindingMethods({
        // Lets layouts bind the android:tint attribute on an ImageView; the binding code then
        // calls setImageTintList with the bound value.
        @BindingMethod(type = ImageView.class, attribute = "android:tint", method = "setImageTintList"),
})
public class HomePageBindingAdapter {

    // Log tag for the cover timing messages, also returned by getTag for the listener callbacks.
    public static final String TAG = "HomePageBindingAdapter";

    /**
     * 设置模糊处理后的图像
     *
     * @param defaultBitmap
     * @param config
     * @param view
     */
    public static void setBlurredBitmap(Bitmap defaultBitmap, BitMapBlurConfig config, ImageView view) {
        // Has no binding annotation and is called directly from the cover listeners; it forwards
        // all three arguments unchanged to loadBlurredBitmap.
        loadBlurredBitmap(defaultBitmap, config, view);
    }

    // Runs the blur on a long-pool thread and sets the result on the view from the main thread. If
    // HomePageUtils.bitmapBlur returns null, the unblurred defaultBitmap is shown instead. The
    // call returns at once, before any bitmap has been set.
    public static void loadBlurredBitmap(Bitmap defaultBitmap, BitMapBlurConfig config, ImageView view) {
        // defer postpones the blur until subscription, so it runs on the subscribeOn scheduler
        // rather than on the caller's thread; observeOn then moves delivery to the main thread,
        // where touching the view is allowed.
        Observable.defer(new Callable<ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> call() throws Exception {
                Bitmap blurredBitmap = HomePageUtils.bitmapBlur(config);
                // The fallback means a failed blur still shows the original capture, so the card
                // does not stay blank.
                if (blurredBitmap != null) {
                    return Observable.just(blurredBitmap);
                }
                return Observable.just(defaultBitmap);
            }
        })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The view is checked again because the bitmap arrives asynchronously,
                        // after the caller has returned.
                        if (view != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }

                    // A blur that throws ends here and does nothing, so the view keeps whatever
                    // image it already had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载设备列表固封管理图
     *
     * @param view
     * @param cameraStatus       用来区分设备在线和离线，不同的状态显示不同的默认图
     * @param cameraInfo
     * @param deviceInfo
     * @param cameraCardVm
     * @param isRefreshCoverComplete
     * @param smallCameraCardVm
     */
    @BindingAdapter(requireAll = false, value = {"cameraStatus", "cameraInfo", "deviceInfo", "cameraCardVm", "isRefreshCoverComplete", "smallCameraCardVm"})
    public static void loadCameraCover(ImageView view, int cameraStatus, CameraInfo cameraInfo, DeviceInfo deviceInfo, DeviceListCameraCardVM cameraCardVm, boolean isRefreshCoverComplete, DeviceListSmallCameraCardVM smallCameraCardVm) {
        // The Ex wrappers come from whichever view model is bound, not from the cameraInfo and
        // deviceInfo arguments.
        DeviceInfoEx mDeviceInfoEx = null;
        CameraInfoEx mCameraInfoEx = null;

        if (cameraCardVm != null) {
            mCameraInfoEx = cameraCardVm.cameraInfoEx;
            mDeviceInfoEx = cameraCardVm.deviceInfoEx;
        }
        // Checked after cameraCardVm, so when both view models are bound the small card's wrappers
        // replace the large card's.
        if (smallCameraCardVm != null) {
            mCameraInfoEx = smallCameraCardVm.cameraInfoEx;
            mDeviceInfoEx = smallCameraCardVm.deviceInfoEx;
        }

        // Two placeholders are used: defaultCaptureErrId is the cover for a status of 0 and the
        // error image in the refresh path; defaultCaptureOffLineId is used for a non-zero status.
        int defaultCaptureErrId = R.drawable.img_video_cover;
        int defaultCaptureOffLineId = R.drawable.img_comcon_vedie_bg;

        // Refresh path, taken only when the view model flags a finished refresh and camera
        // wrappers exist. Every outcome below resets that flag to false on the bound view models,
        // so the next rebinding takes the normal path. The early return also skips the Glide clear
        // further down.
        if (isRefreshCoverComplete && mCameraInfoEx != null) {
            CameraInfo cameraInfoEx = mCameraInfoEx.getCameraInfo();
            DeviceInfo deviceInfoEx = mDeviceInfoEx.getDeviceInfo();
            // Created here on the calling thread but bound to the main looper, so the merged
            // bitmap computed on the short pool can be handed back to the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            CameraImageLoader.INSTANCE.displayDiskImageAsync(view, CaptureManagerV3.getCapturePath(cameraInfoEx),
                    defaultCaptureErrId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                        @Override
                        public void onResult(final Bitmap bitmap) {
                            // Picture-in-picture applies only when the device reports support as 1
                            // and this camera is the main channel. For example, if the main
                            // channel is 1 and the sub channel is 2, camera 1 loads a second
                            // capture for channel 2, while camera 2 shows its own capture
                            // directly.
                            if (deviceInfoEx.getSupports().getSupportDevicePicInPic() == 1 && cameraInfoEx.getChannelNo() == deviceInfoEx.getPicInPicMainChannel()) {
                                // The sub-channel number is set on the clone rather than on
                                // cameraInfoEx, so the capture path for channel 2 is built without
                                // changing the channel of the camera info the view model holds.
                                CameraInfo cameraInfoSub = cameraInfoEx.clone();
                                cameraInfoSub.setChannelNo(deviceInfoEx.getPicInPicSubChannel());
                                CameraImageLoader.INSTANCE.displayDiskImageAsync(view, CaptureManagerV3.getCapturePath(cameraInfoSub),
                                        defaultCaptureErrId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                            @Override
                                            public void onResult(final Bitmap subBitmap) {
                                                // Merging two bitmaps is done off the main thread;
                                                // the result goes back through handler because views
                                                // and view models are updated on the UI thread.
                                                ThreadManager.getShortPool().execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // mergeWithCrop combines the main capture with the
                                                        // sub-channel capture; a null result falls back to
                                                        // the error placeholder below.
                                                        Bitmap picInPicBitmap = HomePageUtils.mergeWithCrop(bitmap, subBitmap);
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Reset before the image is set, so the binding ends
                                                                // its refresh state whether or not the merge
                                                                // produced a bitmap.
                                                                if (cameraCardVm != null) {
                                                                    cameraCardVm.setRefreshCoverComplete(false);
                                                                }
                                                                if (smallCameraCardVm != null) {
                                                                    smallCameraCardVm.setRefreshCoverComplete(false);
                                                                }
                                                                if (view != null) {
                                                                    if (picInPicBitmap != null) {
                                                                        view.setImageBitmap(picInPicBitmap);
                                                                    } else {
                                                                        view.setImageResource(defaultCaptureErrId);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }

                                            // A missing sub-channel capture shows the error
                                            // placeholder, not the main capture that already
                                            // loaded.
                                            @Override
                                            public void onError() {
                                                if (cameraCardVm != null) {
                                                    cameraCardVm.setRefreshCoverComplete(false);
                                                }
                                                if (smallCameraCardVm != null) {
                                                    smallCameraCardVm.setRefreshCoverComplete(false);
                                                }
                                                if (view != null) {
                                                    view.setImageResource(defaultCaptureErrId);
                                                }

                                            }
                                        });
                            } else {
                                // Not a picture-in-picture main channel: the main capture is shown
                                // as is, on the listener's thread, after the flags are reset.
                                if (cameraCardVm != null) {
                                    cameraCardVm.setRefreshCoverComplete(false);
                                }
                                if (smallCameraCardVm != null) {
                                    smallCameraCardVm.setRefreshCoverComplete(false);
                                }
                                if (view != null) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        }

                        // The main capture could not be loaded from disk, so the flags are reset
                        // and the error placeholder is shown.
                        @Override
                        public void onError() {
                            if (cameraCardVm != null) {
                                cameraCardVm.setRefreshCoverComplete(false);
                            }
                            if (smallCameraCardVm != null) {
                                smallCameraCardVm.setRefreshCoverComplete(false);
                            }
                            if (view != null) {
                                view.setImageResource(defaultCaptureErrId);
                            }
                        }
                    });
            return;
        }
        // Normal path. The start time is captured here and read by both listener callbacks to log
        // how long the cover took.
        long time = System.currentTimeMillis();
        LogUtil.d(TAG, "startSetCameraBg: " + time);
        // Clears any Glide request still bound to this view, for example from an earlier binding
        // of a recycled list item, so it cannot replace the image set below.
        Glide.with(view.getContext()).clear(view);
        // With no camera or device data, only a placeholder can be shown: a status of 0 gets
        // defaultCaptureErrId and any other status gets the offline image, both center-cropped.
        if (mCameraInfoEx == null || mDeviceInfoEx == null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (cameraStatus == 0) {
                view.setImageResource(defaultCaptureErrId);
            } else {
                view.setImageResource(defaultCaptureOffLineId);
            }
            return;
        }

        // A fisheye mode of 1 fits the whole capture inside the view; every other value crops it
        // to fill the view.
        if (mDeviceInfoEx.getSupportFisheyeMode() == 1) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // setCameraBg is given defaultCaptureErrId as its error image, and its outcome is reported
        // to the listener below.
        HomePageUtils.getInstance().setCameraBg(view, mCameraInfoEx, mDeviceInfoEx, defaultCaptureErrId
                , new CaptureManagerV3.OnCameraCoverLoadListener() {
                    @Override
                    public void onResult(final Bitmap bitmap) {
                        // A non-zero status shows a blurred cover built with radius 5 and scale
                        // 0.125 (one eighth), with the raw capture as the fallback. A status of 0
                        // shows the capture unchanged.
                        if (cameraStatus != 0) {
                            setBlurredBitmap(bitmap, new BitMapBlurConfig.Builder()
                                            .with(view.getContext())
                                            .bitmap(bitmap)
                                            .radius(5)
                                            .scale(0.125f)
                                            .build(),
                                    view);
                        } else {
                            view.setImageBitmap(bitmap);
                        }
                        // Elapsed milliseconds since time was captured above; for example, a start
                        // of 1000 and an end of 1250 log 250.
                        long endTime = System.currentTimeMillis();
                        LogUtil.d(getTag(), "onResult --- " + "endSetCameraBg: " + (endTime - time));
                    }

                    @Override
                    public void onError() {
                        // With a status of 0 the view is left as setCameraBg left it. Any other
                        // status switches to the center-cropped offline image.
                        if (cameraStatus != 0) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            view.setImageResource(defaultCaptureOffLineId);
                        }
                        long endTime = System.currentTimeMillis();
                        LogUtil.d(getTag(), "onError --- " + "endSetCameraBg: " + (endTime - time));
                    }
                });
    }

    /**
     * 加载设备列表固封管理图
     *
     * @param view
     * @param cameraStatus
     * @param cameraInfo
     * @param deviceInfo
     * @param cameraCardVm
     * @param isRefreshCoverComplete
     * @param nvrCameraCardVm
     */
    @BindingAdapter(requireAll = false, value = {"cameraStatus", "cameraInfo", "deviceInfo", "cameraCardVm", "isRefreshCoverComplete", "smallCameraCardVm"})
    public static void loadNvrSmallCameraCover(ImageView view, int cameraStatus, CameraInfo cameraInfo, DeviceInfo deviceInfo, DeviceListCameraCardVM cameraCardVm, boolean isRefreshCoverComplete, NvrDeviceListSmallCameraCardVM nvrCameraCardVm) {
        // Same flow as loadCameraCover, but the small card view model here is the NVR type. It
        // binds the same attribute names, and the two adapters differ only in that last
        // parameter's type.
        DeviceInfoEx mDeviceInfoEx = null;
        CameraInfoEx mCameraInfoEx = null;

        if (cameraCardVm != null) {
            mCameraInfoEx = cameraCardVm.cameraInfoEx;
            mDeviceInfoEx = cameraCardVm.deviceInfoEx;
        }
        // Assigned after cameraCardVm, so the NVR view model's wrappers win when both are bound.
        if (nvrCameraCardVm != null) {
            mCameraInfoEx = nvrCameraCardVm.cameraInfoEx;
            mDeviceInfoEx = nvrCameraCardVm.deviceInfoEx;
        }

        // The NVR placeholder replaces the regular video cover; the offline image is the same as
        // in loadCameraCover.
        int defaultCaptureErrId = R.drawable.img_nvr_video_cover;
        int defaultCaptureOffLineId = R.drawable.img_comcon_vedie_bg;

        // Refresh path: the disk capture is shown, merged for a picture-in-picture main channel,
        // and every outcome resets the refresh flag on both view models to false.
        if (isRefreshCoverComplete && mCameraInfoEx != null) {
            CameraInfo cameraInfoEx = mCameraInfoEx.getCameraInfo();
            DeviceInfo deviceInfoEx = mDeviceInfoEx.getDeviceInfo();
            Handler handler = new Handler(Looper.getMainLooper());
            CameraImageLoader.INSTANCE.displayDiskImageAsync(view, CaptureManagerV3.getCapturePath(cameraInfoEx),
                    defaultCaptureErrId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                        @Override
                        public void onResult(final Bitmap bitmap) {
                            // Same picture-in-picture test as loadCameraCover: support flag 1 and
                            // this camera on the main channel.
                            if (deviceInfoEx.getSupports().getSupportDevicePicInPic() == 1 && cameraInfoEx.getChannelNo() == deviceInfoEx.getPicInPicMainChannel()) {
                                CameraInfo cameraInfoSub = cameraInfoEx.clone();
                                cameraInfoSub.setChannelNo(deviceInfoEx.getPicInPicSubChannel());
                                CameraImageLoader.INSTANCE.displayDiskImageAsync(view, CaptureManagerV3.getCapturePath(cameraInfoSub),
                                        defaultCaptureErrId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                            @Override
                                            public void onResult(final Bitmap subBitmap) {
                                                // The merge runs on the short pool, and its result
                                                // is posted through the main-looper handler before
                                                // views and flags are touched.
                                                ThreadManager.getShortPool().execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Bitmap picInPicBitmap = HomePageUtils.mergeWithCrop(bitmap, subBitmap);
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (cameraCardVm != null) {
                                                                    cameraCardVm.setRefreshCoverComplete(false);
                                                                }
                                                                if (nvrCameraCardVm != null) {
                                                                    nvrCameraCardVm.setRefreshCoverComplete(false);
                                                                }
                                                                if (view != null) {
                                                                    if (picInPicBitmap != null) {
                                                                        view.setImageBitmap(picInPicBitmap);
                                                                    } else {
                                                                        view.setImageResource(defaultCaptureErrId);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }

                                            // A missing sub-channel capture shows the NVR error
                                            // placeholder, even though the main capture loaded.
                                            @Override
                                            public void onError() {
                                                if (cameraCardVm != null) {
                                                    cameraCardVm.setRefreshCoverComplete(false);
                                                }
                                                if (nvrCameraCardVm != null) {
                                                    nvrCameraCardVm.setRefreshCoverComplete(false);
                                                }
                                                if (view != null) {
                                                    view.setImageResource(defaultCaptureErrId);
                                                }

                                            }
                                        });
                            } else {
                                // Not picture-in-picture: the main capture is shown directly after
                                // the flags are reset.
                                if (cameraCardVm != null) {
                                    cameraCardVm.setRefreshCoverComplete(false);
                                }
                                if (nvrCameraCardVm != null) {
                                    nvrCameraCardVm.setRefreshCoverComplete(false);
                                }
                                if (view != null) {
                                    view.setImageBitmap(bitmap);
                                }

                            }

                        }

                        // The main capture failed to load, so the NVR error placeholder is shown.
                        @Override
                        public void onError() {
                            if (cameraCardVm != null) {
                                cameraCardVm.setRefreshCoverComplete(false);
                            }
                            if (nvrCameraCardVm != null) {
                                nvrCameraCardVm.setRefreshCoverComplete(false);
                            }
                            if (view != null) {
                                view.setImageResource(defaultCaptureErrId);
                            }
                        }
                    });
            return;
        }

        // Normal path; the listener logs use time to report the load duration.
        long time = System.currentTimeMillis();
        LogUtil.d(TAG, "startSetCameraBg: " + time);
        // Cancels Glide work still tied to this view before new content is set.
        Glide.with(view.getContext()).clear(view);
        // With no wrapper data, the status alone picks the placeholder: 0 gives the NVR cover and
        // anything else gives the offline image.
        if (mCameraInfoEx == null || mDeviceInfoEx == null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (cameraStatus == 0) {
                view.setImageResource(defaultCaptureErrId);
            } else {
                view.setImageResource(defaultCaptureOffLineId);
            }
            return;
        }
        // Fisheye devices (mode 1) show the full frame; other devices crop.
        if (mDeviceInfoEx.getSupportFisheyeMode() == 1) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loads the NVR cover with the NVR error placeholder as the fallback image.
        HomePageUtils.getInstance().setCameraBg(view, mCameraInfoEx, mDeviceInfoEx, defaultCaptureErrId
                , new CaptureManagerV3.OnCameraCoverLoadListener() {
                    @Override
                    public void onResult(final Bitmap bitmap) {
                        // A non-zero status blurs the capture with the same radius 5 and scale
                        // 0.125 as loadCameraCover.
                        if (cameraStatus != 0) {
                            setBlurredBitmap(bitmap, new BitMapBlurConfig.Builder()
                                            .with(view.getContext())
                                            .bitmap(bitmap)
                                            .radius(5)
                                            .scale(0.125f)
                                            .build(),
                                    view);
                        } else {
                            view.setImageBitmap(bitmap);
                        }
                        long endTime = System.currentTimeMillis();
                        LogUtil.d(getTag(), "onResult --- " + "endSetCameraBg: " + (endTime - time));
                    }

                    @Override
                    public void onError() {
                        // Only a non-zero status replaces the image on error; a status of 0 keeps
                        // what setCameraBg set.
                        if (cameraStatus != 0) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            view.setImageResource(defaultCaptureOffLineId);
                        }
                        long endTime = System.currentTimeMillis();
                        LogUtil.d(getTag(), "onError --- " + "endSetCameraBg: " + (endTime - time));
                    }
                });
    }

    // When both flags are true the error image wins because it is set last. When both are false
    // the view keeps its current image.
    @BindingAdapter(requireAll = false, value = {"device_list_fragment_empty", "device_list_fragment_error"})
    public static void loadEmptyOrErrorView(ImageView view, boolean isEmpty, boolean isError) {
        if (isEmpty) {
            view.setImageResource(R.drawable.empty_2x);
        }
        if (isError) {
            view.setImageResource(R.drawable.error_common_net_2x);
        }
    }

    // The text depends only on isError: true shows the network error text, and every other case
    // shows the empty-list text.
    @BindingAdapter(requireAll = false, value = {"empty", "error"})
    public static void setDeviceListStatusDesc(TextView view, boolean isEmpty, boolean isError) {
        if (isError) {
            view.setText(R.string.net_error);
            return;
        }
        view.setText(R.string.device_list_empty);
    }

    // A null or empty name leaves the view unchanged. Otherwise the name is resolved to a drawable
    // id, and an id of 0 or less clears the image.
    @BindingAdapter(requireAll = false, value = "drawable_name")
    public static void loadImageByLocal(ImageView view, String name) {
        if (!TextUtils.isEmpty(name)) {
            int drawableId = HomePageUtils.getDrableId(view.getContext(), name);
            if (drawableId > 0) {
                view.setImageResource(drawableId);
            } else {
                view.setImageDrawable(null);
            }
        }
    }

    // Glide loads the bundled loading animation as a GIF into the view each time the attribute is
    // bound.
    @BindingAdapter(requireAll = false, value = "loading_gif")
    public static void loadLoadingGif(ImageView imageView, Drawable drawable) {
        Glide.with(imageView.getContext()).asGif().load(R.drawable.loading).into(imageView);
    }

    // The background is produced entirely by HomePageUtils.setMainTabBlurryBg from the view.
    @BindingAdapter(requireAll = false, value = "ai_gather_blurry_bg")
    public static void setAiGatherBlurryBg(ImageView view, int resId) {
        HomePageUtils.setMainTabBlurryBg(view);
    }

    // Passes w and h to the layout with RatioDatumMode.DATUM_WIDTH; a null layout is ignored.
    @BindingAdapter(requireAll = false, value = {"widthRatio", "heightRatio"})
    public static void setRatio(RatioRelativeLayout ratioRelativeLayout, float w, float h) {
        if (ratioRelativeLayout != null) {
            ratioRelativeLayout.setRatio(RatioDatumMode.DATUM_WIDTH, w, h);
        }
    }

    // Resource id 0 never names a drawable in Android, so 0 or below clears the icon instead of
    // calling setImageResource.
    @SuppressLint("ResourceType")
    @BindingAdapter(requireAll = false, value = "status_icn")
    public static void setVideoCardStatusIcn(ImageView iv, @DrawableRes int resId) {
        if (resId > 0) {
            iv.setImageResource(resId);
        } else {
            iv.setImageDrawable(null);
        }
    }

    // Same rule as the status icon: a positive id sets the drawable, and anything else clears the
    // image.
    @SuppressLint("ResourceType")
    @BindingAdapter(requireAll = false, value = "fab_icon")
    public static void setFabIcon(ImageView iv, @DrawableRes int resId) {
        if (resId > 0) {
            iv.setImageResource(resId);
        } else {
            iv.setImageDrawable(null);
        }
    }

    // The cast needs the RecyclerView's layout params to be ConstraintLayout.LayoutParams, or it
    // throws ClassCastException. The margin is applied to both sides in the unit given by the
    // binding, and setLayoutParams makes the change take effect.
    @BindingAdapter(requireAll = false, value = "list_horizontal_margin")
    public static void setlistHorizontalMargin(RecyclerView view, int margin) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            view.setLayoutParams(layoutParams);
        }
    }


    // requireAll is left at its default of true, so this runs only when both gather_name and
    // gather_list_count are bound. The name and the count fill the format arguments of
    // ai_gather_list_title.
    @BindingAdapter({"gather_name", "gather_list_count"})
    public static void setAiGatherListTitle(TextView view, String name, int num) {
        view.setText(view.getContext().getString(R.string.ai_gather_list_title, name, num));
    }

    // Picks the selected or the normal item background on each change of the flag.
    @BindingAdapter(requireAll = false, value = "selected")
    public static void loadGroupInfoBg(ImageView imageView, boolean selected) {
        imageView.setImageResource(selected ? R.drawable.group_info_list_item_bg_selected : R.drawable.group_info_list_item_bg_normal);
    }

    // Used inside the anonymous listeners of the cover adapters to log under the same tag.
    public static String getTag() {
        return TAG;
    }

    @BindingAdapter(requireAll = false, value = "cloudFileList")
    public static void loadCameraCardCloudVideoGridView(UnscrollableGridView gridView, List<CloudFile> data) {

    }
}
