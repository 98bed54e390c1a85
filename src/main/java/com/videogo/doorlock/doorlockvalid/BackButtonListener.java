/*
 * Handles clicks on the title-bar back button of UpdateValidActivity by passing each one through
 * YsUserActionInterceptor. onClick builds a join point from the static descriptor, packs listener,
 * view and join point into a closure, and hands it to hookOnClick. When the closure runs,
 * onBackClicked calls the activity's onBackPressed, which cancels the screen.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @see UpdateValidActivity
 */
public class BackButtonListener implements View.OnClickListener {

    /**
     * Static description of the intercepted onClick. The static initializer builds it once, and
     * every click's join point reuses it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public final UpdateValidActivity activity;

    static {
        initJoinPoint();
    }

    public BackButtonListener(UpdateValidActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("UpdateValidActivity.java", BackButtonListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockvalid.UpdateValidActivity$1", "android.view.View", "v", "", "void"), 166);
    }

    // Runs the click handling through the user action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new BackButtonListener$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void onBackClicked(BackButtonListener listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Rethrows any Throwable unchanged, checked or not. The RuntimeException return type only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
