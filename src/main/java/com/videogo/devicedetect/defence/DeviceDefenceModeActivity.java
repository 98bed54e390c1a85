/*
 * Screen for viewing and changing a device's defence mode and related alarm services. onCreate
 * hands a closure to YsDeviceInfoInterceptor, whose run calls performOnCreate. That method
 * inflates and binds the layout, registers with EventBus and loads the device from the local
 * repository; if a device is found, it sets up the title bar, mode checkboxes, human detection row
 * and shared click listener. Row taps go to one DeviceDefenceModeActivity$2 instance, which calls
 * back through the static bridge methods. Remote lookups switch each service row between loading,
 * retry and loaded states, and onResume rereads the device to redraw the alarm sound row.
 */
package com.videogo.devicedetect.defence;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.devicedetect.R;
import com.videogo.eventbus.jsbridge.HumanDetectionServiceInfoEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.JsonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 布撤防模式
 */
@Route(extras = 5, path = "/devicedetect/DeviceDefenceModeActivity")
public class DeviceDefenceModeActivity extends RootActivity {

    public TitleBar titleBar;
    public CheckBox atHomeCheckBox;
    public CheckBox outDoorCheckBox;
    public CheckBox asleepCheckBox;
    public TextView alertModeState;
    @BindView(2131428669)
    public View mTelAlarmLayout;
    @BindView(2131428668)
    public View mTelAlarmArrow;
    @BindView(2131428672)
    public TextView mTelAlarmState;
    @BindView(2131428670)
    public ProgressBar mTelAlarmLoading;
    @BindView(2131428671)
    public TextView mTelAlarmRetry;
    public ViewGroup atHomeLayout;
    public ViewGroup outDoorLayout;
    public ViewGroup asleepLayout;
    public ViewGroup alertModeLayout;
    //人形
    @BindView(2131427926)
    public View mHumanDetectionServiceLayout;
    @BindView(2131427925)
    public View mHumanDetectionServiceArrow;
    @BindView(2131427929)
    public TextView mHumanDetectionServiceState;
    @BindView(2131427927)
    public ProgressBar mHumanDetectionServiceLoading;
    @BindView(2131427928)
    public TextView mHumanDetectionServiceRetry;

