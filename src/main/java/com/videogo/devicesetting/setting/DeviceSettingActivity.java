/*
 * Runs the settings page for one device, which is looked up by the serial in the launching intent
 * and read from the local device store. onCreate binds the views and loads the stored record. It
 * then starts a background device refresh and, when supported, a clock fetch. updateViews redraws
 * every row from the shared deviceInfo field, showing or hiding each one by support flags, online
 * state and model. It runs on each resume and after the refresh. Row clicks go to one shared
 * listener, to the presenter, or to the inner tasks and dialogs. Results come back through
 * onActivityResult, the contract callbacks and EventBus, and finish hands the serial and
 * operResult back to the caller.
 */
package com.videogo.devicesetting.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.UserVariable;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.ClockInfoRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity;
import com.videogo.devicedetect.body.DetectionPeopleSettingActivity;
import com.videogo.devicemedia.deviceclock.DeviceClockUtils;
import com.videogo.devicemgt.CalculateDefencePlan;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicemgt.task.GetDeviceInfoTask;
import com.videogo.devicemgt.task.OpenEncryptTask;
import com.videogo.devicemgt.task.SetOfflineNotifyTask;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.curtain.CurtainSelectTypeActivity;
import com.videogo.devicesetting.encrypt.AccoutCheckDeviceEncryptActivity;
import com.videogo.devicesetting.encrypt.CheckOldSafeModeActivity;
import com.videogo.devicesetting.encrypt.DeviceEncryptPasswordActivity;
import com.videogo.devicesetting.nightlight.LampSettingActivity;
import com.videogo.devicesetting.router.RouterDeviceSettingFragment;
import com.videogo.devicesetting.videomode.VideoModeSettingActivity;
import com.videogo.devicesetting.wificonfig.DeviceWifiListActivity;
import com.videogo.eventbus.DevicePicEvent;
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.cateye.FaceServiceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.OfflinePlanInfo;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceCurtainNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Acts as the contract's view. The presenter set in onCreate runs the doorbell-calling and curtain
 * commands and reports back through callingNoDisturbSuccess and the curtain result callbacks. The
 * page's other device changes run through the tasks and dialogs started from this class.
 */
@Route(extras = 5, path = "/devicesetting/DeviceSettingActivity")
public class DeviceSettingActivity extends BaseActivity<DeviceSettingContract.Presenter> implements DeviceSettingContract.View {

    /**
     * 修改存储设置的请求码
     */
    public final static int REQUEST_MODIFY_STORAGE = 32;
    /**
     * Request code for the rename page. A RESULT_OK reply puts its name extra straight into
     * deviceName, without reloading deviceInfo.
     */
    public static final int REQUEST_MODIFY_NAME = 16;

    /**
     * Log tag for the EventBus handlers.
     */
    private static final String className = DeviceSettingActivity.class.getName();
    private TitleBar titleBar;
    /**
     * device info
     */
    private ViewGroup deviceInfoLayout;
    /**
     * The device record that every row is drawn from. It is reloaded from the local store in
     * onResume and before a bell toggle, and replaced by GetDeviceInfoTask's result and by
     * refreshDeviceInfo. It stays null only when initData found no stored device, and the page
     * then finishes.
     */
    private DeviceInfo deviceInfo;
    private DeviceModel deviceModel;
    /**
     * First camera of a camera-type device, or null otherwise. The detection, face-service and
     * member-manager handlers, PtzFlipTask and checkMotionDetectArea read its channel or serial.
     */
    private CameraInfo cameraInfo;
    /**
     * Starts as the intent extra, or -2 when that is absent. It is overwritten with the camera's
     * channel when the device has exactly one camera, and initViews uses it to look up the
     * camera's group.
     */
    private int channelNo;
    /**
     * 设备图标
     */
    private ImageView deviceImage;
    /**
     * 设备名称
     */
    private TextView deviceName;
    /**
     * 设备类型和序列号
     */
    private TextView deviceTypeSn;
    /**
     * 封面
     */
    private ViewGroup coverLayout;
    /**
     * Reads auto refresh for cover mode 0 and custom cover for any other mode.
     */
    private TextView coverState;
    // 二维码相关
    private ViewGroup qrcodeLayout;
    /**
     * 查看设备功能
     */
    private LinearLayout deviceFunctionLayout;
    /**
     * 微信提醒
     */
    private ViewGroup wechatLayout;
    /**
     * 微信提醒说明
     */
    private TextView wechatLayoutDesc;
    /**
     * 布撤防
     */
    private ViewGroup defenceLayout;
    private TextView defenceState;
    /**
     * Title of the defence row. updateViews sets it to one of two labels depending on the
     * protection flag.
     */
    private TextView defenceText;
    /**
     * 宝宝护理
     */
    private ViewGroup babycareLayout;
    private TextView babycareState;
    /**
     * 防护模式
     */
    private ViewGroup defenceModeLayout;
    private TextView defenceModeState;
    /**
     * 报警模式
     */
    private ViewGroup alertModeLayout;
    /**
     * 云服务
     */
    private ViewGroup cloudLayout;
    private TextView cloudState;
    private View cloudNotice;
    private ProgressBar cloudProgress;
    /**
     * Receives onResume and onPause in step with the activity. It is created in initData, after
     * the device lookup succeeds.
     */
    private CloudStateHelper cloudStateHelper;
    /**
     * Wi-Fi
     */
    private ViewGroup wifiLayout;
    private TextView wifiState;
    /**
     * 存储
     */
    private ViewGroup storageLayout;
    /**
     * Made visible when the disk-state string contains neither a '0' nor a '9' character.
     */
    private View storageNotice;
    /**
     * 版本
     */
    private ViewGroup versionLayout;
    private TextView versionText;
    private View versionNewest;
    /**
     * The notice and the arrow below appear only when the device reports an upgrade, and only then
     * does the version row take clicks.
     */
    private View versionNotice;
    private View versionArrow;
    /**
     * 铃音
     */
    private ViewGroup toneLayout;
    /**
     * Drawn on when the alarm status is 1 and off otherwise. The whole row is hidden for status
     * -1.
     */
    private Button toneButton;
    /**
     * 状态灯
     */
    private ViewGroup statusLampLayout;
    private TextView statusLampText;
    /**
     * Same scheme as the tone button, driven by the light status: -1 hides the row and 1 draws the
     * switch on.
     */
    private Button statusLampButton;
    /**
     * 图像翻转
     */
    private ViewGroup ptzFlipParentLayout;
    private ViewGroup ptzFlipLayout;
    /**
     * 加密
     */
    private ViewGroup encryptParentLayout;
    /**
     * Reflects the status info's isEncrypt flag. It is redrawn after OpenEncryptTask succeeds and
     * after ValidateVerifyCode finishes.
     */
    private Button encryptButton;
    /**
     * 修改验证密码
     */
    private ViewGroup modifyPasswordLayout;
    /**
     * 自动上下线
     */
    private ViewGroup onlineParentLayout;
    private ViewGroup onlineTimeLayout;
    private TextView onlineTimeState;
    /**
     * 离线通知
     */
    private ViewGroup offlineNotifyLayout;
    /**
     * Reflects the extended status's offline-notify flag at first, then the status reported back
     * by SetOfflineNotifyTask.
     */
    private Button offlineNotifyButton;
    /**
     * 时间提示
     */
    private TextView onlineTimeTip;
    /**
     * 路由状态灯
     */
    private ViewGroup routeStatusLightLayout;
    /**
     * Used only for the W1 and W3 models while online.
     */
    private Button routeStatusLightButton;
    /**
     * 提示布局文字
     */
    private TextView offlinePrompt;
    private ViewGroup deviceTransParentLayout;
    /**
     * The transfer row and its parent are shown only while the device is online.
     */
    private ViewGroup deviceTransLayout;
    /**
     * 路由设置fragment
     */
    private RouterDeviceSettingFragment routerSettingFragment;
    /**
     * 删除设备
     */
    private View deviceDeleteView;
    /**
     * 更多设置
     */
    private ViewGroup moreSettingLayout;

    /**
     * ButterKnife fills these fields during onCreate's bind call. The child-lock pair is used only
     * for online story-machine devices.
     */
    @BindView(2131427725)
    LinearLayout mChildLockLayout;
    @BindView(2131427724)
    Button mChildLockBtn;

    /**
     * Shows the story machine's maximum volume as the raw value followed by a percent sign.
     */
    @BindView(2131428640)
    LinearLayout mMaximumVolumeLayout;
    @BindView(2131428641)
    TextView mMaximumVolumeState;

    /**
     * Shows the breathing-light label from getLightStateText.
     */
    @BindView(2131427569)
    LinearLayout mBabymcLightLayout;
    @BindView(2131427570)
    TextView mBabymcLightState;

    /**
     * Shown for every story-machine device, online or not, and hidden for all others.
     */
    @BindView(2131429372)
    LinearLayout mStorageMachineInfo;

    /**
     * Shown only for online story machines whose video-mode support is 1.
     */
    @BindView(2131429706)
    LinearLayout mVideoModeLayout;
    @BindView(2131429707)
    TextView mVideoModeState;

    /**
     * The detection, doorbell-answer, face-service and member rows below are handled only for the
     * DH1 model.
     */
    @BindView(2131427959)
    ViewGroup mHumanDetectionLayout;
    @BindView(2131427969)
    TextView mDetectionTv;

    /**
     * The doorbell answer switch uses the same drawable mapping here and in
     * callingNoDisturbSuccess.
     */
    @BindView(2131427598)
    ViewGroup mReciveDoorBellLayout;
    @BindView(2131427597)
    Button mBellCallBtn;

