/*
 * Screen for drawing the motion-detection alarm area over a camera's cached cover image and saving
 * it. The interceptor's closure calls onCreateBody, which calls the superclass onCreate, sets the
 * presenter and layout, and binds views. It then reads the device, camera and area info and builds
 * the view unless the screen is finishing. Clicks reach the select view or the presenter through
 * operationClick and the back and save listeners, and the presenter answers through the load and
 * save success and fail callbacks. full_btn switches to landscape and onBackPressed undoes it.
 */
package com.videogo.devicedetect.area;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.cameralist.CaptureImageCache;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.R;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * Registered for ARouter under this path. Callers must pass the device id and a Parcels-wrapped
 * area info as extras, or initData finishes the screen.
 */
@Route(path = "/devicedetect/AlarmDetectAreaSettingActivity", extras = 5)
public class AlarmDetectAreaSettingActivity extends BaseActivity<AlarmDetectAreaSettingContract.Presenter>
        implements AlarmDetectAreaSettingContract.View, AlarmAreaSelectView.onAreaDrawListener {

    /**
     * Set by ajc$preClinit from the static initializer and reused by every onCreate join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    /**
     * Landscape-only back button: full_btn shows it and onBackPressed hides it again.
     */
    @BindView(R.id.horizontal_back_btn)
    public CheckTextButton backButton;
    @BindView(R.id.operate_layout)
    public LinearLayout operateLayout;
    @BindView(R.id.alarm_area_select_view)
    public AlarmAreaSelectView areaSelectView;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.alarm_area_loading)
    public LoadingTextView loading;
    @BindView(R.id.alarm_area_retry)
    public TextView retry;
    /**
     * The portrait clean button and its landscape twin are always enabled and disabled together.
     */
    @BindView(R.id.clean_btn)
    public View cleanButton;
    @BindView(R.id.horizontal_clean_btn)
    public CheckTextButton horizontalCleanButton;
    @BindView(R.id.rubber_btn)
    public View rubberButton;
    @BindView(R.id.horizontal_rubber_btn)
    public View horizontalRubberButton;
    @BindView(R.id.horizontal_save_btn)
    public Button horizontalSaveButton;
    /**
     * Shown when no cover is cached; onStart hides it once a cover appears.
     */
    @BindView(R.id.load_cover_fail_layout)
    public View loadCoverFail;

    /**
     * Together with cameraInfo and alarmAreaInfo, filled in initData; if any of the three is null,
     * the screen finishes.
     */
    public DeviceInfo deviceInfo;
    public CameraInfo cameraInfo;
    public AlarmMotionDetectAreaInfo alarmAreaInfo;
    /**
     * While this is null, loaded area info is stored but not pushed to the select view; see
     * getAlarmAreaSuccess and onStart.
     */
    public Bitmap coverBitmap = null;
    /**
     * Set when initView finds no cover; it makes onStart retry the cache on each start until a
     * cover is found.
     */
    public boolean coverLoadFailed = false;
    /**
     * Flipped by either rubber button and mirrored into both buttons' selected state and into the
     * select view.
     */
    public boolean rubberMode = false;
    /**
     * Built in code by initView and added to the title bar; it shares one save listener with
     * horizontalSaveButton.
     */
    public TextView rightSaveButton;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AlarmDetectAreaSettingActivity.java", AlarmDetectAreaSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 88);
    }

    /**
     * Static accessors that the save listener classes use to reach the activity's state.
     */
    public static AlarmMotionDetectAreaInfo getAlarmAreaInfo(AlarmDetectAreaSettingActivity activity) {
        return activity.alarmAreaInfo;
    }

    public static DeviceInfo getDeviceInfo(AlarmDetectAreaSettingActivity activity) {
        return activity.deviceInfo;
    }

    // The creation body runs through the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity and the bundle. Setup in onCreateBody happens
            // only when the interceptor runs the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new AlarmDetectAreaSettingActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows unchecked whatever the interceptor throws, so onCreate needs no throws
            // clause.
            throw rethrow$(throwable);
        }
    }

    public static final void onCreateBody(AlarmDetectAreaSettingActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // A static method cannot call super directly, so the superclass onCreate runs through
        // super$onCreate, before any other setup.
        activity.super$onCreate(savedInstanceState);
        // The presenter is set before the views, so later clicks and the load and save calls can
        // use getPresenter.
        activity.setPresenter(new AlarmDetectAreaSettingPresenter(activity));
        activity.setContentView(R.layout.alarm_detect_area_setting_layout);
        // Binds the @BindView fields and the @OnClick handler that initView and operationClick
        // rely on.
        ButterKnife.bind(activity);
        activity.initData();
        if (!activity.isFinishing()) {
            activity.initView();
        }
    }

    public final void initData() {
        // The device and camera lookups both key on the same device-id extra.
        deviceInfo = DeviceRepository.getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), new DeviceDataSource.DeviceFilter[0]).local();
        cameraInfo = CameraRepository.getCamera(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), 1).local();
        alarmAreaInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_ALARM_INFO"));
        // finish() only schedules closing. onCreateBody skips initView when the screen is finishing.
        if (deviceInfo == null || cameraInfo == null || alarmAreaInfo == null) {
            finish();
        }
    }

    public final void initView() {
        // Title priority: smart-defence support first, then the Temperature type, which also
        // changes the description, then the default. Example: support value 0 with type
        // Temperature gives the high-temperature title.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportSmartDefence() > 0) {
            titleBar.setTitle(R.string.c2c_alarm_detection_draw);
        } else if ("Temperature".equals(alarmAreaInfo.getType())) {
            titleBar.setTitle(R.string.high_temp_detect_title);
            description.setText(R.string.high_temp_detect_des);
        } else {
            titleBar.setTitle(R.string.alarm_detection_draw);
        }
        // The back button goes through the interceptor-wrapped listener, which ends in
        // onBackPressed.
        titleBar.addBackButton(new AlarmDetectAreaSettingActivity$1(this));
        // The title save button is built in code, with 16dp text, the title selector colours and
        // 15dp right padding converted to pixels.
        rightSaveButton = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightSaveButton.setLayoutParams(layoutParams);
        rightSaveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        ColorStateList csl = getResources().getColorStateList(R.color.title_button_text_selector);
        rightSaveButton.setTextColor(csl);
        rightSaveButton.setText(R.string.save);
        rightSaveButton.setPadding(0, 0, CommonUtils.dip2px(this, 15), 0);
        titleBar.addRightView(rightSaveButton);
        View.OnClickListener onClickListener = new AlarmDetectAreaSettingActivity$2(this);
        rightSaveButton.setOnClickListener(onClickListener);
        horizontalSaveButton.setOnClickListener(onClickListener);

        // The select view reports drawing changes to onDrawContentChanged.
        areaSelectView.setOnAreaDrawListener(this);

        // Clean starts disabled. It is enabled below only when a cover exists and the area info
        // has part of the frame selected.
        cleanButton.setEnabled(false);
        horizontalCleanButton.setEnabled(false);

        // Without a cached cover, the view is made non-drawable and the failure layout is shown;
        // onStart tries the cache again later.
        coverBitmap = CaptureImageCache.INSTANCE.getCoverCache(cameraInfo);
        if (coverBitmap != null) {
            areaSelectView.setCover(coverBitmap);
            areaSelectView.setAlarmAreaInfo(alarmAreaInfo);
            if (alarmAreaInfo != null && alarmAreaInfo.isPartAreaSelect()) {
                cleanButton.setEnabled(true);
                horizontalCleanButton.setEnabled(true);
            }
        } else {
            areaSelectView.setDrawable(false);
            coverLoadFailed = true;
            loadCoverFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife routes every listed button here, so one method sorts them by view id.
     */
    @OnClick({R.id.full_btn, R.id.horizontal_back_btn, R.id.start_play, R.id.clean_btn, R.id.horizontal_clean_btn, R.id.alarm_area_retry, R.id.horizontal_rubber_btn, R.id.rubber_btn})
    public void operationClick(View view) {
        int id = view.getId();
        if (id == R.id.full_btn) {
            HikStat.onEvent(15125);
            // Landscape hides the title bar and bottom controls and shows the landscape back,
            // clean, rubber and save buttons; onBackPressed reverses exactly this set.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            titleBar.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            horizontalCleanButton.setVisibility(View.VISIBLE);
            horizontalRubberButton.setVisibility(View.VISIBLE);
            horizontalSaveButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.horizontal_back_btn) {
            onBackPressed();
        } else if (id == R.id.start_play) {
            // Opens live view for the camera's serial and channel; this screen does not call
            // finish, so it stays underneath.
            ActivityUtil.goToLivePlayerActivity(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), false);
        } else if (id == R.id.horizontal_clean_btn || id == R.id.clean_btn) {//清除滑动区域
            HikStat.onEvent(15124);
            // Clearing needs confirmation: only the dialog's clear button calls clearSelectArea,
            // and cancel does nothing.
            EZDialog.Builder builder = new EZDialog.Builder(AlarmDetectAreaSettingActivity.this);
            builder.setMessage(R.string.alarm_area_clear_hint);
            builder.setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    areaSelectView.clearSelectArea();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            EZDialog dialog = builder.create();
            dialog.show();
        } else if (id == R.id.alarm_area_retry) {
            // The retry text gives way to the loading indicator while the area is asked for again.
            retry.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            // getAlarmAreaSuccess and getAlarmAreaFail both hide the loading indicator again, and
            // a failure brings the retry text back.
            getPresenter().loadAlarmArea(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo());
        } else if (id == R.id.horizontal_rubber_btn || id == R.id.rubber_btn) {//橡皮擦，含横屏
            // Each rubber button logs its own event, but both toggle the one shared rubberMode.
            if (id == R.id.rubber_btn) {
                HikStat.onEvent(19090);
            } else {
                HikStat.onEvent(19091);
            }
            // Example: from false, a tap gives true, selects both rubber buttons and shows
            // rubber_on; a second tap gives false and shows rubber_off.
            rubberMode = !rubberMode;
            if (rubberMode) {
                horizontalRubberButton.setSelected(true);
                rubberButton.setSelected(true);
                showToast(R.string.rubber_on);
            } else {
                horizontalRubberButton.setSelected(false);
                rubberButton.setSelected(false);
                showToast(R.string.rubber_off);
            }
            areaSelectView.setRubberMode(rubberMode);
        }
    }

    @Override
    public void getAlarmAreaSuccess(AlarmMotionDetectAreaInfo alarmAreaInfo) {
        loading.setVisibility(View.GONE);
        this.alarmAreaInfo = alarmAreaInfo;
        if (coverBitmap != null) {
            areaSelectView.setAlarmAreaInfo(alarmAreaInfo);
        }
    }

    @Override
    public void getAlarmAreaFail() {
        loading.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveAlarmAreaSuccess() {
        Utils.dismissWaitDialog();
        showToast(R.string.save_success);
        finish();
    }

    @Override
    public void saveAlarmAreaFail() {
        Utils.dismissWaitDialog();
        showToast(R.string.save_fail);
    }

    @Override
    public void onDrawContentChanged(boolean contentChanged) {
        if (contentChanged) {
            cleanButton.setEnabled(false);
            horizontalCleanButton.setEnabled(false);
        } else {
            cleanButton.setEnabled(true);
            horizontalCleanButton.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and restores what full_btn hid, and the
        // screen stays open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleBar.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            horizontalCleanButton.setVisibility(View.GONE);
            horizontalRubberButton.setVisibility(View.GONE);
            horizontalSaveButton.setVisibility(View.GONE);
        } else {
            // In portrait, unsaved drawing changes need confirmation before finishing; cancel
            // leaves the user on the screen.
            boolean contentChange = areaSelectView.isContentChanged();
            if (contentChange) {
                EZDialog.Builder builder = new EZDialog.Builder(this);
                builder.setMessage(R.string.are_you_sure_you_want_to_give_up_the_revision);
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.create().show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the first cover lookup has failed, each start reads the cache again.
        if (coverLoadFailed) {
            coverBitmap = CaptureImageCache.INSTANCE.getCoverCache(cameraInfo);
        }
        // Once a cover is found, the view becomes drawable and the failure layout is hidden. The
        // flag is cleared so later starts skip this, and the stored area info is applied, enabling
        // clean as in initView.
        if (coverBitmap != null && coverLoadFailed) {
            areaSelectView.setCover(coverBitmap);
            areaSelectView.setDrawable(true);
            coverLoadFailed = false;
            loadCoverFail.setVisibility(View.GONE);
            areaSelectView.setAlarmAreaInfo(alarmAreaInfo);
            if (alarmAreaInfo != null && alarmAreaInfo.isPartAreaSelect()) {
                cleanButton.setEnabled(true);
                horizontalCleanButton.setEnabled(true);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody access to BaseActivity's onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
