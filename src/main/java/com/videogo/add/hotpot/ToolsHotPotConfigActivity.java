/*
 * Screen that runs one Wi-Fi configuration attempt for a device and shows its progress. The
 * starting Intent carries the device id, verify code, Wi-Fi SSID and password, hotPotSsid and MAC.
 * Creation reads these into fields and passes them to the presenter's configWifiInfo. The
 * presenter reports back through showLoading, showSuccess and showError, which switch between the
 * loading, success and failed containers. Finish leads to live view or to the main tab, depending
 * on the stored device; retry repeats configWifiInfo with the same values.
 */
package com.videogo.add.hotpot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.add.apconfig.WiFiUtil;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToolsHotPotConfigActivity extends BaseActivity<ToolsHotPotConfigContract.Presenter> implements ToolsHotPotConfigContract.View {

    /**
     * Describes onCreate's execution for join points; the static block fills it once, before any
     * instance exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public static final String TAG = ToolsHotPotConfigActivity.class.getName();

    /**
     * Found by id in initTitleBar rather than by binding, so it stays null until creation reaches
     * that step.
     */
    public TitleBar titleBar;

    @BindView(R2.id.containerLoading)
    public View containerLoading;
    @BindView(R2.id.containerSuccess)
    public View containerSuccess;
    @BindView(R2.id.containerFailed)
    public View containerFailed;
    @BindView(R2.id.tvStatusFailed)
    public TextView tvStatusFailed;
    @BindView(R2.id.timer)
    public TextView timer;
    @BindView(R2.id.imgAnimation)
    public ImageView imgAnimation;

    /**
     * These six fields are filled from the Intent extras by initData and reused unchanged by every
     * retry.
     */
    public String deviceId;
    public String verifyCode;
    public String wifiSsid;
    public String wifiPassword;
    public String hotPotSsid;
    public String wifiMac;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ToolsHotPotConfigActivity.java", ToolsHotPotConfigActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.hotpot.ToolsHotPotConfigActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 101);
    }

    /**
     * Puts each value under its own extra key, which initData reads back with the same keys. A
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, because Android refuses to
     * start an activity from it without a task.
     */
    public static void lunch(Context context, String deviceId, String verifyCode,
                             String wifiSsid, String wifiPassword, String hotPotSsid, String wifiMac) {
        Intent intent = new Intent(context, ToolsHotPotConfigActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        intent.putExtra("com.videogo.EXTRA_WIFI_SSID", wifiSsid);
        intent.putExtra("com.videogo.EXTRA_WIFI_PWD", wifiPassword);
        intent.putExtra("com.videogo.EXTRA_HOT_POT_SSID", hotPotSsid);
        intent.putExtra("com.videogo.EXTRA_WIFI_MAC", wifiMac);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Creation runs through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ToolsHotPotConfigActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters here. The layout must be set before ButterKnife.bind looks up the views, and
     * initTitleBar needs title_bar from that layout. initData must fill the fields before
     * configWifiInfo reads them. The presenter is set just before getPresenter is called on it.
     */
    public static final void performCreate(ToolsHotPotConfigActivity activity, Bundle savedInstanceState, JoinPoint point) {
        ActivityStack.getInstance().addSingleActivity(ToolsHotPotConfigActivity.class.getName(), activity);
        // The framework creation must run before setContentView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.tools_hot_pot_config_activity);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        // The current SSID and access-point state are only logged; nothing below reads them.
        String curSSid = BaseUtil.getWifiSSID(activity);
        LogUtil.debugLog(TAG,"curSSid:"+curSSid);
        LogUtil.debugLog(TAG, "WiFiUtil.getWifiApState():" + WiFiUtil.getWifiApState()
                + ",isApEnabled:" + WiFiUtil.isApEnabled()
                + ",getApSsid:" + WiFiUtil.getApSsid());
        activity.setPresenter(new ToolsHotPotConfigPresenter(activity, activity));
        activity.getPresenter().configWifiInfo(activity.deviceId, activity.verifyCode, activity.wifiSsid,
                activity.wifiPassword, activity.hotPotSsid, activity.wifiMac);
    }

    /**
     * The non-null tag tells the breathing animation's end listener not to restart, and
     * clearAnimation ends the current run.
     */
    public final void stopImageAnimation(ImageView imageView) {
        imageView.setTag("stop");
        imageView.clearAnimation();
    }

    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        verifyCode = getIntent().getStringExtra("com.videogo.EXTRA_VERIFY_CODE");
        wifiSsid = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_SSID");
        wifiPassword = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_PWD");
        hotPotSsid = getIntent().getStringExtra("com.videogo.EXTRA_HOT_POT_SSID");
        wifiMac = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_MAC");
    }

    /**
     * Records a statistics event, closes the guide screen on the activity stack, then leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {
        HikStat.onEvent(24096);
        ActivityStack.getInstance().finishActivity(ToolsHotPotGuidActivity.class);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        getPresenter().destroy();
        super.onDestroy();
    }

    @OnClick({R2.id.btnFinish, R2.id.btnRetry})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnFinish) {
            // Reads the device from local data only. With no device or no camera list, the user
            // goes to the main tab.
            DeviceInfo info = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            if (info == null || info.getCameraInfos() == null) {
                XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
            } else {
                // Live view opens only for a device with exactly one camera, one supported channel
                // and a category other than CatEye. For example, two cameras, or one camera on a
                // two-channel device, send the user to the main tab instead.
                if (info.getCameraInfos().size() == 1
                        && DeviceInfoEx.getInstance(info).getSupportChannelNum() == 1
                        && info.getYsDeviceCategory() != YSDeviceCategory.CatEye) {
                    ActivityStack.getInstance().clerarTop(ToolsHotPotDeviceListActivity.class);
                    ActivityStack.getInstance().finishActivity(ToolsHotPotDeviceListActivity.class);
                    ActivityUtil.goToLivePlayerActivity(deviceId, 1, false);
                } else {
                    XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
                }
            }
        } else if (id == R.id.btnRetry) {
            HikStat.onEvent(24097);
            // Puts the title back to the in-progress text, since showError set it to the failed
            // text, then restarts the attempt with the values from the Intent.
            titleBar.setTitle(R.string.scan_connet_network);
            getPresenter().configWifiInfo(deviceId, verifyCode, wifiSsid, wifiPassword, hotPotSsid, wifiMac);
        }
    }

    @Override
    public void showLoading(String tip) {
        containerLoading.setVisibility(View.VISIBLE);
        containerFailed.setVisibility(View.GONE);
        containerSuccess.setVisibility(View.GONE);
        // Returning true consumes every touch on the loading container, so touches there go no
        // further while it shows.
        containerLoading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Each call restarts the breathing animation from the beginning; tip becomes the timer
        // text.
        startBreathAnimation(imgAnimation);
        timer.setText(tip);
    }

    @Override
    public void showSuccess() {
        titleBar.setTitle(R.string.tools_config_success);
        containerLoading.setVisibility(View.GONE);
        containerFailed.setVisibility(View.GONE);
        containerSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ToolsHotPotConfigContract.ERROR_STATUS status, int errCode, String errMsg) {
        titleBar.setTitle(R.string.tools_config_failed);
        // For DEVICE_NOT_FOUND the containers stay as they are, and a non-cancelable dialog
        // appears whose only button finishes the activity.
        if (status == ToolsHotPotConfigContract.ERROR_STATUS.DEVICE_NOT_FOUND) {
            new EZDialog.Builder(this)
                    .setMessage(R.string.tools_hot_pot_not_found_tip)
                    .setCancelable(false)
                    .setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false)
                    .create()
                    .show();
        } else {
            containerLoading.setVisibility(View.GONE);
            containerFailed.setVisibility(View.VISIBLE);
            containerSuccess.setVisibility(View.GONE);
            // A null or empty errMsg is passed as empty text, so the formatted message never
            // contains the word null.
            tvStatusFailed.setText(getString(R.string.tools_hot_pot_config_failed, TextUtils.isEmpty(errMsg) ? "" : errMsg));
        }
    }

    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.scan_connet_network);
        // The title-bar back button ends in onBackPressed, so it records the same event and closes
        // the guide screen, just like the system back key.
        titleBar.addBackButton(new ToolsHotPotConfigActivity$1(this));
    }

    /**
     * Stopping first ends any running breath animation; clearing the tag afterwards re-enables the
     * loop. onAnimationEnd restarts the same animation only while the tag is null, so
     * stopImageAnimation breaks the loop by setting a tag.
     */
    public final void startBreathAnimation(final ImageView imageView) {
        stopImageAnimation(imageView);
        imageView.setTag(null);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alph_breath_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (imageView.getTag() == null) {
                    imageView.startAnimation(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animation);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performCreate reach the framework onCreate, which only an instance method
     * can call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
