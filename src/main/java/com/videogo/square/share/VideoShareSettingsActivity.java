/*
 * Screen for setting up a camera's share to the video square: title, cover picture, start time,
 * duration, labels, category, address and sound, sent on after a confirmation dialog. onCreate and
 * onClick are routed through the YsDeviceInfoInterceptor and YsUserActionInterceptor aspects via
 * closures, so the real work sits in performOnCreate and onClickAdvice; other controls use the
 * numbered listener classes. Creation reads the camera from the intent and local repositories,
 * fills pickers and defaults, then checks whether the device is on the LAN and, if so, starts
 * automatic location. Child screens report back through request codes handled in onActivityResult,
 * and background tasks upload covers and set coverUrl, which publishing requires.
 */
package com.videogo.square.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.constant.UrlManager;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.map.HikLocation;
import com.videogo.map.HikLocationClient;
import com.videogo.map.HikLocationListener;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.square.R;
import com.videogo.square.util.ActivityUtils;
import com.videogo.square.widget.LabelLinearLayout;
import com.videogo.square.widget.SelectDialog;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.RotateProgressBar;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName: VideoShareSettingsActivity
 * @Description: 分享视频设置页面
 */
public class VideoShareSettingsActivity extends RootActivity implements HikLocationListener, View.OnClickListener {

    /**
     * 分享广场item
     */
    public static final int DEFAULT_SQUARE_ID = -1;

    /***添加标签*/
    public static final int ADD_LABEL_STATUS = 69;

    /**简介信息页面请求码*/
    public static final int BRIEF_INFOMATION_STATUS = 4002;

    /**
     * Join point metadata for onCreate, made once in the static initializer and reused by every
     * onCreate call to build its JoinPoint.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Same for onClick; both are set by the static block below before any instance can receive a
     * callback.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.videogo.square.share.VideoShareSettingsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 187);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.square.share.VideoShareSettingsActivity", "android.view.View", "v", "", "void"), 650);
    }

    /**
     * 设备序列号
     */
    public String deviceSerial;

    /**
     * 摄像机序号
     */
    public int channelNo;

    /**
     * 广场视频id
     */
    public int squareId = DEFAULT_SQUARE_ID;

    /**
     * 摄像机基本信息对象
     */
    public CameraInfoEx cameraInfo;

    /**
     * Share title; initialised from an existing share's camera name, and checkAndPublish requires
     * it non-blank and matching the title pattern.
     */
    public EditText descEdit;

    /**
     * Non-cancelable dialog shared by both upload tasks, which dismiss it when they finish; the
     * LAN check uses its own dialog.
     */
    public WaitDialog waitDialog = null;

    // 封面照片
    public ImageView coverImageView;

    // 开始时间显示
    public TextView startTimeView;
    /**
     * Day labels: index 0 is today and each later index is one day further; built by initDayList
     * and used as the first start-time column.
     */
    public List<String> daylist;
    /**
     * Hour labels 0 to 23, unpadded, so an index equals its hour.
     */
    public List<String> hourlist;
    /**
     * Six minute labels 00 to 50 in steps of ten, so the real minute is the index times ten.
     */
    public List<String> minutelist;

    // 分享时长显示
    public TextView durationView;
    //分享长度
    public List<String> durationlist;
    /**
     * Current hour when initDayList ran; the earliest hour allowed for a start time today.
     */
    public int hourIndex;
    /**
     * Current ten-minute bucket when initDayList ran, e.g. 14:37 gives 3, meaning :30.
     */
    public int minuteIndex;
    // 开始时间选择器
    public LinearLayout startTimeLayout;
    // 分享时长选择器
    public LinearLayout playTimeLayout;

    /**
     * Last shown picker, kept so its check listener can dismiss it.
     */
    public SelectDialog selectDialog;
    // 是否同意协议
    public CheckBox ruleCheck;
    // 协议内容
    public TextView ruleView;
    /**
     * Chosen start day index; -1 means nothing chosen, and publishing then uses the current time.
     */
    public int dayIndex = -1;
    /**
     * Chosen hour index, meaningful only once dayIndex is not -1.
     */
    public int selectedHour = -1;
    /**
     * Chosen minute index into minutelist; multiplied by ten for the real minute.
     */
    public int selectedMinute = -1;
    /**
     * Chosen index into durationlist; stays -1 until the duration picker is used, and is then sent
     * as 0.
     */
    public int durationIndex = -1;
    // 定位经纬度
    public Double latitude = -1.0, longitude = -1.0;


