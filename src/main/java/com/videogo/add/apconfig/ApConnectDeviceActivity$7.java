/*
 * Handles the play, sound and fullscreen buttons of the playback bar in ApConnectDeviceActivity.
 * onClick packs the listener, view and a join point into ApConnectDeviceActivity$7$AjcClosure1, in
 * the order its run casts them, and passes it to YsUserActionInterceptor.hookOnClick. The
 * closure's run then calls handlePlayerClick.
 */
package com.videogo.add.apconfig;

import android.view.View;

import com.videogo.add.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApConnectDeviceActivity$7 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ApConnectDeviceActivity activity;

    static {
        initStaticParts();
    }

    /**
     * Runs once from the static initializer, so onClickStaticPart exists before any click.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ApConnectDeviceActivity.java", ApConnectDeviceActivity$7.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.add.apconfig.ApConnectDeviceActivity$7", "android.view.View", "view", "", "void"), 287);
    }

    public ApConnectDeviceActivity$7(ApConnectDeviceActivity apConnectDeviceActivity) {
        this.activity = apConnectDeviceActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ApConnectDeviceActivity$7$AjcClosure1 closure = new ApConnectDeviceActivity$7$AjcClosure1(new Object[]{this, v, joinPoint});
            YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
            ysUserActionInterceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Play toggles on isPlaying between pausePlayback and replayVideo, and does nothing when the
     * video view is null. Fullscreen switches to portrait when the screen is in landscape and to
     * landscape otherwise.
     */
    public static final void handlePlayerClick(ApConnectDeviceActivity$7 listener, View v, JoinPoint jp) {
        int id = v.getId();
        if (id == R.id.play_btn) {
            if (listener.activity.mVideoView != null) {
                if (listener.activity.mVideoView.isPlaying()) {
                    listener.activity.pausePlayback();
                } else {
                    listener.activity.replayVideo();
                }
            }
        } else if (id == R.id.sound_btn) {
            // 声音按钮不做处理
        } else {
            if (id == R.id.fullscreen_button) {
                if (listener.activity.isLandscape()) {
                    listener.activity.orientationHelper.portrait();
                } else {
                    listener.activity.orientationHelper.landscape();
                }
            }
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it; the cast to T is erased at
     * runtime, so the cast itself never fails.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
