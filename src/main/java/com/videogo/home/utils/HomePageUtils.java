/*
 * Turns camera and device models into home-page card state and applies it to views. The status
 * builders read CameraInfo and DeviceInfo and return fresh value objects, whose status code,
 * description, drawable and visibility fields a card renders. The battery and power predicates
 * feed getSingleVideoFunc and getVideoFuncs, which pick badge drawables. setCameraBg chooses a
 * cover from the disk cache, a live capture or an offline picture, merges a picture-in-picture
 * sub-channel image on a worker pool, and reports back on the main thread. Static state holds the
 * home activity and a lazily read first-group count, and that count drives the group index
 * arithmetic.
 */
package com.videogo.home.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraImageLoader;
import com.videogo.cameralist.CameraUtil;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.cameralist.DeviceExtraInfoManager;
import com.videogo.cameralist.FastOperationInfo;
import com.videogo.common.ActivityStack;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.home.data.BitMapBlurConfig;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.data.CameraCloudStatus;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.pictureabnormal.CameraPictureAbnormalInfo;
import com.videogo.home.watchover.CameraWatchOverServiceInfo;
import com.videogo.homepage.R;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.ResourceStreamStatusInfo;
import com.videogo.model.v3.device.ResourceTrusteeStatusInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.CommonVariable;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Combines a lazily created singleton with static helpers that need no instance. The singleton
 * owns the capture manager, the scroll flag and the second-floor advertisement.
 */
public class HomePageUtils {

    /**
     * Simple class name. It is the log tag for setHasFirstGroup and is returned by getTag for the
     * cover-loading logs.
     */
    public static final String TAG = HomePageUtils.class.getSimpleName();

    /**
     * Filled lazily by getInstance under a lock on the class object.
     */
    public static HomePageUtils instance;
    /**
     * Static field, so the activity stays reachable until the setter stores another value or null.
     */
    public static FragmentActivity homePageActivity;
    /**
     * Shared capture manager that setCameraBg uses both for live device captures and for offline
     * cover pictures.
     */
    public final CaptureManagerV3 captureManager = CaptureManagerV3.getInstance();
    /**
     * Plain flag read and written only through its two accessors; nothing in this class reacts to
     * it.
     */
    public boolean deviceListScroll;
    /**
     * -1 means not loaded yet. hasFirstGroup fills it from CommonVariable.FITST_GROUP_COUNT on
     * first use, and setHasFirstGroup overwrites it. Any value above 0 means a first group exists,
     * which shifts group positions by one.
     */
    public static int sFirstGroupCount = -1;
    /**
     * Per-instance advertisement, reached only through its getter and setter on the singleton.
     */
    public Advertisement secondFloorAd;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static HomePageUtils getInstance() {
        if (instance == null) {
            synchronized (HomePageUtils.class) {
                if (instance == null) {
                    instance = new HomePageUtils();
                }
            }
        }
        return instance;
    }

    public static FragmentActivity getHomePageActivity() {
        return homePageActivity;
    }

    public static void setHomePageActivity(FragmentActivity homePageActivity) {
        HomePageUtils.homePageActivity = homePageActivity;
    }

    /**
     * 获取底部小黄条的高度，如果是负值，则没有这个小黄条
     */
    public static int getBottomStatusHeight(Context context) {
        // Real panel height minus the usable height. For example, 2340 real and 2210 usable gives
        // 130. If the reflective call in getDpi fails, it returns 0 and the result is negative.
        return getDpi(context) - getScreenHeight(context);
    }

    /**
     * 真实的屏幕高度
     */
    public static int getDpi(Context context) {
        // Uses the default display of the window service reached through the given context.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int screenHeight = 0;
        // getRealMetrics is looked up and called by reflection. It reports the full panel,
        // including system decorations. Any exception is printed and leaves screenHeight at 0.
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }

    /**
     * getMetrics reports only the area the app can use, so this value can be smaller than getDpi
     * when the system reserves part of the screen.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 两个矩形重叠部分的面积，不重叠时为 0
     */
    public static int getOverRectArea(Rect rect, Rect otherRect) {
        // The overlap is bounded by the larger left and top edges and the smaller right and bottom
        // edges. For example, (0,0,100,100) and (50,20,150,80) give left 50, right 100, top 20 and
        // bottom 80, so the area is 50*60 = 3000.
        int left = Math.max(rect.left, otherRect.left);
        int right = Math.min(rect.right, otherRect.right);
        int top = Math.max(rect.top, otherRect.top);
        int bottom = Math.min(rect.bottom, otherRect.bottom);
        int width = right - left;
        int height = bottom - top;
        // Both sides must be positive. Two negative spans would multiply to a positive area, and a
        // zero span means the rectangles only touch.
        if (width > 0 && height > 0) {
            return width * height;
        }
        return 0;
    }

    /**
     * Assumes a main-thread caller, which selects the shorter of the two share-time descriptions.
     */
    public static CameraStatus getCameraStatus(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        return getCameraStatus(cameraInfo, deviceInfo, true);
    }

