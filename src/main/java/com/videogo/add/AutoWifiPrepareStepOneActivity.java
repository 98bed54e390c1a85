/*
 * First preparation screen of Wi-Fi device setup. It shows reset and power-on guidance for the
 * device, plays a voice guide and sends the Next button to one of three setup flows. onCreate and
 * onClick pass through AspectJ interceptors, whose closures call back into onCreateBody and
 * onViewClickBody. When no config comes with the intent, one is fetched asynchronously and its
 * listener stores it and reruns updateUi. deviceConfigInfo is the state shared by the UI, the
 * voice guide, the result extras and the navigation.
 */
package com.videogo.add;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.http.AddRepository;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceRepository;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AddStaticPrama;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class AutoWifiPrepareStepOneActivity extends RootActivity implements View.OnClickListener {
    public String deviceType;
    public String deviceId;

    public Button nextButton;
    public TextView topTipView;
    public ImageView backgroundImage;
    public TextView introduceButton;
    /**
     * Null when the intent carries no config. It is then filled by the remote lookup, but only if
     * a device type is known.
     */
    public DeviceConfigInfo deviceConfigInfo;
    @BindView(R.id.ckb_fist_time)
    public CheckBox mCkbFistTime;
    /**
     * Selects which statistics event each button click logs: 1 and 2 pick the hear-voice and
     * light-flash events, and any other value picks the first-connect ones. updateUi sets it to 0
     * on every call.
     */
    public int step = 0; // 0:首次连接  1: 听到提示音 2: 指示灯闪烁

    /**
     * Created in onStart only when a config exists and stopped in onStop. It stays null otherwise,
     * which is why onStop checks it.
     */
    public WificonfigMediaManager voiceManager = null;
    public String deviceVersion = null;

    @BindView(R.id.tv_first_time)
    public TextView mTvFirstTime;
    @BindView(R.id.lly_first_time_tip)
    public LinearLayout llyFirstTimeTip;

    /**
     * Any of these three extras may be missing and so null. onCreateBody guards the type with
     * isEmpty and replaces a null version with an empty string.
     */
    public final void initData() {
        deviceType = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceVersion = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_VERSION");
    }

    /**
     * ButterKnife must already have bound mCkbFistTime, or setting its listener throws a
     * NullPointerException.
     */
    public final void initUI() {
        topTipView = findViewById(R.id.topTip);
        backgroundImage = findViewById(R.id.imageBg);
        nextButton = findViewById(R.id.btnNext);
        introduceButton = findViewById(R.id.btnIntroduce);
        nextButton.setOnClickListener(this);
        introduceButton.setOnClickListener(this);
        // A missing extra leaves deviceConfigInfo null, which makes onCreateBody start the remote
        // lookup.
        deviceConfigInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));

        // Next is enabled only while the first-time box is checked. updateUi sets the box and the
        // button together, so they start out consistent.
        mCkbFistTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextButton.setEnabled(isChecked);
            }
        });

        updateUi();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000 and 1001 are handled the same way. On RESULT_OK both go on to
        // AutoWifiNetConfigActivity with the incoming extras plus the current config. Any other
        // result or code is ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                Bundle extras = getResultExtras();
                AutoWifiNetConfigActivity.lunch(this, extras, null);
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Bundle extras = getResultExtras();
                AutoWifiNetConfigActivity.lunch(this, extras, null);
            }
        }
    }

    /**
     * Tapping the first-time text or its row toggles the checkbox, and its listener then enables
     * or disables Next to match.
     */
    @OnClick({R.id.tv_first_time, R.id.lly_first_time_tip})
    public void onViewClicked() {
        mCkbFistTime.setChecked(!mCkbFistTime.isChecked());
    }

    public static JoinPoint.StaticPart ajc$tjp_2 = null;

    @Override
    public void onStart() {
        super.onStart();
        // A new guide manager is created on every start. If the config arrives from the remote
        // lookup after onStart has run, its guide plays only on the next onStart.
        if (deviceConfigInfo != null) {
            voiceManager = new WificonfigMediaManager();
            voiceManager.playVoiceGuide(deviceConfigInfo.getPicUrl(DeviceConfigInfo.getApMaker(deviceConfigInfo, "S17", "S1")));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Stops playback before the superclass call whenever a guide manager was created.
        if (voiceManager != null) {
            voiceManager.stopPlayVoice();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static JoinPoint.StaticPart ajc$tjp_3 = null;

    /**
     * Builds the bundle passed to the network-config screen: a copy of all incoming extras, with
     * the current config wrapped again under the config key. This way a config fetched remotely
     * also travels along.
     */
    public final Bundle getResultExtras() {
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        if (deviceConfigInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigInfo));
        }
        return intent.getExtras();
    }

    public final void initTitleBar() {
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.auto_wifi_step_one_title);
        // The back button's listener routes through the click interceptor before it calls
        // onBackPressed.
        mTitleBar.addBackButton(new AutoWifiPrepareStepOneActivity$2(this));
    }

    /**
     * Recomputes every guidance view from deviceConfigInfo, giving the local strings and the
     * default drawable as the defaults. dealTextView and dealPicView receive the config even when
     * it is null. It runs from initUI and again after a remote config arrives.
     */
    public final void updateUi() {
        String title = getString(R.string.tip_setup_ok);
        int background = R.drawable.device_default;
        String introduce = getString(R.string.device_setup_not_ok);
        String preview = getString(R.string.blue_light_flash);
        step = 0;
        DeviceConfigInfo.dealTextView(deviceConfigInfo, topTipView, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T17", "T1"), title);
        DeviceConfigInfo.dealPicView(deviceConfigInfo, backgroundImage, DeviceConfigInfo.getApMaker(deviceConfigInfo, "P6", "P2"), background, this);

        // Support AP mode 2 makes the user confirm the first-time tip: the row is shown unchecked
        // and Next is disabled. Any other value, or no config, hides the row, checks the box,
        // enables Next and puts the tip text on the Next button instead.
        if (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2) {
            llyFirstTimeTip.setVisibility(View.VISIBLE);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvFirstTime, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T18", "T2"), getString(R.string.device_setup_ok));
            mCkbFistTime.setChecked(false);
            nextButton.setEnabled(false);
        } else {
            mCkbFistTime.setChecked(true);
            nextButton.setEnabled(true);
            llyFirstTimeTip.setVisibility(View.GONE);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, nextButton, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T18", "T2"), getString(R.string.device_setup_ok));
        }
        DeviceConfigInfo.dealTextView(deviceConfigInfo, introduceButton, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T19", "T3"), introduce, true);

    }

    /**
     * Runs the real onCreate once the device-info interceptor invokes its closure.
     */
    public final static void onCreateBody(final AutoWifiPrepareStepOneActivity ajc$this, Bundle savedInstanceState, final JoinPoint ajc$tjp_0) {
        ActivityStack.getInstance().addSingleActivity(AutoWifiPrepareStepOneActivity.class.getName(), ajc$this);
        // super.onCreate has to run before setContentView. It is reached through callSuperOnCreate
        // because this static method cannot use super.
        ajc$this.callSuperOnCreate(savedInstanceState);
        ajc$this.setContentView(R.layout.auto_wifi_prepare_step_on);
        // Binding must come before initUI, which uses the bound checkbox and tip row.
        ButterKnife.bind(ajc$this);
        ajc$this.initTitleBar();
        ajc$this.initData();
        ajc$this.initUI();
        // The config is fetched remotely only when none came with the intent and the device type
        // is not empty. If both are missing, the screen stays on its defaults.
        if (ajc$this.deviceConfigInfo == null && !TextUtils.isEmpty(ajc$this.deviceType)) {
            ajc$this.showWaitDialog();
            DeviceRepository.devicesConfiguration(ajc$this.deviceType, ajc$this.deviceVersion == null ? "" : ajc$this.deviceVersion).asyncRemote(new AutoWifiPrepareStepOneActivity$1(ajc$this));
        }
        // The volume keys control the music stream while this screen is in front.
        ajc$this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DeviceAddReport.getInstance().initTime();
    }

    /**
     * Runs the real click handler for Next and Introduce once the user-action interceptor invokes
     * its closure. Other view IDs do nothing.
     */
    public final static void onViewClickBody(AutoWifiPrepareStepOneActivity ajc$this, View v, JoinPoint ajc$tjp_0) {
        switch (v.getId()) {
            case R.id.btnNext:

                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(AddOpt.PREPARE_NEXT)
                        .build());
                // step only chooses the statistics event; it does not change where Next goes.
                if (ajc$this.step == 1) {
                    HikStat.onEvent(ajc$this, HikAction.ACTION_initialize_hear_voice);
                } else if (ajc$this.step == 2) {
                    HikStat.onEvent(ajc$this, HikAction.ACTION_initialize_light_flash);
                } else {
                    HikStat.onEvent(ajc$this, HikAction.ACTION_initialize_first_connect);
                }
                String deviceType = ajc$this.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
                // Saves the intent extras into the static AddStaticPrama.bundle before any branch,
                // so every Next path sets it.
                AddStaticPrama.bundle = ajc$this.getIntent().getExtras();
                //如果支持入网，就走入网页面
                if (ajc$this.deviceConfigInfo != null && ajc$this.deviceConfigInfo.getSupportJoinMesh() == 1) {
                    // Mesh join takes priority: when both the mesh-join and device-to-device flags
                    // are 1, only the mesh selection opens. It receives the static
                    // AddStaticPrama.deviceSN, not deviceId.
                    RNDeviceAddNavigator.startRNSelectMeshNet(ajc$this, AddStaticPrama.deviceSN);
                    return;
                }
                //若设备支持支持手机热点给其他设备配网，则在这里走逻辑
                if (ajc$this.deviceConfigInfo != null && ajc$this.deviceConfigInfo.getSupportDistributionNetworkBetweenDevice() == 1) {
                    // The listener closes the wait dialog on both result and error, and its error
                    // path falls back to the ordinary next step.
                    ajc$this.showWaitDialog();
                    AddRepository.devConfigSearch(ajc$this.deviceId, 0).asyncRemote(new AutoWifiPrepareStepOneActivity$4(ajc$this));
                    return;
                }
                //其他情况都走以前的逻辑
                ConfigUtil.jumpPrepareNext(ajc$this, ajc$this.deviceConfigInfo, ajc$this.getIntent().getExtras());
                // The ordinary next step is reached when the config is null or neither flag equals
                // 1.
                break;
            case R.id.btnIntroduce:
                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(AddOpt.PREPARE_RESET)
                        .build());
                if (ajc$this.step == 1) {
                    HikStat.onEvent(ajc$this, HikAction.ACTION_initialize_hear_no_voice);
                } else if (ajc$this.step == 2) {
                    HikStat.onEvent(ajc$this, HikAction.ACTION_initialize_light_no_flash);
                } else {
                    HikStat.onEvent(ajc$this, HikAction.ACTION_initialize_not_first_connect);
                }
                // Opens the reset guide marked as coming from device add. It passes all incoming
                // extras and, when present, the current config, as getResultExtras does.
                final Intent intent = new Intent(ajc$this, ResetIntroduceActivity.class);
                intent.putExtra(ResetIntroduceActivity.PAGE_FROM, ResetIntroduceActivity.PAGE_FROM_ADD_DEVICE);
                intent.putExtras(ajc$this.getIntent());
                if (ajc$this.deviceConfigInfo != null) {
                    intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(ajc$this.deviceConfigInfo));
                }
                ajc$this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the static onCreateBody a way to call super.onCreate, since it has no super of its
     * own.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Rethrows any Throwable without declaring it, because the generic cast is erased. This lets
     * onCreate and onClick pass on hook failures unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ajc$ex) throws T {
        throw (T) ajc$ex;
    }

    // Accessors used by the listener classes.
    public static DeviceConfigInfo getDeviceConfigInfo(AutoWifiPrepareStepOneActivity activity) {
        return activity.deviceConfigInfo;
    }

    /**
     * Used by the config lookup listener and returns the value it stored.
     */
    public static DeviceConfigInfo setDeviceConfigInfo(AutoWifiPrepareStepOneActivity activity, DeviceConfigInfo deviceConfigInfo) {
        activity.deviceConfigInfo = deviceConfigInfo;
        return deviceConfigInfo;
    }

    public static void refreshUi(AutoWifiPrepareStepOneActivity activity) {
        activity.updateUi();
    }

    public static Button getNextButton(AutoWifiPrepareStepOneActivity activity) {
        return activity.nextButton;
    }

    public static String getDeviceId(AutoWifiPrepareStepOneActivity activity) {
        return activity.deviceId;
    }

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptors for onCreate and onClick. The static block runs it
     * at class load, before either method can be called.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiPrepareStepOneActivity.java", AutoWifiPrepareStepOneActivity.class);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.AutoWifiPrepareStepOneActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 119);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.AutoWifiPrepareStepOneActivity", "android.view.View", "v", "", "void"), 232);
    }

    /**
     * Wraps the real body in an AjcClosure1 and passes it, with a join point, to the device-info
     * interceptor's hookOnActivityCreate. The body, super.onCreate included, runs only when that
     * closure is run.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        try {
            final AutoWifiPrepareStepOneActivity ajc$this = this;
            final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, bundle);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new AutoWifiPrepareStepOneActivity$AjcClosure1(new Object[]{ajc$this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
            // The array order this, v, joinPoint matches the indices that AjcClosure3.run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new AutoWifiPrepareStepOneActivity$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

}
