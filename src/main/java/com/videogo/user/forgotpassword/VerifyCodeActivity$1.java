/*
 * Click listener for the back button on VerifyCodeActivity's title bar. onClick does not act by
 * itself: it builds an AspectJ join point, packs the listener, view and join point into a
 * VerifyCodeActivity$1$AjcClosure1, and hands that to YsUserActionInterceptor.hookOnClick.
 * handleBackClick runs only if the interceptor proceeds the closure.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeActivity$1 implements View.OnClickListener{
    public final VerifyCodeActivity activity;

    public VerifyCodeActivity$1(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        // The static part is created once when the class loads, because every makeJP call in
        // onClick needs it.
        initClickStaticPart();
    }

    public static void initClickStaticPart() {
        Factory factory = new Factory("VerifyCodeActivity.java", VerifyCodeActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.user.forgotpassword.VerifyCodeActivity$1", "android.view.View", "v", "",
                "void"), 66);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint =
                    org.aspectj.runtime.reflect.Factory.makeJP(
                            clickStaticPart, this, this, v);
            YsUserActionInterceptor flipAspectj = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v , joinPoint};
            // The state array order (listener, view, join point) must match the casts in the
            // closure's run method.
            flipAspectj.hookOnClick(
                    new VerifyCodeActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables raised by the interceptor are thrown on unchanged, neither
            // wrapped nor declared.
            throw rethrow(throwable);
        }
    }

    public static final void handleBackClick(VerifyCodeActivity$1 listener,
            View v, JoinPoint joinPoint) {
        // Goes through the activity's overridden onBackPressed, so a click shows the confirm
        // dialog instead of closing the screen directly.
        listener.activity.onBackPressed();
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
