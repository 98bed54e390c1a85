/*
 * Runs the camera QR scanner and sends each decoded string to the flow it belongs to. onCreate
 * passes through an interceptor to doOnCreate, which reads the entry extras, builds views,
 * listeners and the presenter, and clears static add-device state. onResume makes a new
 * CameraManager and opens the camera once the preview surface exists, creating the handler that
 * drives decoding. handleDecode tests cases in a fixed order and falls back to splitting a
 * line-based device code into serial, verify code and type for openDeviceAddPage. Most failures
 * show a toast and call restartPreviewAfterDelay so scanning resumes.
 */
package com.videogo.add.scan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.videogo.add.AddCameraGuideDialog;
import com.videogo.add.R;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.scan.main.CaptureActivityHandler;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.biz.ScanBiz;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.Config;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.mall.StoreRepository;
import com.videogo.device.DeviceModel;
import com.videogo.eventbus.add.CaptureBackEvent;
import com.videogo.eventbus.mixedevent.CaptureToastEvent;
import com.videogo.eventbus.mixedevent.CloseCaptureActivityEvent;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.scan.camera.CameraManager;
import com.videogo.scan.main.AmbientLightManager;
import com.videogo.scan.main.BeepManager;
import com.videogo.scan.main.DecodeFormatManager;
import com.videogo.scan.main.DecodeHintManager;
import com.videogo.scan.main.InactivityTimer;
import com.videogo.scan.main.IntentSource;
import com.videogo.scan.main.ViewfinderView;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.Base64;
import com.videogo.util.BitmapUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LocalValidate;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.ToastUtils;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 二维码扫描页，识别二维码后按内容分发处理
 */
@Route(extras = 5, path = "/adddevice/CaptureActivity")
public final class CaptureActivity extends BaseActivity<CaptureActivityContract.Presenter> implements CaptureActivityContract.View, SurfaceHolder.Callback, AddCameraGuideDialog.QuitNow{
    private static final String TAG = "CaptureActivity";
    /** RN 调用扫码入口，扫描结果回传给调用方 */
    public static final int CAPTURE_ENTRY_RN_SCAN = 0x01;
    /** 选举卡二维码扫码入口 */
    public static final int CAPTURE_ENTRY_ELECTION_CARD_SCAN = 0x02;
    /** WiFi重连页面的扫描入口 */
    public static final int FROM_TOOL_WIFI_RECONNECT = 0x03;
    /** 工具二维码扫码 */
    public static final int CAPTURE_ENTRY_TOOLS_AP = 5;
    /** 工具 AP 二维码入口 */
    public static final int CAPTURE_ENTRY_TOOLS_AP_HC = 6;
    /** 扫一扫界面：从批量添加设备页进入 */
    public static final int FROM_BATCH_ADD_DEVICE = 0x04;

    /**
     * Join-point descriptor for onCreate, built once by ajc$preClinit from the static initializer
     * and passed with every onCreate call.
     */
    public static JoinPoint.StaticPart onCreatePoint;
    /**
     * isZxingLink treats a data string starting with either prefix as a link whose query names the
     * formats to scan.
     */
    public static final String[] zxingPrefixes = {
            "http://zxing.appspot.com/scan", "zxing://scan/",
    };

    static {
        ajc$preClinit();
    }

    public TitleBar titleBar;
    /**
     * Null whenever the camera is not running: initCamera2 creates it, onResume and onPause clear
     * it, and restartPreviewAfterDelay queues nothing while it is null.
     */
    public CaptureActivityHandler handler;
    public ViewfinderView viewfinderView = null;
    public TextView resultText = null;
    public TextView notFoundText = null;
    public CheckBox torchCheckBox;
    public ImageView photoButton;
    public Button rightButton;

    /**
     * True between surfaceCreated and surfaceDestroyed. When it is true, onResume opens the camera
     * at once; otherwise it waits for the surface callback.
     */
    public boolean surfaceReady;

    /**
     * Holds a result delivered before the handler existed, so deliverDecodeResult can send it once
     * initCamera2 has made one.
     */
    public com.google.zxing.Result lastDecodeResult;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public AmbientLightManager ambientLightManager;

    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    public CameraManager cameraManager;

    /**
     * Set to null each time the camera opens, and filled by the parsers in handleDecode before
     * openDeviceAddPage validates it.
     */
    public String serialNo = null;
    public String verifyCode = null;
    /**
     * Whatever is left of a device code after its known lines; cleared in onStart and sent on only
     * when non-empty.
     */
    public String deviceLine5;
    public String deviceType = "";

    /**
     * Raw text of the latest decode, stored before any checks and sent on as QRINFO_STR.
     */
    public String lastResultString;
    public LocalValidate localValidate = null;
    public DeviceModel deviceModel = null;
    /**
     * Filled only when the parsed type maps to DeviceModel.CARDVR.
     */
    public String cardVrName = "";
    /**
     * Device id extra of the intent. When present, the page shows the probe-scan hint, hides
     * manual input and passes the value on as EXTRA_PARENT_SERIAL.
     */
    public String parentSerial;
    public View bottomView;
    /**
     * When true, each decoded frame is also kept as a timestamped image file.
     */
    public boolean captureShotScreen;
    /**
     * Entry code from the intent, default 0. It picks the title and hints and decides where
     * decodes and device-add results go.
     */
    public int fromActivity;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    /**
     * Last parsed virtual-device code; the retry button of the bind-fail dialog binds it again.
     */
    public VirtualDevice virtualDevice;

