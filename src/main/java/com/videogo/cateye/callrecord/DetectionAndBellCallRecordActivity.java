/*
 * Shows one device's record list in one of two modes chosen by the launch intent. Detection mode
 * shows a detection record list, plus a timeline/face switch button when the face service is open;
 * the other mode shows a bell call record list. onCreate passes creation to the device info
 * interceptor, whose closure runs performOnCreate. performOnCreate calls super.onCreate, sets the
 * layout, binds views, then runs initData before initView, because initView reads the fields
 * initData fills. In detection mode, a one-time hint popup under the switch button appears on
 * first window focus and closes after three seconds. The nested listener classes reach this state
 * through the static accessors at the bottom.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.cateye.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.Utils;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionAndBellCallRecordActivity extends BaseActivity {
    /**
     * These are intent extra keys. EXTRA_DETECTOR_ID, EXTRA_CHANNEL_NO and EXTRA_CAT_EYE_USER_ID
     * are also reused as keys in the detection fragment's argument bundle.
     */
    public static final String EXTRA_FLAG = "com.videogo.EXTRA_FLAG";
    public static final String EXTRA_DETECTOR_ID = "com.videogo.EXTRA_DETECTOR_ID";//设备ID
    public static final String EXTRA_CHANNEL_NO = "com.videogo.EXTRA_CHANNEL_NO";
    public static final String EXTRA_IS_FACESERVICEOPEN = "com.videogo.EXTRA_IS_FACESERVICEOPEN";
    public static final String EXTRA_CAT_EYE_USER_ID = "com.videogo.EXTRA_CAT_EYE_USER_ID";
    /**
     * Filled once by initJoinPoints from the static initializer, before any onCreate call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    @BindView(R.id.title)
    public TitleBar mTitleBar;
    /**
     * One bundle, created in initData, serves as the arguments of whichever fragment initView
     * creates.
     */
    public Bundle fragmentArgs;
    public BellCallRecordFragment bellCallFragment;
    public DetectionRecordFragment detectionFragment;
    public boolean detectionMode;
    /**
     * Comes from local data only and may be null. In that case addClearButton does nothing and
     * both category checks return false.
     */
    public DeviceInfo deviceInfo;
    public String detectorId;
    /**
     * Is -1 when the intent has no channel extra, which is always so in bell call mode because
     * createIntent only writes the channel in detection mode.
     */
    public int channelNo;
    public String catEyeUserId;
    public boolean faceServiceOpen;
    /**
     * Starts false, matching the head portrait icon the switch button is first given.
     */
    public boolean showTimeline;
    /**
     * Set only in detection mode with the face service open, otherwise null. When null, the hint
     * popup is never shown.
     */
    public Button rightButton;
    /**
     * The popup and its timer subscription are kept so onDestroy can stop the timer and close the
     * popup.
     */
    private PopupWindow stylePopup;
    private Disposable popupDisposable;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DetectionAndBellCallRecordActivity.java", DetectionAndBellCallRecordActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 74);
    }

    /**
     * Only the device id is always written. In bell call mode the other extras are left out, so
     * initData reads their defaults: false, -1, false and null. For example, createIntent(a,
     * false, "X", 1, "u", true) opens the bell call list for device X with channel -1.
     */
    public static Intent createIntent(Activity context, boolean detection_mode, String deviceId, int channelNo, String userId, boolean facesServiceOpen) {
        Intent intent = new Intent(context, DetectionAndBellCallRecordActivity.class);
        intent.putExtra(EXTRA_DETECTOR_ID, deviceId);
        if(detection_mode) {
            intent.putExtra(EXTRA_FLAG, true)
                    .putExtra(EXTRA_CHANNEL_NO, channelNo)
                    .putExtra(EXTRA_IS_FACESERVICEOPEN, facesServiceOpen)
                    .putExtra(EXTRA_CAT_EYE_USER_ID, userId);
        }
        return intent;
    }

    // The actual creation runs in performOnCreate, wrapped by the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity as target and the saved state bundle as
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DetectionAndBellCallRecordActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks up the title bar, and
     * initData must fill the fields before initView reads them.
     */
    public static final void performOnCreate(DetectionAndBellCallRecordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_detection_bellcall_record);
        ButterKnife.bind(activity);
        activity.initData();
        activity.initView();
    }

    public final void initData() {
        detectionMode = getIntent().getBooleanExtra(EXTRA_FLAG, false);
        detectorId = getIntent().getStringExtra(EXTRA_DETECTOR_ID);
        // Looks the device up synchronously in local data; the result may be null.
        deviceInfo = DeviceRepository.getDevice(detectorId, DeviceDataSource.ALL_FILTER).local();
        channelNo = getIntent().getIntExtra(EXTRA_CHANNEL_NO, -1);
        faceServiceOpen = getIntent().getBooleanExtra(EXTRA_IS_FACESERVICEOPEN, false);
        catEyeUserId = getIntent().getStringExtra(EXTRA_CAT_EYE_USER_ID);
        fragmentArgs = new Bundle();
    }

    /**
     * Sets the title and places the current mode's fragment in content_view. replace removes any
     * fragment already there. The back button is added after the commit in both modes.
     */
    public final void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (detectionMode) {
            mTitleBar.setTitle(getString(R.string.dynamic_check_list));

            // The switch button starts with the head portrait icon because showTimeline starts
            // false.
            if(faceServiceOpen) {
                rightButton = mTitleBar.addRightButton(
                        R.drawable.icn_head_portrait2x,
                        Utils.dp2px(DetectionAndBellCallRecordActivity.this, 20),
                        new DetectionAndBellCallRecordActivity$1(this));
            }

            // If initView runs again, the existing fragment instance is reused instead of being
            // created again.
            if (detectionFragment == null) {
                detectionFragment = new DetectionRecordFragment();
            }
            fragmentArgs.putString(EXTRA_DETECTOR_ID, detectorId);
            fragmentArgs.putInt(EXTRA_CHANNEL_NO, channelNo);
            fragmentArgs.putString(EXTRA_CAT_EYE_USER_ID, catEyeUserId);

            detectionFragment.setArguments(fragmentArgs);
            ft.replace(R.id.content_view, detectionFragment);
        } else {
            mTitleBar.setTitle(getString(R.string.bell_call_record));
            if (bellCallFragment == null) {
                bellCallFragment = new BellCallRecordFragment();
            }
            // The bell call fragment reads the device id under a different key from the detection
            // fragment.
            fragmentArgs.putString("com.videogo.EXTRA_DEVICE_ID", detectorId);
            bellCallFragment.setArguments(fragmentArgs);
            ft.replace(R.id.content_view, bellCallFragment);
        }
        ft.commit();
        mTitleBar.addBackButton(new DetectionAndBellCallRecordActivity$2(this));
    }

    /**
     * Replaces every right-side view in the title bar with a clear text button, so in detection
     * mode it also removes the switch button. It returns early for an unknown or shared device.
     */
    public void addClearButton() {
        if (deviceInfo == null || deviceInfo.isShare()) {
            return;
        }
        mTitleBar.removeAllRightView();
        mTitleBar.addRightTextButton(getString(R.string.clear_dynamic), new DetectionAndBellCallRecordActivity$3(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only when focus is gained in detection mode with a switch button present. A cat eye
        // or video lock device checks the cat eye flag, and a doorbell checks the doorring flag.
        // Each flag is cleared before the hint is shown, so the hint does not return while that
        // flag stays false.
        if (hasFocus && detectionMode && rightButton != null) {
            if(LocalInfo.getInstance().isCateyeDetailFirstTime() && isVideoLockOrCatEye()) {
                LocalInfo.getInstance().setCateyeDetailFirstTime(false);
                showStylePopup();
            } else if (LocalInfo.getInstance().isDoorringDetailFirstTime() && isDoorBellDevice()) {
                LocalInfo.getInstance().setDoorringDetailFirstTime(false);
                showStylePopup();
            }
        }
    }

    public final boolean isDoorBellDevice() {
        if (deviceInfo == null) return false;
        return deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell;
    }

    /**
     * Shows the hint 10 dp below the switch button and starts a three-second wait on an IO thread.
     * Completion, or an error after an interrupt, arrives on the main thread and dismisses the
     * popup.
     */
    public final void showStylePopup() {
        if (rightButton == null) {
            return;
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.cateye_pop_window, null);
        TextView textView = popupView.findViewById(R.id.copy);
        textView.setText(R.string.click_switch_style);
        // A focusable popup with a background and outside touches enabled can also be closed by
        // touching outside it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.tips_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(rightButton, 0, Utils.dp2px(this, 10));
        stylePopup = popupWindow;

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                try {
                    Thread.sleep(3 * 1000);
                    emitter.onComplete();
                } catch (InterruptedException e) {
                    // An interrupt is reported only while the subscriber is still subscribed;
                    // after dispose the error is dropped.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroy can cancel the wait and no callback touches the popup after
                // the activity is gone.
                popupDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                popupWindow.dismiss();
            }

            @Override
            public void onComplete() {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The wait is cancelled first, then a still-visible popup is closed, before the superclass
        // teardown runs.
        if (popupDisposable != null) {
            popupDisposable.dispose();
        }
        if (stylePopup != null && stylePopup.isShowing()) {
            stylePopup.dismiss();
        }
        super.onDestroy();
    }

    public final boolean isVideoLockOrCatEye() {
        if(deviceInfo == null) return false;
        return (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock
                || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye);
    }

    /**
     * Static accessors for the nested listener classes; setShowTimeline returns the value it
     * stores.
     */
    public static boolean getShowTimeline(DetectionAndBellCallRecordActivity activity) {
        return activity.showTimeline;
    }

    public static boolean setShowTimeline(DetectionAndBellCallRecordActivity activity, boolean showTimeline) {
        activity.showTimeline = showTimeline;
        return showTimeline;
    }

    public static DetectionRecordFragment getDetectionFragment(DetectionAndBellCallRecordActivity activity) {
        return activity.detectionFragment;
    }

    public static BellCallRecordFragment getBellCallFragment(DetectionAndBellCallRecordActivity activity) {
        return activity.bellCallFragment;
    }

    public static String getDetectorId(DetectionAndBellCallRecordActivity activity) {
        return activity.detectorId;
    }

    /**
     * Passes the message and the server error code to the inherited two-argument showToast.
     */
    public static void showErrorToast(DetectionAndBellCallRecordActivity activity, String message, int errorCode) {
        activity.showToast(message, errorCode);
    }

    /**
     * Throws the given throwable unchanged. The RuntimeException return type only lets onCreate
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach the superclass onCreate, which a static method cannot
     * call directly.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
