/*
 * Lets the user choose how a device sounds on alarm: short, long, silent, a custom voice or a
 * voice plan, held as soundMode 0 to 4. The screen also covers volume, the alarm light and an
 * audition button. onCreate and onClick go through AspectJ interceptors into onCreateAdvice and
 * onClickAdvice. Setup loads the device from the local repository by the intent's serial, shows
 * rows by its support flags and fetches the voice list. Mode changes stay in memory until Save, or
 * the save choice in the back dialog, runs SetAlarmSoundTask. Volume and alarm light are sent as
 * soon as they change.
 */
package com.videogo.devicedetect.warningtone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.R2;
import com.videogo.devicedetect.util.ActivityUtils;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.AudioPlayUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

@Route(path = "/devicedetect/_DeviceDefenceWarningToneActivity", extras = 0x05)
public class DeviceDefenceWarningToneActivity extends RootActivity implements View.OnClickListener {
    /**
     * Message codes that MyHandler switches on; a fail message carries its error code in arg1.
     */
    public static final int MSG_SET_DEVICE_WARNING_TONE_SUCCESS = 1002;

    public static final int MSG_SET_DEVICE_WARNING_TONE_FAIL = 1001;

    public static final int REQUEST_CUSTOM_VOICE = 1003;

    /**
     * Join-point descriptions built once in the static initializer and passed to Factory.makeJP by
     * onCreate and onClick.
     */
    public static JoinPoint.StaticPart onCreatePart = null;

    public static JoinPoint.StaticPart onClickPart = null;

    @BindView(2131427464)
    public TextView alarmLightingTitle;

    @BindView(2131427463)
    public TextView alarmLightingTip;

    @BindView(R2.id.custom_tv)
    public TextView customTv;

    @BindView(R2.id.custom_warningtone_onoff)
    public CheckBox customWarningtoneOnoff;

    @BindView(R2.id.alarm_lighting_button)
    public Button mAlarmLightingBtn;

    @BindView(R2.id.alarm_lighting_parentlayout)
    public ViewGroup mAlarmLightingParentlayout;

    @BindView(R2.id.warningtone_audition)
    public ImageView mAuditionIv;

    @BindView(R2.id.custom_layout)
    public View mCustomLayout;

    @BindView(R2.id.custom_warningtone_plan_layout)
    public View mCustomPlanLayout;

    /**
     * Voice list from the last successful GetRemindVoiceTask, handed to the voice picker; set to
     * null when a fetch fails.
     */
    public List<VoiceInfo> mVoiceInfos;

    @BindView(R2.id.warningtone_volume_image)
    public ImageView mVolumeImage;

    @BindView(R2.id.warningtone_volume_layout)
    public View mVolumeLayout;

    /**
     * Last volume read from the device or confirmed by it; audition requests use it, and
     * setCustomVoiceVolume snaps the seek bar back to it while a dialog is showing.
     */
    public int savedVolume = 100;

    /**
     * Mode currently selected in memory, also used as the index into soundModeCheckBoxes: 0 short,
     * 1 long, 2 silent, 3 custom, 4 plan, matching the order set in findViews.
     */
    public int soundMode = 0;

    public TitleBar titleBar;

    public AudioPlayUtil audioPlayer = null;

    public CheckBox[] soundModeCheckBoxes = null;

    public WaitDialog waitDialog = null;

    public DeviceInfo deviceInfo;

    /**
     * Mode read at start; onBackPressed compares soundMode against it to decide whether to offer
     * saving.
     */
    public int originalSoundMode = 0;

    /**
     * Volume shown on the seek bar; it is reset to the server value in initView and changed only
     * after setCustomVoiceVolume succeeds.
     */
    public int volume = 100;

    /**
     * Voice chosen in the picker or matched from the fetched list; SetAlarmSoundTask sends its id,
     * or 0 when this is null.
     */
    public VoiceInfo selectedVoiceInfo;

    public SeekBar volumeSeekBar;

    /**
     * Set only after a successful voice-list fetch; until then a tap on custom mode starts the
     * fetch instead of opening the picker.
     */
    public boolean voiceListLoaded = false;

    /**
     * Starting mode; onActivityResult falls back to it when the picker returns nothing, except
     * that custom mode falls back to silent.
     */
    public int initialSoundMode;

    /**
     * Voice id played by audition in custom mode and passed to the picker; it starts as the
     * device's id when the start mode is custom.
     */
    public int customVoiceId = 0;

    /**
     * Voice id read at start; a difference from customVoiceId makes onBackPressed ask about
     * saving.
     */
    public int originalVoiceId = 0;

    @BindView(R2.id.long_warningtone_lr)
    public View longWarningToneLayout;

    @BindView(R2.id.short_warningtone_lr)
    public View shortWarningToneLayout;

    @BindView(R2.id.silent_warningtone_lr)
    public View silentWarningToneLayout;

