/*
 * Screen that sets a device's brightness with a seek bar. onCreate passes its body to
 * YsDeviceInfoInterceptor inside an around-closure. That body lays out the view, binds the widgets
 * and loads the device and camera from the intent. It then places the bar at the stored luminance.
 * Releasing the bar sends progress + 1 as the level through the presenter, which answers with
 * configBrightSuccess or configBrightFail. confirmedLevel and currentLevel hold the last level the
 * device accepted, and the bar is snapped back to them whenever a change is refused or fails.
 */
package com.videogo.devicesetting.light;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.devicesetting.R;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/BrightAdjustActivity", extras = 5)
public class BrightAdjustActivity extends BaseActivity<BrightAdjustActivityContract.Presenter>
        implements BrightAdjustActivityContract.View {
    /**
     * Static description of the onCreate join point, set once by the static initializer and reused
     * on every onCreate.
     */
    public static JoinPoint.StaticPart onCreatePoint = null;
    public TitleBar titleBar;
    public DeviceInfoEx deviceInfo;
    public CameraInfoEx cameraInfo;
    public DeviceManager deviceManager;
    public BrightAdjustActivityPresenter presenter;
    public SeekBar seekBar;
    /**
     * Last level the device accepted, 1-based; the bar shows it as progress level - 1 and onError
     * restores it.
     */
    public int confirmedLevel = 1;
    /**
     * Level the bar returns to when a new drag is dropped or fails; it is always updated together
     * with confirmedLevel.
     */
    public int currentLevel = 1;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // Builds the static onCreate signature that Factory.makeJP needs each time onCreate runs.
        Factory factory = new Factory("BrightAdjustActivity.java", BrightAdjustActivity.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.light.BrightAdjustActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 52);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The state array must stay in the order activity, bundle, join point, because the
            // closure reads it back by index 0, 1 and 2. The real setup runs when the interceptor
            // invokes that closure.
            JoinPoint joinPoint = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new BrightAdjustActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow hands any throwable out unchanged, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through BrightAdjustActivityOnCreateClosure
    public static final void runOnCreate(BrightAdjustActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The order of these steps matters. findViews binds the seek bar that initViews fills, and
        // initData sets the deviceInfo that initViews reads. If initData calls finish, the
        // remaining steps still run.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.bright_adjust_layout);
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        seekBar = (SeekBar) findViewById(R.id.move_control);
        // Only the release of the thumb sends a request; intermediate progress changes are
        // ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Progress is 0-based while levels are 1-based, so progress 0 sends level 1 and
                // progress 4 sends level 5.
                configLight(progress + 1);
            }
        });
    }

    public final void initData() {
        presenter = new BrightAdjustActivityPresenter(this, this);
        setPresenter(presenter);
        presenter = (BrightAdjustActivityPresenter) getPresenter();
        deviceManager = DeviceManager.getInstance();
        Intent intent = getIntent();
        String devId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // The channel defaults to 1 when the intent carries no channel extra.
        int channelNO = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
        deviceInfo = deviceManager.getDeviceInfoExById(devId);
        // For an unknown device id, show a toast and finish. onCreate still goes on to
        // initTitleBar and initViews, so initViews has to tolerate a null deviceInfo.
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        cameraInfo = CameraManager.getInstance().getAddedCamera(deviceInfo.getDeviceID(), channelNO);
        String.valueOf(cameraInfo.getChannelNo());
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.bright_adjust);
        titleBar.addBackButton(new BrightAdjustActivityBackClickListener(this));
    }

    public final void initViews() {
        // Progress 0 (level 1) stays shown when there is no device or no status info.
        seekBar.setProgress(0);
        if (deviceInfo != null && deviceInfo.getDeviceInfo().getStatusInfo() != null) {
            int brightLevel  = deviceInfo.getDeviceInfo().getStatusInfo().getOptionals().getLuminance();
            // The stored luminance is a 1-based level, so progress is luminance - 1.
            seekBar.setProgress(brightLevel - 1);
            // Both levels start from the stored value: for example, luminance 3 gives progress 2
            // and levels of 3.
            currentLevel = brightLevel;
            confirmedLevel = brightLevel;
        }
    }

    /**
     * Resets the bar to the confirmed level, then reports by code. 99997 goes to the session
     * handler and 106002 to the hardware handler. Any other code shows a failure toast that
     * includes the code.
     */
    public void onError(int errorCode) {
        seekBar.setProgress(confirmedLevel - 1);
        switch (errorCode) {
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            default:
                showToast(R.string.operational_fail, errorCode);
        }
    }

    public void configLight(int level) {
        // While the wait dialog from an earlier request is still up, the new position is dropped
        // and the bar snaps back to currentLevel, so requests do not overlap.
        if (isDialogShowing()) {
            seekBar.setProgress(currentLevel - 1);
            return;
        }
        showWaitDialog();
        // The channel id sent is always "0", whatever channel came in the intent.
        presenter.configBright(deviceInfo.getDeviceID(), "0", level);
    }

    @Override
    public void configBrightSuccess(BaseRespV3 response, int data) {
        dismissWaitDialog();
        // data is the level that was sent, so the bar moves to data - 1 and both levels adopt it.
        seekBar.setProgress(data - 1);
        confirmedLevel = data;
        currentLevel = data;
        showToast(R.string.set_bright_succ);
    }

    @Override
    public void configBrightFail(Throwable t) {
        dismissWaitDialog();
        // A failure undoes the user's drag by restoring the bar to currentLevel.
        seekBar.setProgress(currentLevel - 1);
        showToast(R.string.set_bright_fail);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter makes the compiler treat the throw as unchecked. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static runOnCreate reach the superclass onCreate, which it cannot call
        // directly.
        super.onCreate(savedInstanceState);
    }
}