    /**
     * Read from the local repository in initData and again on each refreshAlarmSoundState; null
     * makes the screen finish.
     */
    public DeviceInfo deviceInfo;
    /**
     * First entry of the device's camera list, or left as before when that list is null or empty.
     */
    public CameraInfo cameraInfo;
    /**
     * Single listener shared by all rows, created in bindClickListeners; the load callbacks and
     * refreshAlarmSoundState read it when they run.
     */
    public View.OnClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The closure carries this activity, the bundle and a join point so the interceptor
            // can run performOnCreate.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceDefenceModeActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the hook are rethrown as is, without a throws clause.
            throw rethrow(throwable);
        }
    }

    public static final void performOnCreate(DeviceDefenceModeActivity deviceDefenceModeActivity, Bundle bundle, JoinPoint joinPoint) {
        // Activity.onCreate must run before setContentView and the view lookups that follow.
        deviceDefenceModeActivity.callSuperOnCreate(bundle);
        deviceDefenceModeActivity.setContentView(R.layout.defend_mode_setting);
        ButterKnife.bind(deviceDefenceModeActivity);
        // The check stops a second register, which EventBus rejects for an already-registered
        // subscriber.
        if (!EventBus.getDefault().isRegistered(deviceDefenceModeActivity)) {
            EventBus.getDefault().register(deviceDefenceModeActivity);
        }
        deviceDefenceModeActivity.findViews();
        // initData can call finish; the return below then skips every step that needs a device.
        deviceDefenceModeActivity.initData();
        // the activity is already finishing when no device was found
        if (deviceDefenceModeActivity.deviceInfo == null) {
            return;
        }
        deviceDefenceModeActivity.initTitleBar();
        deviceDefenceModeActivity.initViews();
        deviceDefenceModeActivity.bindClickListeners();
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        atHomeLayout = findViewById(R.id.at_home_layout);
        atHomeCheckBox = findViewById(R.id.at_home_checkbox);
        outDoorLayout = findViewById(R.id.out_door_layout);
        outDoorCheckBox = findViewById(R.id.out_door_checkbox);
        asleepLayout = findViewById(R.id.asleep_layout);
        asleepCheckBox = findViewById(R.id.asleep_checkbox);
        alertModeLayout = findViewById(R.id.alert_mode_layout);
        TextView alertMode = findViewById(R.id.alert_mode);
        alertModeState = findViewById(R.id.alert_mode_state);
    }

    @Override
    public void finish(){
        super.finish();
        // Replaces the exit animation with no enter animation and fade_down for the leaving
        // screen.
        overridePendingTransition(0, R.anim.fade_down);
    }

    /**
     * 根据设备支持的功能更新视图的可见性
     */
    public final void updateHumanDetectionVisibility() {
        if (deviceInfo == null) {
            return;
        }
        // hidden for devices with human filter support and for alarm boxes
        if (deviceInfo.getSupports().getSupportHumanFilter() == 1
                || deviceInfo.getEnumModel().getCategory() == DeviceCategory.ALARM_BOX) {
            mHumanDetectionServiceLayout.setVisibility(View.GONE);
        } else {
            if (deviceInfo.getSupports().getSupportHumanService() == 1) {
                mHumanDetectionServiceLayout.setVisibility(View.VISIBLE);
            } else {
                mHumanDetectionServiceLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void initData() {
        // The device id comes from the "com.videogo.EXTRA_DEVICE_ID" extra and is read only from
        // local data, not from the network.
        deviceInfo = DeviceRepository
                .getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), DeviceDataSource.ALL_FILTER)
                .local();
        if (deviceInfo != null && deviceInfo.getCameraInfos() != null
                && deviceInfo.getCameraInfos().size() > 0) {
            cameraInfo = deviceInfo.getCameraInfos().get(0);
        }
        if (deviceInfo == null) {
            finish();
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.detail_defend_a1);
        // The back button's listener calls onBackPressed, which ends in finish and its fade_down
        // animation.
        titleBar.addBackButton(new DeviceDefenceModeActivity$1(this));
    }

    public final void initViews() {
        // Checkboxes are set before the human detection row is shown and its remote lookup starts.
        refreshDefenceMode();
        updateHumanDetectionVisibility();
        loadHumanDetectionService();
    }

    public final void bindClickListeners() {
        clickListener = new DeviceDefenceModeActivity$2(this);

        // refreshAlarmSoundState may later detach and hide this row when the device lacks alarm
        // voice support.
        alertModeLayout.setOnClickListener(clickListener);

        atHomeLayout.setOnClickListener(clickListener);
        outDoorLayout.setOnClickListener(clickListener);
        asleepLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on each resume picks up changes made on the warning tone screen or by a
        // finished SetDefenceModeTask.
        refreshAlarmSoundState();
    }

    public final void refreshAlarmSoundState() {
        if (deviceInfo != null) {
            // The device is looked up again by serial; if it is gone from local data, deviceInfo
            // becomes null and the screen finishes below.
            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            if (deviceInfo != null && deviceInfo.getCameraInfos() != null
                    && deviceInfo.getCameraInfos().size() > 0) {
                cameraInfo = deviceInfo.getCameraInfos().get(0);
            }
        }
        if (deviceInfo == null) {
            finish();
            return;
        }
        // Example: supportAlarmVoice 1 with alarmSoundMode 1 shows the long tone text and makes
        // the row tappable; any mode other than 0 or 1 shows silent.
        if (deviceInfo.getSupports().getSupportAlarmVoice() == 1 && deviceInfo.getStatusInfo() != null) {
            if (deviceInfo.getStatusInfo().getAlarmSoundMode() == 0) {
                alertModeState.setText(R.string.short_warningtone);
            } else if (deviceInfo.getStatusInfo().getAlarmSoundMode() == 1) {
                alertModeState.setText(R.string.long_warningtone);
            } else {
                alertModeState.setText(R.string.silent_warningtone);
            }
            alertModeLayout.setOnClickListener(clickListener);
            alertModeLayout.setVisibility(View.VISIBLE);
        } else {
            alertModeLayout.setOnClickListener(null);
            alertModeLayout.setVisibility(View.GONE);
        }
    }

    public final void refreshDefenceMode() {
        if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
            // Without status info the checkboxes keep their layout defaults.
            updateDefenceModeCheckBoxes(deviceInfo.getStatusInfo().getGlobalStatus());
        }
    }

    public final void updateDefenceModeCheckBoxes(int globalStatus) {
        // Exactly one box ends up checked: 8 selects at home, 16 out door, and any other value, 0
        // included, selects asleep.
        switch (globalStatus) {
            case 8:
                atHomeCheckBox.setChecked(true);
                outDoorCheckBox.setChecked(false);
                asleepCheckBox.setChecked(false);
                break;
            case 16:
                atHomeCheckBox.setChecked(false);
                outDoorCheckBox.setChecked(true);
                asleepCheckBox.setChecked(false);
                break;
            default:
                atHomeCheckBox.setChecked(false);
                outDoorCheckBox.setChecked(false);
                asleepCheckBox.setChecked(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in performOnCreate so the destroyed activity gets no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HumanDetectionServiceInfoEvent event) {
        try {
            final AlarmValueAddedInfo alarmValueAddedInfo = JsonUtils.fromJson(event.param.toString(), AlarmValueAddedInfo.class);
            showHumanDetectionService(alarmValueAddedInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取人形侦测服务套餐信息。
     */
    public final void loadHumanDetectionService() {
        // Loading state: only the spinner shows, and the row's click is removed so it cannot be
        // opened mid-lookup.
        mHumanDetectionServiceLoading.setVisibility(View.VISIBLE);
        mHumanDetectionServiceRetry.setVisibility(View.GONE);
        mHumanDetectionServiceState.setVisibility(View.GONE);
        mHumanDetectionServiceArrow.setVisibility(View.GONE);
        mHumanDetectionServiceLayout.setOnClickListener(null);
        // Needs a non-null deviceInfo; callers reach here only after onCreate found one. When no
        // camera was found, channel 1 is used.
        DeviceAlarmRepository.getAlarmValueAddedService(deviceInfo.getDeviceSerial(), cameraInfo != null ? cameraInfo.getChannelNo() : 1, "100001")
                .asyncRemote(new AsyncListener<AlarmValueAddedInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(AlarmValueAddedInfo result, From from) {
                        mHumanDetectionServiceLoading.setVisibility(View.GONE);
                        mHumanDetectionServiceRetry.setVisibility(View.GONE);
                        mHumanDetectionServiceState.setVisibility(View.VISIBLE);
                        mHumanDetectionServiceArrow.setVisibility(View.VISIBLE);
                        // Only a successful lookup makes the row open the service page through the
                        // shared listener.
                        mHumanDetectionServiceLayout.setOnClickListener(clickListener);
                        showHumanDetectionService(result);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        mHumanDetectionServiceLoading.setVisibility(View.GONE);
                        mHumanDetectionServiceRetry.setVisibility(View.VISIBLE);
                        mHumanDetectionServiceState.setVisibility(View.GONE);
                        mHumanDetectionServiceArrow.setVisibility(View.GONE);
                        // The retry view's id routes a tap back to loadHumanDetectionService
                        // through the shared listener.
                        mHumanDetectionServiceRetry.setOnClickListener(clickListener);
                    }
                });
    }

    public final void showHumanDetectionService(final AlarmValueAddedInfo alarmValueAddedInfo) {
        // A null result, from the lookup or the parser, leaves the current text in place.
        if (alarmValueAddedInfo == null) {
            return;
        }
        // The raw status is kept as the view's tag alongside the shown description.
        mHumanDetectionServiceState.setTag(alarmValueAddedInfo.getStatus());
        mHumanDetectionServiceState.setText(alarmValueAddedInfo.getStatusDesc());
    }

    /**
     * Same loading, retry and loaded pattern as the human detection row, driven by the device's
     * "TEL" service status; it is reached through the telephone alarm retry tap.
     */
    public final void loadTelAlarmService() {
        mTelAlarmLoading.setVisibility(View.VISIBLE);
        mTelAlarmRetry.setVisibility(View.GONE);
        mTelAlarmState.setVisibility(View.GONE);
        mTelAlarmArrow.setVisibility(View.GONE);
        mTelAlarmLayout.setOnClickListener(null);
        UserRepository.getUserDeviceSpStatus(deviceInfo.getDeviceSerial(), "TEL").asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                mTelAlarmLoading.setVisibility(View.GONE);
                mTelAlarmRetry.setVisibility(View.VISIBLE);
                mTelAlarmState.setVisibility(View.GONE);
                mTelAlarmArrow.setVisibility(View.GONE);
                mTelAlarmRetry.setOnClickListener(clickListener);
            }

            @Override
            public void onResult(Integer result, From from) {
                mTelAlarmLoading.setVisibility(View.GONE);
                mTelAlarmRetry.setVisibility(View.GONE);
                mTelAlarmState.setVisibility(View.VISIBLE);
                mTelAlarmArrow.setVisibility(View.VISIBLE);
                // The row becomes tappable only after a result arrives; the shared listener routes
                // it by telephone_alarm_layout.
                mTelAlarmLayout.setOnClickListener(clickListener);
                updateTelAlarmState(result);
            }
        });
    }

    public final void updateTelAlarmState(int status){
        // Example: 3 shows normal use, 5 unrelated; 0 or any value outside 1 to 5 shows not
        // opened.
        switch (status){
            case 1:
                mTelAlarmState.setText(R.string.inactive);
                break;
            case 2:
                mTelAlarmState.setText(R.string.expired);
                break;
            case 3:
                mTelAlarmState.setText(R.string.normal_using);
                break;
            case 4:
                mTelAlarmState.setText(R.string.service_stopped);
                break;
            case 5:
                mTelAlarmState.setText(R.string.unrelated);
                break;
            default:
                mTelAlarmState.setText(R.string.not_opened);
                break;
        }
    }

    /**
     * Static bridges through which the separate listener classes call into or read from this
     * activity.
     */
    public static void callLoadHumanDetectionService(DeviceDefenceModeActivity activity) {
        activity.loadHumanDetectionService();
    }

    public static CameraInfo getCameraInfo(DeviceDefenceModeActivity activity) {
        return activity.cameraInfo;
    }

    public static DeviceInfo getDeviceInfo(DeviceDefenceModeActivity activity) {
        return activity.deviceInfo;
    }

    public static void callLoadTelAlarmService(DeviceDefenceModeActivity activity) {
        activity.loadTelAlarmService();
    }

    public static void callRefreshAlarmSoundState(DeviceDefenceModeActivity activity) {
        activity.refreshAlarmSoundState();
    }

    public static View.OnClickListener getClickListener(DeviceDefenceModeActivity activity) {
        return activity.clickListener;
    }

    public static void callUpdateTelAlarmState(DeviceDefenceModeActivity activity, int status) {
        activity.updateTelAlarmState(status);
    }

    public static void callShowHumanDetectionService(DeviceDefenceModeActivity activity, AlarmValueAddedInfo info) {
        activity.showHumanDetectionService(info);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach Activity.onCreate, since super cannot be called from
     * static code.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Describes onCreate for the join point built on each call; set by the static initializer
     * below.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("DeviceDefenceModeActivity.java", DeviceDefenceModeActivity.class);
        // The signature here must match onCreate's bundle parameter so the join point describes
        // the real call.
        onCreateStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.defence.DeviceDefenceModeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 152);
    }
}
