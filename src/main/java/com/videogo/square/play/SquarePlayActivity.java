/*
 * Plays live square video streams described by RTSP-style URLs, lets the user switch between them
 * through a gallery, and optionally shows a comment fragment below the picture. onCreate, onClick
 * and the broadcast receiver wrap their bodies in closures that interceptor aspects run, and those
 * closures call the static *Impl methods. Creation runs initData (handler, receiver, URL parsing),
 * then initView (layout, touch zoom, gallery), then loadSquareVideoFromIntent, which may fetch the
 * video info in the background before filling the camera list. Playback status lives in mStatus:
 * startRealPlay sets PREPARE, the player reports back through handler messages that handleMessage
 * dispatches, and stopRealPlay sets RTSP_DISCONNECT. A one-second timer posts MSG_UPDATE_UI to
 * refresh traffic figures, auto-hide the control window and count down the mobile-data warning
 * dialog.
 */
package com.videogo.square.play;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.camera.CameraManager;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.constant.Config;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.hook.CrashInterceptor;
import com.videogo.main.RootActivity;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.SquarePlayerManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.share.ShareCtrl;
import com.videogo.square.R;
import com.videogo.square.detail.SquareVideoDetailFragment;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.CustomTouchListener;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.sdk.Gallery;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity is its own click, surface, handler and touch listener, so callbacks from the
 * surface view, the gallery and the HikHandler all land on methods of this one instance and share
 * its fields.
 */
@Route(path = "/square/SquarePlayActivity", extras = 5)
public class SquarePlayActivity extends RootActivity implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback, View.OnTouchListener {
    private static final String TAG = "SquarePlayActivity";

    private static final String EXTRA_RTSP_URL = "com.videogo.EXTRA_RTSP_URL";

    private static final String EXTRA_SQUARE_VIDEO_INFO = "com.videogo.EXTRA_SQUARE_VIDEO_INFO";

    /**
     * Values of msg.what dispatched by handleMessage. The connecting, redirect and receive-data
     * codes only move the loading bar (50, 25 and 75 percent), and the live-URL failure code
     * shares the 50 percent branch with connecting.
     */
    private static final int MSG_PREPARE_REAL_PLAY_SUCCESS = 102;
    private static final int MSG_PREPARE_REAL_PLAY_FAIL = 103;
    private static final int MSG_PREPARE_REAL_PLAY_REDIRECT = 124;
    private static final int SQUARE_GET_LIVE_RTSP_URL_FAIL = 125;
    private static final int MSG_PREPARE_REAL_PLAY_RECEIVEDATA = 126;
    private static final int SQUARE_GET_LIVE_RTSP_URL_SUCCESS = 127;
    private static final int MSG_PREPARE_REAL_PLAY_CONNECTING = 130;
    private static final int MSG_ALARM_VOLTAGE_REBOOT_SUCCESS = 131;
    private static final int MSG_ALARM_VOLTAGE_REBOOT_FAIL = 134;
    private static final int MSG_UPDATE_UI = 200;
    private static final int MSG_START_REAL_PLAY = 201;
    private static final int MSG_UPDATE_PREVIEW_STATUS = 202;

    // 播放状态
    private static final int STATUS_INIT = 0;
    /**
     * PREPARE is set by startRealPlay and blocks a second start; PLAY is set on success and is the
     * only status that allows zoom and sensor rotation; RTSP_DISCONNECT is set by every
     * stopRealPlay; STOP is set after stopping in onStop and on screen-off so onResume restarts;
     * PREVIEW means the broadcast has not begun and suppresses playback in onResume, onStop and on
     * screen-off.
     */
    private static final int STATUS_PREPARE = 1;
    private static final int STATUS_RTSP_DISCONNECT = 2;
    private static final int STATUS_PLAY = 3;
    private static final int STATUS_STOP = 4;
    private static final int STATUS_PAUSE = 5;
    private static final int STATUS_PREVIEW = 6;

    // 横屏时控制控制条隐藏的时间，单位s
    private static final int LANDSCAPE_HIDE_TIME = 5;

    /**
     * Fields parsed from the current stream URL (square id, serial, channel, sound type, covers,
     * start time, preview flag, favorite id); parseRtspUrl rewrites them whenever mRtspUrl
     * changes.
     */
    public RealPlaySquareInfo realPlaySquareInfo = null;
    public SquareCameraInfo squareCameraInfo = null;
    public SquareVideoInfo squareVideoInfo = null;
    /**
     * Items behind the gallery. loadCameraList creates a one-element list when none is set, and
     * replaceCameraInfo swaps the current entry in place by reference, keeping its index.
     */
    public ArrayList<SquareCameraInfo> mSquareCameraInfoList = null;

    public SquarePlayerManager squarePlayerManager = null;
    public RealPlayerHelper realPlayerHelper = null;

    public LocalInfo localInfo = null;
    public HikHandler handler = null;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    /**
     * Height-to-width ratio passed to Utils.getPlayViewLp; 0.5625 is 9/16.
     */
    public float videoAspectRatio = 0.5625f;

    public int mStatus = STATUS_INIT;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /** 强制跟随的方向 */
    public int forceOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * lastStreamFlow is the player's byte counter at the previous UI tick, so the difference to
     * the next reading gives the rate; totalStreamFlow holds bytes of players already stopped,
     * since stopRealPlay adds the counter there and resets lastStreamFlow to 0.
     */
    public long lastStreamFlow = 0;
    public long totalStreamFlow = 0;

    //手机网络告警阀值
    public int netWarnThreshold = 0;

    public LinearLayout liveLayout = null;
    public RelativeLayout playLayout = null;
    public SurfaceView surfaceView = null;
    public SurfaceHolder surfaceHolder = null;

    public CustomTouchListener touchListener = null;

    // gallery布局
    public FrameLayout galleryLayout = null;
    public Gallery gallery = null;
    public ImageView animImageView = null;//封面

    public RealPlayAdapter realPlayAdapter = null;
    public View currentView = null;//当前显示的播放view
    public LiveWindowManager liveWindowManager = null;
    public TextView flowTextView = null;

    /**
     * Seconds the control window has been visible: the timer counts up to at most 5, and
     * updateRealPlayUI hides the window and resets the count when it equals LANDSCAPE_HIDE_TIME.
     * Taps in the window and showing it again reset it to 0.
     */
    public int hideCounter = 0;

    /**
     * Reset to 10 by showNetWarnDialog and decremented once per timer tick while the dialog shows;
     * when it reaches 0, updateRealPlayUI closes the dialog and stops playback.
     */
    public int countdown = 10;   //网络告警倒计时

    // 当前的缩放比例1.0f为无缩放
    public float zoomScale = 1.0f;
    public AlertDialog netWarnDialog = null;
    public FrameLayout expandLayout = null;

    /** 屏幕方向 */
    public ScreenOrientationHelper screenOrientationHelper;

    public WaitDialog waitDialog = null;
    public SquareVideoDetailFragment squareVideoDetailFragment;

    public RealPlayBroadcastReceiver realPlayReceiver = null;

    public ViewGroup launchTimeLayout;
    public TextView launchTimeTip;
    public TextView launchTimeText;
    public Button favoriteButton;
    public ImageView launchTimeBackView;

    public Timer uiTimer = null;
    public TimerTask uiTimerTask = null;

    /**
     * Starts true so the first load shows the network tip; showLoadingUi clears it after showing,
     * and a connectivity change outside playback sets it again so the tip appears on the next
     * load.
     */
    public boolean networkTipPending = true;

    /**
     * Runs on each MSG_UPDATE_UI tick: hides the control window after five visible seconds,
     * refreshes the traffic text, then either checks the warning threshold or, while the warning
     * dialog shows, counts it down. A countdown of 0 has the same effect as pressing Stop in the
     * dialog.
     */
    @SuppressLint("StringFormatMatches")
    private void updateRealPlayUI() {

        if (hideCounter == LANDSCAPE_HIDE_TIME) {
            hideCounter = 0;
            liveWindowManager.setVisibility(View.GONE);
        }

        refreshPlayFlow();

        if (netWarnDialog == null || !netWarnDialog.isShowing()) {
            checkNetWarn(lastStreamFlow);
        } else {
            if (countdown == 0) {
                dismissDialogSafely(netWarnDialog);
                netWarnDialog = null;
                // A stream already disconnected is not stopped a second time.
                if (mStatus != STATUS_RTSP_DISCONNECT) {
                    stopPlayStatus();
                    showIdleUi();
                }
            } else {
                netWarnDialog.setMessage(getString(R.string.realplay_net_warn) + getString(R.string.stop_in_seconds, countdown));
            }
        }
    }

