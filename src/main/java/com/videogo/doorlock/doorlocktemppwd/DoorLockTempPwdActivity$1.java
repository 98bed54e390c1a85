/*
 * Handles the back button on the temporary-password screen by closing the activity. Each click
 * first builds a join point and packs the listener, view and join point into a closure. The
 * closure goes to the user-action interceptor, and the real work in handleBackClick runs only when
 * that closure's run is invoked. The static join-point part is built once at class load, before
 * any click can use it.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdActivity$1 implements View.OnClickListener {

    /**
     * Built once by initJoinPoint and shared by every instance; every JoinPoint that onClick
     * creates reuses it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final DoorLockTempPwdActivity activity;

    static {
        // Runs at class load, so onClickStaticPart is set before any instance's onClick can use
        // it.
        initJoinPoint();
    }

    public DoorLockTempPwdActivity$1(DoorLockTempPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Describes the execution of public onClick(View) on this class, with a void return; "1" is
     * the public bit in java.lang.reflect.Modifier's encoding.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockTempPwdActivity.java", DoorLockTempPwdActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdActivity$1", "android.view.View", "v", "", "void"), 80);
    }

    /**
     * The view and the join point go unused; this only forwards to onBackPressed on the activity
     * that owns the title bar.
     */
    public static final void handleBackClick(DoorLockTempPwdActivity$1 listener, View v, JoinPoint joinPoint){
        listener.activity.onBackPressed();
    }

    // The click is handed to YsUserActionInterceptor, which runs handleBackClick through the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockTempPwdActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Casting to the unchecked type T lets a checked Throwable escape onClick without being
     * declared; the method never returns, and its RuntimeException type only lets callers write
     * "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
