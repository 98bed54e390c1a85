/*
 * Guard-mode settings screen for one detector on a device, where each of three modes (home,
 * outdoor, sleep) can be turned on or off. onCreate passes through the device-info aspect, whose
 * closure calls handleOnCreate to find the views, load the detector and device from the
 * repositories, and close early when no detector is found. updateModeViews uses the device's
 * support string to decide which modes get a live button and which only show a state label. Mode
 * taps go to the shared listener. Each change runs in ConfigDetectorModeTask, which on success
 * writes the new state into detectorInfo, saves it and sets the button.
 */
package com.videogo.devicesetting.detector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DetectorType;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/DetectorGuardSettingActivity", extras = 5)
public class DetectorGuardSettingActivity extends RootActivity {

    public static final String TAG = DetectorGuardSettingActivity.class.getSimpleName();

    /**
     * Join-point description for onCreate, built once in the static block below so that every
     * onCreate call can reuse it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initJoinPointStaticParts();
    }

    public TitleBar titleBar;
    public TextView  promptText;
    public CheckTextButton homeModeButton;
    public TextView        homeModeState;
    public CheckTextButton outdoorModeButton;
    public TextView        outdoorModeState;
    public CheckTextButton sleepModeButton;
    public TextView        sleepModeState;

    /**
     * Loaded by initData. device stays null when no device serial is passed, and a null
     * detectorInfo makes the screen finish.
     */
    public DeviceInfo   device;
    public DetectorInfo detectorInfo;
    public DetectorType detectorType;
    public DeviceInfoCtrl deviceInfoCtrl;
    /**
     * These flags start false and are set only when the device reports a non-empty support string
     * in updateModeViews.
     */
    public boolean homeModeSupported;
    public boolean outdoorModeSupported;
    public boolean sleepModeSupported;
    public View.OnClickListener modeClickListener;

    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("DetectorGuardSettingActivity.java", DetectorGuardSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.detector.DetectorGuardSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 91);
    }

    /**
     * Static accessors that the mode listener uses to read each button's checked state.
     */
    public static CheckTextButton getHomeModeButton(DetectorGuardSettingActivity activity) {
        return activity.homeModeButton;
    }

    public static CheckTextButton getOutdoorModeButton(DetectorGuardSettingActivity activity) {
        return activity.outdoorModeButton;
    }

    public static CheckTextButton getSleepModeButton(DetectorGuardSettingActivity activity) {
        return activity.sleepModeButton;
    }

    /**
     * Static bridge that lets the mode listener open the confirm dialog for mode 0, 1 or 2.
     */
    public static void showDisableConfirm(DetectorGuardSettingActivity activity, int mode) {
        activity.showDisableConfirmDialog(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DetectorGuardSettingActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The order matters: findViews must assign the widgets before they are used, and initData must
     * load detectorInfo before the null check.
     */
    public static final void handleOnCreate(DetectorGuardSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The closure calls a static method, so the Activity super call has to go through
        // superOnCreate; Android throws if super.onCreate is never called.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.detector_guard_setting_page);
        activity.findViews();
        activity.initData();
        // Without a detector there is nothing to show, so the screen closes before the title bar
        // and mode views are set up, and finish sets no result.
        if (null == activity.detectorInfo) {
            activity.finish();
            return;
        }
        activity.setupTitleBar();
        activity.initViews();
    }

    public final void findViews() {
        titleBar = (TitleBar)findViewById(R.id.title_bar);
        promptText = (TextView)findViewById(R.id.prompt);
        homeModeButton = (CheckTextButton)findViewById(R.id.home_mode_button);
        homeModeState = (TextView)findViewById(R.id.home_mode_state);
        outdoorModeButton = (CheckTextButton)findViewById(R.id.outdoor_mode_button);
        outdoorModeState = (TextView)findViewById(R.id.outdoor_mode_state);
        sleepModeButton = (CheckTextButton)findViewById(R.id.sleep_mode_button);
        sleepModeState = (TextView)findViewById(R.id.sleep_mode_state);
    }

    public final void initData() {
        deviceInfoCtrl = DeviceInfoCtrl.getInstance();
        String detectorId = getIntent().getStringExtra("com.videogo.EXTRA_DETECTOR_ID");
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        detectorInfo = DetectorRepository.getDetectorBySubSerial(detectorId).local();
        if (null != detectorInfo) {
            detectorType = detectorInfo.getEnumType();
        }
        // The device lookup is skipped for a missing or empty serial, which leaves device null.
        if (!TextUtils.isEmpty(deviceSerial)) {
            device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        }
    }

    /**
     * Returns the detector's sub-serial with RESULT_OK whenever a detector was loaded; otherwise
     * no result is set.
     */
    @Override
    public void finish() {
        if (detectorInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_DETECTOR_ID", detectorInfo.getDetectorSubSerial());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.guard_setting);
        // The back button's clicks go through the user-action aspect and end in onBackPressed.
        titleBar.addBackButton(new DetectorGuardSettingActivity$1(this));
    }

    public final void initViews() {
        if (null == detectorInfo) {
            return;
        }
        // One listener serves all three buttons and tells them apart by view id.
        modeClickListener = new DetectorGuardSettingActivity$2(this);
        homeModeButton.setOnClickListener(modeClickListener);
        // With toggling turned off, the listener sees the checked state from before the tap. The
        // button then changes only when ConfigDetectorModeTask succeeds.
        homeModeButton.setToggleEnable(false);
        outdoorModeButton.setOnClickListener(modeClickListener);
        outdoorModeButton.setToggleEnable(false);
        sleepModeButton.setOnClickListener(modeClickListener);
        sleepModeButton.setToggleEnable(false);
        updateModeViews();
    }

    public final void updateModeViews() {
        if (null == detectorInfo) {
            return;
        }
        // The support string holds comma-separated numbers, one per detector type, and this
        // detector's entry is a bit mask of the modes it may change. Without a device or a string,
        // the three flags keep their earlier values.
        if (null != device && !TextUtils.isEmpty(device.getSupports().getSupportModifyDetectorguard())) {
            String[] modeStrings = device.getSupports().getSupportModifyDetectorguard().split(",");
            // Stays -1 for any type not listed below, which leaves the mask at 0.
            int detectorTypeIndex = -1;
            switch (detectorType) {
                case FIRE:{
                    detectorTypeIndex = 0;
                }
                break;
                case CALLHELP: {
                    detectorTypeIndex = 1;
                }
                break;
                case MAGNETOMETER:{
                    detectorTypeIndex = 2;
                }
                break;
                case PIR: {
                    detectorTypeIndex = 3;
                }
                break;
                case CURTAIN: {
                    detectorTypeIndex = 4;
                }
                break;
                case TELECONTROL: {
                    detectorTypeIndex = 5;
                }
                break;
                case MOVE_MAGNETOMETER: {
                    detectorTypeIndex = 6;
                }
                break;
                case ALERTOR: {
                    detectorTypeIndex = 7;
                }
                break;
                case GAS: {
                    detectorTypeIndex = 8;
                }
                break;
                case WATERLOGGING: {
                    detectorTypeIndex = 9;
                }
                break;
            }
            int configBitmap = 0;
            // An entry is used only when it exists, is non-empty and is all digits. For example,
            // "3,,5" splits into three parts, so a PIR detector (index 3) has no entry and its
            // mask is 0.
            if (detectorTypeIndex != -1 && detectorTypeIndex < modeStrings.length && !TextUtils.isEmpty(modeStrings[detectorTypeIndex])
                    && TextUtils.isDigitsOnly(modeStrings[detectorTypeIndex])) {
                // For an entry of "5", binary 101, the lines below mark outdoor and home as
                // supported and sleep as not.
                configBitmap = Integer.parseInt(modeStrings[detectorTypeIndex]);
            }
            // bit 0: outdoor, bit 1: sleep, bit 2: home
            outdoorModeSupported = (configBitmap & 0x01) == 0x01;
            sleepModeSupported = ((configBitmap >> 1) & 0x01) == 0x01;
            homeModeSupported = ((configBitmap >> 2) & 0x01) == 0x01;
        }
        // The checked states follow detectorInfo even for modes whose button is hidden.
        homeModeButton.setChecked(detectorInfo.isAtHomeEnable());
        if (!homeModeSupported && !outdoorModeSupported && !sleepModeSupported) { // 均不可配置
            promptText.setText(getString(R.string.guard_setting_cannot_set));
        }
        // A supported mode shows its button and hides its label. An unsupported mode shows only
        // the label, which reads open or closed from detectorInfo.
        homeModeButton.setVisibility(homeModeSupported ? View.VISIBLE : View.GONE);
        homeModeState.setText(detectorInfo.isAtHomeEnable() ? R.string.open_defence : R.string.close_defence);
        homeModeState.setVisibility(homeModeSupported ? View.GONE : View.VISIBLE);
        outdoorModeButton.setChecked(detectorInfo.isOutDoorEnable());
        outdoorModeButton.setVisibility(outdoorModeSupported ? View.VISIBLE : View.GONE);
        outdoorModeState.setText(detectorInfo.isOutDoorEnable() ? R.string.open_defence : R.string.close_defence);
        outdoorModeState.setVisibility(outdoorModeSupported ? View.GONE : View.VISIBLE);
        sleepModeButton.setChecked(detectorInfo.isSleepEnable());
        sleepModeButton.setVisibility(sleepModeSupported ? View.VISIBLE : View.GONE);
        sleepModeState.setText(detectorInfo.isSleepEnable() ? R.string.open_defence : R.string.close_defence);
        sleepModeState.setVisibility(sleepModeSupported ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the positive button does anything: it starts the task with this mode and 0, turning the
     * mode off. Cancel leaves everything unchanged.
     */
    public final void showDisableConfirmDialog(final int mode) {
        new AlertDialog.Builder(this).setMessage(R.string.guard_setting_close_all_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.disable_detector,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new ConfigDetectorModeTask().execute(mode, 0);
                            }
                        })
                .show();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Params are {mode, enable}: mode is 0 for home, 1 for outdoor and 2 for sleep, and enable is
     * 1 to turn on or 0 to turn off.
     */
    public class ConfigDetectorModeTask extends HikAsyncTask<Integer, Void, Boolean> {
        public int    errorCode = 0;
        public int    mode;
        public int    enable;
        public String errorDes;
        public Dialog waitDialog;

        ConfigDetectorModeTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The wait dialog cannot be cancelled by the user and stays up until onPostExecute
            // dismisses it.
            waitDialog = new WaitDialog(DetectorGuardSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            try {
                // mode and enable are kept in fields because onPostExecute needs them to choose
                // its messages and the state to apply.
                mode = params[0];
                enable = params[1];
                deviceInfoCtrl.configDetectorMode(device.getDeviceSerial(), detectorInfo.getDetectorSubSerial(), params[0], params[1]);
            } catch (VideoGoNetSDKException e) {
                // On an SDK error, the code and description are kept for onPostExecute, which
                // chooses its handling from the code.
                this.errorCode = e.getErrorCode();
                this.errorDes = e.getResultDes();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result) {
                // enable 1 means the change turned a mode on and picks the set-success message; 0
                // picks the close-success one.
                if (enable == 1) {
                    showToast(R.string.alarm_setted_success);
                } else {
                    showToast(R.string.alarm_setted_close_success);
                }
                // The model is updated and saved before the button is set, so a later
                // updateModeViews reads the same state. A mode outside 0 to 2 changes nothing.
                switch (mode) {
                    case 0:
                        detectorInfo.setAtHomeEnable(enable == 1);
                        DeviceInfoCtrl.saveDetectorInfo(device.getDeviceSerial(), detectorInfo);
                        homeModeButton.setChecked(enable == 1);
                        break;
                    case 1:
                        detectorInfo.setOutDoorEnable(enable == 1);
                        DeviceInfoCtrl.saveDetectorInfo(device.getDeviceSerial(), detectorInfo);
                        outdoorModeButton.setChecked(enable == 1);
                        break;
                    case 2:
                        detectorInfo.setSleepEnable(enable == 1);
                        DeviceInfoCtrl.saveDetectorInfo(device.getDeviceSerial(), detectorInfo);
                        sleepModeButton.setChecked(enable == 1);
                        break;
                }
            } else {
                // The session and hardware codes get their own handling. Every other code shows
                // the SDK description with an enable or disable failure text, chosen by enable.
                switch (this.errorCode) {
                    // session error
                    case 99997:
                        ActivityUtil.handleSessionException(DetectorGuardSettingActivity.this);
                        break;
                    // network error
                    case 99991:
                        if (enable == 1) {
                            showToast(errorDes, this.errorCode, R.string.enable_fause_network);
                        } else {
                            showToast(errorDes, this.errorCode, R.string.disable_fause_network);
                        }
                        break;
                    // hardware error
                    case 106002:
                        ActivityUtil.handleHardwareError(DetectorGuardSettingActivity.this);
                        break;
                    default:
                        if (enable == 1) {
                            showToast(errorDes, this.errorCode, R.string.enable_fause_exception);
                        } else {
                            showToast(errorDes, this.errorCode, R.string.disable_fause_exception);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Exposes the Activity's onCreate to the static handleOnCreate, which cannot call super
     * itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