    public static CameraStatus getCameraStatus(CameraInfo cameraInfo, DeviceInfo deviceInfo, boolean isMainThread) {
        // A default CameraStatus is returned untouched when deviceInfo is null, so isShared also
        // keeps its default on that path.
        CameraStatus cameraStatus = new CameraStatus();
        if (deviceInfo == null) {
            return cameraStatus;
        }

        // Offline devices are matched in a fixed order: device status 5, then device status 4,
        // then an unshared device whose SIM card reports zero traffic, and otherwise the generic
        // offline state.
        if (!deviceInfo.isOnline()) {
            if (deviceInfo.getStatus() == 5) {
                cameraStatus.status = 5;
                cameraStatus.statusDesc = "\u7535\u6c60\u6a21\u5f0f";
                cameraStatus.statusDrawable = R.drawable.home_video_error_brokenline;
            } else if (deviceInfo.getStatus() == 4) {
                // Device status 4 is reported as camera status 7. The two numberings differ, so
                // each branch sets cameraStatus.status itself.
                cameraStatus.status = 7;
                cameraStatus.statusDesc = "\u5df2\u5217\u5165\u9ed1\u540d\u5355";
                cameraStatus.statusSubDesc = "\u8be5\u8bbe\u5907\u5df2\u88ab\u62c9\u5165\u9ed1\u540d\u5355\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d";
                cameraStatus.statusBtnDesc = "\u8054\u7cfb\u5ba2\u670d";
                cameraStatus.statusDrawable = R.drawable.home_video_error_blacklist;
            } else if (!deviceInfo.isShare() && deviceInfo.getSimCardServiceInfo() != null && deviceInfo.getSimCardServiceInfo().ysSimCard() && deviceInfo.getSimCardServiceInfo().isTrafficVolumeIsZero()) {
                cameraStatus.status = 8;
                cameraStatus.statusDesc = "\u7269\u8054\u7f51\u5361\u6d41\u91cf\u5269\u4f590";
                cameraStatus.statusSubDesc = "\u5df2\u5f71\u54cd\u6444\u50cf\u673a\u7684\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u53ca\u65f6\u5145\u503c";
                cameraStatus.statusBtnDesc = "\u7acb\u5373\u5145\u503c";
                cameraStatus.statusDrawable = R.drawable.moreview_error_card_2x;
            } else {
                cameraStatus.status = 1;
                cameraStatus.statusDesc = "\u8bbe\u5907\u79bb\u7ebf\u4e86~";
                // The sub-description appends getOfflineTime, which cuts a full 19-character time
                // down to minutes.
                cameraStatus.statusSubDesc = "\u79bb\u7ebf\u65f6\u95f4: " + getOfflineTime(deviceInfo);
                cameraStatus.statusBtnDesc = "\u67e5\u770b\u5e2e\u52a9";
                cameraStatus.statusDrawable = R.drawable.home_video_error_brokenline;
            }
        } else {
            // DeviceInfoEx is needed only by the encryption branch, but it is fetched once before
            // the chain of checks.
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);

            // The online branches are exclusive and ordered: a share outside its time range, then
            // privacy status 1, then sleep status 1, then encryption. A camera that matches none
            // keeps the default status.
            if (cameraInfo != null && cameraInfo.getShareInfo() != null && !cameraInfo.getShareInfo().isOwner() && cameraInfo.getShareInfo().getShareExt() != null && !cameraInfo.getShareInfo().getShareExt().getInRange()) {
                cameraStatus.status = 6;
                // isMainThread only chooses between a shorter and a longer wording of the same
                // description.
                cameraStatus.statusDesc = isMainThread ? "\u8fd8\u6ca1\u5230\u5206\u4eab\u7684\u65f6\u95f4\u6bb5" : "\u8fd8\u6ca1\u5230\u5206\u4eab\u7684\u65f6\u95f4\u6bb5\uff0c\u7b49\u7b49\u518d\u770b\u5427";
                cameraStatus.statusDrawable = R.drawable.home_video_error_share_not_time;
            } else if (deviceInfo.getPrivacyStatus() == 1) {
                cameraStatus.status = 3;
                cameraStatus.statusDesc = "\u9690\u79c1\u906e\u853d\u4e2d";
                cameraStatus.statusDrawable = R.drawable.home_video_error_hide;
            } else if (deviceInfo.getDeviceSleepStatus() == 1) {
                cameraStatus.status = 2;
                cameraStatus.statusDesc = "\u8bbe\u5907\u4f11\u7720\u4e2d";
                cameraStatus.statusDrawable = R.drawable.home_video_error_sleep;
            } else if (deviceInfoEx != null && deviceInfoEx.getIsEncrypt() == 1) {
                // The stored verify code is hashed twice with MD5 and compared with the device's
                // encrypt password. A mismatch sets status 4. An empty encrypt password, or a
                // match, leaves the default status.
                String verifyCode = deviceInfoEx.getPassword();
                //验证码已被修改
                if (!TextUtils.isEmpty(deviceInfoEx.getEncryptPwd())
                        && !TextUtils.equals(deviceInfoEx.getEncryptPwd(), MD5Util.getTwiceMD5String(verifyCode))) {
                    cameraStatus.status = 4;
                    cameraStatus.statusDesc = "\u89c6\u9891\u5df2\u52a0\u5bc6";
                    cameraStatus.statusDrawable = R.drawable.home_video_error_encryption;
                }
            }
        }
        // Set on every path past the null check, offline branches included.
        cameraStatus.isShared = cameraInfo != null && cameraInfo.isSharedCamera();
        return cameraStatus;
    }

    /**
     * Null or empty values are returned as they are. Only a value of exactly 19 characters, the
     * form yyyy-MM-dd HH:mm:ss, loses its trailing ":ss" and keeps its first 16 characters.
     */
    public static String getOfflineTime(DeviceInfo deviceInfo) {
        String time = deviceInfo.getOfflineTime();
        if (!TextUtils.isEmpty(time)) {
            try {
                if (time.length() == 19) { //时间格式：yyyy-MM-dd HH:mm:ss
                    time = time.substring(0, 16);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return time;
    }

    public static CameraPictureAbnormalInfo getCameraPictureAbnormalInfo(CameraResourceInfo info) {
        // Without stream status info, the default object is returned as is.
        CameraPictureAbnormalInfo pictureAbnormalInfo = new CameraPictureAbnormalInfo();
        if (info != null && info.getResourceStreamStatusInfo() != null) {
            ResourceStreamStatusInfo streamStatusInfo = info.getResourceStreamStatusInfo();
            pictureAbnormalInfo.resourceStreamStatusInfo = streamStatusInfo;
            pictureAbnormalInfo.statusIcn = R.drawable.home_label_unusual_2x;
            // isShow compares the new object's initial exposureNum with the server limit. The
            // switch below can still force it to false.
            pictureAbnormalInfo.isShow = pictureAbnormalInfo.exposureNum < streamStatusInfo.getLimitNum();

            // Stream type 1 maps to status 2 and type 2 to status 1, and type 3 stays 3. Any other
            // type hides the badge, but the description is still copied.
            switch (streamStatusInfo.getType()) {
                case 1:
                    pictureAbnormalInfo.status = 2;
                    break;
                case 2:
                    pictureAbnormalInfo.status = 1;
                    break;
                case 3:
                    pictureAbnormalInfo.status = 3;
                    break;
                default:
                    pictureAbnormalInfo.isShow = false;
                    break;
            }
            pictureAbnormalInfo.statusDesc = streamStatusInfo.getStatus();
        }

        return pictureAbnormalInfo;
    }

    /**
     * Trustee status 1 becomes status 3 with the error icon, and 2 becomes status 2 with the
     * normal icon. Other values hide the badge, and the description is still copied whenever info
     * exists.
     */
    public static CameraWatchOverServiceInfo getCameraWatchOverServiceInfo(CameraResourceInfo info) {
        CameraWatchOverServiceInfo overServiceInfo = new CameraWatchOverServiceInfo();

        if (info != null && info.getResourceTrusteeStatusInfo() != null) {
            ResourceTrusteeStatusInfo abnormalInfo = info.getResourceTrusteeStatusInfo();
            overServiceInfo.isShow = true;
            switch (abnormalInfo.getStatus()) {
                case 1:
                    overServiceInfo.status = 3;
                    overServiceInfo.statusIcn = R.drawable.home_video_dianpuzhishou_error;
                    break;
                case 2:
                    overServiceInfo.status = 2;
                    overServiceInfo.statusIcn = R.drawable.home_video_dianpuzhishou_nor;
                    break;
                default:
                    overServiceInfo.isShow = false;
                    break;
            }

            overServiceInfo.statusDesc = abnormalInfo.getDescription();
        } else {
            overServiceInfo.isShow = false;
        }

        return overServiceInfo;
    }

    /**
     * Visibility is decided in three passes. First the cloud status switch, then the gray config
     * that can hide the label, then two overrides that show it again for status -1 and for status
     * 2 expired by 30 or more days. Moving the gray check after the overrides would hide those
     * cases.
     */
    public static CameraCloudStatus getCloudInfo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        CameraCloudStatus cloudStatus = new CameraCloudStatus();
        if (cameraInfo != null && deviceInfo != null) {
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            CameraInfoEx cameraInfoEx = CameraInfoEx.getCameraInfoEx(cameraInfo);
            DeviceCloudInfo cloudInfo = null;
            // Cloud info is looked up only for unshared cameras whose device reports both cloud
            // support and a cloud version. The camera's own copy wins, and DeviceExtraInfoManager
            // keyed by camera ID is the fallback.
            if (cameraInfoEx != null && deviceInfoEx != null && !cameraInfoEx.isSharedCamera() && deviceInfoEx.getSupportCloud() != 0 && deviceInfoEx.getSupportCloudVersion() != 0) {
                cloudInfo = cameraInfo.getCloudInfo();
                if (cloudInfo == null) {
                    cloudInfo = DeviceExtraInfoManager.INSTANCE.getDeviceCloudInfo(cameraInfoEx.getCameraID());
                }
                if (cloudInfo != null) {
                    cloudStatus.cloudInfo = cloudInfo;
                    // validDays is read here only for the remaining-days text of status 3.
                    int validDays = cloudInfo.getValidDays();
                    switch (cloudInfo.getStatus()) {
                        case -1:
                            cloudStatus.isShow = true;
                            cloudStatus.status = 6;
                            cloudStatus.statusDesc = "\u672a\u5f00\u901a";
                            cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                            break;
                        case 0:
                            cloudStatus.isShow = true;
                            cloudStatus.status = 2;
                            cloudStatus.statusDesc = "\u5df2\u6682\u505c";
                            cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                            break;
                        case 1:
                            cloudStatus.isShow = true;
                            cloudStatus.status = 1;
                            cloudStatus.statusDesc = "\u4f7f\u7528\u4e2d";
                            cloudStatus.statusIcn = R.drawable.home_video_cloud_nor;
                            break;
                        case 2:
                            cloudStatus.isShow = true;
                            cloudStatus.status = 3;
                            cloudStatus.statusDesc = "\u5df2\u8fc7\u671f";
                            cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                            break;
                        case 3:
                            cloudStatus.isShow = true;
                            cloudStatus.status = 3;
                            // Status 3 builds its text from validDays, so 5 days puts 5 between
                            // the fixed prefix and suffix.
                            cloudStatus.statusDesc = "\u5269" + validDays + "\u5929";
                            cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                            break;
                        default:
                            cloudStatus.isShow = false;
                            break;
                    }
                } else {
                    cloudStatus.isShow = false;
                }
            } else {
                cloudStatus.isShow = false;
            }

            // A locally stored gray config whose switch is 1 hides the label, whatever status the
            // switch above found.
            GrayConfigInfo cloudConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SERVICE_B).local();
            if (cloudConfig != null && cloudConfig.getSwitchStatusInt() == 1) {
                cloudStatus.isShow = false;
            }

            if (cloudInfo != null) {
                // 已过期30天及以上时显示
                int validDays = cloudInfo.getValidDays();
                int status = cloudInfo.getStatus();
                // Status 2 with validDays -45 is shown again. With -10 the visibility stays as the
                // earlier passes left it.
                if (status == 2 && validDays <= -30) {
                    cloudStatus.isShow = true;
                }

                if (status == -1) {
                    cloudStatus.isShow = true;
                }
            }
        }
        return cloudStatus;
    }

    /**
     * True when an online, unshared camera has something pending. That is any of: the auto-click
     * flag, an upgrade, an SD card fault, an expired cloud service flagged for showing, the
     * prolong-service flag, or an unread brand notice on an "other" type camera older than a day.
     */
    public static boolean isShowMoreOperationRed(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        DeviceCloudInfo cloudInfo = null;
        if (cameraInfoEx != null && deviceInfoEx != null && !cameraInfoEx.isSharedCamera() && deviceInfoEx.getSupportCloud() != 0 && deviceInfoEx.getSupportCloudVersion() != 0) {
            cloudInfo = cameraInfo.getCloudInfo();
            if (cloudInfo == null) {
                cloudInfo = DeviceExtraInfoManager.INSTANCE.getDeviceCloudInfo(cameraInfoEx.getCameraID());
            }
        }

        boolean isDeviceOnline = deviceInfoEx != null && deviceInfoEx.isOnline();
        boolean isDemo = cameraInfoEx != null && cameraInfoEx.isSharedCamera();

        // Offline or shared cameras never get the dot, whatever else is pending.
        if (!isDeviceOnline || isDemo) {
            return false;
        }

        // SD卡状态既不含 0 也不含 9 时视为异常
        final boolean isDeviceSDCardBitError =  deviceInfo.getStatusInfo() != null
                && (!deviceInfo.getStatusInfo().getDiskState().contains("0") && !deviceInfo.getStatusInfo().getDiskState().contains("9"));

        // 1000*60*60*24 is 86,400,000 ms, one day. The notice counts only after that much time has
        // passed since the camera's create time.
        boolean isCameraNewCloud = cameraInfo != null
                && TextUtils.equals("other", cameraInfo.getDevType())
                && !LocalInfo.getInstance().isNVRBrandInfoReadStatusClicked(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo())
                && System.currentTimeMillis() > (cameraInfo.getCreateTime() + 1000*60*60*24);

        // The cloud term needs three things together: the local show flag for the device, cloud
        // support exactly 1, and cloud status 2.
        if (deviceInfo.getAutoClicked() || deviceInfoEx.hasUpgrade() || isDeviceSDCardBitError
                || (LocalInfo.getInstance().isCloudServiceShow(deviceInfoEx.getDeviceID())
                && deviceInfoEx.getSupportCloud() == 1 && cloudInfo != null
                && cloudInfo.getStatus() == 2) || deviceInfo.getProlongServiceShow()
                || isCameraNewCloud) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Disabled views get saturation 0, which is grayscale. Enabled views get the identity value of
     * 1, which keeps normal colors.
     */
    public static void setImageViewGray(ImageView imgView) {
        // 获得像素的处理对象
        ColorMatrix cMatrix = new ColorMatrix();
        // 设置饱和度(0为灰度)
        cMatrix.setSaturation(imgView.isEnabled() ? 1 : 0);
        // 将设置的像素的属性放置到过滤器中
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cMatrix);
        // 应用 过滤器
        imgView.setColorFilter(colorFilter);


    }

    /**
     * Instance accessor; callers reach it through getInstance.
     */
    public Advertisement getSecondFloorAd() {
        return secondFloorAd;
    }

    public void setSecondFloorAd(Advertisement secondFloorAd) {
        this.secondFloorAd = secondFloorAd;
    }

    /**
     * Uses the same gate as getCloudInfo. Returns null for shared cameras, for devices lacking
     * cloud support or a cloud version, or when neither the camera nor DeviceExtraInfoManager
     * holds data.
     */
    @Nullable
    public static DeviceCloudInfo getDeviceCloudInfo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        CameraInfoEx cameraInfoEx = CameraInfoEx.getCameraInfoEx(cameraInfo);
        DeviceCloudInfo cloudInfo = null;
        if (cameraInfoEx != null && deviceInfoEx != null && !cameraInfoEx.isSharedCamera() && deviceInfoEx.getSupportCloud() != 0 && deviceInfoEx.getSupportCloudVersion() != 0) {
            cloudInfo = cameraInfo.getCloudInfo();
            if (cloudInfo == null) {
                cloudInfo = DeviceExtraInfoManager.INSTANCE.getDeviceCloudInfo(cameraInfoEx.getCameraID());
            }
        }

        return cloudInfo;
    }

    /**
     * Adapts getCloudInfo for the camera card. It prefixes the status description with a fixed
     * label, swaps the normal cloud icon for its card variant, and sets isShowLoading from
     * isShowCameraCardVideo.
     */
    public static CameraCardCloudVideoInfo getHomePageCameraCloudVideoInfo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        CameraCardCloudVideoInfo cloudVideoInfo = new CameraCardCloudVideoInfo();
        if (cameraInfo != null && deviceInfo != null) {
            CameraCloudStatus cloudStatus = getCloudInfo(cameraInfo, deviceInfo);
            cloudVideoInfo.cloudStatusDesc = "\u4e91\u5b58\u50a8" + cloudStatus.statusDesc;
            cloudVideoInfo.cloudStatusIcon = cloudStatus.statusIcn;
            // Only the normal icon is replaced; the error icon passes through unchanged.
            if (cloudVideoInfo.cloudStatusIcon == R.drawable.home_video_cloud_nor) {
                cloudVideoInfo.cloudStatusIcon = R.drawable.home_video_cloud_norb;
            }
            cloudVideoInfo.cloudInfo = cloudStatus.cloudInfo;
            cloudVideoInfo.isShowLoading = isShowCameraCardVideo(cameraInfo, deviceInfo);
        }
        return cloudVideoInfo;
    }

    /**
     * Needs a local gray config whose switch is non-zero, the opposite of the getCloudInfo check
     * that hides the label when the switch is 1. Shared cameras, missing cloud info and status -1
     * give false. Status 2 counts only while validDays is above -30, so -29 is true and -30 is
     * false.
     */
    public static boolean isShowCameraCardVideo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        GrayConfigInfo cloudConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SERVICE_B).local();
        if (cloudConfig != null && cloudConfig.getSwitchStatusInt() != 0 && cameraInfo != null && deviceInfo != null) {
            if (cameraInfo.isSharedCamera()) {
                return false;
            }
            DeviceCloudInfo cloudInfo = getDeviceCloudInfo(cameraInfo, deviceInfo);
            if (cloudInfo != null && cloudInfo.getStatus() != -1) {
                return cloudInfo.getStatus() != 2 || cloudInfo.getValidDays() > -30;
            }
        }
        return false;
    }

    /**
     * 将元素从 fromPosition 移动到 toPosition
     */
    public static <T> void itemMoved(List<T> list, int fromPosition, int toPosition) {
        // remove runs first, so toPosition indexes the shortened list. For example, [A,B,C,D]
        // moving 1 to 3 removes B to give [A,C,D], then inserts at 3 to give [A,C,D,B]. Indexes
        // out of range throw IndexOutOfBoundsException for standard lists.
        list.add(toPosition, list.remove(fromPosition));
    }


    /**
     * 判断是否为 超低功耗设备
     */
    public static boolean isPowerLimitedDevice(DeviceInfo deviceInfo) {
        // Device status 5, doorbells, door locks, air detectors and watches always count. Cat
        // eyes, child robots, battery cameras and video locks count only while hasPowerSupply is
        // false.
        YSDeviceCategory s = deviceInfo.getYsDeviceCategory();
        boolean currentPowerMode = HomePageUtils.hasPowerSupply(deviceInfo);
        return  ((deviceInfo.getStatus() == 5)
                || (s == YSDeviceCategory.DoorBell)
                || (!currentPowerMode && s == YSDeviceCategory.CatEye)
                || (s == YSDeviceCategory.DoorLock)
                || (s == YSDeviceCategory.AirDetector)
                || (s == YSDeviceCategory.Watch)
                || (!currentPowerMode && s == YSDeviceCategory.ChildRobot)
                || (!currentPowerMode && s == YSDeviceCategory.BatteryCamera)
                || (!currentPowerMode && s == YSDeviceCategory.VideoLock));
    }

    /**
     * 电量是否处于 20 ~ 30 之间
     */
    public static boolean isBatteryWarning(DeviceInfo deviceInfo) {
        // The warning band is above 20 and at most 30, so 30 warns while 20 belongs to
        // isLowBatteryDevice. Video locks also scan each entry of the multi-power JSON array by
        // its Remaining value.
        YSDeviceCategory s = deviceInfo.getYsDeviceCategory();
        boolean isPowerLimited = isPowerLimitedDevice(deviceInfo);
        boolean hasMultiPower = false;
        if (s == YSDeviceCategory.VideoLock && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null) {
            String multiPower = deviceInfo.getStatusInfo().getOptionals().getMultiPower();
            if (!TextUtils.isEmpty(multiPower)) {
                try {
                    // A malformed array is printed and keeps whatever hasMultiPower held before
                    // the failure. Entries without Remaining read as 0 through optInt, which falls
                    // outside the band.
                    JSONArray array = new JSONArray(multiPower);
                    for (int i = 0; i < array.length(); i++) {
                        int remaining = array.getJSONObject(i).optInt("Remaining");
                        if (remaining <= 30 && remaining > 20) {
                            hasMultiPower = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Neither the main battery nor the multi-power entries count unless the device is
        // power-limited.
        return (isPowerLimited && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getBatteryStatus() <= 30 && deviceInfo.getStatusInfo().getBatteryStatus() > 20)
                || (hasMultiPower && isPowerLimited);
    }

    /**
     * 电量是否不高于 20
     */
    public static boolean isLowBatteryDevice(DeviceInfo deviceInfo) {
        // Low means the main battery is at most 20, or any video-lock power entry is at most 20.
        // In both cases the device must also be power-limited.
        boolean s = isPowerLimitedDevice(deviceInfo);
        boolean hasMultiPower = hasMultiPowerBelow(deviceInfo, 20);
        return (s && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getBatteryStatus() <= 20)
                || (hasMultiPower && s);
    }

    /**
     * 是否支持鱼眼模式
     */
    public static boolean isFisheyeMode(DeviceInfo deviceInfo) {
        // True only when the extended info exists and reports fisheye support as exactly 1; a null
        // device gives false.
        if (deviceInfo != null) {
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            if (deviceInfoEx != null && deviceInfoEx.getSupportFisheyeMode() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * 视频锁的多路电量中是否有不高于 power 的
     */
    public static boolean hasMultiPowerBelow(DeviceInfo deviceInfo, int power) {
        // Stops at the first entry whose Remaining is at or below power. A missing Remaining reads
        // as 0 through optInt, so that entry matches any non-negative power. Parse failures are
        // printed and give false.
        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock && deviceInfo.getStatusInfo() != null
                && deviceInfo.getStatusInfo().getOptionals() != null) {
            String multiPower = deviceInfo.getStatusInfo().getOptionals().getMultiPower();
            if (!TextUtils.isEmpty(multiPower)) {
                try {
                    JSONArray array = new JSONArray(multiPower);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        int remaining = object.optInt("Remaining");
                        if (remaining <= power) {
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 是否处于充电或太阳能供电状态
     */
    public static boolean hasPowerSupply(DeviceInfo deviceInfo) {
        // Only child robots, battery cameras, video locks and cat eyes can report a supply. Power
        // status 0 or 2 counts, and getSingleVideoFunc and getVideoFuncs use 2 to pick the
        // solarenergy drawable.
        YSDeviceCategory ysDeviceCategory = deviceInfo.getYsDeviceCategory();
        return ((ysDeviceCategory == YSDeviceCategory.ChildRobot)
                || (ysDeviceCategory == YSDeviceCategory.BatteryCamera)
                || (ysDeviceCategory == YSDeviceCategory.VideoLock)
                || (ysDeviceCategory == YSDeviceCategory.CatEye))
                && (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                && (deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 0
                || deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2));
    }

    /**
     * Scales down first, then blurs with RenderScript's ScriptIntrinsicBlur, so the radius applies
     * to the small copy. setRadius takes values above 0 up to 25. A null bitmap returns null; a
     * missing context or failed scaling returns the original; otherwise the scaled, blurred bitmap
     * is returned.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap bitmapBlur(BitMapBlurConfig bitMapBlurConfig) {

        Bitmap bitmap = bitMapBlurConfig.getResource();
        Context context = bitMapBlurConfig.getContext();
        int radius = bitMapBlurConfig.getRadius();
        float scaleFactor = bitMapBlurConfig.getScale();

        if (bitmap == null) {
            return null;
        }

        if (context == null) {
            return bitmap;
        }

        // Sizes are rounded. For example, 1080x2340 at scale 0.125 becomes 135x293, because 292.5
        // rounds up. Passing false turns off filtering while scaling.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scaleFactor),
                Math.round(bitmap.getHeight() * scaleFactor),
                false);

        if (scaleBitmap == null) {
            return bitmap;
        }

        RenderScript rs = RenderScript.create(context);
        LogUtil.d("bitmapBlur", "scale size:" + scaleBitmap.getWidth() + "*" + scaleBitmap.getHeight());

        // The output allocation has the input's type, and copyTo writes the blurred pixels back
        // into scaleBitmap, which becomes the result.
        final Allocation input = Allocation.createFromBitmap(rs, scaleBitmap);
        final Allocation output = Allocation.createTyped(rs, input.getType());

        // The intrinsic is created for elements of four unsigned 8-bit channels.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(scaleBitmap);

        // The RenderScript context is destroyed once the pixels are copied out; the returned
        // bitmap no longer depends on it.
        rs.destroy();

        return scaleBitmap;
    }

    /**
     * 设置文字、字号与颜色，缩放为 1.4 时加粗
     */
    public static void setTextSize(TextView textView, String color, float size) {
        // Bold comes from an exact float compare with 1.4f, so only that scale turns bold. The
        // second argument is passed on as the text to show.
        setTextSize(textView, color, size, size == 1.4f);

    }

    /**
     * Titles longer than 5 characters keep their first 5 plus "...", so a 7-character name shows 5
     * characters and the ellipsis. Size is 16 times scale in sp, so 1.4 gives 22.4. Bold text gets
     * the primary label color and other text the tertiary one.
     */
    public static void setTextSize(TextView textView, String title, float scale, boolean isBold) {
        if (!TextUtils.isEmpty(title) && title.length() > 5) {
            title = title.substring(0, 5) + "...";
        }
        LogUtil.d("setTextSize", "text:" + title + " ,scale:" + scale);
        textView.setText(title);
        textView.setTextSize(16.0f * scale);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), isBold ? R.color.label_color_primary : R.color.label_color_tertiary));
        textView.getPaint().setFakeBoldText(isBold);
    }

    /**
     * direction 为 1 时按高度判断，为 0 时按宽度判断是否可见过半
     */
    public static boolean isLogicVisibleView(View view, int direction) {
        // Rejects null views, views not VISIBLE or not shown, and views with no on-screen part.
        // Then it compares the visible rect with half the measured size. For example, direction 1
        // with measured height 300 passes at visible height 160 but fails at exactly 150.
        // Direction values other than 0 and 1 always give false.
        if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown()
                || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        Rect rect = new Rect();
        // A second getGlobalVisibleRect fills rect, because the guard above used a throwaway Rect.
        boolean rel = view.getGlobalVisibleRect(rect);
        boolean vertical = direction == 1 && rect.height() > view.getMeasuredHeight() / 2;
        boolean horizontal = direction == 0 && rect.width() > view.getMeasuredWidth() / 2;
        if (rel && (vertical || horizontal)) {
            return true;
        }
        return false;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Skips the extra first-group slot, so with a first group view position 3 is group 2. Without
     * one, positions pass through unchanged.
     */
    public static int getGroupPosition(int viewPosition) {
        return hasFirstGroup() ? viewPosition - 1 : viewPosition;
    }

    public static int getCurrentIndex() {
        // Selecting the first group gives 0. Otherwise CameraGroupHelper's index is shifted by 1
        // when a first group exists, so index 2 becomes 3. The addition binds tighter than the
        // outer conditional.
        return isFirstGroupSelected() ? 0 : (hasFirstGroup() ? 1 : 0) + CameraGroupHelper.INSTANCE.getCurrentIndex();
    }

    /**
     * 获取摄像头封面
     *
     * @param cameraInfoEx 摄像头
     * @return 需要共享的封面名称
     */
    public static String getCameraCoverShareName(CameraInfoEx cameraInfoEx) {
        // String concatenation of device ID and channel number; channel 1 appends "1". A null
        // camera gives an empty name.
        return (cameraInfoEx == null) ? "" : (cameraInfoEx.getDeviceID() + cameraInfoEx.getChannelNo());
    }

    /**
     * 设置 摄像机列表缩略图
     *
     * @param imageView     缩略图容器
     * @param cameraInfoEx  View对应的摄像机信息
     * @param deviceInfoEx  View对应的设备信息
     * @param defaultIconId 默认的缺省图片
     * @param listener      加载回调
     */
    public void setCameraBg(final ImageView imageView, final CameraInfoEx cameraInfoEx, final DeviceInfoEx deviceInfoEx,
                            int defaultIconId, final CaptureManagerV3.OnCameraCoverLoadListener listener) {
        // A missing camera or device only sets the default icon. The listener is not called on
        // this path.
        if ((cameraInfoEx == null) || (deviceInfoEx == null)) {
            if (imageView != null) {
                imageView.setImageResource(defaultIconId);
            }
            return;
        }

        // The R.id.myContent tag remembers the CameraInfoEx last bound to this view, so a recycled
        // view can tell whether it now shows a different camera.
        String currentCameraID = cameraInfoEx.getCameraID();
        String oldCameraID = "";
        if (imageView.getTag(R.id.myContent) != null) {
            CameraInfoEx oldCam = (CameraInfoEx) imageView.getTag(R.id.myContent);
            oldCameraID = oldCam.getCameraID();
        }

        // For a different camera, the default icon replaces the old picture, the view is
        // re-tagged, and CameraImageLoader.clear is called for it before new loads start.
        if (!currentCameraID.equals(oldCameraID)) {
            imageView.setImageResource(defaultIconId);
            imageView.setTag(R.id.myContent, cameraInfoEx);
            CameraImageLoader.INSTANCE.clear(imageView);
        }

        final CameraInfo cameraInfo = cameraInfoEx.getCameraInfo();
        final DeviceInfo deviceInfo = deviceInfoEx.getDeviceInfo();
        // Main-looper handler that returns merged bitmaps from the short thread pool to the UI
        // thread before the listener runs.
        final Handler handler = new Handler(Looper.getMainLooper());

        // The unkeyed tag also holds the CameraInfo, separate from the keyed CameraInfoEx tag
        // above.
        imageView.setTag(cameraInfo);

        //根据封面模式展示封面，模式为 1 时直接加载离线封面
        if (cameraInfoEx.getCoverMode() == 1) {
            // Cover mode 1 goes straight to the offline picture and skips both the disk cache and
            // live capture.
            this.captureManager.getOffLinePic(cameraInfo, imageView, defaultIconId, false, false, listener);
        } else {
            // The cache is shown only when the camera changed or a real-play capture was flagged.
            // The flag is cleared first, so a later bind of the same camera skips this reload.
            if (!currentCameraID.equals(oldCameraID) || cameraInfoEx.isRealPlayCaptured()) {
                cameraInfoEx.setRealPlayCaptured(false);
                // 先读缓存
                File file = new File(CaptureManagerV3.getCapturePath(cameraInfo));
                if (file != null && file.exists() && file.isFile()) {
                    // Loads the capture file stored at CaptureManagerV3.getCapturePath for this
                    // camera into the view asynchronously, with the default icon as placeholder.
                    CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView, CaptureManagerV3.getCapturePath(cameraInfo),
                            defaultIconId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                @Override
                                public void onResult(final Bitmap bitmap) {
                                    // Picture-in-picture case: when the device supports it and
                                    // this is its main channel, a second image for the sub channel
                                    // is loaded and merged with the first. Any other camera
                                    // reports the bitmap directly.
                                    if (deviceInfo.getSupports().getSupportDevicePicInPic() == 1 && cameraInfo.getChannelNo() == deviceInfo.getPicInPicMainChannel()) {
                                        // Cloning keeps the bound cameraInfo's channel unchanged
                                        // while the copy points at the sub channel.
                                        CameraInfo subChannelCamera = cameraInfo.clone();
                                        subChannelCamera.setChannelNo(deviceInfo.getPicInPicSubChannel());
                                        CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView,
                                                CaptureManagerV3.getCapturePath(subChannelCamera), defaultIconId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                                    @Override
                                                    public void onResult(final Bitmap bitmapSubChannel) {
                                                        // The merge runs on the short pool, off the main
                                                        // thread. Its result is posted through handler, and
                                                        // a null merge is reported through onError.
                                                        ThreadManager.getShortPool().execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // bitmapTemp在线程池中处理
                                                                final Bitmap bitmapTemp = HomePageUtils.mergeWithCrop(bitmap, bitmapSubChannel);
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (bitmapTemp != null) {
                                                                            listener.onResult(bitmapTemp);
                                                                        } else {
                                                                            listener.onError();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        LogUtil.d(getTag(), "setCameraBg error");
                                                        listener.onError();
                                                    }
                                                });
                                    } else {
                                        listener.onResult(bitmap);
                                    }
                                }

                                @Override
                                public void onError() {
                                    LogUtil.d(getTag(), "setCameraBg error");
                                    listener.onError();
                                }
                            }
                    );
                }
            }
            //然后尝试设备请求
            // 1、设备在线且未被抓拍过
            // 2、设备支持抓拍
            if (deviceInfoEx.isOnline()
                    && !cameraInfoEx.isCaptured()
                    && CameraUtil.isSupportCapture(deviceInfoEx)
                    && deviceInfoEx.getSupportCapture() == 1) {
                // This live capture is also requested when the cache was just shown, so one bind
                // can reach the listener twice: once from the cache and once from the fresh
                // capture.
                this.captureManager.getCameraPic(cameraInfo, deviceInfo, imageView, false, new CaptureManagerV3.OnCameraCoverLoadListener() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        if (deviceInfo.getSupports().getSupportDevicePicInPic() == 1 && cameraInfo.getChannelNo() == deviceInfo.getPicInPicMainChannel()) {
                            CameraInfo subChannelCamera = cameraInfo.clone();
                            subChannelCamera.setChannelNo(deviceInfo.getPicInPicSubChannel());
                            // The sub-channel capture goes through the same manager and view, and
                            // its bitmap is merged with the main capture the same way as on the
                            // disk path.
                            captureManager.getCameraPic(subChannelCamera, deviceInfo, imageView, false, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                @Override
                                public void onResult(final Bitmap bitmapSubChannel) {
                                    ThreadManager.getShortPool().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // bitmapTemp在线程池中处理
                                            final Bitmap bitmapTemp = HomePageUtils.mergeWithCrop(bitmap, bitmapSubChannel);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (bitmapTemp != null) {
                                                        listener.onResult(bitmapTemp);
                                                    } else {
                                                        listener.onError();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onError() {
                                    LogUtil.d(getTag(), "setCameraBg error");
                                    listener.onError();
                                }
                            });
                        } else {
                            listener.onResult(bitmap);
                        }
                    }

                    @Override
                    public void onError() {
                        LogUtil.d(getTag(), "setCameraBg error");
                        listener.onError();
                    }
                });
            } else {
                // 先读缓存
                File file = new File(CaptureManagerV3.getCapturePath(cameraInfo));
                if (file != null && file.exists() && file.isFile()) {
                    // Without a live capture, the cache is read on every bind, unlike the
                    // changed-camera check in the first cache branch.
                    CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView, CaptureManagerV3.getCapturePath(cameraInfo),
                            defaultIconId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                @Override
                                public void onResult(final Bitmap bitmap) {
                                    if (deviceInfo.getSupports().getSupportDevicePicInPic() == 1 && cameraInfo.getChannelNo() == deviceInfo.getPicInPicMainChannel()) {
                                        CameraInfo subChannelCamera = cameraInfo.clone();
                                        subChannelCamera.setChannelNo(deviceInfo.getPicInPicSubChannel());
                                        CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView,
                                                CaptureManagerV3.getCapturePath(subChannelCamera), defaultIconId, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                                    @Override
                                                    public void onResult(final Bitmap bitmapSubChannel) {
                                                        ThreadManager.getShortPool().execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // bitmapTemp在线程池中处理
                                                                final Bitmap bitmapTemp = HomePageUtils.mergeWithCrop(bitmap, bitmapSubChannel);
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (bitmapTemp != null) {
                                                                            listener.onResult(bitmapTemp);
                                                                        } else {
                                                                            listener.onError();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        LogUtil.d(getTag(), "setCameraBg error");
                                                        listener.onError();
                                                    }
                                                });
                                    } else {
                                        listener.onResult(bitmap);
                                    }
                                }

                                @Override
                                public void onError() {
                                    LogUtil.d(getTag(), "setCameraBg error");
                                    listener.onError();
                                }
                            }
                    );
                } else {
                    // 无缓存时加载离线封面
                    this.captureManager.getOffLinePic(cameraInfo, imageView, defaultIconId, false, true, listener);
                }
            }
        }
    }

    /**
     * The application context from LocalInfo converts the dp sizes. Sub-channel images wider than
     * 512 pixels get 20 and 8 dp, others 10 and 4. The ratio arguments evaluate to 0.675, 0.625
     * and 0.3 and go to ImageUtil.mergeWithCrop unchanged.
     */
    public static Bitmap mergeWithCrop(Bitmap mainChannelBitmap, Bitmap subChannelBitmap) {
        Context context = LocalInfo.getInstance().getContext();
        return ImageUtil.mergeWithCrop(mainChannelBitmap, subChannelBitmap,
                1.08f / 1.6f, 1.0f / 1.6f, 0.3f,
                CommonUtils.dip2px(context, subChannelBitmap.getWidth() > 512 ? 20 : 10),
                CommonUtils.dip2px(context, subChannelBitmap.getWidth() > 512 ? 8 : 4));
    }

    public static List<FastOperationInfo> getFastOperationInfoList(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        // Defaults to padding the list with empty items to fill whole rows.
        return getFastOperationInfoList(deviceInfoEx, cameraInfoEx, true);
    }

    /**
     * Adds entries in a fixed order. Type 0 needs defence support without protection mode, plus
     * either an unshared camera or detection permission. Type 1 needs capture support, type 2 an
     * unshared camera, type 6 an unshared cloud-capable device, and type 8 an unshared device with
     * an upgrade; type 4 always follows. A null cameraInfoEx counts as unshared.
     */
    public static List<FastOperationInfo> getFastOperationInfoList(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, boolean isAdapterEmptyItem) {
        List<FastOperationInfo> fastOperationInfoList = new ArrayList<>();
        // A null device gives an empty list, which is not padded.
        if (deviceInfoEx == null) return fastOperationInfoList;
        DeviceInfo deviceInfo = deviceInfoEx.getDeviceInfo();
        if (deviceInfo.getSupports().getSupportDefence() != 0 && deviceInfo.getSupports().getSupportProtectionMode() == 0
                && (cameraInfoEx == null || !cameraInfoEx.isSharedCamera() || cameraInfoEx.getDetectionRemindPermission() == 1)) {
            fastOperationInfoList.add(new FastOperationInfo(0, null));
        }
        //抓拍
        if (deviceInfoEx.getSupportCapture() == 1) {
            fastOperationInfoList.add(new FastOperationInfo(1, null));
        }
        if ((cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) ) {
            fastOperationInfoList.add(new FastOperationInfo(2, null));
        }
        //云服务
        if ((cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) && deviceInfoEx.getSupportCloud() == 1) {
            fastOperationInfoList.add(new FastOperationInfo(6, null));
        }
        YSDeviceCategory deviceCategory = deviceInfo.getYsDeviceCategory();
        if (deviceCategory != YSDeviceCategory.DVR && deviceCategory != YSDeviceCategory.NVR && deviceCategory != YSDeviceCategory.DVRWifi
                && deviceCategory == YSDeviceCategory.UnKnown) {
            deviceInfo.getChannelNumber();
        }
        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC) {
            boolean deviceUpdateStatus = deviceInfo.hasUpgrade();
        }
        //升级
        if ((cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) && deviceInfoEx.hasUpgrade()) {
            fastOperationInfoList.add(new FastOperationInfo(8, null));
        }
        // Type 4 is added unconditionally, so any non-null device yields at least one entry before
        // padding.
        fastOperationInfoList.add(new FastOperationInfo(4, null));

        // 补齐空白项，使总数为 3 的倍数
        if (isAdapterEmptyItem) {
            // With 5 entries the remainder is 2, so one type 100 placeholder makes 6. With 6
            // entries nothing is added.
            if (fastOperationInfoList.size() % 3 != 0) {
                int emptySize = 3 - fastOperationInfoList.size() % 3;
                for (int i = 0; i < emptySize; i++) {
                    fastOperationInfoList.add(new FastOperationInfo(100, null));
                }
            }
        }

        return fastOperationInfoList;
    }

    public static int getFirstGroupBg() {
        return R.drawable.headbg_2x;
    }

    /**
     * Reads the label through the application context stored in LocalInfo.
     */
    public static String getFirstGroupName() {
        return LocalInfo.getInstance().getContext().getString(R.string.commonly_used);
    }

    /*
     * 是否有第一组 （常用）
     */
    public static boolean hasFirstGroup() {
        // The shared counter is read once and cached. Later changes to it are not seen unless
        // setHasFirstGroup stores a new value.
        if (sFirstGroupCount == -1) {
            sFirstGroupCount = CommonVariable.FITST_GROUP_COUNT.get();
        }
        return sFirstGroupCount > 0;
    }

    public static boolean isFirstGroupSelected() {
        // Selection counts only while a first group exists, so a stale selected flag alone returns
        // false.
        return hasFirstGroup() && CommonVariable.FITST_GROUP_SELECTED.get();
    }

    public static void setHasFirstGroup(int count) {
        // Storing -1 makes the next hasFirstGroup call read the shared counter again.
        sFirstGroupCount = count;
        LogUtil.d(TAG, "sFirstGroupCount " + sFirstGroupCount);
    }

    public static int getDrableId(Context context, String drawableName) {
        if (TextUtils.isEmpty(drawableName)) {
            return 0;
        }
        // Looks up the name as a drawable in the context's own package. Resources.getIdentifier
        // returns 0 for unknown names, and empty names return 0 before the lookup.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * Returns a single drawable ID, or 0 when nothing applies. Priority runs: high temperature,
     * power supply, battery warning, low battery, then weak wireless signal. Here a power supply
     * outranks battery state, while getVideoFuncs checks low battery first.
     */
    public static int getSingleVideoFunc(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        int func = 0;
        if (deviceInfo == null || cameraInfo == null) {
            return func;
        }

        if (deviceInfo.getSupports().getSupportHighTemperatureAlarm() == 1
                && deviceInfo.getTemperatureAlarmStatus() == 1) {
            func = R.drawable.home_video_sigh_unfold_wendu;

        } else if (HomePageUtils.hasPowerSupply(deviceInfo)) {
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                    && deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2) {
                func = R.drawable.home_video_sigh_unfold_solarenergy;
            } else {
                func = R.drawable.home_video_sigh_unfold_charging;
            }
        } else if (HomePageUtils.isBatteryWarning(deviceInfo)) {
            func = R.drawable.home_video_sigh_unfold_30;
        } else if (HomePageUtils.isLowBatteryDevice(deviceInfo)) {
            func = R.drawable.home_video_sigh_unfold_lowpower;
        } else {
            DeviceWifiInfo wifiInfo = deviceInfo.getWifiInfo();
            // A wireless link at signal 70 or below counts as weak, so 70 shows the icon and 71
            // does not. Offline or wired devices never show it.
            if (deviceInfo.isOnline() && wifiInfo != null && "wireless".equals(wifiInfo.getNetType())) {
                if (wifiInfo.getSignal() <= 70) {
                    func = R.drawable.home_video_sigh_unfold_lowsignal;
                }
            }
        }

        return func;
    }

    /**
     * Returns five slots in fixed order (temperature, power, signal, defence, share), each a
     * drawable ID or 0. When two or more apply, a summary drawable is inserted at index 0, making
     * six entries. Either input being null gives an empty list.
     */
    public static ArrayList<Integer> getVideoFuncs(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        ArrayList<Integer> videoFuncs = new ArrayList<>();
        if (deviceInfo != null && cameraInfo != null) {
            int tipCount = 0;
            int temperature = 0;
            int power = 0;
            int signal = 0;
            int defence = 0;
            int share = 0;
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            if (deviceInfo.getSupports().getSupportHighTemperatureAlarm() == 1
                    && deviceInfo.getTemperatureAlarmStatus() == 1) {
                //温度支持情况下，温度过高
                temperature = R.drawable.home_video_sigh_unfold_wendu;
                tipCount++;
            }
            // Battery states are exclusive. Low battery is checked before the 20 to 30 warning,
            // and both before a power supply.
            if (isLowBatteryDevice(deviceInfo)) {
                power = R.drawable.home_video_sigh_unfold_lowpower;
                tipCount++;
            } else if (isBatteryWarning(deviceInfo)) {
                power = R.drawable.home_video_sigh_unfold_30;
                tipCount++;
            } else if (HomePageUtils.hasPowerSupply(deviceInfo)) {
                if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                        && deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2) {
                    power = R.drawable.home_video_sigh_unfold_solarenergy;
                } else {
                    power = R.drawable.home_video_sigh_unfold_charging;
                }
                tipCount++;
            }
            //判断wifi信号是否低
            DeviceWifiInfo wifiInfo = deviceInfo.getWifiInfo();
            if (deviceInfo.isOnline() && wifiInfo != null && "wireless".equals(wifiInfo.getNetType())) {
                if (wifiInfo.getSignal() <= 70) {
                    signal = R.drawable.home_video_sigh_unfold_lowsignal;
                    tipCount++;
                }
            }
            // The defence icon needs defence support, defence switched on, no protection mode and
            // an unshared device.
            if (deviceInfoEx.getSupportDefence() != 0 && deviceInfoEx.isDefenceOn()
                    && deviceInfoEx.getSupportProtectionMode() == 0 && !deviceInfoEx.isShared()) {
                //布防的情况下，隐私遮蔽判断
                defence = R.drawable.home_video_sigh_unfold_motiondetection;
                tipCount++;
            }

            CameraShareInfo shareInfo = cameraInfo.getShareInfo();
            // Shown only when the camera has been shared with at least one friend.
            if (shareInfo != null && shareInfo.getShareFriendCount() > 0) {
                share = R.drawable.home_video_sigh_unfold_share;
                tipCount++;
            }
            videoFuncs.add(temperature);
            videoFuncs.add(power);
            videoFuncs.add(signal);
            videoFuncs.add(defence);
            videoFuncs.add(share);
            // The summary follows the highest-priority tip present: temperature, then power, then
            // signal, then defence. Share never supplies one. For example, low power plus share
            // gives tipCount 2, and the lowpower summary goes first.
            if (tipCount > 1) {
                if (temperature != 0) {
                    videoFuncs.add(0, R.drawable.home_video_sigh_wendu);
                } else if (power != 0) {
                    if (power == R.drawable.home_video_sigh_unfold_lowpower) {
                        videoFuncs.add(0, R.drawable.home_video_sigh_lowpower);
                    } else if (power == R.drawable.home_video_sigh_unfold_30) {
                        videoFuncs.add(0, R.drawable.home_video_sigh_30);
                    } else {
                        // Repeats the power status 2 test to choose between the solarenergy and
                        // charging summaries.
                        if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                                && deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2) {
                            videoFuncs.add(0, R.drawable.home_video_sigh_solarenergy);
                        } else {
                            videoFuncs.add(0, R.drawable.home_video_sigh_charging);
                        }
                    }
                } else if (signal != 0) {
                    videoFuncs.add(0, R.drawable.home_video_sigh_lowsignal);
                } else if (defence != 0) {
                    videoFuncs.add(0, R.drawable.home_video_sigh_motiondetection);
                }
            }
        }
        return videoFuncs;
    }

    /**
     * Crops the decor view's drawing cache to the visible display frame. Any Throwable, including
     * a missing cache, yields null.
     */
    public static Bitmap shotActivity(Activity activity) {
        // 获取windows中最顶层的view

        try {
            View view = activity.getWindow().getDecorView();

            // 获取可见区域
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);

            // Enabling and then destroying the cache makes getDrawingCache rebuild it from the
            // current content instead of returning an old bitmap.
            view.setDrawingCacheEnabled(true);
            view.destroyDrawingCache();

            // Starts as the visible frame height and shrinks when rect.top plus that height would
            // pass the view's bottom. For example, top 80, frame 2300 and view 2340 give 2260, so
            // the crop stays inside the bitmap.
            int statusBarHeights = rect.height();

            int actualHeight = view.getHeight();

            if (actualHeight > 0 && rect.top + statusBarHeights > view.getHeight()) {
                statusBarHeights = actualHeight - rect.top;
            }

            // 获取屏幕宽和高
            int width = rect.width();
            int height = statusBarHeights;

            // The crop starts at x 0 and y rect.top, dropping whatever lies above the visible
            // frame.
            return Bitmap.createBitmap(view.getDrawingCache(), 0, rect.top, width, height);
        } catch (Throwable e) {

        }

        return null;
    }

    public static void setMainTabBlurryBg(final ImageView imageView) {
        // defer runs the screenshot and blur only at subscription, on the long pool's thread, and
        // the result is delivered on the main thread.
        Observable.defer(new Callable<ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> call() throws Exception {
                // The main tab activity is looked up by class name in ActivityStack. If it is
                // absent, the stream completes empty and the view keeps its current image.
                Activity activity = ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());
                if (activity != null) {

                    Bitmap bitmap = shotActivity(activity);
                    // Scale 0.125 and radius 5 blur an eighth-size copy, so a 1080-pixel-wide
                    // screenshot becomes 135 wide before blurring.
                    Bitmap blurBitmap = HomePageUtils.bitmapBlur(
                            new BitMapBlurConfig.Builder()
                                    .with(activity)
                                    .bitmap(bitmap)
                                    .scale(0.125f)
                                    .radius(5)
                                    .build());

                    // A null blur result, from a failed screenshot for instance, also completes
                    // empty instead of emitting.
                    if (blurBitmap != null) {
                        return Observable.just(blurBitmap);
                    }
                }
                return Observable.empty();
            }
        })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap value) {
                        if (imageView != null && value != null) {
                            imageView.setImageBitmap(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Reads the per-instance flag; callers go through getInstance.
     */
    public boolean getDeviceListScroll() {
        return deviceListScroll;
    }

    public void setDeviceListScroll(boolean deviceListScroll) {
        this.deviceListScroll = deviceListScroll;
    }

}
