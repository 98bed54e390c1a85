/*
 * The preparation screen of AP-mode device setup: it shows a tip, a picture and a next button,
 * then starts AutoWifiNetConfigActivity. onCreate goes through YsDeviceInfoInterceptor, which
 * reaches handleOnCreate. handleOnCreate binds the views, reads the DeviceConfigPrama from the
 * intent, sets up the title bar and UI, and registers with EventBus. onStart plays a voice guide
 * that onStop stops. The screen finishes when ApDeviceWifiConfigSuccessEvent arrives, and posts
 * ApConfigBackEvent when the user backs out.
 */
package com.videogo.add.apconfig;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.add.WificonfigMediaManager;
import com.videogo.add.event.ApConfigBackEvent;
import com.videogo.add.event.ApDeviceWifiConfigSuccessEvent;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class ApConfigPrepateActivity extends BaseActivity {
    @BindView(R2.id.imageBg)
    public ImageView                             imageBg;
    @BindView(R2.id.btnNext)
    public Button                                btnNext;
    @BindView(R2.id.topTip)
    public TextView topTip;
    /**
     * Created again on every onStart while deviceConfigInfo is non-null; onStop stops it.
     */
    public WificonfigMediaManager mediaManager = null;
    public DeviceConfigPrama     configPrama;
    public DeviceConfigInfo      deviceConfigInfo;

    static {
        // Fills onCreateJoinPoint before any instance can run onCreate.
        ajc$preClinit();
    }

    /**
     * Builds the static join point for the woven onCreate.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ApConfigPrepateActivity.java", ApConfigPrepateActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.apconfig.ApConfigPrepateActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 70);
    }

    /**
     * Routes onCreate through the device info interceptor, which then calls {@link #handleOnCreate}.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ApConfigPrepateActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleOnCreate(ApConfigPrepateActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The activity's super onCreate must run before setContentView; this static method can
        // only reach it through the private super$onCreate bridge.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_ap_config_prepare);
        // Binding runs after setContentView, because the views it looks up exist only then;
        // initTitleBar and initUI use them next.
        ButterKnife.bind(activity);
        // initData must run before initUI, because initUI falls back to configPrama when the
        // intent carries no parceled extra.
        activity.initData();
        activity.initTitleBar();
        activity.initUI();
        // The guard keeps a second registration of the same activity from throwing.
        if(!EventBus.getDefault().isRegistered(activity)){
            EventBus.getDefault().register(activity);
        }
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DeviceAddReport.getInstance().initTime();
        DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_AP);
    }

    public final void initData() {
        // When the intent has no parceled DeviceConfigPrama, one is built from the intent's plain
        // extras instead.
        configPrama = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA"));
        if(configPrama == null){
            configPrama = new DeviceConfigPrama(getIntent());
        }
        deviceConfigInfo = configPrama.getDeviceConfigration();
        configPrama.getVerifycode();
        configPrama.getDeviceId();
    }

    public final void initUI() {
        DeviceConfigPrama intentPrama = Parcels.<DeviceConfigPrama>unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA"));
        // If the parceled extra is present, it is unwrapped again and preferred over configPrama.
        deviceConfigInfo = (intentPrama != null ? intentPrama : configPrama).getDeviceConfigration();
        // A supportApMode of 2 selects the T15/T16 text keys and the reset wording. Any other
        // value, or a null deviceConfigInfo, selects T11/T12. Both branches pass local string
        // fallbacks and the same P3 picture.
        if(deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2){
            DeviceConfigInfo.dealTextView(deviceConfigInfo,topTip,"T15",getString(R.string.ap_prepare_tip_reset));
            DeviceConfigInfo.dealPicView(deviceConfigInfo, imageBg, "P3", R.drawable.device_reset,this);
            DeviceConfigInfo.dealTextView(deviceConfigInfo,btnNext,"T16",getString(R.string.ap_mode_ready));
        }else{
            DeviceConfigInfo.dealTextView(deviceConfigInfo,topTip,"T11",getString(R.string.ap_prepare_tip));
            DeviceConfigInfo.dealPicView(deviceConfigInfo, imageBg, "P3", R.drawable.device_reset,this);
            DeviceConfigInfo.dealTextView(deviceConfigInfo,btnNext,"T12",getString(R.string.ap_mode_ready));
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super finishes the activity, so subscribers hear about it
        // while this screen still exists.
        EventBus.getDefault().post(new ApConfigBackEvent());
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering mirrors the guarded register in handleOnCreate, so that EventBus keeps no
        // reference to a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApDeviceWifiConfigSuccessEvent event) {
        // Runs on the main thread and closes this screen once the device's Wi-Fi setup succeeds.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreate, so deviceConfigInfo is already set here; without it, no voice
        // guide is played.
        if (deviceConfigInfo != null) {
            mediaManager = new WificonfigMediaManager();
            mediaManager.playVoiceGuide(deviceConfigInfo.getPicUrl("S11"));
        }
    }

    @Override
    public void onStop() {
        if (mediaManager != null) {
            mediaManager.stopPlayVoice();
        }
        super.onStop();
    }

    @OnClick(R2.id.btnNext)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The current configPrama travels to the next step as the extras of a fresh Intent.
        AutoWifiNetConfigActivity.lunch(this, configPrama.toIntent(intent).getExtras(), null);

    }

    /**
     * 自定义title
     */
    public final void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.ap_prepare_title);
        // The back button's clicks pass through the user action interceptor before they reach
        // onBackPressed.
        titleBar.addBackButton(new ApConfigPrepateActivity$1(this));
    }

    /**
     * Throws any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A bridge to Activity.onCreate, which the static handleOnCreate cannot call directly.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The field has no initializer, so declaring it after the static block does not reset the
     * value that ajc$preClinit stored.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
}