    public TextView videoTypeView;

    public LinearLayout videoTypeLayout;

    /**
     * Category id as a string, set from the channel extra or the category picker; publishing
     * requires it and parses it to an int.
     */
    public String videoTypeId;

    // 标签列表
    public LabelLinearLayout labelLayout;

    // 是否开启声音
    public Button soundCheckButton;

    // 是否立即发布
    public Button publishNowButton;
    //二维码按钮
    public Button qrCodeButton;

    // 添加标签
    public Button addLabelButton;
    // 顶部导航条
    public TitleBar titleBar;
    // 封面url
    public String coverUrl = "";

    // 定位客户端
    public HikLocationClient locationClient = null;
    // 位置信息
    public HikLocation location = null;

    public LinearLayout addressLayout;

    /**
     * Address text, filled by automatic location or the map picker and required before publishing.
     */
    public TextView addressView;

    /**
     * Spinner shown while automatic location runs; hidden on a fix, when the map picker opens, or
     * when the device is not on the LAN.
     */
    public RotateProgressBar progressBar;

    public TextView clauseView;

    /**
     * Does not build the screen itself: it hands an AjcClosure1 holding this, the bundle and a new
     * join point to YsDeviceInfoInterceptor.hookOnActivityCreate, and running that closure reaches
     * performOnCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                $args[0] = this;$args[1] = savedInstanceState;$args[2] = joinPoint;
                interceptor.hookOnActivityCreate(new VideoShareSettingsActivity$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable ex) {
            // rethrow lets any failure escape unchanged even though onCreate declares no checked
            // exceptions.
            throw rethrow(ex);
        }
    }

    /**
     * Order matters: super.onCreate before setContentView, views found in initViews before
     * bindListeners attaches to them, and checkDeviceInLan last because it needs deviceSerial and
     * progressBar from initViews.
     */
    public static final void performOnCreate(VideoShareSettingsActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so superOnCreate does it on the instance's
        // behalf.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.video_share_settings);
        activity.initViews();
        activity.bindListeners();
        activity.checkDeviceInLan();
    }


