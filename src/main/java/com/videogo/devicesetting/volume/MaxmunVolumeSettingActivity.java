/*
 * Screen for choosing a device's maximum story volume from five fixed levels, 20 to 100 in steps
 * of 20, each shown as a row with a check box. onCreate hands a closure to
 * YsDeviceInfoInterceptor. When it proceeds, performOnCreate inflates the layout, binds the views
 * and loads the cached device by the serial from the intent. It then either fills in the check
 * boxes or finishes if the status optionals are missing. Tapping a row sends that level to the
 * remote repository. On success the local cache and the checks are updated; on error the checks
 * are reset to the cached level.
 */
package com.videogo.devicesetting.volume;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description 最大音量设置
 */
@Route(path = "/devicesetting/MaxmunVolumeSettingActivity",extras = 5)
public class MaxmunVolumeSettingActivity extends RootActivity {

    /**
     * Describes the onCreate execution join point and is filled by the static initializer before
     * any instance exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar titleBar;

    @BindView(R2.id.twenty_lr)
    public LinearLayout twentyLr;
    @BindView(R2.id.twenty)
    public TextView twenty;
    @BindView(R2.id.twenty_onoff)
    public CheckBox twentyOnoff;

    @BindView(R2.id.forty_lr)
    public LinearLayout fortyLr;
    @BindView(R2.id.forty)
    public TextView forty;
    @BindView(R2.id.forty_onoff)
    public CheckBox fortyOnoff;

    @BindView(R2.id.sixty_lr)
    public LinearLayout sixtyLr;
    @BindView(R2.id.sixty)
    public TextView sixty;
    @BindView(R2.id.sixty_onoff)
    public CheckBox sixtyOnoff;

    @BindView(R2.id.eighty_lr)
    public LinearLayout eightyLr;
    @BindView(R2.id.eighty)
    public TextView eighty;
    @BindView(R2.id.eighty_onoff)
    public CheckBox eightyOnoff;

    @BindView(R2.id.hundred_lr)
    public LinearLayout hundredLr;
    @BindView(R2.id.hundred)
    public TextView hundred;
    @BindView(R2.id.hundred_onoff)
    public CheckBox hundredOnoff;

    /**
     * Cached device set by initData; if it is null or lacks status optionals, performOnCreate
     * finishes the screen.
     */
    public DeviceInfo deviceInfo;

    /**
     * Index i stands for volume (i + 1) * 20. The array stays null until initView runs.
     */
    public CheckBox[] checkBoxes = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MaxmunVolumeSettingActivity.java", MaxmunVolumeSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.volume.MaxmunVolumeSettingActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 61);
    }

    /** onCreate 经由设备信息拦截器执行 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Order must match the casts in MaxmunVolumeSettingActivity$AjcClosure1.run: activity,
            // bundle, join point.
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new MaxmunVolumeSettingActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * ButterKnife.bind must follow setContentView so the views exist, and initData must come
     * before the check that chooses between showing and finishing.
     */
    public static final void performOnCreate(MaxmunVolumeSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Goes straight to RootActivity.onCreate, because calling activity.onCreate would re-enter
        // the overridden, intercepted method.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_maximum_volume_setting);
        ButterKnife.bind(activity);

        activity.initData();

        // Setup runs only when the optionals exist, because initView and both volume callbacks
        // read or write the stored maximum volume there.
        if (activity.deviceInfo != null && activity.deviceInfo.getStatusInfo() != null && activity.deviceInfo.getStatusInfo().getOptionals() != null) {
            activity.initTitleBar();
            activity.initView();
        } else {
            activity.finish();
        }

    }

    public final void initData() {
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // Reads only the local copy. The result is checked for null in performOnCreate.
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.maximum_volume);
        titleBar.addBackButton(new MaxmunVolumeSettingActivity$1(this));
    }

    /**
     * 初始化试图
     */
    public final void initView() {
        checkBoxes = new CheckBox[5];
        checkBoxes[0] = twentyOnoff;
        checkBoxes[1] = fortyOnoff;
        checkBoxes[2] = sixtyOnoff;
        checkBoxes[3] = eightyOnoff;
        checkBoxes[4] = hundredOnoff;

        if (deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null) {
            updateCheckedBoxes(deviceInfo.getStatusInfo().getOptionals().getStoryMaxVol());
        }
    }

    /** 更新复选框选中状态 */
    public final void updateCheckedBoxes(int item) {
        for (int i = 0; i < checkBoxes.length; i++) {
            // Integer division maps a volume to an index as item / 20 - 1. For example, 60 gives
            // 2, 100 gives 4 and 50 gives 1, the 40 row. Values below 20 give -1 and values of 120
            // or more give 5 or more, so every box stays unchecked.
            if (i == item / 20 -1) {
                checkBoxes[i].setChecked(true);
            } else {
                checkBoxes[i].setChecked(false);
            }
        }
    }

    @OnClick({R2.id.twenty_lr, R2.id.forty_lr, R2.id.sixty_lr, R2.id.eighty_lr, R2.id.hundred_lr})
    public void onClick(View v) {
        // Each row id maps to its fixed level, and any other id does nothing.
        if (v.getId() == R.id.twenty_lr) {
            setSongVolume(20);
        } else if (v.getId() == R.id.forty_lr) {
            setSongVolume(40);
        } else if (v.getId() == R.id.sixty_lr) {
            setSongVolume(60);
        } else if (v.getId() == R.id.eighty_lr) {
            setSongVolume(80);
        } else if (v.getId() == R.id.hundred_lr) {
            setSongVolume(100);
        }
    }

    public final void setSongVolume(final int item) {
        //设置最大音量
        showWaitDialog();
        DeviceRepository.setBabyMachineSongVol(deviceInfo.getDeviceSerial(), item).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                dismissWaitDialog();
                // Resets the check marks to the cached level, which is unchanged on failure.
                refreshVolumeSelection(deviceInfo.getStatusInfo().getOptionals().getStoryMaxVol());
                showFailureToast(R.string.set_failed);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                dismissWaitDialog();

                // The cache changes only after the remote call reports a result. It is saved with
                // the STATUS filter so the next load reads the new level.
                deviceInfo.getStatusInfo().getOptionals().setStoryMaxVol(item);
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();

                refreshVolumeSelection(item);
                showSuccessToast(R.string.set_success);
            }
        });
    }

    //更新音量设置的选择
    private void refreshVolumeSelection(int item) {
        updateCheckedBoxes(item);
    }

    /***
     * 提示成功
     */
    private void showSuccessToast(int resId) {
        showToast(resId);
    }

    /***
     * 提示失败
     */
    private void showFailureToast(int resId) {
        showToast(resId);
    }

    /**
     * Throws any throwable unchanged without declaring it; the RuntimeException return type only
     * lets onCreate write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
