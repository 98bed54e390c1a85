/*
 * Back-button click listener for the account screen. onClick does not act directly: it builds an
 * AspectJ join point, packs itself, the view and that join point into a closure, and hands the
 * closure to the user-action interceptor. handleBackClick runs only when that interceptor
 * proceeds. The static initializer fills the join point descriptor before any click can arrive.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyAccountActivity$BackClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer; onClick uses it for every join point it builds.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final VerifyAccountActivity activity;

    static {
        initJoinPoints();
    }

    public VerifyAccountActivity$BackClickListener(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VerifyAccountActivity.java", VerifyAccountActivity$BackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.user.forgotpassword.VerifyAccountActivity$2",
                        "android.view.View", "v", "", "void"), 131);
    }

    // The real click body runs in handleBackClick, wrapped by the user-action aspect.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            // If the interceptor never proceeds the closure, the activity's back handling is not
            // reached.
            aspect.hookOnClick(new VerifyAccountActivity$BackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body of the click, reached only through the closure; the view and join point are not read.
     */
    public static final void handleBackClick(VerifyAccountActivity$BackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave onClick unwrapped even though
     * onClick declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
