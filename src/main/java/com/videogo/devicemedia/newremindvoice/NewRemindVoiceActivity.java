/*
 * Drives the screen where the user picks the device's prompt sound from three mutually exclusive
 * groups: recommended voices in NewRecommendedVoiceAdapter, custom recordings in mRemindVoices (at
 * most three), and, when opened from React Native on devices that support alarm voice, three
 * warning tones. Pressing the record area starts RecordHelper with a HikHandler whose messages
 * drive the recording UI, a countdown and the save dialog. A saved recording is uploaded through
 * FileRepository and then registered through the presenter, whose handle* callbacks update the
 * list. voicePrefs maps each voice URL to a local file, so a later selection plays locally instead
 * of downloading. The checked voice is returned as the activity result on back.
 */
package com.videogo.devicemedia.newremindvoice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.data.file.FileRepository;
import com.videogo.devicemedia.R;
import com.videogo.devicemedia.R2;
import com.videogo.devicemedia.remindvoice.RecordHelper;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.model.v3.file.FileInfo;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.IOUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 设备提示音设置
 */
@Route(extras = 5, path = "/devicemedia/NewRemindVoiceActivity")
public class NewRemindVoiceActivity extends BaseActivity<NewRemindVoiceContract.Presenter> implements NewRemindVoiceContract.View, View.OnTouchListener, View.OnClickListener, Handler.Callback {

    private static final String TAG = "NewRemindVoiceActivity";
    /**
     * Delivered to handleMessage to stop the recorder and reset the record UI; onTouch may post it
     * with a delay.
     */
    private static final int MSG_STOP_RECORD = 14;
    /**
     * Self-rescheduling countdown tick whose msg.obj carries the remaining seconds.
     */
    private static final int MSG_UPDATE_TIMER = 15;
    private static final int MODE_SAVE_LOCAL = 1; // 未上传保存
    private static final int MODE_RENAME = 3;     // 重命名
    /**
     * Starting value of the countdown posted by showRecordingUi, which drops by one each second.
     */
    private static final int VALID_RECORDING_TIME_MAX = 10;

