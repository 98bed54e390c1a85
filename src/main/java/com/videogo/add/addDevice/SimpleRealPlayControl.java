/*
 * Drives a single live-preview surface inside an activity: it finds the surface, loading text and
 * retry icon, starts and stops playback through a RealPlayerManager, and reacts to player messages
 * posted to its handler. startRealPlay runs a chain of precondition checks, builds a fresh manager
 * and posts the play task. MyHandler then advances the progress text, resizes the surface on
 * success, stops on failure, or opens a password dialog. A completed stop tears down the manager
 * and shows the retry icon, and a retry tap, routed through an AspectJ interceptor, starts
 * playback again without a password. The surface holder is shared between the SurfaceHolder
 * callbacks and each new manager.
 */
package com.videogo.add.addDevice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videogo.add.R;
import com.videogo.camera.CameraInfoEx;
import com.videogo.common.HikHandler;
import com.videogo.constant.Config;
import com.videogo.device.DeviceInfoEx;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.Utils;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SimpleRealPlayControl implements IRealPlayControl, View.OnClickListener, SurfaceHolder.Callback {
    // onClick 的切面连接点信息
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public Activity                activity;
    public DeviceInfoEx deviceInfoEx;
    public CameraInfoEx           cameraInfoEx;
    // 播放控制类
    public RealPlayerManager       realPlayerManager;
    public RealPlayerHelper        realPlayerHelper;

    public DeviceInfoEx getmDeviceInfoEx() {
        return deviceInfoEx;
    }

    public CameraInfoEx getmCameraInfoEx() {
        return cameraInfoEx;
    }

    public RealPlayerManager getmRealPlayMgr() {
        return realPlayerManager;
    }

    public RealPlayerHelper getmRealPlayerHelper(){
        return realPlayerHelper;
    }

    public HikHandler            handler             = null;
    public AlertDialog           passwordDialog      = null;
    public SingleEditText passwordEditText   = null;

    /*
     * 视图控件
     */
    public SurfaceView           playSurfaceView;
    public SurfaceHolder         surfaceHolder       = null;
    public LoadingTextView       loadingTextView;
    public ImageView             retryImageView;
    /**
     * Set only while handlePlayFail stops playback, so that stopRealPlay does not overwrite the
     * just-reported error with a zero code.
     */
    private boolean              playFailReported    = false;

    /**
     * 给通道号，设备信息构造对象
     * @param activity
     * @param deviceInfoEx
     * @param cameraInfoEx
     */
    public SimpleRealPlayControl(Activity activity, DeviceInfoEx deviceInfoEx,
                                 CameraInfoEx cameraInfoEx) {
        super();
        this.activity = activity;
        this.deviceInfoEx = deviceInfoEx;
        this.cameraInfoEx = cameraInfoEx;

        // Order matters: the views must be found before listeners and the outline are attached to
        // them, and the handler must exist before any playback starts.
        initPlayer();
        findViews();
        bindListeners();
        setupSurface();
    }

    public final void initPlayer(){
        // The handler is bound to the activity; player messages and the delayed tasks of this
        // class all run on it.
        handler = new MyHandler(activity);
        realPlayerHelper = RealPlayerHelper.getInstance();
    }

    public final void findViews() {
        // The casts assume the activity's layout holds these ids with these view types.
        playSurfaceView = (SurfaceView) this.activity.findViewById(R.id.playSurface);
        loadingTextView = (LoadingTextView) this.activity.findViewById(R.id.loadingTv);
        retryImageView = (ImageView) this.activity.findViewById(R.id.retryIv);
    }

    public final void setupSurface(){
        // Outline clipping exists only from API 21 on, so older devices keep square corners; the
        // radius is 16 dp converted to pixels.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            //设置切割的外轮廓
            playSurfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(CommonUtils.dip2px(activity, 16)));
            //开启切割
            playSurfaceView.setClipToOutline(true);
        }
        playSurfaceView.setVisibility(View.VISIBLE);
    }

    public final void bindListeners() {
        // Registering the callback lets surfaceChanged capture the holder that each new manager
        // will draw to.
        playSurfaceView.getHolder().addCallback(this);
        retryImageView.setOnClickListener(this);
    }

    /**
     * 播放权限密码不对时需要显示密码对话框重新输入密码
     * @param title
     * @param message1
     * @param message2
     * @param showDecrypt
     */
    public final void showPasswordDialog(int title, int message1, int message2, boolean showDecrypt) {
        // Stops the current stream first, so a password retry begins from a fresh start.
        stopRealPlay(false);

        // Drops any earlier dialog, so passwordDialog tracks at most one.
        dismissPasswordDialog();

        // 设置密码框
        View view = LayoutInflater.from(activity).inflate(
                R.layout.password_error_layout, null);
        passwordEditText = (SingleEditText) view
                .findViewById(R.id.new_password);
        // Caps input at 16 characters.
        passwordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                16) });
        TextView messageView1 = (TextView) view
                .findViewById(R.id.message1);
        TextView messageView2 = (TextView) view
                .findViewById(R.id.message2);
        TextView messageDecrypt = (TextView) view
                .findViewById(R.id.decrypt);
        // The SMS-decrypt link appears only when the caller asks for it and the device reports
        // remote auth code support equal to 1; case 112 asks for it, case 111 does not.
        if (showDecrypt && deviceInfoEx.getSupportRemoteAuthRandcode() == 1) {
            messageDecrypt.setVisibility(View.VISIBLE);
        } else {
            messageDecrypt.setVisibility(View.GONE);
        }
        // A message id of 0 means no text, so that line is hidden rather than set.
        if (message1 != 0) {
            messageView1.setText(message1);
        } else {
            messageView1.setVisibility(View.GONE);
        }

        if (message2 != 0) {
            messageView2.setText(message2);
        } else {
            messageView2.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        messageDecrypt.setText(R.string.decrypt_via_sms_verification_code);
        // Tapping the link goes through SimpleRealPlayControl$2, which closes this dialog and
        // opens the SMS decrypt screen.
        messageDecrypt.setOnClickListener(new SimpleRealPlayControl$2(this));
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 重新启动播放
                startRealPlay(passwordEditText.getText().toString());
                // Runs after startRealPlay has read the typed text, because dismissal sets
                // passwordEditText to null.
                dismissPasswordDialog();
            }
        });
        // Cancelling only closes the dialog; playback is not restarted.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismissPasswordDialog();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissPasswordDialog();
            }
        });

        // The shown instance is kept so dismissPasswordDialog can close it later.
        passwordDialog = builder.show();
    }

    /**
     * Receives the manager's status messages and maps each what code to a UI reaction; unknown
     * codes are ignored.
     */
    public class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips all handling once the activity is finishing, so no dialog or view update is
            // made on a closing screen.
            if (activity.isFinishing()){
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {

                case 102:
                    // 预览成功
                    handlePlaySuccess(msg);
                    break;
                // The three staged codes raise the shown progress to 25, 50 and 75;
                // showLoadingProgress ignores any value not above the current one.
                case 124:
                    showLoadingProgress(25);
                    break;
                case 125:
                    showLoadingProgress(50);
                    break;
                case 126:
                    showLoadingProgress(75);
                    break;
                case 103:
                    // 预览失败
                    handlePlayFail(msg.arg1, msg.arg2);
                    break;
                case 111: {
                    // 需要密码
                    int title;
                    int message1;
                    int message2;
                    // Shared cameras get the encryption title and a single message line; other
                    // cameras get the generic title and two lines.
                    if (cameraInfoEx != null && cameraInfoEx.isSharedCamera()) {
                        title = R.string.realplay_encrypt_password_error_title;
                        message1 = R.string.realplay_password_error_message4;
                        message2 = 0;
                    } else {
                        title = R.string.realplay_password_error_title;
                        message1 = R.string.realplay_password_error_message3;
                        message2 = R.string.realplay_password_error_message1;
                    }
                    showPasswordDialog(title, message1, message2, false);
                    break;
                }
                case 112: {
                    // 需要密码
                    int message1;
                    // The same shared-camera split applies here, but the title is fixed and the
                    // second line is always hidden.
                    if (cameraInfoEx != null && cameraInfoEx.isSharedCamera()) {
                        message1 = R.string.realplay_password_error_message4;
                    } else {
                        message1 = R.string.realplay_encrypt_password_error_message;
                    }
                    showPasswordDialog(R.string.realplay_encrypt_password_error_title,
                            message1, 0, true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 显示加载loading
     */
    public final void showLoadingProgress(final int progress) {
        // Every call hides the retry icon and shows the loading text, even when the value itself
        // is ignored below.
        retryImageView.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.VISIBLE);
        Integer tag = (Integer) loadingTextView.getTag();
        // The tag holds the last shown percentage, so progress never goes backwards: with tag 50,
        // a call with 25 returns here.
        if (tag != null && progress <= tag) {
            return;
        }
        loadingTextView.setTag(progress);
        loadingTextView.setText(activity.getString(R.string.real_play_loading_tip) + " " + progress + "%");
        // After 300 ms a random step of 0 to 24 is added, but only if no newer value has replaced
        // the tag; for example, progress 25 may become anything from 25 to 49.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (loadingTextView != null) {
                    Integer tag = (Integer) loadingTextView.getTag();
                    if (tag != null && tag == progress) {
                        Random rand = new Random();
                        int newProgress = progress + rand.nextInt(25);
                        loadingTextView.setTag(newProgress);
                        loadingTextView.setText(activity.getString(R.string.real_play_loading_tip) + " " + newProgress
                                + "%");
                    }
                }
            }
        }, 300);
    }

    /**
     * 预览成功
     */
    public final void handlePlaySuccess(Message msg) {
        LogUtil.d("SimpleRealPlayControl", "handlePlaySuccess:" + msg.arg1 + "*" + msg.arg2);
        logPlayInfo();

        // A zero code marks the stream as successful.
        reportErrorCode(0, 0);

        // Default 16:9 shape, kept unless the stream reports a width, both info objects exist and
        // the device has no resolution list.
        float ratio = 9.0f / 16;
        if (msg.arg1 != 0 && null != deviceInfoEx && cameraInfoEx != null) {
            // The ratio is always the smaller side over the larger, so a rotated 1080x1920 stream
            // gives the same 0.5625 as 1920x1080.
            if (TextUtils.isEmpty(deviceInfoEx.getSupportResolution())) {
                // 处理画面旋转90度的情况
                if (msg.arg2 > msg.arg1) {
                    ratio = (float) msg.arg1 / msg.arg2;
                } else {
                    ratio = (float) msg.arg2 / msg.arg1;
                }
            }
        }

        RelativeLayout.LayoutParams surfaceVideoParams = (RelativeLayout.LayoutParams) playSurfaceView
                .getLayoutParams();
        // Height follows width: a surface 1000 px wide with ratio 0.5625 becomes 562 px tall after
        // the int cast.
        surfaceVideoParams.height = (int) (surfaceVideoParams.width * ratio);
        playSurfaceView.setLayoutParams(surfaceVideoParams);
        loadingTextView.setVisibility(View.GONE);
    }

    /**
     * 预览失败
     */
    public final void handlePlayFail(int error, int netException) {
        LogUtil.d("SimpleRealPlayControl", "handlePlayFail errorCode:" + error);
        // The failure code is reported before stopping, and the flag keeps stopRealPlay from
        // replacing it with 0.
        reportErrorCode(error, netException);
        playFailReported = true;
        stopRealPlay(false);
        // Cleared right after, so later ordinary stops report success again.
        playFailReported = false;
    }



    /**
     * 根据错误码直接显示不同的错误页面
     */
    public final void reportErrorCode(int realPlayError, int netColseCode) {
        // With no manager there is nowhere to record the code, so it is dropped.
        if (null != realPlayerManager) {
            realPlayerManager.setReportErrorCode(realPlayError
                    , netColseCode);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holderCallback) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The holder is kept so that a manager created later in startRealPlay gets the current
        // surface.
        this.surfaceHolder = holder;
        if (realPlayerManager != null) {
            realPlayerManager.setPlaySurface(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holderCallback) {
        // The manager is handed null in place of the destroyed surface; a manager created before
        // the next surfaceChanged also receives null.
        if (realPlayerManager != null) {
            realPlayerManager.setPlaySurface(null);
        }
        surfaceHolder = null;
    }

    @Override
    public void startRealPlay(String password, boolean... bFromLogin) {
        // Without both camera and device info nothing can play, so the call returns at once.
        if (null == cameraInfoEx || null == deviceInfoEx) {
            return;
        }
        // Tears down any earlier manager, so only one stream runs at a time.
        stopRealPlay(false);

        // 网络检查

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            // Each failed check shows a toast and the retry icon, then returns before any manager
            // is created.
            CommonUtils.showToast(activity, R.string.realplay_play_fail_becauseof_network);
            showRetryView();
            return;
        }

        // 设备状态不对
        if (!deviceInfoEx.isOnline()) {
            // play error.
            CommonUtils.showToast(activity, R.string.realplay_fail_device_not_exist);
            showRetryView();
            return;
        }

        // 是否在按次分享期限内
        if (cameraInfoEx.getIsShared() == 4) {
            CommonUtils.showToast(activity, R.string.not_intime_by_share);
            showRetryView();
            return;
        }

        // 设备状态不对
        if (deviceInfoEx.getDeviceInfo().getPrivacyStatus() == 1) {
            CommonUtils.showToast(activity, R.string.realplay_set_fail_status);
            showRetryView();
            return;
        }

        // Device status 5 gets a battery message: battery status 3 picks the low-power text, and
        // any other value picks the in-use text.
        if (deviceInfoEx.getDeviceStatus() == 5) {
            CommonUtils.showToast(activity,
                    deviceInfoEx.getBatteryStatus() == 3 ? R.string.battery_power_is_low_please_timely_replacement
                            : R.string.battery_is_being_used);
            showRetryView();
            return;
        }

        // 支持限流且通过rtsp取流时，视频质量为2或3的预览被禁止
        if (deviceInfoEx.getSupportRateLimit() == 1 && deviceInfoEx.isRtspTransmit()) {
            if (cameraInfoEx.getVideoLevel() == 2 || cameraInfoEx.getVideoLevel() == 3) {
                CommonUtils.showToast(activity, R.string.limit_rtsp_realplay_tip);
                showRetryView();
                return;
            }
        }
        LogUtil.d("SimpleRealPlayControl", "startRealPlay");
        // A new manager is made for each start; it takes the handler for status messages, the
        // current holder (which may be null), the camera and device info, and starts with sound
        // off.
        realPlayerManager = new RealPlayerManager(activity);
        realPlayerManager.setHandler(handler);
        realPlayerManager.setPlaySurface(surfaceHolder);
        realPlayerManager.setCameraInfo(cameraInfoEx, deviceInfoEx);
        realPlayerManager.setSoundOpen(false);

        // 开启播放线程
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the realPlayerManager field when it runs, 1000 ms later; stopRealPlay
                // clears pending callbacks, so a stop in between cancels this task.
                realPlayerHelper.startRealPlayTask(realPlayerManager, password);
            }
        }, 1000);

        // 设置屏幕常亮
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clearing the tag lets showLoadingProgress(0) pass the no-backwards check.
        loadingTextView.setTag(null);
        showLoadingProgress(0);
    }

    @Override
    public void stopRealPlay(boolean isBackGround){
        stopRealPlay(isBackGround,0);
    }

    @Override
    public void stopRealPlay(boolean isBackGround, int flag, boolean... bFromLogin) {

        // There is nothing to stop without a manager; in that case this call does not show the
        // retry icon either.
        if (null == realPlayerManager || null == cameraInfoEx || null == deviceInfoEx) {
            return;
        }

        LogUtil.d("SimpleRealPlayControl", "stopPlay");

        logPlayInfo();
        // Success is reported unless handlePlayFail has already reported the real error.
        if (!playFailReported) {
            reportErrorCode(0, 0);
        }
        // Removes every pending message and runnable on the handler, including a play task that
        // has not yet run and pending progress ticks.
        handler.removeCallbacksAndMessages(null);
        realPlayerHelper.stopRealPlayTask(realPlayerManager);

        // Nulling the field makes later stops, reports and surface callbacks skip the manager.
        realPlayerManager = null;

        // 关闭屏幕常亮
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        showRetryView();
    }

    public final void dismissPasswordDialog() {

        try {
            // The keyboard is hidden only while the field is still attached; with no window token
            // there is nothing to hide.
            if (passwordEditText != null && passwordEditText.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
            }
            if (passwordDialog != null && passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            // The fields are cleared so that a second call finds nothing to close.
            passwordEditText = null;
            passwordDialog = null;
        } catch (Exception e) {
            // Failures while closing are printed and not rethrown.
            e.printStackTrace();
        }
    }

    public final void showRetryView() {
        loadingTextView.setVisibility(View.GONE);
        retryImageView.setVisibility(View.VISIBLE);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SimpleRealPlayControl.java", SimpleRealPlayControl.class);
        // Describes the public void onClick(View) of this class; every join point built for a
        // click shares this static part.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.addDevice.SimpleRealPlayControl",
                        "android.view.View", "v", "", "void"), 107);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this object as both this and target, with the view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in SimpleRealPlayControl$AjcClosure1.run: control,
            // view, join point.
            Object[] state = {this, v, joinPoint};
            // 点击事件交由切面处理，再回调 handleRetryClick
            interceptor.hookOnClick(new SimpleRealPlayControl$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleRetryClick(SimpleRealPlayControl simpleRealPlayControl, View v, JoinPoint joinPoint){
        // Only the retry icon is registered with this listener here, and the id check limits the
        // restart to that view.
        if(v.getId() == R.id.retryIv){
            // 点击重试按钮
            simpleRealPlayControl.startRealPlay(null);
        }
    }

    public final void logPlayInfo() {
        if (Config.LOGGING) {
            // Play info is logged only while logging is on and a manager exists that is not
            // stopped.
            if (null != realPlayerManager && !realPlayerManager.getStopStatus()) {
                Utils.showLog(activity, realPlayerManager.getPlayInfo());
            }
        }
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause; nothing is ever returned.
        throw (T) thrown;
    }


    /**
     * 有切割的textureView
     */
    public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

        public float radius;

        public TextureVideoViewOutlineProvider(float radius) {

            this.radius = radius;

        }

        @Override
        public void getOutline(View view, Outline outline) {

            // The outline covers the whole view, so only the corners are clipped.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            outline.setRoundRect(rect, radius);

        }
    }
}
