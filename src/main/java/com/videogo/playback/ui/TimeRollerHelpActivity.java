/*
 * Screen that shows either a cloud help message or an SD card message, picked by an intent extra.
 * onCreate and onClick do no work inline: each builds a JoinPoint, wraps the activity and its
 * arguments in a closure, and hands the closure to an interceptor, which runs performOnCreate or
 * handleCloseClick through it. performOnCreate inflates the layout, binds the views with
 * ButterKnife and calls init, which loads the camera and device and leaves the screen if either is
 * missing. preClinit must build the static join point descriptors before either hook runs, and the
 * static initializer makes sure it does.
 */
package com.videogo.playback.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimeRollerHelpActivity extends RootActivity implements View.OnClickListener {

    @BindView(R2.id.sd_card_message)
    public TextView sdCardMessage;
    @BindView(R2.id.cloud_help_message)
    public TextView cloudHelpMessage;
    /**
     * Defaults to true, the same default init uses when reading the intent extra.
     */
    public boolean cloudPlayback = true;

    public CameraInfo cameraInfo = null;
    public DeviceInfo deviceInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            // The state order (activity, bundle, join point) must match the casts in
            // TimeRollerHelpActivity$OnCreateClosure.run. If the interceptor never invokes the
            // closure, super.onCreate and the layout setup never run.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new TimeRollerHelpActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or unchecked, is rethrown unchanged
            // rather than wrapped.
            throw rethrow(throwable);
        }
    }

    public final void init() {
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // When the extras are absent, channel defaults to 1 and cloud playback to true; the serial
        // has no default and is null if missing.
        int cameraNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
        cloudPlayback = getIntent().getBooleanExtra("com.videogo.EXTRA_CLOUD_PLAYBACK", true);

        cameraInfo = CameraRepository.getCamera(deviceSerial, cameraNo).local();
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // Both records are read from local storage only; if either is missing the screen closes
        // through onBackPressed, and the message views are left as they are.
        if (cameraInfo == null || deviceInfo == null) {
            onBackPressed();
            return;
        }

        // LinkMovementMethod makes links in the SD card text respond to taps.
        sdCardMessage.setMovementMethod(LinkMovementMethod.getInstance());
        sdCardMessage.setText(R.string.sd_card_message);

        // Exactly one message is visible: cloud mode shows the cloud help and hides the SD card
        // text, and the other mode does the reverse.
        if (cloudPlayback) {
            cloudHelpMessage.setVisibility(View.VISIBLE);
            sdCardMessage.setVisibility(View.GONE);
        } else {
            cloudHelpMessage.setVisibility(View.GONE);
            sdCardMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife wires close_iv to this method; the interceptor then runs handleCloseClick, which
     * acts only on that id.
     */
    @OnClick(R2.id.close_iv)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new TimeRollerHelpActivity$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("TimeRollerHelpActivity.java", TimeRollerHelpActivity.class);
        // These descriptors hold the method signatures that onCreate and onClick use when they
        // build their join points.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.playback.ui.TimeRollerHelpActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 39);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.TimeRollerHelpActivity", "android.view.View", "v", "", "void"), 94);
    }

    public static final void handleCloseClick(TimeRollerHelpActivity activity, View v, JoinPoint joinPoint) {
        // Clicks on any other view id are ignored.
        if (v.getId() == R.id.close_iv) {
            activity.onBackPressed();
        }
    }

    public static final void performOnCreate(TimeRollerHelpActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so the superclass onCreate runs through a
        // private helper, and it must run before setContentView.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.time_roller_help);
        // Binding must come after setContentView, so the views exist, and before init, which
        // dereferences both message views.
        ButterKnife.bind(activity);
        activity.init();
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through callers that declare none; the
        // return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set once by preClinit from the static initializer, and read by onCreate and onClick when
     * they build join points.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;
}
