/*
 * Watches how long a playback stream runs and, once a configured time has passed, shows a limit
 * overlay with a five-second countdown, then pauses or stops playback. The playback callbacks
 * registered in onCreate drive it. A successful start or resume calls startLimited, which hides
 * the overlays and arms a one-shot Timer through scheduleLimit. Pause, stop, failure, finish and
 * destroy call stopLimited instead. Timer tasks never touch views: they post message 35 (start
 * countdown) or 36 (tick) to handler, which updates both portrait and landscape holders. A click
 * on the overlay button restarts playback if needed and re-arms the timer.
 */
package com.videogo.playback.ui.limited;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.videogo.common.HikHandler;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.playback.R;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.core.factory.PlaybackSourceEnum;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc 功能描述：限流处理
 */
public class LimitedPlugin extends PlaybackPlugin<LimitedContact.Presenter> implements View.OnClickListener, LimitedContact.View {
    /**
     * AspectJ 织入的 onClick 连接点
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final static String TAG = LimitedPlugin.class.getName();
    /**
     * Both holders must exist, through createPlayView and createLandscapeView, before any playback
     * callback fires, because startLimited and the handler write to both without null checks.
     */
    public ViewHolder landscapeHolder;
    public ViewHolder portraitHolder;
    /**
     * Read in scheduleLimit: in HISTORY_PLAYBACK, a camera with a positive keep-alive time is
     * never limited.
     */
    public PlaybackSourceEnum sourceEnum;
    /**
     * 定时检测限流的timer
     */
    public Timer countDownTimer = null;
    /**
     * 定时检测限流的timerTask
     */
    public TimerTask countDownTask = null;


    /**
     * 倒计时timer
     */
    public Timer limitTimer = null;

    /**
     * 倒计时 timerTask
     */
    public TimerTask limitTimerTask = null;

    /**
     * 倒计时时长
     */
    public int countDown = 5;
    /**
     * Loaded lazily from the local SystemConfigRepository on the first startLimited and then kept;
     * if local returns null it stays null and is read again on the next call.
     */
    public SystemConfigInfo systemConfig;

    /**
     * Receives the messages posted from Timer threads, so all view and playback work runs on the
     * handler's thread rather than the timer's.
     */
    public HikHandler handler;

    static {
        // Builds clickStaticPart once per class load, before any onClick can use it.
        initStaticParts();
    }

