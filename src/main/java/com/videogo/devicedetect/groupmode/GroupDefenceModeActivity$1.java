/*
 * Back-button listener for GroupDefenceModeActivity's title bar. On a click, onClick builds a join
 * point from the static part that the class initializer prepared. It then hands
 * YsUserActionInterceptor.hookOnClick a closure over this listener, the view and that join point.
 * When the closure runs, onBackClick calls the activity's onBackPressed, which may start a save
 * instead of leaving.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupDefenceModeActivity$1 implements View.OnClickListener {
    /**
     * Set once by initJoinPoints from the static initializer, so it exists before any click builds
     * a join point.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final GroupDefenceModeActivity activity;

    public static void initJoinPoints() {
        Factory factory = new Factory("GroupDefenceModeActivity.java", GroupDefenceModeActivity$1.class);
        onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                                      "onClick",
                                      "com.videogo.devicedetect.groupmode.GroupDefenceModeActivity$1",
                                      "android.view.View",
                                      "v",
                                      "",
                                      "void"),
                210);
    }

    static {
        initJoinPoints();
    }

    public GroupDefenceModeActivity$1(GroupDefenceModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The back action runs only if the interceptor runs the closure. The state array order
            // (listener, view, join point) must match the casts in AjcClosure1.run.
            aspectOf.hookOnClick(new GroupDefenceModeActivity$1$AjcClosure1(
                    new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onBackClick(GroupDefenceModeActivity$1 listener, View v, JoinPoint joinPoint) {
        // Delegates to onBackPressed, so pending mode changes go through the same save path as the
        // system back key.
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
