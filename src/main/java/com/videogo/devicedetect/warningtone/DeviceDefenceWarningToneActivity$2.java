/*
 * Handles the title bar's Save button through the same interceptor path as the back button. The
 * click body is wrapped in a closure and handed to the user-action interceptor. The closure's
 * onClickAdvice stops any audio preview, then asks the activity to save the chosen alarm sound.
 * The static part is built once, when the class loads.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** Save button listener of the title bar. */
public class DeviceDefenceWarningToneActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;

    public final DeviceDefenceWarningToneActivity activity;

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceDefenceWarningToneActivity.java", DeviceDefenceWarningToneActivity$2.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.warningtone.DeviceDefenceWarningToneActivity$2", "android.view.View", "v", "", "void"), 371);
    }

    static {
        initStaticParts();
    }

    public DeviceDefenceWarningToneActivity$2(DeviceDefenceWarningToneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, view);
            // The closure's state order, listener then view then join point, must match the
            // indices its run method reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceDefenceWarningToneActivity$2$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads audioPlayer with no null check, so it relies on initDeviceState having set it;
     * onCreateAdvice calls setupTitleBar, which adds this listener, only after initDeviceState.
     */
    public static final void onClickAdvice(DeviceDefenceWarningToneActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.activity.audioPlayer.stopAudioPlay();
        listener.activity.saveAlarmSound();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause.
        throw (T) thrown;
    }
}
