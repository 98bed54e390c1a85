/*
 * Back button of the email-entry title bar. Its body only calls the activity's onBackPressed,
 * which opens AccountSecurityActivity and finishes. onClick wraps this, the view and a join point
 * in a closure and hands it to YsUserActionInterceptor, so navigation runs when the interceptor
 * invokes the closure. A throwable from the interceptor leaves through rethrow without a checked
 * declaration.
 */
package com.videogo.emailbind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailBindActivity$1 implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit when the class loads and shared by every onClick call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final EmailBindActivity activity;

    static {
        ajc$preClinit();
    }

    public EmailBindActivity$1(EmailBindActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailBindActivity.java", EmailBindActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.emailbind.EmailBindActivity$1", "android.view.View", "v", "", "void"), 80);
    }

    // Body of onClick, run through the interceptor's closure
    public static final void onClickBody(EmailBindActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Index layout must match the closure: listener at 0, view at 1, join point at 2.
            Object[] args = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick((new EmailBindActivity$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
