/*
 * Handles clicks on the rows and switches of the device settings screen. Each click first goes
 * through the user-action interceptor: onClick wraps the listener, view and a join point in
 * DeviceSettingActivity$3$AjcClosure1 and hands it to hookOnClick, and that closure's run calls
 * handleClick. handleClick reads the device, camera and model through DeviceSettingActivity's
 * static accessors. By view ID it then starts a screen, runs a background task or shows a dialog.
 * Switch toggles report to the listener returned by getSwitchStatusListener, and several screens
 * are started for a result, each with its own request code.
 */
package com.videogo.devicesetting.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.device.DeviceModel;
import com.videogo.devicedetect.defence.DetectionAlertActivity;
import com.videogo.devicedetect.defence.DeviceDefenceModeActivity;
import com.videogo.devicedetect.safemode.DeviceDefenceSettingActivity;
import com.videogo.devicemedia.babycare.DeviceBabyCareActivity;
import com.videogo.devicemedia.deviceclock.DeviceClockListsActivity;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.cover.DeviceCoverSettingActivity;
import com.videogo.devicesetting.detail.NoVideoDeviceInfoActivity;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.share.QRCodeCardActivity;
import com.videogo.devicesetting.storage.StorageStateActivity;
import com.videogo.devicesetting.transfer.DeviceTransfterActivity;
import com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity;
import com.videogo.devicesetting.volume.MaxmunVolumeSettingActivity;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenServiceUtil;
import com.videogo.open.wechat.WXService;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 设备设置页各设置项的点击监听
 */
public class DeviceSettingActivity$3 implements View.OnClickListener {
    /**
     * Static description of the onClick execution. The class initializer sets it once, and it is
     * reused to build a fresh join point for each click; it stays null until initJoinPoints runs.
     */
    public static JoinPoint.StaticPart clickPoint = null;
    public final DeviceSettingActivity activity;

    static {
        initJoinPoints();
    }

    public DeviceSettingActivity$3(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the static part from onClick's signature (declaring class, one View parameter named
     * v, void return) together with the source file name.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("DeviceSettingActivity.java", DeviceSettingActivity$3.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.setting.DeviceSettingActivity$3", "android.view.View", "v", "", "void"), 607);
    }

