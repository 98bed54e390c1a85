/*
 * Door lock home screen for one device: it loads the device from the repository and shows its
 * online or offline picture, battery, Wi-Fi signal and lock state. It also offers entries for user
 * management, home reminders, temporary passwords, the door reminder switch, open-door records and
 * NFC help. onCreate is routed through an interceptor that later calls performOnCreate, which
 * binds views, reads the device and sets up the title bar and presenter. Each onResume with a
 * device reloads it, redraws the views through initViews and asks the presenter for open-door
 * records. Results come back through the getOpenDoorRecord and switchDoorReminderStatus callbacks.
 * The title bar listeners read the device and shared fields.
 */
package com.videogo.doorlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdActivity;
import com.videogo.doorlock.doorlockusermgt.DoorLockUserMgtActivity;
import com.videogo.doorlock.homenotremind.HomeNotRemindActivity;
import com.videogo.doorlock.opendoorrecord.OpenDoorRecordActivity;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableListView;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 门锁首页
 *
 */
@Route(path = "/doorlock/DoorLockDetailActivity", extras = 5)
public class DoorLockDetailActivity extends BaseActivity<DoorLockDetailContract.Presenter> implements DoorLockDetailContract.View, DoorReminderListItemAdapter.ItemClickListener {

    /**
     * Static join point shape for onCreate, built by the static initializer so it is ready before
     * the first onCreate and reused by every instance.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        initJoinPoint();
    }

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.doorlock_bg_iv)
    public ImageView doorlockBgIv;
    @BindView(R.id.doorlock_offline_iv)
    public ImageView doorlockOfflineIv;
    @BindView(R.id.doorlock_offline_time)
    public TextView doorlockOfflineTime;
    @BindView(R.id.doorlock_offline_tv)
    public TextView doorlockOfflineTv;
    @BindView(R.id.doorlock_help_tv)
    public TextView doorlockHelpTv;

    //middle 3 layout
    @BindView(R.id.door_reminder_layout)
    public LinearLayout doorReminderLayout;
    @BindView(R.id.door_reminder_button)
    public Button doorReminderButton;
    @BindView(R.id.doorlock_signal_iv)
    public ImageView doorlockSignalIv;
    @BindView(R.id.doorlock_battery_iv)
    public ImageView doorlockBatteryIv;

    @BindView(R.id.nfc_imageview)
    public ImageView nfcImageView;
    @BindView(R.id.doorlock_status_layout)
    public LinearLayout doorlockStatusLayout;
    @BindView(R.id.doorlock_status_tv)
    public TextView doorlockStatusTv;
    @BindView(R.id.dot_imageView)
    public View dotImageView;

    @BindView(R.id.user_management_layout)
    public LinearLayout userManagementLayout;
    @BindView(R.id.user_management_iv)
    public ImageView userManagementIv;
    @BindView(R.id.user_management_tv)
    public TextView userManagementTv;
    @BindView(R.id.home_reminder_layout)
    public LinearLayout homeReminderLayout;
    @BindView(R.id.home_reminder_iv)
    public ImageView homeReminderIv;
    @BindView(R.id.home_reminder_tv)
    public TextView homeReminderTv;
    @BindView(R.id.temporary_password_layout)
    public LinearLayout temporaryPasswordLayout;
    @BindView(R.id.temporary_password_iv)
    public ImageView temporaryPasswordIv;
    @BindView(R.id.temporary_password_tv)
    public TextView temporaryPasswordTv;
    @BindView(R.id.door_reminder_list_layout)
    public LinearLayout doorReminderListLayout;
    @BindView(R.id.door_reminder_list)
    public UnscrollableListView doorReminderList;
    @BindView(R.id.loading_layout)
    public LinearLayout loadingLayout;
    @BindView(R.id.retry_view)
    public LinearLayout retryView;
    @BindView(R.id.no_open_record_tv)
    public TextView noOpenRecordTv;
    @BindView(R.id.view_all_open_records_tv)
    public TextView viewAllOpenRecordsTv;

    /**
     * Adapter for the open-door record list; created in initData and refilled by
     * getOpenDoorRecordSuccess.
     */
    public DoorReminderListItemAdapter reminderAdapter;
    /**
     * True when the stored AI resource reports a shared status. It decides the settings target,
     * whether the share button is added and whether the entry rows are hidden.
     */
    public boolean shared = false;
    /**
     * Device shown by the screen; a null value after initData makes performOnCreate finish the
     * activity, and onResume replaces it with a freshly loaded copy each time.
     */
    public DeviceInfo device;
    public AiResourceInfo aiResource;
    /**
     * Holds the last signal popup; the battery popup keeps its window in a local variable instead.
     */
    public PopupWindow popupWindow;
    /**
     * Set when the user chooses to upgrade in the upgrade dialog, so that onStart asks the
     * presenter to check for updates again when the screen comes back.
     */
    public boolean needsUpdateCheck = false;
    /**
     * Original text of the temporary password label, saved before the offline branch of initViews
     * can replace it, so that the online branch can restore it.
     */
    private CharSequence temporaryPasswordLabel;

    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockDetailActivity.java", DoorLockDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.DoorLockDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 152);
    }

    //onCreate 交给 YsDeviceInfoInterceptor 拦截, 实际逻辑在 performOnCreate 中执行
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Index order 0 activity, 1 bundle, 2 join point must match the casts in the closure's
            // run.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DoorLockDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static because the closure calls it with the activity as an argument; it reaches
     * BaseActivity.onCreate through superOnCreate, since a static method cannot use super.
     */
    public static final void performOnCreate(DoorLockDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        // Layout and ButterKnife binding must come before initData, which reads
        // temporaryPasswordTv and sets the adapter on doorReminderList.
        activity.setContentView(R.layout.activity_doorlock_detail);
        ButterKnife.bind(activity);
        activity.initData();
        // No device matches the intent's id, so the screen closes without setting up the title bar
        // or presenter.
        if (activity.device == null) {
            activity.finish();
        }else {
            activity.setupTitleBar();
            activity.setPresenter(new DoorLockDetailPresenter(activity, activity));

            // An update check runs at creation only for serials containing a dash whose status
            // extension reports upgradeAvailable above 0; otherwise no check is made here.
            if (activity.device != null && !TextUtils.isEmpty(activity.device.getDeviceSerial()) && activity.device.getDeviceSerial().contains("-") && activity.device.getStatusExtInfo() != null
                    && activity.device.getStatusExtInfo().getUpgradeAvailable() > 0) {
                activity.getPresenter().checkForUpdate(activity.device);
            }
        }
    }

    public final void initData() {
        // This id is used for both repository lookups below; a missing extra leaves it null.
        String guid = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // The result may be null, which performOnCreate treats as no device and finishes the
        // screen.
        device = DeviceRepository.getDevice(guid, DeviceDataSource.ALL_FILTER).local();
        aiResource = DeviceRepository.getAiResource(guid, 0).local();
        // Only isShared values 2, 4 and 5 count as shared; any other value, or no stored AI
        // resource, means the device is treated as not shared.
        shared = aiResource != null && (aiResource.getIsShared() == 2
                || aiResource.getIsShared() == 4
                || aiResource.getIsShared() == 5);

        temporaryPasswordLabel = temporaryPasswordTv.getText();
        reminderAdapter = new DoorReminderListItemAdapter(this);
        // Item taps on the record list come back to this activity through onClickItem.
        reminderAdapter.setClickListener(this);
        doorReminderList.setAdapter(reminderAdapter);
    }

    /**
     * Back and settings buttons are always added; the share button is added only for devices not
     * marked shared.
     */
    public final void setupTitleBar() {
        titleBar.setTitle(device.getName());
        titleBar.addBackButton(new DoorLockDetailActivity$1(this));
        titleBar.addRightButton(R.drawable.doorlock_title_setup_selector, new DoorLockDetailActivity$2(this));
        if (!shared) {
            titleBar.addRightButton(R.drawable.common_title_share_selector, CommonUtils.dip2px(this, 0), new DoorLockDetailActivity$3(this));
        }
    }

    /**
     * Redraws the whole status area from the current device and runs on each onResume with a
     * device. Each branch sets views that the other branch hides, so a device that changes between
     * online and offline is drawn correctly on the next resume.
     */
    public final void initViews() {
        if (device.isOnline()) {
            titleBar.setTitle(device.getName());
            // The background image spans the screen width, with a height that follows the drawable
            // and is capped at five screen widths; for example, a 1080 px wide screen allows up to
            // 5400 px of height.
            int screenW = LocalInfo.getInstance().getScreenWidth();
            ViewGroup.LayoutParams lp = doorlockBgIv.getLayoutParams();
            lp.width = screenW;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            doorlockBgIv.setLayoutParams(lp);
            doorlockBgIv.setMaxWidth(screenW);
            doorlockBgIv.setMaxHeight(5 * screenW);
            doorlockBgIv.setImageDrawable(device.getDetailDrawable());
            doorlockBgIv.setVisibility(View.VISIBLE);
            doorlockOfflineIv.setVisibility(View.GONE);
            doorlockOfflineTime.setVisibility(View.GONE);
            doorlockOfflineTv.setVisibility(View.GONE);
            doorlockHelpTv.setVisibility(View.GONE);
            doorReminderLayout.setVisibility(View.VISIBLE);
            // The door reminder switch is drawn on only when getDoorReminder is exactly 1; any
            // other value draws it off.
            doorReminderButton.setBackgroundResource(device.getDoorReminder() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            doorlockSignalIv.setVisibility(View.VISIBLE);
            // Listeners are created again on each online pass, and each new one replaces the
            // previous one on the view.
            doorlockSignalIv.setOnClickListener(new DoorLockDetailActivity$4(this));
            doorlockBatteryIv.setVisibility(View.VISIBLE);
            doorlockBatteryIv.setOnClickListener(new DoorLockDetailActivity$5(this));
            doorlockStatusLayout.setVisibility(View.VISIBLE);
            // Re-enables the three entry rows that the offline branch disables.
            userManagementLayout.setEnabled(true);
            userManagementIv.setEnabled(true);
            userManagementTv.setEnabled(true);
            homeReminderLayout.setEnabled(true);
            homeReminderIv.setEnabled(true);
            homeReminderTv.setEnabled(true);
            temporaryPasswordLayout.setEnabled(true);
            temporaryPasswordIv.setEnabled(true);
            temporaryPasswordTv.setEnabled(true);
            // Restores the label saved in initData in case an earlier offline pass replaced it
            // with the offline temporary password text.
            temporaryPasswordTv.setText(temporaryPasswordLabel);
            doorReminderListLayout.setVisibility(View.VISIBLE);
            //处理电量百分比
            if (device.getStatusInfo() != null) {
                int value = device.getStatusInfo() != null ? device.getStatusInfo().getBatteryStatus() : 0;
                // Ten bands of ten: a battery value of 35 fails the 30 test and passes the 40
                // test, giving battery_s_4_home. Values of 10 or less, including negatives, give
                // the first image, and anything above 90 gives the last.
                if (value <= 10) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_1_home);
                } else if (value <= 20) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_2_home);
                } else if (value <= 30) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_3_home);
                } else if (value <= 40) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_4_home);
                } else if (value <= 50) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_5_home);
                } else if (value <= 60) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_6_home);
                } else if (value <= 70) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_7_home);
                } else if (value <= 80) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_8_home);
                } else if (value <= 90) {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_9_home);
                } else {
                    doorlockBatteryIv.setImageResource(R.drawable.battery_s_10_home);
                }
                // The value is stored on the icon so showBatteryPopup can print it; without status
                // info no tag is set and the popup does nothing.
                doorlockBatteryIv.setTag(R.id.tag_key_door_battery, value);
            }
            //处理wifi强度信号
            if (device.getStatusInfo() != null && device.getStatusInfo().getOptionals() != null) {
                // Without optionals, neither the signal image nor the lock text is updated, and
                // the status row stays visible with whatever text it already had.
                DeviceStatusOptionals deviceStatusOptionals = device.getStatusInfo().getOptionals();
                int signalStatus = deviceStatusOptionals != null ? deviceStatusOptionals.getSignalStatus() : 0;
                // Three bands: 20 or less draws the first signal image, 21 to 60 the second, and
                // above 60 the third; for example, 45 gives icn_signal_02_2x.
                if (signalStatus <= 20) {
                    doorlockSignalIv.setImageResource(R.drawable.icn_signal_01_2x);
                } else if (signalStatus <= 60) {
                    doorlockSignalIv.setImageResource(R.drawable.icn_signal_02_2x);
                } else {
                    doorlockSignalIv.setImageResource(R.drawable.icn_signal_03_2x);
                }
                // Stored for showSignalPopup, which shows nothing unless this tag exists.
                doorlockSignalIv.setTag(R.id.tag_key_door_wifi, signalStatus);
                //计算门禁状态:
                if (deviceStatusOptionals.getDoorStatus() == 1) {
                    // A door status of 1 shows the not-closed text and skips the lock status
                    // entirely.
                    doorlockStatusTv.setText(R.string.door_not_closed);
                } else {
                    // Lock status 2 and 1 pick their texts; any other value hides the status row
                    // that this branch made visible above.
                    int lockStatus = deviceStatusOptionals.getLockStatus();
                    switch (lockStatus) {
                        case 2:
                            // 常开模式
                            doorlockStatusTv.setText(R.string.normally_open_mode);
                            break;
                        case 1:
                            doorlockStatusTv.setText(R.string.locked);
                            break;
                        default:
                            doorlockStatusLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        } else {
            // Offline branch: shows the offline picture at full screen width under the same height
            // cap, hides the live status and disables the entry rows.
            int screenW = LocalInfo.getInstance().getScreenWidth();
            ViewGroup.LayoutParams lp = doorlockOfflineIv.getLayoutParams();
            lp.width = screenW;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            doorlockOfflineIv.setLayoutParams(lp);
            doorlockOfflineIv.setMaxWidth(screenW);
            doorlockOfflineIv.setMaxHeight(5 * screenW);
            doorlockOfflineIv.setImageDrawable(device.getDetailDrawable());
            doorlockOfflineIv.setVisibility(View.VISIBLE);
            doorlockBgIv.setVisibility(View.GONE);
            // Fills in and shows the offline time label only when the time string parses;
            // otherwise the label keeps its earlier visibility.
            showOfflineTime(device.getOfflineTime());
            doorlockOfflineTv.setVisibility(View.VISIBLE);
            doorlockHelpTv.setVisibility(View.VISIBLE);
            doorReminderLayout.setVisibility(View.GONE);
            doorlockSignalIv.setVisibility(View.GONE);
            doorlockBatteryIv.setVisibility(View.GONE);
            doorlockStatusLayout.setVisibility(View.GONE);
            userManagementLayout.setEnabled(false);
            userManagementIv.setEnabled(false);
            userManagementTv.setEnabled(false);
            homeReminderLayout.setEnabled(false);
            homeReminderIv.setEnabled(false);
            homeReminderTv.setEnabled(false);
            temporaryPasswordLayout.setEnabled(false);
            temporaryPasswordIv.setEnabled(false);
            temporaryPasswordTv.setEnabled(false);
            doorReminderListLayout.setVisibility(View.GONE);
            // Only the temporary password row is enabled again, with its offline label, when the
            // lock reports offline temporary password support above 0.
            if (device.getSupports().getSupportOfflineTempPassword() > 0) {
                temporaryPasswordTv.setText(R.string.offline_temp_pwd);
                temporaryPasswordIv.setEnabled(true);
                temporaryPasswordTv.setEnabled(true);
                temporaryPasswordLayout.setEnabled(true);
            }
        }
        //分享设备隐藏用户管理、不在家提醒、临时密码和门提醒
        if (shared) {
            // Applied after either branch, so shared devices lose these rows whether online or
            // offline; initViews never sets the first three visible again.
            userManagementLayout.setVisibility(View.GONE);
            homeReminderLayout.setVisibility(View.GONE);
            temporaryPasswordLayout.setVisibility(View.GONE);
            doorReminderLayout.setVisibility(View.GONE);
        }
        // The NFC icon shows only when supportNfcLock is exactly 1.
        nfcImageView.setVisibility(device.getSupports().getSupportNfcLock() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (device != null) {
            // Reloads the device by serial on each resume; if the repository no longer returns it,
            // the screen closes before any view is touched.
            device = DeviceRepository.getDevice(device.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            if (device == null) {
                finish();
                return;
            }
            initViews();
            loadOpenDoorRecords();
            // Dot visibility follows shouldShowDotIndicator for the freshly loaded device.
            dotImageView.setVisibility(shouldShowDotIndicator(device) ? View.VISIBLE : View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set only by the upgrade dialog's positive button, so the check repeats when the user
        // returns from the upgrade screen.
        if (needsUpdateCheck) {
            getPresenter().checkForUpdate(device);
        }
    }

    @OnClick(R.id.door_reminder_button)
    public void onDoorReminderButtonClick() {
        HikStat.onEvent(this, HikAction.ACTION_homepage_detail_door_reminder);
        // Requests the opposite state: a current value of 1 asks for 0, and anything else asks for
        // 1. The local device changes only in switchDoorReminderStatusSuccess.
        getPresenter().switchDoorReminderStatus(device, device.getDoorReminder() == 1 ? 0 : 1);
    }

    @OnClick(R.id.doorlock_help_tv)
    public void onDoorReminderHelpTvClick() {
        String deviceSerial = device.getDeviceSerial();
        // The offline tips page gets only the part before the first dash, so a serial like ABC-2
        // becomes ABC.
        if (deviceSerial.contains("-")) {
            deviceSerial = deviceSerial.split("-")[0];
        }
        XRouter.getRouter().create(AddDeviceNavigator.class).toDeviceOfflineTipsActivity(deviceSerial);
    }

    @OnClick(R.id.user_management_layout)
    public void onUserMnagementLayoutClick() {
        HikStat.onEvent(15596);
        HikStat.onEvent(this, HikAction.ACTION_homepage_detail_users);
        Intent intent = new Intent(this, DoorLockUserMgtActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", device.getDeviceSerial());
        startActivity(intent);
    }

    @OnClick(R.id.home_reminder_layout)
    public void onHomeReminderLayoutClick() {
        HikStat.onEvent(15597);
        HikStat.onEvent(this, HikAction.ACTION_homepage_detail_not_home);
        Intent intent = new Intent(this, HomeNotRemindActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", device.getDeviceSerial());
        startActivity(intent);
    }

    @OnClick(R.id.temporary_password_layout)
    public void onTemporaryPasswordLayoutClick() {
        HikStat.onEvent(15598);
        HikStat.onEvent(this, HikAction.ACTION_homepage_detail_temporary_password);
        //设备离线,且支持临时密码
        if (device != null && !device.isOnline() && device.getSupports().getSupportOfflineTempPassword() > 0) {
            // The first tap stores the clicked flag and shows the help page; later taps open the
            // offline temporary password page directly.
            if (LocalInfo.getInstance().getOfflineTempPwdClicked()) {
                RNDeviceSettingNavigator.openOfflineTempPwdPage(this, device);
            } else {
                LocalInfo.getInstance().setOfflineTempPwdClicked();
                RNDeviceSettingNavigator.openOfflineTempPwdHelpPage(this, device);
            }
        } else {
            // Online devices, and offline ones without support, use the native temporary password
            // screen.
            Intent intent = new Intent(this, DoorLockTempPwdActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", device.getDeviceSerial());
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_all_open_records_tv)
    public void onViewAllOpenRecordsTvClick() {
        HikStat.onEvent(this, HikAction.ACTION_homepage_detail_view_log);
        Intent intent = new Intent(this, OpenDoorRecordActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", device.getDeviceSerial());
        startActivity(intent);
    }

    @OnClick(R.id.retry_view)
    public void onRetryViewClick() {
        // Retry runs the full load again, which hides the retry view and shows the loading state.
        loadOpenDoorRecords();
    }

    @OnClick(R.id.nfc_imageview)
    public void onClickTag() {
        // Asks for confirmation before opening the React Native NFC flow; the negative button only
        // dismisses the dialog.
        new EZDialog.Builder(DoorLockDetailActivity.this)
                .setMessage("\u8be5\u95e8\u9501\u652f\u6301\u624b\u673aNFC\u94a5\u5319\u89e3\u9501\uff0c\u70b9\u51fb\"\u67e5\u770b\u8be6\u60c5\"\u4e86\u89e3\u5982\u4f55\u8bbe\u7f6e")
                .setPositiveButton("\u67e5\u770b\u8be6\u60c5", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("biz", "DeviceEnterHouse");
                            // The entry page depends on the stored NFC tag flag: if it is not yet
                            // set, NFCSafeAgreement opens, otherwise NFCUseInstruction. deviceInfo
                            // is sent as the string {} rather than as a nested object.
                            boolean agree = !LocalInfo.getInstance().isDoorLockNfcTagClicked();
                            jsonObject.put("entry", agree ? "NFCSafeAgreement" : "NFCUseInstruction");
                            jsonObject.put("deviceInfo", "{}");
                            RNActivityUtils.startReactNaive(DoorLockDetailActivity.this, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void getOpenDoorRecordSuccess(List<OpenDoorRecordInfo> data) {
        // Leaves the loading state. An empty or null list shows the no-record text instead of the
        // view-all link, and the adapter still receives the list as given.
        retryView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        doorReminderList.setVisibility(View.VISIBLE);
        if (data != null && !data.isEmpty()) {
            viewAllOpenRecordsTv.setVisibility(View.VISIBLE);
            noOpenRecordTv.setVisibility(View.GONE);
        } else {
            noOpenRecordTv.setVisibility(View.VISIBLE);
            viewAllOpenRecordsTv.setVisibility(View.GONE);
        }
        reminderAdapter.setList(data);
        reminderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOpenDoorRecordFail(int errorCode) {
        // Failure hides the list and both record texts and leaves only the retry view, whose click
        // reloads.
        retryView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        doorReminderList.setVisibility(View.GONE);
        viewAllOpenRecordsTv.setVisibility(View.GONE);
        noOpenRecordTv.setVisibility(View.GONE);
    }

    @Override
    public void switchDoorReminderStatusFail(int status, int errorCode) {

        // status is the requested state, so 1 reports an open failure and any other value a close
        // failure.
        if (status == 1) {
            showToast(R.string.open_fail);
        } else {
            showToast(R.string.close_fail);
        }
    }

    @Override
    public void switchDoorReminderStatusSuccess(int newSetting) {
        // The local device is updated first, so the switch image and the next toggle request both
        // use the new value.
        device.setDoorReminder(newSetting);
        if (newSetting == 1) {
            showToast(R.string.open_success);
        } else {
            showToast(R.string.close_success);
        }
        doorReminderButton.setBackgroundResource(device.getDoorReminder() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
    }

    /**
     * Decides whether to show the red dot. The device must be online and must not be a shared
     * camera, and at least one of these must hold: the auto-clicked flag, an available upgrade, an
     * SD card exception, or cloud support equal to 1 with a cloud status of 0.
     */
    public final boolean shouldShowDotIndicator(DeviceInfo device) {
        if (device == null) {
            return false;
        }
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(device);
        DeviceCloudInfo cloudInfo = null;
        // Cloud info is looked up only when a camera record exists for the device's channel;
        // without one, the cloud condition is false.
        CameraInfo cameraInfo = CameraRepository.getCamera(device.getDeviceSerial(), device.getChannelNumber()).local();
        CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        if (cameraInfoEx != null) {
            cloudInfo = CloudInfoRepository.getCloudInfo(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo()).local();
        }
        // Disk state counts as an exception when the string contains neither a 0 nor a 9
        // character; for example, 1,1 counts, while 0 or 1,9 does not.
        boolean hasSDCardException = device != null && device.getStatusInfo() != null && !device.getStatusInfo().getDiskState().contains("0") && !device.getStatusInfo().getDiskState().contains("9");
        return deviceInfoEx != null && deviceInfoEx.isOnline() &&//在线
                (
                        (device != null && device.getAutoClicked()) ||
                                deviceInfoEx.hasUpgrade() ||//需要升级
                                hasSDCardException ||//SD卡异常
                                (deviceInfoEx.getSupportCloud() == 1 && cloudInfo != null && cloudInfo.getStatus() == 0)
                ) && (!(cameraInfoEx != null && cameraInfoEx.isSharedCamera()));
    }

    /**
     * Turns a date-time string made of a date, a space and a time into year, month and day labels
     * followed by the first five characters of the time. The date is split on dashes, and a time
     * of 08:30:15 becomes 08:30.
     */
    public final void showOfflineTime(String timeStr) {
        // Empty or null input leaves the label untouched.
        if (TextUtils.isEmpty(timeStr))
            return;
        // A missing space, fewer than three date parts or a time shorter than five characters
        // throws here; the exception is printed and the label is not updated.
        try {
            String[] arrDate = timeStr.split(" ");
            String[] dateParts = arrDate[0].split("-");
            String time = arrDate[1].substring(0, 5);
            String strTime = dateParts[0] + getString(R.string.year) + dateParts[1] + getString(R.string.month) + dateParts[2] + getString(R.string.day) + time;
            doorlockOfflineTime.setText(getString(R.string.offline_time) + strTime);
            doorlockOfflineTime.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("deprecation")
    public final void showSignalPopup(View anchorView) {
        // Without a stored signal tag, which initViews sets only when status optionals exist,
        // nothing is shown.
        if (anchorView != null && anchorView.getTag(R.id.tag_key_door_wifi) != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.wifi_home_pop, null);
            TextView textView = (TextView) view.findViewById(R.id.copy);
            int wifiSignalValue = (Integer) anchorView.getTag(R.id.tag_key_door_wifi);
            // Text bands: 20 or less reads bad, 60 or more reads good, and values in between read
            // normal.
            if (wifiSignalValue <= 20) {
                textView.setText(getResources().getString(R.string.signal_wifi_bad));
            } else if (wifiSignalValue >= 60) {
                textView.setText(getResources().getString(R.string.signal_wifi_good));
            } else {
                textView.setText(getResources().getString(R.string.signal_wifi_normal));
            }
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable, together with focus and outside touch, lets a touch outside
            // the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // The inflated view is not yet laid out, so it is measured with no limits to get the
            // size used for centering.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Centers the popup under the anchor's midpoint: with the anchor at x 100, 40 px wide,
            // and a popup 120 px wide, x is 100 + 20 - 60 = 60. y is the anchor's top plus half
            // the popup's height.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    location[0] + anchorView.getWidth() / 2 - view.getMeasuredWidth() / 2,
                    location[1] + view.getMeasuredHeight() / 2);
        }
    }

    @SuppressWarnings("deprecation")
    public final void showBatteryPopup(View anchorView) {
        // No tag means no status info was available; without this check, unboxing the null tag
        // below would throw.
        if (anchorView.getTag(R.id.tag_key_door_battery) == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.wifi_home_pop, null);
        TextView textView = (TextView) view.findViewById(R.id.copy);
        int value = (Integer) anchorView.getTag(R.id.tag_key_door_battery);
        // A value of 35 reads as the left-battery text followed by 35%.
        textView.setText(getResources().getString(R.string.left_battery) + value + "%");
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //计算XOff:view显示在下方居中位置
        int xoff = location[0] + anchorView.getWidth() / 2 - view.getMeasuredWidth() / 2;
        //计算YOff:view顶部显示在下方
        int yoff = location[1] + view.getMeasuredHeight() / 2;
        // Uses the same centering as showSignalPopup.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xoff, yoff);
    }

    /**
     * Puts the record area into the loading state, then asks the presenter; the success or failure
     * callback replaces that state.
     */
    public final void loadOpenDoorRecords() {
        retryView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        doorReminderList.setVisibility(View.GONE);
        viewAllOpenRecordsTv.setVisibility(View.GONE);
        noOpenRecordTv.setVisibility(View.GONE);
        getPresenter().getOpenDoorRecord(device);
    }

    @Override
    public void onClickItem(OpenDoorRecordInfo item) {
        // Taps are ignored without a device or when the item has no alarm id; only records with an
        // id open the message detail page.
        if (device != null && item != null && !TextUtils.isEmpty(item.getAlarmId())) {
            WritableMap readableMap = new WritableNativeMap();
            readableMap.putString("deviceName", item.getDeviceName());
            readableMap.putDouble("gmtOpen", item.getGmtOpen());
            // gmtOpen and openType go into the map as doubles, so the React Native side receives
            // numbers rather than strings.
            readableMap.putDouble("openType", item.getOpenType());
            readableMap.putString("userName", item.getUserName());
            readableMap.putString("deviceSerial", item.getDeviceSerial());
            RNMessageNavigator.openPushMsgDetailIndex(this, item.getMsgType(), item.getAlarmId(), readableMap);
        }
    }

    @Override
    public void showUpgradeDialog(final String deviceSerial) {
        // Upgrade prompt from the presenter: upgrading now opens the upgrade screen and marks
        // needsUpdateCheck, while upgrading later closes this screen.
        new EZDialog.Builder(DoorLockDetailActivity.this)
                .setTitle(R.string.hub_upgrade_title)
                .setMessage(R.string.hub_upgrade_content)
                .setPositiveButton(R.string.hub_upgrade_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceUpgradeActivity(deviceSerial, true, true);
                        // Makes onStart run the update check again when the user returns from the
                        // upgrade screen.
                        needsUpdateCheck = true;
                    }
                }).setNegativeButton(R.string.hub_upgrade_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing later leaves the door lock screen entirely.
                        finish();
                    }
                }).show();
    }

    //不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity.onCreate, which only an instance method
     * can call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