    /**
     * Stopping the location client unregisters this activity as its listener when the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止定位服务
        stopLocationClient();
    }

    /**
     * Any new intent delivered to this instance ends the screen with RESULT_OK instead of
     * reloading it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Hides the soft keyboard 300 ms after resuming; the focused view is looked up when the delay
     * ends, not at resume time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 延迟隐藏软键盘
        new HikHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        }, 300L);
    }

    /**
     * Dispatches on request code: 69 labels, 72 map location, 1004 category, 4002 brief info, and
     * in the switch 1001 camera photo, 1002 gallery pick and 1003 cropped image. Results other
     * than RESULT_OK are ignored except for 1003, whose handler checks the intent itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ADD_LABEL_STATUS && resultCode == RESULT_OK) {
            // data is assumed non-null whenever these branches see RESULT_OK.
            ArrayList<String> labelInfoList = data.getStringArrayListExtra("add_label_event");
            labelLayout.setLabelInfos(labelInfoList);
        } else if (requestCode == 72 && resultCode == RESULT_OK) {

            // A missing extra falls back to -1, the same value the coordinate fields start with.
            latitude = data.getDoubleExtra("latitude", -1);
            longitude = data.getDoubleExtra("longitude", -1);

            addressView.setText(data.getStringExtra("address"));

        } else if (requestCode == 1004 && resultCode == RESULT_OK) {

            videoTypeId = data.getStringExtra("id");
            videoTypeView.setText(data.getStringExtra("name"));

        } else if (requestCode == BRIEF_INFOMATION_STATUS && resultCode == RESULT_OK) {
            // Passes the OK result on to the screen that started this one; this activity stays
            // open.
            setResult(RESULT_OK);
        } else {
            switch (requestCode) {
                case 1001:
                    if (resultCode == RESULT_OK) {
                        // With no usable SD card the photo is not cropped, and this early return
                        // also skips super.onActivityResult below.
                        if (!SDCardUtil.isSDCardUseable()) {
                            return;
                        }
                        // Starts cropping the camera file cover.jpg under request 1003, so the
                        // crop arrives in case 1003.
                        ActivityUtil.startphotoZoom(this, 1003, "cover.jpg", 16, 9, 320, 180);
                    }
                    break;
                case 1002:
                    if (resultCode == RESULT_OK && null != data) {
                        // A gallery pick is cropped the same way, from its content Uri.
                        ActivityUtil.startphotoZoom(this, 1003, data.getData(), 16, 9, 320, 180);
                    }
                    break;
                case 1003:
                    // Runs whatever the result code; handlePickedImage ignores a null intent.
                    handlePickedImage(data);
                    break;
                default:
                    break;
            }
        }
        // Reached by every path except the early return for 1001.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化所有控件
     */
    public final void initViews() {
        descEdit = (EditText) findViewById(R.id.desc);
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        coverImageView = (ImageView) findViewById(R.id.share_picture);
        startTimeView = (TextView) findViewById(R.id.share_start_time);
        durationView = (TextView) findViewById(R.id.share_time);

        startTimeLayout = (LinearLayout) findViewById(R.id.start_time_layout);
        playTimeLayout = (LinearLayout) findViewById(R.id.play_time_layout);
        videoTypeLayout = (LinearLayout) findViewById(R.id.share_video_type);
        videoTypeView = (TextView) findViewById(R.id.video_type);
        soundCheckButton = (Button) findViewById(R.id.sound_check);
        // Sound starts off; an existing share may turn it on below.
        soundCheckButton.setSelected(false);
        publishNowButton = (Button) findViewById(R.id.publish_now_check);
        // Publish now starts selected with the start-time row and divider hidden, matching the
        // toggle rule in VideoShareSettingsActivity$7.
        publishNowButton.setSelected(true);
        findViewById(R.id.start_time_layout).setVisibility(View.GONE);
        findViewById(R.id.start_time_line).setVisibility(View.GONE);

        ruleCheck = (CheckBox) findViewById(R.id.rule_check);
        ruleView = (TextView) findViewById(R.id.rule);
        Intent intent = getIntent();
        // Two entry modes: a SquareCameraInfo extra means editing an existing share, giving id,
        // title, cover and sound; otherwise deviceSerial and channelNo extras name a new share,
        // with channel defaulting to 1.
        SquareCameraInfo resultCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_SHARE_SQUARE_INFO");
        if (resultCameraInfo != null) {
            deviceSerial = resultCameraInfo.getSubSerail();
            channelNo = resultCameraInfo.getChannelNo();
            CameraInfo cameraInfo = CameraRepository.getCamera(resultCameraInfo.getSubSerail(), resultCameraInfo.getChannelNo()).local();
            DeviceInfo deviceInfo = DeviceRepository.getDevice(resultCameraInfo.getSubSerail(), DeviceDataSource.ALL_FILTER).local();
            // cameraInfo is set only when both the camera and its device are found in the local
            // repositories.
            if (cameraInfo != null && deviceInfo != null) {
                this.cameraInfo = CameraInfoEx.getInstance(cameraInfo);
            }
            squareId = resultCameraInfo.getId();
            descEdit.setText(resultCameraInfo.getCameraName());
            coverUrl = resultCameraInfo.getVodCoverUrl();
            if (!TextUtils.isEmpty(coverUrl)) {
                Glide.with(this).load(coverUrl).into(coverImageView);
            }
            // Any positive getIsOpenSound value counts as on.
            if (resultCameraInfo.getIsOpenSound() > 0) {
                soundCheckButton.setSelected(true);
            } else {
                soundCheckButton.setSelected(false);
            }

        } else {
            deviceSerial = intent.getStringExtra("deviceSerial");
            channelNo = intent.getIntExtra("channelNo", 1);
            CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            if (cameraInfo != null && deviceInfo != null) {
                this.cameraInfo = CameraInfoEx.getInstance(cameraInfo);
            }
        }

        // Cover source: when cover mode is not 1 and the device is known, a saved local capture is
        // shown, recompressed in place and uploaded by UploadDefaultImage, which sets coverUrl;
        // otherwise an offline picture URL is shown and used directly as coverUrl.
        if (cameraInfo != null) {
            String bigPictureSaveUrl;
            DeviceInfo deviceInfo = DeviceRepository.getDevice(cameraInfo.getDeviceID(), DeviceDataSource.ALL_FILTER).local();
            DeviceInfoEx deviceInfoEx = null;
            if (deviceInfo != null) {
                deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            }
            if (cameraInfo.getCoverMode() != 1 && deviceInfoEx != null) {
                bigPictureSaveUrl = CaptureManagerV3.getCapturePath(cameraInfo.getCameraInfo());
                File bigPitureFile = new File(bigPictureSaveUrl);
                // If no capture file exists, coverUrl keeps whatever the share info set, possibly
                // empty.
                if (bigPitureFile.exists()) {
                    Glide.with(this).load("file://" + bigPictureSaveUrl).into(coverImageView);
                    LogUtil.infoLog("VideoShareSettingsActivity", "抓图原大小:" + bigPitureFile.length() / 1024);
                    LogUtil.infoLog("VideoShareSettingsActivity", "抓图的路径:" + bigPictureSaveUrl);
                    Bitmap bigBitmap = BitmapFactory.decodeFile(bigPictureSaveUrl);
                    // The file is overwritten before upload, so the uploaded size can differ from
                    // the size logged above.
                    ImageUtil.compressBmpToFileByOptions(bigBitmap, bigPitureFile, 60);
                    new UploadDefaultImage().execute(bigPitureFile);
                }
            } else {
                bigPictureSaveUrl = CaptureManagerV3.getOffLinePicUrl(cameraInfo.getCameraInfo());
                if (!TextUtils.isEmpty(bigPictureSaveUrl)) {
                    Glide.with(this).load(bigPictureSaveUrl).into(coverImageView);
                    coverUrl = bigPictureSaveUrl;
                }
            }
        } else {
            // finish does not return, so the rest of initViews, then bindListeners and
            // checkDeviceInLan, still run for this closing screen.
            showToast(R.string.realplay_fail_device_not_exist);
            finish();
        }
        coverImageView.requestFocus();
        titleBar = (TitleBar) findViewById(R.id.title_status);
        titleBar.setTitle(R.string.share_settings);

        clauseView = (TextView) findViewById(R.id.share_clause);

        addLabelButton = (Button) findViewById(R.id.add_label);
        qrCodeButton = (Button) findViewById(R.id.show_two_dimension_code);
        labelLayout = (LabelLinearLayout) findViewById(R.id.label_layout);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        addressView = (TextView) findViewById(R.id.share_address);
        progressBar = (RotateProgressBar) findViewById(R.id.rotate_progress_bar);

        // initDayList also builds hourlist, durationlist and hourIndex, which the next lines read.
        if (daylist == null) {
            initDayList();
        }

        // Initial text is today at the current hour and exact current minute, e.g. 14:37 shows
        // 14:37, while the picker default uses the ten-minute bucket :30.
        StringBuilder time = new StringBuilder(daylist.get(0)).append(" ").append(hourlist.get(hourIndex))
                .append(":").append(String.format("%02d", new Date().getMinutes()));
        startTimeView.setText(time.toString());
        //分享长度
        durationView.setText(durationlist.get(0));
        // An optional SquareChannel extra preselects the category.
        SquareChannel squareChannel = intent.getParcelableExtra("com.videogo.EXTRA_SQUARE_CHANNEL");
        if (squareChannel != null) {
            videoTypeId = squareChannel.realmGet$channelCode();
            videoTypeView.setText(squareChannel.realmGet$channelName());
        }
    }