    @Override
    public void onClick(View v) {
        // Any Throwable that reaches the catch is rethrown unchanged rather than wrapped, so a
        // checked exception keeps its own type.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceSettingActivity$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Does the real work of a click, and a null view is ignored. The view ID is compared against
     * each settings row in turn; an ID matching none of them does nothing. Most branches expect
     * getDeviceInfo to return a device. Only the QR code and more-settings branches test it for
     * null first.
     */
    public static final void handleClick(DeviceSettingActivity$3 listener, View v, JoinPoint joinPoint) {
        if (v == null) {
            return;
        }
        Intent intent;
        if (v.getId() == com.videogo.devicesetting.R.id.device_info_layout) {
            HikStat.onEvent(listener.activity, HikAction.DD_modifyName);
            intent = new Intent(listener.activity, ModifyDeviceNameActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            // Started for a result with request code 16. The storage, clock and group branches use
            // 32, 6 and 115, so each returning screen can be told apart.
            listener.activity.startActivityForResult(intent, 16);
            // Called right after starting the screen so the fade-up animation applies to this
            // transition.
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (v.getId() == R.id.cover_layout) {
            intent = new Intent(listener.activity, DeviceCoverSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_CAMERA_ID", DeviceSettingActivity.getCameraInfo(listener.activity).getCameraId());
            listener.activity.startActivity(intent);
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (v.getId() == R.id.qrcode_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_SETTING_qrcode);
            // Requires device info that supports V17. If it does but there is no camera info, the
            // click does nothing. With no device info, or no V17 support, the
            // qrcode_version_unsupport toast is shown instead.
            if (DeviceSettingActivity.getDeviceInfo(listener.activity) != null && DeviceSettingActivity.getDeviceInfo(listener.activity).isSupportV17()) {
                if (DeviceSettingActivity.getCameraInfo(listener.activity) != null) {
                    intent = new Intent(listener.activity, QRCodeCardActivity.class);
                    intent.putExtra("com.videogo.EXTRA_CAMERA_ID", DeviceSettingActivity.getCameraInfo(listener.activity).getCameraId());
                    listener.activity.startActivity(intent);
                }
            } else {
                listener.activity.showToast(R.string.qrcode_version_unsupport);
            }
        } else if (v.getId() == R.id.wechat_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_SETTING_weixin_contact);
            ((WXService) OpenServiceUtil.createOpenService(listener.activity, OAuthType.WECHAT)).jumpToBizProf("WECHAT_OFFICIAL_ACCOUNT_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getWeixinInfo().getWeixinQrcode());
        } else if (v.getId() == R.id.defence_mode_layout) {
            // A missing model, or one that is not a camera, opens DeviceDefenceSettingActivity.
            // Only a camera model records the detector event and opens NoVideoDeviceInfoActivity.
            if (DeviceSettingActivity.getDeviceModel(listener.activity) == null || !DeviceSettingActivity.getDeviceModel(listener.activity).isCamera()) {
                intent = new Intent(listener.activity, DeviceDefenceSettingActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
                listener.activity.startActivity(intent);
            } else {
                HikStat.onEvent(listener.activity, HikAction.ACTION_c2plus_detector_status);
                intent = new Intent(listener.activity, NoVideoDeviceInfoActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
                listener.activity.startActivity(intent);
            }
        } else if (v.getId() == R.id.defence_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_alarm_notice);
            // A protection-mode support value of 0 opens DetectionAlertActivity. Every other
            // value, such as 1, opens DeviceDefenceModeActivity.
            if (DeviceSettingActivity.getDeviceInfo(listener.activity).getSupports().getSupportProtectionMode() == 0) {
                intent = new Intent(listener.activity, DetectionAlertActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
                listener.activity.startActivity(intent);
            } else {
                intent = new Intent(listener.activity, DeviceDefenceModeActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
                listener.activity.startActivity(intent);
            }
        } else if (v.getId() == R.id.babycare_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_baby_sitting);
            intent = new Intent(listener.activity, DeviceBabyCareActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            listener.activity.startActivity(intent);
        } else if (v.getId() == R.id.alert_mode_layout) {
            intent = new Intent(listener.activity, DetectionAlertActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            listener.activity.startActivity(intent);
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (v.getId() == R.id.wifi_layout) {
            HikStat.onEvent(listener.activity, HikAction.DD_wifiConfig);
            // The checks run in this order. The DH1 model always goes to
            // toCatEyeDeviceAddPageActivity. Otherwise an online device runs DeviceLoginTask, an
            // offline device whose Wi-Fi support value is 3 goes to toResetIntroduceActivity, and
            // any other offline device goes to toLineConnectgIntroduceActivity. An online device
            // with Wi-Fi support 3 therefore still takes the login task.
            if (DeviceSettingActivity.getDeviceInfo(listener.activity).getEnumModel() == DeviceModel.DH1) {
                XRouter.getRouter().create(AddDeviceNavigator.class).toCatEyeDeviceAddPageActivity(true);
            } else if (DeviceSettingActivity.getDeviceInfo(listener.activity).isOnline()) {
                // DeviceLoginTask is an inner class of the activity, so it is created through the
                // activity instance and executed with no parameters.
                listener.activity.new DeviceLoginTask().execute(new Void[0]);
            } else if (DeviceSettingActivity.getDeviceInfo(listener.activity).getSupports().getSupportWifi() == 3) {
                XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial(), DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceType(), true);
            } else {
                XRouter.getRouter().create(DeviceNavigator.class).toLineConnectgIntroduceActivity();
            }
        } else if (v.getId() == R.id.storage_layout) {
            intent = new Intent(listener.activity, StorageStateActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            listener.activity.startActivityForResult(intent, 32);
        } else if (v.getId() == R.id.version_layout) {
            HikStat.onEvent(listener.activity, HikAction.DD_deviceUpdate);
            intent = new Intent(listener.activity, UpgradeOneDeviceActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_DEVICE_UPGRADE", true);
            listener.activity.startActivity(intent);
        } else if (v.getId() == R.id.encrypt_button) {
            // Encryption, offline notification and the safe-mode dialog are handled by static
            // methods of the activity itself.
            DeviceSettingActivity.toggleEncrypt(listener.activity);
        } else if (v.getId() == R.id.offline_notify_button) {
            DeviceSettingActivity.toggleOfflineNotify(listener.activity);
        } else if (v.getId() == R.id.modify_password_layout) {
            DeviceSettingActivity.showSafeModeDialog(listener.activity);
        } else if (v.getId() == R.id.tone_button) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_device_voice);
            // Example: alarm status 1 runs the task with (0, 1), turning the tone off; any other
            // status, such as 0, runs (1, 1). The second value, 1, is the code
            // DeviceSettingActivity$1 uses to pick the tone button when the result comes back.
            new SwitchDeviceStatusTask(listener.activity, DeviceSettingActivity.getDeviceInfo(listener.activity), DeviceSettingActivity.getSwitchStatusListener(listener.activity)).execute(new Integer[]{Integer.valueOf(DeviceSettingActivity.getDeviceInfo(listener.activity).getAlarmStatus() == 1 ? 0 : 1), Integer.valueOf(1)});
        } else if (v.getId() == R.id.status_lamp_button) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_device_light_status);
            // Same toggle on the light status, with code 3: light status 1 sends 0, and anything
            // else sends 1.
            new SwitchDeviceStatusTask(listener.activity, DeviceSettingActivity.getDeviceInfo(listener.activity), DeviceSettingActivity.getSwitchStatusListener(listener.activity)).execute(new Integer[]{Integer.valueOf(DeviceSettingActivity.getDeviceInfo(listener.activity).getLightStatus() == 1 ? 0 : 1), Integer.valueOf(3)});
        } else if (v.getId() == R.id.ptz_flip_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_mirroring);
            // PtzFlipTask is also an inner task of the activity and runs with no parameters.
            listener.activity.new PtzFlipTask().execute(new Void[0]);
        } else if (v.getId() == R.id.cloud_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_cloud);
            RNServiceCloudNavigator.startServiceCloudIndex(listener.activity, DeviceSettingActivity.getDeviceInfo(listener.activity), DeviceSettingActivity.getCameraInfo(listener.activity), 3, 2003);
        } else if (v.getId() == R.id.route_status_light_button) {
            // Same toggle on the Wi-Fi light status, with code 13. Unlike the tone and lamp
            // switches, this branch records no stat event.
            new SwitchDeviceStatusTask(listener.activity, DeviceSettingActivity.getDeviceInfo(listener.activity), DeviceSettingActivity.getSwitchStatusListener(listener.activity)).execute(new Integer[]{Integer.valueOf(DeviceSettingActivity.getDeviceInfo(listener.activity).getWifiLightStatus() == 1 ? 0 : 1), Integer.valueOf(13)});
        } else if (v.getId() == R.id.device_trans_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_device_transfer);
            intent = new Intent(listener.activity, DeviceTransfterActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            listener.activity.startActivity(intent);
        } else if (v.getId() == R.id.device_delete) {
            // The cancel button uses DeviceSettingActivity$3$2, which does nothing. The confirm
            // button uses DeviceSettingActivity$3$1, which deletes the device, so deletion starts
            // only after the user confirms.
            Dialog dialog = new AlertDialog.Builder(listener.activity).setMessage(listener.activity.getString(R.string.detail_del_device_btn_tip)).setNegativeButton(R.string.cancel, new DeviceSettingActivity$3$2(listener)).setPositiveButton(R.string.certain, new DeviceSettingActivity$3$1(listener)).create();
            // Any exception from showing the dialog is printed and swallowed, so the click itself
            // does not fail.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.more_setting_layout) {
            if (DeviceSettingActivity.getDeviceInfo(listener.activity) != null) {
                // The channel number falls back to 0 when there is no camera info.
                WebUtil.openDeviceMoreSetting(listener.activity, DeviceSettingActivity.getDeviceInfo(listener.activity), DeviceSettingActivity.getCameraInfo(listener.activity) != null ? DeviceSettingActivity.getCameraInfo(listener.activity).getChannelNo() : 0);
            }
        } else if (v.getId() == R.id.clock_group) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_alarm_clock);
            intent = new Intent(listener.activity, DeviceClockListsActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            // The clock list is wrapped with Parcels.wrap so it can travel as a Parcelable extra.
            // Request code 6 marks the returned result.
            intent.putExtra("com.videogo.EXTRA_DEVICE_CLOCKINFOS", Parcels.wrap(DeviceSettingActivity.getClockInfos(listener.activity)));
            listener.activity.startActivityForResult(intent, 6);
        } else if (v.getId() == R.id.iv_refresh) {
            // Refreshing reloads the clock list in place instead of opening a screen.
            DeviceSettingActivity.loadClockInfos(listener.activity);
        } else if (v.getId() == R.id.device_function_layout) {
            HikStat.onEvent(15208);
            RNDeviceNavigator.startRnDeviceFun(listener.activity, DeviceSettingActivity.getDeviceInfo(listener.activity), 1);
        } else if (v.getId() == R.id.device_group_layout) {
            intent = new Intent(listener.activity, CameraGroupActivity.class);
            // The device ID is copied from the extra that launched the settings activity, not read
            // from the device info. The channel comes from getChannelNo2.
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", listener.activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
            intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", DeviceSettingActivity.getChannelNo2(listener.activity));
            listener.activity.startActivityForResult(intent, 115);
        } else if (v.getId() == R.id.child_lock_button) {
            DeviceSettingActivity.toggleChildLock(listener.activity);
        } else if (v.getId() == R.id.maximum_volume_layout) {
            intent = new Intent(listener.activity, MaxmunVolumeSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            listener.activity.startActivity(intent);
        }
    }

    /**
     * 不声明受检异常，原样抛出
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so a checked Throwable can be thrown
        // without being declared. The cast is not checked at run time. The RuntimeException return
        // type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
