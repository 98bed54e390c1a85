/*
 * Notification sound screen for a device clock: the user picks either the default tone or a custom
 * voice, and the choice goes back to the caller as a result. The incoming intent seeds deviceId,
 * voiceId, voiceName and checkedVoiceId, and voiceId 0 stands for the default tone. onCreate and
 * onClick hand closures to interceptors, while the static runOnCreate and runOnClick hold the real
 * bodies. Choosing custom opens RemindVoiceActivity with request code 1, and its answer arrives in
 * onActivityResult. Pressing back turns the checkbox state into the result extras.
 */
package com.videogo.devicemedia.deviceclock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.devicemedia.R;
import com.videogo.devicemedia.remindvoice.RemindVoiceActivity;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 通知声音设置
 */
public class NotificationsActivity extends RootActivity implements View.OnClickListener{
    /**
     * Both static parts are filled by the static block before any onCreate or onClick builds a
     * join point from them.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public TitleBar titleBar;
    public CheckBox defaultTonesCheckBox; //默认提示音
    public ImageView defaultCheckIcon;
    public CheckBox notificationCheckBox;
    public ImageView notificationCheckIcon;
    public TextView voiceNameView;
    public String deviceId;
    /**
     * 0 means the default tone both on entry (initView) and on exit (onBackPressed).
     */
    public int voiceId;
    public String voiceName;
    /**
     * Only read from the intent and forwarded to RemindVoiceActivity; this screen never changes
     * it.
     */
    public int checkedVoiceId;

    static {
        ajc$preClinit();
    }

