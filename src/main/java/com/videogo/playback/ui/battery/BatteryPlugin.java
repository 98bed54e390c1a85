/*
 * Tracks how long playback has actually run and, once the device's keep-alive time is used up,
 * shows a ten-second countdown overlay, then stops playback and shows a sleep overlay. The
 * playback callbacks registered in onCreate start or pause the timer, and MyHandler delivers
 * delayed messages that start the countdown and re-check it once a second. The callbacks, the
 * handler and the overlay button clicks all share the timer state: playStartTime, playedMillis and
 * sleepStartTime. Clicks reach handleClick through the AspectJ user-action interceptor. Both view
 * holders are updated together, so both must exist before any callback or handler message touches
 * them.
 */
package com.videogo.playback.ui.battery;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.videogo.playback.R;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BatteryPlugin extends PlaybackPlugin<BatteryContract.Presenter> implements BatteryContract.View, View.OnClickListener{
    /**
     * Join-point description for onClick, filled once by the static initializer and reused for
     * every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Created at field initialization so that any callback can post timer messages; it holds the
     * plugin only weakly.
     */
    public MyHandler handler = new MyHandler(this);
    public ViewHolder playPowerSaveHolder;
    public ViewHolder landscapeHolder;

    /**
     * Keep-alive budget in milliseconds; zero or less disables the sleep timer entirely, because
     * every arm step checks for a value above zero.
     */
    public long keepAliveMillis = 0;//保活时间
    /**
     * Zero means no countdown is running; while it is nonzero, onPlaySuccess leaves the running
     * countdown alone.
     */
    public long sleepStartTime = 0; //开始休眠时间
    public long playStartTime = 0;//当前时间段播放的时间
    /**
     * Play time carried across pauses, so a resumed play waits only for the remainder: with a
     * 60000 ms budget and 45000 ms played, the next delay is 15000 ms.
     */
    public long playedMillis = 0;//已经播放的时长
    /**
     * Set once the countdown expires and playback is stopped; any overlay click or a type-4 play
     * success clears it.
     */
    public boolean deviceSleeping = false;

    static {
        initStaticParts();
    }

    public BatteryPlugin(@NonNull PlaybackActivity activity) {
        super(activity);
        // Multiplying by 1000L makes the product a long.
        keepAliveMillis = getDeviceCameraInfo().getKeepAliveTime() * 1000L;
    }

    /**
     * Builds the method-execution signature of onClick with the AspectJ runtime Factory, for the
     * interceptor to inspect.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("BatteryPlugin.java", BatteryPlugin.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.battery.BatteryPlugin",
                        "android.view.View", "v", "", "void"), 188);
    }

    @Override
    public View createLandscapeView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Kept in a field because every countdown and sleep update is applied to both holders.
        landscapeHolder = new ViewHolder(this, true, layoutInflater, parent);
        return landscapeHolder.rootView;
    }

    @Override
    public View createPlayView(LayoutInflater layoutInflater, ViewGroup parent) {
        playPowerSaveHolder = new ViewHolder(this, false, layoutInflater, parent);
        return playPowerSaveHolder.rootView;
    }

    @Override
    public void updateWindowSize() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter gets this plugin as its view, so continuePlay calls back into
        // continuePlaySuccess.
        setPresenter(new BatteryPresenter(this, getDeviceCameraInfo()));

        setPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onPlayStart(int eventType) {
                // Banks the elapsed time and cancels any pending start message; the next play
                // success arms the timer again.
                pausePlayTimer();
                //重播移除休眠的view
                if (deviceSleeping) {
                    playPowerSaveHolder.mPowerSaveLayout.setVisibility(View.GONE);
                    landscapeHolder.mPowerSaveLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayFinish(Calendar playCalendar) {
                pausePlayTimer();
            }

            @Override
            public void onPlaySuccess(float speed) {
                // For any playback type other than 4 the keep-alive timer is armed; type 4 instead
                // clears all sleep state and hides both overlays.
                if (getPlaybackRelay().getPlaybackType() != 4) {
                    //播放计时
                    handler.removeMessages(MyHandler.START_SLEEP_COUNT_DOWN);
                    // The pending start message was removed first so a repeated success never
                    // queues two; a countdown already under way is not restarted.
                    if (sleepStartTime != 0) {
                        return;
                    }
                    if (keepAliveMillis > 0) {
                        playStartTime = System.currentTimeMillis();
                        // Delay is the unused part of the budget; zero posts at once, and a
                        // negative value posts nothing.
                        long delay = keepAliveMillis - playedMillis;
                        if (delay >= 0) {
                            handler.sendEmptyMessageDelayed(MyHandler.START_SLEEP_COUNT_DOWN, delay);
                        }
                    }
                } else {
                    clearSleepState();
                    deviceSleeping = false;
                    playPowerSaveHolder.mPowerSaveLayout.setVisibility(View.GONE);
                    landscapeHolder.mPowerSaveLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPauseSuccess() {
                //暂停播放，移除正在计时的消息
                pausePlayTimer();
            }

            @Override
            public void onPlayFailed(int errorCode) {
                pausePlayTimer();
            }

            @Override
            public void onPasswordError() {
                pausePlayTimer();
            }

            @Override
            public void onPlayStop() {
                pausePlayTimer();
            }
        });
    }

    /**
     * 继续播放成功
     */
    @Override
    public void continuePlaySuccess() {
        // Zeroes playedMillis first, so the full budget applies again: the delay becomes
        // keepAliveMillis.
        clearSleepState();
        if (keepAliveMillis > 0) {
            playStartTime = System.currentTimeMillis();
            long delay = keepAliveMillis - playedMillis;
            if (delay >= 0) {
                handler.sendEmptyMessageDelayed(MyHandler.START_SLEEP_COUNT_DOWN, delay);
            }
        }
    }

    @Override
    public void showLoadingAnim() {

    }

    /**
     * 停止播放计时
     */
    public final void pausePlayTimer() {
        // A second call adds nothing, because playStartTime is zeroed and the guard then skips the
        // addition.
        handler.removeMessages(MyHandler.START_SLEEP_COUNT_DOWN);
        if (playStartTime > 0) {
            playedMillis += (System.currentTimeMillis() - playStartTime);
        }
        playStartTime = 0;
    }

    /**
     * Runs when the budget is used up; it records the countdown start and shows the first
     * countdown frame at once.
     */
    public final void startSleepCountdown() {
        sleepStartTime = System.currentTimeMillis();
        checkSleepCountdown();
    }

    public final void checkSleepCountdown() {
        // Re-posts itself each second until ten seconds have passed since sleepStartTime, then
        // shows the sleep overlay on both holders and stops playback.
        if (sleepStartTime > 0) {
            int max = 10 * 1000;
            long delay = (System.currentTimeMillis() - sleepStartTime);
            if (delay >= max) {
                playPowerSaveHolder.displayDeviceSleep();
                landscapeHolder.displayDeviceSleep();
                getPlaybackRelay().stopPlayback();
                deviceSleeping = true;

                // Zeroing sleepStartTime makes any later check message do nothing.
                clearSleepState();
            } else {
                // Adds 500 ms before the integer division to round the seconds left: 3400 ms
                // remaining gives (3400 + 500) / 1000 = 3.
                String hint = getActivity().getString(R.string.power_save_play_hint, (sleepStartTime + max + 500 - System.currentTimeMillis()) / 1000L);
                playPowerSaveHolder.displayPowerSaveCountDown(hint);
                landscapeHolder.displayPowerSaveCountDown(hint);
                // Each tick recomputes from the clock rather than counting down, so delays in
                // message delivery do not add up.
                handler.sendEmptyMessageDelayed(MyHandler.CHECK_SLEEP_COUNTDOWN, 1000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Packs the plugin, the view and the join point in that order, which
            // BatteryPlugin$AjcClosure1 unpacks by index.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The interceptor records the click and then runs handleClick
            interceptor.hookOnClick(new BatteryPlugin$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor or handleClick propagates unchanged, checked or
            // not.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(BatteryPlugin plugin, View v, JoinPoint joinPoint) {
        // Stop clears state and stops playback; continue defers to the presenter, which re-arms
        // the timer; restart clears state and resumes. Whatever the id, both overlays are hidden
        // and deviceSleeping is cleared afterwards.
        int id = v.getId();
        if (id == R.id.stop_btn) {
            plugin.clearSleepState();
            plugin.getPlaybackRelay().stopPlayback();
        } else if (id == R.id.continue_btn) {
            plugin.getPresenter().continuePlay();
        } else if (id == R.id.restart_btn) {
            plugin.clearSleepState();
            plugin.getPlaybackRelay().resumePlayback();
        }
        plugin.deviceSleeping = false;
        plugin.playPowerSaveHolder.mPowerSaveLayout.setVisibility(View.GONE);
        plugin.landscapeHolder.mPowerSaveLayout.setVisibility(View.GONE);
    }

    /**
     * Cancels both message kinds; the time pausePlayTimer banks is then discarded by zeroing
     * playedMillis.
     */
    public final void clearSleepState() {
        pausePlayTimer();
        handler.removeMessages(MyHandler.CHECK_SLEEP_COUNTDOWN);
        sleepStartTime = 0;
        playedMillis = 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The weak reference lets the plugin be collected while messages are queued; any message
     * arriving after that is dropped.
     */
    public static class MyHandler extends Handler {
        static final int START_SLEEP_COUNT_DOWN = 1;
        public static final int CHECK_SLEEP_COUNTDOWN = 2;
        public WeakReference<BatteryPlugin> mPlugin;

        private MyHandler(BatteryPlugin plugin) {
            this.mPlugin = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            BatteryPlugin plugin = mPlugin.get();
            if (plugin == null) {
                return;
            }
            // Other message codes are ignored.
            switch (msg.what) {
                case START_SLEEP_COUNT_DOWN:
                    plugin.startSleepCountdown();
                    break;
                case CHECK_SLEEP_COUNTDOWN:
                    plugin.checkSleepCountdown();
                    break;
            }
        }
    }
}
