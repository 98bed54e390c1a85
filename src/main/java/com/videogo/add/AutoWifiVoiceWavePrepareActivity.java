/*
 * Prepare screen for sound-wave network setup: it plays a voice prompt, checks that the music
 * volume is at maximum and then passes on to the connecting screen. onCreate sends setup through
 * YsDeviceInfoInterceptor with a closure whose run calls onCreateBody. That method binds views,
 * reads the device config from the intent and fills the tip text and image. onStart and onStop
 * create and release the media player, and onViewClicked either warns about low volume or marks
 * the intent for voice-wave mode and starts the next screen.
 */
package com.videogo.add;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AddStaticPrama;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 声波配网准备界面
 */
public class AutoWifiVoiceWavePrepareActivity extends RootActivity {
    /**
     * Set by the static initializer and used by onCreate to build the join point passed to the
     * hook.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.device_image)
    public ImageView deviceImage;
    @BindView(R.id.chb_smart_config)
    public CheckBox chbSmartConfig;

    /**
     * Read from the intent in onCreateBody; refreshDeviceViews passes it to the text and picture
     * helpers.
     */
    public DeviceConfigInfo deviceConfigInfo;

    /**
     * Non-null only between onStart and onStop, or until onViewClicked releases it.
     */
    public WificonfigMediaManager mediaManager = null;

    /**
     * Obtained in onCreateBody and used by onViewClicked to read the music stream volume.
     */
    public AudioManager audioManager;

    static {
        // Fills ajc$tjp_0 at class load, before any onCreate.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiVoiceWavePrepareActivity.java", AutoWifiVoiceWavePrepareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.AutoWifiVoiceWavePrepareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 74);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity and the saved Bundle so the hook can see the
            // call.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // The screen is set up only through the closure's run; without it nothing below
            // happens.
            interceptor.hookOnActivityCreate(new AutoWifiVoiceWavePrepareActivity$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // onCreate 的实际内容，由切面拦截后回调执行
    public static final void onCreateBody(AutoWifiVoiceWavePrepareActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Registers this instance under the class name before the superclass onCreate runs.
        ActivityStack.getInstance().addSingleActivity(AutoWifiVoiceWavePrepareActivity.class.getName(), activity);
        // onCreateBody is static and cannot call super itself, so the private super$onCreate
        // helper bridges to the superclass method.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.auto_wifi_voice_wave_activity);

        // Must follow setContentView and precede initTitleBar, which reads chbSmartConfig from the
        // bound field.
        ButterKnife.bind(activity);
        activity.initTitleBar();

        // Must be set before refreshDeviceViews, which reads it.
        activity.deviceConfigInfo = Parcels.unwrap(activity.getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));

        activity.refreshDeviceViews();

        activity.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Hardware volume keys on this screen then adjust the music stream, the same stream
        // onViewClicked checks.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Fills the tip text and device image from deviceConfigInfo under the keys "T5" and "P4",
     * giving each helper a fallback string or drawable.
     */
    public final void refreshDeviceViews() {
        // 配置说明1
        DeviceConfigInfo.dealTextView(deviceConfigInfo, tips, "T5", getString(R.string.auto_wifi_voice_vave_tip));
        // 设备图片
        DeviceConfigInfo.dealPicView(deviceConfigInfo, deviceImage, "P4", R.drawable.mobile_camera2x, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new player is made on each start, so the prompt plays again whenever the screen
        // returns to the foreground.
        mediaManager = new WificonfigMediaManager();
        mediaManager.playVoiceLocal(this, R.raw.t5_1);
    }

    @Override
    public void onStop() {
        // onViewClicked may already have stopped and nulled the player, so the check avoids a
        // second stop.
        if (mediaManager != null) {
            mediaManager.stopPlayVoice();
            mediaManager = null;
        }
        super.onStop();
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.SOUNDWAVE_PREPARE_NEXT).build());
        HikStat.onEvent(this, HikAction.ACTION_wifi_send_sound);

        // Worked example: with maxVol 15 and currentVol 14, 14/15 ≈ 0.93 < 1 shows the toast; only
        // 15/15 goes on. If maxVol is 0, the quotient is NaN or Infinity, the comparison is false,
        // and the flow goes on.
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVol * 1.0f / maxVol < 1.0) {
            //音量未调到最大
            showToast(R.string.voice_too_low_tip);
        } else {
            // Stops the prompt before leaving so it does not keep playing on the next screen.
            if (mediaManager != null) {
                mediaManager.stopPlayVoice();
                mediaManager = null;
            }
            // Written into this activity's own intent so the flag travels with the extras it
            // received, including the device config, to the next screen.
            getIntent().putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", true);
            // With Config.LOGGING off this is always true; with it on, it follows the checkbox.
            getIntent().putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_SMART",
                    !Config.LOGGING || chbSmartConfig.isChecked());
            //进入声波配网流程
            AddStaticPrama.configMode = 3;
            // Forwards all of this intent's extras, including the two flags just added.
            AutoWifiConnectingActivity.lunch(this, getIntent().getExtras());
            // Finishing removes the prepare screen, so back from the next screen does not return
            // here.
            finish();
        }
    }

    public final void initTitleBar() {
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.auto_wifi_cer_config_title1);

        // The listener keeps this activity and calls its onBackPressed through the interceptor.
        mTitleBar.addBackButton(new AutoWifiVoiceWavePrepareActivity$1(this));

        if (Config.LOGGING) {
            chbSmartConfig.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets onCreate throw whatever the hook throws without wrapping it; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
