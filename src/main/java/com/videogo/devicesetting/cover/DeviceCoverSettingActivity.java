/*
 * Screen that lets the user choose how a camera's video cover is picked: refreshed automatically
 * or a custom picture. onCreate goes through the device-info interceptor to performOnCreate, which
 * loads the camera by the id in the intent. It then finds the views, sets up the title bar, shows
 * the current mode, starts loading the cover and binds one shared click listener to the four
 * option rows. A custom picture is taken or chosen from files, cropped, decoded into coverBitmap
 * and sent by UploadImage as Base64 JPEG. coverBitmap is the state shared between the upload task
 * and the retry click.
 */
package com.videogo.devicesetting.cover;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.ByteArrayOutputStream;

import org.apache.commons.net.util.Base64;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 视频封面编辑界面
 */
@Route(extras = 5, path = "/devicesetting/DeviceCoverSettingActivity")
public class DeviceCoverSettingActivity extends RootActivity {
    /**
     * Describes onCreate for the interceptor's join points; set once by the static block so every
     * onCreate call reuses it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initStaticParts();
    }

    public TitleBar titleBar;
    public ViewGroup autoRefreshLayout;
    public CheckBox autoRefreshCheckBox;
    public ViewGroup customCoverLayout;
    public CheckBox customCoverCheckBox;
    public ViewGroup setCoverLayout;
    public ImageView setCoverImage;
    public ViewGroup coverRetryLayout;
    public TextView coverFailTv;
    public ProgressBar coverLoadProgress;

    public CameraInfo cameraInfo;
    /**
     * Created in initViews and not cancellable; UploadImage shows it before sending and dismisses
     * it when done.
     */
    public WaitDialog waitDialog = null;
    /**
     * Holds the cropped picture until an upload succeeds; a non-null value is what makes the retry
     * row re-upload instead of reloading.
     */
    public Bitmap coverBitmap = null;

