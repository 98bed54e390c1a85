/*
 * Shows and edits a device's alarm detection settings on one screen: the defence switch, alarm
 * schedule, alarm sound, sensitivity, detection area, no-disturb, telephone alarm and human
 * detection service rows. The device is read from the local repository using the serial passed in
 * the intent and kept in deviceInfo, and the refresh methods show, hide or relabel each row from
 * its support flags and status. Remote reads run through repository async listeners and
 * HikAsyncTask subclasses; on success they write results back into deviceInfo, often save it
 * locally, and call the refresh methods again. onCreate binds views and starts the first loads,
 * and onResume reloads the device and redraws, so changes made on pages opened from here appear on
 * return. Hub (HAC) devices use separate hub requests for defence, schedule and no-disturb.
 */
package com.videogo.devicedetect.defence;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.AlarmNoDisturbRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.R2;
import com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity;
import com.videogo.devicedetect.http.bean.HACDefenceSchedule;
import com.videogo.devicedetect.http.data.HubControllerRepository;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.eventbus.jsbridge.HumanDetectionServiceInfoEvent;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Reached through ARouter at this path. The caller passes the device serial in
 * com.videogo.EXTRA_DEVICE_ID and may pass com.videogo.EXTRA_IS_HAC_TYPE. The page finishes at
 * once when no local device is found for that serial.
 */
@Route(extras = 5, path = "/devicedetect/DetectionAlertActivity")
public class DetectionAlertActivity extends RootActivity {

    private TitleBar titleBar;
    private Button detectionAlertButton;
    private ViewGroup alertTimeParentLayout;
    protected ViewGroup alertTimeLayout;
    private TextView alertTimeState;
    private TextView alarmTimeOpenTip;
    private ViewGroup alertModeParentLayout;
    private ViewGroup alertModeLayout;
    private TextView alertModeTv;
    private TextView alertModeState;
    private TextView alertModeTip;
    private LinearLayout defenceModeLayout;
    private TextView defenceModeState;
    private ViewGroup intelligentProtectionParentLayout;
    /**
     * Its tag holds the Boolean bound state last reported by QueryBindBossMACTask or set by
     * BindBossMACTask. A click sends the negation of that tag.
     */
    private Button intelligentProtectionButton;
    private ProgressBar intelligentProtectionProgress;
    private TextView intelligentProtectionRetry;
    private TextView intelligentProtectionTip;
    private ViewGroup detectionSensitivityLayout;
    private TextView detectionSensitivityState;
    private ProgressBar detectionSensitivityProgress;
    private TextView detectionSensitivityRetry;
    private TextView detectionSensitivityTv;
    private TextView detectionAlertTv;
    private TextView alertTimeTv;
    private TextView detectionAreaTv;

    @BindView(R2.id.detection_alert_lly)
    ViewGroup mDetectionAlertLly;
    @BindView(R2.id.detection_area_layout)
    LinearLayout detectionAreaLayout;
    @BindView(R2.id.alarm_detection_area_state)
    TextView alarmDetectionAreaState;
    @BindView(R2.id.detection_area_retry)
    ImageView detectionAreaRetry;
    @BindView(R2.id.detection_area_loading)
    ProgressBar detectionAreaLoading;
    @BindView(R2.id.alert_time_loading)
    View alertTimeLoading;
    @BindView(R2.id.alert_mode_arrow)
    View mAlertModeArrow;
    @BindView(R2.id.alert_mode_loading)
    ProgressBar mAlertModeLoading;
    @BindView(R2.id.alert_mode_retry)
    View mAlertModeRetry;
    @BindView(R2.id.mReminderIntervalProgressBar)
    ProgressBar mReminderIntervalProgressBar;
    @BindView(R2.id.mReminderIntervalRetryView)
    TextView mReminderIntervalRetryView;
    @BindView(R2.id.mReminderIntervalStateView)
    TextView mReminderIntervalStateView;
    @BindView(R2.id.mReminderIntervalLayout)
    LinearLayout mReminderIntervalLayout;


    /**
     * The C2C block offers two choices, object and people. Only one check icon is shown at a time,
     * marking the active mode, and the description view opens the smart detection illustration.
     */
    @BindView(R2.id.c2c_detection_alert_description)
    TextView mC2CDetectionDescription;
    @BindView(R2.id.c2c_detection_object_alert_iv)
    ImageView mC2CDetectionObjectIv;
    @BindView(R2.id.c2c_detection_object_alert_text)
    TextView mC2CDetectionObjectTv;
    @BindView(R2.id.c2c_detection_people_alert_iv)
    ImageView mC2CDetectionPeopleIv;
    @BindView(R2.id.c2c_detection_people_alert_text)
    TextView mC2CDetectionPeopleTv;
    @BindView(R2.id.c2c_detection_alert_description_layout)
    View mC2CDetectionDescriptionLayout;
    @BindView(R2.id.c2c_detection_parent_layout)
    View mC2CDetectionParentLayout;
    /**
    * 静音模式父布局
    * */
    @BindView(R2.id.no_disturb_parent_layout)
    View mNoDisturbParentLayout;
    /**
     *静音 按钮
     * */
    @BindView(R2.id.no_disturb_button)
    Button mNoDisturbButton;
    /**
     *智能安防服务
     * */
    @BindView(R2.id.human_detection_service_layout)
    View mHumanDetectionServiceLayout;
    /**
     * loadHumanDetectionService shows exactly one of loading, retry or state plus arrow at a time.
     * The state view's tag holds the service status from showHumanDetectionState.
     */
    @BindView(R2.id.human_detection_service_loading)
    ProgressBar mHumanDetectionServiceLoading;
    @BindView(R2.id.human_detection_service_retry)
    TextView mHumanDetectionServiceRetry;
    @BindView(R2.id.human_detection_service_state)
    TextView mHumanDetectionServiceState;
    @BindView(R2.id.human_detection_service_arrow)
    View mHumanDetectionServiceArrow;

    /**
    * 人形侦测父布局
    * */
    @BindView(R2.id.human_detection_parent_layout)
    View mHumanDetectionParentLayout;
    /**
     *人形侦测按钮
     * */
    @BindView(R2.id.human_detection_button)
    Button mHumanDetectionButton;
    /**
     * In the telephone alarm row, the state view's tag holds the integer status set by
     * showTelAlarmState, and isTelephoneAlarmOpened reads it.
     */
    @BindView(R2.id.tel_alram_layout)
    View mTelAlarmLayout;
    @BindView(R2.id.tel_alram_loading)
    ProgressBar mTelAlarmLoading;
    @BindView(R2.id.tel_alram_retry)
    TextView mTelAlarmRetry;
    @BindView(R2.id.tel_alram_state)
    TextView mTelAlarmState;
    @BindView(R2.id.tel_alarm_arrow)
    View mTelAlarmArrow;
    @BindView(R2.id.support_smart_statistics)
    TextView supportSmartStatistics;
    @BindView(R2.id.people_detection_area_layout)
    View mPeopleDetectionAreaLayout;


    /**
     * This is the local copy of the device. reloadDeviceAndRefresh replaces it on every resume,
     * and task results change it in place before saving it back with DeviceRepository.saveDevice.
     * After onCreate's null check, most methods dereference it without checking.
     */
    private DeviceInfo deviceInfo;
    /**
     * Holds the first camera of the device. Its channel number is used for the motion area and
     * value-added service queries, which fall back to channel 1 when it is null.
     */
    private CameraInfo cameraInfo;
    /**
     * Holds the state snapshot taken in toggleDefence. It is a field rather than a local because
     * the confirm dialog's positive button reads it later, for the stat event and the value it
     * sends.
     */
    private boolean defenceOn;
    /**
     * Holds the defence status last returned by the hub. Only the HAC getDefenceState callback
     * writes it.
     */
    private int globalStatus;
    /**
     * Holds the decoded area from the last successful load. It is null while a load is running or
     * after it fails, and onDefenceAreaClick uses that to ignore taps.
     */
    private AlarmMotionDetectAreaInfo motionDetectAreaInfo;
    /**
     * Read from the intent. When true, the defence switch, schedule and no-disturb use
     * HubControllerRepository, and the title and labels use the HAC strings.
     */
    private boolean hacMode;
    /**
     * Holds the phone MAC with the colons removed, or null when none is available. It is the
     * argument to QueryBindBossMACTask and BindBossMACTask.
     */
    private String macAddress;
    /**
     * Decides whether initViews wires up and queries the intelligent protection row, and whether
     * that row is shown.
     */
    private boolean intelligentProtectionEnabled = false;
    /**
     * The shared listener is built in initViews. A row gets it only once its data has loaded, and
     * is given a null listener while a request is running, so taps during loading do nothing.
     */
    private View.OnClickListener clickListener;

    /**
     * The class name, used as the key for ActivityStack and as the tag for log output.
     */
    private static final String logTag = DetectionAlertActivity.class.getName();


