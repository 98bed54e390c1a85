/*
 * Settings screen for one air detector device, picked by a serial passed in the launch intent.
 * onCreate runs through a device-info interceptor and then, in order, inflates and binds the
 * layout, loads the device locally and asks the presenter for fresh data, sets up the title bar,
 * and builds the view. Presenter callbacks, toggle-task results and child-screen results all
 * update the shared deviceInfo and threshold fields, then redraw through updateDeviceInfoView,
 * updateLightButtons and updateNoDisturbView. Temperature and humidity thresholds load
 * independently, as alarm types 1 and 2.
 */
package com.videogo.devicesetting.airdetector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.devicemgt.task.DeleteDeviceTask;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.transfer.DeviceTransfterActivity;
import com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity;
import com.videogo.devicesetting.wificonfig.DeviceWifiListActivity;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * Implements the presenter's view contract (device info, no-disturb, login and threshold
 * callbacks) and receives toggle results from SwitchDeviceStatusTask.
 */
@Route(path = "/devicesetting/AirDetectorSettingActivity", extras = 5)
public class AirDetectorSettingActivity extends BaseActivity<AirDetectorSettingControl.Presenter> implements AirDetectorSettingControl.View, SwitchDeviceStatusTask.OnSwitchDeviceStatusListener {

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.device_group_layout)
    public LinearLayout mDeviceGroupLayout;
    @BindView(R2.id.device_group_name)
    public TextView mDeviceGroupName;
    @BindView(R2.id.device_delete)
    public TextView mVeviceDelete;
    @BindView(R2.id.device_image)
    public ImageView mDeviceImage;
    @BindView(R2.id.device_name)
    public TextView mDeviceName;
    @BindView(R2.id.device_type_sn)
    public TextView mDeviceTypeSn;
    @BindView(R2.id.screen_light_layout)
    public RelativeLayout mScreenLightLayout;
    @BindView(R2.id.indicator_light_layout)
    public RelativeLayout mIndicatorLightLayout;
    @BindView(R2.id.screen_light_button)
    public Button mScreenLightButton;
    @BindView(R2.id.indicator_light_button)
    public Button mIndicatorLightButton;
    @BindView(R2.id.wifi_layout)
    public LinearLayout mWifiLayout;
    @BindView(R2.id.wifi_name)
    public TextView mWifiName;
    @BindView(R2.id.wifi_next_img)
    public ImageView mWifiNextImg;
    @BindView(R2.id.wifi_state)
    public TextView mWifiState;
    @BindView(R2.id.no_disturb_parent_layout)
    public LinearLayout mNoDisturbParentLayout;
    @BindView(R2.id.no_disturb_layout)
    public LinearLayout mNoDisturbLayout;
    @BindView(R2.id.no_disturb_tip)
    public TextView mNoDisturbTip;
    @BindView(R2.id.no_disturb_button)
    public Button mNoDisturbButton;

    @BindView(R2.id.offline_prompt)
    public TextView mOfflinePrompt;
    @BindView(R2.id.device_trans_parent_layout)
    public LinearLayout mDeviceTransParentLayout;
    @BindView(R2.id.device_trans_layout)
    public LinearLayout mDeviceTransLayout;

    @BindView(R2.id.device_alarm_sound_button)
    public Button mDeviceAlarmSoundButton;
    @BindView(R2.id.device_alarm_sound_layout)
    public RelativeLayout mDeviceAlarmSoundLayout;

    @BindView(R2.id.version)
    public TextView mVersion;
    @BindView(R2.id.version_newest)
    public TextView mVersionNewest;
    @BindView(R2.id.version_notice)
    public ImageView mVersionNotice;
    @BindView(R2.id.version_layout)
    public LinearLayout mVersionLayout;
    @BindView(R2.id.version_arrow)
    public ImageView mVersionArrow;

    /**
     * Current device snapshot. It is reloaded from the local repository on resume and after each
     * successful toggle, and replaced by the presenter's result in getDeviceInfoSuccess and
     * refreshDeviceInfoSuccess. It is null only when initData found no local device, and the
     * activity then finishes.
     */
    public DeviceInfo deviceInfo;
    /**
     * Set once in initData from the first snapshot and not refreshed afterwards.
     */
    public DeviceModel deviceModel;
    public String deviceSerial;
    public AirDetectorSettingPresenter presenter;

    /**
     * Last loaded threshold for alarm type 1, passed as is to the threshold screen. The row that
     * sends it stays unclickable until showTemperatureThreshold sets this field.
     */
    public AirDetectionThresholdInfo temperatureThreshold;
    public AirDetectionThresholdInfo humidityThreshold;

    @BindView(R2.id.temperature_humidity_group_layout)
    public GroupLayout mTemperatureHumidityGroupLayout;

    @BindView(R2.id.temperature_threshold_layout)
    public RelativeLayout mTemperatureThresholdLayout;
    @BindView(R2.id.temperature_threshold_state)
    public TextView mTemperatureThresholdState;
    @BindView(R2.id.temperature_progress)
    public ProgressBar temperatureProgress;
    @BindView(R2.id.temperature_refresh)
    public ImageView temperatureRefresh;

    @BindView(R2.id.humidity_threshold_layout)
    public RelativeLayout mHumidityThresholdLayout;
    @BindView(R2.id.humidity_threshold_state)
    public TextView mHumidityThresholdState;
    @BindView(R2.id.humidity_progress)
    public ProgressBar humidityProgress;
    @BindView(R2.id.humidity_refresh)
    public ImageView humidityRefresh;

    /**
     * Reloads the local snapshot by serial so that changes made in child screens appear. This is
     * skipped when initData found no device.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (null != deviceInfo) {
            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            updateDeviceInfoView();
        }
    }

    /**
     * The back button's listener sends its click through the user-action interceptor and ends in
     * onBackPressed.
     */
    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.setting);
        mTitleBar.addBackButton(new AirDetectorSettingActivity$1(this));
    }

    /**
     * Must run before initView, which reads deviceInfo and presenter. When no local device exists
     * it shows a toast and finishes; the early return leaves presenter and deviceModel null, and
     * initView's null check keeps them unused.
     */
    public final void initData() {
        setPresenter(new AirDetectorSettingPresenter(this, this));
        LocalInfo.getInstance();
        Intent intent = getIntent();
        deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (null == deviceInfo) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        // Reads the presenter back from the base class, so the typed field and the base-class
        // presenter are the same instance.
        presenter = (AirDetectorSettingPresenter) getPresenter();
        // The fresh device info comes back through getDeviceInfoSuccess or getDeviceInfoFail.
        presenter.getDeviceInfo(deviceSerial);
        deviceModel = deviceInfo.getEnumModel();
    }

    /**
     * The temperature/humidity group appears only when temperature alarm support equals 1, and
     * only then are both threshold loads started. updateDeviceInfoView later also requires the
     * device to be online.
     */
    public final void initView() {
        if (null == deviceInfo) {
            return;
        }

        if (deviceInfo.getSupports().getSupportTemperatureAlarm() == 1) {
            mTemperatureHumidityGroupLayout.setVisibility(View.VISIBLE);
            loadTemperatureThreshold();
            loadHumidityThreshold();
        } else {
            mTemperatureHumidityGroupLayout.setVisibility(View.GONE);
        }

        updateLightButtons();
    }

    /**
     * Puts the temperature row into its loading state (spinner on, refresh icon and state text
     * off, row unclickable), then requests alarm type 1. The row leaves this state only through
     * showTemperatureThreshold or getAirDetectorThresholdFail.
     */
    public final void loadTemperatureThreshold() {
        temperatureProgress.setVisibility(View.VISIBLE);
        temperatureRefresh.setVisibility(View.GONE);
        mTemperatureThresholdState.setVisibility(View.GONE);
        mTemperatureThresholdLayout.setClickable(false);
        presenter.getAirDetectorThreshold(deviceInfo.getDeviceSerial(), 1);
    }

    /**
     * Same loading state for the humidity row, requesting alarm type 2.
     */
    public final void loadHumidityThreshold() {
        humidityProgress.setVisibility(View.VISIBLE);
        humidityRefresh.setVisibility(View.GONE);
        mHumidityThresholdState.setVisibility(View.GONE);
        mHumidityThresholdLayout.setClickable(false);
        presenter.getAirDetectorThreshold(deviceInfo.getDeviceSerial(), 2);
    }

    @OnClick({R2.id.device_info_layout, R2.id.device_function_layout, R2.id.device_group_layout,
            R2.id.no_disturb_button, R2.id.temperature_threshold_layout, R2.id.humidity_threshold_layout,
            R2.id.screen_light_button, R2.id.indicator_light_button, R2.id.device_alarm_sound_button, R2.id.wifi_layout,
            R2.id.version_layout, R2.id.device_trans_layout, R2.id.device_delete, R2.id.temperature_refresh,
            R2.id.humidity_refresh})
    public void onClick(View v) {
        // Dispatches on view id. Request codes 16, 115, 113 and 114 are matched in
        // onActivityResult. Toggles send the inverse of the local value together with a switch
        // type of 500, 501 or 502, which onSwitchResult uses to pick the button.
        int id = v.getId();
        if (id == R.id.device_info_layout) {
            HikStat.onEvent(this, HikAction.DD_modifyName);
            Intent intent = new Intent(this, ModifyDeviceNameActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            startActivityForResult(intent, 16);
            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (id == R.id.device_function_layout) {
            HikStat.onEvent(15208);
            RNDeviceNavigator.startRnDeviceFun(this, deviceInfo, 1);
        } else if (id == R.id.device_group_layout) {
            Intent intent = new Intent(this, CameraGroupActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
            startActivityForResult(intent, 115);
        } else if (id == R.id.no_disturb_button) {
            HikStat.onEvent(15139);
            // Sends 0 when no-disturb is enabled and 1 otherwise, so a device with no no-disturb
            // record gets switched on. The local record changes only in
            // configAlarmNoDisturbSuccess.
            presenter.configAlarmNoDisturb(deviceSerial, (deviceInfo.getAlarmNoDisturb() != null && deviceInfo.getAlarmNoDisturb().getEnable() == 1) ? 0 : 1);
        } else if (id == R.id.temperature_threshold_layout) {
            HikStat.onEvent(15140);
            Intent intent = new Intent(this, TemperatureAndHumidityThresholdSettingActivity.class);
            // Flag 0 marks the temperature case and flag 1 the humidity case below. The current
            // threshold is wrapped with Parceler.
            intent.putExtra("com.videogo.EXTRA_FLAG", 0);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
            intent.putExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO", Parcels.wrap(temperatureThreshold));
            startActivityForResult(intent, 113);
        } else if (id == R.id.temperature_refresh) {
            loadTemperatureThreshold();
        } else if (id == R.id.humidity_threshold_layout) {
            HikStat.onEvent(15141);
            Intent intent = new Intent(this, TemperatureAndHumidityThresholdSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_FLAG", 1);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
            intent.putExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO", Parcels.wrap(humidityThreshold));
            startActivityForResult(intent, 114);
        } else if (id == R.id.humidity_refresh) {
            loadHumidityThreshold();
        } else if (id == R.id.screen_light_button) {
            HikStat.onEvent(15142);
            // Example: a screen light value of 1 sends 0 with type 500, and any other value, such
            // as 0, sends 1.
            new SwitchDeviceStatusTask(this, deviceInfo, this).execute(deviceInfo.getScreenLight() == 1 ? 0 : 1, 500);
        } else if (id == R.id.indicator_light_button) {
            HikStat.onEvent(15143);
            new SwitchDeviceStatusTask(this, deviceInfo, this).execute(deviceInfo.getIndicatorLight() == 1 ? 0 : 1, 501);
        } else if (id == R.id.device_alarm_sound_button) {
            HikStat.onEvent(15144);
            new SwitchDeviceStatusTask(this, deviceInfo, this).execute(deviceInfo.getDeviceAlarmSound() == 1 ? 0 : 1, 502);
        } else if (id == R.id.wifi_layout) {
            HikStat.onEvent(this, HikAction.DD_wifiConfig);
            // An online device must log in first, and deviceLoginSuccess then opens the Wi-Fi
            // list. An offline device with Wi-Fi support 3 goes to the reset introduction; any
            // other offline device goes to the wired-connection introduction.
            if (deviceInfo.isOnline()) {
                presenter.deviceLogin(deviceInfo);
            } else if (deviceInfo.getSupports().getSupportWifi() == 3) {
                AddDeviceNavigator navigator = XRouter.getRouter().create(AddDeviceNavigator.class);
                navigator.toResetIntroduceActivity(deviceInfo.getDeviceSerial(), deviceInfo.getDeviceType(), true);
            } else {
                AddDeviceNavigator navigator = XRouter.getRouter().create(AddDeviceNavigator.class);
                navigator.toLineConnectgIntroduceActivity();
            }
        } else if (id == R.id.version_layout) {
            HikStat.onEvent(this, HikAction.DD_deviceUpdate);
            Intent intent = new Intent(this, UpgradeOneDeviceActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_DEVICE_UPGRADE", true);
            startActivity(intent);
        } else if (id == R.id.device_trans_layout) {
            HikStat.onEvent(this, HikAction.ACTION_device_transfer);
            Intent intent = new Intent(this, DeviceTransfterActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            startActivity(intent);
        } else if (id == R.id.device_delete) {
            // Confirms in a dialog that cannot be cancelled, and Cancel does nothing. On a
            // successful delete the app returns to the main tab and this screen finishes; a failed
            // delete does nothing here.
            new EZDialog.Builder(this)
                    .setMessage(getString(R.string.detail_del_device_btn_tip))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            HikStat.onEvent(AirDetectorSettingActivity.this, HikAction.DD_delete);
                            new DeleteDeviceTask(AirDetectorSettingActivity.this, new DeleteDeviceTask.OnDeleteDeviceListener() {
                                @Override
                                public void onDeviceDeleteSuccess() {
                                    ActivityUtil.goToMainTab(AirDetectorSettingActivity.this, true);
                                    finish();
                                }

                                @Override
                                public void onDeviceDeleteFail(int errorCode, String errorMsg) {

                                }
                            }).execute(deviceInfo);
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }
    }

    @Override
    public void configAlarmNoDisturbSuccess(Integer enable) {
        // Creates a no-disturb record tagged with the serial when the device has none, so the new
        // enable value has somewhere to be stored before the toast and button use it.
        if (deviceInfo.getAlarmNoDisturb() == null) {
            AlarmNoDisturbInfo temp = new AlarmNoDisturbInfo();
            temp.setDeviceSerial(deviceInfo.getDeviceSerial());
            deviceInfo.setAlarmNoDisturb(temp);
        }
        deviceInfo.getAlarmNoDisturb().setEnable(enable);
        showToast(enable == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
        updateNoDisturbView();
    }

    @Override
    public void configAlarmNoDisturbFail(VideoGoNetSDKException e, Integer enable) {
        int errorCode = e.getErrorCode();
        // The toast text follows the value that was being set, not the current state, and includes
        // the error code.
        showToast(enable == 1 ? getString(R.string.detail_open_alarm_fail) : getString(R.string.detail_close_alarm_fail), errorCode, false);
    }

    @Override
    public void getDeviceInfoSuccess(DeviceInfo deviceInfo) {
        // A null result keeps the current snapshot and view.
        if (null != deviceInfo) {
            this.deviceInfo = deviceInfo;
            updateDeviceInfoView();
        }
    }

    @Override
    public void refreshDeviceInfoSuccess(DeviceInfo deviceInfo) {
        // Unlike getDeviceInfoSuccess, this replaces the snapshot without redrawing.
        if (null != deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
    }

    @Override
    public void getDeviceInfoFail(VideoGoNetSDKException e) {
        int errorCode = e.getErrorCode();
        // Error 99997 goes to the session handler and 106002 to the hardware-error handler; other
        // codes are ignored.
        if (errorCode == 99997) {
            ActivityUtil.handleSessionException(this);
        } else if (errorCode == 106002) {
            ActivityUtil.handleHardwareError(this);
        }
    }

    @Override
    public void deviceLoginSuccess() {
        // Reached from the Wi-Fi row or from the password dialog's retry. The Wi-Fi list receives
        // the serial under the deviceId key.
        Intent intent = new Intent(this, DeviceWifiListActivity.class);
        intent.putExtra("deviceId", deviceInfo.getDeviceSerial());
        startActivity(intent);
    }

    @Override
    public void deviceLoginFail(HCNetSDKException e) {
        // Code 330001 opens the password prompt, whose confirm retries login; every other failure
        // shows the not-in-subnet toast.
        if (e.getErrorCode() == 330001) {
            showPasswordDialog();
        } else {
            showToast(R.string.device_wifi_set_no_in_subnet);
        }
    }

    @Override
    public void getAirDetectorThresholdSuccess(AirDetectionThresholdInfo info, Integer alarmType) {
        // Alarm type routes the result to its row; types other than 1 and 2 are ignored.
        if (alarmType == 1) {
            showTemperatureThreshold(info);
        } else if (alarmType == 2) {
            showHumidityThreshold(info);
        }
    }

    @Override
    public void getAirDetectorThresholdFail(VideoGoNetSDKException errorInfo, Integer alarmType) {
        // Swaps the spinner for the refresh icon. The row stays unclickable, because only
        // showTemperatureThreshold or showHumidityThreshold re-enable it.
        if (alarmType == 1) {
            temperatureProgress.setVisibility(View.GONE);
            temperatureRefresh.setVisibility(View.VISIBLE);
            mTemperatureThresholdState.setVisibility(View.GONE);
        } else if (alarmType == 2) {
            humidityProgress.setVisibility(View.GONE);
            humidityRefresh.setVisibility(View.VISIBLE);
            mHumidityThresholdState.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the screen from deviceInfo: header, Wi-Fi, firmware, group, no-disturb, sensor
     * group, toggles, transfer row and offline prompt. Most rows appear only while the device is
     * online.
     */
    public final void updateDeviceInfoView() {
        if (deviceInfo == null) return;
        mDeviceImage.setImageDrawable(deviceInfo.getDrawable1());
        String display = "";
        // Label order is the model display name, then the custom type, then the raw device type. A
        // custom type with more than two dash-separated parts uses its second part, so "A-B-C"
        // gives "B", while "A-B" is used whole.
        if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getDisplay()))
            display = deviceModel.getDisplay();
        else if (!TextUtils.isEmpty(deviceInfo.getCustomType())) {
            String[] deviceTypeArr = deviceInfo.getCustomType().split("-");
            if (deviceTypeArr != null && deviceTypeArr.length > 2) {
                display = deviceTypeArr[1];
            } else {
                display = deviceInfo.getCustomType();
            }
        } else display = deviceInfo.getDeviceType();
        String deviceTypeSn = getString(R.string.device_name_format, display, deviceInfo.getDeviceSerial());

        //设备名称
        mDeviceName.setText(deviceInfo.getName());
        // The type-and-serial line is hidden when it equals the device name, so the same text is
        // not shown twice.
        if (deviceTypeSn.equals(deviceInfo.getName())) {
            mDeviceTypeSn.setVisibility(View.GONE);
        } else {
            mDeviceTypeSn.setText(deviceTypeSn);
            mDeviceTypeSn.setVisibility(View.VISIBLE);
        }

        // Wi-Fi support 0 hides the row. Otherwise the signal icon and SSID appear only for an
        // online device whose net type is wireless.
        if (deviceInfo.getSupports().getSupportWifi() == 0) {
            mWifiLayout.setVisibility(View.GONE);
        } else {
            mWifiLayout.setVisibility(View.VISIBLE);
            mWifiNextImg.setVisibility(View.VISIBLE);
            DeviceWifiInfo wifiInfo = deviceInfo.getWifiInfo();
            if (deviceInfo.isOnline()
                    && wifiInfo != null
                    && "wireless".equals(wifiInfo.getNetType())) {
                // The weak-signal cut-off defaults to 70 and can be replaced by the wifi_threshold
                // config value; a missing or unparsable value keeps 70.
                int threshold = 70;
                try {
                    String wifi_threshold = VideoGoNetSDK.getInstance().getConfigValue("wifi_threshold");
                    threshold = Integer.parseInt(wifi_threshold);
                } catch (NumberFormatException e) {
                    // keep the default threshold
                }
                // With the default cut-off, a signal of 95 gets the full icon, 80 the middle icon
                // and 50 the weak icon. A cut-off above 90 leaves no middle band.
                if (wifiInfo.getSignal() >= 90) {
                    mWifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi, 0, 0, 0);
                } else if (wifiInfo.getSignal() < threshold) {
                    mWifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi2, 0, 0, 0);
                } else {
                    mWifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi3, 0, 0, 0);
                }
                mWifiState.setText(wifiInfo.getSsid());
            } else {
                mWifiState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mWifiState.setText(null);
            }
        }

        if (deviceInfo.isOnline()) {
            mVersion.setText(deviceInfo.getVersion());
            // The newest-version label needs a status record reporting upgrade-available as 0 and
            // no local upgrade flag; without a status record it stays hidden.
            if (deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() == 0 && !deviceInfo.hasUpgrade()) {
                mVersionNewest.setVisibility(View.VISIBLE);
            } else {
                mVersionNewest.setVisibility(View.GONE);
            }

            if (deviceInfo.hasUpgrade()) {
                mVersionNotice.setVisibility(View.VISIBLE);
                mVersionArrow.setVisibility(View.VISIBLE);
                // The row is clickable only while an upgrade exists, and then it forwards to
                // onClick, which opens the upgrade screen. Otherwise the listener, including the
                // bound one, is removed and taps do nothing.
                mVersionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AirDetectorSettingActivity.this.onClick(v);
                    }
                });
            } else {
                mVersionNotice.setVisibility(View.GONE);
                mVersionArrow.setVisibility(View.GONE);
                mVersionLayout.setOnClickListener(null);
            }
            mVersionLayout.setVisibility(View.VISIBLE);
        } else {
            mVersionLayout.setVisibility(View.GONE);
        }

        List<CameraGroupWrapper> commmonListWrapper = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        CameraGroup group = CameraGroupRepository.getCameraGroup(CameraGroupHelper.INSTANCE.getCurrentGroupId()).local();
        // The group row needs more than one common group and a stored record for the current group
        // id; with zero or one group it is hidden.
        if (CollectionUtil.isEmpty(commmonListWrapper) || commmonListWrapper.size() <= 1) {
            mDeviceGroupLayout.setVisibility(View.GONE);
        } else {
            if (group != null) {
                mDeviceGroupLayout.setVisibility(View.VISIBLE);
                mDeviceGroupName.setText(group.getName());
            } else {
                mDeviceGroupLayout.setVisibility(View.GONE);
            }
        }

        updateNoDisturbView();

        // Unlike initView, this also requires the device to be online. Threshold loads are not
        // restarted here.
        if (deviceInfo.isOnline() && deviceInfo.getSupports().getSupportTemperatureAlarm() == 1) {
            mTemperatureHumidityGroupLayout.setVisibility(View.VISIBLE);
        } else {
            mTemperatureHumidityGroupLayout.setVisibility(View.GONE);
        }

        updateLightButtons();
        if (deviceInfo.isOnline()) {
            mDeviceTransParentLayout.setVisibility(View.VISIBLE);
        } else {
            mDeviceTransParentLayout.setVisibility(View.GONE);
        }

        mOfflinePrompt.setVisibility(deviceInfo.isOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * Online devices show the screen and indicator toggles, plus the alarm-sound toggle when alarm
     * voice support is 1. A value of 0 draws the off image and any other value the on image.
     * Offline devices hide all three rows.
     */
    public final void updateLightButtons() {
        if (deviceInfo.isOnline()) {
            mScreenLightLayout.setVisibility(View.VISIBLE);
            mScreenLightButton.setBackgroundResource(deviceInfo.getScreenLight() == 0 ? R.drawable.autologin_off : R.drawable.autologin_on);
            mIndicatorLightLayout.setVisibility(View.VISIBLE);
            mIndicatorLightButton.setBackgroundResource(deviceInfo.getIndicatorLight() == 0 ? R.drawable.autologin_off : R.drawable.autologin_on);
            if (deviceInfo.getSupports().getSupportAlarmVoice() == 1) {
                mDeviceAlarmSoundLayout.setVisibility(View.VISIBLE);
                mDeviceAlarmSoundButton.setBackgroundResource(deviceInfo.getDeviceAlarmSound() == 0 ? R.drawable.autologin_off : R.drawable.autologin_on);
            } else {
                mDeviceAlarmSoundLayout.setVisibility(View.GONE);
            }
        } else {
            mScreenLightLayout.setVisibility(View.GONE);
            mIndicatorLightLayout.setVisibility(View.GONE);
            mDeviceAlarmSoundLayout.setVisibility(View.GONE);
        }
    }

    public final void updateNoDisturbView() {
        // A null or offline device hides the section. Otherwise the button shows on only when a
        // no-disturb record exists with enable 1.
        if (deviceInfo != null && deviceInfo.isOnline()) {
            mNoDisturbParentLayout.setVisibility(View.VISIBLE);
            if (deviceInfo.getAlarmNoDisturb() != null && deviceInfo.getAlarmNoDisturb().getEnable() == 1) {
                mNoDisturbButton.setBackgroundResource(R.drawable.autologin_on);
            } else {
                mNoDisturbButton.setBackgroundResource(R.drawable.autologin_off);
            }
        } else {
            mNoDisturbParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Prompts for the device password, or for a verification code when isSupportV17 is true, with
     * input capped at 16 characters. The positive button is labelled cancel and does nothing. The
     * negative button is labelled confirm; it saves the entry and retries login, which can reopen
     * this dialog on another 330001.
     */
    public final void showPasswordDialog() {
        final View passwordView = LayoutInflater.from(this).inflate(R.layout.password_error_layout, null);
        final SingleEditText password_edit = (SingleEditText) passwordView.findViewById(R.id.new_password);
        password_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView message1 = (TextView) passwordView.findViewById(R.id.message1);
        message1.setText(getString(R.string.realplay_password_error_message1));
        if (deviceInfo.isSupportV17()) {
            message1.setText(getString(R.string.realplay_verifycode_error_message0));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (deviceInfo.isSupportV17()) {
            builder.setTitle(R.string.camera_detail_verifycode_error_title);
        } else {
            builder.setTitle(R.string.serial_add_password_error_title);
        }
        builder.setView(passwordView);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = password_edit.getText().toString();
                savePassword(password);
                presenter.deviceLogin(deviceInfo);
            }
        });
        // Nothing is shown while the activity is finishing, and an exception from creating or
        // showing the dialog is only printed.
        if (isFinishing()) {
            return;
        }
        try {
            AlertDialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the password on the extended device info and through DevPwdUtil, passing the device's
     * change-safe-password support value.
     */
    public final void savePassword(String password) {
        DeviceInfoEx di = DeviceInfoEx.getInstance(deviceInfo);
        di.setPassword(password);
        LocalInfo.getInstance();
        DevPwdUtil.savePwd(this, deviceInfo.getDeviceSerial(), password, deviceInfo.getSupports().getSupportChangeSafePasswd());
    }

    /**
     * Ends the loading state and makes the row clickable. The state text shows the enabled label
     * when enable is 1 and the disabled label otherwise. The info is stored for the next edit.
     */
    public final void showTemperatureThreshold(AirDetectionThresholdInfo info) {
        temperatureProgress.setVisibility(View.GONE);
        temperatureRefresh.setVisibility(View.GONE);
        mTemperatureThresholdState.setVisibility(View.VISIBLE);
        mTemperatureThresholdLayout.setClickable(true);
        mTemperatureThresholdState.setText((info.getEnable() == 1) ? "开启" : "关闭");
        temperatureThreshold = info;
    }

    public final void showHumidityThreshold(AirDetectionThresholdInfo info) {
        humidityProgress.setVisibility(View.GONE);
        humidityRefresh.setVisibility(View.GONE);
        mHumidityThresholdState.setVisibility(View.VISIBLE);
        mHumidityThresholdLayout.setClickable(true);
        mHumidityThresholdState.setText((info.getEnable() == 1) ? "开启" : "关闭");
        humidityThreshold = info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled. Code 16 shows the returned name without touching
            // deviceInfo. Code 115 switches the current group when a stored group matches the
            // returned id, which defaults to -2 when absent. Codes 113 and 114 replace a threshold
            // only when the returned extra unwraps to non-null.
            switch (requestCode) {
                case 16:
                    String name = data.getStringExtra("com.videogo.EXTRA_NAME");
                    mDeviceName.setText(name);
                    break;
                case 115: {
                    if (data != null) {
                        int groupId = data.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
                        CameraGroup group = CameraGroupRepository.getCameraGroup(groupId).local();
                        if (group != null) {
                            mDeviceGroupName.setText(group.getName());
                            CameraGroupHelper.INSTANCE.setCurrentGroupId(groupId);
                        }
                    }
                    break;
                }
                case 113: {
                    if (data != null && Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO")) != null) {
                        temperatureThreshold = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO"));
                        showTemperatureThreshold(temperatureThreshold);
                    }
                    break;
                }
                case 114: {
                    if (data != null && Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO")) != null) {
                        humidityThreshold = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO"));
                        showHumidityThreshold(humidityThreshold);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onSwitchResult(int switchDeviceType, int enable, int errorCode) {
        // A nonzero error code leaves the screen unchanged.
        if (errorCode != 0) return;

        // Reloading the local snapshot means the next toggle inverts the new value. Only the
        // button named by the switch type is redrawn: 500 screen light, 501 indicator, 502 alarm
        // sound.
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        switch (switchDeviceType) {
            case 500:
                mScreenLightButton.setBackgroundResource(enable == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                break;
            case 501:
                mIndicatorLightButton.setBackgroundResource(enable == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                break;
            case 502:
                mDeviceAlarmSoundButton.setBackgroundResource(enable == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                break;
        }
    }

    /**
     * Built once by the static initializer below and reused by every onCreate call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("AirDetectorSettingActivity.java", AirDetectorSettingActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.airdetector.AirDetectorSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 204);
    }

    // The creation body runs inside the device-info interceptor's around advice.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order must match what AjcClosure1.run reads: activity at 0, bundle at 1, join
            // point at 2.
            Object[] state = {this, savedInstanceState, thisJoinPoint};
            interceptor.hookOnActivityCreate(new AirDetectorSettingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the interceptor propagate unchanged, although onCreate
            // declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * The real creation body. The views must be bound before initTitleBar and initView use them,
     * and initView needs the deviceInfo and presenter set by initData. If initData finishes early,
     * initTitleBar still runs and initView returns at its null check.
     */
    public static final void onCreate_aroundBody1(final AirDetectorSettingActivity airDetectorSettingActivity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        airDetectorSettingActivity.callSuperOnCreate(savedInstanceState);
        airDetectorSettingActivity.setContentView(R.layout.activity_airdetector_setting);
        ButterKnife.bind(airDetectorSettingActivity);

        airDetectorSettingActivity.initData();
        airDetectorSettingActivity.initTitleBar();
        airDetectorSettingActivity.initView();
    }

    /**
     * Lets the static around-body reach the base class's onCreate, which it cannot call through
     * super itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  // callSuperOnCreate
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
