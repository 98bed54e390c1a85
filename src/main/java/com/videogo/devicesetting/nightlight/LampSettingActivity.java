/*
 * Lets the user pick one of three levels for a device light and shows the level currently stored.
 * The device is looked up by the serial passed in the launch intent. If the device or its optional
 * status block is missing, the screen closes at once. Taps send a level of 0, 1 or 2 to the
 * presenter, and its success callback writes the level into the cached device record and refreshes
 * the three check boxes; failures only show a toast. onCreate itself goes through a device-info
 * interceptor, which runs performCreate.
 */
package com.videogo.devicesetting.nightlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 补光灯配置
 **/
@Route(path = "/devicesetting/LampSettingActivity", extras = 5)
public class LampSettingActivity extends BaseActivity<LampSettingWifiContract.Presenter> implements LampSettingWifiContract.View {

    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R.id.light_state_strong_ckb)
    public CheckBox mLightStateStrongCkb;
    @BindView(R.id.light_state_normal_ckb)
    public CheckBox mLightStateNormalCkb;
    @BindView(R.id.light_state_off_ckb)
    public CheckBox mLightStateOffCkb;

    /**
     * Cached device record read by initData; if it stays null, performCreate finishes the
     * activity.
     */
    public DeviceInfo deviceInfo;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("LampSettingActivity.java", LampSettingActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.nightlight.LampSettingActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 64);
    }

    /**
     * The serial travels under the same extra key that initData reads back.
     */
    public static void launch(Context context, String deviceSerial) {
        Intent intent = new Intent(context, LampSettingActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
        context.startActivity(intent);
    }

    public final void initData() {
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
    }

    public final void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.night_light);
        titleBar.addBackButton(new LampSettingActivity$1(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new LampSettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performCreate(LampSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so it goes through
        // callSuperOnCreate; the base activity must be created before the layout is set.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_lamp_settting);
        // Binding must follow setContentView so the check boxes and rows exist, and must come
        // before the first check-box update below.
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        DeviceInfo deviceInfo = activity.deviceInfo;
        // All three links are checked because the first level is read from the optional status
        // block, and onSetStoryMachineLightSuccess writes back into it.
        if (deviceInfo == null || deviceInfo.getStatusInfo() == null || deviceInfo.getStatusInfo().getOptionals() == null) {
            activity.finish();
            return;
        } else {
            // Reuses the success callback to draw the stored level, so the check boxes start in
            // step with the record.
            activity.onSetStoryMachineLightSuccess(deviceInfo.getStatusInfo().getOptionals().getStoryBreLight());
        }
        // The presenter is attached only after the early finish check, so a screen that closes
        // never gets one.
        activity.setPresenter(new LampSettingWifiPresenter(activity, activity));
    }

    @Override
    public void onSetStoryMachineLightSuccess(int light) {
        deviceInfo.getStatusInfo().getOptionals().setStoryBreLight(light);
        // Clearing all three first keeps at most one checked; a level other than 0, 1 or 2 leaves
        // all three unchecked.
        mLightStateStrongCkb.setChecked(false);
        mLightStateNormalCkb.setChecked(false);
        mLightStateOffCkb.setChecked(false);
        if (light == 0) {
            mLightStateStrongCkb.setChecked(true);
        } else if (light == 1) {
            mLightStateNormalCkb.setChecked(true);
        } else if (light == 2) {
            mLightStateOffCkb.setChecked(true);
        }
    }

    @Override
    public void onSetStoryMachineLightFailed(int errorCode, String errorMessage) {
        showToast(R.string.set_failed);
    }

    @OnClick({R.id.light_state_strong_lly, R.id.light_state_normal_lly, R.id.light_state_off_lly})
    public void onViewClicked(View view) {
        // Row ids map to levels strong 0, normal 1 and off 2, the same values
        // onSetStoryMachineLightSuccess maps back to check boxes.
        int id = view.getId();
        if (id == R.id.light_state_strong_lly) {
            getPresenter().setStoryMachineLight(deviceInfo.getDeviceSerial(), 0);
        } else if (id == R.id.light_state_normal_lly) {
            getPresenter().setStoryMachineLight(deviceInfo.getDeviceSerial(), 1);
        } else if (id == R.id.light_state_off_lly) {
            getPresenter().setStoryMachineLight(deviceInfo.getDeviceSerial(), 2);
        }
    }

    // Rethrows checked exceptions from the woven advice without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