    @BindView(2131428133)
    ViewGroup mFaceServiceLayout;
    /**
     * Reads in use for face status 1, not opened for a negative status, and expired for status 2.
     */
    @BindView(2131428134)
    TextView mFaceServiceTextView;

    /**
     * Shown only while the face service status is 1.
     */
    @BindView(2131428655)
    ViewGroup mMenmberManagerLayout;

    /**
     * For DH1 the arrow shows only while offline and the Wi-Fi row takes no clicks. Other models
     * always show it.
     */
    @BindView(2131429776)
    ImageView mWifiNextImg;

    @BindView(2131427987)
    LinearLayout mDeviceGroupLayout;
    /**
     * Holds the group name when the group row is visible. onActivityResult updates it after a
     * group change.
     */
    @BindView(2131427988)
    TextView mDeviceGroupName;

    /**
     * The curtain rows below are visible only for an online CURTAIN model.
     */
    @BindView(2131427859)
    LinearLayout mCurtenChangeDirectionLly;
    @BindView(2131427861)
    LinearLayout mCurtenCorrectTrackLly;
    @BindView(2131427862)
    LinearLayout mCurtenPlan;
    @BindView(2131427863)
    LinearLayout mCurtenPlanLly;
    @BindView(2131427864)
    TextView mCurtenType;
    @BindView(2131427865)
    LinearLayout mCurtenTypeLly;

    /**
     * 闹钟
     */
    private GroupLayout clockGroup;
    /**
     * Visible while loadClockInfos is fetching.
     */
    private ProgressBar clockProgress;
    /**
     * Shown only after a failed clock fetch. initViews wires it to itemClickListener.
     */
    private ImageView refreshImage;
    private TextView clockState;

    /**
     * Replaced from the worker thread in loadClockInfos, before the posted UI runnable reads it.
     */
    private List<ClockInfo> mClockInfos = new ArrayList<>();

    /**
     * Turns an offline plan's week and begin/end times into the time and date lines shown in
     * onlineTimeState.
     */
    private CalculateDefencePlan defencePlanCalculator;
    /**
     * Created in initViews, before updateViews first runs from the device refresh or onResume.
     * onCreate's call order keeps this, so every setOnClickListener in updateViews gets the shared
     * dispatcher.
     */
    private View.OnClickListener itemClickListener;

    /**
     * Group of the device's camera. onActivityResult compares the group picker's reply with it and
     * adopts the reply only when that group exists locally.
     */
    private int groupId;

    /**
     * 返回给上一页的操作结果
     */
    private int operResult = 0;

    /**
     * A successful switch redraws its button. A failure leaves the views unchanged.
     */
    private SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchDeviceStatusListener =
            new DeviceSettingActivity$1(this);

    /**
     * The setup order matters. The page key is set before super.onCreate, and ButterKnife binds
     * only after the layout is inflated. findViews must run before initViews, and initData must
     * set deviceInfo before initViews reads it. If initData finished the page, initViews returns
     * early, but the EventBus registration still happens and onDestroy undoes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setPageKey(30006);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_setting_page);
        ButterKnife.bind(this);
        setPresenter(new DeviceSettingPresenter(this, this));
        findViews();
        initData();
        initTitleBar();
        initViews();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** What DeviceSettingActivity$AjcClosure1 runs: onCreate itself. */
    static void performOnCreate(DeviceSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.onCreate(savedInstanceState);
    }