    // 切面织入点：onCreate 与 onClick
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Fills both join-point descriptors when the class loads, so onCreate and onClick can
        // build join points from them.
        ajc$preClinit();
    }

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.new_remindvoice_list)
    public VoiceListView mRemindVoiceList;
    @BindView(R2.id.new_recommended_voice_list)
    public VoiceListView mRecommendedVoiceList;
    @BindView(R2.id.new_remindvoice_list_layout)
    public View mRemindVoiceListLayout;
    @BindView(R2.id.new_remindvoice_empty_layout)
    public LinearLayout mRemindVoiceEmptyLayout;
    @BindView(R2.id.rl_remindvoice_record)
    public RelativeLayout mRlRemindvoicRecord;
    @BindView(R2.id.tv_remindvoice_record)
    public TextView mTvRemindVoiceRecord;
    @BindView(R2.id.iv_record_volume)
    public ImageView mIvRecordVolume;
    @BindView(R2.id.iv_record)
    public ImageView mIvRecord;
    @BindView(R2.id.new_record_time_clock)
    public TextView mRecordTimeClock;
    @BindView(R2.id.new_recommended_voice_tv)
    public TextView mRecommendedVoiceTv;
    @BindView(R2.id.record_volume_layout)
    public RelativeLayout mRecordVolumeLayout;
    @BindView(R2.id.new_remindvoice_record)
    public ViewGroup mRecordViewGroup;

    /**
     * Shared by reference with listAdapter, so changes here appear after notifyDataSetChanged;
     * onTouch refuses to record once it holds three entries.
     */
    public List<VoiceInfo> mRemindVoices = new ArrayList<VoiceInfo>();
    public NewRemindVoiceListAdapter listAdapter;
    public NewRecommendedVoiceAdapter recommendedAdapter;
    public NewRemindVoicePresenter presenter;
    public AlertDialog renameDialog;
    public String deviceSerial;
    /**
     * 0 means no dialog action is pending; MODE_SAVE_LOCAL and MODE_RENAME decide what btn_save
     * and btn_delete do in onClickImpl.
     */
    public int mode = 0;
    public VoiceInfo selectedVoice;
    public RecordHelper recordHelper;
    public HikHandler handler;
    public String recordFilePath;
    public EditText nameEditText;
    public TextView dialogTitle;
    public Button saveButton;
    public Button deleteButton;
    /**
     * Maps a voice URL to a local file path; an empty string is treated as no local copy.
     */
    public SharedPreferences voicePrefs;
    /**
     * Key into tempVoiceMap for the recording being registered; set in the upload success callback
     * and read by handleAddRemindVoiceSuccess and handleAddRemindVoiceFail.
     */
    public String tempVoiceKey;
    public OkHttpClient httpClient;
    public Map<String, String> tempVoiceMap = new HashMap<String, String>();
    /**
     * Name before a rename, restored by handleSetRemindVoiceFail.
     */
    public String pendingVoiceName;
    public DeviceInfo deviceInfo;
    /**
     * Adapter position of the chosen recommended voice, or -1 when the choice is a custom voice or
     * a warning tone; onBackPressed uses it to decide which list to read.
     */
    public int checkedPosition = -1;
    //录音音量图片
    public int[] microphoneLevelIcons;
    public boolean fromReactNative = false;
    //按下录音键的时间
    public long lastPressTime = 0L;
    /**
     * Read from the intent; after the checked custom voice is deleted, the voice with this id is
     * checked again.
     */
    public int deviceCheckedVoiceId;
    /**
     * Read from the intent and used by initView for the first selection: 101 to 199 selects a
     * recommended voice, below 100 a custom voice, and 200, 201 or 202 a warning tone.
     */
    public int voiceCheckedId;

    /**
     * Index 0 is the long tone, 1 the short tone and 2 the silent tone; the click handlers leave
     * exactly one of them checked.
     */
    public CheckBox[] warningCheckBoxes = null;

    public View longWarningPlanView;
    public View shortWarningPlanView;
    public View silentWarningPlanView;
    public View warningToneHeaderView;

    /**
     * Builds the static descriptors for onCreate and onClick that are passed, inside each join
     * point, to the interceptors.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("NewRemindVoiceActivity.java", NewRemindVoiceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicemedia.newremindvoice.NewRemindVoiceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 165);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.newremindvoice.NewRemindVoiceActivity", "android.view.View", "v", "", "void"), 686);
    }

    /**
     * These static accessors are how NewRemindVoiceActivity$3 reaches this activity's state.
     */
    public static List<VoiceInfo> getRemindVoices(NewRemindVoiceActivity activity) {
        return activity.mRemindVoices;
    }

    public static NewRemindVoiceListAdapter getListAdapter(NewRemindVoiceActivity activity) {
        return activity.listAdapter;
    }

    public static CheckBox[] getWarningCheckBoxes(NewRemindVoiceActivity activity) {
        return activity.warningCheckBoxes;
    }

    /**
     * Returns the value it stored.
     */
    public static int setCheckedPosition(NewRemindVoiceActivity activity, int checkedPosition) {
        activity.checkedPosition = checkedPosition;
        return checkedPosition;
    }

    public static NewRecommendedVoiceAdapter getRecommendedAdapter(NewRemindVoiceActivity activity) {
        return activity.recommendedAdapter;
    }

    public static RecordHelper getRecordHelper(NewRemindVoiceActivity activity) {
        return activity.recordHelper;
    }

    public static String getDeviceSerial(NewRemindVoiceActivity activity) {
        return activity.deviceSerial;
    }

    @Override
    public void onClick(View v) {
        // Wraps the click in a join point and closure and hands them to
        // YsUserActionInterceptor.hookOnClick; the click work lives in onClickImpl, which
        // NewRemindVoiceActivity$AjcClosure3.run calls.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new NewRemindVoiceActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ throws the caught Throwable unchanged, checked types included, instead of
            // wrapping it.
            throw rethrow$(throwable);
        }
    }

    /**
     * Handles the two buttons of the shared name dialog, whose meaning depends on mode, and the
     * three warning-tone rows; each row clears the recommended and custom selections, sends its
     * code to React Native and checks only its own box.
     */
    public static final void onClickImpl(final NewRemindVoiceActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            if (activity.mode == MODE_SAVE_LOCAL) {
                File file = new File(activity.recordFilePath);

                activity.showWaitingDialog(activity.getString(R.string.saveing));

                // The upload is asynchronous, and the dialog is dismissed at the end of this
                // branch right away; nameEditText keeps its text until a callback clears it
                // because onResult reads the name from it.
                FileRepository.uploadFile(file).asyncRemote(
                        new AsyncListener<FileInfo, VideoGoNetSDKException>() {
                            @Override
                            public void onError(VideoGoNetSDKException e) {
                                //上传失败,删除本地保存录音文件
                                activity.dismissWaitingDialog();
                                super.onError(e);
                                activity.showToast(e);
                                // A recording that failed to upload cannot be registered, so its
                                // local file is removed.
                                activity.deleteLocalFile(activity.recordFilePath, activity.recordFilePath);
                                activity.nameEditText.setText("");
                            }


                            @Override
                            public void onResult(FileInfo result, From from) {
                                //上传成功
                                VoiceInfo voiceInfo = new VoiceInfo();
                                voiceInfo.setVoiceUrl(result.getFileUrl());
                                voiceInfo.setVoiceName(activity.nameEditText.getText().toString());
                                voiceInfo.setDeviceSerial(activity.deviceSerial);

                                LogUtil.infoLog(TAG, "voiceUrl:" + result.getFileUrl());

                                // A fresh key links this recording's local path to the add
                                // request, so handleAddRemindVoiceSuccess can store URL to path
                                // and handleAddRemindVoiceFail can delete the file; it must be set
                                // before addRemindVoice is called.
                                activity.tempVoiceKey = UUID.randomUUID().toString();
                                activity.tempVoiceMap.put(activity.tempVoiceKey, activity.recordFilePath);
                                LogUtil.infoLog(TAG, "标记了要添加的语音文件路劲" + activity.recordFilePath);

                                activity.presenter.addRemindVoice(voiceInfo);

                                LogUtil.infoLog(TAG, "添加的语音:" + activity.nameEditText.getText() + "----" + voiceInfo.toString());

                                activity.nameEditText.setText("");
                            }
                        }
                );
            } else if (activity.mode == MODE_RENAME) {
                // Only a changed name goes to the presenter; selectedVoice is renamed in place
                // first, and handleSetRemindVoiceFail restores pendingVoiceName if the request
                // fails.
                if (activity.selectedVoice != null && !activity.selectedVoice.getVoiceName().equals(activity.nameEditText.getText().toString())) {
                    activity.selectedVoice.setVoiceName(activity.nameEditText.getText().toString());

                    activity.presenter.setRemindVoiceName(activity.selectedVoice);
                    LogUtil.infoLog(TAG, "重命名:" + activity.nameEditText.getText() + "----" + activity.selectedVoice.toString());
                } else {
                    activity.listAdapter.notifyDataSetChanged();
                }
                activity.nameEditText.setText("");
            }
            activity.renameDialog.dismiss();
        } else if (id == R.id.btn_delete) {

            // In save mode Delete discards the new recording; in rename mode the button is
            // labelled cancel and only closes the dialog.
            if (activity.mode == MODE_SAVE_LOCAL) {
                activity.deleteLocalFile(activity.recordFilePath, activity.recordFilePath);
            }

            activity.mode = 0;
            activity.nameEditText.setText("");
            activity.renameDialog.dismiss();
        } else if (id == R.id.long_warningtone_plan) {
            //关闭录音的试听
            activity.recordHelper.stopPlayRecordVoice();
            //清除自定义语音 和 系统语音的 选择状态。
            activity.recommendedAdapter.clearCheck();
            for (VoiceInfo i : activity.mRemindVoices) {
                i.setChecked(false);
            }
            //notify一下listview的显示
            activity.listAdapter.notifyDataSetChanged();
            activity.checkedPosition = -1;
            // 201 is the code initView maps to the long-tone box; the sibling branches send 200
            // for short and 202 for silent.
            RNDeviceEventEmitter.sendRNEventUpdateCustomAudioVoice(activity.deviceSerial, 201, activity.getString(R.string.long_warningtone));
            //check长报警音的状态
            activity.warningCheckBoxes[0].setChecked(true);
            activity.warningCheckBoxes[1].setChecked(false);
            activity.warningCheckBoxes[2].setChecked(false);
        } else if (id == R.id.short_warningtone_lr_plan) {
            //关闭录音的试听
            activity.recordHelper.stopPlayRecordVoice();
            //清除自定义语音 和 系统语音的 选择状态。
            activity.recommendedAdapter.clearCheck();
            for (VoiceInfo i : activity.mRemindVoices) {
                i.setChecked(false);
            }
            //notify一下listview的显示
            activity.listAdapter.notifyDataSetChanged();
            RNDeviceEventEmitter.sendRNEventUpdateCustomAudioVoice(activity.deviceSerial, 200, activity.getString(R.string.short_warningtone));
            activity.checkedPosition = -1;
            //check短报警音的状态
            activity.warningCheckBoxes[0].setChecked(false);
            activity.warningCheckBoxes[1].setChecked(true);
            activity.warningCheckBoxes[2].setChecked(false);
        } else if (id == R.id.silent_warningtone_lr_plan) {
            //关闭录音的试听
            activity.recordHelper.stopPlayRecordVoice();
            //清除自定义语音 和 系统语音的 选择状态。
            activity.recommendedAdapter.clearCheck();
            for (VoiceInfo i : activity.mRemindVoices) {
                i.setChecked(false);
            }
            //notify一下listview的显示
            activity.listAdapter.notifyDataSetChanged();
            RNDeviceEventEmitter.sendRNEventUpdateCustomAudioVoice(activity.deviceSerial, 202, activity.getString(R.string.silent_warningtone));
            activity.checkedPosition = -1;
            //check无声报警的状态
            activity.warningCheckBoxes[0].setChecked(false);
            activity.warningCheckBoxes[1].setChecked(false);
            activity.warningCheckBoxes[2].setChecked(true);
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPressTime = System.currentTimeMillis();
                HikStat.onEvent(this, HikAction.ACTION_custom_press);
                //摁下录音键时，停止播放录音
                recordHelper.stopPlayRecordVoice();
                // At the limit the record area is left pressed; the following ACTION_UP still
                // posts MSG_STOP_RECORD, whose hideRecordingUi clears the pressed state.
                if (mRemindVoices.size() >= 3) {
                    showToast(getString(R.string.record_voice_maxnum));
                    //屏蔽掉按钮效果
                    mRlRemindvoicRecord.setPressed(true);
                    mTvRemindVoiceRecord.setPressed(true);
                    break;
                } else {
                    recordHelper.startRecordVoice(NewRemindVoiceActivity.this, null, handler);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 录音时间太短
                if (System.currentTimeMillis() - lastPressTime < 500) {
                    // 延迟停止录音
                    Message msg = handler.obtainMessage(MSG_STOP_RECORD);
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    handler.sendEmptyMessage(MSG_STOP_RECORD);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same interception pattern as onClick, through
        // YsDeviceInfoInterceptor.hookOnActivityCreate; NewRemindVoiceActivity$AjcClosure1 calls
        // onCreateImpl.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new NewRemindVoiceActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onCreateImpl(NewRemindVoiceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super, so super$onCreate forwards to BaseActivity.onCreate.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_new_remindvoice);
        activity.setPresenter(new NewRemindVoicePresenter(activity, activity));
        ButterKnife.bind(activity);
        activity.initData();
        activity.initView();
        activity.bindListeners();
    }

    @Override
    public void onPause() {
        // Stops playback and any recording in progress and restores the idle record UI, so leaving
        // the screen in the middle of a press does not keep recording.
        recordHelper.stopPlayRecordVoice();
        recordHelper.stopRecordVoice();
        hideRecordingUi();
        super.onPause();
    }

    /**
     * 赋值、初始化数据
     */
    public final void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            // Both ids start from the same extra; voiceCheckedId sets the initial selection and
            // deviceCheckedVoiceId is used after a delete.
            voiceCheckedId = intent.getIntExtra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID", 0);
            deviceCheckedVoiceId = intent.getIntExtra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID", 0);
            LogUtil.infoLog(TAG, "传入设备选中的语音ID" + deviceCheckedVoiceId);
            LogUtil.infoLog(TAG, "传入的语音ID" + voiceCheckedId);
            fromReactNative = intent.getBooleanExtra("com.videogo.EXTRA_FROM_RN", false);
            // Device and voice data come from the local repository cache; a null voice list
            // becomes empty.
            deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
            //获取当前设备下已经添加的语音信息
            List<VoiceInfo> voiceInfos = VoiceInfoRepository.getVoiceInfo(deviceSerial).local();
            if (voiceInfos == null) {
                voiceInfos = new ArrayList<VoiceInfo>();
            }
            LogUtil.infoLog(TAG, "获取语音信息" + voiceInfos.toString());
            mRemindVoices.clear();
            mRemindVoices.addAll(voiceInfos);
        }

        // 保存用户本地下载到的语音文件
        voicePrefs = getSharedPreferences("voiceinfos_localpath", MODE_PRIVATE);
        httpClient = new OkHttpClient();
        recordHelper = RecordHelper.getInstence(getApplication());
        handler = new HikHandler(this);
        presenter = (NewRemindVoicePresenter) getPresenter();
        listAdapter = new NewRemindVoiceListAdapter(this, mRemindVoices);
        mRemindVoiceList.setAdapter(listAdapter);
        // Ten volume icons indexed by volume / 10 in handleMessage; a volume of 47 shows index 4.
        microphoneLevelIcons = new int[]{R.drawable.microphone_0_2x, R.drawable.microphone_1_2x, R.drawable.microphone_2_2x, R.drawable.microphone_3_2x, R.drawable.microphone_4_2x, R.drawable.microphone_5_2x, R.drawable.microphone_6_2x, R.drawable.microphone_7_2x, R.drawable.microphone_8_2x, R.drawable.microphone_9_2x};
        recommendedAdapter = new NewRecommendedVoiceAdapter(this, deviceInfo.getDeviceSerial());
        mRecommendedVoiceList.setAdapter(recommendedAdapter);
    }

    /**
     * 初始化view
     */
    public final void initView() {
        warningCheckBoxes = new CheckBox[3];
        warningCheckBoxes[0] = (CheckBox) findViewById(R.id.long_warningtone_onoff_plan);
        warningCheckBoxes[1] = (CheckBox) findViewById(R.id.short_warningtone_onoff_plan);
        warningCheckBoxes[2] = (CheckBox) findViewById(R.id.silent_warningtone_onoff_plan);

        longWarningPlanView = findViewById(R.id.long_warningtone_plan);
        shortWarningPlanView = findViewById(R.id.short_warningtone_lr_plan);
        silentWarningPlanView = findViewById(R.id.silent_warningtone_lr_plan);
        warningToneHeaderView = findViewById(R.id.header_warning_tone_layout);

        // Warning tones appear only from the React Native entry on devices that report alarm-voice
        // support; 201, 200 and 202 check the long, short and silent box.
        if (fromReactNative && deviceInfo.getSupports().getSupportAlarmVoice() > 0) {
            warningToneHeaderView.setVisibility(View.VISIBLE);
            if (voiceCheckedId == 201) {
                warningCheckBoxes[0].setChecked(true);
                warningCheckBoxes[1].setChecked(false);
                warningCheckBoxes[2].setChecked(false);
            } else if (voiceCheckedId == 200) {
                warningCheckBoxes[0].setChecked(false);
                warningCheckBoxes[1].setChecked(true);
                warningCheckBoxes[2].setChecked(false);
            } else if (voiceCheckedId == 202) {
                warningCheckBoxes[0].setChecked(false);
                warningCheckBoxes[1].setChecked(false);
                warningCheckBoxes[2].setChecked(true);
            }
        }

        if (fromReactNative) {
            mTitleBar.setTitle(R.string.reminder_sound_mode);
        } else {
            mTitleBar.setTitle(R.string.detail_remindvoice);
        }
        // Creates nameEditText and the dialog buttons that bindListeners needs.
        createRenameDialog();
        mRemindVoiceListLayout.setVisibility(View.VISIBLE);
        mRemindVoiceEmptyLayout.setVisibility(View.GONE);
        mRecordViewGroup.setVisibility(View.VISIBLE);
        //若设备不支持系统提示音
        if (deviceInfo.getSupports().getSupportDefaultVoice() == 0) {
            mRecommendedVoiceTv.setVisibility(View.GONE);
            mRecommendedVoiceList.setVisibility(View.GONE);
        }
        //已有自定义语音或设备支持系统提示音
        if (mRemindVoices.size() > 0 || deviceInfo.getSupports().getSupportDefaultVoice() > 0) {
            LogUtil.infoLog(TAG, "获取语音文件" + mRemindVoices.toString());
            //若选中语音ID为系统语音ID
            if (voiceCheckedId > 100 && voiceCheckedId < 200) {
                // The position checkItem returns becomes checkedPosition, which onBackPressed
                // reads.
                checkedPosition = recommendedAdapter.checkItem(voiceCheckedId);
                //清空自定义语音的“选中”按钮的标记位；
                for (VoiceInfo i : mRemindVoices) {
                    i.setChecked(false);
                }
                listAdapter.notifyDataSetChanged();
            }
            //若选中语音ID为自定义语音ID
            else if (voiceCheckedId < 100) {
                for (VoiceInfo i : mRemindVoices) {
                    i.setChecked(false);
                    // Every custom voice is cleared and only the one whose id matches is checked
                    // again.
                    if(voiceCheckedId == i.getVoiceId()){
                        LogUtil.infoLog(TAG, "匹配的语音的id"+i.getVoiceId());
                        i.setChecked(true);
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        } else if (deviceInfo.getSupports().getSupportCustomVoice() > 0 && deviceInfo.getSupports().getSupportDefaultVoice() == 0) {
            if (!fromReactNative) {
                mRemindVoiceEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // Devices without custom-voice support hide the custom list and the record controls; the
        // divider also goes when recommended voices are unsupported.
        if (deviceInfo.getSupports().getSupportCustomVoice() < 1) {
            mRemindVoiceList.setVisibility(View.GONE);
            mRecordViewGroup.setVisibility(View.GONE);
            findViewById(R.id.new_custom_voice_tv).setVisibility(View.GONE);
            if (deviceInfo.getSupports().getSupportDefaultVoice() < 1) {
                findViewById(R.id.new_divider_line).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        VoiceInfo checkedVoice = null;
        if (checkedPosition >= 0 && checkedPosition <= recommendedAdapter.getCount()) {
            // 选中了系统语音
            checkedVoice = (VoiceInfo) recommendedAdapter.getItem(checkedPosition);
        } else {
            // 选中了自定义语音
            for (VoiceInfo info : mRemindVoices) {
                if (info.isChecked()) {
                    checkedVoice = info;
                }
            }
        }

        if (checkedVoice != null) {
            setResult(RESULT_OK, new Intent().putExtra("com.videogo.EXTRA_DEVICE_CHECKED_VOICE", Parcels.wrap(checkedVoice)));
            LogUtil.infoLog(TAG, "闹钟的语音" + checkedVoice.toString());
        }
        super.onBackPressed();
    }

    /**
     * Wires the lists, the record area, the dialog and the warning rows; it must run after
     * initView, because the dialog and warning views are null before it.
     */
    public final void bindListeners() {
        mTitleBar.addBackButton(new NewRemindVoiceActivity$1(this));

        //自定义语音列表点击事件
        listAdapter.setOnChangeListener(new NewRemindVoiceListAdapter.onChangeRemindVoiceListener() {
            @Override
            public void checked(int position) {
                VoiceInfo info = (VoiceInfo) listAdapter.getItem(position);
                LogUtil.infoLog(TAG, "选中了" + info.toString());
                //清空报警音的选中标记位
                warningCheckBoxes[0].setChecked(false);
                warningCheckBoxes[1].setChecked(false);
                warningCheckBoxes[2].setChecked(false);

                // An empty stored path means the voice was never downloaded, or its entry was
                // blanked after a delete; downloadVoice plays the file once it is saved.
                String fileName = voicePrefs.getString(info.getVoiceUrl(), "");
                LogUtil.infoLog(TAG, "选中的语音在本地中保存的位置" + fileName);
                if (TextUtils.isEmpty(fileName)) {
                    downloadVoice(info);
                } else {
                    recordHelper.playLocalMediaFile(voicePrefs.getString(info.getVoiceUrl(), ""), false);
                }
                // -1 makes onBackPressed look for the checked custom voice instead of the
                // recommended list.
                checkedPosition = -1;
                recommendedAdapter.clearCheck();
                RNDeviceEventEmitter.sendRNEventUpdateCustomAudioVoice(deviceSerial, info.getVoiceId(), info.getVoiceName());
            }

            @Override
            public void delete(VoiceInfo info) {
                // The outcome arrives in handleDeleteRemindVoiceSuccess or
                // handleDeleteRemindVoiceFail.
                presenter.deleteRemindVoice(info);
                LogUtil.infoLog(TAG, "2" + info.getVoiceName() + "----" + info.toString());
            }

            @Override
            public void reName(VoiceInfo info) {
                // 重命名
                mode = MODE_RENAME;
                // The current name is kept in pendingVoiceName so a failed rename can restore it;
                // with MODE_RENAME, onClickImpl treats Save as rename and the other button as
                // close.
                selectedVoice = info;
                pendingVoiceName = selectedVoice.getVoiceName();
                renameDialog.show();
                dialogTitle.setText(R.string.update_name);
                saveButton.setText(getString(R.string.save));
                deleteButton.setText(getString(R.string.cancle));
            }
        });

        mRecommendedVoiceList.setOnItemClickListener(new NewRemindVoiceActivity$3(this));

        recommendedAdapter.setOnChangeRecommendedVoice(new NewRecommendedVoiceAdapter.onChangeRecommendedVoice() {
            @Override
            public void checked(int position) {

            }
        });

        // Touches on the record area go to onTouch.
        mRlRemindvoicRecord.setOnTouchListener(this);

        nameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Save is clickable only while the name is non-empty; setText("") in onClickImpl
                // disables it again through this watcher.
                if (TextUtils.isEmpty(s)) {
                    saveButton.setClickable(false);
                    saveButton.setTextColor(Color.GRAY);

                } else {
                    saveButton.setClickable(true);
                    saveButton.setTextColor(Color.BLACK);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both dialog buttons and the three warning rows go through onClick and onClickImpl.
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        longWarningPlanView.setOnClickListener(this);
        shortWarningPlanView.setOnClickListener(this);
        silentWarningPlanView.setOnClickListener(this);
    }

    /**
     * 被选中后，如果语音未存储到本地，进行语音文件的下载
     */
    public final void downloadVoice(final VoiceInfo voiceInfo) {
        // A null voice or an empty URL returns silently.
        if (voiceInfo == null || TextUtils.isEmpty(voiceInfo.getVoiceUrl()))
            return;

        Request request = new Request.Builder()
                .url(voiceInfo.getVoiceUrl())
                .build();
        // OkHttp runs these callbacks off the main thread, so the toast and the playback are
        // posted with runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Writes the whole body to a new path from recordHelper.getRecordVoiceFile and
                // stores URL to path in voicePrefs before playback, so the next selection skips
                // the download.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                String filePath = recordHelper.getRecordVoiceFile();
                final InputStream is = response.body().byteStream();
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(filePath);
                    IOUtil.copy(is, out);
                } finally {
                    final FileOutputStream fos = out;
                    // The streams are closed after the copy, and closeQuietly swallows any close
                    // error.
                    IOUtil.closeQuietly(new Closeable() {
                        @Override
                        public void close() throws IOException {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } finally {
                                is.close();
                            }
                        }
                    });
                }

                voicePrefs.edit().putString(voiceInfo.getVoiceUrl(), filePath).apply();

                LogUtil.infoLog(TAG, "保存的本地语音文件路劲" + filePath);
                LogUtil.infoLog(TAG, "下载语音文件成功" + voiceInfo.toString() + filePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordHelper.playLocalMediaFile(voicePrefs.getString(voiceInfo.getVoiceUrl(), ""), false);
                    }
                });
            }
        });
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        if (handler.isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 12: // 录音时间过短
                showToast(getString(R.string.record_time_too_short));
                break;

            case 13: // 开始录音
                showRecordingUi();
                break;
            case 3: // 录音结束，obj 为录音文件路径
                recordFilePath = (String) msg.obj;
                LogUtil.infoLog(TAG, "msg" + recordFilePath);
                // A non-empty path opens the dialog in save mode with Save disabled until a name
                // is typed; an empty path is reported as too short.
                if (!TextUtils.isEmpty(recordFilePath)) {
                    mode = MODE_SAVE_LOCAL;
                    renameDialog.show();
                    dialogTitle.setText(R.string.savedailog_title);
                    saveButton.setText(getString(R.string.save));
                    deleteButton.setText(getString(R.string.delete));
                    saveButton.setClickable(false);
                    saveButton.setTextColor(Color.GRAY);
                } else {
                    showToast(getString(R.string.record_time_too_short));
                }
                break;
            case 6:
                hideRecordingUi();
                break;
            case 5: // 录音音量
                int volume = msg.arg1;
                // An arg1 of 47 selects icon index 4.
                mIvRecordVolume.setImageResource(microphoneLevelIcons[volume / 10]);
                break;
            case MSG_STOP_RECORD:
                recordHelper.stopRecordVoice();
                hideRecordingUi();
                break;
            case MSG_UPDATE_TIMER:
                // The countdown stops rescheduling once hideRecordingUi has hidden the volume
                // layout.
                if (mRecordVolumeLayout.getVisibility() != View.VISIBLE) {
                    return false;
                }

                int secCount = (Integer) msg.obj;

                // Shows secCount, then posts secCount - 1 one second later: 10, 9, 8 and on from
                // showRecordingUi.
                mRecordTimeClock.setText(String.format(getString(R.string.record_time_clock), secCount));

                Message message = handler.obtainMessage(MSG_UPDATE_TIMER, secCount - 1);
                handler.sendMessageDelayed(message, 1*1000);

                break;
        }
        return false;
    }

    /**
     * 录音中的ui显示逻辑
     */
    public final void showRecordingUi() {
        // Also starts the countdown at VALID_RECORDING_TIME_MAX with an immediate
        // MSG_UPDATE_TIMER.
        mRlRemindvoicRecord.setPressed(true);
        mTvRemindVoiceRecord.setPressed(true);
        mTvRemindVoiceRecord.setText(R.string.up_record);
        mIvRecord.setVisibility(View.GONE);
        mRecordVolumeLayout.setVisibility(View.VISIBLE);
        Message message = handler.obtainMessage(MSG_UPDATE_TIMER, VALID_RECORDING_TIME_MAX);
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * 恢复未录音时的ui
     */
    public final void hideRecordingUi() {
        mRlRemindvoicRecord.setPressed(false);
        mTvRemindVoiceRecord.setPressed(false);
        mTvRemindVoiceRecord.setText(R.string.down_record);
        mIvRecord.setVisibility(View.VISIBLE);
        // Hiding this layout is what ends the MSG_UPDATE_TIMER loop.
        mRecordVolumeLayout.setVisibility(View.GONE);
        LogUtil.infoLog(TAG, "stop" + recordFilePath);
    }

    /**
     * 新建、保存、删除和重命名语音弹出框设置
     */
    public final void createRenameDialog() {
        // One dialog serves both saving a new recording and renaming, and whoever shows it sets
        // the title and button labels. Because it is not cancelable, it closes only through
        // btn_save or btn_delete.
        View view = LayoutInflater.from(this).inflate(R.layout.remindvoice_dialog, null);
        nameEditText = (EditText) view.findViewById(R.id.et_remindvoice_name);
        saveButton = (Button) view.findViewById(R.id.btn_save);
        deleteButton = (Button) view.findViewById(R.id.btn_delete);
        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        saveButton.setClickable(false);
        saveButton.setTextColor(Color.GRAY);

        renameDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();

    }

    /**
     * 删除并清理本地语音文件
     *
     * @param filePath 要删除的文件路径
     * @param logPath  日志中输出的路径
     */
    public final void deleteLocalFile(String filePath, String logPath) {
        // Does nothing for an empty path or a missing file, and logs logPath only when the
        // deletion succeeds; every caller passes the same path twice.
        if (!TextUtils.isEmpty(filePath)) {
            File localRemindFile = new File(filePath);
            if (localRemindFile.exists()) {
                if (localRemindFile.delete()) {
                    LogUtil.infoLog(TAG, "删除的语音文件路径:" + logPath);
                }
            }
        }
    }

    @Override
    public void handleAddRemindVoiceSuccess(VoiceInfo voiceInfo) {

        // The new voice goes first and becomes the only checked voice; the recommended selection
        // is cleared and checkedPosition reset, so onBackPressed returns this voice.
        mRemindVoices.add(0, voiceInfo);
        if (mRemindVoices.size() > 0) {
            mRemindVoiceListLayout.setVisibility(View.VISIBLE);
            mRemindVoiceEmptyLayout.setVisibility(View.GONE);
            mRecordViewGroup.setVisibility(View.VISIBLE);
        }
        checkedPosition = -1;
        recommendedAdapter.clearCheck();

        for (VoiceInfo i : mRemindVoices) {
            i.setChecked(false);
        }

        voiceInfo.setChecked(true);

        // After the refresh, URL to local recording path is stored, found through the tempVoiceKey
        // set before addRemindVoice, so choosing this voice plays the local file without a
        // download.
        listAdapter.notifyDataSetChanged();
        // 保存本地语音文件路径

        voicePrefs.edit().putString(voiceInfo.getVoiceUrl(), tempVoiceMap.get(tempVoiceKey)).apply();
        LogUtil.infoLog(TAG, "添加数据成功" + tempVoiceMap.get(tempVoiceKey) + voiceInfo.toString());
        showToast(getString(R.string.save_success));

    }

    @Override
    public void handleAddRemindVoiceFail(VideoGoNetSDKException e) {

        showToast(e);
        //添加失败则删除本地临时文件
        deleteLocalFile(tempVoiceMap.get(tempVoiceKey), tempVoiceMap.get(tempVoiceKey));
        LogUtil.infoLog(TAG, "添加数据失败" + tempVoiceMap.get(tempVoiceKey));
    }

    @Override
    public void handleDeleteRemindVoiceSuccess(VoiceInfo voiceInfo) {

        //删除本地语音文件
        String fullpath = voicePrefs.getString(voiceInfo.getVoiceUrl(), "");
        deleteLocalFile(fullpath, fullpath);
        voicePrefs.edit().putString(voiceInfo.getVoiceUrl(), "").apply();

        mRemindVoices.remove(voiceInfo);

        LogUtil.infoLog(TAG, "delete voiceInfo checked :" + voiceInfo.isChecked());
        LogUtil.infoLog(TAG, "mVoiceId:" + voiceCheckedId);

        //若删除的是选中语音, 判断删除后的语音是否是设备选中的语音
        if (voiceInfo.isChecked()) {
            for (VoiceInfo i : mRemindVoices) {
                if (deviceCheckedVoiceId == i.getVoiceId()) {
                    i.setChecked(true);
                }
            }
        }

        listAdapter.notifyDataSetChanged();

        // The empty state shows only when no custom voices remain and recommended voices are
        // unsupported; the record controls stay visible so a new voice can be recorded.
        if (mRemindVoices.size() == 0 && deviceInfo.getSupports().getSupportDefaultVoice() == 0) {
            mRemindVoiceListLayout.setVisibility(View.GONE);
            if (!fromReactNative) {
                mRemindVoiceEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRecordViewGroup.setVisibility(View.VISIBLE);
        }

        showToast(getString(R.string.delete_success));
    }

    @Override
    public void handleDeleteRemindVoiceFail(VideoGoNetSDKException e) {
        showToast(e);
    }


    @Override
    public void handleSetRemindVoiceSuccess(VoiceInfo voiceInfo) {
        voiceInfo.setVoiceName(voiceInfo.getVoiceName());
        // Refreshes the list so the renamed voice shows its new name.
        listAdapter.notifyDataSetChanged();
        showToast(getString(R.string.set_voicename_success));
    }

    @Override
    public void handleSetRemindVoiceFail(VideoGoNetSDKException e) {
        // Reverts the in-place rename from onClickImpl to the name saved in reName.
        selectedVoice.setVoiceName(pendingVoiceName);
        showToast(e);
        showToast(getString(R.string.set_voicename_fail));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
