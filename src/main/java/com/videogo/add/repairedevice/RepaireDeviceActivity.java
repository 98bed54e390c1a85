/*
 * Runs a timed wait while a device is repaired. onCreate inflates the layout, reads the device id
 * and starts a breathing animation. It then starts a one-second countdown from 120 and launches a
 * SearchDeviceThread for that device, with a 120-second limit and the current Wi-Fi SSID. On
 * success the thread posts a SearchDeviceInfoEvent and closes the screen; when the countdown hits
 * zero, the screen switches to a finish state whose button returns to the main tab. Timer ticks
 * are posted to the UI thread through the title bar, and onDestroy stops both the timer and the
 * thread.
 */
package com.videogo.add.repairedevice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.R;
import com.videogo.add.center.SearchDeviceThread;
import com.videogo.main.RootActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RepaireDeviceActivity extends RootActivity {
    public static final String className = RepaireDeviceActivity.class.getName();
    /**
     * Same view as the bound titleBar, found again by initTitleBar. startTimer's ticks post
     * through it, so initTitleBar must run before the first tick.
     */
    public TitleBar headerTitleBar;
    /**
     * Read from the intent by initData, and null if the extra is absent. It must be set before
     * SearchDeviceThread is built with it.
     */
    public String deviceId;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.tvStatus)
    public TextView mTvStatus;
    @BindView(R.id.imgAnimation)
    public ImageView mImgAnimation;
    @BindView(R.id.timer)
    public TextView mTvTimer;
    @BindView(R.id.btnFinish)
    public Button mTtnFinish;

    public Timer countdownTimer;
    public SearchDeviceThread searchThread;

    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RepaireDeviceActivity.java",
                RepaireDeviceActivity.class);
        onCreateJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onCreate", "com.videogo.add.repairedevice.RepaireDeviceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 78);
    }

    public static void lunch(Activity activity, String deviceId) {

        Intent intent = new Intent(activity, RepaireDeviceActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }


    // The real body runs through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new RepaireDeviceActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(RepaireDeviceActivity repaireDeviceActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The order matters: binding needs the inflated layout, initTitleBar sets headerTitleBar
        // before startTimer posts through it, and initData sets deviceId before the search thread
        // is built.
        repaireDeviceActivity.superOnCreate(savedInstanceState);
        repaireDeviceActivity.setContentView(R.layout.repaire_device_activity);
        ButterKnife.bind(repaireDeviceActivity);
        repaireDeviceActivity.initTitleBar();
        repaireDeviceActivity.initData();
        repaireDeviceActivity.startTimer();
        // The first Runnable closes the screen on success, and the second only logs. The limit is
        // 120 * 1000 = 120000 ms, matching the 120 seconds shown.
        repaireDeviceActivity.searchThread = new SearchDeviceThread(repaireDeviceActivity, repaireDeviceActivity.deviceId,
                new RepaireDeviceActivity$1(repaireDeviceActivity),
                new RepaireDeviceActivity$2(repaireDeviceActivity),
                120 * 1000L, BaseUtil.getWifiSSID(repaireDeviceActivity));
        repaireDeviceActivity.searchThread.start();
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // The countdown is stored only as this text, and each tick parses it back with
        // Integer.parseInt, so it must stay a plain integer.
        mTvTimer.setText(String.valueOf(120));
        mImgAnimation.setImageResource(R.drawable.repaire_device);
        startBreathAnimation(mImgAnimation);
    }

    public final void startTimer() {
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view updates are posted to the
                // main thread through the title bar view.
                headerTitleBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks that arrive once the activity is finishing are skipped, so the
                        // views of a closing screen are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        // Example: the text starts at "120" and drops to "119" one second in. It
                        // reaches "0" after 120 ticks, and the 121st tick, about 121 seconds in,
                        // cancels the timer and shows the finish state.
                        int nSecond = Integer.parseInt(mTvTimer.getText().toString());
                        if (nSecond > 0) {
                            mTvTimer.setText(nSecond - 1 + "");
                        } else {
                            countdownTimer.cancel();
                            showFinishState();
                        }
                    }
                });


            }
        }, 1000L, 1000L);
    }

    public final void showFinishState() {
        // The loop must be stopped first, or the breathing listener would restart the animation on
        // the finished image.
        stopAnimation(mImgAnimation);
        mImgAnimation.setImageResource(R.drawable.add_finish_2x);
        mTtnFinish.setVisibility(View.VISIBLE);
        mTvStatus.setText(R.string.repaire_device_tip_reset);
        mTvTimer.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnFinish)
    public void onViewClicked() {
        ActivityUtil.goToMainTab(this, true);
    }

    public final void stopAnimation(ImageView iv) {
        // A non-null tag tells the breathing listener not to restart, and clearAnimation ends the
        // current cycle.
        iv.setTag("stop");
        iv.clearAnimation();
    }

    public final void initTitleBar() {
        headerTitleBar = findViewById(R.id.title_bar);
        headerTitleBar.setTitle(R.string.repaire_device);
        // The back button goes through RepaireDeviceActivity$4 to onBackPressed, so it shows the
        // same dialog as the system back key.
        headerTitleBar.addBackButton(new RepaireDeviceActivity$4(this));
    }

    public final void startBreathAnimation(final ImageView iv) {
        stopAnimation(iv);
        // Clearing the tag after stopAnimation re-arms the loop: onAnimationEnd restarts the same
        // animation for as long as the tag stays null.
        iv.setTag(null);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alph_breath_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (iv.getTag() == null) {
                    iv.startAnimation(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iv.startAnimation(anim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The search thread gets setCancel(true), and the timer is cancelled and nulled so that no
        // further ticks are scheduled.
        if (null != searchThread) {
            searchThread.setCancel(true);
        }
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back closes the screen only when the exit button
        // is picked. The wait button just dismisses the dialog and leaves the timer and search
        // running.
        new EZDialog.Builder(this)
                .setMessage(R.string.repaire_device_dialog_tip)
                .setNegativeButton(R.string.update_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.repaire_dialog_wait, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
