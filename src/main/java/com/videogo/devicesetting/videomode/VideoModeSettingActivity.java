/*
 * Screen for choosing one of three video modes, numbered 0 to 2, for one device. Creation passes
 * through a join point and the device-info interceptor to onCreateBody, which binds the views,
 * loads the device named by the intent extra, shows its stored mode and installs
 * VideoModeWifiPresenter. Taps on a mode row go to the presenter, whose callbacks return through
 * onSetVideoModeSuccess or onSetVideoModeFailed.
 */
package com.videogo.devicesetting.videomode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/VideoModeSettingActivity",extras = 5)
public class VideoModeSettingActivity  extends BaseActivity<VideoModeSettingWifiContract.Presenter> implements VideoModeSettingWifiContract.View {

    /**
     * Built once in the static initializer, before any instance exists, and shared by every
     * onCreate join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Null until initData runs; the click and success handlers dereference it, so onCreateBody
     * finishes the screen when no device is found.
     */
    public DeviceInfo deviceInfo;


    @BindView(R2.id.videmo_mode_0_ckb)
    public CheckBox mVidemoMode0Ckb;
    @BindView(R2.id.videmo_mode_1_ckb)
    public CheckBox mVidemoMode1Ckb;
    @BindView(R2.id.videmo_mode_2_ckb)
    public CheckBox mVidemoMode2Ckb;
    @BindView(R2.id.baby_cry_tip_layout)
    public View mBabyCryTipLayout;
    @BindView(R2.id.video_mode_0_img)
    public ImageView mVidemoMode0Img;

    static {
        initJoinPoints();
    }

    // Runs the creation body through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new VideoModeSettingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoModeSettingActivity.java", VideoModeSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.videomode.VideoModeSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 70);
    }

    /**
     * The id is stored under the same extra key that initData reads back, so the two keys must
     * change together.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, VideoModeSettingActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    public final void initData() {
        deviceInfo = DeviceRepository.getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), DeviceDataSource.ALL_FILTER).local();
    }

    public static final void onCreateBody(VideoModeSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The framework's onCreate comes first, then the layout, so that ButterKnife.bind and
        // setupTitleBar can find their views, and only then the device lookup.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_video_mode_settting);
        ButterKnife.bind(activity);
        activity.setupTitleBar();
        activity.initData();

        if (activity.deviceInfo == null) {
            activity.finish();
            return;
        }

        if (activity.deviceInfo.getStatusInfo() != null && activity.deviceInfo.getStatusInfo().getOptionals() != null) {
            // Reuses the success handler to tick the box for the stored mode; this is skipped when
            // the status or its optionals are missing.
            activity.onSetVideoModeSuccess(activity.deviceInfo.getStatusInfo().getOptionals().getStoryVideoMode());
        }

        activity.setPresenter(new VideoModeWifiPresenter(activity, activity));
    }

    @Override
    public void onSetVideoModeFailed(int errorCode, String msg) {
        showToast(R.string.set_failed);
    }

    @Override
    public void onSetVideoModeSuccess(int mode) {
        showToast(R.string.set_success);

        // The mode is written into the status optionals and saved locally only when status info
        // and its optionals exist; the check boxes below update either way.
        if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null){
            deviceInfo.getStatusInfo().getOptionals().storyVideoMode = mode;
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
        }
        // Everything is cleared before the match is set, so at most one box is ticked; a mode
        // outside 0 to 2, say 3, leaves none ticked and the image hidden, and only mode 0 shows
        // the image.
        mVidemoMode0Ckb.setChecked(false);
        mVidemoMode1Ckb.setChecked(false);
        mVidemoMode2Ckb.setChecked(false);
        mVidemoMode0Img.setVisibility(View.GONE);

        if (mode == 1) {
            mVidemoMode1Ckb.setChecked(true);
        } else if (mode == 0) {
            mVidemoMode0Ckb.setChecked(true);
            mVidemoMode0Img.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            mVidemoMode2Ckb.setChecked(true);
        }
    }


    @OnClick({R2.id.videmo_mode_0_lly, R2.id.videmo_mode_1_lly, R2.id.videmo_mode_2_lly})
    public void onViewClicked(View view) {
        // The annotation takes R2 constants while this comparison uses R ids at run time; both
        // name the same rows, and each row sends its fixed mode number.
        if (view.getId() == R.id.videmo_mode_0_lly) {
            getPresenter().setVideoMode(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), 0);
        } else if (view.getId() == R.id.videmo_mode_1_lly) {
            getPresenter().setVideoMode(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), 1);
        } else if (view.getId() == R.id.videmo_mode_2_lly) {
            getPresenter().setVideoMode(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), 2);
        }
    }

    public final void setupTitleBar() {
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.take_video_mode);
        titleBar.addBackButton(new VideoModeSettingActivity$1(this));
    }

    /**
     * Throws the given Throwable unchanged, checked or not, because the cast to the erased type
     * variable is unchecked; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
