/*
 * Shows and edits the settings of one door-lock device, named by the "com.videogo.EXTRA_DEVICE_ID"
 * intent extra. onCreate goes through an interceptor aspect to onCreateBody, which inflates and
 * binds the layout, loads the device from the local repository and finishes if none is found.
 * GetDeviceInfoTask refreshes the device in the background. onResume re-reads the local copy,
 * redraws all sections with initViews and fetches linked cameras with GetConnectCameraTask. The
 * deviceInfo field is the shared state: tasks and onResume replace it, views are rebuilt from it,
 * and click handlers read it to open other screens or start toggle and delete tasks.
 */
package com.videogo.doorlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.devicemgt.task.DeleteDeviceTask;
import com.videogo.devicemgt.task.SetOfflineNotifyTask;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.doorlock.util.ActivityUtils;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.DeviceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the switch listener so that the bell-sound SwitchDeviceStatusTask reports back
 * through onSwitchResult.
 */
@Route(path = "/doorlock/DoorLockSettingActivity", extras = 5)
public class DoorLockSettingActivity extends BaseActivity implements SwitchDeviceStatusTask.OnSwitchDeviceStatusListener{

    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @BindView(R.id.doorlock_image)
    public ImageView doorlockImage;
    @BindView(R.id.doorlock_info_layout)
    public LinearLayout doorlockInfoLayout;
    @BindView(R.id.doorlock_name)
    public TextView doorlockName;
    @BindView(R.id.doorlock_sn)
    public TextView doorlockSn;
    @BindView(R.id.device_group_name)
    public TextView deviceGroupName;
    @BindView(R.id.device_group_layout)
    public LinearLayout deviceGroupLayout;
    @BindView(R.id.battery_remaining_tv)
    public TextView batteryRemainingTv;
    @BindView(R.id.battery_remaining_layout)
    public LinearLayout batteryRemainingLayout;
    @BindView(R.id.signal_intensity_tv)
    public TextView signalIntensityTv;
    @BindView(R.id.signal_intensity_layout)
    public LinearLayout signalIntensityLayout;
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.version_newest)
    public TextView versionNewest;
    @BindView(R.id.version_notice)
    public ImageView versionNotice;
    @BindView(R.id.version_arrow)
    public ImageView versionArrow;
    @BindView(R.id.version_layout)
    public LinearLayout versionLayout;
    @BindView(R.id.wifi_state)
    public TextView mWifiState;
    @BindView(R.id.wifi_next_img)
    public ImageView mWifiNextImg;
    @BindView(R.id.wifi_layout)
    public LinearLayout mWifiLayout;
    @BindView(R.id.offline_prompt)
    public TextView offlinePrompt;
    @BindView(R.id.offline_notify_button)
    public Button mOfflineNotifyButton;
    @BindView(R.id.offline_notify_layout)
    public LinearLayout mOfflineNotifyLayout;
    @BindView(R.id.more_setting_layout)
    public LinearLayout mMoreSettingLayout;
    @BindView(R.id.defence_mode_layout)
    public LinearLayout mDefenceModeLayout;
    @BindView(R.id.defence_mode_state)
    public TextView mDefenceModeState;
    @BindView(R.id.alert_mode_layout)
    public LinearLayout mAlertModeLayout;

    @BindView(R.id.bell_sounds_button)
    public Button mBellSoundsButton;
    @BindView(R.id.bell_sounds_layout)
    public LinearLayout mBellSoundsLayout;

    /**
     * Its tag carries state: a non-null tag means a result is shown and a tap opens binding; a
     * null tag (the initial value, or after an error) means a tap retries the fetch.
     */
    @BindView(R.id.bind_camera_tip)
    public TextView mBindCameraTip;
    @BindView(R.id.bind_camera_pb)
    public ProgressBar mBindCameraPb;
    /**
     * A "new" badge, shown in place of the tip when no camera is linked and the LocalInfo
     * bind-camera-new flag is still set.
     */
    @BindView(R.id.bind_camera_new)
    public View mBindCameraNew;
    @BindView(R.id.bind_camera_layout)
    public LinearLayout mBindCameraLayout;
    @BindView(R.id.associated_alarm_host_layout)
    public LinearLayout mAssociatedAlarmHostLayout;
    @BindView(R.id.delete_button)
    public TextView deviceDelete;

    /**
     * Null until GetConnectCameraTask returns a non-empty list. It is reset to null each time the
     * task completes and is passed to the bind-camera screen.
     */
    public List<LinkedCamera> mBindCameraList = null;

    @BindView(R.id.device_trans_layout)
    public LinearLayout mDeviceTransLayout;
    @BindView(R.id.device_trans_parent_layout)
    public LinearLayout mDeviceTransParentLayout;

    @BindView(R.id.device_function_ll)
    public LinearLayout mDeviceFunctionLayout;

    /**
     * Singleton that holds the bind-camera-new flag; bindCamera clears the flag.
     */
    public LocalInfo localInfo;
    /**
     * Null when the serial is not in the local repository, in which case onCreateBody finishes and
     * onResume returns early. Otherwise it is replaced by GetDeviceInfoTask and by each onResume.
     */
    public DeviceInfo deviceInfo;

    /**
     * Does not touch views, but the task it starts calls initViews when it finishes, so this must
     * run after ButterKnife.bind.
     */
    public final void initData() {
        localInfo = LocalInfo.getInstance();
        String defaultDevSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(defaultDevSerial, DeviceDataSource.ALL_FILTER).local();
        // 获取设备
        if (deviceInfo != null) {
            // Started only for a known device. It asks the server for the device, then re-reads
            // the local copy.
            new GetDeviceInfoTask().execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume still runs after onCreateBody has called finish for a missing device, so this
        // guard avoids a null dereference.
        if(deviceInfo == null) {
            return;
        }
        // Re-reading on every resume shows changes made while this screen was paused. If the
        // device no longer exists locally, the screen closes.
        DeviceInfo info = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (info == null) {
            finish();
            return;
        }
        deviceInfo = info;
        initViews();
        // Linked cameras are fetched on every resume, so the result of the bind-camera screen
        // shows on return.
        new GetConnectCameraTask().execute();
    }

    /**
     * Redraws every section from deviceInfo. It is called from onResume and after
     * GetDeviceInfoTask succeeds, so most branches set visibility both ways instead of relying on
     * the layout defaults.
     */
    public final void initViews() {
        //基本信息layout
        doorlockImage.setImageDrawable(deviceInfo.getDrawable1());
        doorlockName.setText(deviceInfo.getName());
        doorlockSn.setText(deviceInfo.getDeviceSerial());

        //判断自定义和设备类型
        String deviceType;
        // A custom type with more than two dash-separated parts uses its second part, e.g. "A-B-C"
        // gives "B"; "A-B" has only two parts, so the whole string is used.
        if (!TextUtils.isEmpty(deviceInfo.getCustomType())) {
            String[] customsType = deviceInfo.getCustomType().split("-");
            if (customsType != null && customsType.length > 2) {
                deviceType = customsType[1];
            } else {
                deviceType = deviceInfo.getCustomType();
            }
        } else {
            deviceType = deviceInfo.getDeviceType();
        }
        String deviceTypeSn = getString(R.string.device_name_format, deviceType, deviceInfo.getDeviceSerial());
        // If the name already equals the formatted type-and-serial string, the second line would
        // repeat it, so it is hidden; otherwise it replaces the bare serial set just above.
        if (deviceTypeSn.equals(deviceInfo.getName())) {
            doorlockSn.setVisibility(View.GONE);
        } else {
            doorlockSn.setText(deviceTypeSn);
            doorlockSn.setVisibility(View.VISIBLE);
        }

        //关联摄像头layout
        if(deviceInfo.getSupports().getSupportIpcLink() == 1){
            mBindCameraLayout.setVisibility(View.VISIBLE);
        } else {
            mBindCameraLayout.setVisibility(View.GONE);
        }

        //布撤防模式
        boolean hasAdded = deviceInfo.getSupports().getSupportProtectionMode() != 0;
        // Shown only when the device is online, supports protection mode and has status info;
        // otherwise hidden.
        if(deviceInfo.isOnline() && hasAdded && deviceInfo.getStatusInfo() != null) {
            // 8: 在家, 16: 外出, 其他: 睡眠
            if(deviceInfo.getStatusInfo().getGlobalStatus() == 8) {
                mDefenceModeState.setText(R.string.defence_mode_inhome);
            }else if(deviceInfo.getStatusInfo().getGlobalStatus() == 16) {
                mDefenceModeState.setText(R.string.defence_mode_outside);
            }else{
                mDefenceModeState.setText(R.string.defence_mode_sleep);
            }
            mDefenceModeLayout.setVisibility(View.VISIBLE);
        }else {
            mDefenceModeLayout.setVisibility(View.GONE);
        }
        //警号
        if (deviceInfo.isOnline() && hasAdded && deviceInfo.getSupports().getSupportAlarmVoice() == 1 && deviceInfo.getStatusInfo() != null) {
            // Needs the same conditions as the defence row plus alarm-voice support equal to 1.
            mAlertModeLayout.setVisibility(View.VISIBLE);
        }else{
            mAlertModeLayout.setVisibility(View.GONE);
        }
        //WiFi
        if (deviceInfo.getSupports().getSupportWifi() == 0){
            // A wifi support value of 0 hides the row; any other value shows it with the arrow.
            mWifiLayout.setVisibility(View.GONE);
        }else{
            mWifiLayout.setVisibility(View.VISIBLE);
            mWifiNextImg.setVisibility(View.VISIBLE);
            // Signal and SSID are shown only when the device is online and the wifi info reports
            // the net type "wireless".
            DeviceWifiInfo wifiInfo = deviceInfo.getWifiInfo();
            if (deviceInfo.isOnline() && wifiInfo != null && "wireless".equals(wifiInfo.getNetType())) {
                int wifiThreshold = 70;
                try {
                    // The default of 70 stays if the config value is missing or not numeric,
                    // because Integer.parseInt throws NumberFormatException for null as well and
                    // the exception is ignored.
                    wifiThreshold = Integer.parseInt(VideoGoNetSDK.getInstance().getConfigValue("wifi_threshold"));
                }catch(NumberFormatException e){}
                // The 90 check runs first. With a threshold of 70, signal 95 gives device_wifi, 60
                // gives device_wifi2 and 80 gives device_wifi3; a threshold above 90 never affects
                // signals of 90 or more.
                if (wifiInfo.getSignal() >= 90){
                    mWifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi, 0, 0, 0);
                }else if (wifiInfo.getSignal() < wifiThreshold){
                    mWifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi2, 0, 0, 0);
                }else{
                    mWifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi3, 0, 0, 0);
                }
                mWifiState.setText(wifiInfo.getSsid());
            }else{
                // Clears the icon and SSID so that values from an earlier render do not remain
                // when the device is offline or wired.
                mWifiState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mWifiState.setText(null);
            }
        }
        //设备状态描述layout
        if (deviceInfo.isOnline()) {
            // Battery, signal and version rows appear only while online; the offline branch hides
            // them and shows the offline prompt.
            batteryRemainingLayout.setVisibility(View.VISIBLE);
            signalIntensityLayout.setVisibility(View.VISIBLE);
            offlinePrompt.setVisibility(View.GONE);
            version.setText(deviceInfo.getVersion());
            // "Newest" appears only when the server reports upgradeAvailable 0 and hasUpgrade is
            // false; null extended status hides it.
            if (deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() == 0 && !deviceInfo.hasUpgrade()) {
                versionNewest.setVisibility(View.VISIBLE);
            } else {
                versionNewest.setVisibility(View.GONE);
            }
            if (deviceInfo.hasUpgrade()) {
                versionNotice.setVisibility(View.VISIBLE);
                versionArrow.setVisibility(View.VISIBLE);
                // This replaces the listener ButterKnife set for @OnClick(version_layout). In the
                // else branch setOnClickListener(null) removes the handler, so the row reacts to
                // taps only while an upgrade exists.
                versionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onVersionLayoutClick();
                    }
                });
            } else {
                versionNotice.setVisibility(View.GONE);
                versionArrow.setVisibility(View.GONE);
                versionLayout.setOnClickListener(null);
            }
            versionLayout.setVisibility(View.VISIBLE);
        } else {
            batteryRemainingLayout.setVisibility(View.GONE);
            signalIntensityLayout.setVisibility(View.GONE);
            offlinePrompt.setVisibility(View.VISIBLE);
            versionLayout.setVisibility(View.GONE);
        }
        // Battery and signal texts are updated only when both statusInfo and its optionals exist,
        // even though battery comes from statusInfo itself; otherwise the earlier text stays.
        if (deviceInfo.getStatusInfo() != null) {
            if (deviceInfo.getStatusInfo().getOptionals() != null) {
                DeviceStatusOptionals optional = deviceInfo.getStatusInfo().getOptionals();
                // A battery value of 21 or more is sufficient; 20 or less is insufficient.
                if (deviceInfo.getStatusInfo().getBatteryStatus() > 20){
                    batteryRemainingTv.setText(R.string.sufficient);
                } else {
                    batteryRemainingTv.setText(R.string.insufficient);
                }
                // 20 or less reads weak, 80 or more reads better, and 21 to 79 reads centre.
                int signalStatus = optional.getSignalStatus();
                if (signalStatus <= 20) {
                    signalIntensityTv.setText(R.string.weak);
                } else if (signalStatus >= 80) {
                    signalIntensityTv.setText(R.string.better);
                } else {
                    signalIntensityTv.setText(R.string.centre);
                }
            }
        }
        if (deviceInfo.isOnline()) {
            // The switch shows on only when extended status reports offlineNotify 1; null extended
            // status shows off.
            mOfflineNotifyButton.setBackgroundResource(deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getOfflineNotify() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            mOfflineNotifyLayout.setVisibility(View.VISIBLE);
        }else {
            mOfflineNotifyLayout.setVisibility(View.GONE);
        }
        // The "more" row is visible only when supportMore is 1.
        if (deviceInfo.getSupports().getSupportMore() == 1) {
            mMoreSettingLayout.setVisibility(View.VISIBLE);
        }else{
            mMoreSettingLayout.setVisibility(View.GONE);
        }
        // The bell switch needs the device online and bell-sound support equal to 1; its image
        // follows getBellSounds, where 1 means on.
        if(deviceInfo.isOnline() && deviceInfo.getSupports().getSupportBellSounds() == 1){
            mBellSoundsButton.setBackgroundResource(deviceInfo.getBellSounds() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            mBellSoundsLayout.setVisibility(View.VISIBLE);
        }else{
            mBellSoundsLayout.setVisibility(View.GONE);
        }

        // The associated-alarm-host row needs the device online and detector support equal to 1.
        if (deviceInfo.isOnline() && deviceInfo.getIsSupportDetector() == 1) {
            mAssociatedAlarmHostLayout.setVisibility(View.VISIBLE);
        } else {
            mAssociatedAlarmHostLayout.setVisibility(View.GONE);
        }

        // 设备分组
        List<CameraGroupWrapper> groupList  = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        // The name shown belongs to the helper's current group id, not to a group read from
        // deviceInfo.
        CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(CameraGroupHelper.INSTANCE.getCurrentGroupId()).local();
        // The group row is shown only when more than one common group exists and the current group
        // resolves locally; with zero or one groups it is hidden.
        if(!(CollectionUtil.isEmpty(groupList) || groupList.size() <= 1)){
            if(cameraGroup != null) {
                deviceGroupLayout.setVisibility(View.VISIBLE);
                deviceGroupName.setText(cameraGroup.getName());
            }else{
                deviceGroupLayout.setVisibility(View.GONE);
            }
        }else {
            deviceGroupLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rename result (request 4003): only the title text changes here. onActivityResult runs
        // before onResume, and onResume then reloads deviceInfo.
        if(requestCode == 4003 && resultCode == Activity.RESULT_OK) {
            doorlockName.setText(data.getStringExtra("com.videogo.EXTRA_NAME"));
        }
        // Group-pick result (request 115): the id defaults to -2 when the extra is absent. The
        // name and the helper's current group change only when the id resolves to a local group.
        if(requestCode == 115 && resultCode == Activity.RESULT_OK && data != null) {
            int groupId = data.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
            CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(groupId).local();
            if(cameraGroup != null) {
                deviceGroupName.setText(cameraGroup.getName());
                CameraGroupHelper.INSTANCE.setCurrentGroupId(groupId);
            }
        }
    }

    //删除设备
    @OnClick(R.id.delete_button)
    public void onDeviceDeleteClick(){
        // A confirmation dialog in which cancel does nothing and only the positive button starts
        // deletion.
        new EZDialog.Builder(this)
                .setMessage(getString(R.string.detail_del_door_lock_btn_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                })
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Records the delete statistic before the task starts, whatever the task's
                        // outcome.
                        HikStat.onEvent(DoorLockSettingActivity.this, HikAction.DD_delete);
                        // On success the app returns to the main tab and this screen finishes.
                        new DeleteDeviceTask(DoorLockSettingActivity.this, new DeleteDeviceTask.OnDeleteDeviceListener() {
                            @Override
                            public void onDeviceDeleteSuccess() {
                                ActivityUtil.goToMainTab(DoorLockSettingActivity.this, true);
                                finish();
                            }

                            // Failures are not handled here, so the screen stays as it was.
                            @Override
                            public void onDeviceDeleteFail(int errorCode, String msg) {

                            }
                        }).execute(deviceInfo);
                    }
                })
                .create().show();
    }

    //点击标题名称,跳转修改名称
    @OnClick(R.id.doorlock_info_layout)
    public void onDoorLockInfoLayoutClick(){
        HikStat.onEvent(this, HikAction.DD_modifyName);
        // Opens the rename screen with the serial; the new name comes back through
        // onActivityResult with request 4003.
        ActivityUtils.goToModifyDeviceNameActivity(this, deviceInfo.getDeviceSerial());
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @OnClick(R.id.device_group_layout)
    public void onDeviceGroupLayoutClick(){
    }

    //添加设备功能 跳转
    @OnClick(R.id.device_function_ll)
    public void onDeviceFunctionLayoutClick(){
        HikStat.onEvent(15208);
        RNDeviceNavigator.startRnDeviceFun(this, deviceInfo, 1);
    }

    //设备传输
    @OnClick(R.id.device_trans_layout)
    public void onDeviceTransLayoutClick(){
        HikStat.onEvent(this, HikAction.ACTION_device_transfer);
        ActivityUtils.goToDeviceTransfterActivity(DoorLockSettingActivity.this, deviceInfo.getDeviceSerial());
    }

    //固件版本,是否升级
    @OnClick(R.id.version_layout)
    public void onVersionLayoutClick(){
        HikStat.onEvent(this, HikAction.DD_deviceUpdate);
        // Reachable only while an upgrade exists, because initViews removes the row's listener
        // otherwise.
        ActivityUtils.goToUpgradeOneDeviceActivity(this, deviceInfo.getDeviceSerial());
    }

    //wifi网络, 一键添加/线添加
    @OnClick(R.id.wifi_layout)
    public void onwifiLayoutClick(){
        HikStat.onEvent(this, HikAction.DD_wifiConfig);
        // Wifi support 3 opens the one-key reset guide with serial and type; any other value opens
        // the wired-connection guide. A value of 0 hides the row, so it cannot be tapped.
        if (deviceInfo.getSupports().getSupportWifi() == 3) {
            ActivityUtils.goToResetIntroduceActivity(this, deviceInfo.getDeviceSerial(), deviceInfo.getDeviceType()); // 一键添加
        } else {
            ActivityUtils.goToLineConnectgIntroduceActivity(this);//线添加
        }
    }

    @OnClick(R.id.more_setting_layout)
    public void onMoreSettingLayoutClick(){
        ActivityUtils.goToDeviceMoreSettingActivity(this, deviceInfo);
    }
    //布撤防模式
    @OnClick(R.id.defence_mode_layout)
    public void onDefenceModeLayoutClick() {
        DeviceModel deviceModel = deviceInfo.getEnumModel();
        // Camera models go to the no-video device info screen and record a statistic. A null or
        // non-camera model goes to the defence settings screen.
        if (deviceModel != null && deviceModel.isCamera()) {
            HikStat.onEvent(this, HikAction.ACTION_c2plus_detector_status);
            XRouter.getRouter().create(DeviceNavigator.class).toNoVideoDeviceInfoActivity(deviceInfo.getDeviceSerial());
        } else {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDeviceDefenceSettingActivity(deviceInfo.getDeviceSerial());
        }
    }

    @OnClick(R.id.alert_mode_layout)
    public void onAlertModeLayoutClick() {
        XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionAlertActivity(deviceInfo.getDeviceSerial());
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @OnClick(R.id.associated_alarm_host_layout)
    public void onAssociatedAlarmHostLayoutClick() {
        HikStat.onEvent(this, HikAction.ACTION_c2plus_detector_status);
        XRouter.getRouter().create(DeviceNavigator.class).toNoVideoDeviceInfoActivity(deviceInfo.getDeviceSerial());
    }

    // 门铃声音开关, 450 为门铃声音类型
    @OnClick(R.id.bell_sounds_button)
    public void onBellSoundsButtonClick(){
        // The value sent is the inverse of the current setting: 1 sends 0 and any other value
        // sends 1. The outcome arrives in onSwitchResult.
        new SwitchDeviceStatusTask(this, deviceInfo, this).execute(deviceInfo.getBellSounds() == 1 ? 0 : 1, 450);
    }

    @Override
    public void onSwitchResult(int type, int success, int param) {
        // Only type 450 updates the UI. The button shows on only when the reported success value
        // is 1; param is not read.
        if (type == 450) {
            mBellSoundsButton.setBackgroundResource(success == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        }
    }

    //离线消息推送
    @OnClick(R.id.offline_notify_button)
    public void onOfflineNotifyButtonClick(){
        toggleOfflineNotify();
    }

    @OnClick(R.id.bind_camera_tip)
    public void onBindCameraTipClick(){
        // The tag distinguishes a shown result from the refresh state set after an error.
        if(mBindCameraTip.getTag() != null) {
            bindCamera();
        }else {
            new GetConnectCameraTask().execute();
        }
    }

    @OnClick(R.id.bind_camera_layout)
    public void onBindCameraLayoutClick(){
        bindCamera();
    }

    public final void bindCamera() {
        // Taps are ignored while the linked-camera fetch is running, so mBindCameraList is never
        // passed mid-load.
        if(mBindCameraPb.getVisibility() == View.VISIBLE) {
            return;
        }
        if (deviceInfo.isOnline()) {
            ActivityUtils.goToDetectorBindCameraActivity(this, deviceInfo.getDeviceSerial(), mBindCameraList);
        }else{
            DoorLockSettingActivity.this.showToast(R.string.intelligent_linkage_offline);
        }
        // The "new" flag is cleared even when the device is offline and only a toast is shown.
        localInfo.setBindCameraNew(false);
    }

    public final void toggleOfflineNotify() {
        // Turning notifications on, when the current value is not 1 or extended status is null,
        // sends 1 at once without confirmation. Turning them off asks first.
        if(deviceInfo.getStatusExtInfo() == null || deviceInfo.getStatusExtInfo().getOfflineNotify() != 1) {
            HikStat.onEvent(this, HikAction.DD_openOfflineNotice);
            new SetOfflineNotifyTask(this, deviceInfo, new SetOfflineNotifyTask.SetOfflineNotifyListener() {
                @Override
                public void onSetOfflineNotifySuccess(int offlineNotify) {
                    mOfflineNotifyButton.setBackgroundResource(offlineNotify == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                }
                @Override
                public void onSetOfflineNotifyFail(int errorCode, String msg) {}
            }).execute(1);
        }else {
            // Skips the dialog while the activity is finishing.
            if(!isFinishing()) {
                HikStat.onEvent(this, HikAction.DD_closeOfflineNotice);
                // The confirm action is on the negative button, labelled certain, and sends 0. The
                // positive button, labelled cancel, does nothing. In both tasks a failure leaves
                // the button image unchanged.
                Dialog dlg = new EZDialog.Builder(this)
                        .setMessage(R.string.detail_notify_online_close_btn_tip)
                        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton(R.string.certain, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new SetOfflineNotifyTask(DoorLockSettingActivity.this, deviceInfo, new SetOfflineNotifyTask.SetOfflineNotifyListener() {
                                    @Override
                                    public void onSetOfflineNotifySuccess(int offlineNotify) {
                                        mOfflineNotifyButton.setBackgroundResource(offlineNotify == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                                    }
                                    @Override
                                    public void onSetOfflineNotifyFail(int errorCode, String msg) {
                                    }
                                }).execute(0);
                            }
                        })
                        .create();
                // An exception from showing the dialog is printed instead of crashing the screen.
                try{
                    dlg.show();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Refreshes deviceInfo from the server off the main thread and redraws on success. errorCode
     * stays 0 unless no network (99991) or a VideoGoNetSDKException code applies.
     */
    public class GetDeviceInfoTask extends HikAsyncTask<Void, Void, Boolean> {

        public int errorCode = 0;

        private GetDeviceInfoTask() {}

        @Override
        public Boolean doInBackground(Void... params) {
            // With no network the request is skipped, and 99991 falls into the silent default in
            // onPostExecute.
            if (!NetworkUtil.isNetworkAvailable(DoorLockSettingActivity.this)) {
                errorCode = 99991;
                return false;
            }
            try {
                // The fetched result is not read here; the method re-reads the local repository
                // afterwards.
                CameraMgtCtrl.getCameraInfo(deviceInfo.getDeviceSerial());
                DeviceInfo info = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if (info != null) {
                    // Replaces the activity's shared deviceInfo, so initViews in onPostExecute
                    // renders the fresh copy.
                    deviceInfo = info;
                }else{
                    // A device missing locally returns false with errorCode 0, which onPostExecute
                    // ignores.
                    return false;
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                return false;
            } catch (ExtraException e){
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // 106002 goes to the hardware-error handler and 99997 to the session handler. Every
            // other failure, including no network, is silent.
            if (success) {
                initViews();
            } else {
                // The switch reads errorCode only after a failed result.
                switch (errorCode) {
                    case 106002:
                        ActivityUtil.handleHardwareError(DoorLockSettingActivity.this);
                        break;
                    case 99997:
                        ActivityUtil.handleSessionException(DoorLockSettingActivity.this);
                        break;
                    case 99991:
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Loads the cameras linked to this device and drives the bind-camera tip, badge and progress
     * bar. A new instance is made for every fetch.
     */
    public class GetConnectCameraTask extends HikAsyncTask<Void, Void, List<LinkedCamera>> {

        /**
         * 100000 means no error. onPostExecute compares against it to pick the refresh state.
         */
        public int errorCode = 100000;
        public String resultDes;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows progress and hides tip and badge. bindCamera checks the progress bar's
            // visibility to ignore taps during the load.
            mBindCameraPb.setVisibility(View.VISIBLE);
            mBindCameraTip.setVisibility(View.GONE);
            mBindCameraNew.setVisibility(View.GONE);
        }

        @Override
        public List<LinkedCamera> doInBackground(Void... params) {
            if(!NetworkUtil.isNetworkAvailable(DoorLockSettingActivity.this)){
                errorCode = 99991;
                return null;
            }
            try {
                // Calls the repository with the serial and "0" and blocks on get() in the
                // background thread.
                return DeviceRepository.linkedCameras(deviceInfo.getDeviceSerial(), "0").get();
            } catch (VideoGoNetSDKException e) {
                // Error 99998 leaves errorCode at 100000, so it shows the empty-result state
                // instead of the refresh state.
                if(e.getErrorCode() != 99998){
                    errorCode = e.getErrorCode();
                    resultDes = e.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<LinkedCamera> list) {
            super.onPostExecute(list);
            mBindCameraPb.setVisibility(View.GONE);
            // Resets the list before every result, so a failed or empty fetch never leaves the
            // previous list in place.
            mBindCameraList = null;
            if(list != null && list.size() > 0) {
                mBindCameraList = list;
                // The tip names only the first linked camera: its local name if the device is
                // known, else its sub-serial.
                DeviceInfo device = DeviceRepository.getDevice(list.get(0).getDevSubSerial(), DeviceDataSource.ALL_FILTER).local();
                mBindCameraTip.setText(device != null ? device.getName() : list.get(0).getDevSubSerial());
                // Storing the text as tag marks the tip as a shown result, which makes a tap open
                // binding.
                mBindCameraTip.setTag(mBindCameraTip.getText());
                mBindCameraTip.setVisibility(View.VISIBLE);
            }else{
                // With no cameras and the bind-camera-new flag set, only the badge shows and the
                // tip stays hidden from onPreExecute.
                if(localInfo.isBindCameraNew()){
                    mBindCameraNew.setVisibility(View.VISIBLE);
                }else {
                    mBindCameraTip.setText(R.string.unbind_camera);
                    mBindCameraTip.setTag(mBindCameraTip.getText());
                    mBindCameraTip.setVisibility(View.VISIBLE);
                }
            }
            // Any recorded error overrides the states above: the tip reads refresh with a null
            // tag, so a tap retries the fetch.
            if(errorCode != 100000) {
                mBindCameraTip.setText(R.string.refresh);
                mBindCameraTip.setTag(null);
                mBindCameraTip.setVisibility(View.VISIBLE);
                onError(errorCode);
            }
        }

        /**
         * 106002 and 99997 go to the shared hardware and session handlers. Other codes show a
         * toast built from resultDes, the code and the query-failed fallback string.
         */
        public void onError(int errorCode) {
            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(DoorLockSettingActivity.this);
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(DoorLockSettingActivity.this);
                    break;
                default:
                    DoorLockSettingActivity.this.showToast(resultDes, errorCode, R.string.query_related_device_fail, true);
                    break;
            }
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.setting);
        // The back button is the listener class that routes clicks through the user-action
        // interceptor before calling onBackPressed.
        titleBar.addBackButton(new DoorLockSettingActivity$1(this));
    }

    /**
     * Describes onCreate. It is built once in the static initializer and shared by the join point
     * made in every onCreate call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DoorLockSettingActivity.java", DoorLockSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.DoorLockSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 163);
    }

    // onCreate 经切面拦截后执行 onCreateBody
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The real work is in onCreateBody, which runs only if the device-info interceptor
        // proceeds with the closure that carries this activity, the Bundle and the join point.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DoorLockSettingActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The generic rethrow lets a checked Throwable from the advice leave onCreate
            // unchanged, even though onCreate declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * The order matters: super.onCreate first, then the layout and bindings, then initData, whose
     * task needs bound views. The title bar is set up only when a device was found; otherwise the
     * activity finishes.
     */
    public static final void onCreateBody(DoorLockSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_doorlock_setting);
        ButterKnife.bind(activity);
        activity.initData();
        if (activity.deviceInfo == null) {
            activity.finish();
        } else {
            activity.initTitleBar();
        }
    }

    /**
     * A static method cannot call super.onCreate directly, so onCreateBody reaches
     * BaseActivity.onCreate through this instance helper.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Throws the given Throwable as is. The cast to T makes the throw pass type-checking without
     * wrapping, and the RuntimeException return type lets callers write "throw rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
