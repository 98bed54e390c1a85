/*
 * Back-button listener for the title bar: each click is wrapped in a join point and handed to the
 * user-action interceptor, and the body reached through VideoModeSettingActivity$1$AjcClosure1
 * triggers the activity's back press.
 */
package com.videogo.devicesetting.videomode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoModeSettingActivity$1 implements View.OnClickListener {
    public final VideoModeSettingActivity activity;
    /**
     * Filled by the static initializer before the first click, describing the onClick signature
     * for every join point made here.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public VideoModeSettingActivity$1(VideoModeSettingActivity activity) {
        this.activity = activity;
    }

    // Runs the click body through the user-action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order of this array, listener then view then join point, must match the casts in
            // the closure's run.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new VideoModeSettingActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onBackClickBody(VideoModeSettingActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoModeSettingActivity.java", VideoModeSettingActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.videomode.VideoModeSettingActivity$1", "android.view.View", "v", "", "void"), 99);
    }

    /**
     * Throws the caught Throwable as is, checked or not, through an unchecked cast to the type
     * variable.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
