/*
 * Shows reset instructions for the device being set up, then sends the user to the next Wi-Fi
 * configuration step. lunch fills the intent from AddStaticPrama. onCreate hands setup to
 * YsDeviceInfoInterceptor through a closure, and performOnCreate reads the intent, draws the
 * views, resolves an address in the background and fetches a configuration if none came with the
 * intent. The fetch tries AddRepository first and falls back to DeviceRepository, and each reply
 * refreshes the views. deviceConfigInfo and supportVoiceWave are shared by updateViews, the voice
 * guide and buildConfigBundle, which forwards them to the next activity.
 */
package com.videogo.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.add.http.AddRepository;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.cameralist.CameraUtil;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 复位介绍
 * */
@Route(path = "/adddevice/ResetIntroduceActivity", extras = 5)
public class ResetIntroduceActivity extends RootActivity {
    /**
     * Set once by ajc$preClinit when the class loads, and passed to Factory.makeJP on every
     * onCreate.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    /**
     * 页面标识
     */
    public static String PAGE_FROM = "page_from";
    /**
     * Values compared against pageFrom; only PAGE_FROM_ADD_DEVICE (2) is checked in this class,
     * and together with isFromDeviceSetting it enables the voice guide.
     */
    public static int PAGE_FROM_TOOL_CONFIG = 1;
    public static int PAGE_FROM_ADD_DEVICE = 2;
    //页面来源
    public int pageFrom;