    public LimitedPlugin(@NonNull ComPlaybackActivity activity, PlaybackSourceEnum sourceEnum) {
        super(activity);
        this.sourceEnum = sourceEnum;
        this.handler = new HikHandler(activity) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Messages that arrive after the screen is finishing or has no context are
                // dropped, so late ticks never touch views.
                if (isFinishing() || getContext() == null) {
                    return;
                }
                switch (msg.what) {
                    // 开始倒计时
                    case 35:
                        // arg1 carries streamStopTime; startCountDownTimer only copies it into the
                        // tick messages, and the tick handling never reads it.
                        startCountDownTimer(msg.arg1);
                        break;
                    // 倒计时每秒刷新
                    case 36:
                        // countDown starts at 5 and ticks once a second, so the text shows (5),
                        // (4) and so on down to (1). On the sixth tick countDown is 0: the text
                        // drops the number, the countdown stops and playback ends. countDown then
                        // falls to -1, which handleClick reads as the countdown having run out.
                        portraitHolder.mLimitMsgTv.setText(getCountDownText(countDown));
                        landscapeHolder.mLimitMsgTv.setText(getCountDownText(countDown));
                        LogUtil.d(TAG, "倒计时:" + countDown);
                        if (countDown <= 0) {
                            stopCountDownTimer();
                            // Pause is used only while actually PLAYING; any other state stops
                            // playback instead.
                            if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
                                HikStat.onEvent(LimitedPlugin.this.getActivity(), HikAction.RRP_pause);
                                getPlaybackRelay().pausePlayback();
                            } else {
                                getPlaybackRelay().stopPlayback();
                            }
                        }
                        countDown--;
                        break;
                }

            }
        };
    }

    /**
     * Describes onClick(View) as a method-execution join point; onClick passes it to the
     * interceptor with every click.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("LimitedPlugin.java", LimitedPlugin.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.limited.LimitedPlugin",
                        "android.view.View", "view", "", "void"), 166);
    }

    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup paramsViewGrop) {
        // Calling this again replaces the holder, and the earlier holder's views are no longer
        // updated.
        portraitHolder = new ViewHolder(this, inflater, paramsViewGrop);
        return portraitHolder.rootView;
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup paramsViewGrop) {
        landscapeHolder = new ViewHolder(this, inflater, paramsViewGrop);
        return landscapeHolder.rootView;
    }

    @Override
    public void showLoadingAnim() {

    }

    @Override
    public void updateWindowSize() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        setPresenter(new LimitedPresenter(this));
        // Any path that ends or pauses the stream disarms all timers, and a successful start or
        // resume re-arms the limit from zero.
        setPlaybackCallback(new PlaybackCallback() {

            @Override
            public void onPauseSuccess() {
                super.onPauseSuccess();
                stopLimited();
            }

            @Override
            public void onPlayStop() {
                super.onPlayStop();
                stopLimited();
            }

            @Override
            public void onPlayFailed(int errorCode) {
                super.onPlayFailed(errorCode);
                stopLimited();
            }

            @Override
            public void onPlayFinish(Calendar endTime) {
                super.onPlayFinish(endTime);
                stopLimited();
            }

            @Override
            public void onPlaySuccess(float alignTime) {
                super.onPlaySuccess(alignTime);
                startLimited();
            }

            @Override
            public void onResumeSuccess() {
                super.onResumeSuccess();
                startLimited();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timers and clears queued messages, so nothing writes to the views after
        // destruction.
        stopLimited();
    }

    public final void stopLimited() {
        LogUtil.d(TAG, "stopLimited");
        stopAllTimers();
    }

    public final void stopAllTimers() {
        stopLimitedTimer();
        stopCountDownTimer();
        // Cleared after the timers are cancelled, so a 35 or 36 message posted just before a
        // cancel is dropped too.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels the one-shot detection timer armed by scheduleLimit. Nulling both fields makes
     * repeated calls harmless and lets the next scheduleLimit start fresh.
     */
    public final void stopLimitedTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The click work itself is in handleClick. It is reached when the interceptor runs
            // LimitedPlugin$AjcClosure1, which holds {this, v, point}.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new LimitedPlugin$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(LimitedPlugin plugin, View v, JoinPoint point) {
        // Only limit_btn is handled; a click on any other view does nothing.
        if (v.getId() == R.id.limit_btn) {
            // countDown above zero means the countdown had not yet run out when the button was
            // clicked.
            if (plugin.countDown > 0) {
                HikStat.onEvent(13127);
            } else {
                HikStat.onEvent(13128);
            }

            //只有非playing状态下需主动触发playback动作
            if (plugin.getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PLAYING
                    && plugin.getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PLAY) {
                plugin.getPlaybackRelay().restartPlayback();
            }
            //开始
            plugin.startLimited();
        }
    }

    /**
     * Stops any running countdown first, so only one is ever active. Then it shows both overlays
     * and starts a repeating 1000 ms Timer with no initial delay, so the first tick, showing (5),
     * arrives at once.
     */
    public final void startCountDownTimer(int limitTime) {
        LogUtil.d(TAG, "startCountDownTimer");
        stopCountDownTimer();
        countDown = 5;
        portraitHolder.rootView.setVisibility(View.VISIBLE);
        landscapeHolder.rootView.setVisibility(View.VISIBLE);
        HikStat.onEvent(13125);
        portraitHolder.mLimitMsgTv.setText(getCountDownText(countDown));
        landscapeHolder.mLimitMsgTv.setText(getCountDownText(countDown));
        limitTimer = new Timer();
        limitTimerTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 36;
                msg.arg1 = limitTime;
                handler.sendMessage(msg);
            }
        };

        limitTimer.schedule(limitTimerTask, 0, 1000);
    }

    public final void startLimited() {
        if (systemConfig == null) {
            systemConfig = SystemConfigRepository.getSystemConfig().local();
        }

        // With no config the stop time is 0, which makes scheduleLimit trigger the countdown
        // immediately.
        int streamStopTime = systemConfig != null ? systemConfig.getStreamStopTimeMs() : 0;
        portraitHolder.rootView.setVisibility(View.GONE);
        landscapeHolder.rootView.setVisibility(View.GONE);
        LogUtil.d(TAG, "startLimited");
        scheduleLimit(getPlaybackRelay().getPlaybackType(), streamStopTime);
    }

    /**
     * Tick messages already queued are left in place; stopAllTimers removes those.
     */
    public final void stopCountDownTimer() {
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer = null;
        }
        if (limitTimerTask != null) {
            limitTimerTask.cancel();
            limitTimerTask = null;
        }
    }

    /**
     * For example, countDown 3 gives the prompt followed by (3), while 0 or a negative value gives
     * the prompt alone.
     */
    public final String getCountDownText(int countDown) {
        StringBuffer sb = new StringBuffer();
        sb.append(getActivity().getString(R.string.playback_rtsp_limit_prompt));
        if (countDown > 0) {
            sb.append("(");
            sb.append(countDown);
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 开始监控流量
     */
    public final void scheduleLimit(int playMode, final int streamStopTime) {

        // Only play types 3 and 5 are monitored. For any other type the method returns before
        // stopAllTimers, so timers that are already armed keep running.
        if (playMode != 3
                && playMode != 5) {
            return;
        }
        /*针对配置了时长缓存的设备的处理*/
        if (sourceEnum == PlaybackSourceEnum.HISTORY_PLAYBACK &&
                getDeviceCameraInfo().getKeepAliveTime() * 1000L > 0L) {
            return;
        }

        // Disarms any earlier detection or countdown, so only one schedule is active at a time.
        stopAllTimers();

        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 35;
                msg.arg1 = streamStopTime;
                handler.sendMessage(msg);
            }
        };

        // The delay is streamStopTime * 1000 ms, so 300 gives 300000 ms. The product is a long,
        // so large values don't overflow; a negative delay makes Timer.schedule throw
        // IllegalArgumentException.
        countDownTimer.schedule(countDownTask, streamStopTime * 1000L);

    }

    // 原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes without
        // wrapping. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