    /**
     * Caches the views looked up by id. The ButterKnife-bound fields are filled separately by the
     * bind call.
     */
    private void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        deviceInfoLayout = (ViewGroup) findViewById(R.id.device_info_layout);
        deviceImage = (ImageView) findViewById(R.id.device_image);
        deviceName = (TextView) findViewById(R.id.device_name);
        deviceTypeSn = (TextView) findViewById(R.id.device_type_sn);
        coverLayout = (ViewGroup) findViewById(R.id.cover_layout);
        coverState = (TextView) findViewById(R.id.cover_state);
        qrcodeLayout = (ViewGroup) findViewById(R.id.qrcode_layout);
        deviceFunctionLayout = (LinearLayout) findViewById(R.id.device_function_layout);
        wechatLayout = (ViewGroup) findViewById(R.id.wechat_layout);
        wechatLayoutDesc = (TextView) findViewById(R.id.wechat_layout_desc);
        defenceLayout = (ViewGroup) findViewById(R.id.defence_layout);
        defenceText = (TextView) findViewById(R.id.defence);
        defenceState = (TextView) findViewById(R.id.defence_state);
        babycareLayout = (ViewGroup) findViewById(R.id.babycare_layout);
        babycareState = (TextView) findViewById(R.id.babycare_state);
        defenceModeLayout = (ViewGroup) findViewById(R.id.defence_mode_layout);
        defenceModeState = (TextView) findViewById(R.id.defence_mode_state);
        alertModeLayout = (ViewGroup) findViewById(R.id.alert_mode_layout);
        cloudLayout = (ViewGroup) findViewById(R.id.cloud_layout);
        cloudState = (TextView) findViewById(R.id.cloud_state);
        cloudNotice = findViewById(R.id.cloud_notice);
        cloudProgress = (ProgressBar) findViewById(R.id.cloud_progress);
        wifiLayout = (ViewGroup) findViewById(R.id.wifi_layout);
        wifiState = (TextView) findViewById(R.id.wifi_state);
        TextView wifiName = (TextView) findViewById(R.id.wifi_name);
        storageLayout = (ViewGroup) findViewById(R.id.storage_layout);
        storageNotice = findViewById(R.id.storage_notice);
        versionLayout = (ViewGroup) findViewById(R.id.version_layout);
        versionText = (TextView) findViewById(R.id.version);
        versionNewest = findViewById(R.id.version_newest);
        versionNotice = findViewById(R.id.version_notice);
        versionArrow = findViewById(R.id.version_arrow);
        toneLayout = (ViewGroup) findViewById(R.id.tone_layout);
        toneButton = (Button) findViewById(R.id.tone_button);
        statusLampLayout = (ViewGroup) findViewById(R.id.status_lamp_layout);
        statusLampText = (TextView) findViewById(R.id.status_lamp_tv);
        statusLampButton = (Button) findViewById(R.id.status_lamp_button);
        ptzFlipParentLayout = (ViewGroup) findViewById(R.id.ptz_flip_parent_layout);
        ptzFlipLayout = (ViewGroup) findViewById(R.id.ptz_flip_layout);
        encryptParentLayout = (ViewGroup) findViewById(R.id.encrypt_parent_layout);
        ViewGroup encryptLayout = (ViewGroup) findViewById(R.id.encrypt_layout);
        encryptButton = (Button) findViewById(R.id.encrypt_button);
        modifyPasswordLayout = (ViewGroup) findViewById(R.id.modify_password_layout);
        onlineParentLayout = (ViewGroup) findViewById(R.id.online_parent_layout);
        onlineTimeLayout = (ViewGroup) findViewById(R.id.online_time_layout);
        onlineTimeState = (TextView) findViewById(R.id.online_time_state);
        offlineNotifyLayout = (ViewGroup) findViewById(R.id.offline_notify_layout);
        offlineNotifyButton = (Button) findViewById(R.id.offline_notify_button);
        onlineTimeTip = (TextView) findViewById(R.id.online_time_tip);
        routeStatusLightLayout = (ViewGroup) findViewById(R.id.route_status_light_layout);
        routeStatusLightButton = (Button) findViewById(R.id.route_status_light_button);
        offlinePrompt = (TextView) findViewById(R.id.offline_prompt);
        deviceTransParentLayout = (ViewGroup) findViewById(R.id.device_trans_parent_layout);
        deviceTransLayout = (ViewGroup) findViewById(R.id.device_trans_layout);
        deviceDeleteView = findViewById(R.id.device_delete);
        moreSettingLayout = (ViewGroup) findViewById(R.id.more_setting_layout);
        clockGroup = (GroupLayout) findViewById(R.id.clock_group);
        clockProgress = (ProgressBar) findViewById(R.id.clock_progress);
        refreshImage = (ImageView) findViewById(R.id.iv_refresh);
        clockState = (TextView) findViewById(R.id.clock_state);
    }

    private void initData() {
        // Serial and channel come from the launching intent. The device is read from the local
        // store only, so a device that is not stored locally ends the page with a toast.
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -2);
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();

            // Returning right after finish keeps the rest of initData from using the null device.
            return;
        }

        deviceModel = deviceInfo.getEnumModel();
        // Only camera models get a cameraInfo, taken from the first entry. For other models, or an
        // empty camera list, it stays null, and rows that need it, such as the QR code and cover
        // rows, stay hidden.
        if (deviceModel != null && deviceModel.isCamera()) {
            List<CameraInfo> cameraInfoList = deviceInfo.getCameraInfos();
            if (cameraInfoList != null && cameraInfoList.size() > 0) {
                cameraInfo = cameraInfoList.get(0);
            }

        }

        defencePlanCalculator = new CalculateDefencePlan(this);
        cloudStateHelper = new CloudStateHelper(this);
    }

    private void initTitleBar() {
        titleBar.setTitle(R.string.setting);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed, which ends in finish, so the result extras are
                // still attached.
                onBackPressed();
            }
        });
    }

    private void initViews() {
        if (deviceInfo == null) {
            return;
        }
        // One listener shared by many rows, dispatching on the view's id. Each branch opens the
        // matching page or starts the matching toggle, dialog or task.
        itemClickListener = new DeviceSettingActivity$3(this);
        // Refreshes the device in the background. On success the new record replaces deviceInfo,
        // cameraInfo is recomputed as in initData, and both update passes run again. A failure is
        // ignored, leaving the rows drawn from the local record.
        new GetDeviceInfoTask(this, deviceInfo, new GetDeviceInfoTask.GetDeviceInfoListener() {
            @Override
            public void onGetDeviceInfoSuccess(DeviceInfo deviceInfo) {
                DeviceSettingActivity.this.deviceInfo = deviceInfo;
                deviceModel = DeviceSettingActivity.this.deviceInfo.getEnumModel();
                if (deviceModel != null && deviceModel.isCamera()) {
                    List<CameraInfo> cameraInfoList = DeviceSettingActivity.this.deviceInfo.getCameraInfos();
                    if (cameraInfoList != null && cameraInfoList.size() > 0) {
                        cameraInfo = cameraInfoList.get(0);
                    }
                }
                updateViews();
                // Must follow updateViews, because it reads the visibility that updateViews just
                // set on the online-time and offline-notify rows.
                updateOnlineParent();
            }

            @Override
            public void onGetDeviceInfoFail(int errorCode, String msg) {

            }
        }).execute();
        // The clock row appears only when voice-alarm-clock support is 1. The row and its refresh
        // icon both go to the shared listener, and the first fetch starts immediately.
        if (deviceInfo.getSupports().getSupportVoiceAlarmclock() == 1) {
            clockGroup.setVisibility(View.VISIBLE);
            clockGroup.setOnClickListener(itemClickListener);
            refreshImage.setOnClickListener(itemClickListener);
            loadClockInfos();
        } else {
            clockGroup.setVisibility(View.GONE);
        }
        /**
         * 分组
         */
        List<CameraInfo> cameras = deviceInfo.getCameraInfos();
        // With exactly one non-null camera, its channel replaces the intent's channel, so the
        // group lookup below uses that camera's channel.
        if (cameras != null && cameras.size() == 1 && cameras.get(0) != null) {
            channelNo = cameras.get(0).getChannelNo();
        }
        List<CameraGroupWrapper> grouplist = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        // The group id comes from the locally stored camera when it is found, and from the
        // helper's current group otherwise.
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceInfo.getDeviceSerial(), channelNo).local();
        if (cameraInfo != null) {
            groupId = cameraInfo.getGroupId();
        }else{
            groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        }
        CameraGroup group = CameraGroupRepository.getCameraGroup(groupId).local();
        // The group row needs more than one common group; with none or one it is hidden and gets
        // no listener. With more groups it is shown only if the group record exists locally, but
        // the listener is attached either way.
        if (CollectionUtil.isEmpty(grouplist) || grouplist.size() <= 1) {
            mDeviceGroupLayout.setVisibility(View.GONE);
        } else {
            if (group != null) {
                mDeviceGroupLayout.setVisibility(View.VISIBLE);
                mDeviceGroupName.setText(group.getName());
            } else {
                mDeviceGroupLayout.setVisibility(View.GONE);
            }
            mDeviceGroupLayout.setOnClickListener(itemClickListener);
        }
        deviceDeleteView.setOnClickListener(itemClickListener);
        deviceFunctionLayout.setOnClickListener(itemClickListener);

    }

    @OnClick(2131427597)
    public void OnClickBellCall() {
        HikStat.onEvent(15095);
        // Reloads the device from the local store first, so the toggle starts from the latest
        // stored calling flag.
        deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        // Sends the opposite of the current flag: 1 becomes 0, and any other value becomes 1.
        // Without no-disturb data nothing is sent. The outcome arrives in callingNoDisturbSuccess.
        if (deviceInfo.getAlarmNoDisturb() != null) {
            ((DeviceSettingPresenter) getPresenter()).callingNoDisturb(deviceInfo.getDeviceSerial(),
                    deviceInfo.getAlarmNoDisturb().getCallingEnable() == 1 ? 0 : 1);
        }
    }

    @OnClick(2131427959)
    public void OnClickDetection() {
        HikStat.onEvent(15094);
        // Uses the first camera's channel, set by initData or by the latest device refresh.
        DetectionPeopleSettingActivity.launch(this, deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo());
    }

    @OnClick(2131428133)
    public void OnClickFaceService() {
        HikStat.onEvent(15096);
        WebUtil.openFaceService(this, deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo());
        // The fade-up entry animation is applied right after the web page is launched, as for the
        // other pages opened here.
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @OnClick(2131428655)
    public void OnClickMemberManager() {
        HikStat.onEvent(15097);
        // Opens the member manager for the same serial and camera channel as the face service
        // page.
        RNDeviceCatEyeNavigator.startRnMemberManager(this, deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo());
    }

    @Override
    public void callingNoDisturbSuccess(int enable) {
        // Ignored once the page is finishing. Otherwise the drawable follows the same mapping as
        // updateViews: enable 1 gives autologin_off and any other value gives autologin_on.
        if (isFinishing()) {
            return;
        }
        mBellCallBtn.setBackgroundResource(enable == 1 ? R.drawable.autologin_off : R.drawable.autologin_on);
    }

    /**
     * One handler for the ButterKnife-bound story-machine and curtain rows. It branches on the
     * clicked view's id, compared with the R.id constants below.
     */
    @OnClick({2131429372, 2131427569, 2131429706, 2131427865, 2131427860, 2131427858, 2131427862})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.storage_machine_info) {
            RNDeviceStoryNavigator.startRnDeviceStotySetting(this, deviceInfo.getDeviceSerial(), 1);
        } else if (id == R.id.babymc_light_layout) {
            HikStat.onEvent(15215);
            LampSettingActivity.launch(this, deviceInfo.getDeviceSerial());
        } else if (id == R.id.video_mode_layout) {
            HikStat.onEvent(15216);
            VideoModeSettingActivity.launch(this, deviceInfo.getDeviceSerial());
        } else if (id == R.id.curten_type_lly) {
            // Opens the curtain type picker for this serial, passing true.
            CurtainSelectTypeActivity.lunch(this, deviceInfo.getDeviceSerial(), true);
        } else if (id == R.id.curten_correct_track) {
            // Track correction needs confirmation. The dialog's positive button asks the presenter
            // to correct the track, and the outcome arrives in onCorrectCurtainTrackResult.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.curtain_dialog_layout, null);
            Dialog dialog = new EZDialog.Builder(this).setTitle(R.string.register_abort_dialog_title)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            ((DeviceSettingPresenter) getPresenter()).correctCurtainTrack(deviceInfo.getDeviceSerial());
                        }
                    }).setNegativeButton(R.string.cancle, null).setView(dialogView).create();
            ImageView animationImage = (ImageView) dialogView.findViewById(R.id.animation_iv);
            // Curtain type 1 plays the double-curtain animation. Type 0, type 2, any other value,
            // or missing status data falls back to the single animation; for example, a rolling
            // curtain (type 2) shows the single one.
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                    && deviceInfo.getStatusInfo().getOptionals().getCurtainType() == 1) {
                animationImage.setImageResource(R.drawable.curtain_double_anim);
                ((AnimationDrawable) animationImage.getDrawable()).start();
            } else {
                animationImage.setImageResource(R.drawable.curtain_single_anim);
                ((AnimationDrawable) animationImage.getDrawable()).start();
            }
            dialog.show();
        } else if (id == R.id.curten_change_direction) {
            ((DeviceSettingPresenter) getPresenter()).reversalCurtainDirection(deviceInfo.getDeviceSerial());
        } else if (id == R.id.curten_plan) {
            // Opens the curtain timer page with the device's serial and name. The 0 argument is
            // passed as given.
            RNDeviceCurtainNavigator.startRnDeviceCurtainTimeTask(this, deviceInfo.getDeviceSerial(), 0, deviceInfo.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the device from the local store so that changes saved by other pages appear. If
        // the device is gone, deviceInfo becomes null and updateViews returns without touching the
        // rows.
        if (deviceInfo != null) {
            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(),
                    DeviceDataSource.ALL_FILTER).local();
        }
        cloudStateHelper.onResume();
        updateViews();
        updateOnlineParent();
        // Runs after updateViews to override its cloud decision: on resume, offline devices and
        // devices with more than one channel never show the cloud row.
        if (deviceInfo != null && (!deviceInfo.isOnline() || deviceInfo.getChannelNumber() > 1)) {
            cloudLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cloudStateHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, mirroring the guard in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finish() {
        // Every exit, including back, reports RESULT_OK with the serial and operResult. When the
        // device never loaded, no result is set.
        if (deviceInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial()); // 设备ID
            intent.putExtra("com.videogo.EXTRA_OPER", operResult); // 操作结果
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Name and storage replies need RESULT_OK. The group reply, request code 115, also needs
        // non-null data.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_MODIFY_NAME) {
                String name = data.getStringExtra("com.videogo.EXTRA_NAME");
                deviceName.setText(name);
            } else if (requestCode == REQUEST_MODIFY_STORAGE) {
                // operResult changes only here; it keeps 0 unless the storage page replies with an
                // operation value.
                operResult = data.getIntExtra("com.videogo.EXTRA_OPER", 0);
            } else if (requestCode == 115 && data != null) {
                // A missing group extra reads as -2. A different id is adopted, and made the
                // helper's current group, only when that group exists locally. Example: groupId 3
                // and reply 5 with group 5 stored, so the name updates and groupId becomes 5.
                int newGroup = data.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
                if (newGroup != groupId) {
                    CameraGroup group = CameraGroupRepository.getCameraGroup(newGroup).local();
                    if(group!=null){
                        mDeviceGroupName.setText(group.getName());
                        CameraGroupHelper.INSTANCE.setCurrentGroupId(newGroup);
                        groupId = newGroup;
                    }
                }
            }
        }
        // Request code 6 reloads the clock list whatever the result code is.
        if (requestCode == 6) {
            loadClockInfos();
        }
    }

    private void updateViews() {
        // Redraws every row from deviceInfo. It runs on each resume and after the device refresh,
        // so each section sets visibility in both branches, which lets a row hidden before
        // reappear later.
        if (deviceInfo == null) {
            return;
        }
        List<CameraInfo> cameras = deviceInfo.getCameraInfos();
        // Same single-camera channel rule as initViews, applied again to the refreshed record.
        if (cameras != null && cameras.size() == 1 && cameras.get(0) != null) {
            channelNo = cameras.get(0).getChannelNo();
        }
        // deviceInfo
        deviceImage.setImageDrawable(deviceInfo.getDrawable1());
        // A custom type with three or more dash-separated parts shows only its second part. One or
        // two parts keep the whole custom type, and an empty custom type falls back to the device
        // type. Example: "X-Y-Z" shows "Y", while "X-Y" shows "X-Y".
        String deviceTypeName = deviceInfo.getCustomType();
        if (!TextUtils.isEmpty(deviceTypeName)) {
            String deviceType[] = deviceTypeName.split("-");
            if (deviceType == null || deviceType.length <= 2) {
                deviceTypeName = deviceInfo.getCustomType();
            } else {
                deviceTypeName = deviceType[1];
            }
        } else {
            deviceTypeName = deviceInfo.getDeviceType();
        }

        String deviceTypeSnText = getString(R.string.device_name_format, deviceTypeName, deviceInfo.getDeviceSerial());
        deviceName.setText(deviceInfo.getName());
        // The type and serial line is hidden when its formatted text equals the device name
        // exactly.
        if (deviceTypeSnText.equals(deviceInfo.getName())) {
            deviceTypeSn.setVisibility(View.GONE);
        } else {
            deviceTypeSn.setText(deviceTypeSnText);
            deviceTypeSn.setVisibility(View.VISIBLE);
        }
        deviceInfoLayout.setOnClickListener(itemClickListener);
        /**
         * DoorBell 人形检测 接听设置
         */
        if (deviceInfo.getEnumModel() == DeviceModel.DH1) {
            // Each doorbell row needs its support flag set to 1 and the device online. For non-DH1
            // models this block leaves these rows alone.
            if ((deviceInfo.getSupports().getSupportPirDetect() == 1) && deviceInfo.isOnline()) {
                mDetectionTv.setText((deviceInfo.getHumanIntelligentDetection() == 1) ? R.string.on : R.string.off);
                mHumanDetectionLayout.setVisibility(View.VISIBLE);
            } else {
                mHumanDetectionLayout.setVisibility(View.GONE);
            }
            if ((deviceInfo.getSupports().getSupportDoorbellTalk() == 1) && deviceInfo.isOnline()) {
                mReciveDoorBellLayout.setVisibility(View.VISIBLE);
                mBellCallBtn.setBackgroundResource((deviceInfo.getAlarmNoDisturb() != null) && (deviceInfo.getAlarmNoDisturb().getCallingEnable() == 1) ? R.drawable.autologin_off : R.drawable.autologin_on);
            } else {
                mReciveDoorBellLayout.setVisibility(View.GONE);
            }
            if (deviceInfo.getSupports().getSupportFaceDetectk() == 1 && deviceInfo.isOnline()) {
                mFaceServiceLayout.setVisibility(View.VISIBLE);
                if (deviceInfo.getStatusInfo() != null) {
                    if (deviceInfo.getFaceInfo() != null) {
                        // Face status 1 shows in use plus the member manager, a negative value
                        // shows not opened, and 2 shows expired. Other values, such as 0, keep the
                        // previous text and member row.
                        int status = deviceInfo.getFaceInfo().getFaceServiceStatus();
                        if (status == 1) {
                            mFaceServiceTextView.setText(R.string.normal_using);
                            mMenmberManagerLayout.setVisibility(View.VISIBLE);
                        } else if (status < 0) {
                            mFaceServiceTextView.setText(R.string.not_opened);
                            mMenmberManagerLayout.setVisibility(View.GONE);
                        } else if (status == 2) {
                            mFaceServiceTextView.setText(R.string.expired);
                            mMenmberManagerLayout.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                mMenmberManagerLayout.setVisibility(View.GONE);
                mFaceServiceLayout.setVisibility(View.GONE);
            }
        }


        /**
         * 二维码
         */
        if (cameraInfo != null && (cameraInfo.getIsShared()) != 5 &&
                deviceInfo.getEnumModel() != DeviceModel.DH1) {
            // The QR row needs a camera whose shared value is not 5 and a model other than DH1.
            qrcodeLayout.setOnClickListener(itemClickListener);
            qrcodeLayout.setVisibility(View.VISIBLE);
        } else {
            qrcodeLayout.setVisibility(View.GONE);
        }

        /**
         *  封面 cover_layout
         */
        if (deviceInfo.isOnline() && (cameraInfo != null) && (deviceInfo.getEnumModel() != DeviceModel.DH1)) {
            // Cover mode 0 reads as auto refresh; any other mode reads as custom cover.
            int coverMode = CameraInfoEx.getInstance(cameraInfo).getCoverMode();
            if (coverMode == 0) {
                coverState.setText(R.string.auto_refresh);
            } else {
                coverState.setText(R.string.custom_cover);
            }
            coverLayout.setOnClickListener(itemClickListener);
            coverLayout.setVisibility(View.VISIBLE);
        } else {
            coverLayout.setVisibility(View.GONE);
        }
        /**
         *  微信提醒 wechat_layout
         */
        wechatLayout.setOnClickListener(itemClickListener);
        // The WeChat row and its description need a nonzero support flag, an online device and
        // weixin info. The click listener is attached even when they are hidden.
        if ((deviceInfo.getSupports().getSupportWeixin() != 0) && deviceInfo.isOnline() && (deviceInfo.getWeixinInfo() != null)) {
            wechatLayout.setVisibility(View.VISIBLE);
            wechatLayoutDesc.setVisibility(View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
            wechatLayoutDesc.setVisibility(View.GONE);
        }

        // Any nonzero protection-mode support marks the device as protected. The defence row is
        // then hidden, and the alert-mode and defence-mode rows take its place.
        boolean isProtected = deviceInfo.getSupports().getSupportProtectionMode() != 0;
         //布撤防
        if ((deviceInfo.getSupports().getSupportDefence() == 1) && deviceInfo.isOnline()  && !isProtected
                && deviceInfo.getStatusInfo() != null && deviceInfo.getEnumModel() != DeviceModel.DH1) {
            if (isProtected) {
                defenceText.setText(R.string.detail_defend_a1);
                defenceState.setTextColor(getResources().getColor(R.color.common_sub_text));
                if (deviceInfo.getStatusInfo().getGlobalStatus() == 8) {
                    defenceState.setText(R.string.defend_mode_inhome);
                } else if (deviceInfo.getStatusInfo().getGlobalStatus() == 16) {
                    defenceState.setText(R.string.defend_mode_outhome);
                } else {
                    defenceState.setText(R.string.defend_mode_sleep);
                }
                defenceState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Plain defence switch: on or off text with a color selector, its enabled state
                // following the defence flag, and an icon only while defence is on.
                defenceText.setText(R.string.setting_detail_defend_c1_c2_f1);
                defenceState.setTextColor(getResources().getColorStateList(R.color.on_off_text_selector));
                defenceState.setText(deviceInfo.isDefenceOn() ? R.string.on : R.string.off);
                defenceState.setEnabled(deviceInfo.isDefenceOn());
                defenceState.setCompoundDrawablesWithIntrinsicBounds(deviceInfo.isDefenceOn() ? R.drawable.goout_ico : 0, 0, 0, 0);
            }
            defenceLayout.setVisibility(View.VISIBLE);
            defenceLayout.setTag(isProtected);
            defenceLayout.setOnClickListener(itemClickListener);
        } else {
            defenceLayout.setVisibility(View.GONE);
        }
        /**
         * 宝宝护理
         */
        if ((deviceInfo.getSupports().getSupportMusic() != 0) &&
                deviceInfo.isOnline() && (deviceInfo.getEnumModel() != DeviceModel.DH1)) {
            babycareLayout.setVisibility(View.VISIBLE);
            // Baby care reads on only for status 1.
            babycareState.setText(deviceInfo.getBabyCareStatus() == 1 ? R.string.on : R.string.off);
            babycareLayout.setOnClickListener(itemClickListener);
        } else {
            babycareLayout.setVisibility(View.GONE);
        }
        /**
         * 报警模式
         */
        if (deviceInfo.isOnline() && isProtected && deviceInfo.getSupports().getSupportAlarmVoice() == 1
                && deviceInfo.getStatusInfo() != null && deviceInfo.getEnumModel() != DeviceModel.DH1) {
            // The alert-mode row needs an online, protected, non-DH1 device with alarm-voice
            // support 1 and status info.
            alertModeLayout.setOnClickListener(itemClickListener);
            alertModeLayout.setVisibility(View.VISIBLE);
        } else {
            alertModeLayout.setVisibility(View.GONE);
        }
        /**
         *  防护模式
         */
        if (deviceInfo.isOnline() && isProtected && deviceInfo.getStatusInfo() != null && deviceInfo.getEnumModel() != DeviceModel.DH1) {
            // Global status 8 reads as at home, 16 as away, and any other value as sleep.
            if (deviceInfo.getStatusInfo().getGlobalStatus() == 8) {
                defenceModeState.setText(R.string.defence_mode_inhome);
            } else if (deviceInfo.getStatusInfo().getGlobalStatus() == 16) {
                defenceModeState.setText(R.string.defence_mode_outside);
            } else {
                defenceModeState.setText(R.string.defence_mode_sleep);
            }
            defenceModeLayout.setOnClickListener(itemClickListener);
            defenceModeLayout.setVisibility(View.VISIBLE);
        } else {
            defenceModeLayout.setVisibility(View.GONE);
        }
        /**
         * Wi-Fi wifi_layout
         */
        if (deviceInfo.getSupports().getSupportWifi() == 0) {
            wifiLayout.setVisibility(View.GONE);
        } else {
            // With Wi-Fi support the row is always shown, even offline. Only its arrow, click
            // handling and signal text vary.
            wifiLayout.setVisibility(View.VISIBLE);
            if (deviceInfo.getEnumModel() == DeviceModel.DH1) {
                if (!deviceInfo.isOnline()) {
                    mWifiNextImg.setVisibility(View.VISIBLE);
                } else {
                    mWifiNextImg.setVisibility(View.GONE);
                }
                // The DH1 Wi-Fi row takes no clicks.
                wifiLayout.setOnClickListener(null);
            } else {
                mWifiNextImg.setVisibility(View.VISIBLE);
                wifiLayout.setOnClickListener(itemClickListener);
            }
            DeviceWifiInfo wifiInfo = deviceInfo.getWifiInfo();
            // Signal and SSID are shown only for an online device on a wireless network. Otherwise
            // the icon and text are cleared, so a value drawn on an earlier pass does not remain.
            if ((deviceInfo.isOnline()) && (wifiInfo != null) && "wireless".equals(wifiInfo.getNetType())) {
                int wifiThreshold;
                try {
                    // The weak-signal threshold comes from the SDK config. Any value that
                    // Integer.parseInt rejects falls back to 70.
                    wifiThreshold = Integer.parseInt(VideoGoNetSDK
                            .getInstance().getConfigValue("wifi_threshold"));
                } catch (NumberFormatException e) {
                    wifiThreshold = 70;
                }
                // A signal of 90 or more uses the full icon, below the threshold the weak icon,
                // and the range in between the middle icon. Example with threshold 70: 95 gives
                // device_wifi, 80 gives device_wifi3 and 50 gives device_wifi2.
                if (wifiInfo.getSignal() >= 90) {
                    wifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi, 0, 0, 0);
                } else if (wifiInfo.getSignal() < wifiThreshold) {
                    wifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi2, 0, 0, 0);
                } else {
                    wifiState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_wifi3, 0, 0, 0);
                }
                wifiState.setText(wifiInfo.getSsid());
            } else {
                wifiState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                wifiState.setText(null);
            }
        }
        /**
         * 云服务 cloud_layout
         */
        if ((deviceInfo != null) && (deviceInfo.getSupports().getSupportCloud() != 0)) {
            // Cloud info is read from the camera stored under cameraInfo's id, falling back to the
            // device's channel 1 camera. With no camera or no cloud info, the row is hidden.
            CameraInfo cloudCameraInfo = null;
            if (cameraInfo != null) {
                cloudCameraInfo = CameraRepository.getCameraById(cameraInfo.getCameraId()).local();
            }
            if (cloudCameraInfo == null && deviceInfo != null) {
                cloudCameraInfo = CameraRepository.getCamera(deviceInfo.getDeviceSerial(), 1).local();
            }
            if (cloudCameraInfo != null) {
                DeviceCloudInfo deviceCloudInfo = cloudCameraInfo.getCloudInfo();
                if (deviceCloudInfo != null) {
                    cloudState.setVisibility(View.VISIBLE);
                    cloudProgress.setVisibility(View.GONE);
                    cloudLayout.setOnClickListener(itemClickListener);
                    cloudLayout.setVisibility(View.VISIBLE);
                    // Status -1 is not opened, 0 suspended, 1 normal, 2 expired and 3 expiring.
                    // The notice dot shows for 0, 2 and 3, and other values keep the previous text
                    // and notice.
                    if (deviceCloudInfo.getStatus() == -1) {
                        cloudState.setText(R.string.not_opened);
                        cloudNotice.setVisibility(View.GONE);
                    } else if (deviceCloudInfo.getStatus() == 0) {
                        cloudState.setText(R.string.suspended);
                        cloudNotice.setVisibility(View.VISIBLE);
                    } else if (deviceCloudInfo.getStatus() == 1) {
                        cloudState.setText(R.string.normal_use);
                        cloudNotice.setVisibility(View.GONE);
                    } else if (deviceCloudInfo.getStatus() == 2) {
                        cloudState.setText(R.string.cloud_expire);
                        cloudNotice.setVisibility(View.VISIBLE);
                    } else if (deviceCloudInfo.getStatus() == 3) {
                        cloudState.setText(R.string.expiring);
                        cloudNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    cloudLayout.setVisibility(View.GONE);
                }
            } else {
                cloudLayout.setVisibility(View.GONE);
            }
        } else {
            cloudLayout.setVisibility(View.GONE);
        }
        /**
         *  存储
         */
        boolean supportStore = false;
        DeviceInfo centerDevice = null;
        // storage_layout
        if (deviceInfo.isOnline() && (deviceInfo.getStatusInfo() != null) && (deviceInfo.getSupports().getSupportDisk() == 0 && deviceInfo.getSupports().getSupportCloud() == 0)) {
            centerDevice = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial(),
                    DeviceDataSource.ALL_FILTER).local();
            supportStore = centerDevice != null;
        } else {
            supportStore = true;
        }
        if ((deviceInfo.isOnline()) && (supportStore) && (deviceInfo.getStatusInfo() != null)) {
            storageNotice.setVisibility(View.GONE);
            // The warning shows when the disk-state string has no '0' and no '9' character.
            // Example: "1" shows it, while "10" or "9" hides it.
            if (deviceInfo.getStatusInfo().getDiskState().indexOf("0") < 0 && deviceInfo.getStatusInfo().getDiskState().indexOf("9") < 0) {
                storageNotice.setVisibility(View.VISIBLE);
            }
            storageLayout.setVisibility(View.VISIBLE);
            storageLayout.setOnClickListener(itemClickListener);

        } else {
            storageLayout.setVisibility(View.GONE);
        }
        /**
         * 版本
         */
        // version_layout
        if ((deviceInfo.isOnline())) {
            versionText.setText(deviceInfo.getVersion());
            // The newest badge needs extended info reporting upgrade-available 0 while hasUpgrade
            // is false.
            if ((deviceInfo.getStatusExtInfo() != null)
                    && (deviceInfo.getStatusExtInfo().getUpgradeAvailable() == 0)
                    && !deviceInfo.hasUpgrade()) {
                versionNewest.setVisibility(View.VISIBLE);
            } else {
                versionNewest.setVisibility(View.GONE);
            }
            // Only a device with an upgrade gets the notice, the arrow and a listener. Clearing
            // the listener otherwise makes the row ignore taps.
            if (deviceInfo.hasUpgrade()) {
                versionNotice.setVisibility(View.VISIBLE);
                versionArrow.setVisibility(View.VISIBLE);
                versionLayout.setOnClickListener(itemClickListener);
            } else {
                versionNotice.setVisibility(View.GONE);
                versionArrow.setVisibility(View.GONE);
                versionLayout.setOnClickListener(null);
            }
            versionLayout.setVisibility(View.VISIBLE);
        } else {
            versionLayout.setVisibility(View.GONE);
        }
        /**
         * 铃音
         */
        if ((deviceInfo.isOnline()) && (deviceInfo.getEnumModel() != DeviceModel.DH1)) {
            // Alarm status -1 hides the tone row; 1 draws the switch on and any other value draws
            // it off.
            if (deviceInfo.getAlarmStatus() == -1) {
                toneLayout.setVisibility(View.GONE);
            } else {
                toneButton.setOnClickListener(itemClickListener);
                toneButton.setBackgroundResource(deviceInfo.getAlarmStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                toneLayout.setVisibility(View.VISIBLE);
            }
        } else {
            toneLayout.setVisibility(View.GONE);
        }
        /**
         * 状态灯
         */
        if ((deviceInfo.isOnline()) && (deviceInfo.getEnumModel() != DeviceModel.DH1) && (deviceInfo.getEnumModel() == null || deviceInfo.getEnumModel().getCategory() != DeviceCategory.STORY_MACHINE)) {
            if (deviceInfo.getLightStatus() == -1) {
                statusLampLayout.setVisibility(View.GONE);
            } else {
                statusLampButton.setOnClickListener(itemClickListener);
                statusLampButton.setBackgroundResource(deviceInfo.getLightStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                statusLampLayout.setVisibility(View.VISIBLE);
            }
            statusLampText.setText(R.string.device_status_lamp);
        } else {
            statusLampLayout.setVisibility(View.GONE);
        }
        /**
         *  图像翻转 ptz_flip_layout
         */
        if (deviceInfo.isOnline()) {
            // Picture flip is offered only with center-mirror support 1 on an online device.
            if (deviceInfo.getSupports().getSupportPtzCenterMirror() != 1) {
                ptzFlipParentLayout.setVisibility(View.GONE);
            } else {
                ptzFlipLayout.setOnClickListener(itemClickListener);
                ptzFlipParentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ptzFlipParentLayout.setVisibility(View.GONE);
        }
        /**
         * 加密
         */
        if ((deviceInfo.isOnline()) && (deviceInfo.getSupports().getSupportEncrypt() == 1) && (deviceInfo.getStatusInfo() != null)) {
            encryptButton.setBackgroundResource(deviceInfo.getStatusInfo().getIsEncrypt() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            encryptButton.setOnClickListener(itemClickListener);
            modifyPasswordLayout.setOnClickListener(itemClickListener);
            // Password change is shown only when encryption is on and change-safe-password support
            // is nonzero.
            if ((deviceInfo.getStatusInfo().getIsEncrypt() == 0) || (deviceInfo.getSupports().getSupportChangeSafePasswd() == 0)) {
                modifyPasswordLayout.setVisibility(View.GONE);
            } else {
                modifyPasswordLayout.setVisibility(View.VISIBLE);
            }
            encryptParentLayout.setVisibility(View.VISIBLE);
        } else {
            encryptParentLayout.setVisibility(View.GONE);
        }
        /**
         * 自动上下线
         */
        if (deviceInfo.getSupports().getSupportAutoOffline() == 0) {
            onlineTimeLayout.setVisibility(View.GONE);
            onlineTimeTip.setVisibility(View.GONE);
        } else {
            // With auto-offline support, the time row and tip appear only for a plan whose enable
            // flag is 1. The state shows the calculator's time line, then its date line.
            OfflinePlanInfo offlinePlanInfo = deviceInfo.getOfflinePlanInfo();
            if ((offlinePlanInfo != null) && (offlinePlanInfo.getEnablePlan() == 1)) {
                defencePlanCalculator.parseAlarmDayAndTime(offlinePlanInfo.getOnlineWeek(), offlinePlanInfo.getOnlineBeginTime(), offlinePlanInfo.getOnlineEndTime());
                onlineTimeState.setText(defencePlanCalculator.setTimeDisplay() + "\n" + defencePlanCalculator.setDateDisplay());
                onlineTimeLayout.setVisibility(View.VISIBLE);
                onlineTimeTip.setVisibility(View.VISIBLE);
            } else {
                onlineTimeState.setText(R.string.device_not_set);
                onlineTimeLayout.setVisibility(View.GONE);
                onlineTimeTip.setVisibility(View.GONE);
            }
        }
        /**
         * 离线通知
         */
        if (deviceInfo.isOnline()) {
            // Offline notify draws on only when extended info exists and reports 1.
            offlineNotifyButton.setBackgroundResource(((deviceInfo.getStatusExtInfo() != null) && (deviceInfo.getStatusExtInfo().getOfflineNotify() == 1)) ? R.drawable.autologin_on : R.drawable.autologin_off);
            offlineNotifyButton.setOnClickListener(itemClickListener);
            offlineNotifyLayout.setVisibility(View.VISIBLE);
        } else {
            offlineNotifyLayout.setVisibility(View.GONE);
        }
        /**
         *  路由状态灯
         */
        if ((deviceInfo.isOnline()) && ((deviceModel == DeviceModel.W1) || (deviceModel == DeviceModel.W3))) {
            routeStatusLightButton.setBackgroundResource(deviceInfo.getWifiLightStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            routeStatusLightButton.setOnClickListener(itemClickListener);
            routeStatusLightLayout.setVisibility(View.VISIBLE);
        } else {
            routeStatusLightLayout.setVisibility(View.GONE);
        }
        // The offline prompt is the reverse of the online flag.
        offlinePrompt.setVisibility(deviceInfo.isOnline() ? View.GONE : View.VISIBLE);
        /**
         * 路由器详细设置 extra_layout
         */
        if (deviceInfo.isOnline() && ((deviceInfo.getSupports().getSupportWifiPortal() == 1) || deviceInfo.getSupports().getSupportWifi24G() == 1 || deviceInfo.getSupports().getSupportWifi5G() == 1)) {
            if (routerSettingFragment == null) {
                routerSettingFragment = RouterDeviceSettingFragment.newInstance(deviceInfo);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.extra_layout, routerSettingFragment);
                transaction.commit();
            }
        } else {
            if (routerSettingFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(routerSettingFragment);
                transaction.commit();
                routerSettingFragment = null;
            }
        }
        // Device transfer is shown only while online.
        if (deviceInfo.isOnline()) {
            deviceTransLayout.setOnClickListener(itemClickListener);
            deviceTransParentLayout.setVisibility(View.VISIBLE);
        } else {
            deviceTransParentLayout.setVisibility(View.GONE);
        }
        // More settings depends on the support flag alone, online or not.
        if (deviceInfo.getSupports().getSupportMore() == 1) {
            moreSettingLayout.setOnClickListener(itemClickListener);
            moreSettingLayout.setVisibility(View.VISIBLE);
        } else {
            moreSettingLayout.setVisibility(View.GONE);
        }
        // Child lock is offered only for online story machines. A value of -1 hides the row and 1
        // draws the switch on.
        if (deviceInfo.isOnline() && deviceInfo.getEnumModel() != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
            if (deviceInfo.getChildLock() == -1) {
                mChildLockLayout.setVisibility(View.GONE);
            } else {
                mChildLockBtn.setOnClickListener(itemClickListener);
                mChildLockBtn.setBackgroundResource(deviceInfo.getChildLock() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                mChildLockLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mChildLockLayout.setVisibility(View.GONE);
        }
        if (deviceInfo.isOnline() && deviceInfo.getEnumModel() != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null) {
                mMaximumVolumeLayout.setOnClickListener(itemClickListener);
                // Maximum volume is shown as the raw value with a percent sign; for example, 60
                // shows "60%".
                mMaximumVolumeState.setText(deviceInfo.getStatusInfo().getOptionals().getStoryMaxVol() + "%");
                mMaximumVolumeLayout.setVisibility(View.VISIBLE);
            } else {
                mMaximumVolumeLayout.setVisibility(View.GONE);
            }
        } else {
            mMaximumVolumeLayout.setVisibility(View.GONE);
        }
        if (deviceInfo.isOnline() && deviceInfo.getEnumModel() != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null) {
                // The breathing light needs status optionals. Without them the row is hidden.
                mBabymcLightState.setText(getLightStateText(deviceInfo.getStatusInfo().getOptionals().getStoryBreLight()));
                mBabymcLightLayout.setVisibility(View.VISIBLE);
            } else {
                mBabymcLightLayout.setVisibility(View.GONE);
            }
        } else {
            mBabymcLightLayout.setVisibility(View.GONE);
        }

        // This block runs after the earlier sections and hides their offline-notify, cover, QR,
        // WeChat and defence rows for any story machine, online or not. Moving it earlier would
        // let those sections show the rows again.
        if (deviceInfo.getEnumModel() != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
            mStorageMachineInfo.setVisibility(View.VISIBLE);
            offlineNotifyLayout.setVisibility(View.GONE);
            coverLayout.setVisibility(View.GONE);
            qrcodeLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            defenceLayout.setVisibility(View.GONE);
            if (deviceInfo.isOnline() && deviceInfo.getSupports().getSupportVideoMode() == 1) {
                mVideoModeLayout.setVisibility(View.VISIBLE);
                // The video-mode text follows the defence flag: on gives the mode 1 string and off
                // gives mode 0.
                mVideoModeState.setText(deviceInfo.isDefenceOn() ? R.string.video_mode_1 : R.string.video_mode_0);
            } else {
                mVideoModeLayout.setVisibility(View.GONE);
            }
        } else {
            mStorageMachineInfo.setVisibility(View.GONE);
            mVideoModeLayout.setVisibility(View.GONE);
        }

        /**
         * 窗帘设置
         */
        if (deviceModel == DeviceModel.CURTAIN && deviceInfo.isOnline()) {
            mCurtenChangeDirectionLly.setVisibility(View.VISIBLE);
            mCurtenCorrectTrackLly.setVisibility(View.VISIBLE);
            mCurtenTypeLly.setVisibility(View.VISIBLE);
            mCurtenPlanLly.setVisibility(View.VISIBLE);
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null) {
                mCurtenType.setText(getCurtainTypeText(deviceInfo.getStatusInfo().getOptionals().getCurtainType()));
            } else {
                mCurtenType.setText("");
            }

        } else {
            mCurtenChangeDirectionLly.setVisibility(View.GONE);
            mCurtenCorrectTrackLly.setVisibility(View.GONE);
            mCurtenTypeLly.setVisibility(View.GONE);
            mCurtenPlanLly.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared online and offline section when either child row is visible, using the
     * visibility set by updateViews.
     */
    private void updateOnlineParent() {
        /**
         * 自动上下线和离线通知
         */
        onlineParentLayout.setVisibility(
                onlineTimeLayout.getVisibility() == View.VISIBLE || offlineNotifyLayout.getVisibility() == View.VISIBLE
                        ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the device password again after a login rejected with 330001. Confirming stores it
     * and reruns DeviceLoginTask, which can bring this dialog back after another rejection.
     */
    private void showPasswordErrorDialog() {
        LayoutInflater inflaterTemp = LayoutInflater.from(this);
        View textEntry = inflaterTemp.inflate(R.layout.password_error_layout, null);
        final SingleEditText newPassword = (SingleEditText) textEntry.findViewById(R.id.new_password);
        // Input is capped at 16 characters.
        newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView message = (TextView) textEntry.findViewById(R.id.message1);
        message.setText(getString(R.string.realplay_password_error_message1));
        // Devices with V17 support get the verification-code wording for both the message and the
        // title.
        if (deviceInfo.isSupportV17()) {
            message.setText(getString(R.string.realplay_verifycode_error_message0));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (deviceInfo.isSupportV17()) {
            builder.setTitle(R.string.camera_detail_verifycode_error_title);
        } else {
            builder.setTitle(R.string.serial_add_password_error_title);
        }
        builder.setView(textEntry);
        // The positive button carries the cancel label and does nothing. The negative button
        // carries the confirm label and does the work.
        builder.setPositiveButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        builder.setNegativeButton(R.string.confirm, new
                android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = newPassword.getText().toString();
                        savePassword(password);
                        new DeviceLoginTask().execute();
                    }
                });
        // Nothing is shown once the page is finishing. Creating or showing the dialog can still
        // throw, so the call is wrapped and the exception logged.
        if (isFinishing()) {
            return;
        }
        try {
            Dialog d = builder.create();
            // Resize mode moves the password field above the soft keyboard.
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 窗帘类型 0：单开 1：双开 2：卷帘
     */
    private String getCurtainTypeText(int curtainType) {
        if (curtainType == 0) {
            return getString(R.string.curten_type_single);
        } else if (curtainType == 1) {
            return getString(R.string.curten_type_double);
        } else if (curtainType == 2) {
            return getString(R.string.curten_type_rolling);
        } else {
            // An unknown type gives an empty string, which leaves the curtain type label blank.
            return "";
        }
    }

    private void loadClockInfos() {
        // Puts the clock row into a loading state: spinner on, refresh icon off, text cleared and
        // clicks blocked until a result arrives.
        clockProgress.setVisibility(View.VISIBLE);
        refreshImage.setVisibility(View.GONE);
        clockState.setText("");
        clockGroup.setClickable(false);

        // The fetch goes to the remote source on the long-running pool, and the UI changes are
        // posted back with runOnUiThread.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ClockInfo> clockInfos = ClockInfoRepository.getClockInfo(deviceInfo.getDeviceSerial()).remote();
                    // mClockInfos is written on the worker thread and read in the posted runnable.
                    mClockInfos = clockInfos;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clockProgress.setVisibility(View.GONE);
                            refreshImage.setVisibility(View.GONE);
                            clockGroup.setClickable(true);
                            // The row shows the time of the clock chosen by getLatelyClockInfo, or
                            // nothing when it returns null.
                            ClockInfo state = DeviceClockUtils.getInstence(DeviceSettingActivity.this).getLatelyClockInfo(mClockInfos);
                            if (state == null) {
                                clockState.setText("");
                            } else {
                                clockState.setText(state.getTime());
                            }
                        }
                    });
                } catch (VideoGoNetSDKException e) {
                    // Only VideoGoNetSDKException is caught. The spinner goes and the refresh icon
                    // appears, while clockGroup stays non-clickable on this path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clockProgress.setVisibility(View.GONE);
                            refreshImage.setVisibility(View.VISIBLE);
                            clockState.setText("");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the story machine's breathing-light value for mBabymcLightState; an unknown value gives
     * an empty label.
     */
    private String getLightStateText(int lightValue) {
        if (lightValue == 0) {
            return getString(R.string.light_state_strong);
        } else if (lightValue == 1) {
            return getString(R.string.light_state_normal);
        } else if (lightValue == 2) {
            return getString(R.string.light_state_off);
        } else {
            return "";
        }
    }

    private void showModifySafeModeDialog() {
        // Confirming opens the old-safe-mode check page for this serial. The dialog is skipped
        // while finishing, and a failing show is logged.
        if (isFinishing()) {
            return;
        }
        try {
            new AlertDialog.Builder(this).setTitle(R.string.password_security_txt)
                    .setMessage(R.string.modify_safemode_dialog_tip_tx).setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.modify_safemode_modify_tx, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(DeviceSettingActivity.this, CheckOldSafeModeActivity.class);
                            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleChildLock() {
        // Turning the lock off (current value 1) runs at once with 0. Any other current value asks
        // for confirmation first and then runs with 1. Both tasks pass 400 as the second argument
        // and report to switchDeviceStatusListener.
        if (deviceInfo.getChildLock() == 1) {
            new SwitchDeviceStatusTask(this, deviceInfo, switchDeviceStatusListener).execute(0, 400);
        } else {
            Dialog dialog = new EZDialog.Builder(this).setMessage(getString(R.string.open_child_lock_tip))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(R.string.on, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new SwitchDeviceStatusTask(DeviceSettingActivity.this, deviceInfo,
                                    switchDeviceStatusListener).execute(1, 400);
                        }
                    }).create();
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openEncrypt() {
        // When status is known and the stored encryption password is blank, the user is sent to
        // set one instead. Otherwise OpenEncryptTask enables encryption, including when statusInfo
        // is null.
        if ((deviceInfo.getStatusInfo() != null) && (CommonUtils
                .isBlankExt(deviceInfo.getStatusInfo().getEncryptPwd()))) {
            Intent intent = new Intent(this, DeviceEncryptPasswordActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            startActivity(intent);
        } else {
            new OpenEncryptTask(this, deviceInfo, new OpenEncryptTask.OpenEncryptListener() {
                @Override
                public void onOpenEncryptSuccess() {
                    // Success draws the switch on and shows password change when supported. A
                    // failure leaves the views as they were.
                    encryptButton.setBackgroundResource(R.drawable.autologin_on);
                    if (deviceInfo.getSupports().getSupportChangeSafePasswd() != 0) {
                        modifyPasswordLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onOpenEncryptFail(int errorCode, String msg) {

                }
            }).execute();
        }
    }

    private void openAccountCheck() {
        Intent intent = new Intent(DeviceSettingActivity.this, AccoutCheckDeviceEncryptActivity.class);
        // This page takes the serial under "device_id", not the EXTRA_DEVICE_ID key used elsewhere
        // on this page.
        intent.putExtra("device_id", deviceInfo.getDeviceSerial());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    private void toggleEncrypt() {
        // Turning encryption off needs confirmation. With a bound terminal (1) it runs
        // ValidateVerifyCode directly; otherwise it routes to account verification. Turning
        // encryption on asks once and then calls openEncrypt.
        if ((deviceInfo.getStatusInfo() != null) && (deviceInfo.getStatusInfo().getIsEncrypt() == 1)) {
            if (isFinishing()) {
                return;
            }

            HikStat.onEvent(this, HikAction.DD_closeEncode);

            AlertDialog.Builder builder;
            if (UserVariable.TERMINAL_STATUS.get().getTerminalBinded() == 1) {
                builder = new AlertDialog.Builder(DeviceSettingActivity.this)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        new ValidateVerifyCode().execute();
                                    }
                                });
                builder.setMessage(getString(R.string.detail_safe_close_btn_tip2));
            } else {
                builder = new AlertDialog.Builder(DeviceSettingActivity.this)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.hardware_verfy_now,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        openAccountCheck();
                                    }
                                });
                builder.setMessage(getString(R.string.detail_safe_close_btn_tip));
            }
            try {
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isFinishing()) {
                return;
            }
            HikStat.onEvent(this, HikAction.DD_openEncode);
            // The buttons are swapped: the positive button is cancel, and the negative certain
            // button proceeds.
            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceSettingActivity.this)
                    .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton(R.string.certain,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    openEncrypt();
                                }
                            });
            builder.setMessage(getString(R.string.detail_safe_btn_tip));
            try {
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toggleOfflineNotify() {
        // Disabling asks first, while enabling runs immediately. Either way the button is redrawn
        // from the status the task reports, and a failure changes nothing.
        if ((deviceInfo.getStatusExtInfo() != null) && (deviceInfo.getStatusExtInfo().getOfflineNotify() == 1)) {
            // 关闭离线提示
            if (isFinishing()) {
                return;
            }

            HikStat.onEvent(this, HikAction.DD_closeOfflineNotice);
            final Dialog dialog = new AlertDialog.Builder(DeviceSettingActivity.this).setMessage(R.string.detail_notify_online_close_btn_tip).setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton(R.string.certain,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new SetOfflineNotifyTask(DeviceSettingActivity.this, deviceInfo, new SetOfflineNotifyTask.SetOfflineNotifyListener() {
                                @Override
                                public void onSetOfflineNotifySuccess(int status) {
                                    DeviceSettingActivity.this.offlineNotifyButton.setBackgroundResource(status == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                                }

                                @Override
                                public void onSetOfflineNotifyFail(int errorCode, String msg) {
                                }

                            }).execute(0);
                        }
                    }).create();
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 开启离线提示
            HikStat.onEvent(this, HikAction.DD_openOfflineNotice);
            new SetOfflineNotifyTask(DeviceSettingActivity.this, deviceInfo, new SetOfflineNotifyTask.SetOfflineNotifyListener() {
                @Override
                public void onSetOfflineNotifySuccess(int status) {
                    DeviceSettingActivity.this.offlineNotifyButton.setBackgroundResource(status == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                }

                @Override
                public void onSetOfflineNotifyFail(int errorCode, String msg) {
                }

            }).execute(1);
        }
    }

    private void refreshDeviceInfo() {
        // Called from DeviceLoginTask.doInBackground, off the UI thread. deviceInfo is replaced
        // only with a non-null result, and a BaseException is logged and leaves it unchanged.
        try {
            CameraMgtCtrl.getCameraInfo(deviceInfo.getDeviceSerial());
            DeviceInfo deviceInfo = DeviceRepository.getDevice(this.deviceInfo.getDeviceSerial(),
                    DeviceDataSource.ALL_FILTER).get();
            if (deviceInfo != null) {
                this.deviceInfo = deviceInfo;
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    private void checkMotionDetectArea() {
        // A local copy, so the null check and the request use the same object.
        CameraInfo cameraInfo = this.cameraInfo;
        if (cameraInfo == null) {
            return;
        }
        // The result arrives asynchronously. Only a partly selected area leads to the dialog;
        // otherwise nothing is shown.
        DeviceAlarmRepository.getAlarmMotionDetectInfo(cameraInfo.getDeviceSerial(),
                cameraInfo.getChannelNo()).asyncRemote(new AsyncListener<AlarmMotionDetectAreaInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(final AlarmMotionDetectAreaInfo areaInfo, From from) {
                // Decoding runs first, so isPartAreaSelect reads the decoded area.
                areaInfo.decodeDataToArea();
                if (areaInfo.isPartAreaSelect()) {
                    new EZDialog.Builder(DeviceSettingActivity.this)
                            .setMessage(R.string.set_ptz_flip_area_hint)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    Intent intent = new Intent(DeviceSettingActivity.this,
                                            AlarmDetectAreaSettingActivity.class);
                                    intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DeviceSettingActivity.this.deviceInfo.getDeviceSerial());
                                    // The area info travels to the area page wrapped with Parcels.
                                    intent.putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(areaInfo));
                                    startActivity(intent);
                                }
                            })
                            .create().show();
                }
            }
        });
    }

    /**
     * Logs in to the device in the background behind a non-cancelable wait dialog, then opens the
     * Wi-Fi list on success.
     */
    class DeviceLoginTask extends HikAsyncTask<Void, Void, Boolean> {
        private Dialog dialog;
        private int errorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new WaitDialog(DeviceSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // With no device the task returns false with errorCode 0, which ends in the subnet
                // toast.
                if (deviceInfo != null) {
                    DeviceInfoEx.getInstance(deviceInfo).loginDevice();
                    return true;
                }
            } catch (HCNetSDKException e) {
                errorCode = e.getErrorCode();
                // Any login error other than 330001 refreshes deviceInfo before the result is
                // reported.
                if (e.getErrorCode() != 330001) {
                    refreshDeviceInfo();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result) {
                Intent intent = new Intent(DeviceSettingActivity.this, DeviceWifiListActivity.class);
                intent.putExtra("deviceId", deviceInfo.getDeviceSerial());
                startActivity(intent);
            } else if (errorCode == 330001) {
                showPasswordErrorDialog();
            } else {
                showToast(R.string.device_wifi_set_no_in_subnet);
            }
        }
    }


    /**
     * Sends the center mirror command behind a non-cancelable wait dialog. It needs both camera
     * and device; without them it reports failure with errorCode 0.
     */
    class PtzFlipTask extends HikAsyncTask<Void, Void, Boolean> {

        private Dialog dialog;
        private int errorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new WaitDialog(DeviceSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (cameraInfo != null && deviceInfo != null) {
                    DeviceInfoCtrl.getInstance().controlPtzFlip(DeviceInfoEx.getInstance(deviceInfo),
                            CameraInfoEx.getInstance(cameraInfo),"CENTER");
                    return true;
                }
            } catch (BaseException e) {
                errorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result) {
                showToast(R.string.set_ptz_flip_success);
                // After a success, devices whose motion-area support is 1 get the partial-area
                // check.
                if (deviceInfo != null && deviceInfo.getSupports().getSupportMotionDetectArea() == 1) {
                    checkMotionDetectArea();
                }
            } else {
                // Known codes get specific toasts or shared handlers. 330011, 380451, 380459 and
                // 380463 end silently, and any other code, including 0, shows the generic flip
                // failure.
                switch (errorCode) {
                    case 99991:
                        showToast(R.string.encrypt_password_open_fail_networkexception);
                        break;
                    case 99997:
                        ActivityUtil.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 106002:
                        ActivityUtil.handleHardwareError(DeviceSettingActivity.this);
                        break;
                    case 330011:
                    case 380451:
                    case 380459:
                    case 380463:
                        break;
                    case 380450:
                        showToast(R.string.camera_lens_too_busy);
                        break;
                    case 380452:
                        showToast(R.string.ptz_control_timeout_cruise_track_failed);
                        break;
                    case 380453:
                        showToast(R.string.ptz_preset_invalid_position_failed);
                        break;
                    case 380454:
                        showToast(R.string.ptz_preset_current_position_failed);
                        break;
                    case 380455:
                        showToast(R.string.ptz_preset_sound_localization_failed);
                        break;
                    case 380456:
                        showToast(R.string.ptz_is_preseting);
                        break;
                    case 380457:
                    case 380458:
                    case 380462:
                        showToast(R.string.ptz_operation_too_frequently);
                        break;
                    case 380460:
                        showToast(R.string.ptz_preset_exceed_maxnum_failed);
                        break;
                    case 380461:
                        showToast(R.string.ptz_privacying_failed);
                        break;
                    case 380464:
                        showToast(R.string.ptz_mirroring_failed);
                        break;
                    default:
                        showToast(R.string.set_ptz_flip_fail);
                        break;
                }
            }
        }

    }

    /**
     * Turns encryption off on the server by calling updateDevicePassword with mode 0 and empty
     * strings, then records isEncrypt 0 locally and persists only the status part.
     */
    private class ValidateVerifyCode extends HikAsyncTask<Void, Void, Boolean> {

        private int errorCode = 0;
        private String resultDes;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            try {
                if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
                    DeviceInfoCtrl.getInstance().updateDevicePassword(deviceInfo.getDeviceSerial(),
                            0, "", "");
                    // The local record changes only after the server call returns without an
                    // exception.
                    deviceInfo.getStatusInfo().setIsEncrypt(0);
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                    result = true;
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                resultDes = e.getResultDes();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();

            if (result) {
                // After a success isEncrypt is now 0, so the switch draws off.
                encryptButton.setBackgroundResource((deviceInfo != null
                        && deviceInfo.getStatusInfo() != null
                        && deviceInfo.getStatusInfo()
                        .getIsEncrypt() == 1) ?
                        R.drawable.autologin_on
                        : R.drawable.autologin_off);
            } else {
                // Failures show messages through handleErrorCode, using the code and description
                // saved in doInBackground.
                handleErrorCode(errorCode, resultDes);
            }
        }

    }

    @Override
    public void onCorrectCurtainTrackResult(boolean isSuccess) {
        // Curtain results only toast. The rows are not redrawn.
        if (isSuccess) {
            showToast(R.string.set_success);
        } else {
            showToast(R.string.set_failed);
        }
    }

    @Override
    public void onReversalCurtainDirectionResult(boolean isSuccess) {
        if (isSuccess) {
            showToast(R.string.set_success);
        } else {
            showToast(R.string.set_failed);
        }

    }

    @Override
    public void onConfigCurtainTypeResult(boolean isSuccess) {
    }

    /**
     * EventBus事件：设备图片更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevicePicEvent event) {
        // The event's model is only logged. The image is redrawn from deviceInfo, not from the
        // event.
        LogUtil.debugLog(className, "DevicePicEvent:" + event.deviceModel);
        if (deviceImage != null){
            deviceImage.setImageDrawable(deviceInfo.getDrawable1());
        }
    }

    /**
     * EventBus事件：人脸服务状态
     *
     * @param event FaceServiceInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceServiceInfoEvent event) {
        // Parses the event payload as FaceServiceInfo, stores its status on deviceInfo and saves
        // only the FACE part locally. The rows pick it up on the next updateViews, and any
        // exception is printed and dropped.
        try {
            FaceServiceInfo info = JsonUtils.fromJson(event.param.toString(), FaceServiceInfo.class);
            if (info != null) {
                deviceInfo.getFaceInfo().setFaceServiceStatus(info.status);
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理错误号，提示给用户
     */
    private void handleErrorCode(int errorCode, String resultDes) {
        // 99997 and 106002 go to the shared session and hardware handlers, and 101012 and 101043
        // share the time-limit message. Any other code falls back to the SMS-code failure text
        // with the extra true flag.
        switch (errorCode) {
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 101011:
                showToast(resultDes, errorCode, R.string.register_verify_code_is_incorrect);
                break;
            case 101012:
                showToast(resultDes, errorCode, R.string.verifytime_limited);
                break;
            case 101043:
                showToast(resultDes, errorCode, R.string.verifytime_limited);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            default:
                showToast(resultDes, errorCode, R.string.register_sms_code_fail, true);
                break;
        }

    }

    private void savePassword(String password) {
        // Stores the password on the device's DeviceInfoEx instance for the next login, then
        // persists it with DevPwdUtil along with the change-safe-password support value.
        DeviceInfoEx.getInstance(deviceInfo).setPassword(password);
        LocalInfo.getInstance();
        DevPwdUtil.savePwd(this, deviceInfo.getDeviceSerial(), password,
                deviceInfo.getSupports().getSupportChangeSafePasswd());
    }

    // For the page's listeners (DeviceSettingActivity$1, $3, $3$1).
    static DeviceInfo getDeviceInfo(DeviceSettingActivity activity) {
        return activity.deviceInfo;
    }

    static CameraInfo getCameraInfo(DeviceSettingActivity activity) {
        return activity.cameraInfo;
    }

    static DeviceModel getDeviceModel(DeviceSettingActivity activity) {
        return activity.deviceModel;
    }

    /**
     * Returns channelNo, which holds either the intent value or the single camera's channel.
     */
    static int getChannelNo2(DeviceSettingActivity activity) {
        return activity.channelNo;
    }

    /**
     * Returns the current list reference, which loadClockInfos replaces on each successful fetch.
     */
    static List<ClockInfo> getClockInfos(DeviceSettingActivity activity) {
        return activity.mClockInfos;
    }

    static SwitchDeviceStatusTask.OnSwitchDeviceStatusListener getSwitchStatusListener(DeviceSettingActivity activity) {
        return activity.switchDeviceStatusListener;
    }

    /**
     * Returns the tone button found in findViews; nothing is created.
     */
    static Button createDeviceToneButton(DeviceSettingActivity activity) {
        return activity.toneButton;
    }

    /**
     * Returns the status-lamp button found in findViews; nothing is created.
     */
    static Button createDeviceStatusLampButton(DeviceSettingActivity activity) {
        return activity.statusLampButton;
    }

    static Button getRouteStatusLightButton(DeviceSettingActivity activity) {
        return activity.routeStatusLightButton;
    }

    static void showSafeModeDialog(DeviceSettingActivity activity) {
        activity.showModifySafeModeDialog();
    }

    static void toggleEncrypt(DeviceSettingActivity activity) {
        activity.toggleEncrypt();
    }

    static void toggleOfflineNotify(DeviceSettingActivity activity) {
        activity.toggleOfflineNotify();
    }

    static void toggleChildLock(DeviceSettingActivity activity) {
        activity.toggleChildLock();
    }

    static void loadClockInfos(DeviceSettingActivity activity) {
        activity.loadClockInfos();
    }
}