    /**
     * deviceType starts as the intent extra. initData replaces it with the stored device's type
     * when one exists, and with AddStaticPrama.mDeviceType when it is still empty.
     */
    public String deviceId;
    public String deviceType;
    //判断是否是从设备设置中点击进入
    public boolean isFromDeviceSetting;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.topTip)
    public TextView topTip;
    @BindView(R2.id.device_image)
    public ImageView deviceImage;
    @BindView(R2.id.btnNext)
    public Button btnNext;


    /**
     * device is null when the repository's local lookup has no record for deviceId. While
     * deviceConfigInfo is null, updateViews shows the default layout and no voice guide plays.
     */
    public DeviceInfo device;
    public DeviceConfigInfo deviceConfigInfo;
    /**
     * Starts as the intent extra and is replaced from deviceConfigInfo whenever a config becomes
     * available.
     */
    public boolean supportVoiceWave;
    /**
     * Stays null until a voice guide is started, which is why onStop checks it.
     */
    public WificonfigMediaManager mediaManager;

    /**
     * Calls clerarTop with SeriesNumSearchActivity, then copies the current add-flow values from
     * AddStaticPrama into the intent extras.
     */
    public static void lunch(Context context) {
        ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
        Intent intent = new Intent(context, ResetIntroduceActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", AddStaticPrama.deviceSN);
        intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", AddStaticPrama.mDeviceType);
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", AddStaticPrama.mVerifyCode);
        // The optional extras are added only when present, so initData gets no value for them
        // rather than an empty string.
        if (!TextUtils.isEmpty(AddStaticPrama.mExtraQrcodeLine5)) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_LINE5", AddStaticPrama.mExtraQrcodeLine5);
        }
        if (AddStaticPrama.devceConfigInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(AddStaticPrama.devceConfigInfo));
        }
        context.startActivity(intent);
    }

    /**
     * Must run before updateViews and the config decision in performOnCreate, because both read
     * deviceType and deviceConfigInfo.
     */
    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceType = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (device != null) {
            deviceType = device.getDeviceType();
            // The stored password replaces the verify-code extra, so buildConfigBundle later
            // forwards it, unless the password is empty or equals the literal compared here.
            if (!TextUtils.isEmpty(DeviceInfoEx.getInstance(device).getPassword()) && !"ABCDEF".equals(DeviceInfoEx.getInstance(device).getPassword())) {
                getIntent().putExtra("com.videogo.EXTRA_VERIFY_CODE", DeviceInfoEx.getInstance(device).getPassword());
            }
        }
        // Example: there is no stored device and no type extra, so deviceType becomes
        // AddStaticPrama.mDeviceType.
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = AddStaticPrama.mDeviceType;
        }
        isFromDeviceSetting = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", false);
        // 判断是否从设备添加页面跳转进入的
        getIntent().getBooleanExtra("com.videogo.EXTRA_IS_FROM_ADD_DEVICE", false);
        // 获取设备添页面标识
        pageFrom = getIntent().getIntExtra(PAGE_FROM, 0);
        // Defaults to false when the extra is missing; performOnCreate overwrites it when a config
        // came with the intent.
        supportVoiceWave = getIntent().getBooleanExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", false);
        deviceConfigInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));

        AddOblatixSceneLog.deviceId = deviceId;
        AddOblatixSceneLog.deviceType = deviceType;
        // With no stored device, AddOblatixSceneLog.deviceVersion keeps whatever value it already
        // held.
        if (device != null) {
            AddOblatixSceneLog.deviceVersion = device.getVersion();
        }
    }

    public boolean isSupportNetWork() {
        // Returns false for a null type without asking CameraUtil; otherwise it logs and returns
        // CameraUtil's answer for the type.
        if (deviceType == null) {
            return false;
        }
        boolean isSupportNetWork = CameraUtil.isSupportNetWork(deviceType);
        LogUtil.debugLog("ResetIntroduceActivity", "model = " + deviceType + ",isSupportNetWork  = " + isSupportNetWork);
        return isSupportNetWork;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000 and 1001 are handled alike: on RESULT_OK, continue to
        // AutoWifiNetConfigActivity with the current bundle. Any other code or result does nothing
        // here.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                AutoWifiNetConfigActivity.lunch(ResetIntroduceActivity.this, buildConfigBundle(), null);
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                AutoWifiNetConfigActivity.lunch(ResetIntroduceActivity.this, buildConfigBundle(), null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The real setup runs only when the closure passed to hookOnActivityCreate invokes
        // performOnCreate. Any Throwable from the hook is rethrown unchanged.
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ResetIntroduceActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * This method is static, so it reaches the superclass through super$onCreate. The order
     * matters: the layout must exist before ButterKnife.bind and initTitleBar look up views, and
     * initData must fill the fields that updateViews and the config check read.
     */
    public static final void performOnCreate(ResetIntroduceActivity resetIntroduceActivity, Bundle bundle, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(ResetIntroduceActivity.class.getName(), resetIntroduceActivity);
        resetIntroduceActivity.super$onCreate(bundle);
        resetIntroduceActivity.setContentView(R.layout.auto_wifi_reset);
        ButterKnife.bind(resetIntroduceActivity);
        resetIntroduceActivity.initTitleBar();
        resetIntroduceActivity.initData();
        resetIntroduceActivity.updateViews();
        // Starts a background lookup and returns at once; the steps below do not wait for it.
        resetIntroduceActivity.fetchLbsIp();
        //从接口里面获取设备连接类别
        if (resetIntroduceActivity.deviceConfigInfo == null && !TextUtils.isEmpty(resetIntroduceActivity.deviceType) && (AddStaticPrama.entry != 5 && AddStaticPrama.entry != 6)) {
            resetIntroduceActivity.requestNetConfig();
        } else if (resetIntroduceActivity.deviceConfigInfo != null) {
            resetIntroduceActivity.supportVoiceWave = resetIntroduceActivity.deviceConfigInfo.isSupportNewSoundWave();
        }
        // While this screen is in front, the hardware volume keys adjust the music stream.
        resetIntroduceActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DeviceAddReport.getInstance().initTime();
        // Only entry from device settings clears the registration values and starts a new scene
        // log with config_wifi_start.
        if (resetIntroduceActivity.isFromDeviceSetting) {
            //清空devToken和devRegisterUrl
            AddStaticPrama.devToken = "";
            AddStaticPrama.devRegisterUrl = "";
            //非添加流程，需要生成bid
            AddOblatixSceneLog.createBid();
            AddOblatixSceneLog.sceneLog("config_wifi_start");
        }
    }

    public final void fetchLbsIp() {
        // defer postpones the lookup until subscription, and subscribeOn(io) keeps the name
        // resolution off the main thread. The result goes to AddStaticPrama.lbsIp; on failure,
        // only the error message is logged, on the main thread.
        Observable.defer(() -> {
            AddStaticPrama.lbsIp = ConnectionDetector.getInetAddress("litedev.example");
            AddOblatixSceneLog.sceneLog("config_reset_getDevLbs_success", AddStaticPrama.lbsIp);
            return Observable.just(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AddOblatixSceneLog.sceneLog("config_reset_getDevLbs_failed", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First of two config sources. The wait dialog opened here is dismissed either on success here
     * or by requestDeviceConfig. The version comes from the stored device, and an empty string is
     * sent when there is none.
     */
    public final void requestNetConfig() {
        final String version;
        if (device != null) {
            version = device.getVersion();
            DeviceAddReport.getInstance().setDevVersion(device.getVersion());
            // Reset to -1 here; requestDeviceConfig may later set it to 1.
            DeviceAddReport.getInstance().setServerGoAp(-1);
        } else {
            version = null;
        }
        showWaitDialog();
        // performOnCreate only calls this method with a non-empty deviceType.
        if (!TextUtils.isEmpty(deviceType)) {
            String deviceType = this.deviceType;
            String deviceVersion = version == null ? "" : version;
            AddRepository.deviceNetConfig(deviceType, deviceVersion)
                    .asyncRemote(new AsyncListener<DeviceConfigInfo, VideoGoNetSDKException>() {

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            // A request error falls back to the second source with the same
                            // version.
                            requestDeviceConfig(version);
                        }

                        @Override
                        public void onResult(DeviceConfigInfo result, From from) {
                            deviceConfigInfo = result;
                            // A null result or one with zero netConfigModes counts as a miss and
                            // falls back. A hit refreshes the views but leaves supportVoiceWave
                            // and AddStaticPrama.devceConfigInfo as they were; only
                            // requestDeviceConfig assigns those.
                            if (deviceConfigInfo == null || deviceConfigInfo.getNetConfigModes() == null || deviceConfigInfo.getNetConfigModes().size() <= 0) {
                                requestDeviceConfig(version);
                            } else {
                                updateViews();
                                dismissWaitDialog();
                            }
                        }
                    });
        }

    }

    /**
     * Second config source. Both outcomes dismiss the wait dialog, and an error leaves every field
     * unchanged.
     */
    public final void requestDeviceConfig(String version) {
        String deviceType = this.deviceType;
        String deviceVersion = version == null ? "" : version;

        DeviceRepository.devicesConfiguration(deviceType, deviceVersion)
                .asyncRemote(new AsyncListener<DeviceConfigInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException videoGoNetSDKException) {
                        super.onError(videoGoNetSDKException);
                        dismissWaitDialog();
                    }

                    @Override
                    public void onResult(DeviceConfigInfo devceConfigInfo, From from) {

                        deviceConfigInfo = devceConfigInfo;
                        // Storing the reply statically lets a later lunch pass it on as an intent
                        // extra.
                        AddStaticPrama.devceConfigInfo = devceConfigInfo;
                        if (ConfigUtil.isDefaultAP(devceConfigInfo)) {
                            DeviceAddReport.getInstance().setServerGoAp(1);
                        }
                        // A null reply keeps supportVoiceWave as it was, and updateViews then
                        // takes the default branch.
                        if (deviceConfigInfo != null) {
                            supportVoiceWave = deviceConfigInfo.isSupportNewSoundWave();
                        }
                        updateViews();
                        // The voice guide plays only when the screen was entered from device
                        // settings or from page 2. Door locks use the fixed key "S4"; other
                        // devices use the key that getApMaker picks between "S20" and "S4".
                        if ((isFromDeviceSetting || pageFrom == PAGE_FROM_ADD_DEVICE) && deviceConfigInfo != null) {
                            mediaManager = new WificonfigMediaManager();
                            if (deviceConfigInfo != null && deviceConfigInfo.getYsDeviceCategory() == YSDeviceCategory.DoorLock) {
                                mediaManager.playVoiceGuide(deviceConfigInfo.getPicUrl("S4"));
                            } else {
                                mediaManager.playVoiceGuide(deviceConfigInfo.getPicUrl(DeviceConfigInfo.getApMaker(deviceConfigInfo, "S20", "S4")));
                            }
                        }
                        // Dismissed only after the views and the voice guide are set up.
                        dismissWaitDialog();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same condition as requestDeviceConfig, so a config that came with the intent
        // starts the guide on every start. Each start creates a new manager and stores it in the
        // field, so onStop stops the latest one. A config still being fetched is null here.
        if ((isFromDeviceSetting || pageFrom == PAGE_FROM_ADD_DEVICE) && deviceConfigInfo != null) {
            mediaManager = new WificonfigMediaManager();
            mediaManager.playVoiceGuide(deviceConfigInfo.getPicUrl(DeviceConfigInfo.getApMaker(deviceConfigInfo, "S20", "S4")));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaManager != null) {
            mediaManager.stopPlayVoice();
        }

    }

    public final void initTitleBar() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.device_reset_title);
        // The back button goes through ResetIntroduceActivity$2, which ends in onBackPressed.
        mTitleBar.addBackButton(new ResetIntroduceActivity$2(this));
    }

    /**
     * Runs after initData and after each config reply; a null config takes the default branch.
     * Both branches use picture key "P3" but pass different fallback drawables. The text key is
     * "T4" for door locks; otherwise getApMaker picks between "T20" and "T4", with a string
     * resource as the fallback.
     */
    public final void updateViews() {
        if (deviceConfigInfo != null && deviceConfigInfo.getYsDeviceCategory() == YSDeviceCategory.DoorLock) {
            mTitleBar.setTitle(R.string.wifi_set);
            deviceImage.setImageResource(R.drawable.connect_reset_1);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, topTip, "T4", getString(R.string.set_doorlock_wifi_network_need_reset_the_gateway));
            DeviceConfigInfo.dealPicView(deviceConfigInfo, deviceImage, "P3", R.drawable.connect_reset_1, this);
            btnNext.setText(R.string.next_button_txt);
        } else {
            mTitleBar.setTitle(R.string.device_reset_title);
            btnNext.setText(R.string.next_button_txt);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, topTip, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T20", "T4"), getString(R.string.device_reset_tip));
            DeviceConfigInfo.dealPicView(deviceConfigInfo, deviceImage, "P3", R.drawable.device_reset, this);
        }
    }

    /**
     * Starts from all of this screen's intent extras, including any verify code set in initData,
     * then overrides the voice flag and, when non-null, the config. Example: the intent flag is
     * false but the fetched config supports the new sound wave, so the bundle carries true. With a
     * null config, any config extra already in the intent passes through unchanged.
     */
    public final Bundle buildConfigBundle() {
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", supportVoiceWave);
        if (deviceConfigInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigInfo));
        }
        return intent.getExtras();
    }

    @OnClick(R2.id.btnNext)
    public void onViewClicked() {
        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.RESET1_NEXT).build());
        // Door locks skip ResetStepTwoActivity and go straight to AutoWifiNetConfigActivity.
        if (deviceConfigInfo != null && deviceConfigInfo.getYsDeviceCategory() == YSDeviceCategory.DoorLock) {
            AutoWifiNetConfigActivity.lunch(ResetIntroduceActivity.this, buildConfigBundle(), null);
        } else {
            Intent intent = new Intent(this, ResetStepTwoActivity.class);
            intent.putExtras(buildConfigBundle());
            startActivity(intent);
        }
    }

    /**
     * Lets the static performOnCreate reach the superclass onCreate, which it cannot call
     * directly.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ResetIntroduceActivity.java", ResetIntroduceActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.ResetIntroduceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 113);
    }

    static {
        ajc$preClinit();
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method without a throws clause. The
     * method never returns; its return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
