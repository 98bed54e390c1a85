/*
 * Shows the settings page of a device shared with the user: its name, a cover image and an
 * exit-share button. onCreate gives YsDeviceInfoInterceptor a closure, and running it calls
 * performOnCreate. That method sets the layout, reads the device ID, image path, name and channel
 * number from the intent, looks up the views and fills them. Static accessors let the listener
 * classes reach the wait dialog, the toast, the device ID and the channel number.
 */
package com.videogo.devicesetting.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.devicesetting.R;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能模块：A1C共享信息
 */
@Route(path = "/devicesetting/SharedA1CSettingActivity", extras = 5)
public class SharedA1CSettingActivity extends RootActivity {
    public ImageView deviceImage;
    public String imagePath;
    public String deviceName;
    public TextView deviceNameView;
    /**
     * Set to -1 when the intent carries no channel-number extra.
     */
    public int channelNo;
    public String deviceId;
    public Button exitShareButton;
    public TitleBar titleBar;
    /**
     * Describes the onCreate execution and is set once in the static initializer.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void accessShowWaitDialog(SharedA1CSettingActivity activity, String message) {
        activity.showWaitDialog(message);
    }

    public static void ajc$preClinit() {
        Factory factory0 = new Factory("SharedA1CSettingActivity.java", SharedA1CSettingActivity.class);
        ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.share.SharedA1CSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }

    /**
     * The leave-share confirm listener uses this to name the share it quits and the camera record
     * it deletes.
     */
    public static int getChannelNo(SharedA1CSettingActivity activity) {
        return activity.channelNo;
    }

    public static String getDeviceId(SharedA1CSettingActivity activity) {
        return activity.deviceId;
    }

    public static void accessShowToast(SharedA1CSettingActivity activity, CharSequence message) {
        activity.showToast(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // onCreate does not run its body directly; it builds a join point for itself and lets
            // the interceptor run performOnCreate through the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            YsDeviceInfoInterceptor aspect = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, bundle, joinPoint};
            aspect.hookOnActivityCreate(new SharedA1CSettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of onCreate, run by the interceptor through the closure.
     */
    public static final void performOnCreate(SharedA1CSettingActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // The superclass onCreate runs first. The layout must be set before bind and findViews so
        // the view ids resolve. initData must come before initViews, which reads the name and
        // image path.
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.shared_a1c_setting_page);
        ButterKnife.bind(activity);
        activity.initData();
        activity.findViews();
        activity.initViews();
    }

    public final void initData() {
        this.deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        this.imagePath = getIntent().getStringExtra("com.videogo.EXTRA_IMAGE_PATH");
        this.deviceName = getIntent().getStringExtra("com.videogo.EXTRA_NAME");
        // getStringExtra returns null for a missing key, so the device ID, image path and name can
        // all be null here.
        this.channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);
    }

    public final void findViews() {
        this.titleBar = findViewById(R.id.title_bar);
        ViewGroup deviceInfoLayout = findViewById(R.id.device_info_layout);
        this.deviceNameView = findViewById(R.id.device_name);
        this.deviceImage = findViewById(R.id.device_image);
        this.exitShareButton = findViewById(R.id.exit_share);
        // The listener holds this activity so its confirm dialog can reach the device data and
        // dialogs.
        this.exitShareButton.setOnClickListener(new SharedA1CSettingActivity$1(this));
    }

    public final void initViews() {
        this.deviceNameView.setText(this.deviceName);
        this.titleBar.setTitle(R.string.setting);
        // The back listener calls onBackPressed on this activity.
        this.titleBar.addBackButton(new SharedA1CSettingActivity$2(this));
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(SharedA1CSettingActivity.this)
                .asBitmap()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_cover_02));
        // With no image path, the default cover is set at once. Otherwise Glide loads the path
        // into the view and shows that same cover as a placeholder while it loads.
        if (imagePath != null) {
            bitmapRequestBuilder.load(imagePath)
                    .into(deviceImage);
        } else {
            deviceImage.setImageResource(R.drawable.default_cover_02);
        }
        // Reads the common camera group list, then fetches the current group through local().
        CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(CameraGroupHelper.INSTANCE.getCurrentGroupId())
                .local();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to invoke super.onCreate, which only an instance
     * method of this class can call.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
