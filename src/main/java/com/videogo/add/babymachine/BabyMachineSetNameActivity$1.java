/*
 * Back-button listener for the name screen. Each click is wrapped in a join point and passed to
 * the user-action interceptor, together with a closure that calls handleBackClick and so the
 * activity's onBackPressed. The static initializer builds the join-point descriptor once, before
 * any click can happen.
 */
package com.videogo.add.babymachine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BabyMachineSetNameActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final BabyMachineSetNameActivity activity;

    public static void preClinit() {
        Factory factory = new Factory("BabyMachineSetNameActivity.java", BabyMachineSetNameActivity$1.class);
        // The descriptor is created in the static initializer, so it is non-null whenever onClick
        // builds a join point.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.babymachine.BabyMachineSetNameActivity$1", "android.view.View", "v", "", "void"), 58);
    }

    public static final void handleBackClick(BabyMachineSetNameActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public BabyMachineSetNameActivity$1(BabyMachineSetNameActivity activity) {
        this.activity = activity;
    }

    static  {
        preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
            // The back action runs only if the interceptor proceeds with the closure.
            YsUserActionInterceptor.aspectOf().hookOnClick(new BabyMachineSetNameActivity$1$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any throwable from the interceptor unchanged, checked ones
            // included. The outer throw is never reached, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