    public static void ajc$preClinit() {
        Factory factory = new Factory("CaptureActivity.java", CaptureActivity.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.videogo.add.scan.CaptureActivity", "android.os.Bundle",
                        "icicle", "", "void"), 252);
    }

    /**
     * These static accessors are how the separate listener classes reach this activity's fields
     * and methods.
     */
    public static boolean getTorchAutoOn(CaptureActivity activity) {
        return activity.isTorchAutoOn;
    }

    /**
     * Returns the value just stored, not the old one.
     */
    public static boolean setTorchAutoOn(CaptureActivity activity, boolean torchAutoOn) {
        activity.isTorchAutoOn = torchAutoOn;
        return torchAutoOn;
    }

    public static CheckBox getTorchCheckBox(CaptureActivity activity) {
        return activity.torchCheckBox;
    }

    public static CameraManager getCamera(CaptureActivity activity) {
        return activity.cameraManager;
    }

    public static void startManualInput(CaptureActivity activity) {
        activity.openManualDeviceSerial();
    }

    public static Button getRightButton(CaptureActivity activity) {
        return activity.rightButton;
    }

    public static VirtualDevice getVirtualDevice(CaptureActivity activity) {
        return activity.virtualDevice;
    }

    public static String getSerialNo(CaptureActivity activity) {
        return activity.serialNo;
    }

    public static void showBindFail(CaptureActivity activity, int errorCode, String errorMessage) {
        activity.showBindFailDialog(errorCode, errorMessage);
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * While recognition is paused, handleDecode drops every result before beeping or parsing.
     */
    @Override
    public void pauseRecognize() {
        recognizePaused = true;
        ambientLightManager.stop();
    }

    @Override
    public void resumeRecognize() {
        recognizePaused = false;
    }

    /**
     * A zero delay queues the restart message at once, if a handler exists.
     */
    @Override
    public void scanNow() {
        restartPreviewAfterDelay(0L);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Dispatches on request code: 4006 passes the result back to this page's caller and finishes,
     * 1002 is the photo picker, 1003 is the zoom step after it, and 116 with success finishes. The
     * superclass call always runs last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4006) {
            setResult(resultCode, data);
            finish();
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                // 完成选择图片后的操作
                if (!SDCardUtil.isSDCardUseable()) { // 检测SD卡是否可用
                    return;
                }
                ToastUtils.showLong(R.string.add_device_qrcode_select_tip);
                // Forwards the picked image Uri to startphotoZoom under request 1003, whose answer
                // is handled below.
                ActivityUtil.startphotoZoom(this, 1003, data.getData(), 1, 1, 500, 500);
            } else if (resultCode == RESULT_CANCELED) {
                HikStat.onEvent(19108);
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                Bitmap pic = ImageUtil.getBitmapFromUri(getContentResolver(), data.getData());
                // The flag is true only when the manual-input button is visible.
                // updateTitleAndHints leaves it visible for entry codes 0, 4, 5 and 6 when no
                // parent serial is set.
                getPresenter().analyzeImage(pic, rightButton.getVisibility() == View.VISIBLE);
            }
        } else if (requestCode == 116 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The real work is in doOnCreate. onCreate only wraps it in a join point and closure so that
     * YsDeviceInfoInterceptor.hookOnActivityCreate runs it.
     */
    @Override
    public void onCreate(Bundle icicle) {
        try {
            JoinPoint point = Factory.makeJP(onCreatePoint, this, this, icicle);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, icicle, point};
            interceptor.hookOnActivityCreate(new CaptureActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters here. init reads the intent extras that updateTitleAndHints and the static
     * entry fields need. findViews and initTitleBar must create resultText, bottomView and
     * rightButton before updateTitleAndHints touches them.
     */
    public static final void doOnCreate(CaptureActivity activity, Bundle icicle, JoinPoint point) {
        activity.super$setPageKey(30003);
        activity.super$onCreate(icicle);
        activity.setContentView(R.layout.capture_activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        activity.init();
        activity.findViews();
        activity.initTitleBar();
        activity.updateTitleAndHints();

        activity.bindListeners();
        // Static add-device state from any earlier session is cleared before the new presenter
        // starts.
        AddStaticPrama.devceConfigInfo = null;
        AddStaticPrama.reset();
        CaptureActivityPresenter presenter1 = new CaptureActivityPresenter(activity, activity);
        activity.setPresenter(presenter1);
        activity.new GetAccountTypeTask().execute();

        activity.sensorListener = new CaptureActivity$1(activity);
        // Sensor setup failures are printed and ignored so the scan page still opens.
        try {
            activity.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            PrivacyMethod.getDefaultSensor(activity.sensorManager, Sensor.TYPE_LIGHT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must follow init, which sets fromActivity. The entry code is copied to static state,
        // where openDeviceAddPage and openManualDeviceSerial read it.
        AddStaticPrama.isScanFromBatchAddDevice = activity.fromActivity == FROM_BATCH_ADD_DEVICE;
        AddStaticPrama.entry = activity.fromActivity;
    }

    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new CaptureActivity$2(this));

        rightButton = titleBar.addRightButton(R.drawable.common_title_input_selector, new CaptureActivity$3(this));

        // The manual-input button ignores taps for its first 400 ms, until the posted Runnable
        // enables it.
        rightButton.setClickable(false);
        rightButton.postDelayed(new Runnable() {

            @Override
            public void run() {
                rightButton.setClickable(true);
            }
        }, 400);
    }

    public final void updateTitleAndHints() {
        // Entry codes 0, 3, 4, 5 and 6 keep the scan title. Any other code, such as 1 or 2, gets
        // the other title and hides the bottom bar and the manual-input button.
        switch (fromActivity) {
            case FROM_TOOL_WIFI_RECONNECT:
            case FROM_BATCH_ADD_DEVICE:
            case CAPTURE_ENTRY_TOOLS_AP:
            case CAPTURE_ENTRY_TOOLS_AP_HC:
            case 0:
                titleBar.setTitle(R.string.scan_title_txt);
                break;
            default:
                titleBar.setTitle(R.string.scan_title);
                bottomView.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
        }

        // A parent serial wins over the reconnect hint because of this early return.
        if (!TextUtils.isEmpty(parentSerial)) {
            resultText.setText(R.string.scan_search_probe_qrcode);
            rightButton.setVisibility(View.GONE);
            return;
        }

        if (fromActivity == FROM_TOOL_WIFI_RECONNECT) {
            resultText.setText(R.string.scan_cue_txt_tools_reconnect);
            rightButton.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CaptureToastEvent captureToastEvent) {
        showToast(captureToastEvent.toast);
    }

    @Override
    public void finish() {
        // Every exit, including result returns and event-driven closes, uses the fade-down
        // animation.
        super.finish();
        overridePendingTransition(0, R.anim.fade_down);
    }

    @Override
    public void howToConnect() {
        WebUtil.openDeviceConnectHelp(this);
    }

    public final void init() {
        surfaceReady = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);
        localValidate = new LocalValidate();
        // Read here because updateTitleAndHints, doOnCreate and the later parsing all depend on
        // these values.
        parentSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        captureShotScreen = getIntent().getBooleanExtra("com.videogo.EXTRA_CAPTURE_SHOT_SCREEN", false);
        fromActivity = getIntent().getIntExtra("com.videogo.EXTRA_FROM_ACTIVITY", 0);
    }

    public final void findViews() {
        torchCheckBox = (CheckBox) findViewById(R.id.ckbLight);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        resultText = (TextView) findViewById(R.id.txtResult);
        notFoundText = (TextView) findViewById(R.id.not_fount_qrcode);
        bottomView = findViewById(R.id.botton_view);
        photoButton = (ImageView) findViewById(R.id.photo_btn);
        // The torch box always starts unchecked; resetViewfinder unchecks it again on each resume
        // and restart.
        torchCheckBox.setChecked(false);
    }

    public final void bindListeners() {
        torchCheckBox.setOnClickListener(new CaptureActivity$5(this));
        photoButton.setOnClickListener(new CaptureActivity$6(this));
        notFoundText.setOnClickListener(new CaptureActivity$7(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager is made on each resume, because onPause closes the driver of the old
        // one.
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        // Clearing the handler makes initCamera2 build a new one for the new camera manager.
        handler = null;
        // When the preference is absent or true, the screen is locked to its current orientation;
        // otherwise it is set to sensor landscape.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preferences_orientation", true)) {
            setRequestedOrientation(getScreenOrientation());
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        resetViewfinder();
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        Intent intent = getIntent();
        IntentSource source = IntentSource.NONE;
        // Formats and character set are reset on each resume and refilled only from the intent
        // below.
        decodeFormats = null;
        characterSet = null;
        if (intent != null) {

            String action = intent.getAction();
            String dataString = intent.getDataString();

            if ("com.google.zxing.client.android.SCAN".equals(action)) {
                // Scan the formats the intent requested.
                source = IntentSource.NATIVE_APP_INTENT;
                decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
                decodeHints = DecodeHintManager.parseDecodeHints(intent);

                // Both size extras must be present and positive, for example 600 by 400, before a
                // manual framing rect is set.
                if (intent.hasExtra("SCAN_WIDTH") && intent.hasExtra("SCAN_HEIGHT")) {
                    int width = intent.getIntExtra("SCAN_WIDTH", 0);
                    int height = intent.getIntExtra("SCAN_HEIGHT", 0);
                    if (width > 0 && height > 0) {
                        cameraManager.setManualFramingRect(width, height);
                    }
                }

                if (intent.hasExtra("SCAN_CAMERA_ID")) {
                    int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
                    // A camera id of -1, which is the default, or any other negative value leaves
                    // the camera choice unchanged.
                    if (cameraId >= 0) {
                        cameraManager.setManualCameraId(cameraId);
                    }
                }

            } else if (dataString != null && dataString.contains("http://www.google") && dataString.contains("/m/products/scan")) {

                // Scan only products.
                source = IntentSource.PRODUCT_SEARCH_LINK;
                decodeFormats = DecodeFormatManager.PRODUCT_FORMATS;

            } else if (isZxingLink(dataString)) {

                // Scan formats requested in query string.
                source = IntentSource.ZXING_LINK;
                Uri inputUri = Uri.parse(dataString);
                decodeFormats = DecodeFormatManager.parseDecodeFormats(inputUri);
                // Allow a sub-set of the hints to be specified by the caller.
                decodeHints = DecodeHintManager.parseDecodeHints(inputUri);

            }

            characterSet = intent.getStringExtra("CHARACTER_SET");
        }

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The stat event is recorded only for the WiFi reconnect entry.
        if (fromActivity == FROM_TOOL_WIFI_RECONNECT) {
            HikStat.onEvent(24090);
        }
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        // Runs each time the page becomes visible again, so static state and deviceLine5 from a
        // previous scan do not carry into the next.
        super.onStart();
        AddStaticPrama.reset();
        deviceLine5 = "";
    }

    /**
     * 识别到二维码后，根据内容分发处理
     *
     * @param resultString The contents of the barcode.
     * @param barcode The bitmap of the camera data which was decoded.
     */
    @Override
    public void handleDecode(String resultString, Bitmap barcode) {
        // A paused page drops the result before beeping, so the user gets no feedback.
        if (recognizePaused) return;

        // Stored before the empty check, so even an empty decode overwrites the previous text.
        lastResultString = resultString;
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // An empty decode just resumes scanning after one second.
        if (TextUtils.isEmpty(resultString)) {
            LogUtil.errorLog(TAG, "handleDecode-> resultString is null");
            restartPreviewAfterDelay(1000L);
            return;
        }

        // Each decode gets a new timestamped name, while the temp file name is fixed and
        // overwritten each time.
        String imgPath = LocalInfo.getFilePath() + "/barcode_" + System.currentTimeMillis() + ".jpg";
        String tempImgPath = LocalInfo.getFilePath() + "/barcode_temp";

        Matrix m = new Matrix();
        // Without a config manager the matrix stays identity and the bitmap is saved as captured.
        if(cameraManager.getConfigManager() != null) {
            m.setRotate(cameraManager.getConfigManager().getCWNeededRotation());
        }

        File temp = new File(tempImgPath);
        // Deleting the old temp file first means the file exists afterward only if this decode had
        // a bitmap.
        if(temp.exists()) {
            temp.delete();
        }
        if ( barcode != null ) {
            Bitmap rotated = Bitmap.createBitmap(barcode, 0, 0, barcode.getWidth(), barcode.getHeight(), m, true);
            BitmapUtil.saveBitmapToFile(rotated, tempImgPath);
        }

        // The timestamped copy is written only when screenshots are asked for or logging is on.
        // The RN result below reports its path only if the file exists.
        if ((captureShotScreen || Config.LOGGING) && barcode != null) {
            Bitmap rotated = Bitmap.createBitmap(barcode, 0, 0, barcode.getWidth(), barcode.getHeight(), m, true);
            BitmapUtil.saveBitmapToFile(rotated, imgPath);
        }
        // 是否显示保存二维码选择框
        AddStaticPrama.showSaveQrcode = barcode != null;

        LogUtil.debugLog(TAG, "resultString length = " + resultString.length());
        //来自rn调用
        if (fromActivity == CAPTURE_ENTRY_RN_SCAN ) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("result", lastResultString);
                json.put("imgPath", new File(imgPath).exists() ? imgPath : "");
                Intent intent = new Intent();
                intent.putExtra("result", json.toString());
                setResult(RESULT_OK, intent);
            } catch (Exception e) {
                LogUtil.errorLog(TAG, e.getMessage());
                setResult(RESULT_CANCELED, null);
            }
            finish();
            return;
        }

        // A code starting with addVirtualDevice that carries a non-empty pid is bound through the
        // presenter, and the answer comes back in onBindVirtualDeviceDone.
        virtualDevice = parseVirtualDevice(resultString);
        if (virtualDevice != null && !TextUtils.isEmpty(virtualDevice.productId)) {
            getPresenter().bindVirtualDevice(virtualDevice.productId, virtualDevice.version);
            return;
        }

        //选举卡扫码：回传扫描结果后继续扫描
        if (fromActivity == CAPTURE_ENTRY_ELECTION_CARD_SCAN) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("result", resultString);
                // The election card result goes out as a CaptureBackEvent, and the page stays open
                // for the next card.
                HermesEventBus.getDefault().post(new CaptureBackEvent(json.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            restartPreviewAfterDelay(1000L);
            return ;
        }

        // a login code signs in a page of the app's own server only: no other host gets the session
        if (resultString.contains("type=qrcodeLogin&client=R2")
                && resultString.startsWith(LocalInfo.getInstance().getServAddr(true))) {
            LogUtil.debugLog(TAG, "qrcodeLogin");
            // The session id is handed to the web page as an extra parameter, and the scanner
            // closes.
            WebUtil.openUrlByCommonWebActivity(this, resultString, "sessionId=" + VideoGoNetSDK.getInstance().getSessionID());
            this.finish();
            return;
        }
        try {
            // Parameters follow the first '?', or the whole string is used if there is none; they
            // are split on '&' and then on ':'. Example: 'ys7.rn.operation?biz:Foo&entry:Bar&id:
            // 7' opens the RN page with biz Foo, entry Bar and extra id = 7 after trimming. A part
            // without ':' is dropped, and a value containing ':' keeps only its first segment.
            if (isRnOperation(resultString)) {
                String json = resultString.substring(resultString.indexOf("?") + 1);
                String[] strings = json.split("&");
                Map<String, String> data = new HashMap<>();
                for (String s : strings) {

                    String[] keyValue = s.split(":");

                    if (keyValue.length >= 2) {
                        data.put(keyValue[0], keyValue[1]);
                    }
                }
                Intent intent = new Intent(this, EZReactBizActivity.class);
                intent.putExtra("biz", data.get("biz"));
                intent.putExtra("entry", data.get("entry"));
                data.remove("biz");
                data.remove("entry");
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    intent.putExtra(entry.getKey().trim(), entry.getValue().trim());
                }
                startActivity(intent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Uses the same key:value parsing as the RN case. The class value is taken out and the
            // rest goes to ScanBiz.dealScanBiz along with the raw string. When that call reports
            // false, the page says the code is unsupported and resumes scanning; in both cases
            // handleDecode ends here.
            if (isNativeOperation(resultString)) {
                String json = resultString.substring(resultString.indexOf("?") + 1);
                String[] strings = json.split("&");
                HashMap<String, String> data = new HashMap<>();
                for (String s : strings) {

                    String[] keyValue = s.split(":");

                    if (keyValue.length >= 2) {
                        data.put(keyValue[0], keyValue[1]);
                    }
                }
                String aClass = data.get("class");
                data.remove("class");
                boolean result = ScanBiz.dealScanBiz(aClass, data, resultString);
                if (!result) {
                    showToast(R.string.add_scan_native_not_support);
                    restartPreviewAfterDelay(1000L);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Everything after the first 'install=' is used, later parameters included:
        // 'x?install=K1&y=2' gives 'K1&y=2'. The card query's answer arrives in
        // onQueryCardByAppSuccess or onQueryCardByAppFailed.
        String install = parseInstallParam(resultString);
        if (!TextUtils.isEmpty(install)) {
            getPresenter().queryCardByApp(install, 3);
            return;
        }
        if (resultString.startsWith("https://m.vendor.example/auto-book")) {// 二维码h5预约页面
            // The page stays open and no restart is queued.
            WebUtil.openUrlByCommonWebActivity(this, resultString);
            return;
        }
        if (isDealerLink(resultString)) {
            // The dialog has only a confirm button. Confirming stores the dealer id in
            // AddStaticPrama and resumes scanning.
            final String dealerId = getDealerId(resultString);
            new EZDialog.Builder(this)
                    .setMessage(getString(R.string.add_dealer_tip, dealerId))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddStaticPrama.dealerId = dealerId;
                            restartPreviewAfterDelay(1000L);
                        }
                    })
                    .show();
            return;
        }
        if (isOblatixRnCode(resultString)) {//RN业务二维码
            String[] array = new String[0];
            // Separators are tried in this order, and the first split giving three or more parts
            // wins. Part 1 is biz, part 2 is entry and a non-empty part 3 is extraParam. With
            // fewer parts the string falls through to the checks below.
            String[] splitWays = new String[]{"\n\r", "\r\n", "\r", "\n"};
            for (String it : splitWays) {
                array = resultString.split(it);
                if (array.length >= 3) {
                    break;
                }
            }
            if (array.length >= 3) {
                Intent intent = new Intent(this, EZReactBizActivity.class);
                intent.putExtra("biz", array[1]);
                intent.putExtra("entry", array[2]);
                if (array.length >= 4 && !TextUtils.isEmpty(array[3])) {
                    intent.putExtra("extraParam", array[3]);
                }
                startActivity(intent);
                return;
            }
        }

        // Follow-page links open the follow screen; the scanner stays open with no restart queued.
        if (resultString.startsWith("https://") && resultString.contains("h5/qrcode/intro")) {
            HikStat.onEvent(this, HikAction.ACTION_QRCODE_focus);
            XRouter.getRouter().create(MainNavigator.class).toFollowActivity(resultString);

        } else if (resultString.startsWith("http://") && resultString.contains("smart.jd.com")) {
            // Cleared first so that values from an earlier scan are not reused when this link
            // lacks them.
            serialNo = "";
            verifyCode = "";
            deviceType = "";
            try {
                resultString = URLDecoder.decode(resultString, "UTF-8");
                // With no 'f=' the whole decoded link becomes the serial; otherwise the text after
                // it is Base64-decoded.
                int index = resultString.indexOf("f=");
                if (index < 0) {
                    serialNo = resultString;
                    openDeviceAddPage();
                    return;
                }

                String sub = resultString.substring(index + 2).trim();
                sub = new String(Base64.decode(sub));
                int idx = sub.indexOf("$$$");
                if (idx < 0) {
                    serialNo = sub;
                    openDeviceAddPage();
                    return;
                }

                sub = sub.substring(idx + 3);
                String[] array = sub.split("\r\n");
                if (array.length >= 2) {
                    serialNo = array[1];
                }

                if (array.length >= 3) {
                    verifyCode = array[2];
                }

                if (array.length >= 4) {
                    deviceType = array[3];
                }

                openDeviceAddPage();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (resultString.startsWith("bdlk")) { // 红外转发器
            RNDeviceNavigator.startRNDeviceBlinkIrTransponder(this);
        } else if (resultString.startsWith("ZIVA")) {// 运动手环
            // The second line is the wristband id when the code has one; otherwise the text after
            // the four-letter prefix is used. Both 'ZIVA\nAB1' and 'ZIVAAB1' give AB1.
            String[] array = null;
            String[] splitWays = new String[]{"\n\r", "\r\n", "\r", "\n"};
            for (String it : splitWays) {
                array = resultString.split(it);
                if (array.length >= 2) {
                    break;
                }
            }
            if (array.length >= 2) {
                RNDeviceNavigator.startRNDeviceSportsWristband(this,resultString,array[1]);
            } else {
                RNDeviceNavigator.startRNDeviceSportsWristband(this,resultString,resultString.substring(4));
            }
        } else {
            // Fallback for line-based device codes: a header line, then serial, verify code and
            // type, an optional name for CARDVR types, and a rest kept as deviceLine5. Example:
            // 'HDR\r\nSN1\r\nVC1\r\nT1/B' gives serial SN1, verify VC1 and type T1. The type line
            // is also the last remainder, so deviceLine5 becomes 'T1/B'.
            serialNo = "";
            verifyCode = "";
            deviceType = "";
            String originalString = resultString;
            String[] splitWays = new String[]{"\n\r", "\r\n", "\r", "\n"};
            int index = -1;
            int len = 1;
            // A separator counts as the end of the header only if it starts before the last two
            // characters. In 'abc\r\n' none qualifies, so nothing is skipped.
            for (String it : splitWays) {
                if (index == -1) {
                    index = resultString.indexOf(it);
                    if (index > resultString.length() - 3) {
                        index = -1;
                    }
                    if (index != -1) {
                        len = it.length();
                    }
                }
            }

            if (index != -1) {
                resultString = resultString.substring(index + len);
            }

            int serialIdx = -1;
            // The separator chosen is the first kind in list order that occurs anywhere, not the
            // one nearest the start; its length is kept in len.
            for (String it : splitWays) {
                serialIdx = resultString.indexOf(it);
                if (serialIdx != -1) {
                    serialNo = resultString.substring(0, serialIdx);
                    len = it.length();
                    break;
                }
            }
            if (serialNo != null && serialIdx != -1 && serialIdx + len <= resultString.length()) {
                resultString = resultString.substring(serialIdx + len);
            }

            int idx = -1;
            for (String it : splitWays) {
                idx = resultString.indexOf(it);
                if (idx != -1) {
                    verifyCode = resultString.substring(0, idx);
                    break;
                }
            }
            // With no separator after it, the whole rest is the verify code and nothing is left
            // for the type.
            if (TextUtils.isEmpty(verifyCode)) {
                verifyCode = resultString;
                resultString = "";
            }

            if (serialNo != null && idx != -1 && idx + len <= resultString.length()) {
                resultString = resultString.substring(idx + len);
            }

            if (resultString.length() > 0) {
                idx = -1;
                for (String it : splitWays) {
                    if (idx == -1) {
                        idx = resultString.indexOf(it);
                        if (idx != -1) {
                            deviceType = resultString.substring(0, idx);
                            len = it.length();
                            break;
                        }
                    }
                }
                // A type with no separator after it takes the whole rest.
                if (idx == -1) {
                    deviceType = resultString;
                }

                if (idx != -1 && idx + len <= resultString.length()) {
                    resultString = resultString.substring(idx + len);
                }

                deviceModel = DeviceModel.getDeviceModel(deviceType);

                // For CARDVR types, the next line, or the whole rest if there is no further line,
                // becomes cardVrName.
                if (deviceModel != null && deviceModel == DeviceModel.CARDVR) {
                    idx = -1;
                    for (String it : splitWays) {
                        if (idx == -1) {
                            idx = resultString.indexOf(it);
                            if (idx != -1) {
                                cardVrName = resultString.substring(0, idx);
                                break;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(cardVrName) && !TextUtils.isEmpty(resultString)) {
                        cardVrName = resultString;
                    }
                }
            }

            if (resultString.length() > 0) {
                deviceLine5 = resultString;
            }

            // When no separator followed the header, the serial is taken from what remains.
            if (serialIdx == -1) {
                serialNo = resultString;
            }

            if (serialNo == null) {
                serialNo = originalString;
            }

            // The type is cut at its first '/' and then at its first space, when these are not at
            // position 0: 'T1/B' becomes 'T1' and 'AB C' becomes 'AB'.
            if (!TextUtils.isEmpty(deviceType)) {
                if (deviceType.indexOf("/") > 0) {
                    deviceType = deviceType.substring(0, deviceType.indexOf("/"));
                }
                if (deviceType.indexOf(" ") > 0) {
                    deviceType = deviceType.substring(0, deviceType.indexOf(" "));
                }
            }
            LogUtil.debugLog(TAG, "mSerialNoStr = " + serialNo + ",deviceType = " + deviceType);
            openDeviceAddPage();
        }
    }

    public final boolean isOblatixRnCode(String resultString) {
        if (TextUtils.isEmpty(resultString)) {
            return false;
        }
        // Byte order marks are stripped for the prefix test only; the caller still splits the
        // original string.
        resultString = resultString.replace("\ufeff", "");
        return resultString.startsWith("OBLATIX_RN");
    }

    @NotNull
    private String getDealerId(String link) {
        String idStr = "&dealer_id=";
        int pos = link.indexOf(idStr);
        link = link.substring(pos + idStr.length());
        int andPos = link.indexOf("&");
        if (andPos > 0) {
            return link.substring(0, andPos);
        }
        return link;
    }

    public final boolean isDealerLink(String resultString) {
        return resultString.contains("&dealer_id=");
    }

    public final boolean isNativeOperation(String resultString) {
        return !TextUtils.isEmpty(resultString) && resultString.contains("ys7.native.operation");
    }

    public final boolean isRnOperation(String resultString) {
        return !TextUtils.isEmpty(resultString) && resultString.contains("ys7.rn.operation");
    }

    public final VirtualDevice parseVirtualDevice(String resultString) {
        // Only the addVirtualDevice prefix is checked, and parts starting with pid or version
        // supply the fields, so 'addVirtualDevice?pid=P1&version=2' gives product P1 and version
        // 2. A device is returned even without a pid, and the caller then skips binding.
        if (resultString.startsWith("addVirtualDevice")) {
            VirtualDevice device = new VirtualDevice();
            String json = resultString.substring(resultString.indexOf("?") + 1);
            String[] kvPairs = json.split("&");
            for (String kv : kvPairs) {
                if (kv.startsWith("pid")) {
                    device.productId = kv.substring(kv.indexOf("pid=") + 4).trim();
                } else if (kv.startsWith("version")) {
                    device.version = kv.substring(kv.indexOf("version=") + 8).trim();
                }
            }
            LogUtil.debugLog(TAG, new Gson().toJson(device));
            return device;
        }
        return null;
    }

    /**
     * 查询安装卡成功回调
     * @param isEciCard 卡状态
     */
    @Override
    public void onQueryCardByAppSuccess(int isEciCard, String erectionKey) {
        // States 1, 3, 4 and 5 each show a card-status toast; any other value calls
        // openErectionBookService with the key and the current session id. Scanning resumes after
        // one second in every case.
        if (isEciCard == 1) {
            showToast(R.string.erection_service_card_status_not_activated);
        } else if (isEciCard == 3) {
            showToast(R.string.erection_service_card_status_using);
        } else if (isEciCard == 4 || isEciCard == 5) {
            showToast(R.string.erection_service_tip_expired);
        } else {
            getPresenter().openErectionBookService(erectionKey, LocalInfo.getInstance().getSessionID());
        }

        restartPreviewAfterDelay(1000L);
    }

    @Override
    public void onQueryCardByAppFailed(int code, String msg) {
        // The server message and code are shown, then scanning resumes.
        showToast(msg, code);
        restartPreviewAfterDelay(1000L);
    }

    public static boolean isZxingLink(String dataString) {
        if(dataString == null) {
            return false;
        }

        for (String prefix : zxingPrefixes) {
            if (dataString.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public final String parseInstallParam(String resultString) {

        if (!TextUtils.isEmpty(resultString) && resultString.contains("install=")) {
            // Adding 8 skips the length of 'install='.
            int index = resultString.indexOf("install=") + 8;
            return resultString.substring(index);
        }

        return null;
    }

    public final void deliverDecodeResult(Bitmap barcode, com.google.zxing.Result result) {
        // With no handler the result is only stored. Once a handler exists, a new result replaces
        // the stored one, the stored or new result is sent as decode_succeeded, and the store is
        // cleared. initCamera2 calls this with null to flush an early result.
        if(handler == null) {
            lastDecodeResult = result;
        } else {
            if(result != null) {
                lastDecodeResult = result;
            }
            if(lastDecodeResult != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, lastDecodeResult);
                handler.sendMessage(message);
            }
            lastDecodeResult = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException.
        if (holder == null) {
            LogUtil.errorLog(TAG,"*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first callback after the surface appears opens the camera.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of opening the camera directly.
        surfaceReady = false;
    }

    @Override
    public void onPause() {
        // The handler is stopped before the camera driver closes, and set to null so restart
        // requests are not queued while paused.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is removed only if the surface never became ready. With a live surface,
        // onResume reopens the camera itself.
        if (!surfaceReady) {
            SurfaceView surfaceView = ((SurfaceView) findViewById(R.id.preview_view));
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }

        super.onPause();

    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        // Unregisters from EventBus only if registered, matching the guarded register in
        // doOnCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterSensor();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseCaptureActivityEvent closeCaptureActivityEvent) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page at once and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final int getScreenOrientation() {
        // Maps the current rotation to a fixed orientation. In landscape, rotation 0 or 90 gives
        // landscape and 180 or 270 gives reverse landscape. In portrait, 0 or 270 gives portrait
        // and 90 or 180 gives reverse portrait.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
    }

	public final void unregisterSensor() {
		// Both fields are nulled after unregistering, so a second call does nothing.
		if (sensorManager != null && sensorListener != null) {
			try {
				sensorManager.unregisterListener(sensorListener);
				sensorManager = null;
				sensorListener = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * 用户手动关闭过闪光灯后，不再自动打开
     */
    public boolean isTorchAutoOn = false;
    /**
     * Set by pauseRecognize and cleared by resumeRecognize; handleDecode checks it first.
     */
    public boolean recognizePaused = false;

    public final void showUnrecognizedToast() {
        if (isFinishing()) {
            return;
        }

        try {
            // The election card entry uses a different unrecognized message.
            if (fromActivity == CAPTURE_ENTRY_ELECTION_CARD_SCAN) {
                showToast(R.string.qrcode_unrecognize);
            } else {
                showToast(R.string.unable_identify_two_dimensional_code_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 光线过暗时自动打开闪光灯
     * @param valid
     */
    public void handCamraTooDark(boolean valid) {
        // Applies the same rule as the sensor listener: the torch is turned on only when the user
        // has not switched it off and it is not already on.
        if (!valid) return;
        if (!isTorchAutoOn && !torchCheckBox.isChecked()) {
            torchCheckBox.setChecked(true);
            cameraManager.setTorch(true);
        }
    }

    public final void resetViewfinder() {
        torchCheckBox.setChecked(false);
        viewfinderView.setVisibility(View.VISIBLE);
    }

    public void restartPreviewAfterDelay(long delayMS) {
        // Without a handler no restart is queued, but the viewfinder is still reset.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetViewfinder();
    }
    public final void showCameraOpenFail() {
        showToast(R.string.open_camera_fail);
    }

    public final void openDeviceAddPage() {
        // Nothing opens unless the serial passes local validation. Failures are reported by
        // handleLocalValidateFail, which resumes scanning.
        if (!validateSerialNo()) {
            return;
        }
        deviceModel = DeviceModel.getDeviceModel(deviceType);
        // CARDVR types go to toCarDvrConnectActivity and this page closes. Other types keep the
        // page open behind the next page.
        if (deviceModel != null && deviceModel == DeviceModel.CARDVR) {//车载设备
            XRouter.getRouter().create(MainNavigator.class).toCarDvrConnectActivity(serialNo, cardVrName, verifyCode, deviceType);
            this.finish();
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putString("com.videogo.EXTRA_DEVICE_ID", serialNo);
        bundle.putString("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        if (!TextUtils.isEmpty(parentSerial)) {
            bundle.putString("com.videogo.EXTRA_PARENT_SERIAL", parentSerial);
        }
        // The type is trimmed only when non-empty.
        bundle.putString("com.videogo.EXTRA_DEVICE_TYPE", !TextUtils.isEmpty(deviceType) ? deviceType.trim() : deviceType);
        bundle.putBoolean("com.videogo.ADD_FROM_QRCODE", true);
        bundle.putInt("com.videogo.EXTRA_FROM_ACTIVITY", fromActivity);
        if (!TextUtils.isEmpty(deviceLine5)) {
            bundle.putString("com.videogo.EXTRA_DEVICE_LINE5", deviceLine5);
        }
        if (!TextUtils.isEmpty(lastResultString)) {
            bundle.putString("com.videogo.QRINFO_STR", lastResultString);
        }

        LogUtil.debugLog(TAG, "deviceType:" + deviceType);

        // Entry 3 goes to AutoWifiNetConfigActivity, and entry 5 or static entry 6 goes to the
        // reset intro page. Anything else goes to serial search.
        if (fromActivity == FROM_TOOL_WIFI_RECONNECT) {
            AutoWifiNetConfigActivity.lunch(this, bundle, null);
        } else if (fromActivity == CAPTURE_ENTRY_TOOLS_AP || AddStaticPrama.entry == CAPTURE_ENTRY_TOOLS_AP_HC) {
            Intent intent = new Intent(this, ResetIntroduceActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SeriesNumSearchActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public final boolean validateSerialNo() {
        // A new validator is made for every check; its error code decides the message shown.
        localValidate = new LocalValidate();
        try {
            localValidate.localValidatSerialNo(serialNo);
            return true;
        } catch (ExtraException e) {
            handleLocalValidateFail(e.getErrorCode());
            LogUtil.errorLog(TAG, "searchCameraBySN-> local validate serial no fail, errCode:" + e.getErrorCode());
        }
        return false;
    }

    public final void handleLocalValidateFail(int errCode) {
        // Each branch shows one toast, and scanning always resumes after one second. Unknown codes
        // show the serial-number error with the code.
        switch (errCode) {
            case 410026:
                showToast(R.string.qrcode_unrecognize);
                break;
            case 410030:
                showUnrecognizedToast();
                break;
            default:
                showToast(R.string.serial_number_error, errCode);
                LogUtil.errorLog(TAG, "handleLocalValidateSerialNoFail-> unkown error, errCode:" + errCode);
                break;
        }
        restartPreviewAfterDelay(1000L);
    }

    /**
     * Initializes the camera and starts the handler to begin previewing.
     *
     * @param surfaceHolder The surface object which the camera will draw preview frames into.
     */

    public final void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A late surface callback can arrive when the camera is already open; it is ignored.
        if (cameraManager.isOpen()) {
            LogUtil.warnLog(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        // Cleared so that a serial from a previous scan is not reused.
        serialNo = null;
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a RuntimeException.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            // Sends any result stored before the handler existed.
            deliverDecodeResult(null, null);

        } catch (IOException ioe) {
            LogUtil.warnLog(TAG, ioe);
            showCameraOpenFail();
        } catch (RuntimeException e) {
            LogUtil.warnLog(TAG, "Unexpected error initializing camera", e);
            showCameraOpenFail();
        }
    }

    public final void openManualDeviceSerial () {
        // Clears the saved-QR flag and the add type, and tells the RN page whether the static
        // entry is one of the two tools AP entries.
        AddStaticPrama.showSaveQrcode = false;
        AddStaticPrama.addType = 0;
        boolean isFromToolsAp = (AddStaticPrama.entry == CAPTURE_ENTRY_TOOLS_AP || AddStaticPrama.entry == CAPTURE_ENTRY_TOOLS_AP_HC);
        RNDeviceAddNavigator.startRNManualDeviceSerial(this, isFromToolsAp);
    }

    public class GetAccountTypeTask extends HikAsyncTask<Void, Void, Boolean> {
        /**
         * Any VideoGoNetSDKException yields false, so the account is then stored as not an OS shop
         * account; a null result is treated the same way.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            try {
                return StoreRepository.getAccountType().remote();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                LogUtil.e(TAG, e.getMessage() + ",errorcode:" + e.getErrorCode());
                e.getErrorCode();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean isOsAccount) {
            super.onPostExecute(isOsAccount);
            boolean isOs = false;
            if (isOsAccount != null)
                isOs = isOsAccount.booleanValue();
            LocalInfo.getInstance().setOsShopAccount(isOs);
        }
    }

    public static class VirtualDevice {
        /**
         * Filled by parseVirtualDevice; either field may stay null.
         */
        public String productId;
        public String version;
    }

    @Override
    public void onBindVirtualDeviceDone(boolean success, final String deviceId, final int errorCode, String errorMessage) {
        // On success the camera groups are refreshed and the new device is fetched, and a fetch
        // error shows the bind-fail dialog. A fetched device finishes the page unless it is an MP
        // device whose Ysmp.navigateToAfter returns true.
        if (success) {
            CameraGroupHelper.INSTANCE.refreshAllGroup();

            DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>(){

                @Override
                public void onError(VideoGoNetSDKException e) {
                    super.onError(e);
                    dismissWaitingDialog();
                    showBindFailDialog(e.getErrorCode(), e.getMessage());
                }

                @Override
                public void onResult(DeviceInfo result, From from) {
                    dismissWaitingDialog();
                    showToast(R.string.added_camera_success_txt);
                    if (result.isMP()) {
                        if (!Ysmp.navigateToAfter(deviceId)) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        } else {
            showBindFailDialog(errorCode, errorMessage);
        }
    }

    public final void showBindFailDialog(int errorCode, String errorMessage) {

        // An empty message falls back to the generic failure text followed by the error code.
        // Retry binds the stored virtualDevice again, and cancel closes the page.
        new EZDialog.Builder(this).setMessage(TextUtils.isEmpty(errorMessage) ? getResources().getString(R.string.auto_wifi_add_device_failed2) + errorCode : errorMessage).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().bindVirtualDevice(virtualDevice.productId, virtualDevice.version);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();

    }

    @Override
    public void quitNow() {
        finish();
    }

    /**
     * The unchecked cast lets checked Throwables from the interceptor leave onCreate unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These bridges let the static doOnCreate reach superclass methods, which it cannot call
     * through super itself.
     */
    private void super$setPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