    /**
     * 将窗口整个铺满播放控件
     */
    public final void updateLayoutParams() {
        // 表示容纳播放窗口的最大宽度；若等比例缩放到此宽度小于理想高度，就表示，窗口部分需要填充
        int limitWidth = localInfo.getScreenWidth();
        // 表示容纳播放窗口的最大高度；若等比例缩放到最大宽度是此高度小于理想宽度，就表示，窗口部分需要填充
        int limitHeight;
        // Portrait leaves room for the navigation bar; landscape uses the full screen height as
        // the limit.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            limitHeight = localInfo.getScreenHeight() - localInfo.getNavigationBarHeight();
        } else {
            limitHeight = localInfo.getScreenHeight();
        }

        // 目前窗口应该显示的理想的宽和高
        int width = 0, height = 0;
        // ow and oh are the default 16:9 box at full screen width, e.g. a width of 1080 gives oh =
        // (int) 607.5 = 607; Utils.getPlayViewLp combines them with the ratio, orientation and
        // limits to return the surface size.
        int ow = localInfo.getScreenWidth();
        int oh = (int) (localInfo.getScreenWidth() * 0.5625f);

        RelativeLayout.LayoutParams params = Utils.getPlayViewLp(videoAspectRatio, orientation, ow, oh, limitWidth, limitHeight);
        width = params.width;
        height = params.height;

