/*
 * Handles the complete button of the success screen. onClickBody records a HikStat event and then
 * leaves through the activity's onBackPressed. onClick does not run that body directly: it wraps
 * this, the view and a join point in a closure and passes it to YsUserActionInterceptor. The event
 * and the navigation therefore happen only when the interceptor runs the closure, and throwables
 * escape through rethrow.
 */
package com.videogo.emailbind;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailAuthenticationSuccessActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final EmailAuthenticationSuccessActivity activity;

    static {
        ajc$preClinit();
    }

    public EmailAuthenticationSuccessActivity$2(EmailAuthenticationSuccessActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailAuthenticationSuccessActivity.java", EmailAuthenticationSuccessActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.emailbind.EmailAuthenticationSuccessActivity$2", "android.view.View", "v", "", "void"), 57);
    }

    // Body of onClick, run through the interceptor's closure
    public static final void onClickBody(EmailAuthenticationSuccessActivity$2 listener, View view, JoinPoint joinPoint) {
        // Recorded first, before onBackPressed starts AccountSecurityActivity and finishes the
        // activity.
        HikStat.onEvent(12134);
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Same index layout the closure expects: listener at 0, view at 1, join point at 2.
            Object[] args = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick((new EmailAuthenticationSuccessActivity$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
