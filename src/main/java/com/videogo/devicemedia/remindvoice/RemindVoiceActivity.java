/*
 * Shows a device's alarm reminder voices, lets the user record new ones by press-and-hold, and
 * saves, renames, deletes and plays them. Voices come from the local repository into
 * mRemindVoices, the same list the adapter draws, so each change is followed by
 * notifyDataSetChanged. A new recording is uploaded first, then added through the presenter, and
 * the presenter's result callbacks update the list. voicePrefs maps each remote voice URL to a
 * local file path so that playback downloads a file only once. dialogMode decides what the shared
 * save dialog's buttons do. On back, the checked voice is returned as the activity result.
 */
package com.videogo.devicemedia.remindvoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.model.v3.file.FileInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.IOUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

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

import org.parceler.Parcels;

/**
 * 闹钟语音主界面
 */
@Route(path = "/devicemedia/RemindVoiceActivity", extras = 5)
public class RemindVoiceActivity extends BaseActivity<RemindVoiceContract.Presenter>
        implements RemindVoiceContract.View, View.OnTouchListener,View.OnClickListener, Handler.Callback {

    private static final String TAG = "RemindVoiceActivity";

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.remindvoice_empty_layout)
    LinearLayout mRemindVoiceEmptyLayout;
    @BindView(R2.id.remindvoice_list)
    ListView mRemindVoiceList;
    @BindView(R2.id.remindvoice_list_layout)
    LinearLayout mRemindVoiceListLayout;

    @BindView(R2.id.remindvoice_record)
    ViewGroup mRecordViewGroup;
    @BindView(R2.id.rl_remindvoice_record)
    RelativeLayout mRlRemindvoicRecord;
    @BindView(R2.id.tv_remindvoice_record)
    TextView mTvRemindVoiceRecord;
    @BindView(R2.id.iv_record_volume)
    ImageView mIvRecordVolume;
    @BindView(R2.id.record_volume_layout)
    RelativeLayout mRecordVolumeLayout;
    @BindView(R2.id.iv_record)
    ImageView mIvRecord;
    /**
     * Unlike the bound views, these dialog views are created in createSaveDialog, so they stay
     * null until initView has run.
     */
    private EditText nameEditText;
    private Button saveButton;
    private Button deleteButton;
    private TextView dialogTitle;
    //保存录音或者重命名的 dialog
    private AlertDialog saveDialog;

    /**
     * Modes for the shared dialog, read by onClick; in NORMAL mode the save button only dismisses
     * the dialog.
     */
    private static final int REMINDVOICE_SET_NORMAL = 0;
    private static final int REMINDVOICE_SET_ADD   = 1;
    private static final int REMINDVOICE_SET_RENAME   = 3;
    //dialog的对话框模式
    private int dialogMode = REMINDVOICE_SET_NORMAL;

    //当前的设备的surialid
    private String deviceId;
    private RemindVoicePresenter voicePresenter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<VoiceInfo> mRemindVoices = new ArrayList<VoiceInfo>();
    private RemindVoiceListAdapter remindVoiceAdapter;

    //传进来设备的当前音频id
    private int voiceId;
    //设备选中的
    private int checkedVoiceId;
    private RecordHelper recordHelper;
    private HikHandler handler;
    /**
     * Ten icons indexed by volume divided by ten; filled in initData.
     */
    private int[] microphoneIcons;
    //录制的声音文件保存路径
    private String recordPath;

    /**
     * Message codes that handleMessage switches on; handler is passed to the recordHelper record
     * and play calls.
     */
    private static final int RECORD_RIGHT = 0x3;
    private static final int RECORD_VOLUME = 0x5;
    private static final int RECORD_STOP = 0x6;
    private static final int RECORD_FAIL = 12;//录制失败
    private static final int BEGIN_RECORD = 13;//开始录制

    /**
     * Keyed by remote voice URL with the local file path as value; an empty or missing value means
     * no local copy, and the voice is downloaded on play.
     */
    private SharedPreferences voicePrefs;
    /**
     * Client used only by downloadVoice for asynchronous fetches.
     */
    private OkHttpClient httpClient;
    //本次录音的id
    private String pendingVoiceId;
    //临时保存的语音
    Map<String,String> tempVoiceMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remindvoice);
        setPresenter(new RemindVoicePresenter(this,this));
        ButterKnife.bind(this);
        // Order matters: initData fills the list and builds the adapter, initView creates the
        // dialog views, and setupListeners attaches listeners to those views.
        initData();
        initView();
        setupListeners();
    }

    protected void initData() {
        //设备信息
        Intent intent = getIntent();

        // Without an intent, deviceId stays null and the list stays empty.
        if (null != intent) {
            deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            // Both ids default to 0 when the extra is missing.
            voiceId = intent.getIntExtra("com.videogo.EXTRA_DEVICE_VOICEID", 0);
            checkedVoiceId = intent.getIntExtra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID", 0);
            LogUtil.infoLog(TAG,"传入设备选中的语音ID" + checkedVoiceId);
            LogUtil.infoLog(TAG,"传入的语音ID" + voiceId);
            DeviceInfo localDevice = DeviceRepository.getDevice(deviceId).local();
            List<VoiceInfo> reminds = VoiceInfoRepository.getVoiceInfo(deviceId).local();
            // A null result from the repository becomes an empty list, so the toString and addAll
            // below do not throw.
            if (null==reminds){
                reminds = new ArrayList<>();
            }
            LogUtil.infoLog(TAG,"获取语音信息" + reminds.toString());
            // clear plus addAll keeps the list instance that the adapter shares.
            mRemindVoices.clear();
            mRemindVoices.addAll(reminds);
        }

        //配置SharedPreferences ，保存播放过的语音文件的本地路径
        voicePrefs = getSharedPreferences("voiceinfos_localpath", Context.MODE_PRIVATE);
        httpClient = new OkHttpClient();

        // recordHelper is obtained from the application context rather than constructed for this
        // screen.
        recordHelper = RecordHelper.getInstence(getApplication());
        //录音音量显示
        handler = new HikHandler(this);

        // Narrows the presenter set in onCreate to its concrete type so its add, rename and delete
        // methods can be called.
        voicePresenter = (RemindVoicePresenter) getPresenter();

        remindVoiceAdapter = new RemindVoiceListAdapter(this, mRemindVoices);

        mRemindVoiceList.setAdapter(remindVoiceAdapter);

        microphoneIcons = new int[] { R.drawable.microphone_0_2x, R.drawable.microphone_1_2x,
                R.drawable.microphone_2_2x, R.drawable.microphone_3_2x, R.drawable.microphone_4_2x,
                R.drawable.microphone_5_2x, R.drawable.microphone_6_2x, R.drawable.microphone_7_2x,
                R.drawable.microphone_8_2x, R.drawable.microphone_9_2x, };

    }

    protected void initView() {
        mTitleBar.setTitle(R.string.detail_remindvoice);


        // Must run before setupListeners, which adds listeners to the views this creates.
        createSaveDialog();

        // The record area is visible in both branches; only the list and the empty hint switch.
        if (mRemindVoices.size() > 0) {
            mRemindVoiceListLayout.setVisibility(View.VISIBLE);
            mRemindVoiceEmptyLayout.setVisibility(View.GONE);
            mRecordViewGroup.setVisibility(View.VISIBLE);
            LogUtil.infoLog(TAG,"获取语音文件"+mRemindVoices.toString());
            // Only a voice whose id equals the passed voiceId ends up checked; for example, if
            // voiceId is 0 because the extra was missing and no voice has id 0, nothing is
            // checked.
            for (VoiceInfo voice:mRemindVoices
                 ) {
                voice.setChecked(false);
                if (voiceId==voice.getVoiceId()){
                    LogUtil.infoLog(TAG,"匹配的语音的id"+voice.getVoiceId());
                    voice.setChecked(true);
                }
            }

            remindVoiceAdapter.notifyDataSetChanged();

        } else {
            mRemindVoiceListLayout.setVisibility(View.GONE);
            mRemindVoiceEmptyLayout.setVisibility(View.VISIBLE);
            mRecordViewGroup.setVisibility(View.VISIBLE);
        }
    }


    private void setupListeners() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        remindVoiceAdapter.setListener(new RemindVoiceListAdapter.onChangeRemindVoiceListener() {
            @Override
            public void checked(final int position) {
                // Tapping an item plays it, stopping any current playback first.
                final VoiceInfo voiceitem = (VoiceInfo) remindVoiceAdapter.getItem(position);
                LogUtil.infoLog(TAG,"选中了"+voiceitem.toString());

                /**
                 * 播放之前先暂停其他语音
                 */
                recordHelper.stopPlayRecordVoice();
                // A stored local path means the file was already downloaded or recorded here, so
                // it is played directly; otherwise downloadVoice fetches it and then plays it.
                String localUrl = voicePrefs.getString(voiceitem.getVoiceUrl(), "");
                String savePath = localUrl;
                LogUtil.infoLog(TAG,"选中的语音在本地中保存的位置"+savePath);
                if (!TextUtils.isEmpty(savePath)) {
                    recordHelper.startPlayVoice(voicePrefs.getString(voiceitem.getVoiceUrl(), ""), handler);
                }else {
                    downloadVoice(voiceitem);
                }

            }

            @Override
            public void delete(VoiceInfo item) {
                // The list is not changed here; the item is removed only in
                // handleDeleteRemindVoiceSuccess.
                voicePresenter.deleteRemindVoice(item);
                LogUtil.infoLog(TAG,"2"+item.getVoiceName()+"----" + item.toString());
            }

            @Override
            public void reName(VoiceInfo item) {
                //弹出重命名界面

                dialogMode = REMINDVOICE_SET_RENAME;

                // The item and its old name are kept because onClick renames the item before the
                // server call, and handleSetRemindVoiceFail restores the old name from these
                // fields.
                renamingVoice = item;
                originalVoiceName = item.getVoiceName();
                // The name field is not filled with the current name; it was cleared after the
                // last use of the dialog.
                saveDialog.show();
                dialogTitle.setText(R.string.update_name);
                saveButton.setText(getString(R.string.save));
                deleteButton.setText(getString(R.string.cancle));
            }
        });

        // Recording is driven by onTouch on this layout.
        mRlRemindvoicRecord.setOnTouchListener(this);

        //监听对话框的事件
        nameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The save button is grayed and made unclickable while the name is empty; clearing
                // the field with setText("") after each save also passes through here.
                if (TextUtils.isEmpty(s)) {
                    saveButton.setClickable(false);
                    saveButton.setTextColor(Color.GRAY);
                }else{

                    saveButton.setClickable(true);
                    saveButton.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    /**
     * 界面返回的时候
     */
    @Override
    public void onBackPressed() {
        //保存音频的信息
        VoiceInfo checked = null;
        // The loop does not stop at the first checked voice, so the last checked voice in list
        // order is returned.
        for (VoiceInfo voice:mRemindVoices
        ) {
            if (voice.isChecked()){
                checked = voice;

            }
        }
        // When no voice is checked, no result is set and the caller receives the activity's
        // default result.
        if (null != checked){
            setResult(Activity.RESULT_OK, new Intent().putExtra("com.videogo.EXTRA_DEVICE_CHECKED_VOICE", Parcels.wrap(checked)));
            LogUtil.infoLog(TAG,"闹钟的语音"+ checked.toString());
        }
        // setResult is called before the superclass finishes the activity, so the result is
        // delivered with it.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops both playback and recording and puts the record button back in
        // its idle look.
        recordHelper.stopPlayRecordVoice();
        recordHelper.stopRecordVoice();
        resetRecordState();
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press-and-hold recording: DOWN starts it and UP or CANCEL stops it.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            HikStat.onEvent(this, HikAction.ACTION_custom_press);

            //如果当前有播放语音，需要停止
            recordHelper.stopPlayRecordVoice();

            try {
                // Blocks the UI thread for 50 ms between stopping playback and starting to record.
                Thread.sleep(50);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // At most three voices are allowed; with three already, the button only looks pressed
            // and shows a toast, and the following UP resets it.
            if (mRemindVoices.size() >= 3) {//如果闹钟音频达到三个，不让在录制
                showToast(getString(R.string.record_voice_maxnum));
                mRlRemindvoicRecord.setPressed(true);
                mTvRemindVoiceRecord.setPressed(true);
                return true;
            }

            // Start and stop are reported back through handler messages such as BEGIN_RECORD and
            // RECORD_RIGHT.
            recordHelper.startRecordVoice(this, null, handler);

            return true;
        case MotionEvent.ACTION_UP:
        // CANCEL is treated like UP, so an interrupted gesture also ends the recording.
        case MotionEvent.ACTION_CANCEL:
            recordHelper.stopRecordVoice();
            resetRecordState();
            return true;
        default:
            // Other actions such as moves are not consumed here.
            return false;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the handler is finishing are ignored.
        if (handler.isFinishing()) {
            return false;
        }
        switch (msg.what) {

        /**录音音量*/
        case RECORD_VOLUME:
            // arg1 must be between 0 and 99 to index the ten icons; for example 57 / 10 = 5
            // selects microphone_5.
            int level = (msg.arg1) / 10;
            mIvRecordVolume.setImageResource(microphoneIcons[level]);
            break;
        case RECORD_RIGHT:
            // The recorded file path arrives in obj; an empty path means the recording was too
            // short to keep.
            recordPath = (String) msg.obj;
            LogUtil.infoLog(TAG,"msg"+recordPath);
            if (TextUtils.isEmpty(recordPath)) {
                showToast(getString(R.string.record_time_too_short));
            }else {

                //显示给对话框
                dialogMode = REMINDVOICE_SET_ADD;
                // The dialog opens in add mode with save disabled until a name is typed.
                saveDialog.show();
                dialogTitle.setText(R.string.savedailog_title);
                saveButton.setText(getString(R.string.save));
                deleteButton.setText(getString(R.string.delete));
                saveButton.setClickable(false);
                saveButton.setTextColor(Color.GRAY);
            }

            break;

        /**恢复录制按钮*/
        case RECORD_STOP:
            resetRecordState();
            break;

        /**开始录制*/
        case BEGIN_RECORD:
            showRecordingState();
            break;

        /**录制失败*/
        case RECORD_FAIL:
            showToast(getString(R.string.record_time_too_short));
            break;

        default:
            break;
        }
        // Returns false for every message, including the ones handled above.
        return false;
    }

    /**
     * 显示录制的按钮为按下的状态
     */
    private void showRecordingState(){
        // Pressed look, release hint, and the volume meter shown in place of the microphone image.
        mRlRemindvoicRecord.setPressed(true);
        mTvRemindVoiceRecord.setPressed(true);
        mTvRemindVoiceRecord.setText(R.string.up_record);
        mIvRecord.setVisibility(View.GONE);
        mRecordVolumeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 释放录制的按钮
     */
    private void resetRecordState(){
        // Restores the idle look and hides the volume meter while keeping its layout space
        // (INVISIBLE).
        mRlRemindvoicRecord.setPressed(false);
        mTvRemindVoiceRecord.setPressed(false);
        mTvRemindVoiceRecord.setText(R.string.down_record);
        mIvRecord.setVisibility(View.VISIBLE);
        mRecordVolumeLayout.setVisibility(View.INVISIBLE);
        LogUtil.infoLog(TAG,"stop"+recordPath);
    }

    //重命名当前的语音
    private VoiceInfo renamingVoice;
    //老名称
    private String originalVoiceName;

    @Override
    public void handleAddRemindVoiceSuccess(VoiceInfo voiceInfo) {

        // The new voice goes to the top and becomes the only checked one. Its local file is then
        // stored under the new URL in voicePrefs, using the path that onClick filed under
        // pendingVoiceId, so playing it later needs no download.
        mRemindVoices.add(0,voiceInfo);
        if (mRemindVoices.size() > 0) {
            mRemindVoiceListLayout.setVisibility(View.VISIBLE);
            mRemindVoiceEmptyLayout.setVisibility(View.GONE);
            mRecordViewGroup.setVisibility(View.VISIBLE);
        }

        for (VoiceInfo info : mRemindVoices) {
            info.setChecked(false);
        }
        voiceInfo.setChecked(true);

        remindVoiceAdapter.notifyDataSetChanged();

        //本地保存
        voicePrefs.edit().putString(voiceInfo.getVoiceUrl(),tempVoiceMap.get(pendingVoiceId)).apply();
        LogUtil.infoLog(TAG,"添加数据成功"+tempVoiceMap.get(pendingVoiceId)+voiceInfo.toString());
        showToast(getString(R.string.save_success));
    }

    @Override
    public void handleAddRemindVoiceFail(VideoGoNetSDKException e) {
        showToast(e);
        // The add failed, so the local recording filed under pendingVoiceId is removed.
        deleteLocalVoiceFile(tempVoiceMap.get(pendingVoiceId),tempVoiceMap.get(pendingVoiceId));
        LogUtil.infoLog(TAG,"添加数据失败"+tempVoiceMap.get(pendingVoiceId));
    }

    @Override
    public void handleSetRemindVoiceSuccess(VoiceInfo voiceInfo) {
        voiceInfo.setVoiceName(voiceInfo.getVoiceName());
        // The new name was already set on the item in onClick, so a refresh is enough to show it.
        remindVoiceAdapter.notifyDataSetChanged();
        showToast(getString(R.string.set_voicename_success));
    }

    @Override
    public void handleSetRemindVoiceFail(VideoGoNetSDKException e) {
        // Undo the rename that onClick applied before the request.
        renamingVoice.setVoiceName(originalVoiceName);
        showToast(e);
        showToast(getString(R.string.set_voicename_fail));
    }

    @Override
    public void handleDeleteRemindVoiceSuccess(VoiceInfo voiceInfo) {

        // The local copy is deleted and its entry set to empty, which the play path treats as not
        // downloaded.
        String localPath = voicePrefs.getString(voiceInfo.getVoiceUrl(), "");
        deleteLocalVoiceFile(localPath,localPath);
        voicePrefs.edit().putString(voiceInfo.getVoiceUrl(),"").apply();
        /**移除删除的语音*/
        mRemindVoices.remove(voiceInfo);
        LogUtil.infoLog(TAG,"delete voiceInfo checked :"+ voiceInfo.isChecked());
        LogUtil.infoLog(TAG,"mVoiceId:" + voiceId);
        // When the deleted voice was checked, the voice whose id equals the passed checkedVoiceId
        // is checked instead; if none matches, nothing stays checked.
        if (voiceInfo.isChecked()){
            /**如果删除的语音被选中了*/
            for (VoiceInfo item:mRemindVoices
            ) {
                if (checkedVoiceId==item.getVoiceId()){
                    item.setChecked(true);
                }
            }
        }
            remindVoiceAdapter.notifyDataSetChanged();
        // The last voice is gone, so the empty hint replaces the list.
        if (mRemindVoices.size() == 0) {
            mRemindVoiceListLayout.setVisibility(View.GONE);
            mRemindVoiceEmptyLayout.setVisibility(View.VISIBLE);
            mRecordViewGroup.setVisibility(View.VISIBLE);
        }
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void handleDeleteRemindVoiceFail(VideoGoNetSDKException e) {
        showToast(e);
    }

    /**
     * Builds the one dialog reused for both adding and renaming; it cannot be cancelled, so it
     * closes only through its two buttons.
     */
    private void createSaveDialog(){

        /**设置原始名称的对话框*/

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because the dialog hosts the view.
        View alterDialogLocal = inflater.inflate(R.layout.remindvoice_dialog, null);// 得到加载view

        nameEditText = (EditText) alterDialogLocal.findViewById(R.id.et_remindvoice_name);
        saveButton = (Button) alterDialogLocal.findViewById(R.id.btn_save);
        deleteButton = (Button) alterDialogLocal.findViewById(R.id.btn_delete);
        dialogTitle = (TextView) alterDialogLocal.findViewById(R.id.dialog_title);

        saveButton.setClickable(false);
        saveButton.setTextColor(Color.GRAY);
        saveDialog = new AlertDialog.Builder(this).setView(alterDialogLocal).setCancelable(false)
                .create();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save: the action depends on dialogMode.
        if (id == R.id.btn_save) {

                switch (dialogMode) {
                    case REMINDVOICE_SET_ADD:
                        // recordPath holds the path delivered by the last RECORD_RIGHT message.
                        File file = new File(recordPath);
                        showWaitingDialog(getString(R.string.saveing));
                        /**需要先添加到云端，获取路径之后才能保存到本地*/
                        FileRepository.uploadFile(file).asyncRemote(new AsyncListener<FileInfo, VideoGoNetSDKException>() {
                            @Override
                            public void onResult(FileInfo data, From from) {
                                VoiceInfo item = new VoiceInfo();
                                item.setVoiceUrl(data.getFileUrl());
                                item.setVoiceName(nameEditText.getText().toString());
                                item.setDeviceSerial(deviceId);
                                LogUtil.infoLog(TAG,"voiceUrl:"+data.getFileUrl());
                                // A fresh id files the recording path in tempVoiceMap for the add
                                // result callbacks. Each save overwrites pendingVoiceId, so those
                                // callbacks read the most recent save.
                                pendingVoiceId = UUID.randomUUID().toString();

                                tempVoiceMap.put(pendingVoiceId,recordPath);
                                LogUtil.infoLog(TAG,"标记了要添加的语音文件路劲"+recordPath);
                                voicePresenter.addRemindVoice(item);
                                LogUtil.infoLog(TAG,"添加的语音:"+nameEditText.getText()+"----" + item.toString());
                                // Clearing the name also disables the save button through the text
                                // watcher.
                                nameEditText.setText("");

                            }

                            @Override
                            public void onError(VideoGoNetSDKException error) {
                                dismissWaitingDialog();
                                super.onError(error);
                                showToast(error);
                                // On upload failure, the local recording is discarded together
                                // with the waiting dialog.
                                deleteLocalVoiceFile(recordPath, recordPath);
                                nameEditText.setText("");
                            }
                        });



                        break;
                    case REMINDVOICE_SET_RENAME:
                        // A request is sent only when the name actually changed; for example,
                        // saving "Alarm" over "Alarm" only refreshes the list.
                        if ((null!=renamingVoice)&&!renamingVoice.getVoiceName().equals(nameEditText.getText().toString())){
                            renamingVoice.setVoiceName(nameEditText.getText().toString());
                            voicePresenter.setRemindVoiceName(renamingVoice);
                            LogUtil.infoLog(TAG,"重命名:"+nameEditText.getText()+"----" + renamingVoice.toString());
                        }else {
                            remindVoiceAdapter.notifyDataSetChanged();
                        }

                        nameEditText.setText("");

                        break;
                    default:
                }
                // The dialog closes as soon as the upload or rename request is started; the result
                // arrives later through the callbacks.
                saveDialog.dismiss();
        } else if (id == R.id.btn_delete) {

                // In add mode this button discards the fresh recording; in rename mode it only
                // cancels.
                if (dialogMode == REMINDVOICE_SET_ADD) {
                    //删除录制的语音文件
                    deleteLocalVoiceFile(recordPath, recordPath);
                }

                // Back to NORMAL, so a later save press does nothing until a mode is set again.
                dialogMode = REMINDVOICE_SET_NORMAL;
                nameEditText.setText("");
                saveDialog.dismiss();
        }
    }

    /**下载语音*/
    private void downloadVoice(final VoiceInfo voice){
        // Nothing happens for a null voice or an empty URL.
        if (null != voice) {
            if (!TextUtils.isEmpty(voice.getVoiceUrl())) {

                Request request = new Request.Builder()
                        .url(voice.getVoiceUrl())
                        .build();

                // enqueue runs the callbacks on OkHttp's background thread, which is why the UI
                // work below is posted with runOnUiThread.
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

                        // A non-success HTTP status closes the body and returns without a message
                        // or playback.
                        if (!response.isSuccessful()) {
                            response.body().close();
                            return;
                        }
                        // The download is written to a file path supplied by recordHelper.
                        String filepath = recordHelper.getRecordVoiceFile();
                        final InputStream input = response.body().byteStream();
                        FileOutputStream output = null;
                        try {
                            output = new FileOutputStream(filepath);
                            IOUtil.copy(input,output);
                        } finally {
                            // A final copy of the stream is needed for the anonymous Closeable,
                            // which closes the output and the input in one closeQuietly call.
                            final FileOutputStream out = output;
                            /**关闭*/
                            IOUtil.closeQuietly(new Closeable() {
                                @Override
                                public void close() throws IOException {
                                    if (out != null) {
                                        out.close();
                                    }
                                    input.close();
                                }
                            });
                            response.body().close();
                        }

                        // The path is stored only after the copy finished, so the next tap plays
                        // the local file instead of downloading again.
                        voicePrefs.edit().putString(voice.getVoiceUrl(),filepath).apply();
                        LogUtil.infoLog(TAG,"保存的本地语音文件路劲"+filepath);
                        LogUtil.infoLog(TAG,"下载语音文件成功"+ voice.toString()+filepath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Playback runs on the UI thread from the path just saved.
                                recordHelper.startPlayVoice(voicePrefs.getString(voice.getVoiceUrl(), ""), handler);
                            }
                        });
                    }
                });

            }
        }

    }

    /**删除本地保存的语音文件*/
    private void deleteLocalVoiceFile(String path, String recordPath) {
        // An empty path or a missing file is a no-op; the second parameter is used only in the log
        // line.
        if (!TextUtils.isEmpty(path)){

            File file = new File(path);
            if (file.exists()) {
                if (file.delete()) {
                    LogUtil.infoLog(TAG,"删除的语音文件路径:"+recordPath);
                }
            }
        }

    }
}
