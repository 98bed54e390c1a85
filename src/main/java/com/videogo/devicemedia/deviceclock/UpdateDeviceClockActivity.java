/*
 * Edits one existing device alarm clock handed in through the intent: the time is shown on two
 * pickers, the play count on a radio group, the repeat period as label text, and the notification
 * voice as a name looked up from a remotely fetched voice list. onCreate and onClick do not run
 * their logic directly; each hands a closure to an AspectJ interceptor, and the closure calls
 * onCreateBody or onClickBody. onCreateBody inflates the layout, creates the presenter, binds the
 * views and then runs initData, initViews and setListeners in that order. The confirm listener
 * reads the edited state through the static accessors and sends a new ClockInfo to the presenter,
 * delete sends the original one, and either success sets RESULT_OK and finishes.
 */
package com.videogo.devicemedia.deviceclock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * Implements the contract's View so the presenter can report update and delete outcomes, and
 * OnClickListener for the rows and buttons that onClickBody dispatches.
 */
public class UpdateDeviceClockActivity extends BaseActivity<UpdateDeviceClockContract.Presenter> implements UpdateDeviceClockContract.View,
        View.OnClickListener {
    private static final String TAG = "UpdateDeviceClockActivity";
    /**
     * Key for the Parcels-wrapped ClockInfo the launching intent must carry; initData reads it
     * unconditionally and logs its toString, so the extra is required.
     */
    private static final String EXTRA_DEVICE_CLOCKINFO = "com.videogo.EXTRA_DEVICE_CLOCKINFO";
    /**
     * Keys for the extras given to NotificationsActivity; onActivityResult reads the voice id and
     * name back using the same literal strings.
     */
    private static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    private static final String EXTRA_DEVICE_VOICEID = "com.videogo.EXTRA_DEVICE_VOICEID";
    private static final String EXTRA_DEVICE_VOICENAME = "com.videogo.EXTRA_DEVICE_VOICENAME";
    private static final String EXTRA_DEVICE_VOICE_CHECKEDID = "com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID";
    /**
     * Key read from the result of request code 1 to get the new period text for the label.
     */
    private static final String DEVICE_CLCOK_PERIOD = "com.videogo.DEVICE_CLCOK_PERIOD";

    /**
     * AspectJ static join point descriptors, filled once by the static initializer before any
     * instance exists; makeJP pairs them with each call's receiver and argument.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * 首次请求获取声音id
     */
    public int checkedVoiceId;

    /**
     * 时钟实体
     */
    public ClockInfo clockInfo;

    /**
     * 设备序列号
     */
    public String deviceSerial;

    /**
     * 闹铃id
     */
    public int clockId;

    /**
     * 设置的声音名称
     */
    public String voiceName;

    /**
     * 设置播放的id
     */
    public int voiceId;
    /**
     * 选择的小时
     */
    public String selectedHour;
    /**
     * 选择的分钟
     */
    public String selectedMinute;

    /**
     * Same object as getPresenter(), cast and cached in initData so click handlers and the confirm
     * listener can call update and delete directly.
     */
    public UpdateDeviceClockPresenter presenter;
    /**
     * Bound by ButterKnife.bind in onCreateBody, so these fields stay null until setContentView
     * and bind have run.
     */
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R2.id.tv_repeat_day)
    public TextView mTvRepeatDay;

    @BindView(R2.id.notifications_name)
    public TextView mNotificationsName;

    @BindView(R2.id.iv_refresh)
    public ImageView mIvRefresh;

    @BindView(R2.id.voice_progress)
    public ProgressBar mVoiceProgress;

    @BindView(R2.id.rb_play_once)
    public RadioButton mRbPlayOnce;

    @BindView(R2.id.rb_play_twice)
    public RadioButton mRbPlayTwice;

    @BindView(R2.id.rb_play_thrice)
    public RadioButton mRbPlayThrice;

    @BindView(R2.id.btn_delete_clock)
    public Button mBtnDeleteClock;

    @BindView(R2.id.rg_play_numb)
    public RadioGroup mRgPlayNumb;

    @BindView(R2.id.rl_repeat)
    public RelativeLayout mRlRepeat;

    @BindView(R2.id.rl_notifications)
    public RelativeLayout mRlNotifications;

    @BindView(R2.id.hours_pv)
    public PickerView mHoursPv;

    @BindView(R2.id.minutes_pv)
    public PickerView mMinutesPv;

    static {
        // Builds the join point static parts at class load, so onCreate and onClick always find
        // them set.
        ajc$preClinit();
    }

    /**
     * Creates one Factory for this class and records the execution signatures of onCreate and
     * onClick, which makeJP later combines with the receiver and argument.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("UpdateDeviceClockActivity.java", UpdateDeviceClockActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicemedia.deviceclock.UpdateDeviceClockActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 92);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.UpdateDeviceClockActivity",
                "android.view.View", "v", "", "void"), 324);
    }

    /**
     * Static accessors used by UpdateDeviceClockActivity$2 to read the state it packs into the
     * updated ClockInfo; they return the fields with no check.
     */
    public static String getSelectedHour(UpdateDeviceClockActivity activity) {
        return activity.selectedHour;
    }

    public static String getSelectedMinute(UpdateDeviceClockActivity activity) {
        return activity.selectedMinute;
    }

    /**
     * Unlike the other accessors this one derives its value from the radio buttons, not from a
     * field.
     */
    public static int getPlayCount(UpdateDeviceClockActivity activity) {
        return activity.getPlayCountFromRadio();
    }

    public static int getVoiceId(UpdateDeviceClockActivity activity) {
        return activity.voiceId;
    }

    public static String getDeviceSerial(UpdateDeviceClockActivity activity) {
        return activity.deviceSerial;
    }

    public static int getClockId(UpdateDeviceClockActivity activity) {
        return activity.clockId;
    }

    public static UpdateDeviceClockPresenter getClockPresenter(UpdateDeviceClockActivity activity) {
        return activity.presenter;
    }

    public static int getCheckedVoiceId(UpdateDeviceClockActivity activity) {
        return activity.checkedVoiceId;
    }

    public static String getVoiceName(UpdateDeviceClockActivity activity) {
        return activity.voiceName;
    }

    /**
     * Each static setter stores the value and also returns it, so a caller can use the assignment
     * as an expression.
     */
    public static String setSelectedHour(UpdateDeviceClockActivity activity, String selectedHour) {
        activity.selectedHour = selectedHour;
        return selectedHour;
    }

    public static String setSelectedMinute(UpdateDeviceClockActivity activity, String selectedMinute) {
        activity.selectedMinute = selectedMinute;
        return selectedMinute;
    }

    public static String setVoiceName(UpdateDeviceClockActivity activity, String voiceName) {
        activity.voiceName = voiceName;
        return voiceName;
    }

    /**
     * Nothing in onCreateBody happens unless hookOnActivityCreate invokes the closure built here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity as both this and target, plus the bundle, for
            // the interceptor to inspect.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Array order must match the casts in UpdateDeviceClockActivity$AjcClosure1.run:
            // activity, bundle, join point.
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new UpdateDeviceClockActivity$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable on unchanged through an unchecked generic cast, so
            // onCreate needs no throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * onCreate 的实际逻辑，由切面回调执行
     */
    public static final void onCreateBody(UpdateDeviceClockActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // super$onCreate reaches BaseActivity.onCreate from this static method and runs first, as
        // Android requires.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_updatadeviceclock);
        // The presenter is set before initData, which reads it back through getPresenter.
        activity.setPresenter(new UpdateDeviceClockPresenter(activity));
        // The layout must be set before ButterKnife.bind, otherwise the BindView fields find no
        // views.
        ButterKnife.bind(activity);
        // initData must come before initViews, which reads clockInfo for time, play count and
        // period, while loadVoiceInfo uses deviceSerial and checkedVoiceId.
        activity.initData();
        activity.initViews();
        // Listeners are attached after initViews, so the radio checks made by initPlayCountView
        // happen before the group's change listener exists.
        activity.setListeners();
    }


    /**
     * Copies serial, clock id and voice id out of the unwrapped ClockInfo; voiceId can later
     * change through the voice screen, while checkedVoiceId keeps the original id used to label
     * the loaded voice list.
     */
    public final void initData() {
        Parcelable clockInfoParcelable = getIntent().getParcelableExtra(EXTRA_DEVICE_CLOCKINFO);
        clockInfo = Parcels.unwrap(clockInfoParcelable);
        LogUtil.infoLog(TAG, "设备列表传递过来的数据" + clockInfo.toString());

        deviceSerial = clockInfo.getDeviceSerial();
        clockId = clockInfo.getClockId();
        voiceId = clockInfo.getVoiceId();

        presenter = (UpdateDeviceClockPresenter) getPresenter();

        //首次刷新的声音id
        checkedVoiceId = clockInfo.getVoiceId();
    }

    /**
     * Wires every input: pickers update selectedHour and selectedMinute, title buttons close or
     * submit, and the rows plus the delete and refresh buttons go to onClick.
     */
    public final void setListeners() {
        //左上角按钮
        mTitleBar.addLeftButton(R.drawable.ad_close_2_selector, 20, new UpdateDeviceClockActivity$1(this));

        //右上角提交修改
        mTitleBar.addRightButton(R.drawable.common_title_confirm, 20, new UpdateDeviceClockActivity$2(this));

       //对小时进行监听
       mHoursPv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String s) {
               // Empty selections are ignored, so selectedHour keeps its value from
               // initTimePickers or an earlier pick.
               if(!TextUtils.isEmpty(s)){
                   selectedHour = s;
               }
            }
        });
       //对分钟进行监听
        mMinutesPv.setOnSelectListener( new PickerView.onSelectListener() {

            @Override
            public void onSelect(String s) {
                if(!TextUtils.isEmpty(s)){
                    selectedMinute = s;
                }
            }
        });

        //设置选择通知声音
        mRlNotifications.setOnClickListener(this);

        //选择闹钟播放次数
        mRgPlayNumb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-checks the button the group just reported; any other id is left alone.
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

        mBtnDeleteClock.setOnClickListener(this);

        mIvRefresh.setOnClickListener(this);

    }

    /**
     * 初始化页面View
     */
    public final void initViews() {
        // Every step below reads clockInfo, so initData must already have run; loadVoiceInfo
        // starts a request and returns at once.
        mTitleBar.setTitle(R.string.clock_update);

        //初始化小时，分钟
        initTimePickers();
        //初始化时钟播放次数
        initPlayCountView();
        //初始化重复周期显示
        showRepeatPeriod();
        //加载声音列表
        loadVoiceInfo();

    }



    /**
     * 加载声音列表
     */
    public final void loadVoiceInfo() {
        // The notification row stays disabled until a voice list arrives, so the voice screen is
        // not opened while voiceName is still unset.
        mRlNotifications.setClickable(false);
        mRlNotifications.setFocusable(false);
        mRlNotifications.setEnabled(false);

        // The spinner shows while loading; the refresh icon comes back only on error, offering a
        // retry that calls this method again.
        mVoiceProgress.setVisibility(View.VISIBLE);
        mIvRefresh.setVisibility(View.GONE);

        // asyncRemote requests the device's voice list from the remote source; the From argument
        // of onResult is not used.
        VoiceInfoRepository.getVoiceInfo(deviceSerial)
                .asyncRemote(new AsyncListener<List<VoiceInfo>, VideoGoNetSDKException>() {

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // On error the row stays disabled and only the refresh icon is offered;
                        // super.onError then applies the listener's default handling.
                        mVoiceProgress.setVisibility(View.GONE);
                        mIvRefresh.setVisibility(View.VISIBLE);
                        super.onError(e);
                    }

                    @Override
                    public void onResult(List<VoiceInfo> result, From from) {
                        // Looks for the voice whose id equals the clock's original id and shows
                        // its name; if none matches, voiceName and the label keep their earlier
                        // values.
                        if(result != null && result.size() > 0){
                            for(VoiceInfo voiceInfo : result){
                                if(voiceInfo.getVoiceId() == checkedVoiceId){
                                    voiceName = voiceInfo.getVoiceName();
                                    mNotificationsName.setText(voiceName);
                                    break;
                                }
                            }
                            LogUtil.infoLog(TAG,"网络请求获取到自定义语音" + result.toString());
                        }

                        //如果id=0,将显示默认语音
                        if(checkedVoiceId == 0){
                            mNotificationsName.setText(getString(R.string.defaultVoice));
                        }

                        // The row is re-enabled on any result, including an empty or null list.
                        mRlNotifications.setClickable(true);
                        mRlNotifications.setFocusable(true);
                        mRlNotifications.setEnabled(true);

                        mVoiceProgress.setVisibility(View.GONE);

                    }
                });

    }

    /**
     * 初始化周期
     */
    public final void showRepeatPeriod() {
        // DeviceClockUtils turns the stored period into display text; the confirm listener parses
        // that label back with toClockCode, so the label is the period's only holder until
        // save.
        String period = clockInfo.getPeriod();
        mTvRepeatDay.setText(DeviceClockUtils.getInstence(UpdateDeviceClockActivity.this).getPeriodStr(period));
    }

    /**
     * Fills hours 00–23 and minutes 00–59 as two-digit strings, e.g. i=7 gives "07" and i=15 gives
     * "15", so setSelected can match zero-padded time parts.
     */
    public final void initTimePickers() {
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        for (int i=0; i<24; i++) {
            String hour = (i < 10 ? "0"+ i : ""+i);
            hours.add(hour);
        }
        for (int i=0; i<60; i++) {
            String minute = (i < 10 ? "0"+ i : ""+i);
            minutes.add(minute);
        }
        mHoursPv.setData(hours);
        mMinutesPv.setData(minutes);
        //设置现实时间
        String time = clockInfo.getTime();
        // The time must have an hour and a minute separated by a colon: "07:30" gives
        // times[0]="07" and times[1]="30", and a string without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] times = time.split(":");
        mHoursPv.setSelected(times[0]);
        // Seeds the fields so that saving without touching the pickers keeps the original time;
        // the select listeners are not attached until setListeners.
        selectedHour= times[0];
        mMinutesPv.setSelected(times[1]);
        selectedMinute = times[1];
    }

    //接收重复周期，音乐等设置
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the period screen and 2 the voice screen, matching the codes used in
        // onClickBody; cancelled results or null data leave everything unchanged.
        switch (requestCode) {
            case 1:
                if(resultCode == RESULT_OK && data != null){
                    // Only the label changes here; the period reaches the saved ClockInfo when the
                    // confirm listener parses this text.
                    String period = data.getStringExtra(UpdateDeviceClockActivity.DEVICE_CLCOK_PERIOD);
                    mTvRepeatDay.setText(period);
                }
                break;
            case 2:
                if(resultCode == RESULT_OK && data != null){
                    // The voice id falls back to 0 if the extra is missing; checkedVoiceId is not
                    // changed, so it still holds the clock's original voice.
                    voiceId = data.getIntExtra("com.videogo.EXTRA_DEVICE_VOICEID",0);
                    String  voiceNameTemp = data.getStringExtra("com.videogo.EXTRA_DEVICE_VOICENAME");
                    mNotificationsName.setText(voiceNameTemp);
                    voiceName = voiceNameTemp;
                    LogUtil.infoLog(TAG,"自定义语音 " + voiceId + ":" + voiceName);
                }
                break;
        }
    }


    /**
     * Routes the click through YsUserActionInterceptor with a closure over onClickBody, in the
     * same way as onCreate.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order must match the casts in UpdateDeviceClockActivity$AjcClosure3.run: activity,
            // view, join point.
            Object[] os = {this, v, point};
            interceptor.hookOnClick(new UpdateDeviceClockActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * onClick 的实际逻辑，由切面回调执行
     */
    public static final void onClickBody(UpdateDeviceClockActivity activity, View v, JoinPoint point) {
        // Dispatches by view id; a click on any other view does nothing.
        final int viewId = v.getId();
        if (viewId == R.id.rl_repeat) {
            Intent intent = new Intent(activity, DeviceClockPeriodActivity.class);
            // Passes the current label text, which may already reflect an earlier result, not the
            // period stored in clockInfo.
            intent.putExtra(IntentConsts.EXTRA_DEVICE_CLOCK_PERIOD, activity.mTvRepeatDay.getText().toString());
            activity.startActivityForResult(intent, 1);
        } else if (viewId == R.id.btn_delete_clock) {
            //删除闹钟
            HikStat.onEvent(activity, HikAction.ACTION_alarm_clock_editor_delete);
            // Deletes using the original clockInfo from the intent, not the edited values; the
            // outcome comes back through the handleDeleteDeviceClock callbacks.
            activity.presenter.deleteDeviceClock(activity.clockInfo);
        }  else if (viewId == R.id.rl_notifications) {
            Intent intent = new Intent(activity, NotificationsActivity.class);
            // Sends the current choice (voiceId, voiceName) together with the clock's original id
            // (checkedVoiceId); the answer returns through request 2.
            intent.putExtra(UpdateDeviceClockActivity.EXTRA_DEVICE_VOICEID, activity.voiceId);
            intent.putExtra(UpdateDeviceClockActivity.EXTRA_DEVICE_ID, activity.clockInfo.getDeviceSerial());
            intent.putExtra(UpdateDeviceClockActivity.EXTRA_DEVICE_VOICENAME, activity.voiceName);
            intent.putExtra(UpdateDeviceClockActivity.EXTRA_DEVICE_VOICE_CHECKEDID, activity.checkedVoiceId);
            activity.startActivityForResult(intent, 2);
        } else if (viewId == R.id.iv_refresh) {
            // Retries the voice list after an error, the only time loadVoiceInfo leaves the
            // refresh icon visible.
            activity.loadVoiceInfo();
        }
    }

    /**
     * 处理修改设备闹铃事件
     */
    @Override
    public void handleUpdateDeviceClockFail(VideoGoNetSDKException e) {
        //修改设备闹铃失败
        showToast(e);
    }

    /**
     * Called by the presenter after a successful update; RESULT_OK goes back to the launching
     * screen and the editor closes.
     */
    @Override
    public void handleUpdateDeviceClockSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Failure only shows a toast and leaves the screen open, so the user can try again.
     */
    @Override
    public void handleDeleteDeviceClockFail(VideoGoNetSDKException e) {
        //删除设备闹铃失败
        showToast(e);
    }

    /**
     * Deletion ends the same way as an update, so the caller sees only RESULT_OK and cannot tell
     * the two apart.
     */
    @Override
    public void handleDeleteDeviceClockSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 初始化播放次数
     */
    public final void  initPlayCountView(){
        // Checks the button matching the stored count; a count outside 1–3 leaves the group as the
        // layout defines it.
        int count = clockInfo.getPlayCount();
        switch (count)
        {
            case 1:
                mRbPlayOnce.setChecked(true);
                break;
            case 2:
                mRbPlayTwice.setChecked(true);
                break;
            case 3:
                mRbPlayThrice.setChecked(true);
                break;
        }
    }

    /**
     * 根据播放次数选择
     */
    public final int getPlayCountFromRadio(){
        // Maps the checked button to 1, 2 or 3 in that order; with none checked it returns 2.
        if(mRbPlayOnce.isChecked()){
            return 1;
        }else if(mRbPlayTwice.isChecked()){
            return 2;
        }else if(mRbPlayThrice.isChecked()){
            return 3;
        }
        return 2;
    }

    /**
     * Throws the given Throwable through a generic cast that is erased at run time; the
     * RuntimeException return type lets callers write throw rethrow$(...), though it never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody call BaseActivity.onCreate, which super cannot reach from a
     * static method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
