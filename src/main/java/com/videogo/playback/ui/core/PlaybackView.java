/*
 * A frame layout that hosts one playback stream: it inflates a texture view with cover, loading,
 * failure, scale and debug overlays, and hands the texture view to a PlaybackController. It then
 * switches those overlays as the controller reports start, success, stop, password and error
 * events. Touch on the texture view goes to a CustomTouchListener that zooms, pans and drives
 * fisheye correction. setDeviceCameraInfo must run before playback, because touch, error, dialog
 * and shunt-check code read deviceCameraInfo and source. The host must forward onStop, onResume
 * and onDestroy to pause, resume and release the stream and the ringer receiver.
 */
package com.videogo.playback.ui.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.AudioManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.constant.Config;
import com.videogo.data.datasource.PlayerDeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.hook.CrashInterceptor;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.log.PlayBackScene;
import com.videogo.playback.ui.core.factory.CloudDownSource;
import com.videogo.playback.ui.core.factory.CloudPlaybackSource;
import com.videogo.playback.ui.core.factory.CloudShareInfoSource;
import com.videogo.playback.ui.core.factory.CloudShareSource;
import com.videogo.playback.ui.core.factory.CloudSpaceSource;
import com.videogo.playback.ui.core.factory.HistoryPlaybackSource;
import com.videogo.playback.ui.core.factory.LocalAlbumSource;
import com.videogo.playback.ui.core.factory.MessagePlaybackSource;
import com.videogo.playback.ui.core.factory.PlaybackSource;
import com.videogo.playback.ui.core.factory.PlaybackSourceEnum;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemotePlayBackConstant;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.widget.CustomTouchListener;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.RealPlayLoadingTextView;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackView extends FrameLayout implements View.OnClickListener {

    /**
     * This static part describes onClick. It is built once in initStaticParts and passed to
     * Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The class name is the prefix of every LogUtil line here, and other classes reach it through
     * accessLogTag.
     */
    public static final String logTag;

    static {
        initStaticParts();
        logTag = PlaybackView.class.getName();
    }

    private static final DecimalFormat sFormat = new DecimalFormat("##0.0");

    /**
     * The controller owns the stream and its status. It is created in initControllers, before
     * initViews binds the texture view to it.
     */
    public PlaybackController controller;

    /**
     * This handler posts delayed UI work for the view: starting fisheye playback, hiding the ant
     * tip and advancing the loading percent.
     */
    public PlaybackHandler handler;

    public CustomTouchListener touchListener;

    /**
     * The device and channel being played. It is null until setDeviceCameraInfo runs, and touch,
     * error, dialog and shunt-check code read it.
     */
    public PlaybackDeviceCameraInfo deviceCameraInfo;

    @BindView(R2.id.ant_tips_layout)
    public LinearLayout mAntTipsLayout;

    @BindView(R2.id.ant_tips_setting)
    public LinearLayout mAntTipsSettingBtn;

    /**
     * The zoom factor currently applied to the picture. A value of 1 means unzoomed, and canDrag
     * allows panning only when it differs from 1.
     */
    public float playScale = 1.0f;
    /**
     * updateWindowSize sets this from the source. When it is above 1, onPlaySuccess starts the
     * picture zoomed by that factor.
     */
    public float windowScale = 1.0f;
    public Activity activity;
    public BroadcastReceiver receiver;
    /**
     * The listener given through setOnClickListener. It fires on single taps while playing and on
     * cover clicks after a stop.
     */
    public View.OnClickListener userClickListener;
    /**
     * Counts silent restarts after error 380418. onPlaySuccess resets it to 0, so that error is
     * retried at most once between successful plays.
     */
    public int playCount = 0;
    /**
     * onStop sets this when the stream was active, so onResume knows whether to resume. It keeps
     * its value until the next onStop.
     */
    public boolean resumeAfterStop = false;
    @BindView(R2.id.textureView)
    public TextureView mPlayView;
    @BindView(R2.id.play_icon)
    public ImageButton mPlayIcon;
    @BindView(R2.id.cover_image_view)
    public ImageView mCoverImageView;
    @BindView(R2.id.loading_text_view)
    public RealPlayLoadingTextView mLoadingTextView;
    @BindView(R2.id.failure_text)
    public TextView mFailureTextView;
    @BindView(R2.id.scaleText)
    public TextView mScaleTextView;
    @BindView(R2.id.debug_info)
    public TextView mDebugInfoView;

    /**
     * The display ratio of the device picture. setDeviceCameraInfo replaces it, and it is passed
     * to the source when the window is resized.
     */
    public float realRatio = 0.5625f;

    /**
     * The password dialog now showing, or null. showPasswordErrorDialog closes any earlier one
     * first, so at most one stays open.
     */
    public Dialog dialog;

    /**
     * The kind of playback. Only HISTORY_PLAYBACK runs the shunt check after a successful play.
     */
    public PlaybackSourceEnum sourceType = PlaybackSourceEnum.HISTORY_PLAYBACK;
    /**
     * The per-kind strategy built by createSource. It sizes the window and updates the scale
     * label, and it stays null until setDeviceCameraInfo runs.
     */
    public PlaybackSource source = null;

    /**
     * Callbacks told when playback stops, in registration order. It is a plain list, so one
     * callback added twice is notified twice.
     */
    public List<PlaybackCallback> mPlaybackCallbacks;

    public PlaybackView(@NonNull Context context) {
        this(context,null);
    }

    public PlaybackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The context is cast to Activity, so this view must be built or inflated with an activity
     * context, or construction fails with ClassCastException.
     */
    public PlaybackView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.playback_view, this);
        // Binding must come before the init calls, because each of them reads bound views such as
        // the texture view.
        ButterKnife.bind(this, contentView);
        // Controllers come first, since initViews binds the texture view to the controller and the
        // touch callbacks use it.
        initControllers();
        initViews();
        initTouchListener();
    }

    public static PlaybackController accessController(PlaybackView view) {
        return view.controller;
    }

    public static void accessShowAntInfo(PlaybackView view) {
        view.showAntInfo();
    }

    /**
     * Bridge that the settings-button listener in PlaybackView$4 uses to reach
     * startSmartSplitFlow.
     */
    public static void accessStartSmartSplitFlow(PlaybackView view) {
        view.startSmartSplitFlow();
    }

    /**
     * Bridge that the SMS-decrypt listener in PlaybackView$7 uses to close the password dialog.
     */
    public static void accessDismissPasswordDialog(PlaybackView view) {
        view.dismissPasswordDialog();
    }

    public static float accessPlayScale(PlaybackView view) {
        return view.playScale;
    }

    public static View.OnClickListener accessUserClickListener(PlaybackView view) {
        return view.userClickListener;
    }

    public static String accessLogTag() {
        return logTag;
    }

    /**
     * Builds the method-execution static part for onClick from signature strings. The static block
     * runs it once when the class loads.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("PlaybackView.java", PlaybackView.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.core.PlaybackView", "android.view.View",
                        "v", "", "void"), 947);
    }

    public final void initControllers() {
        controller = new PlaybackController(this);
        handler = new PlaybackHandler(this);
        mPlaybackCallbacks = new ArrayList<>();
        receiver = new PlaybackBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // The receiver stays registered for the life of the view, and onDestroy unregisters it.
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so onDestroy must run only once.
        getContext().registerReceiver(receiver, intentFilter);
    }

    public final void initTouchListener() {
        touchListener = new CustomTouchListener() {

            @Override
            public boolean canZoom(float mode) {
                // Pinch zoom is accepted only in PLAYING, the status that onPlayStarted sets.
                return controller.playbackStatus == PlaybackStatus.PLAYING;
            }


            @Override
            public boolean canDrag(int mode) {
                // 缩放后才允许拖动
                return playScale != 1;

            }

            @Override
            public void onZoom(View view, float scale, float xAxis) {


            }

            @Override
            public void onZoom(float scale) {

                // The pinch scale goes to the fisheye correction only in correction modes 8 or 9,
                // and only on devices with horizontal or vertical panoramic support.
                if (controller.fecCorrectMode == 8 || controller.fecCorrectMode == 9) {
                    if (deviceCameraInfo.isSupportHorizontalPanoramic() || deviceCameraInfo.isSupportVerticalPanoramic()) {
                        // 鱼眼校正时缩放
                        controller.scaleFecTouch(scale);
                    }
                }
            }

            @Override
            public void onZoomChange(float scale, RectF newMatrix, RectF oriMatrix) {
                // This is skipped entirely during manual fisheye correction. Otherwise, while
                // playing, the scale and both rectangles are passed to setPlayScale.
                if ((deviceCameraInfo.isSupportFecPlay() || deviceCameraInfo.isSupportVerticalPanoramic())
                        && controller.fecCorrectMode != -1 && getController().isHandFec()) {
                    // 手动鱼眼校正时不处理
                } else {
                    if (controller.playbackStatus != PlaybackStatus.PLAYING) {
                        return;
                    }
                    // 1~1.1倍之间按1.1倍处理
                    if ((scale > 1) && (scale < 1.1)) {
                        scale = 1.1f;
                    }
                    LogUtil.d(logTag + "  onZoomChange", newMatrix.left + "-" + newMatrix.top + "-" + newMatrix.right + "-"
                            + newMatrix.bottom + "       " + oriMatrix.left + "-" + oriMatrix.top + "-"
                            + oriMatrix.right + "-" + oriMatrix.bottom);
                    setPlayScale(scale, newMatrix, oriMatrix);
                    updatePlaybackView();
                }
            }

            @Override
            public void onDrag(int i, float vX, float vY) {
            }

            @Override
            public void onSingleClick() {
                if (null != userClickListener) {
                    // The view itself is passed as the clicked view, so the listener sees this
                    // PlaybackView rather than the texture view.
                    userClickListener.onClick(PlaybackView.this);
                }
            }

            @Override
            public void onDoubleClick(MotionEvent event) {
            }

            @Override
            public void onDown(View view, MotionEvent event) {
                // Any correction mode other than -1 sends the touch start point here, and onMove
                // sends later points, so the controller can pan the corrected picture.
                if (deviceCameraInfo.isSupportFecPlay() || deviceCameraInfo.isSupportVerticalPanoramic()) {
                    // 鱼眼校正时开始移动
                    if (controller.fecCorrectMode != -1) {
                        controller.downFecTouch(event.getX(), event.getY());
                    }
                }
            }

            @Override
            public void onMove(View view, MotionEvent event) {
                if (deviceCameraInfo.isSupportFecPlay() || deviceCameraInfo.isSupportVerticalPanoramic()) {
                    // 鱼眼校正模式移动
                    if (controller.fecCorrectMode != -1) {
                        controller.moveFecTouch(event.getX(), event.getY());
                    }
                }
            }

            @Override
            public void onEnd(int mode) {
                // A gesture that ends in mode 2 is reported to HikStat as ACTION_Kneading. Other
                // modes report nothing.
                if (mode == 2) {
                    HikStat.onEvent(getContext(), HikAction.ACTION_Kneading);

                }
            }

        };

        // 设置初始的大小
        touchListener.setSacaleRect(4.0f, 0, 0, getResources().getDisplayMetrics().widthPixels,
                mPlayView.getLayoutParams().height);
    }

    public final void initViews() {
        // The debug text shows only when Config.LOGGING is on, and setDebugInfo and addDebugInfo
        // check the same flag.
        mDebugInfoView.setVisibility(Config.LOGGING ? View.VISIBLE : View.GONE);
        // Gives the controller the surface to render on, together with this view's handler.
        controller.bindTextureView(mPlayView, handler);
        mLoadingTextView.setLoadingHint(getContext().getString(R.string.real_play_loading_tip)+" ");
    }

    public void setPlaybackSpeed(PlaybackSpeedEnum speed){
        // The rate changes on the controller first. Then a success scene log is written whose
        // description is the chosen speed's app play rate, with fresh ids for both the operation
        // and the trace.
        controller.setPlaybackSpeed(speed);
        EzvizSceneLog.with(activity)
                .sceneLog(
                        SceneOperationLogInfo.builder()
                                .sceneInfo(PlayBackScene.QUICK_PLAY)
                                .operationStatus(SceneOperate.SUCCESS)
                                .desc(String.valueOf(speed.getAppPlayRate()))
                                .operateId(EzvizSceneLog.generateReportId())
                                .traceId(EzvizSceneLog.generateReportId())
                                .build());
    }

    /**
     * Opens the React Native device-setting entry for smart split, passing this device's serial
     * and channel as JSON. A JSONException is only printed, and then nothing opens.
     */
    public final void startSmartSplitFlow(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("biz", "DeviceSetting");
            jsonObject.put("entry", "SmartSplitFlow");
            jsonObject.put("subSerial",deviceCameraInfo.getDeviceSerial());
            jsonObject.put("channelNo",deviceCameraInfo.getChannelNo());
            RNActivityUtils.startReactNaive(activity, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back to the stopped state: touch zoom is removed, and the cover shows and sends its clicks
     * to userClickListener. Every registered callback then gets onPlayStop, in list order.
     */
    public void onPlayStopped() {
        mPlayView.setOnTouchListener(null);
        mCoverImageView.setOnClickListener(userClickListener);
        mLoadingTextView.setVisibility(View.GONE);
        mCoverImageView.setVisibility(View.VISIBLE);
        for (int i = 0; i < mPlaybackCallbacks.size(); i++) {
            mPlaybackCallbacks.get(i).onPlayStop();
        }
    }

    public void onPlayReady() {
    }

    /**
     * A play is starting: the loading text shows, and the failure text and play icon go, until
     * onPlaySuccess or a failure.
     */
    public void onStartPlayback() {
        mFailureTextView.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);
        mLoadingTextView.setVisibility(View.VISIBLE);
    }

    public void onPlayPrepared() {
    }

    public void onPlayStarted() {
        mLoadingTextView.setVisibility(View.GONE);

        // Sets PLAYING, the status that canZoom and onZoomChange require and that onStop checks
        // when deciding on a later resume.
        controller.playbackStatus = PlaybackStatus.PLAYING;
    }

    @Override
    @OnClick(R2.id.play_icon)
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new PlaybackView$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor is rethrown unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * On the failure text, a tag picks a help page and no tag restarts playback; the play icon
     * also restarts. Any other view id is ignored.
     */
    public static final void handleClick(PlaybackView view, View clickedView, JoinPoint joinPoint) {
        int id = clickedView.getId();
        if (id == R.id.failure_text) {
            HikStat.onEvent(view.getContext(), HikAction.ACTION_REAL_view_help);
            if (clickedView.getTag() != null) {
                // The tag must be an Integer or this cast throws. Example: tag 8 opens the offline
                // tips for this serial unless the device is a CatEye or DoorBell, which go to the
                // cat-eye add page. Tag 18 opens the flux-limit guide, and any other tag, such as
                // 5, is passed to openQuestionHelp.
                int helpType = (Integer) clickedView.getTag();
                if (helpType == 8) {
                    if (view.deviceCameraInfo.getYsDeviceCategory() != YSDeviceCategory.CatEye
                            && view.deviceCameraInfo.getYsDeviceCategory() != YSDeviceCategory.DoorBell) {
                        XRouter.getRouter().create(AddDeviceNavigator.class)
                                .toDeviceOfflineTipsActivity(view.deviceCameraInfo.getDeviceSerial());
                    } else {
                        XRouter.getRouter().create(AddDeviceNavigator.class).toCatEyeDeviceAddPageActivity(true);
                    }
                } else if (helpType == 18) {
                    WebUtil.openGuideFluxLimit(view.getContext());
                } else {
                    WebUtil.openQuestionHelp(view.getContext(), helpType);
                }
            } else {
                view.controller.restartPlayback();
            }
        } else if (id == R.id.play_icon) {
            view.controller.restartPlayback();
        }
    }

    public void clearDebugInfo() {
        mDebugInfoView.setText("");
    }

    public void onEncryptPasswordError() {
        // Stops playback and leaves only the play icon visible, then asks for a new password. The
        // dialog's confirm button restarts playback with that password.
        controller.finishPlayback(true);
        mPlayIcon.setVisibility(View.VISIBLE);
        mLoadingTextView.setVisibility(View.GONE);
        mCoverImageView.setVisibility(View.GONE);
        mFailureTextView.setVisibility(View.GONE);
        showPasswordErrorDialog();
    }

    public void onDestroy() {
        // Stops playback and releases the ringer receiver, so call it once, when the host is
        // destroyed.
        controller.finishPlayback(true);
        getContext().unregisterReceiver(receiver);
    }

    public void onResume() {
        if (resumeAfterStop) {
            controller.resumePlayback();
        }

    }

    public void onStop() {
        PlaybackStatus status = controller.playbackStatus;
        // Only PLAYING, PLAY or ENCRY before the stop lead onResume to resume playback. Any other
        // status stays stopped.
        resumeAfterStop = status == PlaybackStatus.PLAYING || status == PlaybackStatus.PLAY || status == PlaybackStatus.ENCRY;
        controller.finishPlayback(true);
    }

    public void displayPlayFailed(CharSequence failReason, boolean showReloadIcon) {
        // A null or empty reason leaves the failure text as it was. Playback is stopped in either
        // case.
        if (!TextUtils.isEmpty(failReason)) {
            showFailureText(failReason, showReloadIcon);
            mFailureTextView.setVisibility(View.VISIBLE);
        }
        mLoadingTextView.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);
        controller.finishPlayback(true);
    }

    /**
     * 处理播放错误
     *
     * @param errorCode 错误码
     */
    public void handlePlaybackError(int errorCode) {

        // Stops playback first. The branches below then hand off to a session or hardware handler,
        // retry once, or show a mapped message.
        mFailureTextView.setVisibility(View.VISIBLE);
        controller.finishPlayback(true);
        if (errorCode == 99997 || errorCode == 380146) {
            mFailureTextView.setVisibility(View.GONE);
            ActivityUtil.handleSessionException(activity);
        } else if (errorCode == 106002 || errorCode == 380128) {
            mFailureTextView.setVisibility(View.GONE);
            ActivityUtil.handleHardwareError(getContext());
        } else if (errorCode == 380418 && playCount == 0) {
            mFailureTextView.setVisibility(View.GONE);
            if (playCount == 0) {
                playCount++;
                controller.restartPlayback();
            }
        } else {
            String failReason;
            // The reason is chosen in three passes. Known codes get fixed strings, then any
            // non-zero id from CommonUtils.getErrorId replaces it, and code 245410 overrides both.
            if (errorCode == 330416
                    || errorCode == 330426
                    || errorCode == 330005
                    || errorCode == 380045) {
                //链接异常
                failReason = getContext().getString(R.string.remoteplayback_over_link);
            } else if (errorCode == 330007) {
                //连接设备失败
                failReason = getContext().getString(R.string.remoteplayback_connect_device_error);
            } else if (errorCode == 380209) {
                //连接服务器失败
                failReason = getContext().getString(R.string.remoteplayback_connect_server_error);
            } else if (errorCode == 102004) {
                failReason = getContext().getString(R.string.realplay_fail_connect_device);
            } else if (errorCode == 102003 || errorCode == 380121) {
                //设备不存在
                failReason = getContext().getString(R.string.realplay_fail_device_not_exist);
            } else if (errorCode == 400003) {
                failReason = getContext().getString(R.string.camera_not_online);
            } else {
                failReason = CommonUtils.getErrorTip(getContext(), R.string.remoteplayback_fail, errorCode);
            }

            int errorId = CommonUtils.getErrorId(errorCode);

            if (errorId != 0) {
                failReason = getContext().getString(errorId);
            }

            if (errorCode == 245410) {
                failReason = getContext().getString(R.string.remoteplayback_fail_5410);
            }

            // The device-not-exist codes get a help line appended, unless the camera is shared or
            // an experience device.
            if (errorCode != 102003 && errorCode != 380121) {
                showFailureText(failReason, true);
            } else if (!deviceCameraInfo.isSharedCamera() && !deviceCameraInfo.isExperience()) {
                // 失败原因 + 帮助链接
                String helpText = getContext().getString(R.string.goto_help_error_page);
                SpannableStringBuilder builder = new SpannableStringBuilder(failReason + "\n" + helpText);
                // The colour span starts at the newline and runs to the end. For example, a
                // 10-char reason and 6-char help text give a span from 10 to 17, the end of the
                // 17-char string.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c1)), failReason.length(),
                        failReason.length() + 1 + helpText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                showFailureText(builder, true);
            } else {
                showFailureText(failReason, true);
            }
            mFailureTextView.setVisibility(View.VISIBLE);
        }

        mLoadingTextView.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);
    }

    /**
     * Sets the failure message without changing its visibility. With showReloadIcon the refresh
     * drawable sits below the text and taps go to onClick, which restarts playback or opens help.
     * Without it the text has no icon and no listener.
     */
    public final void showFailureText(CharSequence failReason, boolean showReloadIcon) {
        mFailureTextView.setText(failReason);
        mFailureTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, showReloadIcon ? R.drawable.refresh_ico_normal : 0);
        mFailureTextView.setOnClickListener(showReloadIcon ? this : null);
    }

    public void onPlaySuccess() {
        // Clearing the count here makes a later 380418 eligible for one silent retry again.
        playCount = 0;
        HikStat.onCoreEvent(6002, 1, System.currentTimeMillis(), 0);
        mCoverImageView.setVisibility(View.GONE);
        mLoadingTextView.setVisibility(View.GONE);
        mFailureTextView.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);

        // The shunt check runs here after each success, but it sends no request for a serial
        // already in SHUNT_CHECK_SET.
        checkShuntAuth();

        // With windowScale above 1 the picture starts zoomed. The target rect keeps the view
        // width, is windowScale times as tall, and is centred vertically.
        if (windowScale > 1) {

            RectF oldMax = new RectF();
            oldMax.set(0, 0, mPlayView.getMeasuredWidth(), mPlayView.getMeasuredHeight());
            RectF newMax = new RectF();
            newMax.set(0, 0, 0, 0);
            float width = oldMax.width();
            float height = windowScale * width;
            // 偏移量
            float dx = (newMax.left - (width - mPlayView.getMeasuredWidth()) / 2);
            // Example: a measured size of 1080 x 608 with windowScale 1.5 gives height 1620 and dy
            // = -(1620 - 608) / 2 = -506, so the rect is 0, -506, 1080, 1114. dx is always 0
            // because width equals the measured width.
            float dy = (newMax.top - (height - mPlayView.getMeasuredHeight()) / 2);

            newMax.set(dx, dy, dx + width, dy + height);
            LogUtil.d(logTag + "  success", oldMax.left + "-" + oldMax.top + "-" + oldMax.right + "-"
                    + oldMax.bottom + "       " + newMax.left + "-" + newMax.top + "-"
                    + newMax.right + "-" + newMax.bottom);
            setPlayScale(windowScale, oldMax, newMax);
        } else {
            // If the view is already at scale 1, setPlayScale does nothing.
            setPlayScale(1, null, null);
        }


        // The touch bounds now use the measured size and windowScale, replacing the screen-based
        // guess made at construction.
        touchListener.setSacaleRect(4.0f, 0, 0, mPlayView.getMeasuredWidth(),
                mPlayView.getMeasuredHeight(), windowScale);

        // Touch zoom is live only from here until onPlayStopped removes it, and the cover stops
        // taking clicks meanwhile.
        mPlayView.setOnTouchListener(touchListener);
        mCoverImageView.setOnClickListener(null);
        mPlayView.setVisibility(View.GONE);
        mPlayView.setVisibility(View.VISIBLE);

        // Fisheye playback starts 100 ms later on the handler, not inside this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                controller.startFecPlay();
            }
        }, 100);

        // 打印debug信息
        String getType = "取流类型：" + RemotePlayBackConstant.getPlayBackType(controller.getPlaybackType());

        setDebugInfo(getType);
    }

    /**
     * Runs only for history playback, on a device that supports smart distribution, when its
     * serial is not yet in GlobalVariable.SHUNT_CHECK_SET. The status is fetched on the single
     * thread pool and handled on the main thread. False shows the tip, while true adds the serial
     * to the set so later plays skip the request; an error is only printed, so the next success
     * asks again.
     */
    public final void checkShuntAuth() {

        if (sourceType != PlaybackSourceEnum.HISTORY_PLAYBACK) {
            return;
        }

        if (!deviceCameraInfo.isSupportSmartDistribution()) {
            LogUtil.d(logTag, "checkShowAntInfo, not supportSmartDistribution");
            return;
        }

        HashSet<String> shuntCheck = GlobalVariable.SHUNT_CHECK_SET.get();
        if (shuntCheck.contains(deviceCameraInfo.getDeviceSerial())) {
            LogUtil.d(logTag, "checkShowAntInfo, GlobalVariable contains ");
            return;
        }
        PlayerDeviceRepository.getShuntAuthStatus(deviceCameraInfo.getDeviceSerial()).rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtil.d(logTag, "checkShowAntInfo, getShuntAuthStatus " + aBoolean);
                        if (!aBoolean) {
                            showAntInfo();
                        } else {
                            HashSet<String> tempShunt = GlobalVariable.SHUNT_CHECK_SET.get();
                            tempShunt.add(deviceCameraInfo.getDeviceSerial());
                            GlobalVariable.SHUNT_CHECK_SET.set(tempShunt);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the tip for 3 seconds, with a settings button that leads to the smart split flow, and
     * enables shunt auth for this device and channel in the background. Any reply, true or false,
     * adds the serial to SHUNT_CHECK_SET, so the tip shows once per serial while the set lasts. An
     * error leaves the serial out of the set.
     */
    public final void showAntInfo() {
        // 显示蚂蚁分流信息
        mAntTipsLayout.setVisibility(View.VISIBLE);
        mAntTipsSettingBtn.setOnClickListener(new PlaybackView$4(this));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAntTipsLayout.setVisibility(View.GONE);
            }
        }, 3 * 1000);

        LogUtil.d(logTag, "checkShowAntInfo. enableShuntAuth "
                + deviceCameraInfo.getDeviceSerial() + " " + deviceCameraInfo.getChannelNo());

        PlayerDeviceRepository.enableShuntAuth(deviceCameraInfo.getDeviceSerial(), deviceCameraInfo.getChannelNo()).rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtil.d(logTag, "checkShowAntInfo, aBoolean " + aBoolean);
                        HashSet<String> shuntCheck = GlobalVariable.SHUNT_CHECK_SET.get();
                        shuntCheck.add(deviceCameraInfo.getDeviceSerial());
                        GlobalVariable.SHUNT_CHECK_SET.set(shuntCheck);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(logTag, "checkShowAntInfo, error ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces any open password dialog with a new one. The first message depends on whether the
     * last attempt used SMS decryption. The SMS-code link appears only when
     * getSupportRemoteAuthRandcode returns 1 and the camera is not shared. Confirm closes the
     * dialog, stores the typed password on the controller and restarts playback; cancel only
     * closes it.
     */
    public final void showPasswordErrorDialog() {
        dismissPasswordDialog();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // 显示输入框
        View view = inflater.inflate(R.layout.password_error_layout, null);
        SingleEditText passwordEdit = (SingleEditText) view.findViewById(R.id.new_password);
        // 密码长度限制
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        TextView decrypt1 = (TextView) view.findViewById(R.id.message1);
        TextView decrypt2 = (TextView) view.findViewById(R.id.message2);
        decrypt2.setVisibility(View.GONE);
        if (deviceCameraInfo.isDecryptPassword()) {
            decrypt1.setText(R.string.decrypt_cloud_picture_via_sms_verification_code_fail);
        } else {
            decrypt1.setText(R.string.message_encrypt_inputpsw_tip_title);
            if (deviceCameraInfo.getSupportRemoteAuthRandcode() == 1 && !deviceCameraInfo.isSharedCamera()) {
                decrypt2 = (TextView) view.findViewById(R.id.decrypt);
                decrypt2.setText(R.string.decrypt_via_sms_verification_code);
                decrypt2.setOnClickListener(new PlaybackView$7(this));
                decrypt2.setVisibility(View.VISIBLE);
            }
        }
        EZDialog.Builder builder = new EZDialog.Builder(getContext()).setTitle(R.string.realplay_encrypt_password_error_title).setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissPasswordDialog();
                        controller.setPassword(passwordEdit.getText().toString());
                        controller.restartPlayback();
                    }
                }).setNegativeButton(R.string.cancel, null);
        // No dialog is shown on a finishing activity, and the dialog field stays null. The
        // keyboard request below still runs.
        if (!activity.isFinishing()) {
            dialog = builder.show();
        }
        // 打开输入法
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Hides the soft keyboard through the window mode, and closes the dialog only if it is showing
     * and the activity is still alive. The field is cleared in every case, so a later show starts
     * fresh.
     */
    public final void dismissPasswordDialog() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * debug下显示调试信息
     */
    private void setDebugInfo(CharSequence info) {
        if (Config.LOGGING) {
            mDebugInfoView.setText(info);
        }
    }

    /**
     * debug下追加调试信息
     *
     * @param info 追加播放次数
     */
    public void addDebugInfo(int info) {
        // Appends a line with the current clip's play count below the existing debug text.
        if (Config.LOGGING) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(mDebugInfoView.getText()).append("\n").append("当前录像片段播放次数：").append(info);
            mDebugInfoView.setText(buffer.toString());
        }
    }

    /**
     * Throws the given Throwable unchanged. T is inferred as an unchecked type at each call and
     * the cast is erased, so checked exceptions pass without a throws clause. It never returns;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Receives the ringer-mode broadcasts registered in initControllers and routes each one
     * through CrashInterceptor's around advice. handleRingerModeChanged then passes the
     * controller's isSoundOpen back to setSoundOpen, which re-applies the current sound state.
     */
    public class PlaybackBroadcastReceiver extends BroadcastReceiver {

        public static JoinPoint.StaticPart onReceiveStaticPart = null;

        static {
            initStaticParts();
        }

        private PlaybackBroadcastReceiver() {
        }

        public static void initStaticParts() {
            Factory factory = new Factory("PlaybackView.java", PlaybackBroadcastReceiver.class);
            onReceiveStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                    factory.makeMethodSig("1", "onReceive",
                            "com.videogo.playback.ui.core.PlaybackView$PlaybackBroadcastReceiver",
                            "android.content.Context:android.content.Intent", "context:intent", "", "void"), 1096);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The static part built in the static block describes onReceive, with its context and
            // intent arguments, for this join point.
            JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
            CrashInterceptor interceptor = CrashInterceptor.aspectOf();
            Object[] state = {this, context, intent, joinPoint};
            interceptor.hookBroadcastReceiver(new PlaybackView$PlaybackBroadcastReceiver$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        }

        public static final void handleRingerModeChanged(PlaybackBroadcastReceiver receiver, Context context,
                                                         Intent intent, JoinPoint joinPoint) {
            // Other actions are ignored, and the filter registers only this one.
            if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                receiver.getOuterView().controller.setSoundOpen(receiver.getOuterView().controller.isSoundOpen());
            }
        }

        private PlaybackView getOuterView() {
            return PlaybackView.this;
        }
    }

    /************************* 下列方法是开放给外部的方法 ***************************/
    public float getRealRatio() {
        return this.realRatio;
    }

    /**
     * 设置监听.  默认无
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener userClickListener) {
        // The listener is not attached to the frame itself. It is stored and called on single taps
        // while playing and on cover clicks after a stop, and null turns both off.
        this.userClickListener = userClickListener;
    }

    public PlaybackController getController() {
        return controller;
    }

    /**
     * 失败提示是否可见
     */
    public boolean getFailureTextVisible() {
        return mFailureTextView.getVisibility() == View.VISIBLE;
    }

    /**
     * 重新启动
     */
    public void restartPlayback2() {
        controller.restartPlayback();
    }

    public ImageView getPlayCoverView() {
        return mCoverImageView;
    }

    public void registerPlaybackCallback(PlaybackCallback callback) {
        // Callbacks are notified in onPlayStopped. unregisterPlaybackCallback removes the first
        // equal entry only.
        mPlaybackCallbacks.add(callback);
    }

    public void unregisterPlaybackCallback(PlaybackCallback callback) {
        mPlaybackCallbacks.remove(callback);
    }

    public void setPlayCover(Bitmap defaultPic) {
        mCoverImageView.setImageBitmap(defaultPic);
    }

    public void setDeviceCameraInfo(PlaybackDeviceCameraInfo deviceCameraInfo, PlaybackSourceEnum sourceType) {
        // This must run before playback: it stores the device, copies its ratio and builds the
        // matching source.
        this.deviceCameraInfo = deviceCameraInfo;
        this.realRatio = this.deviceCameraInfo.getDeviceInfoRealRatio();
        this.sourceType = sourceType;
        createSource(sourceType);
    }

    public final void createSource(PlaybackSourceEnum sourceEnum) {
        // Each source kind maps to its strategy, and any value not listed falls to
        // LocalAlbumSource. A null kind throws NullPointerException at the switch.
        switch (sourceEnum) {
            case MESSAGE_PLAYBACK:
                source = new MessagePlaybackSource();
                break;
            case CLOUD_PLAYBACK:
                source = new CloudPlaybackSource();
                break;
            case CLOUD_SHARE_PLAYBACK:
                source = new CloudShareSource();
                break;
            case CLOUD_SHARE_INFO_PLAYBACK:
                source = new CloudShareInfoSource();
                break;
            case CLOUD_SPACE_PLAYBACK:
                source = new CloudSpaceSource();
                break;
            case CLOUD_DOWN_PLAYBACK:
                source = new CloudDownSource();
                break;
            case HISTORY_PLAYBACK:
                source = new HistoryPlaybackSource();
                break;
            default:
                source = new LocalAlbumSource();
                break;
        }
    }

    /**
     * 更新窗口大小
     *
     * @param displayType 窗口展示类型
     */
    public void updateWindowSize(int displayType) {
        // Without a source nothing changes, and windowScale keeps its value.
        if (source != null) {
            windowScale = source.updateWindowSize(this, realRatio, displayType);
        }
    }

    public void updatePlaybackView() {
    }

    public void setPlayScale(float scale, RectF newMax, RectF oldMax) {
        // A changed scale is sent to the controller, stored and shown through the source's scale
        // label. An unchanged scale above 1 only resends the region, so panning at the same zoom
        // still moves the picture. Example: 1 to 2 sends and relabels, 2 to 2 only sends, and 1 to
        // 1 does nothing.
        if (playScale != scale) {
            controller.setDisplayRegion(scale, newMax, oldMax);
            playScale = scale;

            if (source != null) {
                source.updatePlayRegion(mScaleTextView, scale);
            }
        } else if (scale > 1) {
            controller.setDisplayRegion(scale, newMax, oldMax);
        }
    }

    public void onPlayResumed() {
    }

    public void updateLoadingProgress(final int progress) {
        // Shows the real progress and stores it in the view tag. If no newer value arrives within
        // 300 ms, a random 0 to 24 points is added, so 40 shows as something from 40 to 64.
        mLoadingTextView.setVisibility(View.VISIBLE);
        mFailureTextView.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);
        mLoadingTextView.setPercent(progress);
        mLoadingTextView.setTag(progress);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int oldPercent = (Integer) mLoadingTextView.getTag();
                // A newer updateLoadingProgress call has replaced the tag, so this stale task
                // leaves the newer value alone.
                if (oldPercent == progress) {
                    SecureRandom random = new SecureRandom();
                    int result = progress + random.nextInt(25);
                    mLoadingTextView.setTag(result);
                    mLoadingTextView.setPercent(result);
                }
            }
        }, 300);
    }

    public void setOnBtnClickListener(OnClickListener listener) {

    }
}
