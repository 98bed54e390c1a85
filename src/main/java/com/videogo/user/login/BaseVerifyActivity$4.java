/*
 * Back-button listener for the verify screen's title bar. Each click builds an AspectJ join point
 * from the static onClickPointcut. It packs the listener, the view and that join point into an
 * around-closure and hands the closure to the user-action interceptor. The closure's run calls
 * handleBackClick, which asks the owning activity to handle the back press. The static initializer
 * fills onClickPointcut through initPointcut before any instance can exist.
 */
package com.videogo.user.login;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseVerifyActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final BaseVerifyActivity activity;

    static {
        initPointcut();
    }

    public BaseVerifyActivity$4(BaseVerifyActivity baseVerifyActivity) {
        this.activity = baseVerifyActivity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("BaseVerifyActivity.java", BaseVerifyActivity$4.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.login.BaseVerifyActivity$4", "android.view.View", "v", "", "void"), 261);
    }

    // The back click runs through the user-action interceptor
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here (listener, view, join point) must match the casts in
            // BaseVerifyActivity$4$AjcClosure1.run.
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new BaseVerifyActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Static entry point that the closure calls, with the listener passed in explicitly; it
     * forwards to the activity's abstract onTitlteBackClick, so the subclass decides what back
     * does.
     */
    public static final void handleBackClick(BaseVerifyActivity$4 listener, View view, JoinPoint joinPoint) {
        listener.activity.onTitlteBackClick();
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