    /**
     * Names of built-in voices, indexed by voice id minus 101; onCreateAdvice uses this array when
     * the device's default-voice flag is 1.
     */
    public int[] defaultVoiceStrings = new int[]{R.string.welcome, R.string.in_monitor_area,
            R.string.special_offer, R.string.keep_financial, R.string.what_are_you_doing,
            R.string.thank_you_for_your_custom, R.string.caution, R.string.please_close_the_door,
            R.string.mind_the_step, R.string.punch_card};

    /**
     * Same order with one extra last entry, used otherwise; e.g. voice id 111 gives index 10,
     * which exists only in this array.
     */
    public int[] customVoiceStrings = new int[]{R.string.welcome, R.string.in_monitor_area,
            R.string.special_offer, R.string.keep_financial, R.string.what_are_you_doing,
            R.string.thank_you_for_your_custom, R.string.caution, R.string.please_close_the_door,
            R.string.mind_the_step, R.string.punch_card, R.string.garbage_classification};

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceDefenceWarningToneActivity.java", DeviceDefenceWarningToneActivity.class);
        onCreatePart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.warningtone.DeviceDefenceWarningToneActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 193);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.warningtone.DeviceDefenceWarningToneActivity", "android.view.View", "view", "", "void"), 465);
    }

    /**
     * Makes this activity the click listener of every mode check box and row, so all of them reach
     * onClick and its interceptor; soundModeCheckBoxes and volumeSeekBar must already be set by
     * findViews.
     */
    public final void bindListeners() {
        int i = 0;
        while (i < this.soundModeCheckBoxes.length) {
            this.soundModeCheckBoxes[i].setOnClickListener(this);
            i++;
        }
        findViewById(R.id.short_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.long_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.silent_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.custom_layout).setOnClickListener(this);
        findViewById(R.id.long_warningtone_plan_onoff).setOnClickListener(this);
        findViewById(R.id.custom_warningtone_plan_lr).setOnClickListener(this);
        findViewById(R.id.warningtone_volume_image).setOnClickListener(this);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Volume is sent only when a drag ends, not on each progress change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is mapped back to a volume before sending, e.g. progress 4 becomes
                // volume 50.
                DeviceDefenceWarningToneActivity.this.setCustomVoiceVolume(DeviceDefenceWarningToneActivity.this.progressToVolume(seekBar.getProgress()));
                HikStat.onEvent(15306);
            }
        });
    }

    /**
     * The array's index order defines the soundMode values, so reordering it changes which mode
     * each box selects.
     */
    public final void findViews() {
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.warningtone_volume_control);
        this.soundModeCheckBoxes = new CheckBox[5];
        this.soundModeCheckBoxes[0] = (CheckBox) findViewById(R.id.short_warningtone_onoff);
        this.soundModeCheckBoxes[1] = (CheckBox) findViewById(R.id.long_warningtone_onoff);
        this.soundModeCheckBoxes[2] = (CheckBox) findViewById(R.id.silent_warningtone_onoff);
        this.soundModeCheckBoxes[3] = (CheckBox) findViewById(R.id.custom_warningtone_onoff);
        this.soundModeCheckBoxes[4] = (CheckBox) findViewById(R.id.long_warningtone_plan_onoff);
        // Not cancelable, so the user cannot dismiss it while a voice fetch or save task runs.
        this.waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.waitDialog.setCancelable(false);
    }

    /**
     * Maps a save error code to a reaction and then reports the failed operation (type 17) with
     * that same code.
     */
    public final void handleSaveDeviceError(int errorCode) {
        switch (errorCode) {
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 106002:
            case 380128:
                ActivityUtil.handleHardwareError(this);
                break;
            // This code also marks the device offline (status 0) in the local store before showing
            // the toast.
            case 380121:
                this.deviceInfo.setStatus(0);
                DeviceRepository.saveDevice(this.deviceInfo).local();
                showToast(R.string.cameradetail_close_fail_not_online);
                break;
            default:
                showToast(R.string.network_error_save_failure);
                break;
        }
        reportOperation(DeviceInfoEx.getInstance(this.deviceInfo), 17, errorCode);
    }

    /**
     * Loads the device by the intent's serialno extra from the local repository and finishes the
     * screen when nothing is found; onCreateAdvice checks deviceInfo afterwards and stops setup.
     */
    public final void initDeviceState() {
        Intent intent = getIntent();
        if (intent != null) {
            this.deviceInfo = DeviceRepository.getDevice(intent.getStringExtra("serialno"), DeviceDataSource.ALL_FILTER).local();
        }
        if (this.deviceInfo == null) {
            LogUtil.errorLog("DeviceDefenceWarningToneActivity", "mDeviceInfo null");
            finish();
            return;
        }
        // With no status info, mode 0, voice id 0 and volume 100 stay as the defaults.
        if (this.deviceInfo.getStatusInfo() != null) {
            this.soundMode = this.deviceInfo.getStatusInfo().getAlarmSoundMode();
            this.originalSoundMode = this.soundMode;
            this.initialSoundMode = this.originalSoundMode;
            // Voice ids are copied only when the start mode is custom; otherwise both stay 0, so
            // they compare equal in onBackPressed.
            if (this.initialSoundMode == 3) {
                LogUtil.infoLog("DeviceDefenceWarningToneActivity", "初始化的自定义声音ID" + this.deviceInfo.getStatusInfo().getVoiceId());
                this.originalVoiceId = this.deviceInfo.getStatusInfo().getVoiceId();
                this.customVoiceId = this.originalVoiceId;
            }
            // In silent mode the stored volume is not copied, so savedVolume keeps its default of
            // 100.
            if (this.soundMode != 2) {
                int currentVolumn = this.deviceInfo.getStatusInfo().getOptionals().getIntCustomVoiceName();
                this.volume = currentVolumn;
                this.savedVolume = currentVolumn;
            }
        }
        new MyHandler(this);
        // Shared player built from the application context; the Save button and onDestroy stop its
        // playback.
        this.audioPlayer = AudioPlayUtil.getInstance(getApplication());
    }

    /**
     * Shows or hides each row according to the device's support flags, then sets up the volume bar
     * and audition icon for the current mode.
     */
    public final void initView() {
        if (this.deviceInfo == null || this.deviceInfo.getSupports().getSupportAlarmVoice() <= 0) {
            this.longWarningToneLayout.setVisibility(View.GONE);
            this.shortWarningToneLayout.setVisibility(View.GONE);
            this.silentWarningToneLayout.setVisibility(View.GONE);
        } else {
            this.longWarningToneLayout.setVisibility(View.VISIBLE);
            this.shortWarningToneLayout.setVisibility(View.VISIBLE);
            this.silentWarningToneLayout.setVisibility(View.VISIBLE);
        }
        // The long-tone row is hidden again for cat-eye devices with smart body detection, or
        // devices of category DB2C, even when alarm voice is supported.
        if ((this.deviceInfo.getSupports().getSupportSmartBodyDetect() > 0 && this.deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye) || "DB2C".equalsIgnoreCase(this.deviceInfo.getCategory())) {
            this.longWarningToneLayout.setVisibility(View.GONE);
        }
        if (this.deviceInfo == null || this.deviceInfo.getSupports().getSupportCustomVoice() != 1) {
            this.mCustomLayout.setVisibility(View.GONE);
        } else {
            this.mCustomLayout.setVisibility(View.VISIBLE);
        }
        if (this.deviceInfo == null || this.deviceInfo.getSupports().getSupportActiveDefence() != 2) {
            this.mAlarmLightingParentlayout.setVisibility(View.GONE);
        } else {
            this.mAlarmLightingParentlayout.setVisibility(View.VISIBLE);
            // The alarm-light button image reflects the cached state: 1 shows on, any other value
            // shows off.
            if (this.deviceInfo.getAlarmLight() == 1) {
                this.mAlarmLightingBtn.setBackgroundResource(R.drawable.autologin_on);
            } else {
                this.mAlarmLightingBtn.setBackgroundResource(R.drawable.autologin_off);
            }
            this.mAlarmLightingBtn.setOnClickListener(this);
        }
        if (this.deviceInfo.getSupports().getSupportChangeVolume() == 1) {
            this.mVolumeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mVolumeLayout.setVisibility(View.GONE);
        }
        if (this.deviceInfo.getSupports().getSupportCustomVoicePlan() == 1) {
            this.mCustomPlanLayout.setVisibility(View.VISIBLE);
        } else {
            this.mCustomPlanLayout.setVisibility(View.GONE);
        }
        // Reads the volume from status info again, overwriting the value from initDeviceState even
        // in silent mode.
        if (this.deviceInfo.getStatusInfo() != null) {
            this.volume = this.deviceInfo.getStatusInfo().getOptionals().getIntCustomVoiceName();
        }
        // Silent mode shows a zeroed, disabled bar; other modes show the stored volume, e.g.
        // volume 70 gives progress 6.
        if (this.soundMode == 2) {
            updateVolumeControls(false);
        } else {
            this.volumeSeekBar.setProgress(volumeToProgress(this.volume));
            updateVolumeControls(true);
        }
        // Light-activity support swaps the alarm-light texts for the light-open title and tip.
        if (this.deviceInfo != null && this.deviceInfo.getSupports().getSupportLightActivityRemind() > 0) {
            this.alarmLightingTitle.setText(R.string.alarm_light_open);
            this.alarmLightingTip.setText(R.string.alarm_light_open_tip);
        }
        if (this.deviceInfo == null || this.deviceInfo.getSupports().getSupportRemindAudition() <= 0) {
            this.mAuditionIv.setVisibility(View.GONE);
        } else {
            this.mAuditionIv.setVisibility(View.VISIBLE);
        }
    }

    /** Body of onCreate, run through the device info interceptor. */
    public static final void onCreateAdvice(DeviceDefenceWarningToneActivity deviceDefenceWarningToneActivity, Bundle bundle, JoinPoint joinPoint) {
        deviceDefenceWarningToneActivity.superOnCreate(bundle);
        // findViews must run before initDeviceState and the view setup, since those steps use the
        // views it looks up.
        deviceDefenceWarningToneActivity.setContentView(R.layout.defend_warningtone_setting);
        ButterKnife.bind(deviceDefenceWarningToneActivity);
        deviceDefenceWarningToneActivity.findViews();
        deviceDefenceWarningToneActivity.initDeviceState();
        // initDeviceState has already called finish when no device was found, and the remaining
        // steps all read deviceInfo.
        if (deviceDefenceWarningToneActivity.deviceInfo == null) {
            return;
        }
        deviceDefenceWarningToneActivity.setupTitleBar();
        deviceDefenceWarningToneActivity.initView();
        deviceDefenceWarningToneActivity.refreshSoundModeCheckBoxes();
        deviceDefenceWarningToneActivity.bindListeners();
        if (deviceDefenceWarningToneActivity.deviceInfo != null && (deviceDefenceWarningToneActivity.deviceInfo.getSupports().getSupportCustomVoice() > 0 || deviceDefenceWarningToneActivity.deviceInfo.getSupports().getSupportDefaultVoice() > 0)) {
            // A custom mode with an id above 100 shows the built-in name at once, e.g. id 103
            // reads entry 2 of the chosen array, before the voice list arrives.
            if (!(deviceDefenceWarningToneActivity.deviceInfo.getStatusInfo() == null || deviceDefenceWarningToneActivity.deviceInfo.getStatusInfo().getVoiceId() <= 100 || deviceDefenceWarningToneActivity.soundMode != 3)) {
                // Built-in voices have ids starting at 101
                if (deviceDefenceWarningToneActivity.deviceInfo.getSupports().getSupportDefaultVoice() == 1) {
                    deviceDefenceWarningToneActivity.showCustomName(deviceDefenceWarningToneActivity.getString(deviceDefenceWarningToneActivity.defaultVoiceStrings[deviceDefenceWarningToneActivity.deviceInfo.getStatusInfo().getVoiceId() - 101]));
                } else {
                    deviceDefenceWarningToneActivity.showCustomName(deviceDefenceWarningToneActivity.getString(deviceDefenceWarningToneActivity.customVoiceStrings[deviceDefenceWarningToneActivity.deviceInfo.getStatusInfo().getVoiceId() - 101]));
                }
                // soundMode is already 3 to reach this branch; assigning it again and refreshing
                // re-checks the custom box.
                deviceDefenceWarningToneActivity.soundMode = 3;
                deviceDefenceWarningToneActivity.refreshSoundModeCheckBoxes();
            }
            // The fetch runs whenever custom or default voices are supported; in custom mode its
            // result can replace the name shown above with the listed voice's own name.
            deviceDefenceWarningToneActivity.new GetRemindVoiceTask().execute(new Void[0]);
        }
    }

    /**
     * Checks the box at index soundMode and unchecks the rest; only the checked box is made
     * visible, while the others keep their current visibility. E.g. soundMode 4 checks the plan
     * box.
     */
    public final void refreshSoundModeCheckBoxes() {
        for (int i = 0; i < this.soundModeCheckBoxes.length; i++) {
            if (i == this.soundMode) {
                this.soundModeCheckBoxes[i].setVisibility(View.VISIBLE);
                this.soundModeCheckBoxes[i].setChecked(true);
            } else {
                this.soundModeCheckBoxes[i].setChecked(false);
            }
        }
    }

    /**
     * Reports operation type 17 with error code 0, meaning no failure, then closes the screen.
     */
    public final void reportAndFinish() {
        reportOperation(DeviceInfoEx.getInstance(this.deviceInfo), 17, 0);
        finish();
    }

    /**
     * Runs the report on the long-task pool so the UI thread does not wait for it; the parameters
     * are final so the runnable can capture them.
     */
    public final void reportOperation(final DeviceInfoEx deviceInfoEx, final int operationType, final int errorCode) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoCtrl.getInstance().reportDeviceOperationInfo(deviceInfoEx, operationType, errorCode);
            }
        });
    }

    /**
     * Without a network connection only a toast is shown and the screen stays open.
     */
    public final void saveAlarmSound() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            new SetAlarmSoundTask().execute(new Void[0]);
        } else {
            showToast(R.string.offline_warn_text);
        }
    }

    /**
     * Sends the light switch to the server, flagging shared devices with 1 and others with 0; the
     * wait dialog stays up until a callback arrives.
     */
    public final void setAlarmLightEnabled(final int enabled) {
        showWaitDialog();
        int isShared = 0;
        if (this.deviceInfo.isShare()) {
            isShared = 1;
        }
        DeviceAlarmRepository.setSwitchEnableReq(this.deviceInfo.getDeviceSerial(), isShared, enabled, 301).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException videoGoNetSDKException) {
                super.onError(videoGoNetSDKException);
                DeviceDefenceWarningToneActivity.this.dismissWaitDialog();
                DeviceDefenceWarningToneActivity.this.showToast(enabled == 1 ? DeviceDefenceWarningToneActivity.this.getString(R.string.detail_open_alarm_fail) : DeviceDefenceWarningToneActivity.this.getString(R.string.detail_close_alarm_fail));
            }

            @Override
            public void onResult(Boolean result, From from) {
                DeviceDefenceWarningToneActivity.this.dismissWaitDialog();
                // The local copy and the button image change only after the server confirms; on
                // error they keep the old state.
                DeviceDefenceWarningToneActivity.this.deviceInfo.setAlarmLight(enabled);
                // Saves only the switch part of the device to the local store.
                DeviceRepository.saveDevice(DeviceDefenceWarningToneActivity.this.deviceInfo, DeviceDataSource.DeviceFilter.SWITCH).local();
                if (DeviceDefenceWarningToneActivity.this.deviceInfo.getAlarmLight() == 1) {
                    DeviceDefenceWarningToneActivity.this.mAlarmLightingBtn.setBackgroundResource(R.drawable.autologin_on);
                } else {
                    DeviceDefenceWarningToneActivity.this.mAlarmLightingBtn.setBackgroundResource(R.drawable.autologin_off);
                }
                DeviceDefenceWarningToneActivity.this.showToast(enabled == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
            }
        });
    }

    /**
     * Sends the new volume at once, apart from the mode save; on success it becomes both volume
     * and savedVolume.
     */
    public final void setCustomVoiceVolume(final int volume) {
        // While a dialog is showing, the bar snaps back to savedVolume and nothing is sent.
        if (isDialogShowing()) {
            this.volumeSeekBar.setProgress(volumeToProgress(this.savedVolume));
            return;
        }
        showWaitDialog();
        DeviceRepository.setCustomVoiceVolume(this.deviceInfo.getDeviceSerial(), this.deviceInfo.getChannelNumber(), volume).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException videoGoNetSDKException) {
                super.onError(videoGoNetSDKException);
                DeviceDefenceWarningToneActivity.this.dismissWaitDialog();
                // volume still holds the last confirmed value here, so the bar returns to it.
                DeviceDefenceWarningToneActivity.this.volumeSeekBar.setProgress(DeviceDefenceWarningToneActivity.this.volumeToProgress(DeviceDefenceWarningToneActivity.this.volume));
                DeviceDefenceWarningToneActivity.this.showToast(R.string.save_volume_error);
            }

            @Override
            public void onResult(Boolean data, From from) {
                DeviceDefenceWarningToneActivity.this.dismissWaitDialog();
                DeviceDefenceWarningToneActivity.this.volume = volume;
                DeviceDefenceWarningToneActivity.this.savedVolume = DeviceDefenceWarningToneActivity.this.volume;
                DeviceDefenceWarningToneActivity.this.showToast(R.string.alarm_time_submit_success);
            }
        });
    }

    /**
     * The title depends on active-defence support: value 2 shows the reminder-mode title, anything
     * else the sound-model title.
     */
    public final void setupTitleBar() {
        if (this.deviceInfo == null || this.deviceInfo.getSupports().getSupportActiveDefence() != 2) {
            this.titleBar.setTitle(R.string.choose_sound_model);
        } else {
            this.titleBar.setTitle(R.string.reminder_mode);
        }
        // Back goes through onBackPressed, which may ask about saving; the right-hand Save button
        // saves directly.
        this.titleBar.addBackButton(new DeviceDefenceWarningToneActivity$1(this));
        this.titleBar.addRightTextButton(getString(R.string.save), new DeviceDefenceWarningToneActivity$2(this));
    }

    /**
     * Names longer than five characters are cut to five plus an ellipsis, e.g. "Welcome home"
     * shows as "Welco..."; null or empty clears the label.
     */
    public final void showCustomName(String string) {
        if (TextUtils.isEmpty(string)) {
            this.customTv.setText("");
        } else if (string.length() > 5) {
            this.customTv.setText(string.substring(0, 5) + "...");
        } else {
            this.customTv.setText(string);
        }
    }

    /**
     * Enabling shows the stored volume and the full-volume icon; disabling zeroes and locks the
     * bar and shows the mute icon.
     */
    public final void updateVolumeControls(boolean isEnabled) {
        if (isEnabled) {
            this.volumeSeekBar.setProgress(volumeToProgress(this.volume));
            this.volumeSeekBar.setClickable(true);
            this.volumeSeekBar.setEnabled(true);
            this.volumeSeekBar.setFocusable(true);
            this.mVolumeImage.setImageResource(R.drawable.warning_tone_sound_max);
        } else {
            this.volumeSeekBar.setProgress(0);
            this.volumeSeekBar.setClickable(false);
            this.volumeSeekBar.setEnabled(false);
            this.volumeSeekBar.setFocusable(false);
            this.mVolumeImage.setImageResource(R.drawable.warning_tone_sound_mute);
        }
        // Plan mode (4) keeps audition disabled whatever isEnabled is, and returns before the
        // normal icon update.
        if (this.soundMode == 4) {
            this.mAuditionIv.setClickable(false);
            this.mAuditionIv.setImageResource(R.drawable.icn_audition_dis);
            return;
        }
        this.mAuditionIv.setClickable(isEnabled);
        this.mAuditionIv.setImageResource(isEnabled ? R.drawable.icn_audition : R.drawable.icn_audition_dis);
    }

    /** Volume is stored in steps of 10; progress 0 stands for volume 10. */
    public final int volumeToProgress(int volume) {
        // Integer division drops the remainder, e.g. volume 55 gives progress 4 and volume 100
        // gives progress 9.
        return (volume / 10) - 1;
    }

    /**
     * Inverse for multiples of 10, e.g. progress 9 gives volume 100.
     */
    public final int progressToVolume(int progress) {
        return (progress + 1) * 10;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_down);
    }

    @OnClick({2131428840})
    public void onAuditionClicked() {
        // Tone id to play for the selected sound mode; custom mode plays the chosen voice
        int t = 0;
        // A mode outside 0 to 4 leaves the tone id at 0.
        switch (this.soundMode) {
            case 0:
                t = 200;
                break;
            case 1:
                t = 201;
                break;
            case 2:
                t = 202;
                break;
            case 3:
                t = this.customVoiceId;
                break;
            case 4:
                t = 301;
                break;
        }
        // The device plays the tone at savedVolume; a successful reply gives no extra feedback,
        // while failure shows a toast.
        showToast(R.string.to_play);
        DeviceRepository.auditionReq(this.deviceInfo.getDeviceSerial(), 1, t, this.savedVolume).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException videoGoNetSDKException) {
                super.onError(videoGoNetSDKException);
                DeviceDefenceWarningToneActivity.this.showToast(R.string.play_failed);
            }

            @Override
            public void onResult(Boolean result, From from) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (this.originalSoundMode != this.soundMode || this.customVoiceId != this.originalVoiceId) {
            new EZDialog.Builder(this).setMessage(R.string.whether_to_save_config).setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (DeviceDefenceWarningToneActivity.this.audioPlayer != null) {
                        DeviceDefenceWarningToneActivity.this.audioPlayer.stopAudioPlay();
                    }
                    // On success SetAlarmSoundTask closes the screen through reportAndFinish; on
                    // failure the screen stays open with a toast.
                    DeviceDefenceWarningToneActivity.this.saveAlarmSound();
                }
            }).setNegativeButton(R.string.give_up, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Giving up closes the screen without sending the changed mode.
                    DeviceDefenceWarningToneActivity.this.finish();
                }
            }).create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceDefenceWarningToneActivity$AjcClosure3(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            JoinPoint makeJP = Factory.makeJP(onCreatePart, this, this, bundle);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceDefenceWarningToneActivity$AjcClosure1(new Object[]{this, bundle, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Body of onClick, run through the user action interceptor. */
    public static final void onClickAdvice(DeviceDefenceWarningToneActivity deviceDefenceWarningToneActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Sends the opposite of the cached light state: 1 becomes 0, any other value becomes 1.
        if (id == R.id.alarm_lighting_button) {
            int alarmLightingEnabled = 1;
            if (deviceDefenceWarningToneActivity.deviceInfo.getAlarmLight() == 1) {
                alarmLightingEnabled = 0;
            }
            deviceDefenceWarningToneActivity.setAlarmLightEnabled(alarmLightingEnabled);
            HikStat.onEvent(15633);
        } else if (id == R.id.short_warningtone_onoff || id == R.id.short_warningtone_lr) {
            HikStat.onEvent(15631);
            LogUtil.debugLog("DeviceDefenceWarningToneActivity", "short_warningtone_lr");
            HikStat.onEvent(deviceDefenceWarningToneActivity, HikAction.DD_remindMode);
            deviceDefenceWarningToneActivity.customWarningtoneOnoff.setVisibility(View.VISIBLE);
            deviceDefenceWarningToneActivity.soundMode = 0;
            deviceDefenceWarningToneActivity.updateVolumeControls(true);
        } else if (id == R.id.long_warningtone_onoff || id == R.id.long_warningtone_lr) {
            HikStat.onEvent(15630);
            LogUtil.debugLog("DeviceDefenceWarningToneActivity", "long_warningtone_onoff");
            HikStat.onEvent(deviceDefenceWarningToneActivity, HikAction.DD_soundMode);
            deviceDefenceWarningToneActivity.customWarningtoneOnoff.setVisibility(View.VISIBLE);
            deviceDefenceWarningToneActivity.soundMode = 1;
            deviceDefenceWarningToneActivity.updateVolumeControls(true);
        } else if (id == R.id.silent_warningtone_onoff || id == R.id.silent_warningtone_lr) {
            HikStat.onEvent(15632);
            LogUtil.debugLog("DeviceDefenceWarningToneActivity", "silent_warningtone_onoff");
            HikStat.onEvent(deviceDefenceWarningToneActivity, HikAction.DD_muteMode);
            deviceDefenceWarningToneActivity.customWarningtoneOnoff.setVisibility(View.VISIBLE);
            deviceDefenceWarningToneActivity.soundMode = 2;
            deviceDefenceWarningToneActivity.updateVolumeControls(false);
        } else if (id == R.id.custom_warningtone_onoff || id == R.id.custom_layout) {
            HikStat.onEvent(15304);
            LogUtil.debugLog("DeviceDefenceWarningToneActivity", "custom_warningtone_onoff");
            // With no list loaded, the first tap starts the fetch and returns without opening the
            // picker or refreshing the boxes.
            if (!deviceDefenceWarningToneActivity.voiceListLoaded) {
                deviceDefenceWarningToneActivity.new GetRemindVoiceTask().execute(new Void[0]);
                return;
            }
            // Opens the voice picker with the current custom id, the selected voice id or 0, and
            // the loaded list; its choice returns in onActivityResult.
            ActivityUtils.goToNewRemindVoiceActivity(deviceDefenceWarningToneActivity, deviceDefenceWarningToneActivity.deviceInfo.getDeviceSerial(), deviceDefenceWarningToneActivity.customVoiceId, deviceDefenceWarningToneActivity.selectedVoiceInfo != null ? deviceDefenceWarningToneActivity.selectedVoiceInfo.getVoiceId() : 0, deviceDefenceWarningToneActivity.mVoiceInfos);
            deviceDefenceWarningToneActivity.updateVolumeControls(true);
        } else if (id == R.id.custom_warningtone_plan_lr) {
            deviceDefenceWarningToneActivity.updateVolumeControls(true);
            // Opens the audio plan screen with the device serial, the server address and the
            // current session id.
            RNDeviceNavigator.startAudioPlan(deviceDefenceWarningToneActivity, deviceDefenceWarningToneActivity.deviceInfo.getDeviceSerial(), LocalInfo.getInstance().getServAddr(), GlobalVariable.SESSION_ID.get());
        } else if (id == R.id.warningtone_volume_image) {
            HikStat.onEvent(15305);
            deviceDefenceWarningToneActivity.customWarningtoneOnoff.setVisibility(View.VISIBLE);
            deviceDefenceWarningToneActivity.soundMode = 2;
            deviceDefenceWarningToneActivity.updateVolumeControls(false);
        }
        // Runs after every branch except the early return for an unloaded voice list, so the check
        // boxes follow the new soundMode.
        deviceDefenceWarningToneActivity.refreshSoundModeCheckBoxes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean volumeEnabled = false;
        // A voice chosen in the picker switches to custom mode with that voice.
        if (resultCode == RESULT_OK && requestCode == 4004 && data != null) {
            VoiceInfo voiceInfo = (VoiceInfo) Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DEVICE_CHECKED_VOICE"));
            if (voiceInfo != null) {
                this.selectedVoiceInfo = voiceInfo;
                showCustomName(this.selectedVoiceInfo.getVoiceName());
                this.customWarningtoneOnoff.setVisibility(View.VISIBLE);
                this.soundMode = 3;
                this.customVoiceId = voiceInfo.getVoiceId();
                refreshSoundModeCheckBoxes();
            }
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra("isPlanEmpty")) {
            boolean isPlanEmpty = data.getBooleanExtra("isPlanEmpty", false);
            if (isPlanEmpty && this.soundMode == 4) {
                this.soundMode = 2;
            } else if (!isPlanEmpty) {
                this.soundMode = 4;
            }
            refreshSoundModeCheckBoxes();
        } else {
            LogUtil.infoLog("DeviceDefenceWarningToneActivity", "没有获取到数据");
            showCustomName("");
            this.customWarningtoneOnoff.setVisibility(View.VISIBLE);
            this.soundMode = this.initialSoundMode;
            if (this.soundMode == 3) {
                this.soundMode = 2;
            }
            refreshSoundModeCheckBoxes();
        }
        if (this.soundMode != 2) {
            volumeEnabled = true;
        }
        updateVolumeControls(volumeEnabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any preview still playing once the screen is destroyed.
        if (this.audioPlayer != null) {
            this.audioPlayer.stopAudioPlay();
        }
    }

    /**
     * Lets the static onCreateAdvice call the framework onCreate, which it cannot reach through
     * super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /** Rethrows a checked throwable from the interceptor without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Fetches the device's voice list from the server while the wait dialog is shown, and on the
     * UI thread records the list and, in custom mode, the voice that matches the device's current
     * id.
     */
    public class GetRemindVoiceTask extends HikAsyncTask<Void, Void, Boolean> {
        /**
         * Keeps 100000 unless a failure stores the SDK error code, which the failure toast then
         * shows.
         */
        public int errorCode = 100000;

        public List<VoiceInfo> voiceInfos = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DeviceDefenceWarningToneActivity.this.waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // Runs off the UI thread; a network SDK failure turns into a false result and does
                // not throw.
                this.voiceInfos = VoiceInfoRepository.getVoiceInfo(DeviceDefenceWarningToneActivity.this.deviceInfo.getDeviceSerial()).remote();
                return true;
            } catch (VideoGoNetSDKException e) {
                this.errorCode = e.getErrorCode();
                LogUtil.e("DeviceDefenceWarningToneActivity", this.errorCode + "," + e.getMessage());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            DeviceDefenceWarningToneActivity.this.waitDialog.dismiss();
            if (result) {
                DeviceDefenceWarningToneActivity.this.voiceListLoaded = true;
                // A successful call that returns a null list still marks the list as loaded, but
                // leaves mVoiceInfos unchanged.
                if (this.voiceInfos != null) {
                    DeviceDefenceWarningToneActivity.this.mVoiceInfos = this.voiceInfos;
                    // Show the name of the voice the device currently uses
                    for (VoiceInfo info : this.voiceInfos) {
                        if (DeviceDefenceWarningToneActivity.this.deviceInfo.getStatusInfo() != null && info.getVoiceId() == DeviceDefenceWarningToneActivity.this.deviceInfo.getStatusInfo().getVoiceId()) {
                            if (DeviceDefenceWarningToneActivity.this.soundMode == 3) {
                                DeviceDefenceWarningToneActivity.this.selectedVoiceInfo = info;
                                DeviceDefenceWarningToneActivity.this.showCustomName(info.getVoiceName());
                                DeviceDefenceWarningToneActivity.this.customWarningtoneOnoff.setVisibility(View.VISIBLE);
                                DeviceDefenceWarningToneActivity.this.refreshSoundModeCheckBoxes();
                            }
                            // Stops at the first voice with the device's id; in other modes that
                            // match is not selected.
                            return;
                        }
                    }
                }
            } else {
                // Clearing the loaded flag makes the next custom tap fetch the list again.
                DeviceDefenceWarningToneActivity.this.mVoiceInfos = null;
                DeviceDefenceWarningToneActivity.this.voiceListLoaded = false;
                DeviceDefenceWarningToneActivity.this.showToast(R.string.operational_fail, this.errorCode);
            }
        }
    }

    /**
     * Sends the selected mode and voice id (0 when none is selected) to the device; on success it
     * writes them into the local device copy and closes through reportAndFinish.
     */
    public class SetAlarmSoundTask extends HikAsyncTask<Void, Void, Boolean> {
        public int errorCode = 100000;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DeviceDefenceWarningToneActivity.this.waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // The voice id is sent for every mode, not only custom, whenever a voice has been
                // selected.
                if (DeviceDefenceWarningToneActivity.this.selectedVoiceInfo != null) {
                    DeviceRepository.configAlarmSound(DeviceDefenceWarningToneActivity.this.deviceInfo.getDeviceSerial(), DeviceDefenceWarningToneActivity.this.selectedVoiceInfo.getVoiceId(), DeviceDefenceWarningToneActivity.this.soundMode).get();
                } else {
                    DeviceRepository.configAlarmSound(DeviceDefenceWarningToneActivity.this.deviceInfo.getDeviceSerial(), 0, DeviceDefenceWarningToneActivity.this.soundMode).get();
                }
            } catch (VideoGoNetSDKException e) {
                this.errorCode = e.getErrorCode();
            }
            // Success means no exception replaced the 100000 default.
            return this.errorCode == 100000;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            DeviceDefenceWarningToneActivity.this.waitDialog.dismiss();
            if (result) {
                // The local status changes only after the device accepts; when no voice was
                // selected the stored voice id stays as it was.
                DeviceDefenceWarningToneActivity.this.deviceInfo.getStatusInfo().setAlarmSoundMode(DeviceDefenceWarningToneActivity.this.soundMode);
                if (DeviceDefenceWarningToneActivity.this.selectedVoiceInfo != null) {
                    DeviceDefenceWarningToneActivity.this.deviceInfo.getStatusInfo().setVoiceId(DeviceDefenceWarningToneActivity.this.selectedVoiceInfo.getVoiceId());
                }
                DeviceRepository.saveDevice(DeviceDefenceWarningToneActivity.this.deviceInfo, DeviceDataSource.ALL_FILTER).local();
                DeviceDefenceWarningToneActivity.this.reportAndFinish();
            } else {
                DeviceDefenceWarningToneActivity.this.showToast(R.string.network_error_save_failure);
            }
        }
    }

    /**
     * Dispatches save-result messages: a fail message runs handleSaveDeviceError with the code in
     * arg1, and a success message reports and finishes.
     */
    public class MyHandler extends HikHandler {
        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message message) {
            // Drops messages that arrive once the activity is finishing, so no toast or second
            // finish happens after close.
            if (isFinishing()) {
                return;
            }
            switch (message.what) {
                case MSG_SET_DEVICE_WARNING_TONE_FAIL:
                    DeviceDefenceWarningToneActivity.this.handleSaveDeviceError(message.arg1);
                    break;
                case MSG_SET_DEVICE_WARNING_TONE_SUCCESS:
                    DeviceDefenceWarningToneActivity.this.reportAndFinish();
                    break;
                default:
                    break;
            }
        }
    }
}
