/*
 * Back-button listener for the BabyMachineInfoActivity title bar. onClick builds a JoinPoint and
 * passes a BabyMachineInfoBackClickClosure to YsUserActionInterceptor.hookOnClick.
 * handleBackClick, which that closure calls, invokes the activity's onBackPressed, so the button
 * goes to the main tab and closes the screen.
 */
package com.videogo.add.babymachine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BabyMachineInfoBackClickListener implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final BabyMachineInfoActivity activity;

    static {
        initPointcuts();
    }

    public BabyMachineInfoBackClickListener(BabyMachineInfoActivity activity) {
        this.activity = activity;
    }

    public static void initPointcuts() {
        Factory factory = new Factory("BabyMachineInfoActivity.java", BabyMachineInfoBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.babymachine.BabyMachineInfoActivity$1", "android.view.View", "v", "", "void"), 85);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes BabyMachineInfoBackClickClosure.run reads:
            // listener, view, JoinPoint.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new BabyMachineInfoBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor goes on unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    public static final void handleBackClick(BabyMachineInfoBackClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