        // The gallery and the vertical overlay span the full width at the computed height, while
        // the surface alone gets the exact computed width, so the overlays stay full width while
        // the picture keeps its ratio.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        galleryLayout.setLayoutParams(params);
        findViewById(R.id.live_play_vertical_layout).setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
        // With comments the play area wraps its content so the comment panel below gets the rest
        // of the column; without comments it takes all remaining weight.
        if (realPlaySquareInfo.mSupportComment) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            playLayout.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            lp.weight = 1;
            playLayout.setLayoutParams(lp);
        }
        // Zoom is capped at 4x inside the new surface bounds; the following applyZoom(1) drops any
        // zoom because the old display region no longer fits, and does nothing when not zoomed.
        touchListener.setSacaleRect(4.0f, 0, 0, width, height);
        applyZoom(1.0f, null, null);
    }

    public final void showDebugInfo() {
        if (!Config.LOGGING) {
            return;
        }
        // Only in logging builds, and only once a player exists.
        if (squarePlayerManager != null) {
            Utils.showLog(this, squarePlayerManager.getPlayInfo());
        }

    }

    /**
     * 启动UI定时器去不断刷新播放ui信息，如播放流量等
     */
    public final void startUiTimer() {
        // cancelTimers first so at most one timer runs. The task runs on the timer's thread and
        // only bumps counters and posts MSG_UPDATE_UI, leaving all view work to handleMessage.
        cancelTimers();
        uiTimer = new Timer();
        uiTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (liveWindowManager != null && liveWindowManager.getVisibility() == View.VISIBLE) {
                    if (hideCounter < 5) {
                        hideCounter++;
                    }
                }
                if ((netWarnDialog != null && netWarnDialog.isShowing()) && countdown > 0) {
                    countdown--;
                }
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_UPDATE_UI);
                }
            }
        };
        // Fires at once and then every 1000 ms, which is what makes hideCounter and countdown
        // count seconds.
        uiTimer.schedule(uiTimerTask, 0, 1000);
    }

    public final void stopPlayStatus() {
        // Stops with no error or module code, so 0,0 is reported to the player.
        stopRealPlay(0, 0, 0);
    }

    public final void cancelTimers() {
        // Queued MSG_UPDATE_UI messages are removed too, so no tick is handled after cancellation;
        // handler must already be set.
        handler.removeMessages(MSG_UPDATE_UI);
        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }
        if (uiTimerTask != null) {
            uiTimerTask.cancel();
            uiTimerTask = null;
        }
    }

    public int getPlayStatus() {
        return mStatus;
    }

    public void setForceOrientation(int screenOrientation) {
        // The same value returns early. UNDEFINED hands rotation back to updateSensorOrientation;
        // portrait or landscape rotates the screen only when it differs from the current
        // orientation, then turns the sensor off so the forced orientation holds.
        if (forceOrientation == screenOrientation) {
            LogUtil.debugLog(TAG, "setForceOrientation no change");
            return;
        }

        forceOrientation = screenOrientation;
        if (Configuration.ORIENTATION_UNDEFINED == forceOrientation) {
            updateSensorOrientation();
        } else {
            if (forceOrientation != orientation) {
                if (Configuration.ORIENTATION_PORTRAIT == forceOrientation) {
                    screenOrientationHelper.portrait();
                } else {
                    screenOrientationHelper.landscape();
                }
            }
            screenOrientationHelper.disableSensorOrientation();
        }
    }

    public Bitmap getPictrue() throws BaseException {
        // Null when no player has been created yet.
        return squarePlayerManager != null ? squarePlayerManager.getPicture() : null;
    }

    /**
     * Fills the gallery adapter and selects a start position. With no list a single empty
     * SquareCameraInfo is used and the position stays 0; with one item it also stays 0; with
     * several, the position is moved far from zero at a multiple of the list size, and
     * realPlayAdapter.checkPosition later maps raw positions back to list indexes.
     */
    public final void loadCameraList() {
        int selectPosition = 0;
        if (mSquareCameraInfoList == null) {
            mSquareCameraInfoList = new ArrayList<>();
            squareCameraInfo = new SquareCameraInfo();
            mSquareCameraInfoList.add(squareCameraInfo);
        } else {
            if (mSquareCameraInfoList.size() > 1) {
                int matchIndex = 0;
                try {
                    for (int i = 0; i < mSquareCameraInfoList.size(); ++i) {
                        SquareCameraInfo tempCameraInfo = mSquareCameraInfoList.get(i);
                        // Compares the item id, as a string, with the squareid parsed from the
                        // URL; the first match wins.
                        if (TextUtils.equals(String.valueOf(tempCameraInfo.getId()), realPlaySquareInfo.mSquareId)) {
                            matchIndex = i;
                            squareCameraInfo = tempCameraInfo;
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                //设置滚动最大次数，使滚动gallery不会超出范围
                selectPosition = matchIndex + (Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mSquareCameraInfoList.size());
            }
            squareCameraInfo = mSquareCameraInfoList.get(0);
        }

        realPlayAdapter.setItemList(mSquareCameraInfoList);
        gallery.setAdapter(realPlayAdapter);
        gallery.setSelection(selectPosition);
    }

    public final void refreshPlayFlow() {
        // Skipped while the traffic text is hidden, so lastStreamFlow is not advanced then.
        if (squarePlayerManager != null && flowTextView.getVisibility() == View.VISIBLE) {
            long streamFlot = squarePlayerManager.getStreamFlow();
            updateFlowText(streamFlot);
        }
    }

    /**
     * 安全地关闭对话框
     *
     * @param dialog
     */
    public final void dismissDialogSafely(AlertDialog dialog) {
        // Skips null, hidden dialogs and a finishing activity, and swallows any exception from
        // dismiss, so callers can use it in any dialog state.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public final void showNetWarnDialog() {
        // Restarts the countdown at 10; the timer decrements it while the dialog shows and
        // updateRealPlayUI appends the remaining seconds to the message. Stop does what a
        // countdown of 0 does; Continue only closes the dialog.
        countdown = 10;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.realplay_net_warn);
        builder.setPositiveButton(R.string.realplay_stop, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dismissDialogSafely(netWarnDialog);
                netWarnDialog = null;
                if (mStatus != STATUS_RTSP_DISCONNECT) {
                    stopPlayStatus();
                    showIdleUi();
                }
            }
        });
        builder.setNegativeButton(R.string.realplay_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dismissDialogSafely(netWarnDialog);

                netWarnDialog = null;
            }
        });
        // When finishing, no dialog is created and netWarnDialog stays null.
        if (!isFinishing()) {
            netWarnDialog = builder.create();
            Window win = netWarnDialog.getWindow();
            if (win != null) {
                win.setGravity(Gravity.CENTER);
            }

            netWarnDialog.show();
        }
    }

    public boolean canZoom(float scale) {
        // The scale is ignored; zoom gestures only work while playing.
        return mStatus == STATUS_PLAY;
    }

    /**
     *  缩放调用逻辑
     * @param scale  例如0.1，0.2，1.0，1.1，1.2...代表比例的变化范围(必填)
     * @param newFrame RectF：代表显示视频区域  m_oFrame 移动缩放后视频内容显示区域(选填)
     * @param newResolution RectF：代表该窗口对应的实际物理像素 m_oResolution 移动缩放后视频内容显示区域(选填)
     */
    public void onZoomChange(float scale, RectF newFrame, RectF newResolution) {
        LogUtil.debugLog(TAG, "onZoomChange:" + scale);

        // In any other status the gesture is dropped and zoomScale is left as it is.
        if (mStatus == STATUS_PLAY) {
            if (scale > 1f && scale < 1.1f) {//刚开始放大时，直接放大到1.1倍
                scale = 1.1f;
            }
            applyZoom(scale, newFrame, newResolution);
        }
    }

    /**
     * 缩放处理
     * @param newFrame RectF：代表显示视频区域m_oFrame 移动缩放后视频内容显示区域(选填)
     * @param newResolution RectF：代表该窗口对应的实际物理像素 m_oResolution 移动缩放后视频内容显示区域(选填)
     */
    public final void applyZoom(float scale, RectF newFrame, RectF newResolution) {
        // Returning to 1 shows the gallery again and resets the player's display region, unless
        // zoomScale is already 1. An unchanged non-1 scale is a pan, so only the region moves. A
        // new non-1 scale hides the gallery and control window, since canDrag refuses drags while
        // the gallery shows.
        if (1 == scale) {
            if (zoomScale == scale) {
                return;
            }

            galleryLayout.setVisibility(View.VISIBLE);
            // 恢复到初始比例不用关注画布的new info newFrame, newResolution
            realPlayerHelper.setDisplayRegionTask(squarePlayerManager, false, null, null);
        } else {
            if (zoomScale == scale) {//缩放比例不变移动
                //调用SDK移动接口
                realPlayerHelper.setDisplayRegionTask(squarePlayerManager, true, newFrame, newResolution);
                return;
            }
            galleryLayout.setVisibility(View.GONE);
            liveWindowManager.setVisibility(View.GONE);

            realPlayerHelper.setDisplayRegionTask(squarePlayerManager, true, newFrame, newResolution);
        }
        zoomScale = scale;
    }

    @Override
    public void onBackPressed() {
        // In landscape Back first rotates to portrait; in portrait the detail fragment is asked
        // first, and back runs only when there is no fragment or its onBack returns true.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            screenOrientationHelper.portrait();
        } else {
            if (squareVideoDetailFragment == null || squareVideoDetailFragment.onBack()) {
                back();
            }
        }
    }

    public void back() {
        // When not in portrait this only rotates back. Otherwise it stops a playing or preparing
        // stream (preview and disconnected need no stop), opens the main tab when the launching
        // intent asked for it, and finishes.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            screenOrientationHelper.portrait();
            return;
        }
        if (mStatus != STATUS_PREVIEW && mStatus != STATUS_RTSP_DISCONNECT) {
            stopPlayStatus();
            showIdleUi();
        }
        if (getIntent().getBooleanExtra("is_back_maintab", false)) {
            ActivityUtil.goToMainTab(this);
        }
        finish();
    }

    @Override
    public void finish() {
        // With a fragment its counters and favorite id become the result. Outside preview the
        // square id from the URL is added as well, overwriting the fragment's value under the same
        // key.
        Intent data = null;
        if (squareVideoDetailFragment != null) {
            data = new Intent();
            data.putExtra("com.videogo.EXTRA_SQUARE_ID", squareVideoDetailFragment.getSquareId());
            data.putExtra("com.videogo.EXTRA_PLAY_COUNT", squareVideoDetailFragment.getPlayNumber());
            data.putExtra("com.videogo.EXTRA_LIKE_COUNT", squareVideoDetailFragment.getPraiseNumber());
            data.putExtra("com.videogo.EXTRA_COMMENT_COUNT", squareVideoDetailFragment.getCommentNumber());
            data.putExtra("com.videogo.EXTRA_FAVORITE", squareVideoDetailFragment.getFavoriteId());
            setResult(RESULT_OK, data);
        }

        if (mStatus != STATUS_PREVIEW) {
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("com.videogo.EXTRA_SQUARE_ID", realPlaySquareInfo.mSquareId);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stored before relayout, because updateLayoutParams and updateOrientationLayout read this
        // field rather than the configuration.
        orientation = newConfig.orientation;

        if (squareVideoDetailFragment != null) {
            squareVideoDetailFragment.dismissInputDialog();
        }
        refreshLayoutForConfig();
        if (screenOrientationHelper != null) {
            screenOrientationHelper.setButtonChecked(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (squareVideoDetailFragment != null) {
            squareVideoDetailFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (liveWindowManager != null) {
            liveWindowManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 重新测量计算视频各组件的布局
     */
    public final void refreshLayoutForConfig() {
        // 先隐藏surface，重新布局后再显示
        surfaceView.setVisibility(View.INVISIBLE);
        updateLayoutParams();
        surfaceView.setVisibility(View.VISIBLE);
        applyZoom(1.0f, null, null);

        // Then switches fullscreen flags, the comment panel and the control window for the new
        // orientation.
        updateOrientationLayout();
    }

    public final void showPlayError(String errorInfo) {
        // Uses -1 as the error code.
        showPlayErrorWithCode(errorInfo, -1);
    }

    public final void showPlayErrorWithCode(String errorInfo, int errorCode) {
        // Stops the UI timer, locks rotation unless the status is PLAY (the status itself is not
        // changed), shows the message on the current gallery item, and hides the traffic text and
        // control window.
        cancelTimers();


        updateSensorOrientation();
        realPlayAdapter.setLoadingFail(currentView, errorInfo, errorCode);
        flowTextView.setVisibility(View.GONE);
        liveWindowManager.setVisibility(View.GONE);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending preview and start messages are removed before the handler is dropped, so no
        // delayed message is dispatched to a destroyed activity; the adapter is emptied and
        // detached from the gallery.
        handler.removeMessages(MSG_UPDATE_PREVIEW_STATUS);
        handler.removeMessages(MSG_START_REAL_PLAY);
        removeHandler(handler);
        handler = null;

        if (realPlayReceiver != null) {
            unregisterReceiver(realPlayReceiver);
        }
        squarePlayerManager = null;
        currentView = null;

        if (realPlayAdapter != null) {
            realPlayAdapter.setItemList(null);
            realPlayAdapter.notifyDataSetChanged();
            realPlayAdapter = null;
        }
        if (gallery != null) {
            gallery.setAdapter(null);
            gallery = null;
        }

        screenOrientationHelper = null;
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept because a player created later in startRealPlay attaches this holder; a player that
        // already exists gets it now.
        surfaceHolder = holder;

        if (squarePlayerManager != null) {
            squarePlayerManager.setPlaySurface(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached before the surface becomes invalid.
        if (squarePlayerManager != null) {
            squarePlayerManager.setPlaySurface(null);
        }
        surfaceHolder = null;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // 是Activity是否已经结束
        if (handler.isFinishing()) {
            return false;
        }

        // Progress codes only move the loading bar. Returning false, as every case does, lets the
        // Handler also run its own handleMessage.
        switch (msg.what) {
            case MSG_UPDATE_UI:
                updateRealPlayUI();
                break;
            case MSG_PREPARE_REAL_PLAY_SUCCESS:
                // The same event id is sent with 0 at the start of startRealPlay and with 1 here.
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0);
                handlePlaySuccess(msg);
                break;
            case MSG_PREPARE_REAL_PLAY_FAIL:
                handlePlayFail(msg.arg1, msg.arg2);
                break;
            case MSG_START_REAL_PLAY:
                startRealPlay(null);
                break;
            case MSG_UPDATE_PREVIEW_STATUS:
                updatePreviewStatus();
                break;
            case SQUARE_GET_LIVE_RTSP_URL_SUCCESS:
                // The message carries a replacement camera whose URL is parsed and swapped into
                // the list; playback is not started here.
                SquareCameraInfo squareCameraInfo = (SquareCameraInfo) msg.obj;
                replaceCameraInfo(squareCameraInfo);
                break;
            case SQUARE_GET_LIVE_RTSP_URL_FAIL:
            case MSG_PREPARE_REAL_PLAY_CONNECTING:
                if (null != realPlayAdapter) {
                    realPlayAdapter.updateLoadingProgress(currentView, 50);
                }
                break;
            case MSG_PREPARE_REAL_PLAY_REDIRECT:
                if (null != realPlayAdapter) {
                    realPlayAdapter.updateLoadingProgress(currentView, 25);
                }
                break;
            case MSG_PREPARE_REAL_PLAY_RECEIVEDATA:
                if (null != realPlayAdapter) {
                    realPlayAdapter.updateLoadingProgress(currentView, 75);
                }
                break;
            case MSG_ALARM_VOLTAGE_REBOOT_SUCCESS:
                startRealPlay(null);
                break;
            // Failure closes the wait dialog, and an arg1 of 1 still restarts playback.
            case MSG_ALARM_VOLTAGE_REBOOT_FAIL:
                try {
                    waitDialog.setWaitText(null);
                    waitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg.arg1 == 1) {
                    startRealPlay(null);
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // Order matters: the handler must exist before the receiver and any player, and
        // realPlaySquareInfo must be filled from the intent before initView reads mSupportComment
        // and mRtspUrl. Comment support defaults to true when the extra is missing.
        mImageRequestBuilder = Glide.with(this).asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.preview_play_bg));
        realPlayerHelper = RealPlayerHelper.getInstance();
        localInfo = LocalInfo.getInstance();

        handler = new HikHandler(this);

        // 注册广播接收器
        realPlayReceiver = new RealPlayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 网络变化广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);

        // Unregistered in onDestroy; screen-off, connectivity and ringer-mode changes are handled
        // in onReceiveImpl.
        registerReceiver(realPlayReceiver, filter);

        realPlaySquareInfo = new RealPlaySquareInfo();
        Intent intent = getIntent();
        if (intent != null) {
            realPlaySquareInfo.mRtspUrl = intent.getStringExtra(EXTRA_RTSP_URL);
            LogUtil.debugLog(TAG, "rtspUrl:" + realPlaySquareInfo.mRtspUrl);
            realPlaySquareInfo.mSupportComment = intent.getBooleanExtra("com.videogo.EXTRA_SUPPORT_COMMENT", true);
            squareVideoInfo = getIntent().getParcelableExtra(EXTRA_SQUARE_VIDEO_INFO);
            // Parsing also starts a viewed-count request when the URL has a square id.
            parseRtspUrl();
        }
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        setContentView(R.layout.square_play_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs first because it sets liveWindowManager and screenOrientationHelper, which
        // addCommentFragment and the later UI code use.
        initLiveWindow();
        // surfaceView
        liveLayout = (LinearLayout) findViewById(R.id.realplay_page_ly);
        playLayout = (RelativeLayout) findViewById(R.id.realplay_play_rl);
        surfaceView = (SurfaceView) findViewById(R.id.realplay_sv);
        surfaceView.getHolder().addCallback(this);
        // Only zoom changes, single taps (toggle the control window), drag permission and the end
        // of a pinch are acted on; the other gestures are ignored or just logged.
        touchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                return SquarePlayActivity.this.canZoom(scale);
            }

            @Override
            public void onZoom(View view, float scale, float offset) {
                //不做处理
            }

            @Override
            public void onZoom(float scale) {
                //不做处理
            }

            @Override
            public void onZoomChange(float scale, RectF newFrame, RectF newResolution) {
                SquarePlayActivity.this.onZoomChange(scale, newFrame, newResolution);
            }

            @Override
            public void onDown(View v, MotionEvent event) {
                //不做处理
            }

            @Override
            public void onSingleClick() {
                toggleLiveWindow();
            }

            @Override
            public void onMove(View v, MotionEvent event) {
                //不做处理
            }

            @Override
            public boolean canDrag(int direction) {
                // 当gallery在显示的时候，不可以拖拽图像
                if (galleryLayout.getVisibility() == View.VISIBLE) {
                    return false;
                }

                // Dragging is allowed only while zoomed in.
                return zoomScale != 1.0f;
            }

            @Override
            public void onDrag(int direction, float xOffset, float yOffset) {
                LogUtil.debugLog(TAG, "onDrag:" + direction);
            }

            @Override
            public void onDoubleClick(MotionEvent event) {
                // ignore double tap
            }

            @Override
            public void onEnd(int action) {
                LogUtil.debugLog(TAG, "onEndJudge:" + action);
                // 双指放大结束时统计
                if (action == 2) {
                    LogUtil.debugLog("testZoom", "一次双指放大");
                    HikStat.onEvent(SquarePlayActivity.this, HikAction.ACTION_Kneading);
                }
            }

        };

        surfaceView.setOnTouchListener(touchListener);
        // gallery
        initGallery();

        launchTimeLayout = findViewById(R.id.launch_time_layout);
        launchTimeTip = findViewById(R.id.launch_time_tip);
        launchTimeText = findViewById(R.id.launch_time);
        favoriteButton = findViewById(R.id.favorite);
        favoriteButton.setOnClickListener(this);

        launchTimeBackView = findViewById(R.id.launch_time_back_view);
        launchTimeBackView.setOnClickListener(this);

        expandLayout = (FrameLayout) findViewById(R.id.realplay_expand_ly);
        // Without comments the page background turns black, the play area takes all space and the
        // comment container is hidden; otherwise the detail fragment is added into that container.
        if (!realPlaySquareInfo.mSupportComment) {
            liveLayout.setBackgroundColor(getResources().getColor(R.color.black_bg));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            lp.weight = 1;
            playLayout.setLayoutParams(lp);
            expandLayout.setVisibility(View.GONE);
        } else {
            //显示评论内容
            expandLayout.setVisibility(View.VISIBLE);
            addCommentFragment();
        }
        updateLayoutParams();

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);

        // Sets preview or INIT status before the gallery's first selection, which onItemSelected
        // reads to decide between the preview screen and starting playback.
        updatePreviewStatus();
    }

    public final void addCommentFragment() {
        // Creates a new fragment on every call, replacing the previous one in the container, so a
        // camera switch rebuilds the comments. commitAllowingStateLoss lets the commit go through
        // even after state has been saved. The fragment is then wired to the control window and
        // orientation helper, so both must already exist.
        if (!realPlaySquareInfo.mSupportComment) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(".EXTRA_URL", realPlaySquareInfo.mRtspUrl);
        bundle.putParcelable(EXTRA_SQUARE_VIDEO_INFO, squareVideoInfo);
        squareVideoDetailFragment = new SquareVideoDetailFragment();
        squareVideoDetailFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.realplay_expand_ly, squareVideoDetailFragment);
        ft.commitAllowingStateLoss();
        squareVideoDetailFragment.setLiveWindowManager(liveWindowManager);
        squareVideoDetailFragment.setScreenOrientationHelper(screenOrientationHelper);
        squareVideoDetailFragment.setupSquareCameraInfo(squareCameraInfo);
    }


    /**
     * 初始化ui界面上的弹出window
     */
    public final void initLiveWindow() {
        // Called again after the async video load, once the URL is known; it supplies
        // screenOrientationHelper and the traffic text view. A camera name from the URL, when
        // present, overrides the intent title.
        liveWindowManager = new LiveWindowManager(this, realPlaySquareInfo.mRtspUrl);
        liveWindowManager.setOnLiveClickListener(new LiveWindowManager.OnLiveClickListener() {

            @Override
            public void onLiveClickListener(View view) {
                // Any tap in the control window restarts the auto-hide count.
                hideCounter = 0;
            }
        });
        screenOrientationHelper = liveWindowManager.getScreenOrientationHelper();

        String title = getIntent().getStringExtra("com.videogo.EXTRA_TITLE");
        liveWindowManager.setLiveTitle(title);

        flowTextView = liveWindowManager.getRealPlayFlowTv();
        flowTextView.setText("0k/s 0MB");

        if (!TextUtils.isEmpty(realPlaySquareInfo.mCameraName)) {
            liveWindowManager.setLiveTitle(realPlaySquareInfo.mCameraName);
        }
    }

    /**
     * 初始化gallery
     */
    public final void initGallery() {
        galleryLayout = (FrameLayout) findViewById(R.id.realplay_pages_gallery_ly);
        animImageView = (ImageView) findViewById(R.id.realplay_page_anim_iv);
        realPlayAdapter = new RealPlayAdapter<>(this);
        gallery = (Gallery) findViewById(R.id.realplay_pages_gallery);
        gallery.setFlingEnable(false);
        gallery.setUnselectedAlpha(1.0f);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The first selection only records the item view and then shows the preview or
                // starts playback; later selections map the raw position through checkPosition and
                // switch camera.
                if (currentView == null) {
                    currentView = view;
                    if (mStatus == STATUS_PREVIEW) {
                        showIdleUi();
                    } else if (mStatus == STATUS_INIT || mStatus == STATUS_STOP) {
                        startRealPlay(null);
                    }
                    return;
                }
                position = realPlayAdapter.checkPosition(position);
                if (mSquareCameraInfoList != null) {
                    selectCamera(view, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gallery.setOnTouchListener(this);
    }

    /**
     * 选择指定视频
     *
     */
    public final void selectCamera(View view, int position) {
        // Returns when no camera is current or the same one is picked, but currentView is updated
        // once the first check passes. Otherwise it stops the old stream, parses the new URL,
        // recomputes preview status, rebuilds the comment fragment and schedules
        // MSG_START_REAL_PLAY after one second.
        if (squareCameraInfo == null) {
            return;
        }
        this.currentView = view;
        SquareCameraInfo camera = mSquareCameraInfoList.get(position);
        if (camera == null || squareCameraInfo == camera) {
            return;
        }
        if (mStatus != STATUS_RTSP_DISCONNECT) {
            stopPlayStatus();
            showIdleUi();
        }

        this.squareCameraInfo = camera;
        realPlaySquareInfo.mRtspUrl = squareCameraInfo.getSquareRtspUrl();
        parseRtspUrl();
        updatePreviewStatus();

        // Removing an earlier start message means rapid swiping starts only the last chosen
        // camera.
        handler.removeMessages(MSG_START_REAL_PLAY);
        surfaceView.setVisibility(View.INVISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        addCommentFragment();
        realPlayAdapter.setStartloading(currentView);

        handler.sendEmptyMessageDelayed(MSG_START_REAL_PLAY, 1000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gallery touches also go to the zoom listener, so taps and pinches over the gallery get
        // the same handling; returning false keeps the gallery's own handling.
        if (v.getId() == R.id.realplay_pages_gallery) {
            touchListener.touch(null, event);
        }
        return false;
    }

    /**
     * Preview needs both the URL's prevue flag and a true result from formatTime, which also
     * writes the launch-time texts; otherwise the status resets to INIT and the preview overlay is
     * hidden. While previewing it reposts itself every second, with at most one pending message,
     * so the status becomes INIT once formatTime returns false.
     */
    public final void updatePreviewStatus() {
        if (realPlaySquareInfo == null) {
            return;
        }

        boolean isBegin = realPlaySquareInfo.formatTime(launchTimeTip, launchTimeText);

        if (!realPlaySquareInfo.mPreview || !isBegin) {
            mStatus = STATUS_INIT;
            animImageView.setVisibility(View.GONE);
            launchTimeLayout.setVisibility(View.GONE);

            if (squareVideoDetailFragment != null) {
                squareVideoDetailFragment.setPreview(false);
            }
        } else {
            mStatus = STATUS_PREVIEW;
            // Shows the remind-me text when no favorite id exists, and the cancel text otherwise.
            favoriteButton.setText(TextUtils.isEmpty(realPlaySquareInfo.mFavoriteId) ? R.string.square_remind_me : R.string.cancel_remind);
            launchTimeLayout.setVisibility(View.VISIBLE);

            if (!handler.hasMessages(MSG_UPDATE_PREVIEW_STATUS)) {
                handler.sendEmptyMessageDelayed(MSG_UPDATE_PREVIEW_STATUS, 1000);
            }

            if (squareVideoDetailFragment != null) {
                squareVideoDetailFragment.setPreview(true);
            }
        }
    }

    /**
     * 开始rtsp视频连接的流程
     */
    public final void startRealPlay(String from) {
        // Ignored while preparing or playing, and when no URL is set; with no network it shows the
        // error without changing status. Otherwise each attempt creates a new SquarePlayerManager
        // that gets the handler for progress and result messages and the current surface holder,
        // which is null until surfaceCreated; sound stays off until success applies the URL's
        // sound type.
        HikStat.onCoreEvent(6001, 0, System.currentTimeMillis(), 0);

        LogUtil.debugLog(TAG, "startRealPlay");

        if (mStatus == STATUS_PREPARE || mStatus == STATUS_PLAY) {
            return;
        }
        if (realPlaySquareInfo.mRtspUrl == null) {
            return;
        }

        // 设置网络开关检查
        if (NetworkUtil.isNetworkUnavailable(this)) {
            showPlayError(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        mStatus = STATUS_PREPARE;
        showLoadingUi();
        squarePlayerManager = new SquarePlayerManager(this);
        squarePlayerManager.setHandler(handler);

        // 设置surface
        squarePlayerManager.setPlaySurface(surfaceHolder);

        squarePlayerManager.setSoundOpen(false);
        // The flag is on except for demo URLs, and is forced on when getAddedCamera found a local
        // camera and the selected item has id 0.
        boolean isHardwareSoftwareDecode = !realPlaySquareInfo.isDemo;
        if (realPlaySquareInfo.mCameraInfoEx != null) {
            if (squareCameraInfo != null && squareCameraInfo.getId() == 0) {
                isHardwareSoftwareDecode = true;
            }
        }

        realPlayerHelper.startSquareRealPlayTask(squarePlayerManager, realPlaySquareInfo.mRtspUrl, isHardwareSoftwareDecode);
    }

    /**
     * 显示播放等待的界面
     */
    public final void showLoadingUi() {
        // The tip is shown on the first load and after each connectivity change outside playback.
        if (networkTipPending) {
            Utils.showNetworkTip(this);
            networkTipPending = false;
        }

        surfaceView.setVisibility(View.INVISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        realPlayAdapter.setStartloading(currentView);
        // The control window is shown and its hide count restarted.
        liveWindowManager.setVisibility(View.VISIBLE);

        hideCounter = 0;
        if (squareVideoDetailFragment != null) {
            squareVideoDetailFragment.setUIStatus();
        }
    }

    /**
     * 显示无播放的静止界面，并停止loading视图
     */
    public final void showIdleUi() {
        // Stops the timer and loading animation and re-locks rotation unless playing.
        cancelTimers();

        updateSensorOrientation();
        updateLayoutParams();

        realPlayAdapter.setStopLoading(currentView);

        // 如果当前没有流量统计信息显示隐藏网速
        if (totalStreamFlow <= 0) {
            flowTextView.setVisibility(View.GONE);
        } else {
            flowTextView.setVisibility(View.VISIBLE);
            updateFlowText(lastStreamFlow);
        }

        liveWindowManager.setVisibility(View.GONE);

        // In preview the cover is loaded: the video cover URL with a size suffix when present,
        // else the server address plus the cover id and a fixed suffix.
        if (mStatus == STATUS_PREVIEW) {
            realPlayAdapter.setLoadingSuccess(currentView);
            animImageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(realPlaySquareInfo.mVideoCoverUrl)) {
                mImageRequestBuilder.load(realPlaySquareInfo.mVideoCoverUrl + "@400w_225h")
                        .into(animImageView);
            } else {
                mImageRequestBuilder.load((TextUtils.isEmpty(realPlaySquareInfo.mCoverUrl) ? "" : (localInfo.getServAddr() + realPlaySquareInfo.mCoverUrl + "_web.jpeg")))
                        .into(animImageView);
            }
        }

        if (squareVideoDetailFragment != null) {
            squareVideoDetailFragment.setUIStatus();
        }
    }

    /**
     * 播放成功后的界面操作
     */
    public final void showPlaySuccessUi() {
        // Called after mStatus is PLAY, so rotation is unlocked; it applies the URL's sound
        // setting and starts the one-second UI timer.
        updateSensorOrientation();

        realPlayAdapter.setLoadingSuccess(currentView);
        flowTextView.setVisibility(View.VISIBLE);

        toggleSound();

        startUiTimer();

        if (squareVideoDetailFragment != null) {
            squareVideoDetailFragment.setUIStatus();
        }
    }

    public final void toggleLiveWindow() {
        // Has no effect during preview.
        if (mStatus != STATUS_PREVIEW) {
            if (liveWindowManager.getVisibility() == View.VISIBLE) {
                liveWindowManager.setVisibility(View.GONE);
            } else {
                liveWindowManager.setVisibility(View.VISIBLE);
                hideCounter = 0;
            }
        }
    }

    /**
     * 根据声音类型打开或关闭声音
     */
    public final void toggleSound() {
        if (squarePlayerManager != null) {
            // A sound type of 0 mutes; any other value opens sound. Also rerun when the ringer
            // mode changes.
            if (realPlaySquareInfo.mSoundType == 0) {
                squarePlayerManager.closeSound();
            } else {
                squarePlayerManager.openSound();
            }
        }
    }

    /**
     * 全屏和非全屏之间设置切换时控制隐藏/显示控件
     */
    public final void updateOrientationLayout() {
        // Portrait shows the comment panel only when comments are supported; landscape goes
        // fullscreen and hides it. The control window stays visible only while preparing.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullscreenFlags(false);
            expandLayout.setVisibility(realPlaySquareInfo.mSupportComment ? View.VISIBLE : View.GONE);
        } else {
            setFullscreenFlags(true);
            expandLayout.setVisibility(View.GONE);
        }

        if (mStatus == STATUS_PREPARE) {
            liveWindowManager.setVisibility(View.VISIBLE);
            hideCounter = 0;
        } else {
            liveWindowManager.setVisibility(View.GONE);
        }
    }

    /**
     * 根据播放状态设置是否允许传感器旋转
     */
    public final void updateSensorOrientation() {
        // A forced orientation always wins; otherwise only PLAY allows sensor rotation.
        if (forceOrientation != Configuration.ORIENTATION_UNDEFINED) {
            LogUtil.debugLog(TAG, "setOrientation mForceOrientation:" + forceOrientation);
            return;
        }

        if (mStatus == STATUS_PLAY) {
            screenOrientationHelper.enableSensorOrientation();
        } else {
            screenOrientationHelper.disableSensorOrientation();
        }
    }

    @Override
    public void onClick(View v) {
        // The click body is handed in a closure to the user-action interceptor, which runs
        // onClickImpl through it; any Throwable is rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new SquarePlayActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The play icon restarts after a stop or disconnect and stops in any other status; help opens
     * the page for the view's Integer tag; favorite needs login and subscribes or unsubscribes
     * depending on whether a favorite id exists; the back view acts like back.
     */
    public static final void onClickImpl(SquarePlayActivity squarePlayActivity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.realplay_play_iv) {
            if (squarePlayActivity.mStatus == STATUS_RTSP_DISCONNECT || squarePlayActivity.mStatus == STATUS_STOP) {
                squarePlayActivity.startRealPlay(null);
            } else {
                HikStat.onEvent(squarePlayActivity, HikAction.ACTION_REAL_stop);
                squarePlayActivity.stopPlayStatus();
                squarePlayActivity.showIdleUi();
            }
        } else if (id == R.id.realplay_help_tv) {
            if (v.getTag() != null) {
                WebUtil.openQuestionHelp(squarePlayActivity, (Integer) v.getTag());
            }
        } else if (id == R.id.favorite) {
            if (LocalInfo.getInstance().getIsLogin()) {
                if (TextUtils.isEmpty(squarePlayActivity.realPlaySquareInfo.mFavoriteId)) {
                    squarePlayActivity.new SaveOrDelFavoriteTask(true).execute();
                } else {
                    squarePlayActivity.new SaveOrDelFavoriteTask(false).execute();
                }
            } else {
                ActivityUtil.goToLogin(squarePlayActivity, true,"");
            }
        } else if (id == R.id.launch_time_back_view) {
            squarePlayActivity.back();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        screenOrientationHelper.postOnStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        screenOrientationHelper.postOnStop();


        // Preview has nothing to stop. Otherwise a pending delayed start is dropped, and a playing
        // or preparing stream is stopped and then marked STOP, overwriting RTSP_DISCONNECT,
        // because onResume only restarts INIT, STOP or PAUSE.
        if (mStatus == STATUS_PREVIEW) {
            return;
        }
        handler.removeMessages(MSG_START_REAL_PLAY);
        if (realPlaySquareInfo.mRtspUrl == null) {
            return;
        }

        if (mStatus != STATUS_RTSP_DISCONNECT && mStatus != STATUS_STOP) {
            stopPlayStatus();
            mStatus = STATUS_STOP;
            showIdleUi();
        } else {
            // Already stopped: only the loading animation is ended.
            realPlayAdapter.setStopLoading(currentView);
        }
        surfaceView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh HikHandler hides the soft keyboard 200 ms after resuming.
        HikHandler anotherHandler = new HikHandler(this);
        anotherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(surfaceView.getWindowToken(), 0);
                }
            }
        }, 200);
        surfaceView.setVisibility(View.VISIBLE);

        // Before the gallery's first selection there is no item view, so playback waits for
        // onItemSelected.
        if (currentView == null) {
            return;
        }

        LogUtil.infoLog(TAG, "onResume real play status:" + mStatus);
        if (mStatus == STATUS_PREVIEW) {
            showIdleUi();
        } else if (mStatus == STATUS_INIT ||
                mStatus == STATUS_STOP ||
                mStatus == STATUS_PAUSE) {
            startRealPlay(null);
        }
    }

    /**
     * 累计流量超过告警阈值时提示用户
     */
    public final void checkNetWarn(long streamFlow) {

        // No check without network. Both branches give megabytes as bytes / 1048576, e.g. 1.5 GB =
        // 1610612736 bytes gives 1536. The dialog opens when warnings are enabled, the total
        // exceeds netWarnThreshold and no dialog exists.
        if (!NetworkUtil.checkNetworkState(this)) {
            return;
        }

        long totalFlow = totalStreamFlow + streamFlow;
        float f = 0;
        if (totalFlow >= (1024 * 1024 * 1024)) {// G
            f = (float) totalFlow / (1024 * 1024 * 1024);
            f = f * 1024;// 转换为MB单位
        } else {// M
            f = (float) totalFlow / (1024 * 1024);
        }

        // 开启告警并且流量大于阀值时提示
        if (localInfo.isNetWarn()) {
            if (f > netWarnThreshold &&  netWarnDialog == null) {
                showNetWarnDialog();
            }
        }
    }

    /**
     * 修改视频流量显示
     */
    public final void updateFlowText(long streamFlow) {

        // The bytes since the previous call, clamped at 0, are shown as k/s on the basis of one
        // call per second, e.g. 2048000 bytes gives 2000.00 k/s. The total adds bytes of stopped
        // players and switches to GB from 1073741824 bytes.
        long currentFlow = streamFlow - lastStreamFlow;
        if (currentFlow < 0) {
            currentFlow = 0;
        }
        float f1 = (float) currentFlow / 1024;
        float f2 = 0;
        String strKFlow = String.format("%.2f k/s ", f1);
        long totalFlow = totalStreamFlow + streamFlow;
        String strMFlow = "";
        if (totalFlow >= (1024 * 1024 * 1024)) {// G
            f2 = (float) totalFlow / (1024 * 1024 * 1024);
            strMFlow = String.format("%.2f GB ", f2);
        } else {// M
            f2 = (float) totalFlow / (1024 * 1024);
            strMFlow = String.format("%.2f MB ", f2);
        }
        flowTextView.setText(strKFlow + " " + strMFlow);
        liveWindowManager.updateFlowTv(strKFlow + " " + strMFlow);
        // Saved so the next call measures only the next interval.
        lastStreamFlow = streamFlow;
    }

    /**
     * 处理播放失败
     */
    public final void handlePlayFail(int errorCode, int moduleCode) {
        // Stops with the codes, reporting them to the player, then shows text chosen by the error
        // code.
        LogUtil.debugLog(TAG, "handlePlayFail:" + errorCode);

        showPlayFailToast(errorCode, moduleCode);
        showFailReason(errorCode);
    }

    public final void showFailReason(int errorCode) {
        String errorInfo;

        // 根据错误码展示对应文字
        switch (errorCode) {
            // These four codes show the offline text; every other code shows the generic failure
            // text.
            case 102003:
            case 245404:
            case 380121:
            case 400003:
                errorInfo = getString(R.string.square_real_play_offline);
                break;
            default://播放失败
                errorInfo = getString(R.string.square_real_play_fail);
                break;
        }

        showPlayError(errorInfo);
    }

    public final void showPlayFailToast(int errorCode, int moduleCode) {

        stopRealPlay(errorCode, moduleCode, 0);
    }

    /**
     * 处理播放成功
     */
    public final void handlePlaySuccess(Message msg) {
        // Status becomes PLAY before the UI work so showPlaySuccessUi can unlock rotation;
        // reporting 0,0 clears any earlier code. The counter is read last so the first tick's rate
        // excludes bytes received before success.
        mStatus = STATUS_PLAY;
        showDebugInfo();
        reportErrorCode(0, 0);

        if (msg.arg1 != 0) {
            videoAspectRatio = 0.5625f;
        }

        updateLayoutParams();
        showPlaySuccessUi();

        if (squarePlayerManager != null) {
            lastStreamFlow = squarePlayerManager.getStreamFlow();
        }
    }

    public final void replaceCameraInfo(SquareCameraInfo squareCameraInfo) {
        // Finds the current camera by reference and replaces it at the same index; the new
        // camera's URL is then parsed and the loading bar reset to 0.
        for (int i = 0; i < mSquareCameraInfoList.size(); ++i) {
            if (this.squareCameraInfo == mSquareCameraInfoList.get(i)) {
                mSquareCameraInfoList.remove(i);
                this.squareCameraInfo = squareCameraInfo;
                mSquareCameraInfoList.add(i, this.squareCameraInfo);
                break;
            }
        }

        realPlaySquareInfo.mRtspUrl = this.squareCameraInfo.getSquareRtspUrl();
        parseRtspUrl();
        realPlayAdapter.updateLoadingProgress(currentView, 0);
        if (squareVideoDetailFragment != null) {
            squareVideoDetailFragment.setupSquareCameraInfo(this.squareCameraInfo);
        }
    }

    /**
     * 停止rtsp视频
     */
    public final void stopRealPlay(int errorCode, int moduleCode, int desResId) {
        // Always marks RTSP_DISCONNECT, reports the codes, stops the timer and the player task,
        // and adds the player's byte counter to the total before lastStreamFlow returns to 0. The
        // manager field is kept, so refreshPlayFlow and getPictrue still read it.
        LogUtil.debugLog(TAG, "stopRealPlay errorCode:" + errorCode + ", retryCount:" + moduleCode);
        mStatus = STATUS_RTSP_DISCONNECT;
        showDebugInfo();
        reportErrorCode(errorCode, moduleCode);
        cancelTimers();

        if (squarePlayerManager != null) {
            realPlayerHelper.stopSquareRealPlayTask(squarePlayerManager);
            totalStreamFlow += squarePlayerManager.getStreamFlow();
        }
        lastStreamFlow = 0;
    }

    public final void reportErrorCode(int errorCode, int moduleCode) {
        if (squarePlayerManager != null) {
            squarePlayerManager.setReportErrorCode(errorCode, moduleCode);
        }
    }

    /**
     * 关注视频任务
     */
    public class SaveOrDelFavoriteTask extends HikAsyncTask<Void, Void, String> {
        /**
         * Subscribes or unsubscribes on a background thread; network errors are stored in
         * errorCode and resultDes instead of thrown, and onPostExecute updates the favorite id,
         * button text and fragment before reporting any error.
         */
        public boolean isSubscribe = false;
        public int errorCode = 0;
        public String resultDes;

        private SaveOrDelFavoriteTask(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        @Override
        public String doInBackground(Void... voids) {
            String favoriteId = null;
            try {
                if (isSubscribe) {
                    favoriteId = ShareCtrl.getInstance().subscribeSquare(realPlaySquareInfo.mSquareId);
                } else {
                    ShareCtrl.getInstance().delSquareFavorite(realPlaySquareInfo.mFavoriteId);
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                resultDes = e.getResultDes();
            }

            return favoriteId;
        }

        @Override
        public void onPostExecute(String favoriteId) {
            super.onPostExecute(favoriteId);


            if (isSubscribe) {
                // A subscribe that returns no id changes nothing here.
                if (favoriteId != null) {
                    realPlaySquareInfo.mFavoriteId = favoriteId;
                    if (squareVideoDetailFragment != null) {
                        squareVideoDetailFragment.setFavoriteId(favoriteId);
                    }
                    favoriteButton.setText(R.string.cancel_remind);
                    showToast(R.string.square_follow_success);
                }
            } else {
                if (errorCode == 0) {
                    realPlaySquareInfo.mFavoriteId = null;
                    if (squareVideoDetailFragment != null) {
                        squareVideoDetailFragment.setFavoriteId(null);
                    }
                    favoriteButton.setText(R.string.square_remind_me);
                    showToast(R.string.square_unfollow_success);
                }
            }



            if (errorCode != 0) {
                onError(errorCode, resultDes);
            }
        }

        /**
         * 106002 and 99997 go to shared handlers; 101003 and every other code show a toast whose
         * fallback text depends on the direction.
         */
        public void onError(int errorCode, String resultDes) {
            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(SquarePlayActivity.this);
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(SquarePlayActivity.this);
                    break;
                case 101003:
                    showToast(resultDes, errorCode, isSubscribe ? R.string.square_already_followed : R.string.square_already_unfollowed);
                    break;
                default:
                    showToast(resultDes, errorCode, isSubscribe ? R.string.follow_failed : R.string.unfollow_failed);
                    break;
            }
        }
    }

    public final void parseRtspUrl() {
        if (TextUtils.isEmpty(realPlaySquareInfo.mRtspUrl)) {
            return;
        }

        String rtspUrl = realPlaySquareInfo.mRtspUrl.replaceFirst("&", "?");
        Uri uri = Uri.parse(rtspUrl);

        realPlaySquareInfo.mSquareId = uri.getQueryParameter("squareid");
        realPlaySquareInfo.mDeviceSerial = uri.getQueryParameter("subserial");

        try {
            // channelno is read from the raw URL rather than the parsed query; parse failures here
            // and below keep the field's previous value.
            String no = Utils.getUrlValue(realPlaySquareInfo.mRtspUrl, "channelno=", "&");
            realPlaySquareInfo.mChannelNo = Integer.parseInt(no);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        realPlaySquareInfo.mCameraName = uri.getQueryParameter("cameraname");
        try {
            realPlaySquareInfo.mSoundType = Integer.parseInt(uri.getQueryParameter("soundtype"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        realPlaySquareInfo.mCoverUrl = uri.getQueryParameter("md5Serial");
        realPlaySquareInfo.mVideoCoverUrl = uri.getQueryParameter("videoCoverUrl");
        // A demo URL turns off hardware-or-software decode in startRealPlay unless the id-0
        // override applies.
        realPlaySquareInfo.isDemo = realPlaySquareInfo.mRtspUrl.contains("demo:");
        CameraManager cameraManager = CameraManager.getInstance();
        realPlaySquareInfo.mCameraInfoEx = cameraManager.getAddedCamera(realPlaySquareInfo.mDeviceSerial, realPlaySquareInfo.mChannelNo);
        try {
            realPlaySquareInfo.mStartTime = Long.parseLong(uri.getQueryParameter("pStartTime"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // A missing or non-true prevue gives false.
            realPlaySquareInfo.mPreview = Boolean.parseBoolean(uri.getQueryParameter("prevue"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        realPlaySquareInfo.mFavoriteId = uri.getQueryParameter("favoriteId");

        // Each parse with a square id sends a viewed-count request, so every camera switch and
        // reload counts a view.
        if (!TextUtils.isEmpty(realPlaySquareInfo.mSquareId)) {
            new AddViewdCountTask().execute(realPlaySquareInfo.mSquareId);
        }
    }

    public class AddViewdCountTask extends HikAsyncTask<String, Void, Boolean> {

        private AddViewdCountTask() {
        }

        @Override
        public Boolean doInBackground(String... squareIds) {
            // Failures are only logged; the result is always true and not read here.
            try {
                VideoGoNetSDK.getInstance().addViewdCount(squareIds[0]);
            } catch (VideoGoNetSDKException e) {
                LogUtil.errorLog(TAG, "视频广场增加点击数  请求失败" + e.getErrorCode() + " ," + e.toString());
            }
            return true;
        }
    }

    /**
     * 通过intent中附带的url参数或者通过id从server拿到详情的url参数，然后装载视频地址列表
     *
     * @return 总是返回 true
     */
    public final boolean loadSquareVideoFromIntent() {
        String id = getIntent().getStringExtra("com.videogo.EXTRA_SQUARE_ID");
        // With a square id the info is fetched while the wait dialog shows; on success the URL is
        // parsed and the live window, comment fragment and gallery rebuilt, and on failure the
        // dialog offers retry, which calls this method again, or cancel, which goes back.
        if (!TextUtils.isEmpty(id)) {
            new HikAsyncTask<String, Void, SquareVideoInfo>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    waitDialog.show();
                }

                @Override
                public SquareVideoInfo doInBackground(String... id) {
                    try {
                        return VideoGoNetSDK.getInstance().getSquareVideoInfo(id[0]);
                    } catch (VideoGoNetSDKException e) {
                        switch (e.getErrorCode()) {
                            case 99998:
                                break;
                            default:
                                break;
                        }
                    }

                    return null;
                }

                @Override
                public void onPostExecute(SquareVideoInfo squareVideoInfo) {
                    super.onPostExecute(squareVideoInfo);
                    waitDialog.dismiss();

                    if (squareVideoInfo != null) {
                        SquarePlayActivity.this.squareVideoInfo = squareVideoInfo;
                        realPlaySquareInfo.mRtspUrl = squareVideoInfo.getSquareRtspUrl();
                        parseRtspUrl();
                        updatePreviewStatus();
                        initLiveWindow();
                        addCommentFragment();
                        loadCameraList();
                    } else { // load error, show error info
                        AlertDialog errorDialog = new AlertDialog.Builder(SquarePlayActivity.this)
                                .setMessage(R.string.square_video_load_failed)
                                .setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loadSquareVideoFromIntent();
                                    }
                                }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SquarePlayActivity.this.onBackPressed();
                                    }
                                }).create();

                        Window window = errorDialog.getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.CENTER);
                        }
                        errorDialog.show();
                    }
                }
            }.execute(id);

            return true;
        }

        // Without an id the intent's URL, parsed in initData, is used directly.
        loadCameraList();
        return true;
    }

    public final void setFullscreenFlags(boolean isFullscreen) {
        // Fullscreen sets FLAG_FULLSCREEN through the attributes and adds FLAG_LAYOUT_NO_LIMITS;
        // the other branch clears both.
        if (isFullscreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * An inner, non-static class, so outerActivity reaches the owning activity; onReceive hands
     * its work to the crash interceptor through a closure that calls onReceiveImpl.
     */
    public class RealPlayBroadcastReceiver extends BroadcastReceiver {
        public static JoinPoint.StaticPart onReceiveJoinPoint = null;

        private RealPlayBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            JoinPoint joinPoint = Factory.makeJP(onReceiveJoinPoint, this, this, context, intent);
            CrashInterceptor interceptor = CrashInterceptor.aspectOf();
            Object[] state = {this, context, intent, joinPoint};
            interceptor.hookBroadcastReceiver(new SquarePlayActivity$RealPlayBroadcastReceiver$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        }

        public static final void onReceiveImpl(RealPlayBroadcastReceiver realPlayBroadcastReceiver, Context context, Intent intent, JoinPoint joinPoint) {
            // Screen off stops a playing or preparing stream and marks STOP so onResume restarts
            // it; preview and stopped states are left alone. A connectivity change shows the tip
            // during play or defers it to the next load; a ringer change reapplies the sound
            // setting.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // 屏幕变暗时处理
                if (realPlayBroadcastReceiver.outerActivity().mStatus == STATUS_PREVIEW){
                    return;
                }
                if (realPlayBroadcastReceiver.outerActivity().mStatus != STATUS_RTSP_DISCONNECT
                        && realPlayBroadcastReceiver.outerActivity().mStatus != STATUS_STOP) {
                    realPlayBroadcastReceiver.outerActivity().stopPlayStatus();
                    realPlayBroadcastReceiver.outerActivity().mStatus = STATUS_STOP;
                    realPlayBroadcastReceiver.outerActivity().showIdleUi();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {// 网络变化
                SquarePlayActivity activity = realPlayBroadcastReceiver.outerActivity();
                if (activity.mStatus == STATUS_PLAY) {
                    Utils.showNetworkTip(activity);
                    realPlayBroadcastReceiver.outerActivity().networkTipPending = false;
                } else {
                    realPlayBroadcastReceiver.outerActivity().networkTipPending = true;
                }
            } else if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                realPlayBroadcastReceiver.outerActivity().toggleSound();
            }
        }

        static {
            initJoinPoints();
        }

        /**
         * Builds the static join point for onReceive; the static block runs it at class load, so
         * it is set before any onReceive.
         */
        public static void initJoinPoints() {
            Factory factory = new Factory("SquarePlayActivity.java", RealPlayBroadcastReceiver.class);
            SquarePlayActivity.RealPlayBroadcastReceiver.onReceiveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.square.play.SquarePlayActivity$RealPlayBroadcastReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 431);
        }

        private SquarePlayActivity outerActivity() {
            return SquarePlayActivity.this;
        }
    }

    /**
     * Builds the static join points for onCreate and onClick used by those methods.
     */
    public static void initJoinPointsimpl() {
        Factory factory = new Factory("SquarePlayActivity.java", SquarePlayActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.square.play.SquarePlayActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 217);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.play.SquarePlayActivity", "android.view.View", "view", "", "void"), 863);
    }

    /**
     * These null initializers run before the static block below because static initialization
     * follows source order; placing that block above them would reset both values to null.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPointsimpl();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The body goes to the device-info interceptor in a closure that runs onCreateImpl; any
        // Throwable is rethrown unchecked through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, bundle, joinPoint};
            interceptor.hookOnActivityCreate(new SquarePlayActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onCreateImpl(SquarePlayActivity squarePlayActivity, Bundle bundle, JoinPoint joinPoint) {

        // The page key is set before super.onCreate; then the activity is registered through
        // addSingleActivity, and initData, initView and loadSquareVideoFromIntent run in that
        // order.
        squarePlayActivity.superSetPageKey(30008);

        squarePlayActivity.superOnCreate(bundle);
        ActivityStack.getInstance().addSingleActivity(squarePlayActivity.getLocalClassName(), squarePlayActivity);
        squarePlayActivity.initData();
        squarePlayActivity.initView();

        if (!squarePlayActivity.loadSquareVideoFromIntent()) {
        }
    }

    /**
     * 不声明受检异常而抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateImpl reach the superclass method, which it cannot call with super.
     */
    private void superSetPageKey(int key) {
        super.setPageKey(key);
    }

    /**
     * Lets the static onCreateImpl run the superclass onCreate, which a static method cannot reach
     * through super.
     */
    private void superOnCreate(Bundle bundle){
        super.onCreate(bundle);
    }
}
