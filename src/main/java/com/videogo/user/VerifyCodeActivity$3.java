/*
 * Back-button listener for the verification screen. Its click goes through the user-action
 * interceptor before the activity is sent to the login screen. The static initializer builds the
 * join-point descriptor once, when the class loads. Each onClick wraps the listener, the View and
 * a fresh join point in a closure and hands it to hookOnClick. The static onClick body runs only
 * if the interceptor runs that closure, and it calls goToLoginAction.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final VerifyCodeActivity activity;

    static {
        initJoinPoints();
    }

    public VerifyCodeActivity$3(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VerifyCodeActivity.java", VerifyCodeActivity$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.VerifyCodeActivity$3", "android.view.View", "v", "", "void"), 217);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here (listener, view, join point) must match the indexes and casts in
            // VerifyCodeActivity$3$AjcClosure1.run, or that cast fails.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new VerifyCodeActivity$3$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the click, reached only through the closure; it ignores the View and the join point.
     */
    public final static void onClick(VerifyCodeActivity$3 listener, View v, JoinPoint joinPoint) {
        VerifyCodeActivity.goToLoginAction(listener.activity);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