    // Join point descriptions used by the user action and device info interceptors
    public static void ajc$preClinit() {
        Factory factory = new Factory("NotificationsActivity.java", NotificationsActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicemedia.deviceclock.NotificationsActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 44);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.NotificationsActivity",
                "android.view.View", "v", "", "void"), 104);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The body runs through the closure given to the interceptor, not directly here; state
            // order must match the slots read by NotificationsActivity$AjcClosure1.run.
            interceptor.hookOnActivityCreate(new NotificationsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Body of onCreate, run by the device info interceptor
    public static final void runOnCreate(NotificationsActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super, so super$onCreate forwards to RootActivity.onCreate;
        // it must come first, and setContentView must precede findViews or the view lookups return
        // null.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_notifications);
        activity.findViews();
        // initData must run before initView, which reads voiceId and voiceName.
        activity.initData();
        activity.initView();
        activity.bindListeners();
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        defaultTonesCheckBox = (CheckBox) findViewById(R.id.cb_default_tones);
        defaultCheckIcon = (ImageView) findViewById(R.id.iv_check);
        notificationCheckBox = (CheckBox) findViewById(R.id.cb_notification);
        notificationCheckIcon = (ImageView) findViewById(R.id.iv_check_notifi);
        voiceNameView = (TextView) findViewById(R.id.tv_notifi_name);
    }

    public final void bindListeners() {
        titleBar.addBackButton(new NotificationsActivity$1(this));
        notificationCheckBox.setOnClickListener(this);
        defaultTonesCheckBox.setOnClickListener(this);
    }

    public final void initData() {
        Intent intent = getIntent();
        // Missing int extras default to 0, so a caller that omits the voice id gets the default
        // tone selected.
        deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        voiceId = intent.getIntExtra("com.videogo.EXTRA_DEVICE_VOICEID",0);
        voiceName = intent.getStringExtra("com.videogo.EXTRA_DEVICE_VOICENAME");
        checkedVoiceId = intent.getIntExtra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID",0);
    }

    public final void initView() {
        titleBar.setTitle(R.string.reminder_sound_mode);
        // Example: voiceId 0 checks the default box and shows its icon; voiceId 5 checks the
        // custom box and shows voiceName. The unselected default icon is GONE, while the
        // unselected custom icon is INVISIBLE.
        if(voiceId==0) {
            defaultTonesCheckBox.setChecked(true);
            notificationCheckBox.setChecked(false);
            defaultCheckIcon.setVisibility(View.VISIBLE);
            notificationCheckIcon.setVisibility(View.INVISIBLE);
        }else{
            defaultTonesCheckBox.setChecked(false);
            notificationCheckBox.setChecked(true);
            defaultCheckIcon.setVisibility(View.GONE);
            notificationCheckIcon.setVisibility(View.VISIBLE);
            voiceNameView.setText(voiceName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 matches the startActivityForResult call in runOnClick.
            case 1:
                if (resultCode == RESULT_OK&&data!=null) {
                    Parcelable parcelable = data.getParcelableExtra("com.videogo.EXTRA_DEVICE_CHECKED_VOICE");
                    VoiceInfo voiceInfo = Parcels.unwrap(parcelable);
                    LogUtil.infoLog("NotificationsActivity","自定义语音界面返回的结果"+voiceInfo);
                    // A RESULT_OK answer whose voice unwraps to null leaves the screen and fields
                    // as they were.
                    if(voiceInfo!=null) {
                        voiceId = voiceInfo.getVoiceId();
                        voiceName = voiceInfo.getVoiceName();
                        defaultTonesCheckBox.setChecked(false);
                        defaultCheckIcon.setVisibility(View.GONE);
                        notificationCheckBox.setChecked(true);
                        notificationCheckIcon.setVisibility(View.VISIBLE);
                        voiceNameView.setText(voiceInfo.getVoiceName());
                    }
                }else{
                    // Cancelling the picker, or getting no data, reverts the view to the default
                    // tone but keeps voiceId and voiceName; onBackPressed later resets them
                    // because the default box is checked.
                    defaultTonesCheckBox.setChecked(true);
                    defaultCheckIcon.setVisibility(View.VISIBLE);
                    notificationCheckBox.setChecked(false);
                    notificationCheckIcon.setVisibility(View.INVISIBLE);
                    voiceNameView.setText("");
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            // State order must match the slots read by NotificationsActivity$AjcClosure3.run.
            interceptor.hookOnClick(new NotificationsActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Body of onClick, run by the user action interceptor
    public static final void runOnClick(NotificationsActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        // The custom checkbox only opens the picker here; the checkbox states are settled when the
        // picker answers in onActivityResult.
        if (id == R.id.cb_notification) {
            HikStat.onEvent(activity, HikAction.ACTION_alarm_clock_new_sound_custom);
            Intent intent = new Intent(activity, RemindVoiceActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID",activity.deviceId);
            intent.putExtra("com.videogo.EXTRA_DEVICE_VOICEID",activity.voiceId);
            intent.putExtra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID",activity.checkedVoiceId);
            activity.startActivityForResult(intent, 1);
        } else if (id == R.id.cb_default_tones) {
            activity.defaultTonesCheckBox.setChecked(true);
            activity.defaultCheckIcon.setVisibility(View.VISIBLE);
            activity.notificationCheckBox.setChecked(false);
            activity.notificationCheckIcon.setVisibility(View.INVISIBLE);
            // Each tap creates a new player for the preview tone, and the completion listener
            // releases it after playback so players do not pile up.
            MediaPlayer mp = MediaPlayer.create(activity, R.raw.didi);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }
    }

    @Override
    public void onBackPressed() {
        // 返回上一级界面
        Intent data = new Intent();
        // Example: with the default box checked, the result carries voiceId 0 and the defaultVoice
        // string whatever was picked earlier; otherwise it carries the voice from the intent or
        // the last picker answer.
        if(defaultTonesCheckBox.isChecked()){
            voiceName = getString(R.string.defaultVoice);
            voiceId = 0;
        }
        data.putExtra("com.videogo.EXTRA_DEVICE_VOICENAME", voiceName);
        data.putExtra("com.videogo.EXTRA_DEVICE_VOICEID", voiceId);
        LogUtil.infoLog("NotificationsActivity","传递到上一级界面的数据"+voiceId+":"+voiceName);
        // The result is set before super.onBackPressed, which closes the screen in the default
        // Activity behaviour.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T, with T inferred as RuntimeException at call sites, lets checked
        // throwables escape without a throws clause; the return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