    /**
     * Start time, duration, rule, cover and category clicks go to this activity's onClick; every
     * other control gets its own numbered listener holding this activity.
     */
    public final void bindListeners() {

        startTimeLayout.setOnClickListener(this);
        playTimeLayout.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        clauseView.setOnClickListener(new VideoShareSettingsActivity$2(this));
        addLabelButton.setOnClickListener(new VideoShareSettingsActivity$3(this));

        titleBar.addBackButton(new VideoShareSettingsActivity$4(this));
        titleBar.addRightTextButton(getString(R.string.next_step), new VideoShareSettingsActivity$5(this));

        soundCheckButton.setOnClickListener(new VideoShareSettingsActivity$6(this));
        publishNowButton.setOnClickListener(new VideoShareSettingsActivity$7(this));
        qrCodeButton.setOnClickListener(new VideoShareSettingsActivity$8(this));
        addressLayout.setOnClickListener(new VideoShareSettingsActivity$9(this));

        coverImageView.setOnClickListener(this);
        videoTypeLayout.setOnClickListener(this);

    }


    /**
     * Accepts only the first fix with return code 0; once location is set, later callbacks are
     * ignored, and the client is told to stop requesting.
     */
    @Override
    public void onReceiveLocation(HikLocation hikLocation) {
        if (location == null && hikLocation != null) {
            if (hikLocation.getReturnCode() == 0) {

                latitude = hikLocation.getLatitude();
                longitude = hikLocation.getLongitude();
                addressView.setText(hikLocation.getAddress());
                location = hikLocation;
                progressBar.setVisibility(View.GONE);
                locationClient.stopRequestLocation();
            }
        }
    }