    public DetectionAlertActivity() {
        int[] c2cDemoStrings = {
                R.string.welcome,
                R.string.in_monitor_area,
                R.string.special_offer,
                R.string.keep_financial,
                R.string.what_are_you_doing,
                R.string.thank_you_for_your_custom,
                R.string.caution,
                R.string.please_close_the_door,
                R.string.mind_the_step,
                R.string.punch_card,
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered under logTag and given its page key before super.onCreate runs.
        ActivityStack.getInstance().addSingleActivity(logTag, this);
        setPageKey(30007);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_alert_page);
        ButterKnife.bind(this);
        // The check avoids registering the same subscriber twice. onDestroy removes it with the
        // same check, and onEvent receives HumanDetectionServiceInfoEvent on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Views are looked up before initData, because initData can start HAC requests whose
        // callbacks update these views.
        findViews();
        initData();

        // Without a local device the page closes before initTitleBar and initViews run, since both
        // dereference deviceInfo.
        if (deviceInfo == null) {
            finish();
            return;
        }

        initTitleBar();
        initViews();
    }


    private void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        detectionAlertButton = (Button) findViewById(R.id.detection_alert_button);
        alertTimeParentLayout = (ViewGroup) findViewById(R.id.alert_time_parent_layout);
        alertTimeLayout = (ViewGroup) findViewById(R.id.alert_time_layout);
        alertTimeState = (TextView) findViewById(R.id.alert_time_state);
        alarmTimeOpenTip = (TextView) findViewById(R.id.alarm_time_open_tip);
        alertModeParentLayout = (ViewGroup) findViewById(R.id.alert_mode_parent_layout);
        alertModeLayout = (ViewGroup) findViewById(R.id.alert_mode_layout);
        alertModeTv = (TextView) findViewById(R.id.alert_mode_tv);
        alertModeState = (TextView) findViewById(R.id.alert_mode_state);
        alertModeTip = (TextView) findViewById(R.id.alert_mode_tip);
        defenceModeLayout = (LinearLayout) findViewById(R.id.defence_mode_layout);
        defenceModeState = (TextView) findViewById(R.id.defence_mode_state);
        intelligentProtectionParentLayout = (ViewGroup) findViewById(R.id.intelligent_protection_parent_layout);
        ViewGroup intelligentProtectionLayout = (ViewGroup) findViewById(R.id.intelligent_protection_layout);
        intelligentProtectionButton = (Button) findViewById(R.id.intelligent_protection_button);
        intelligentProtectionProgress = (ProgressBar) findViewById(R.id.intelligent_protection_progress);
        intelligentProtectionRetry = (TextView) findViewById(R.id.intelligent_protection_retry);
        intelligentProtectionTip = (TextView) findViewById(R.id.intelligent_protection_tip);
        detectionSensitivityLayout = (ViewGroup) findViewById(R.id.detection_sensitivity_layout);
        detectionSensitivityState = (TextView) findViewById(R.id.detection_sensitivity_state);
        detectionSensitivityProgress = (ProgressBar) findViewById(R.id.detection_sensitivity_progress);
        detectionSensitivityRetry = (TextView) findViewById(R.id.detection_sensitivity_retry);
        detectionSensitivityTv = (TextView) findViewById(R.id.detection_sensitivity_tv);
        detectionAlertTv = (TextView) findViewById(R.id.detection_Alert_tv);
        alertTimeTv = (TextView) findViewById(R.id.alert_time_tv);
        detectionAreaTv = (TextView) findViewById(R.id.detection_area_tv);

    }

    /**
     * Reads the serial and hacMode from the intent and loads the device from the local store with
     * ALL_FILTER. It then picks the first camera, starts the hub loads for HAC devices and
     * computes the MAC used by the intelligent protection tasks.
     */
    private void initData() {
        String serial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        hacMode = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_HAC_TYPE", false);
        deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        // A null or empty camera list leaves cameraInfo null, so channel-based queries fall back
        // to channel 1.
        if (this.deviceInfo != null && this.deviceInfo.getCameraInfos() != null && this.deviceInfo.getCameraInfos().size() > 0) {
            cameraInfo = deviceInfo.getCameraInfos().get(0);
        }
        // This runs before onCreate checks deviceInfo for null, so loadHacDefenceState checks it
        // itself.
        if (hacMode) loadHacDefenceState();
        macAddress = loadMacAddress();
    }


    /**
     * Picks the title in priority order: HAC, then PIR display support, then smart defence or
     * human filter, then the default. For example, a HAC device that also supports PIR display
     * still gets the HAC title and labels. The back button finishes the page.
     */
    private void initTitleBar() {
        if (hacMode) {
            titleBar.setTitle(this.getString(R.string.protect_setting_HAC));
            detectionAlertTv.setText(this.getString(R.string.defence_alert_HAC));
            alertTimeTv.setText(this.getString(R.string.defence_schedule_HAC));
            alarmTimeOpenTip.setText(R.string.hub_alarm_time_opem_alert);
        } else if (isPirDisplaySupported()) {
            //人形侦测
            titleBar.setTitle(R.string.string_people_detection);
            detectionAlertTv.setText(this.getString(R.string.string_people_detection));
        } else if (deviceInfo.getSupports().getSupportSmartDefence() > 0 || deviceInfo.getSupports().getSupportHumanFilter() > 0) {
            //侦测
            titleBar.setTitle(R.string.c2c_detect_alarm);
        } else {
            titleBar.setTitle(R.string.detection_alert_setting);
        }
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetectionAlertActivity.this.finish();
            }
        });
    }


    /**
     * Builds the shared click listener, sets up the optional rows and starts the first remote
     * loads for sensitivity, telephone alarm and human detection service. The defence switch
     * itself is wired later, in reloadDeviceAndRefresh.
     */
    private void initViews() {
        if (deviceInfo != null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each id listed here maps to an action on this page. All other ids go to a
                    // new DetectionAlertActivity$2, which reaches back into this activity through
                    // the static accessors at the end of the class.
                    int id = view.getId();
                    if (id == R.id.detection_alert_button) {
                        toggleDefence();
                    } else if (id == R.id.intelligent_protection_button) {
                        BindBossMACTask task = new BindBossMACTask();
                        // Sends the opposite of the current tag. The button stays hidden until a
                        // query succeeds and sets that tag, so a click always finds a Boolean
                        // there.
                        task.execute(macAddress, !((Boolean) intelligentProtectionButton.getTag()).booleanValue());
                    } else if (id == R.id.intelligent_protection_retry) {
                        new QueryBindBossMACTask().execute(macAddress);
                    } else if (id == R.id.detection_sensitivity_retry) {
                        loadSensitivityInfo();
                    } else if (id == R.id.no_disturb_button) {
                        // Sends 0 when no-disturb is currently enabled (enable == 1). Otherwise it
                        // sends 1, including when no AlarmNoDisturbInfo exists yet.
                        new NoDisturbTask().execute(deviceInfo.getAlarmNoDisturb() != null
                                && deviceInfo.getAlarmNoDisturb().getEnable() == 1 ? 0 : 1);
                    } else if (id == R.id.telephone_alarm_retry) {
                        loadTelAlarmStatus();
                    } else if (id == R.id.human_detection_service_retry) {
                        loadHumanDetectionService();
                    } else {
                        // The rows that open other pages, and the human detection switch.
                        new DetectionAlertActivity$2(DetectionAlertActivity.this).onClick(view);
                    }
                }
            };

            if (intelligentProtectionEnabled) {
                // Appends a clickable "more" suffix that opens IntelligentProtectionActivity.
                // LinkMovementMethod must be set for the ClickableSpan to receive taps.
                SpannableStringBuilder builder = new SpannableStringBuilder(getText(R.string.intelligent_protection_tip));
                SpannableString more = new SpannableString(getText(R.string.more));
                more.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(DetectionAlertActivity.this, IntelligentProtectionActivity.class);
                        startActivity(i);
                    }
                }, 0, more.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(more);
                intelligentProtectionTip.setText(builder);
                intelligentProtectionTip.setMovementMethod(LinkMovementMethod.getInstance());
                // 智能防护
                intelligentProtectionButton.setOnClickListener(clickListener);
                // 重试
                intelligentProtectionRetry.setOnClickListener(clickListener);
                // Queries the bound state right away. QueryBindBossMACTask hides the button until
                // the result arrives.
                new QueryBindBossMACTask().execute(macAddress);

            }

            // The defence mode row appears for devices that support protection mode, except child
            // devices that are door locks. Its text maps globalStatus 8, 16 and 0 to in-home,
            // outside and sleep; any other value leaves the text unchanged.
            if (deviceInfo.getSupports().getSupportProtectionMode() != 0 && (!deviceInfo.isChild() || deviceInfo.getYsDeviceCategory() != YSDeviceCategory.DoorLock )) {
                defenceModeLayout.setVisibility(View.VISIBLE);
                defenceModeLayout.setOnClickListener(clickListener);
                if (deviceInfo.getStatusInfo() == null) {
                    // Without status info the defence mode text is left unset, and the rest of
                    // initViews still runs.
                } else if (deviceInfo.getStatusInfo().getGlobalStatus() == 8) {
                    defenceModeState.setText(R.string.defence_mode_inhome);
                } else if (deviceInfo.getStatusInfo().getGlobalStatus() == 16) {
                    defenceModeState.setText(R.string.defence_mode_outside);
                } else if (deviceInfo.getStatusInfo().getGlobalStatus() == 0) {
                    defenceModeState.setText(R.string.defence_mode_sleep);
                }
            }

            if (deviceInfo.getSupports().getSupportSmartStatistics() == 1) {
                supportSmartStatistics.setVisibility(View.VISIBLE);
            }

            // The row is shown or hidden from the same flag that decided whether it was set up
            // above.
            intelligentProtectionParentLayout.setVisibility(intelligentProtectionEnabled ? View.VISIBLE : View.GONE);
            detectionSensitivityRetry.setOnClickListener(clickListener);
            mNoDisturbButton.setOnClickListener(clickListener);
            mHumanDetectionButton.setOnClickListener(clickListener);
            // These loads run once here and can run again from their retry views.
            // refreshNoDisturbButton only draws from the no-disturb info already cached on
            // deviceInfo.
            loadSensitivityInfo();
            refreshNoDisturbButton();
            loadTelAlarmStatus();
            loadHumanDetectionService();
        }
        // Called outside the null check, because both methods check deviceInfo themselves.
        refreshPeopleDetectionArea();
        refreshC2cDetectionViews();

    }


    /**
     * Runs only for devices that support sensitivity adjustment. It shows the spinner, hides the
     * state and retry views and removes the row's click listener, then requests type 1 sensitivity
     * info. On success the list is stored on deviceInfo, saved with the SENSITIVITY filter and
     * relabelled; on failure the retry view appears and the state stays invisible.
     */
    private void loadSensitivityInfo() {
        if (deviceInfo != null && deviceInfo.getSupports().getSupportSensibilityAdjust() > 0) {
            detectionSensitivityProgress.setVisibility(View.VISIBLE);
            detectionSensitivityState.setVisibility(View.INVISIBLE);
            detectionSensitivityRetry.setVisibility(View.GONE);
            detectionSensitivityLayout.setOnClickListener(null);

            SensitivityInfoRepository.getSensitivityInfo(deviceInfo.getDeviceSerial(), 1).asyncRemote(new AsyncListener<List<SensitivityInfo>, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    super.onError(e);
                    detectionSensitivityProgress.setVisibility(View.GONE);
                    detectionSensitivityState.setVisibility(View.INVISIBLE);
                    detectionSensitivityRetry.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResult(List<SensitivityInfo> sensitivityInfos, From from) {
                    detectionSensitivityProgress.setVisibility(View.GONE);
                    detectionSensitivityState.setVisibility(View.VISIBLE);
                    detectionSensitivityRetry.setVisibility(View.GONE);
                    // The row becomes clickable after any successful response, even one with a
                    // null list.
                    detectionSensitivityLayout.setOnClickListener(clickListener);
                    if (deviceInfo != null && sensitivityInfos != null) {
                        deviceInfo.setSensitivityInfos(sensitivityInfos);
                        DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.SENSITIVITY).local();
                        // The label is reapplied only for a non-null list, so a null list leaves
                        // the earlier text in place.
                        reapplySensitivityLabelOf();
                    }
                }
            });
        }
    }

    /**
     * Reads sensitivity entry (1, 0) from deviceInfo and maps its value to a label: 2 or less is
     * low, 3–4 is middle, and 5–6 is high. For example, a value of 4 gives middle. Values above 6
     * match no branch and leave the text as it was, and a missing device or entry does nothing.
     */
    private void reapplySensitivityLabelOf() {
        if (deviceInfo == null) {
            return;
        }
        SensitivityInfo sensitivityInfo = deviceInfo.getSensitivityInfo(1, 0);
        if (sensitivityInfo == null) {
            return;
        }

        if (sensitivityInfo.getVlaue() <= 2) {
            detectionSensitivityState.setText(R.string.low);
        } else if (sensitivityInfo.getVlaue() <= 4) {
            detectionSensitivityState.setText(R.string.middle);
        } else if (sensitivityInfo.getVlaue() <= 6) {
            detectionSensitivityState.setText(R.string.hign);
        }
    }

    /**
     * Works only on V17 devices with supportDefence 1; others get a toast. The current state comes
     * from isDefenceOn, or, on smart defence devices with status optionals, from intelligencePir >
     * 0. Turning detection off asks for confirmation first, while turning it on sends the request
     * at once.
     */
    private void toggleDefence() {
        if (deviceInfo.isSupportV17() && deviceInfo.getSupports().getSupportDefence() == 1) {
            defenceOn = deviceInfo.isDefenceOn();


            if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                HikStat.onEvent(15252);
                if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null) {
                    defenceOn = deviceInfo.getStatusInfo().getOptionals().getIntelligencePir() > 0;
                }
            }

            // Chooses the confirm message in priority order: HAC, then smart defence, then PIR
            // display, then human filter, then plain motion detection.
            if (defenceOn) {
                int message;
                if (hacMode) {
                    message = R.string.hub_close_detection_tip;
                } else if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                    message = R.string.c2c_close_detection_tip;
                } else if (isPirDisplaySupported()) {
                    //人形侦测
                    message = R.string.close_detection_tip;
                } else if(deviceInfo.getSupports().getSupportHumanFilter() > 0){
                    //智能安防
                    message = R.string.c2c_close_detection_tip;
                } else{
                    //移动侦测
                    message = R.string.close_active_detection_tip;
                }
                new EZDialog.Builder(this).setMessage(message)
                    .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.close,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(DetectionAlertActivity.this, defenceOn ? HikAction.DD_closeDefence : HikAction.DD_openDefence);
                            // The dialog opens only when defenceOn is true, so 1 ^ 1 always sends
                            // 0 (off) here.
                            new SetDetectionAlertTask().execute(1 ^ (defenceOn ? 1 : 0));
                        }
                    }).setCancelable(false).create().show();
            } else {
                // defenceOn is false on this path, so the stat event records an open. Smart
                // defence devices are switched on with value 2, the same value the object choice
                // sends; other devices send 1 ^ 0 = 1.
                HikStat.onEvent(DetectionAlertActivity.this, defenceOn ? HikAction.DD_closeDefence : HikAction.DD_openDefence);

                if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                    new SetDetectionAlertTask().execute(2);
                } else {
                    new SetDetectionAlertTask().execute(1 ^ (defenceOn ? 1 : 0));
                }
            }
        } else {
            showToast(R.string.device_detail_defence_not_support);
        }
    }

    /**
     * Strips the separators from the phone MAC; for example, "aa:bb:cc:dd:ee:ff" becomes
     * "aabbccddeeff". An empty or null MAC returns null.
     */
    private String loadMacAddress() {
        String macAddr = NetworkUtil.getMacAddress(this);
        if (!TextUtils.isEmpty(macAddr)) {
            return macAddr.replace(":", "");
        }
        return null;
    }

    /**
     * Sends three independent hub requests: the schedule, the defence state and the no-disturb
     * state. Their callbacks can arrive in any order, and each one redraws only what it changed.
     * The method runs from initData and again on every onResume.
     */
    private void loadHacDefenceState() {
        //加载HAC布防状态
        if (deviceInfo != null && hacMode) {
            // The spinner stays visible until the schedule arrives. While it is visible,
            // refreshAlertSettings hides the schedule state text, so an earlier defence-state
            // callback does not show a schedule that hasn't loaded yet.
            alertTimeLoading.setVisibility(View.VISIBLE);
            HubControllerRepository.getDefencePlan(deviceInfo.getDeviceSerial())
                    .asyncRemote(new AsyncListener<HACDefenceSchedule, VideoGoNetSDKException>() {
                                     @Override
                                     public void onError(VideoGoNetSDKException e) {
                                         super.onError(e);
                                         alertTimeLoading.setVisibility(View.GONE);
                                     }

                                     @Override
                                     public void onResult(HACDefenceSchedule schedule, From from) {
                                         // The hub schedule is converted to the V2 form and tagged
                                         // with the serial. It is kept on deviceInfo in memory;
                                         // this callback does not save it.
                                         DeviceDefenceScheduleV2 scheduleV2 = schedule.toScheduleV2();
                                         scheduleV2.setDeviceSerial(deviceInfo.getDeviceSerial());
                                         deviceInfo.setDefenceScheduleV2(scheduleV2);
                                         alertTimeLoading.setVisibility(View.GONE);
                                         refreshAlertSettings();
                                     }
                                 }
                    );

            HubControllerRepository.getDefenceState(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber())
                    .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                                     @Override
                                     public void onResult(Integer globalStatus, From from) {
                                         // Creates status info if it is missing, so
                                         // setGlobalStatus always has a target. The result is then
                                         // saved locally with the STATUS filter.
                                         if (deviceInfo.getStatusInfo() == null) {
                                             DeviceStatusInfo statusInfo = new DeviceStatusInfo();
                                             deviceInfo.setStatusInfo(statusInfo);
                                         }
                                         deviceInfo.getStatusInfo().setGlobalStatus(globalStatus);
                                         DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                                         DetectionAlertActivity.this.globalStatus = globalStatus;
                                         refreshAlertSettings();
                                     }
                                 }
                    );

            HubControllerRepository.getNodisturbStatus(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), 1, 1)
                    .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                                     @Override
                                     public void onResult(Integer enable, From from) {
                                         // Creates the no-disturb info if it is missing, so the
                                         // inverted value below always has a place to go.
                                         if (deviceInfo.getAlarmNoDisturb() == null) {
                                             AlarmNoDisturbInfo alarmNoDisturbInfo = new AlarmNoDisturbInfo();
                                             alarmNoDisturbInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                                             deviceInfo.setAlarmNoDisturb(alarmNoDisturbInfo);
                                         }
                                         //和直连反向了
                                         deviceInfo.getAlarmNoDisturb().setEnable(enable == 1 ? 0 : 1);
                                         refreshNoDisturbButton();
                                     }
                                 }
                    );
        }
    }

    /**
     * The main defence block is visible in pure defence mode, or for HAC devices with
     * supportDefence 1. For example, a non-HAC device whose protection mode is non-zero has it
     * hidden. Inside the block, the switch image comes from intelligencePir for smart defence
     * devices and from isDefenceOn for others, and the schedule row follows supportDefencePlan.
     * The sound row and the no-disturb and detection area rows are decided separately below.
     */
    private void refreshAlertSettings() {
        boolean isPureDefenceMode = isPureDefenceMode();

        if (!isPureDefenceMode && (!hacMode || deviceInfo == null || deviceInfo.getSupports().getSupportDefence() != 1)) {
            mDetectionAlertLly.setVisibility(View.GONE);
            alertTimeParentLayout.setVisibility(View.GONE);
        } else {
            mDetectionAlertLly.setVisibility(View.VISIBLE);
            // 报警时间段
            if (alertTimeLoading.getVisibility() == View.VISIBLE) {
                alertTimeState.setVisibility(View.GONE);
            } else {
                alertTimeState.setVisibility(View.VISIBLE);
                if (deviceInfo.getDefenceScheduleV2() != null) {
                    alertTimeState.setText(getString(deviceInfo.getDefenceScheduleV2().getEnable() == 1 ? R.string.on : R.string.off));
                } else {
                    // Shows "not set" when no schedule has been loaded or stored for the device.
                    alertTimeState.setText(R.string.device_not_set);
                }
            }

            if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null &&
                        deviceInfo.getStatusInfo().getOptionals().getIntelligencePir() > 0) {
                    detectionAlertButton.setBackgroundResource(R.drawable.switch_open);
                } else {
                    detectionAlertButton.setBackgroundResource(R.drawable.switch_close);
                }
            } else {
                if (deviceInfo.isDefenceOn()) {
                    detectionAlertButton.setBackgroundResource(R.drawable.switch_open);
                } else {
                    detectionAlertButton.setBackgroundResource(R.drawable.switch_close);
                }
            }

            alertTimeLayout.setOnClickListener(clickListener);
            if (deviceInfo.getSupports().getSupportDefencePlan() == 1) {
                alertTimeParentLayout.setVisibility(View.VISIBLE);
            } else {
                alertTimeParentLayout.setVisibility(View.GONE);
            }
        }


        // The sound mode row needs alarm voice support and at least one of: defence on, protection
        // mode, or the HAC model. When the row is hidden, the reminder interval row is hidden with
        // it. The tip text is replaced only outside pure defence mode.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportAlarmVoice() == 1 && (deviceInfo.isDefenceOn() || deviceInfo.getSupports().getSupportProtectionMode() != 0 || deviceInfo.getEnumModel() == DeviceModel.HAC)) {
            alertModeParentLayout.setVisibility(View.VISIBLE);
            if (!isPureDefenceMode) {
                alertModeTip.setText(R.string.about_device_sound_mode_tip2);
            }
        } else {
            alertModeParentLayout.setVisibility(View.GONE);
            mReminderIntervalLayout.setVisibility(View.GONE);
        }

        // The no-disturb row, and for non-HAC devices the detection area row, follow defence on or
        // protection mode. loadMotionDetectArea can still hide the detection area row afterwards
        // when areas are unsupported.
        if (deviceInfo != null && (deviceInfo.isDefenceOn() || deviceInfo.getSupports().getSupportProtectionMode() != 0)) {
            mNoDisturbParentLayout.setVisibility(View.VISIBLE);
            if (!hacMode) {
                detectionAreaLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mNoDisturbParentLayout.setVisibility(View.GONE);
            if (!hacMode) {
                detectionAreaLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when the device is present, supportDefence is 1 and protection mode is 0. For
     * example, supportDefence 1 with protection mode 2 gives false.
     */
    private boolean isPureDefenceMode() {
        return !(deviceInfo == null ||  deviceInfo.getSupports().getSupportDefence() != 1 ||
                deviceInfo.getSupports().getSupportProtectionMode() != 0);
    }

    /**
     * Shows the sensitivity row when sensitivity is adjustable and either defence is on or
     * protection mode is supported. It stays hidden when the human filter and human detection are
     * both on (value 1). The label is reapplied in every case.
     */
    private void refreshSensitivityVisibility() {
        if (deviceInfo != null && deviceInfo.getSupports().getSupportSensibilityAdjust() > 0 &&
                (deviceInfo.isDefenceOn() || deviceInfo.getSupports().getSupportProtectionMode() != 0)) {
            // 人型自学习开启之后灵敏度设置隐藏
            if (deviceInfo.getSupports().getSupportHumanFilter() == 1 &&
                    deviceInfo.getHumanDetect() == 1) {
                detectionSensitivityLayout.setVisibility(View.GONE);
            } else {
                detectionSensitivityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            detectionSensitivityLayout.setVisibility(View.GONE);
        }
        reapplySensitivityLabelOf();
    }


    /**
     * The button is always made visible. It shows the on image only when the stored enable is 1,
     * and a missing no-disturb info draws as off.
     */
    private void refreshNoDisturbButton() {
        mNoDisturbButton.setVisibility(View.VISIBLE);
        if (deviceInfo.getAlarmNoDisturb() != null && deviceInfo.getAlarmNoDisturb().getEnable() == 1) {
            mNoDisturbButton.setBackgroundResource(R.drawable.autologin_on);
        } else {
            mNoDisturbButton.setBackgroundResource(R.drawable.autologin_off);
        }
    }


    /**
     * Devices with human filter 1 hide the service row and show the object/people block only while
     * defence is on, with the check icon following humanDetect. Other devices show the service row
     * only if they support the human service, are not alarm boxes, and support defence or
     * protection mode. On those devices the object/people block is always hidden here.
     */
    private void refreshHumanDetectionLayout() {
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getSupports().getSupportHumanFilter() == 1) {
            //人型自学习显示，人形侦测配置入口不显示
            mHumanDetectionServiceLayout.setVisibility(View.GONE);
            if (deviceInfo.isDefenceOn()) {
                mC2CDetectionParentLayout.setVisibility(View.VISIBLE);
                if (deviceInfo.getHumanDetect() == 1) {
                    mC2CDetectionPeopleIv.setVisibility(View.VISIBLE);
                    mC2CDetectionObjectIv.setVisibility(View.GONE);
                } else {
                    mC2CDetectionPeopleIv.setVisibility(View.GONE);
                    mC2CDetectionObjectIv.setVisibility(View.VISIBLE);
                }
            } else {
                mC2CDetectionParentLayout.setVisibility(View.GONE);
            }
        } else {
            //人型自学习未显示，人形侦测配置入口按设备功能显示
            if (deviceInfo.getSupports().getSupportHumanService() == 1 &&
                    deviceInfo.getEnumModel().getCategory() != DeviceCategory.ALARM_BOX &&
                    (deviceInfo.getSupports().getSupportDefence() == 1 || deviceInfo.getSupports().getSupportProtectionMode() != 0)) {
                mHumanDetectionServiceLayout.setVisibility(View.VISIBLE);
                mC2CDetectionParentLayout.setVisibility(View.GONE);
            } else {
                mHumanDetectionServiceLayout.setVisibility(View.GONE);
                mC2CDetectionParentLayout.setVisibility(View.GONE);
            }
        }
    }


    private void refreshPeopleDetectionArea() {
        if (deviceInfo == null) {
            return;
        }
        // The people detection area row needs defence on and PIR setting support 1.
        if (deviceInfo.isDefenceOn() && deviceInfo.getSupports().getSupportPirSetting() == 1) {
            mPeopleDetectionAreaLayout.setVisibility(View.VISIBLE);
        } else {
            mPeopleDetectionAreaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Relabels the page for smart defence and human filter devices. The description is shown when
     * supportSmartDefence is 2 or PIR display is supported, and this method never hides it. With
     * defence on and smart defence, the option texts follow level 1 or 2, and intelligencePir 1
     * checks people while 2 checks object; other values leave the icons unchanged. With defence
     * off, the block is hidden and the default labels are applied.
     */
    private void refreshC2cDetectionViews() {
        if (deviceInfo != null) {
            int supportSmartDefence = deviceInfo.getSupports().getSupportSmartDefence();
            if (supportSmartDefence == 2) {
                mC2CDetectionDescriptionLayout.setVisibility(View.VISIBLE);
            }

            //人形侦测展示提示语
            if (isPirDisplaySupported()) {
                mC2CDetectionDescriptionLayout.setVisibility(View.VISIBLE);
            }

            if (deviceInfo.isDefenceOn()) {
                if (supportSmartDefence > 0) {
                    mC2CDetectionParentLayout.setVisibility(View.VISIBLE);

                    detectionAlertTv.setText(this.getString(R.string.c2c_detect_alarm));
                    alertTimeTv.setText(this.getString(R.string.c2c_detect_alarm_plan));
                    alarmTimeOpenTip.setText(this.getString(R.string.c2c_alarm_time_open_alert));
                    detectionSensitivityTv.setText(this.getString(R.string.c2c_detect_alarm_sensitivity));
                    detectionAreaTv.setText(this.getString(R.string.c2c_detect_alarm_area));
                    alertModeTv.setText(this.getString(R.string.c2c_remind_sound_mode));

                    if (supportSmartDefence == 1) {
                        mC2CDetectionObjectTv.setText(getString(R.string.c2c_720p_moving_object_alarm));
                        mC2CDetectionPeopleTv.setText(getString(R.string.c2c_720p_moving_people_alarm));
                    } else if (supportSmartDefence == 2) {
                        mC2CDetectionObjectTv.setText(this.getString(R.string.c2c_1080p_object_alarm));
                        mC2CDetectionPeopleTv.setText(this.getString(R.string.c2c_1080p_people_alarm));
                    }

                    if (deviceInfo.getStatusInfo()!=null && deviceInfo.getStatusInfo().getOptionals() != null) {
                        int intelligencePir = deviceInfo.getStatusInfo().getOptionals().getIntelligencePir();
                        if (intelligencePir == 1) {
                            mC2CDetectionObjectIv.setVisibility(View.GONE);
                            mC2CDetectionPeopleIv.setVisibility(View.VISIBLE);
                        } else if (intelligencePir == 2) {
                            mC2CDetectionObjectIv.setVisibility(View.VISIBLE);
                            mC2CDetectionPeopleIv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without smart defence, the option texts depend on the human filter and PIR
                    // display. refreshHumanDetectionLayout then decides the block's visibility and
                    // icons.
                    if(deviceInfo.getSupports().getSupportHumanFilter() > 0){
                        if(isPirDisplaySupported()){
                            mC2CDetectionObjectTv.setText(getString(R.string.c2c_1080p_object_alarm));
                            mC2CDetectionPeopleTv.setText(getString(R.string.c2c_1080p_people_alarm));
                        } else {
                            detectionAlertTv.setText(this.getString(R.string.c2c_detect_alarm));
                            mC2CDetectionObjectTv.setText(getString(R.string.c2c_720p_moving_object_alarm));
                            mC2CDetectionPeopleTv.setText(getString(R.string.c2c_720p_moving_people_alarm));
                        }
                    } else {
                        //其他情况
                        mC2CDetectionObjectTv.setText(getString(R.string.c2c_other_moving_object_alarm));
                        mC2CDetectionPeopleTv.setText(getString(R.string.c2c_other_moving_people_alarm));
                    }
                    refreshHumanDetectionLayout();
                }
            } else {
                mC2CDetectionParentLayout.setVisibility(View.GONE);
                //展示默认文案
                if (supportSmartDefence > 0) {
                    alarmTimeOpenTip.setText(this.getString(R.string.c2c_alarm_time_open_alert));
                    detectionAlertTv.setText(this.getString(R.string.c2c_detect_alarm));
                    alertTimeTv.setText(this.getString(R.string.c2c_detect_alarm_plan));
                } else if(deviceInfo.getSupports().getSupportHumanFilter() > 0){
                    if(!isPirDisplaySupported()){
                        detectionAlertTv.setText(this.getString(R.string.c2c_detect_alarm));
                    }
                }
            }
        }
    }

    /**
     * Re-reads the device from the local store and keeps the previous copy if the read returns
     * null. The refreshes then run in this order. Because refreshHumanDetectionLayout runs after
     * refreshC2cDetectionViews, it can override the object/people block visibility that
     * refreshC2cDetectionViews set.
     */
    private void reloadDeviceAndRefresh() {
        if (deviceInfo != null) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(this.deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();

            if (deviceInfo != null) {
                this.deviceInfo = deviceInfo;
                if (this.deviceInfo.getCameraInfos() != null && this.deviceInfo.getCameraInfos().size() > 0) {
                    cameraInfo = this.deviceInfo.getCameraInfos().get(0);
                }
            }
        }

        if (deviceInfo != null) {
            // The defence switch gets its listener only here, so it does not respond to taps until
            // the first resume.
            detectionAlertButton.setOnClickListener(clickListener);

            refreshAlertSettings();

            refreshSensitivityVisibility();

            refreshC2cDetectionViews();

            refreshHumanDetectionLayout();

            loadMotionDetectArea();
            // When supportActiveDefence is 2, the sound row is relabelled as reminder mode and its
            // tip is hidden.
            if (deviceInfo.getSupports().getSupportActiveDefence() == 2) {//移动侦测变为提醒模式
                alertModeTv.setText(R.string.reminder_mode);
                alertModeTip.setVisibility(View.GONE);
            }

            // 支持报警声音的设备才显示
            if (deviceInfo.getSupports().getSupportAlarmVoice() == 1 && deviceInfo.getStatusInfo() != null) {
                // 设置声音提示
                if (deviceInfo.getStatusInfo().getAlarmSoundMode() == 0) {
                    alertModeState.setText(R.string.short_warningtone);
                } else if (deviceInfo.getStatusInfo().getAlarmSoundMode() == 1) {
                    alertModeState.setText(R.string.long_warningtone);
                } else if (deviceInfo.getStatusInfo().getAlarmSoundMode() == 3) {
                    alertModeState.setText(R.string.detail_remindvoice);
                    if (deviceInfo.getStatusInfo().getVoiceId() < 100) {
                        //云端语音
                        new GetRemindVoiceTask().execute();
                    }
                } else {
                    alertModeState.setText(R.string.silent_warningtone);
                }

                // Appends the alarm light marker; for example, mode 0 with alarmLight 1 shows the
                // short tone text, the stop punctuation, then the alarm light text.
                if (deviceInfo.getSupports().getSupportActiveDefence() == 2 && deviceInfo.getAlarmLight() == 1) {//移动侦测变为提醒模式
                    alertModeState.setText(alertModeState.getText() + getString(R.string.stop_punctuation) + getString(R.string.alarm_light));
                }
                // The row is clickable only when alarm voice is supported and status info exists;
                // otherwise its listener is cleared.
                alertModeLayout.setOnClickListener(clickListener);
            } else {
                alertModeLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Sends the report on the long-running thread pool, so the UI thread does not wait on
     * DeviceInfoCtrl.
     */
    private void reportDeviceOperation(final DeviceInfoEx deviceInfoEx, final int settingType, final int errorCode) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoCtrl.getInstance().reportDeviceOperationInfo(deviceInfoEx, settingType, errorCode);
            }
        });
    }



    /**
     * Takes the MAC and returns the bound state as a Boolean, or null on failure. On success the
     * button is drawn and tagged with the state; on failure the retry view and a mapped error
     * toast appear. errorCode is set to 99991 locally when there is no network.
     */
    class QueryBindBossMACTask extends HikAsyncTask<String, Void, Boolean> {
        private int errorCode = 0;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            intelligentProtectionProgress.setVisibility(View.VISIBLE);
            intelligentProtectionButton.setVisibility(View.GONE);
            intelligentProtectionRetry.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Returns null rather than false here, so onPostExecute can tell a failure apart from
            // an unbound result.
            if (!NetworkUtil.isNetworkAvailable(DetectionAlertActivity.this)) {
                errorCode = 99991;
                return null;
            }
            try {
                return DeviceInfoCtrl.getInstance().queryBindBossMAC(DeviceInfoEx.getInstance(deviceInfo), null, params[0]);
            } catch (CASClientSDKException e) {
                errorCode = e.getErrorCode();
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            intelligentProtectionProgress.setVisibility(View.GONE);
            if (result != null) {
                intelligentProtectionButton.setBackgroundResource(result ? R.drawable.autologin_on : R.drawable.autologin_off);
                intelligentProtectionButton.setTag(result);
                intelligentProtectionButton.setVisibility(View.VISIBLE);
            } else {
                intelligentProtectionRetry.setVisibility(View.VISIBLE);
                String errorTip = getString(R.string.query_camera_fail);
                // Error mapping, repeated in BindBossMACTask and SetDetectionAlertTask. The
                // network group prefixes the network-failure text, and the connect group prefixes
                // connect-fail or not-online depending on isOnline. 99997 and 106002/380128 go to
                // ActivityUtil and return with no toast. 380121 marks the device offline (status
                // 0) and saves it. Any other code gets CommonUtils' tip. For example, 380204 gives
                // the network-failure text, ", " and the query-fail text.
                switch (errorCode) {
                    case 99991:
                    case 380203:
                    case 380204:
                    case 380209:
                    case 380212:
                    case 380213:
                        errorTip = getString(R.string.defence_network_fail) + ", " + errorTip;
                        break;

                    case 99995:
                    case 380123:
                    case 380125:
                        errorTip = deviceInfo.isOnline() ? getString(R.string.connect_fail) + ", " + errorTip : getString(R.string.camera_not_online) + ", " + errorTip;
                        break;

                    case 99997:
                        ActivityUtil.handleSessionException(DetectionAlertActivity.this);
                        return;

                    case 380121:
                        deviceInfo.setStatus(0);
                        DeviceRepository.saveDevice(deviceInfo).local();
                        errorTip = getString(R.string.camera_not_online) + ", " + errorTip;
                        break;

                    case 101014:
                        errorTip = getString(R.string.password_error) + ", " + errorTip;
                        break;

                    case 102020:
                        errorTip = getString(R.string.version_unsupport) + ", " + errorTip;
                        break;
                    case 106002:
                    case 380128:
                        ActivityUtil.handleHardwareError(DetectionAlertActivity.this);
                        return;

                    default:
                        errorTip = CommonUtils.getErrorTip(DetectionAlertActivity.this, R.string.unknow_error, errorCode) + ", " + errorTip;
                        break;

                }

                showToast(errorTip, errorCode, false);
            }
        }
    }


    /**
     * Fetches the voice list synchronously on the background thread and reports success as true or
     * false. On success it checks whether the device's current voiceId is still in the list.
     */
    class GetRemindVoiceTask extends HikAsyncTask<Void, Void, Boolean> {
        /**
         * Starts at 100000, is overwritten only when the fetch throws, and is only logged.
         */
        private int errorCode = 100000;
        private List<VoiceInfo> voiceInfos = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mAlertModeLoading.setVisibility(View.VISIBLE);
            mAlertModeRetry.setVisibility(View.GONE);
            alertModeState.setVisibility(View.GONE);
            mAlertModeArrow.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                voiceInfos = VoiceInfoRepository.getVoiceInfo(deviceInfo.getDeviceSerial()).remote();
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                LogUtil.e(logTag, errorCode + "," + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                mAlertModeLoading.setVisibility(View.GONE);
                mAlertModeRetry.setVisibility(View.GONE);
                alertModeState.setVisibility(View.VISIBLE);
                mAlertModeArrow.setVisibility(View.VISIBLE);
                boolean voiceFound = false;
                if (voiceInfos != null && voiceInfos.size() > 0) {
                    for (VoiceInfo info : voiceInfos) {
                        // getStatusInfo is not null here, because this task is started only from
                        // the reloadDeviceAndRefresh branch that already requires status info.
                        if (info.getVoiceId() == deviceInfo.getStatusInfo().getVoiceId()) {
                            voiceFound = true;
                            break;
                        }
                    }

                    if (voiceFound) {
                        //移动侦测变为提醒模式
                        if (deviceInfo.getSupports().getSupportActiveDefence() == 2 && deviceInfo.getAlarmLight() == 1) {
                            alertModeState.setText(getString(R.string.detail_remindvoice) + getString(R.string.stop_punctuation) + getString(R.string.alarm_light));
                        } else {
                            alertModeState.setText(R.string.detail_remindvoice);
                        }
                    }
                }

                // When the voice is not found, including for a null or empty list, the sound mode
                // is reset to 0 (short tone) in the local store and the label follows.
                if (!voiceFound) {
                    //云端语音被删除，修改为短鸣
                    if (deviceInfo.getStatusInfo() != null) {
                        deviceInfo.getStatusInfo().setAlarmSoundMode(0);
                        DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                    }
                    alertModeState.setText(R.string.short_warningtone);
                }
            } else {
                // On failure the spinner is swapped for the retry view, and the state text and
                // arrow stay hidden.
                mAlertModeLoading.setVisibility(View.GONE);
                mAlertModeRetry.setVisibility(View.VISIBLE);
                alertModeState.setVisibility(View.GONE);
                mAlertModeArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when the device supports motion detect areas; otherwise it hides the area row. It
     * clears the previous info, so taps are ignored during the load, and queries the first
     * camera's channel, or channel 1. Success decodes and stores the info and labels the area part
     * or all; an error or null result shows retry and the failure hint.
     */
    private void loadMotionDetectArea() {
        if (deviceInfo.getSupports().getSupportMotionDetectArea() == 1) {
            motionDetectAreaInfo = null;
            detectionAreaLoading.setVisibility(View.VISIBLE);
            detectionAreaRetry.setVisibility(View.GONE);
            alarmDetectionAreaState.setText("");

            DeviceAlarmRepository.getAlarmMotionDetectInfo(deviceInfo.getDeviceSerial(), cameraInfo != null ? cameraInfo.getChannelNo() : 1)
                    .asyncRemote(new AsyncListener<AlarmMotionDetectAreaInfo, VideoGoNetSDKException>() {
                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            detectionAreaLoading.setVisibility(View.GONE);
                            detectionAreaRetry.setVisibility(View.VISIBLE);
                            alarmDetectionAreaState.setText(R.string.alarm_area_fail_hint);
                        }

                        @Override
                        public void onResult(AlarmMotionDetectAreaInfo motionAreaInfo, From from) {
                            if (motionAreaInfo == null) {
                                detectionAreaLoading.setVisibility(View.GONE);
                                detectionAreaRetry.setVisibility(View.VISIBLE);
                                alarmDetectionAreaState.setText(R.string.alarm_area_fail_hint);
                                return;
                            }

                            if (motionAreaInfo == null) {
                                alarmDetectionAreaState.setText(R.string.alarm_area_all);
                                return;
                            }
                            // The area data is decoded before the info is stored, so
                            // isPartAreaSelect and the settings page opened by onDefenceAreaClick
                            // both work on the decoded area.
                            motionAreaInfo.decodeDataToArea();
                            motionDetectAreaInfo = motionAreaInfo;
                            detectionAreaLoading.setVisibility(View.GONE);
                            if (motionDetectAreaInfo.isPartAreaSelect()) {
                                alarmDetectionAreaState.setText(R.string.alarm_area_part);
                            } else {
                                alarmDetectionAreaState.setText(R.string.alarm_area_all);
                            }
                        }
                    });
        } else {
            detectionAreaLayout.setVisibility(View.GONE);
        }

    }




    /**
     * Takes the target enable (0 or 1) and blocks on .get() on the background thread, using the
     * hub API for HAC devices and the alarm no-disturb API otherwise. On success it writes the
     * target into the local info, creating it if needed, saves with NODISTURB_2 and redraws the
     * button. On failure it shows the open or close failure text with the code.
     */
    class NoDisturbTask extends HikAsyncTask<Integer, Void, Boolean> {
        private Dialog waitDialog;
        private int errorCode = 0;
        private int targetEnable;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(DetectionAlertActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Stored in a field so that onPostExecute knows which state was asked for, both for
            // the toast text and for what it saves.
            targetEnable = params[0];

            if (!NetworkUtil.isNetworkAvailable(DetectionAlertActivity.this)) {
                errorCode = 99991;
                return false;
            }

            try {
                if (hacMode) {
                    HubControllerRepository.setNodisturbStatus(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(),  targetEnable)
                            .get();
                } else {
                    AlarmNoDisturbRepository.configAlarmNoDisturb(deviceInfo.getDeviceSerial(), targetEnable)
                            .get();
                }
                return true;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result) {
                if (deviceInfo.getAlarmNoDisturb() == null) {
                    AlarmNoDisturbInfo alarmNoDisturbInfo = new AlarmNoDisturbInfo();
                    alarmNoDisturbInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                    deviceInfo.setAlarmNoDisturb(alarmNoDisturbInfo);
                }
                deviceInfo.getAlarmNoDisturb().setEnable(targetEnable);
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.NODISTURB_2).local();

                showToast(targetEnable == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);

                refreshNoDisturbButton();
            } else {
                //处理错误信息
                String errorText;
                if (targetEnable == 1) {
                    errorText = getString(R.string.detail_open_alarm_fail);
                } else {
                    errorText = getString(R.string.detail_close_alarm_fail);
                }
                showToast(errorText, errorCode, false);
            }
        }
    }

    /**
     * Expects params[0] to be the MAC string and params[1] a Boolean enable flag. On success the
     * button's image and tag become the new state, so the next click asks for the opposite. On
     * failure it uses the same error mapping as QueryBindBossMACTask, with the open or close
     * failure text as the base.
     */
    class BindBossMACTask extends HikAsyncTask<Object, Void, Boolean> {
        private Dialog waitDialog;
        private int errorCode = 0;
        private boolean enable;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(DetectionAlertActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            String macAddr = (String) params[0];
            enable = (Boolean) params[1];

            if (!NetworkUtil.isNetworkAvailable(DetectionAlertActivity.this)) {
                errorCode = 99991;
                return false;
            }
            try {
                DeviceInfoCtrl.getInstance().bindBossMAC(DeviceInfoEx.getInstance(deviceInfo), null, macAddr, enable);
                return true;
            } catch (CASClientSDKException e) {
                errorCode = e.getErrorCode();
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result) {
                intelligentProtectionButton.setBackgroundResource(enable ? R.drawable.autologin_on : R.drawable.autologin_off);
                intelligentProtectionButton.setTag(enable);
            } else {
                //处理错误信息
                String errorText;
                if (enable) {
                    errorText = getString(R.string.detail_open_alarm_fail);
                } else {
                    errorText = getString(R.string.detail_close_alarm_fail);
                }

                switch (errorCode) {
                    case 99991:
                    case 380203:
                    case 380204:
                    case 380209:
                    case 380212:
                    case 380213:
                        errorText = getString(R.string.defence_network_fail) + ", " + errorText;
                        break;

                    case 99995:
                    case 380123:
                    case 380125:
                        errorText = deviceInfo.isOnline() ? getString(R.string.connect_fail) + ", " + errorText : getString(R.string.camera_not_online) + ", " + errorText;
                        break;

                    case 99997:
                        ActivityUtil.handleSessionException(DetectionAlertActivity.this);
                        return;

                    case 380121:
                        deviceInfo.setStatus(0);
                        DeviceRepository.saveDevice(deviceInfo).local();
                        errorText = getString(R.string.camera_not_online) + ", " + errorText;
                        break;

                    case 101014:
                        errorText = getString(R.string.password_error) + ", " + errorText;
                        break;

                    case 102020:
                        errorText = getString(R.string.version_unsupport) + ", " + errorText;
                        break;

                    case 106002:
                    case 380128:
                        ActivityUtil.handleHardwareError(DetectionAlertActivity.this);
                        return;

                    default:
                        errorText = CommonUtils.getErrorTip(DetectionAlertActivity.this, R.string.unknow_error, errorCode) + ", " + errorText;
                        break;
                }
                showToast(errorText, errorCode, false);
            }
        }
    }

    /**
     * Takes the target state: 0 turns detection off, 1 turns it on (people mode on smart devices),
     * and 2 selects object mode on smart defence devices. HAC devices go through the hub with the
     * "Global" key. Others use "IntelligencePir" when smart defence is supported and "Global"
     * otherwise.
     */
    private class SetDetectionAlertTask extends HikAsyncTask<Integer, Void, Boolean> {
        private Dialog waitDialog;
        private int errorCode = 0;
        private int targetStatus;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(DetectionAlertActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            targetStatus = params[0];

            if (!NetworkUtil.isNetworkAvailable(DetectionAlertActivity.this)) {
                errorCode = 99991;
                return false;
            }

            try {
                if (hacMode) {
                    HubControllerRepository.setDefenceState(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(),  "Global", targetStatus, "V")
                            .get();
                } else {
                    String key = "Global";
                    if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                        key = "IntelligencePir";
                    }
                    DeviceInfoCtrl.getInstance().setAlarmSettingStatus(deviceInfo.getDeviceSerial(), 0, key, targetStatus);
                }
                return true;
            } catch (CASClientSDKException e) {
                errorCode = e.getErrorCode();
            } catch (InnerException e) {
                errorCode = e.getErrorCode();
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();

            if (!result) {
                //处理错误信息
                String errorText;
                // Any non-zero target counts as opening, so a failed 2 shows the open failure
                // text.
                if (targetStatus != 0) {
                    errorText = getString(R.string.detail_open_alarm_fail);
                } else {
                    errorText = getString(R.string.detail_close_alarm_fail);
                }

                switch (errorCode) {
                    case 99991:
                    case 380203:
                    case 380204:
                    case 380209:
                    case 380212:
                    case 380213:
                        errorText = getString(R.string.defence_network_fail) + ", " + errorText;
                        break;

                    case 99995:
                    case 380123:
                    case 380125:
                        errorText = deviceInfo.isOnline() ? getString(R.string.connect_fail) + ", " + errorText : getString(R.string.camera_not_online) + ", " + errorText;
                        break;

                    case 99997:
                        ActivityUtil.handleSessionException(DetectionAlertActivity.this);
                        return;

                    case 380121:
                        deviceInfo.setStatus(0);
                        DeviceRepository.saveDevice(deviceInfo).local();
                        errorText = getString(R.string.camera_not_online) + ", " + errorText;
                        break;

                    case 101014:
                        errorText = getString(R.string.password_error) + ", " + errorText;
                        break;

                    case 102020:
                        errorText = getString(R.string.version_unsupport) + ", " + errorText;
                        break;

                    case 106002:
                    case 380128:
                        ActivityUtil.handleHardwareError(DetectionAlertActivity.this);
                        return;

                    default:
                        errorText = CommonUtils.getErrorTip(DetectionAlertActivity.this, R.string.unknow_error, errorCode) + ", " + errorText;
                        break;
                }
                showToast(errorText, errorCode, false);
            } else {

                // Smart defence devices store the target as intelligencePir when optionals exist,
                // and other devices store it as globalStatus. For example, target 2 on a smart
                // device sets intelligencePir to 2, and refreshC2cDetectionViews then checks the
                // object icon. Nothing is saved when status info is missing.
                if (deviceInfo.getStatusInfo() != null) {
                    if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                        if (deviceInfo.getStatusInfo().getOptionals() != null) {
                            deviceInfo.getStatusInfo().getOptionals().setIntelligencePir(targetStatus);
                        }
                    } else {
                        deviceInfo.getStatusInfo().setGlobalStatus(targetStatus);
                    }

                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                }

                showToast(targetStatus != 0 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);

                // Redraws every dependent row from the updated status. The area is reloaded,
                // because its row visibility depends on the defence state.
                refreshAlertSettings();

                refreshSensitivityVisibility();

                refreshHumanDetectionLayout();

                loadMotionDetectArea();

                refreshPeopleDetectionArea();

                refreshC2cDetectionViews();
            }
            // Reports after both success and failure, but not for the codes that return early from
            // the switch above. The setting type is 1 only for target 1, so 0 and 2 both report 2,
            // and the code is 0 on success.
            reportDeviceOperation(DeviceInfoEx.getInstance(deviceInfo), targetStatus != 1 ? 2 : 1, errorCode);
        }
    }



    /**
     * The object choice sends 2 on smart defence devices. On others it turns human detection off
     * only if it is currently 1. The people choice sends 1 or turns human detection on. On
     * non-smart devices, picking the mode that is already active does nothing, while smart devices
     * resend every time.
     */
    @OnClick({R2.id.c2c_detection_object_alert_layout,
            R2.id.c2c_detection_people_alert_layout,
            R2.id.c2c_detection_alert_description})
    public void onC2CDetectionAreaClick(View view) {
        int i = view.getId();
        if (i == R.id.c2c_detection_object_alert_layout) {
            HikStat.onEvent(15257);
            if (deviceInfo != null && deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                new SetDetectionAlertTask().execute(2);
            } else if (deviceInfo != null && deviceInfo.getHumanDetect() == 1) {
                switchHumanDetect(0);
            }
        } else if (i == R.id.c2c_detection_people_alert_layout) {
            HikStat.onEvent(15258);
            if (deviceInfo != null && deviceInfo.getSupports().getSupportSmartDefence() > 0) {
                new SetDetectionAlertTask().execute(1);
            } else if (deviceInfo != null && deviceInfo.getHumanDetect() == 0) {
                switchHumanDetect(1);
            }
        } else if (i == R.id.c2c_detection_alert_description) {
            //智能安防
            RNDeviceSettingNavigator.startRnSmartDetectionIllustration(DetectionAlertActivity.this);
            DetectionAlertActivity.this.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        }
    }

    /**
     * Shows a wait dialog and switches human detection through SwitchStatusRepository. On success,
     * humanDetect is updated on deviceInfo in memory only, the check icons swap, and sensitivity
     * visibility is recomputed, since humanDetect 1 with human filter 1 hides that row. On failure
     * a toast is shown.
     */
    private void switchHumanDetect(final int status) {
        if (deviceInfo == null) {
            return;
        }
        showWaitDialog();
        SwitchStatusRepository.switchStatus(deviceInfo.getDeviceSerial(), 1, status, 302)
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        dismissWaitDialog();
                        CommonUtils.showToast(DetectionAlertActivity.this, R.string.device_detect_set_failure);
                    }
                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        dismissWaitDialog();
                        CommonUtils.showToast(DetectionAlertActivity.this, R.string.device_detect_set_success);
                        if (deviceInfo != null) {
                            deviceInfo.setHumanDetect(status);
                            if (deviceInfo.getHumanDetect() == 1) {
                                mC2CDetectionPeopleIv.setVisibility(View.VISIBLE);
                                mC2CDetectionObjectIv.setVisibility(View.GONE);
                            } else {
                                mC2CDetectionPeopleIv.setVisibility(View.GONE);
                                mC2CDetectionObjectIv.setVisibility(View.VISIBLE);
                            }
                            //人型自学习界面相关信息刷新
                            refreshSensitivityVisibility();
                        }
                    }
                });
    }

    /**
     * False when there is no device.
     */
    private boolean isPirDisplaySupported() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportDefenceShowPir() == 1;
    }

    /**
     * 布防侦测区域
     */
    @OnClick(R2.id.detection_area_layout)
    public void onDefenceAreaClick(View v) {

        // Opens the area editor only after an area load has succeeded. The decoded info is passed
        // to it as a Parcel along with the serial.
        if (motionDetectAreaInfo != null) {
            HikStat.onEvent(15119);
            Intent intent = new Intent(this, AlarmDetectAreaSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(motionDetectAreaInfo));
            startActivity(intent);
        }
    }

    /**
     * Retries the area load after a failure.
     */
    @OnClick(R2.id.detection_area_retry)
    public void onDefenceAreaRetryClick(View v) {
        loadMotionDetectArea();
    }

    @OnClick(R2.id.people_detection_area_layout)
    public void OnClickDetectionArea() {
        if (deviceInfo == null) {
            return;
        }
        // Opens the React Native PIR setting screen for this device and channel on its door ring
        // area page.
        RNDeviceSettingNavigator.startRnModulePIRSetting(DetectionAlertActivity.this, deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), "DoorRingAreaSetting", true);
        DetectionAlertActivity.this.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The event's param is turned into text with toString and parsed as AlarmValueAddedInfo. Any
     * parse failure is printed and ignored, leaving the state text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HumanDetectionServiceInfoEvent event) {
        try {
            showHumanDetectionState(JsonUtils.fromJson(event.param.toString(), AlarmValueAddedInfo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Also runs right after onCreate, so reloadDeviceAndRefresh does the first full redraw. For
     * HAC devices, the hub state is fetched again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadDeviceAndRefresh();
        if (hacMode) loadHacDefenceState();
    }

    /**
     * Shows the spinner, and hides the row when there is no device or for doorbells without
     * defence support; the query still runs in either case. The layout becomes clickable on
     * success, and the retry view gets the listener on error.
     */
    private void loadTelAlarmStatus() {
        mTelAlarmLoading.setVisibility(View.VISIBLE);
        mTelAlarmRetry.setVisibility(View.GONE);
        mTelAlarmState.setVisibility(View.GONE);
        mTelAlarmArrow.setVisibility(View.GONE);
        // && binds tighter than ||, so the doorbell and supportDefence 0 tests are grouped
        // together.
        if ((deviceInfo == null) || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell && deviceInfo.getSupports().getSupportDefence()==0) {
            mTelAlarmLayout.setVisibility(View.GONE);
        }
        mTelAlarmLayout.setOnClickListener(null);
        UserRepository.getUserDeviceSpStatus(deviceInfo.getDeviceSerial(), "TEL")
                .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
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
                    public void onResult(Integer integer, From from) {
                        mTelAlarmLoading.setVisibility(View.GONE);
                        mTelAlarmRetry.setVisibility(View.GONE);
                        mTelAlarmState.setVisibility(View.VISIBLE);
                        mTelAlarmArrow.setVisibility(View.VISIBLE);
                        mTelAlarmLayout.setOnClickListener(clickListener);
                        showTelAlarmState(integer);
                    }
                });
    }

    /**
     * Maps the status: 1 is inactive, 2 expired, 3 in use, 4 stopped, 5 unrelated, and any other
     * value is not opened. For example, 0 shows not opened. The raw value is kept as the tag for
     * isTelephoneAlarmOpened.
     */
    private void showTelAlarmState(int integer) {
        mTelAlarmState.setTag(integer);
        switch (integer) {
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
     * Queries value-added service "100001" on the first camera's channel, or channel 1. On success
     * the row becomes clickable and shows the status; on error the retry view gets the listener.
     */
    private void loadHumanDetectionService() {
        mHumanDetectionServiceLoading.setVisibility(View.VISIBLE);
        mHumanDetectionServiceRetry.setVisibility(View.GONE);
        mHumanDetectionServiceState.setVisibility(View.GONE);
        mHumanDetectionServiceArrow.setVisibility(View.GONE);
        mHumanDetectionServiceLayout.setOnClickListener(null);
        DeviceAlarmRepository
                .getAlarmValueAddedService(deviceInfo.getDeviceSerial(), cameraInfo != null ? cameraInfo.getChannelNo() : 1, "100001")
                .asyncRemote(new AsyncListener<AlarmValueAddedInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        mHumanDetectionServiceLoading.setVisibility(View.GONE);
                        mHumanDetectionServiceRetry.setVisibility(View.VISIBLE);
                        mHumanDetectionServiceState.setVisibility(View.GONE);
                        mHumanDetectionServiceArrow.setVisibility(View.GONE);
                        mHumanDetectionServiceRetry.setOnClickListener(clickListener);
                    }

                    @Override
                    public void onResult(AlarmValueAddedInfo alarmValueAddedInfo, From from) {
                        mHumanDetectionServiceLoading.setVisibility(View.GONE);
                        mHumanDetectionServiceRetry.setVisibility(View.GONE);
                        mHumanDetectionServiceState.setVisibility(View.VISIBLE);
                        mHumanDetectionServiceArrow.setVisibility(View.VISIBLE);
                        mHumanDetectionServiceLayout.setOnClickListener(clickListener);
                        showHumanDetectionState(alarmValueAddedInfo);
                    }
                });
    }

    /**
     * A null info leaves the row unchanged. Otherwise the status goes into the tag and the
     * service's own description becomes the text.
     */
    private void showHumanDetectionState(AlarmValueAddedInfo alarmValueAddedInfo) {
        if (alarmValueAddedInfo == null) {
            return;
        }
        mHumanDetectionServiceState.setTag(alarmValueAddedInfo.getStatus());
        mHumanDetectionServiceState.setText(alarmValueAddedInfo.getStatusDesc());
    }



    // What the click listener DetectionAlertActivity$2 reads and calls.
    static DeviceInfo getDevice(DetectionAlertActivity activity) {
        return activity.deviceInfo;
    }

    static CameraInfo getCamera(DetectionAlertActivity activity) {
        return activity.cameraInfo;
    }

    static boolean isHacType(DetectionAlertActivity activity) {
        return activity.hacMode;
    }

    static void showToast(DetectionAlertActivity activity, int resId) {
        activity.showToast(resId);
    }

    static void switchDetectionAlert(DetectionAlertActivity activity) {
        activity.toggleDefence();
    }

    static void loadDetectionSensitivity(DetectionAlertActivity activity) {
        activity.loadSensitivityInfo();
    }

    /**
     * The returned button's Boolean tag is the bound state, and the listener uses it to pick the
     * next request.
     */
    static Button getIntelligentProtectionButton(DetectionAlertActivity activity) {
        return activity.intelligentProtectionButton;
    }

    static String getBossMac(DetectionAlertActivity activity) {
        return activity.macAddress;
    }

    static void switchHumanDetect(DetectionAlertActivity activity, int status) {
        activity.switchHumanDetect(status);
    }

    static void loadTelephoneAlarm(DetectionAlertActivity activity) {
        activity.loadTelAlarmStatus();
    }

    /** Whether the telephone alarm service is in use (status 3). */
    static boolean isTelephoneAlarmOpened(DetectionAlertActivity activity) {
        // The tag is null until a telephone alarm load succeeds; calling equals on
        // Integer.valueOf(3) then returns false instead of throwing.
        return Integer.valueOf(3).equals(activity.mTelAlarmState.getTag());
    }

    static void loadHumanDetectionService(DetectionAlertActivity activity) {
        activity.loadHumanDetectionService();
    }
}