    /**
     * 封面图片URL
     */
    public String offlinePicUrl = null;

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceCoverSettingActivity.java", DeviceCoverSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.cover.DeviceCoverSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 152);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // 交由切面拦截，切面回调 performOnCreate 执行实际逻辑
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureArgs = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new OnCreateClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void performOnCreate(DeviceCoverSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Must run first, since Android requires Activity.onCreate before other setup;
        // superOnCreate is how this static method reaches it without super.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.device_cover_setting);

        // When the camera is missing, initData has already called finish, so the views are never
        // looked up or bound and clickListener stays null.
        if (activity.initData()) {
            activity.findViews();
            activity.setupTitleBar();
            activity.initViews();
            activity.bindClickListeners();
        }
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        autoRefreshLayout = (ViewGroup) findViewById(R.id.auto_refresh_layout);
        autoRefreshCheckBox = (CheckBox) findViewById(R.id.auto_refresh_checkbox);

        customCoverLayout = (ViewGroup) findViewById(R.id.custom_cover_layout);
        customCoverCheckBox = (CheckBox) findViewById(R.id.custom_cover_checkbox);

        setCoverLayout = (ViewGroup) findViewById(R.id.set_cover_layout);
        setCoverImage = (ImageView) findViewById(R.id.set_cover_image);

        coverRetryLayout = (ViewGroup) findViewById(R.id.cover_retry_layout);
        coverFailTv = (TextView) findViewById(R.id.cover_fail_tv);
        coverLoadProgress = (ProgressBar) findViewById(R.id.cover_load_progress);
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.camera_cover);
        titleBar.addBackButton(new DeviceCoverSettingActivity$1(this));
    }

    /**
     * Reads the camera id extra and loads the camera from the local repository; returns false and
     * closes the screen when it is not found.
     */
    public final boolean initData() {
        String cameraId = getIntent().getStringExtra("com.videogo.EXTRA_CAMERA_ID");
        cameraInfo = CameraRepository.getCameraById(cameraId).local();
        if (cameraInfo == null) {
            finish();
            return false;
        }
        DeviceInfo info = DeviceRepository.getDevice(cameraInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        return true;
    }

    public final void initViews() {
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        // Shows the stored mode before loading, so the set-picture row's visibility is already
        // settled when onCoverLoaded checks it.
        updateCoverMode(CameraInfoEx.getInstance(cameraInfo).getCoverMode());
        loadCover();
    }

    public View.OnClickListener clickListener;

    /**
     * One listener instance serves all four rows and dispatches by view id; it is kept in a field
     * so onCoverLoaded can reattach it to the set-picture row.
     */
    public final void bindClickListeners() {
        clickListener = new DeviceCoverSettingActivity$3(this);

        autoRefreshLayout.setOnClickListener(clickListener);
        customCoverLayout.setOnClickListener(clickListener);
        setCoverLayout.setOnClickListener(clickListener);
        coverRetryLayout.setOnClickListener(clickListener);
    }

    /**
     * 修改封面模式
     *
     * @param coverMode 0-自动刷新, 1-自定义封面
     */
    public final void updateCoverMode(int coverMode) {
        // Values other than 0 and 1 leave the checkboxes and row visibility unchanged.
        switch (coverMode) {
            case 0:
                autoRefreshCheckBox.setChecked(true);
                customCoverCheckBox.setChecked(false);

                setCoverLayout.setVisibility(View.GONE);
                break;
            case 1:
                autoRefreshCheckBox.setChecked(false);
                customCoverCheckBox.setChecked(true);

                setCoverLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择框
     */
    public final void showSelectMenu() {
        // Position 0 takes a photo, asking for the camera permission first if it is missing;
        // position 1 picks an existing file. Both come back through onActivityResult with request
        // codes 1001 and 1002.
        new SelectMenuDialog(DeviceCoverSettingActivity.this, getResources().getStringArray(R.array.share_picture_select), new SelectMenuDialog.OnSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSelect(SelectMenuDialog dialog, int position) {
                switch (position) {
                    case 0:
                        // checkSelfPermission needs API 23, hence the RequiresApi mark on
                        // onSelect.
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            ActivityUtil.gotoPhotograph(DeviceCoverSettingActivity.this, 1001, "device_cover.jpg");
                        } else {
                            // Only a grant opens the camera; denial, rationale, settings and
                            // cancel outcomes are just logged.
                            PermissionWrapper.INSTANCE.requestCameraPermission(DeviceCoverSettingActivity.this, getString(R.string.device_setting_camera_permission_content), new PermissionHelper.PermissionListener() {
                                @Override
                                public void permissionGranted(int requestCode) {
                                    ActivityUtil.gotoPhotograph(DeviceCoverSettingActivity.this, 1001, "device_cover.jpg");
                                }

                                @Override
                                public void permissionDenied(int requestCode) {
                                    LogUtil.d("DeviceCoverSettingActivity", "requestCameraPermission  permissionDenied code: " + requestCode);
                                }

                                @Override
                                public void permissionRationale(int requestCode) {
                                    LogUtil.d("DeviceCoverSettingActivity", "requestCameraPermission  permissionRationale code: " + requestCode);
                                }

                                @Override
                                public void permissionSetting(int requestCode) {
                                    LogUtil.d("DeviceCoverSettingActivity", "requestCameraPermission  permissionSetting code: " + requestCode);
                                }

                                @Override
                                public void permissionCancel(int requestCode) {
                                    LogUtil.d("DeviceCoverSettingActivity", "requestCameraPermission  permissionCancel code: " + requestCode);
                                }
                            });
                        }
                        break;
                    case 1:
                        ActivityUtil.gotoPhoneFile(DeviceCoverSettingActivity.this, 1002);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * Uploads coverBitmap as the camera's cover: onPreExecute hides the retry row and shows the
     * wait dialog, doInBackground sends the picture, and onPostExecute reports the result and
     * reveals the retry row on failure.
     */
    public class UploadImage extends HikAsyncTask<Void, Object, Boolean> {
        public String errorDescription;
        /**
         * Stays 0 on success; set to 99991 when the network is unavailable, or to the SDK error
         * code when the request fails.
         */
        public int errorCode = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            coverRetryLayout.setVisibility(View.GONE);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            if (!NetworkUtil.isNetworkAvailable(DeviceCoverSettingActivity.this)) {
                errorCode = 99991;
                return false;
            }

            // Encodes the bitmap as JPEG at quality 85, then as a Base64 string passed to
            // updateCameraCover.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            coverBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] b = baos.toByteArray();
            String base64EncodedImage = Base64.encodeBase64String(b);

            try {
                String coverUrl = VideoGoNetSDK.getInstance().updateCameraCover(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), base64EncodedImage, 3, cameraInfo.getCameraId());
                // On success the returned URL becomes the camera's big thumbnail, and clearing
                // coverBitmap makes a later retry click reload rather than re-upload.
                CameraInfoEx.getInstance(cameraInfo).setBigThumbnailUrl(coverUrl);
                coverBitmap = null;

                return true;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result) {
                showToast(R.string.cameradetail_coversetting_success);
            } else {
                // Passes the SDK description and code along with a fallback failure message.
                showToast(errorDescription, errorCode, R.string.cameradetail_coversetting_fail);
                coverFailTv.setText(R.string.r1_upload_failed);
                // The retry row reappears so the same bitmap can be sent again.
                coverRetryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the offline picture URL for the camera; an empty URL counts as a successful load
     * with nothing to show, otherwise Glide loads it into setCoverImage with the default cover as
     * placeholder.
     */
    public final void loadCover() {
        offlinePicUrl = CaptureManagerV3.getOffLinePicUrl(cameraInfo);
        if (TextUtils.isEmpty(offlinePicUrl)) {
            onCoverLoaded(true);
        } else {
            Glide.with(this).asDrawable()
                    .apply(new RequestOptions().placeholder(R.drawable.setting_img_video_cover)).load(offlinePicUrl)
                    .into(new ProgressTarget<Drawable>(offlinePicUrl, setCoverImage) {

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            coverLoadProgress.setVisibility(View.VISIBLE);
                            // Detaches the set-picture click while a load is running;
                            // onCoverLoaded reattaches it when the load ends either way.
                            setCoverLayout.setOnClickListener(null);
                            coverRetryLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            onCoverLoaded(false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            onCoverLoaded(true);
                        }

                        @Override
                        public void onProgress(String imageUrl, long bytesRead, long totalBytes,
                                               boolean isDone, View view) {

                        }
                    });
        }
    }

    /**
     * Hides the progress bar and reattaches the set-picture listener. A failure is reported only
     * when the custom row is visible; e.g. in auto refresh mode a failed load stays silent. The
     * toast then says whether the network is unavailable or the load failed.
     */
    public final void onCoverLoaded(boolean isSuccess) {
        coverLoadProgress.setVisibility(View.GONE);
        if (!isSuccess && setCoverLayout.getVisibility() == View.VISIBLE) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                showToast(R.string.offline_warn_text);
            } else {
                showToast(R.string.load_fail);
            }
        }
        // When called from initViews clickListener is still null, but bindClickListeners runs
        // afterwards and sets the row's listener itself.
        setCoverLayout.setOnClickListener(clickListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a fade-down; 0 leaves the entering screen
        // unanimated.
        overridePendingTransition(0, R.anim.fade_down);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes chain: 1001 (camera photo) and 1002 (file pick) both lead to a 16:9 crop
        // at 320×180 under 1003, whose result is decoded and uploaded.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // A usable SD card is required before cropping the saved photo; otherwise
                    // nothing happens.
                    if (!SDCardUtil.isSDCardUseable()) {
                        return;
                    }
                    ActivityUtil.startphotoZoom(DeviceCoverSettingActivity.this, 1003, "device_cover.jpg", 16, 9, 320, 180);
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ActivityUtil.startphotoZoom(DeviceCoverSettingActivity.this, 1003, data.getData(), 16, 9, 320, 180);
                }
                break;
            case 1003:
                // The result code is not checked here; handlePickedImage ignores null data or a
                // picture that does not decode.
                handlePickedImage(data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void handlePickedImage(Intent data) {
        if (data != null) {
            coverBitmap = ImageUtil.getBitmapFromUri(getContentResolver(), data.getData());
            if (coverBitmap != null) {
                setCoverImage.setImageBitmap(coverBitmap);
                // The preview shows the new picture before the upload finishes; if the upload
                // fails the bitmap is kept for retry.
                new UploadImage().execute();
            }
        }
    }

    /**
     * 不声明即抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