    /**
     * Like onCreate, this only passes an AjcClosure3 with this, the view and a join point to
     * YsUserActionInterceptor.hookOnClick; the id dispatch happens in onClickAdvice.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                $args[0] = this;$args[1] = view;$args[2] = joinPoint;
                interceptor.hookOnClick(new VideoShareSettingsActivity$AjcClosure3($args).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Dispatches by view id to the cover menu, start-time picker, duration picker, category screen
     * or rule page; other ids do nothing.
     */
    public static final void onClickAdvice(VideoShareSettingsActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.share_picture) {
            HikStat.onEvent(activity, HikAction.ACTION_shareSquare_changePic);
            activity.showPictureDialog();
        } else if (id == R.id.start_time_layout) {
            activity.showStartTimeDialog();
        } else if (id == R.id.play_time_layout) {
            activity.showDurationDialog();
        } else if (id == R.id.share_video_type) {
            // Request code 1004 returns an id and name, read in onActivityResult; the current id
            // is passed in.
            activity.startActivityForResult(new Intent(activity, VideoShareCategoryActivity.class)
                    .putExtra("id", activity.videoTypeId), 1004);
        } else if (id == R.id.rule) {
            WebUtil.openUrlByCommonWebActivity(activity, UrlManager.getInstance().getUrl(UrlManager.URL_SHARE_RULE));
        }
    }


    /**
     * Builds all picker lists and the current-time defaults. Days run from today through the last
     * day of next year: the loop adds one day at a time and stops at the first date two years
     * ahead, so with current year Y the last entry is the last day of Y+1.
     */
    public final void initDayList() {
        daylist = new ArrayList<>();
        daylist.add(getResources().getString(R.string.video_share_today));
        int hour;
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);

        while (true) {
            StringBuilder sb = new StringBuilder();
            // Adding one to DATE relies on the lenient Calendar rolling over into the next month
            // or year.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
            // Labels hold month and day only, no year; showStartTimeDialog adds the year when
            // needed.
            sb.append(calendar.get(Calendar.MONTH) + 1).append(getResources().getString(R.string.month)).append(calendar.get(Calendar.DATE))
                    .append(getResources().getString(R.string.day));
            if (calendar.get(Calendar.YEAR) - currentYear > 1) {
                break;
            } else {
                daylist.add(sb.toString());
            }
        }

        hourlist = new ArrayList<>();
        for (hour = 0; hour < 24; ++hour) {
            hourlist.add(hour + "");
        }

        minutelist = new ArrayList<>();
        int minute;
        for (minute = 0; minute < 6; ++minute) {
            minutelist.add(String.format("%02d", minute * 10));
        }


        // 设置当前时间为默认选择
        Date today = new Date();
        hourIndex = today.getHours();
        // Integer part of minutes divided by ten, e.g. 37 gives 3.
        minuteIndex = (int) (today.getMinutes() / 10.0f);

        durationlist = new ArrayList<>();
        StringBuilder builder1 = new StringBuilder();
        // Index 0 is forever and index n is n hours for n from 1 to 12, so the index itself is
        // sent as the share length.
        durationlist.add(getResources().getString(R.string.video_share_forever));
        for (hour = 1; hour <= 12; hour++) {
            durationlist.add(builder1.append(hour).append(getResources().getString(R.string.hour)).toString());
            // Clears the builder so each label holds a single count.
            builder1.setLength(0);
        }
    }


    /**
     * Three-column picker for day, hour and ten-minute slot; the day column does not wrap, the
     * other two do.
     */
    public final void showStartTimeDialog() {
        SelectDialog.Builder builder2 = new SelectDialog.Builder(this).setFirstList(daylist).setSecondList(hourlist).setThirdList(minutelist).setNumber(3).setSecondText(getResources().getString(R.string.play_hour))
                .setTitle(getResources().getString(R.string.start_time)).setCyclic(false, true, true).setThirdText(getResources().getString(R.string.minute));

        int[] defaultSelect = new int[3];
        // Before any choice, defaults to today at hourIndex and minuteIndex; afterwards reopens at
        // the last accepted choice.
        defaultSelect[0] = dayIndex == -1 ? 0 : dayIndex;
        defaultSelect[1] = dayIndex == -1 ? hourIndex : selectedHour;
        defaultSelect[2] = dayIndex == -1 ? minuteIndex : selectedMinute;
        selectDialog = builder2.setDefaultSelect(defaultSelect).setOnCheckListener(new SelectDialog.OnCheckListener() {
            @Override
            public void onCheck(int first, int second, int third) {
                // Only today is checked, and against hourIndex and minuteIndex from when the lists
                // were built, not the current clock. E.g. with those at 14 and 3, today 14:20 is
                // rejected and 14:30 accepted; a rejected choice keeps the dialog open.
                if (first == 0) {
                    if (second < hourIndex) {
                        showToast(R.string.video_share_time_hint);
                        return;
                    } else if (second == hourIndex && third < minuteIndex) {
                        showToast(R.string.video_share_time_hint);
                        return;
                    }
                }
                dayIndex = first;
                selectedHour = second;
                selectedMinute = third;
                // Recomputes the chosen moment only to learn its year.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayIndex);
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute * 10);
                calendar.getTime();
                int startYear = calendar.get(Calendar.YEAR);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Day labels carry no year, so a start in a later year is shown with the year
                // first; otherwise the day, hour and minute labels are simply joined.
                if (startYear > currentYear) {
                    String year = getResources().getString(R.string.year);
                    String day = daylist.get(first);
                    String hour = hourlist.get(second);
                    String minute = minutelist.get(third);
                    startTimeView.setText(startYear + year + day + " " + hour + ":" + minute);

                } else {
                    StringBuilder builder1 = new StringBuilder(daylist.get(first)).append(" ").append(hourlist.get(second))
                            .append(":").append(minutelist.get(third));
                    startTimeView.setText(builder1.toString());
                }
                selectDialog.dismiss();
            }
        }).show();
    }

    /**
     * Single wrapping column over durationlist; the accepted index is kept in durationIndex and
     * its label shown.
     */
    public final void showDurationDialog() {
        SelectDialog.Builder builder2 = new SelectDialog.Builder(this).setFirstList(durationlist).setNumber(1);

        int[] defaultSelect = new int[1];
        defaultSelect[0] = durationIndex == -1 ? 0 : durationIndex;
        selectDialog = builder2.setDefaultSelect(defaultSelect).setCyclic(true).setTitle(getResources().getString(R.string.play_time)).setOnCheckListener(new SelectDialog.OnCheckListener() {

            @Override
            public void onCheck(int first, int second, int third) {
                durationIndex = first;
                durationView.setText(durationlist.get(first));
                selectDialog.dismiss();
            }
        }).show();
    }


    /**
     * Menu index 0 takes a photo into cover.jpg (request 1001) and index 1 picks from the gallery
     * (1002); both lead to the crop handled as 1003 in onActivityResult.
     */
    public final void showPictureDialog() {
        new SelectMenuDialog(this, getResources().getStringArray(R.array.share_picture_select),
                new SelectMenuDialog.OnSelectListener() {
                    @Override
                    public void onSelect(SelectMenuDialog menuDialog, int index) {
                        switch (index) {
                            case 0:
                                ActivityUtil.gotoPhotograph(VideoShareSettingsActivity.this, 1001, "cover.jpg");
                                break;
                            case 1:
                                ActivityUtil.gotoPhoneFile(VideoShareSettingsActivity.this, 1002);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Does nothing once the client is null, so it can be called from both openMapSelect and
     * onDestroy.
     */
    public final void stopLocationClient() {
        if (locationClient != null) {
            locationClient.unregisterLocationListener();
            locationClient = null;
        }
    }

    /**
     * Checks in order and shows a toast for the first failure only: rules accepted, title
     * non-blank, title pattern, address, category, cover URL; when all pass, the confirmation
     * opens.
     */
    public final void checkAndPublish() {
        if (!ruleCheck.isChecked()) {
            showToast(R.string.share_rule_hint);
        } else if (TextUtils.isEmpty(descEdit.getText().toString().trim())) {
            showToast(R.string.share_title_not_empty);
        } else if (!Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$").matcher(descEdit.getText().toString()).matches()) {
            showToast(R.string.video_share_title_hint);
        } else if (TextUtils.isEmpty(addressView.getText())) {
            showToast(R.string.address_not_empty);
        } else if (TextUtils.isEmpty(videoTypeId)) {
            showToast(R.string.video_type_not_empty);
        } else if (TextUtils.isEmpty(coverUrl)) {
            showToast(R.string.please_upload_cover);
        } else {
            showPublishConfirm();
        }
    }

    /**
     * The positive button is labelled cancel and does nothing; the negative button, labelled
     * confirm, builds the share request. With cancelable off, the dialog closes only through a
     * button.
     */
    public final void showPublishConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.share_verify_title)
                .setMessage(R.string.share_verify_content)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {


                        Date startDate;
                        // No chosen day means start now; otherwise the same day offset, hour and
                        // minute times ten as in the picker.
                        if (dayIndex == -1) {
                            startDate = new Date();
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayIndex);
                            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                            calendar.set(Calendar.MINUTE, selectedMinute * 10);
                            startDate = calendar.getTime();
                        }


                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                        SquareShareInfo shareInfo = new SquareShareInfo();
                        shareInfo.setDeviceSerial(cameraInfo.getDeviceID());
                        shareInfo.setChannelNo(cameraInfo.getChannelNo());
                        shareInfo.setTitle(descEdit.getText().toString().trim());

                        // Tags are whatever labelLayout's toString produces.
                        shareInfo.setTag(labelLayout.toString());
                        shareInfo.setIsOpenSound(soundCheckButton.isSelected() ? 1 : 0);
                        // A selected publish-now button sends true.
                        shareInfo.setNowFlag(publishNowButton.isSelected());

                        shareInfo.setSquareId(squareId);
                        try {
                            // A non-numeric category id only prints a stack trace and leaves the
                            // channel unset.
                            shareInfo.setChannel(Integer.parseInt(videoTypeId));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                        shareInfo.setStartTime(dateFormat.format(startDate));
                        shareInfo.setCoverUrl(coverUrl);
                        // An unchosen duration sends 0, the forever entry; otherwise the index,
                        // which equals the hours.
                        shareInfo.setShareLength(durationIndex < 0 ? "0" : durationIndex + "");
                        shareInfo.setLatitude(latitude);
                        shareInfo.setLongitude(longitude);
                        shareInfo.setAddress(addressView.getText().toString().trim());

                        // Hands the filled request to ActivityUtils.openAccountCheckShare, then
                        // sets the slide transition for that screen change.
                        ActivityUtils.openAccountCheckShare(VideoShareSettingsActivity.this, shareInfo);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                }).setCancelable(false);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, so gravity is set only when a window exists.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();

    }


    /**
     * 检查摄像机是否在局域网内
     */
    public final void checkDeviceInLan() {
        // GetDeviceInLanTask runs even for an unknown device; it then returns false and hides the
        // spinner, as the check after it also does.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        DeviceInfoEx deviceInfoEx = null;
        if (deviceInfo != null) {
            deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        }
        new GetDeviceInLanTask(this).execute(deviceInfoEx);
        if (deviceInfoEx == null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 显示并上传裁剪后的封面图片
     */
    public final void handlePickedImage(Intent data) {
        // Decodes the cropped image from the result Uri, shows it, then uploads it; a null intent
        // or an undecodable image leaves the cover and coverUrl unchanged.
        if (data != null) {
            Bitmap image = ImageUtil.getBitmapFromUri(getContentResolver(), data.getData());
            if (image != null) {
                coverImageView.setImageBitmap(image);
                new UploadImage().execute(image);
            }
        }
    }

    /**
     * Throws t as is; the erased type parameter lets checked throwables pass without a throws
     * clause, and nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Gives the static performOnCreate a way to run the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @Description: 判断摄像机是否在局域网内
     */
    public class GetDeviceInLanTask extends HikAsyncTask<DeviceInfoEx, Void, Boolean> {
        public Context context;
        public WaitDialog waitDialog;

        public GetDeviceInLanTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows its own wait dialog, separate from the activity's upload dialog, for the
            // length of the check.
            waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(DeviceInfoEx... params) {

            DeviceInfoEx deviceInfo = params[0];
            // True only for a known device whose getInLan is 1.
            boolean bRet = deviceInfo != null && deviceInfo.getInLan() == 1;
            return bRet;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            // On the LAN, shows the spinner and starts location with this activity as listener;
            // onReceiveLocation stops it after the first good fix.
            if (result != null && result) {
                progressBar.setVisibility(View.VISIBLE);
                locationClient = new HikLocationClient(context);
                locationClient.registerLocationListener(VideoShareSettingsActivity.this);
                locationClient.startRequestLocation(VideoShareSettingsActivity.this, false);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 上传图片
     */
    public class UploadImage extends HikAsyncTask<Bitmap, Object, Integer> {
        /**
         * Set only by an SDK failure and read in onPostExecute.
         */
        public String errorMessage = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog.show();
        }

        @Override
        public Integer doInBackground(Bitmap... bitmaps) {

            // Result codes: 18 no SD path, 19 save failed, 99991 no network, 16 uploaded, any
            // other the SDK error code.
            if (SDCardUtil.getSDPath() == null) {
                return 18;
            }
            // The same temp file is overwritten on each upload.
            File saveFile = new File(SDCardUtil.getSDPath() + "/shareTemp.jpg");

            boolean ret = BitmapUtil.saveBitmapToFile(saveFile, bitmaps[0]);
            if (ret) {
                if (NetworkUtil.isNetworkAvailable(VideoShareSettingsActivity.this) == false) {
                    return 99991;
                }

                try {

                    // On success coverUrl is written from the background thread.
                    coverUrl = VideoGoNetSDK.getInstance().uploadShareConver(saveFile, deviceSerial, channelNo);
                    return 16;
                } catch (VideoGoNetSDKException e1) {
                    e1.printStackTrace();
                    errorMessage = e1.getResultDes();
                    return e1.getErrorCode();
                }
            } else {
                return 19;
            }
        }

        @Override
        public void onPostExecute(Integer errorCode) {
            super.onPostExecute(errorCode);
            waitDialog.dismiss();
            // Codes 16, 18 and 19 show no toast; 99991 and SDK errors do, with errorMessage still
            // null for 99991.
            if (errorCode != 16
                    && errorCode != 18
                    && errorCode != 19) {
                showToast(errorMessage, errorCode);
            }
        }
    }

    /**
     * Uploads the recompressed local capture from initViews without a pre-execute dialog; success
     * stores coverUrl and returns 16, failure returns the SDK error code.
     */
    public class UploadDefaultImage extends HikAsyncTask<File, Object, Integer> {

        public String errorMessage = null;

        @Override
        public Integer doInBackground(File... files) {

            try {

                coverUrl = VideoGoNetSDK.getInstance().uploadShareConver(files[0], deviceSerial, channelNo);
                LogUtil.infoLog("VideoShareSettingsActivity", "上传的抓图大小:" + files[0].length() / 1024);
                return 16;
            } catch (VideoGoNetSDKException e1) {
                e1.printStackTrace();
                errorMessage = e1.getResultDes();
                return e1.getErrorCode();
            }
        }

        @Override
        public void onPostExecute(Integer errorCode) {
            super.onPostExecute(errorCode);
            // Dismisses the shared waitDialog, which this task does not show itself.
            waitDialog.dismiss();
            if (errorCode != 16) {
                showToast(errorMessage, errorCode, R.string.upload_image_fail);
            }

        }
    }

}
