/*
 * Light settings screen for one device, with rows for brightness, alarm-light flicker and alert
 * area. onCreate and onClick are routed through YsDeviceInfoInterceptor and
 * YsUserActionInterceptor using around-closures whose bodies are runOnCreate and handleClick.
 * Setup reads the device locally by the intent's device id and draws the flicker switch and row
 * visibility from its alarm-light fields. Tapping brightness opens BrightAdjustActivity, and
 * tapping the flicker button toggles alarm-light relevance remotely and then saves it locally.
 * Tapping the alert area opens a React Native PIR settings module.
 */
package com.videogo.devicesetting.light;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.device.DeviceManager;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/LightSettingActivity", extras = 5)
public class LightSettingActivity extends RootActivity implements View.OnClickListener{
    /**
     * Join-point descriptions for onCreate and onClick, set once by the static initializer and
     * reused on every call.
     */
    public static JoinPoint.StaticPart onCreatePoint = null;
    public static JoinPoint.StaticPart onClickPoint = null;

    /**
     * Loaded in initData; it stays null when the device is not stored locally, and then initViews
     * draws nothing.
     */
    public DeviceInfo deviceInfo;
    public TitleBar titleBar;

    // 亮度
    public LinearLayout brightLayout;

    // 灯光闪烁
    public LinearLayout flickerLayout;
    /**
     * The flicker toggle: its background shows autologin_on when alarm-light relevance is 1 and
     * autologin_off otherwise.
     */
    public Button flickerButton;

    // 警戒区域
    public LinearLayout alertAreaLayout;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("LightSettingActivity.java", LightSettingActivity.class);
        // Static signatures that makeJP needs each time onCreate and onClick run.
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.light.LightSettingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 58);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.light.LightSettingActivity",
                "android.view.View", "v", "", "void"), 138);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The closure reads these back by index, so the order activity, bundle, join point
            // must stay.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new LightSettingActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through LightSettingActivityOnCreateClosure
    public static final void runOnCreate(LightSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Views are bound before initViews styles them, and initData loads deviceInfo before
        // initViews reads it. If initData finishes the activity, the later steps still run.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_light_setting);

        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    public final void findViews(){
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        // 亮度
        brightLayout = (LinearLayout) this.findViewById(R.id.bright_layout);
        // All three clickable views use this activity's onClick, which dispatches on the view id
        // in handleClick.
        brightLayout.setOnClickListener(this);

        // 灯光闪烁
        flickerLayout = findViewById(R.id.status_light_flicker);
        LinearLayout flickerParentLayout = findViewById(R.id.status_light_flicker_parent_layout);
        flickerButton = findViewById(R.id.light_flicker_button);
        flickerButton.setOnClickListener(this);

        alertAreaLayout = findViewById(R.id.alert_area_layout);
        alertAreaLayout.setOnClickListener(this);

    }

    public final void initData(){
        // 获取设备信息
        DeviceManager deviceManager = DeviceManager.getInstance();
        Intent intent = getIntent();
        String devId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int channelNO = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);

        // The device is read from local storage only, looked up by the device-id extra; the
        // channel extra is not used here.
        deviceInfo = DeviceRepository.getDevice(devId, DeviceDataSource.ALL_FILTER).local();
        // Missing device: show a toast and finish, while onCreate continues into initTitleBar and
        // initViews.
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            this.finish();
        }
    }

    public final void initViews(){
        if (deviceInfo == null) {
            return;
        }

        // 设置灯光闪烁
        flickerButton.setBackgroundResource(deviceInfo.getAlarmLightRelevance() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        alertAreaLayout.setVisibility(deviceInfo.getAlarmLightRelevance() == 1 ? View.VISIBLE : View.GONE);

        // 警戒区域
        if (deviceInfo != null ) {
            // A device without alarm-light support hides both the flicker row and the alert area,
            // overriding the visibility set just above. A supported device keeps that visibility.
            if (deviceInfo.getSupports().getSupportAlarmLight() == 1) {
                flickerLayout.setVisibility(View.VISIBLE);
            } else {
                flickerLayout.setVisibility(View.GONE);
                alertAreaLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void initTitleBar(){
        titleBar.setTitle(R.string.light_setting);
        titleBar.addBackButton(new LightSettingActivityBackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            // Same index order as in onCreate: activity, view, join point.
            interceptor.hookOnClick(new LightSettingActivityOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onClick, run by the interceptor through LightSettingActivityOnClickClosure
    public static final void handleClick(LightSettingActivity activity, View view, JoinPoint joinPoint) {
        // Dispatches on the clicked view id; a click from any other view does nothing.
        if(view.getId() == R.id.bright_layout){
            Intent intent = new Intent(activity, BrightAdjustActivity.class);
            // The device serial goes under the device-id extra, which BrightAdjustActivity uses to
            // look up the device; the channel is the device's channel number.
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceInfo.getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", activity.deviceInfo.getChannelNumber());
            activity.startActivity(intent);
        }else if(view.getId() == R.id.light_flicker_button){
            // Requests the opposite of the current state: relevance 1 sends 0, and any other value
            // sends 1.
            activity.switchAlarmLight(activity.deviceInfo.getAlarmLightRelevance() == 1 ? 0 : 1);
        } else if(view.getId() == R.id.alert_area_layout){
            // The module name defaults to LighterAreaSetting, and a PIR setting type of 0 switches
            // it to DoorRingAreaSetting.
            String panoTyp = "LighterAreaSetting";
            if(activity.deviceInfo != null){
                if(activity.deviceInfo.getSupports().getSupportPirSettingType() == 0){
                    panoTyp = "DoorRingAreaSetting";
                }else {
                    panoTyp = "LighterAreaSetting";
                }
            }
            // With no device loaded, an empty serial is passed.
            RNDeviceSettingNavigator.startRnModulePIRSetting(activity, activity.deviceInfo != null ? activity.deviceInfo.getDeviceSerial() : "", 1,panoTyp,false);
        }
    }

    public final void switchAlarmLight(int status) {
        // The wait dialog stays up until one of the two callbacks dismisses it.
        showWaitDialog();
        SwitchStatusRepository.switchStatus(deviceInfo.getDeviceSerial(), 1, status, 305).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                dismissWaitDialog();
                // A failure leaves deviceInfo and the screen unchanged; the toast chooses the open
                // or close failure text from the requested status.
                showToast(status == 1 ? getString(R.string.detail_open_alarm_fail) : getString(R.string.detail_close_alarm_fail));
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                dismissWaitDialog();
                // The local copy changes only after the server accepts the switch. It is then
                // saved, and the button and alert area are redrawn with the same rule as
                // initViews.
                deviceInfo.setAlarmLightRelevance(status);
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
                flickerButton.setBackgroundResource(deviceInfo.getAlarmLightRelevance() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                alertAreaLayout.setVisibility(deviceInfo.getAlarmLightRelevance() == 1 ? View.VISIBLE : View.GONE);
                showToast(status == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
            }
        });
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter makes the compiler treat the throw as unchecked, so
        // checked throwables pass through unchanged.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static runOnCreate reach the superclass onCreate, which it cannot call
        // directly.
        super.onCreate(savedInstanceState);
    }
}
