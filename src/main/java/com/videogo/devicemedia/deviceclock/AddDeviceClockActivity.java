/*
 * Runs the screen for adding an alarm clock to one device: hour and minute pickers, a
 * repeat-period label, a voice row and a play-count radio group. On creation it reads the device
 * serial from the launch intent, fills the pickers with two-digit values set to the current time
 * and starts loading the device's voice list. The confirm button builds a ClockInfo from the
 * picked time, the repeat text turned into a period code, the play count and the chosen voice,
 * then hands it to the presenter. The presenter's callbacks either show the error or close with
 * RESULT_OK. The period and voice screens report back through onActivityResult under request codes
 * 1 and 2.
 */
package com.videogo.devicemedia.deviceclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.constant.IntentConsts;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.devicemedia.R;
import com.videogo.devicemedia.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.PickerView;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddDeviceClockActivity extends BaseActivity<AddDeviceClockContract
        .Presenter> implements AddDeviceClockContract.View, View.OnClickListener {

    /**
     * Typed view of the presenter installed in onCreate; initData can only cast it after
     * setPresenter has run.
     */
    private AddDeviceClockPresenter presenter;
    /**
     * Device serial from the launch intent; used for the voice lookup, forwarded to the voice
     * screen and set on the new clock.
     */
    private String deviceId;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.hours_pv)
    PickerView mHoursPv;
    @BindView(R2.id.minutes_pv)
    PickerView mMinutesPv;
    @BindView(R2.id.rl_notifications)
    RelativeLayout mRlNotifications;
    @BindView(R2.id.notifications_name)
    TextView mNotificationsName;
    @BindView(R2.id.voice_progress)
    ProgressBar mVoiceProgress;
    @BindView(R2.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R2.id.rg_play_numb)
    RadioGroup mRgPlayNumb;
    @BindView(R2.id.rb_play_once)
    RadioButton mRbPlayOnce;
    @BindView(R2.id.rb_play_twice)
    RadioButton mRbPlayTwice;
    @BindView(R2.id.rb_play_thrice)
    RadioButton mRbPlayThrice;
    @BindView(R2.id.rl_repeat)
    RelativeLayout mRlRepeat;
    @BindView(R2.id.tv_repeat_day)
    TextView mTvRepeatDay;
    /**
     * Last voice returned by the voice screen; voiceId stays 0 until such a result arrives.
     */
    private String voiceName;
    private int voiceId;

    /**
     * Two-digit strings mirroring the pickers, seeded in initTimePickers and updated by the select
     * listeners.
     */
    private String hour;
    private String minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_deviceclock);
        setPresenter(new AddDeviceClockPresenter(this));
        ButterKnife.bind(this);
        initData();
        initTimePickers();
        bindListeners();
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        presenter = (AddDeviceClockPresenter) getPresenter();
    }


    private void bindListeners() {
        mTitleBar.addLeftButton(R.drawable.ad_close_2_selector, 20, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleBar.addRightButton(R.drawable.common_title_confirm, 20, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // For hour "07" and minute "05" the time becomes "07:05"; a new clock is always
                // created enabled (1).
                ClockInfo clockInfo = new ClockInfo();
                clockInfo.setTime(hour + ":" + minute);
                // The visible repeat label is the source of the period; DeviceClockUtils converts
                // that text into the code the clock stores.
                String repRate = mTvRepeatDay.getText().toString();
                String clockCode = DeviceClockUtils.getInstence(
                        AddDeviceClockActivity.this).toClockCode(repRate);
                clockInfo.setPeriod(clockCode);
                clockInfo.setEnable(1);
                clockInfo.setDeviceSerial(deviceId);
                clockInfo.setPlayCount(getPlayCount());
                clockInfo.setVoiceId(voiceId);
                LogUtil.infoLog("AddDeviceClockActivity",
                        "添加的闹钟" + clockInfo.toString());
                presenter.addDeviceClock(clockInfo);
            }
        });
        mHoursPv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Empty selections are ignored, so the field keeps its previous value.
                if (!TextUtils.isEmpty(text)) {
                    hour = text;
                }
            }
        });
        mMinutesPv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (!TextUtils.isEmpty(text)) {
                    minute = text;
                }
            }
        });
        mRlNotifications.setOnClickListener(this);
        mRgPlayNumb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_play_once) {
                    mRbPlayOnce.setChecked(true);
                } else if (checkedId == R.id.rb_play_twice) {
                    mRbPlayTwice.setChecked(true);
                } else if (checkedId == R.id.rb_play_thrice) {
                    mRbPlayThrice.setChecked(true);
                }
            }
        });
        mRlRepeat.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the repeat row, the voice row and the refresh icon registered in
        // bindListeners.
        int id = v.getId();
        if (id == R.id.rl_repeat) {
            Intent intent = new Intent(this, DeviceClockPeriodActivity.class);
            String repeatDay = mTvRepeatDay.getText().toString();
            // Passes the current label so the period screen starts from the existing choice;
            // request code 1 is handled in onActivityResult.
            intent.putExtra(IntentConsts.EXTRA_DEVICE_CLOCK_PERIOD, repeatDay);
            startActivityForResult(intent, 1);
        } else if (id == R.id.rl_notifications) {
            // Records a statistics event, then opens the voice screen with the current voice id
            // and name under request code 2.
            HikStat.onEvent(this, HikAction.ACTION_alarm_clock_new_sound);
            Intent intent = new Intent(this, NotificationsActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
            intent.putExtra("com.videogo.EXTRA_DEVICE_VOICEID", voiceId);
            intent.putExtra("com.videogo.EXTRA_DEVICE_VOICENAME", voiceName);
            startActivityForResult(intent, 2);
        } else if (id == R.id.iv_refresh) {
            loadVoiceInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data changes state; a cancelled child screen leaves the
        // label and voice untouched.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    String period = data.getStringExtra("com.videogo.DEVICE_CLCOK_PERIOD");
                    mTvRepeatDay.setText(period);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Falls back to 0 when the result lacks a voice id.
                    voiceId = data.getIntExtra("com.videogo.EXTRA_DEVICE_VOICEID", 0);
                    String voiceName = data.getStringExtra("com.videogo.EXTRA_DEVICE_VOICENAME");
                    mNotificationsName.setText(voiceName);
                    this.voiceName = voiceName;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleAddDeviceClockFail(VideoGoNetSDKException e) {
        // On failure the screen stays open so the user can change the clock and confirm again.
        showToast(e);
    }

    @Override
    public void handleAddDeviceClockSuccess() {
        // Tells the caller a clock was added before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 获取播放次数
     *
     * @return int
     */
    private int getPlayCount() {
        // Maps the checked radio button to 1, 2 or 3 plays; with none checked it returns 2.
        if (mRbPlayOnce.isChecked()) {
            return 1;
        } else if (mRbPlayTwice.isChecked()) {
            return 2;
        } else if (mRbPlayThrice.isChecked()) {
            return 3;
        } else {
            return 2;
        }
    }

    private void initTimePickers() {
        mTitleBar.setTitle(R.string.clock_add);
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // Pads to two digits, e.g. 7 becomes "07" and 15 stays "15"; list position equals the hour
        // value, which lets setSelected(currentHour) pick the matching entry.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minutes.add("0" + j);
            } else {
                minutes.add("" + j);
            }
        }
        mHoursPv.setData(hours);
        mMinutesPv.setData(minutes);
        // Seeds both pickers and fields from the current local time, e.g. 9:04 gives hour "09" and
        // minute "04".
        long mRecordTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mRecordTime);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        mHoursPv.setSelected(currentHour);
        if (currentHour < 10) {
            hour = "0" + currentHour;
        } else {
            hour = "" + currentHour;
        }
        int currentMinute = calendar.get(Calendar.MINUTE);
        mMinutesPv.setSelected(currentMinute);
        if (currentMinute < 10) {
            minute = "0" + currentMinute;
        } else {
            minute = "" + currentMinute;
        }
        loadVoiceInfo();
    }

    private void loadVoiceInfo() {
        // While the request runs the voice row is disabled and a spinner replaces the refresh
        // icon, so the voice screen cannot be opened mid-load.
        mRlNotifications.setClickable(false);
        mRlNotifications.setFocusable(false);
        mRlNotifications.setEnabled(false);
        mVoiceProgress.setVisibility(View.VISIBLE);
        mIvRefresh.setVisibility(View.GONE);

        VoiceInfoRepository.getVoiceInfo(deviceId).asyncRemote(
                new AsyncListener<List<VoiceInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<VoiceInfo> data, From from) {
                        // Skips view updates once the activity is closing, since the callback can
                        // arrive after finish.
                        if (!isFinishing()) {
                            mRlNotifications.setClickable(true);
                            mRlNotifications.setFocusable(true);
                            mRlNotifications.setEnabled(true);
                            mVoiceProgress.setVisibility(View.GONE);
                            // Every successful load resets the label to the default voice; the
                            // returned list is only logged.
                            mNotificationsName.setText(getString(R.string.defaultVoice));

                            mIvRefresh.setVisibility(View.GONE);
                            // A null list is replaced by an empty one so the log call does not
                            // throw.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            LogUtil.infoLog("AddDeviceClockActivity", "网络请求获取到自定义语音信息" + data.toString());
                        }
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        // On error the voice row stays disabled and the refresh icon reappears so
                        // the user can retry through onClick.
                        if (!isFinishing()) {
                            mVoiceProgress.setVisibility(View.GONE);
                            mIvRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
